/*
 * Describes a bus-line flag query that is addressed by a service name and a method name instead of
 * a path. It carries the line name and the start and end stations.
 */
package com.welvitor.jct.util.http.requestobj;

public class BusLineFlagRequestParameters
{
    /**
     * This default and the method default hold for every instance unless a setter changes them,
     * because the constructor sets only the three station fields.
     */
    private String SERVICE_NAME = "ComprehensiveService";
    private String method = "queryBusLineFlag";
    private String BUS_LINE_NAME;
    private String START_STATION;
    private String END_STATION;
    /**
     * Arguments go to the line name, the start station and the end station, in that order.
     */
    public BusLineFlagRequestParameters(String bUSLINENAME, String sTARTSTATION, String eNDSTATION)
    {
        super();
        BUS_LINE_NAME = bUSLINENAME;
        START_STATION = sTARTSTATION;
        END_STATION = eNDSTATION;
    }
    public String getEND_STATION()
    {
        return END_STATION;
    }
    public void setEND_STATION(String eNDSTATION)
    {
        END_STATION = eNDSTATION;
    }
    public String getSTART_STATION()
    {
        return START_STATION;
    }
    public void setSTART_STATION(String sTARTSTATION)
    {
        START_STATION = sTARTSTATION;
    }
    public String getBUS_LINE_NAME()
    {
        return BUS_LINE_NAME;
    }
    public void setBUS_LINE_NAME(String bUSLINENAME)
    {
        BUS_LINE_NAME = bUSLINENAME;
    }
    public String getSERVICE_NAME()
    {
        return SERVICE_NAME;
    }
    public void setSERVICE_NAME(String sERVICENAME)
    {
        SERVICE_NAME = sERVICENAME;
    }
    public String getMethod()
    {
        return method;
    }
    public void setMethod(String method)
    {
        this.method = method;
    }
    
    

}
