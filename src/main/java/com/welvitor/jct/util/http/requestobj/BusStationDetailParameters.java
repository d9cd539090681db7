/*
 * Pairs one station name with a fixed relative path. It has the same shape as
 * BusStationListParameters and differs only in the path and the toString label.
 */
package com.welvitor.jct.util.http.requestobj;

public class BusStationDetailParameters
{
    private String interfaceAddress = "api/BusInfoService/queryBusLinesByStationName.json";
    private String STATION_NAME;

    public String getSTATION_NAME()
    {
        return STATION_NAME;
    }

    public void setSTATION_NAME(String sTATIONNAME)
    {
        STATION_NAME = sTATIONNAME;
    }

    public String getInterfaceAddress()
    {
        return interfaceAddress;
    }

    public void setInterfaceAddress(String interfaceAddress)
    {
        this.interfaceAddress = interfaceAddress;
    }

    /**
     * The only constructor; the path keeps its initializer and only the station name comes from
     * the caller.
     */
    public BusStationDetailParameters(String sTATION_NAME)
    {
        super();
        this.STATION_NAME = sTATION_NAME;
    }

    @Override
    public String toString()
    {
        return "BusStationDetailParameters [interfaceAddress=" + interfaceAddress + ", STATION_NAME=" + STATION_NAME + "]";
    }
}
