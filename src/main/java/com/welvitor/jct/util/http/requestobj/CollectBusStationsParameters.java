/*
 * Gathers eight string values for the saveBusSta.json path: busLineId, stationId, flag, strank,
 * busStaName, busLineName, originStaName and teminalStaName. The constructor sets all eight.
 * Afterwards a setter can change any single value, and none of the setters validates the values or
 * relates them to each other.
 */
package com.welvitor.jct.util.http.requestobj;

public class CollectBusStationsParameters
{
    private String interfaceAddress = "api/collect/saveBusSta.json";
    private String busLineId;
    private String stationId;
    private String flag;
    /**
     * strank and flag are stored as strings, so any numeric or coded value keeps whatever text
     * form the caller built.
     */
    private String strank;
    private String busStaName;
    private String busLineName;
    private String originStaName;
    private String teminalStaName;
    
    
    
    

    /**
     * Argument order is busLineId, stationId, flag, strank, busStaName, busLineName,
     * originStaName, teminalStaName; with eight adjacent strings, a swapped pair compiles without
     * warning.
     */
    public CollectBusStationsParameters(String busLineId, String stationId, String flag, String strank, String busStaName, String busLineName, String originStaName, String teminalStaName)
    {
        super();
        this.busLineId = busLineId;
        this.stationId = stationId;
        this.flag = flag;
        this.strank = strank;
        this.busStaName = busStaName;
        this.busLineName = busLineName;
        this.originStaName = originStaName;
        this.teminalStaName = teminalStaName;
    }

    public String getteminalStaName()
    {
        return teminalStaName;
    }

    /**
     * Each setter writes exactly one field; the lower-case spelling of its parameter does not
     * change which field is written.
     */
    public void setteminalStaName(String teminalstaname)
    {
        this.teminalStaName = teminalstaname;
    }

    public String getoriginStaName()
    {
        return originStaName;
    }

    public void setoriginStaName(String originstaname)
    {
        this.originStaName = originstaname;
    }

    public String getbusStaName()
    {
        return busStaName;
    }

    public void setbusStaName(String busstaname)
    {
        this.busStaName = busstaname;
    }

    public String getbusLineName()
    {
        return busLineName;
    }

    public void setbusLineName(String buslinename)
    {
        this.busLineName = buslinename;
    }

    public String getstrank()
    {
        return strank;
    }

    public void setstrank(String strank)
    {
        this.strank = strank;
    }

    public String getflag()
    {
        return flag;
    }

    public void setflag(String flag)
    {
        this.flag = flag;
    }

    public String getstationId()
    {
        return stationId;
    }

    public void setstationId(String stationId)
    {
        this.stationId = stationId;
    }

    public String getbusLineId()
    {
        return busLineId;
    }

    public void setbusLineId(String buslineid)
    {
        this.busLineId = buslineid;
    }

    public String getInterfaceAddress()
    {
        return interfaceAddress;
    }

    public void setInterfaceAddress(String interfaceAddress)
    {
        this.interfaceAddress = interfaceAddress;
    }
}
