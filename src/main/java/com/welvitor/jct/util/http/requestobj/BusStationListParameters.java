/*
 * Pairs one station name with the relative path for the station list query, in the same shape as
 * BusStationDetailParameters.
 */
package com.welvitor.jct.util.http.requestobj;

public class BusStationListParameters
{
    private String interfaceAddress = "api/BusInfoService/queryBusStations.json";
    private String STATION_NAME;

    public String getInterfaceAddress()
    {
        return interfaceAddress;
    }

    public void setInterfaceAddress(String interfaceAddress)
    {
        this.interfaceAddress = interfaceAddress;
    }

    public String getSTATION_NAME()
    {
        return STATION_NAME;
    }

    public void setSTATION_NAME(String sTATIONNAME)
    {
        STATION_NAME = sTATIONNAME;
    }

    public BusStationListParameters(String sTATION_NAME)
    {
        super();
        this.STATION_NAME = sTATION_NAME;
    }

    /**
     * Both station classes print identical field names, so the class name at the start of this
     * text is what tells them apart in a log line.
     */
    @Override
    public String toString()
    {
        return "BusStationListParameters [interfaceAddress=" + interfaceAddress + ", STATION_NAME=" + STATION_NAME + "]";
    }
    
    
    
}
