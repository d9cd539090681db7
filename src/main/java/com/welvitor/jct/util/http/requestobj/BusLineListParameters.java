/*
 * Carries a single bus line name together with the relative path for the line list query.
 */
package com.welvitor.jct.util.http.requestobj;

public class BusLineListParameters
{
    private  String interfaceAddress = "api/BusInfoService/queryBusLines.json";

    private String BUS_LINE_NAME;

    public String getInterfaceAddress()
    {
        return interfaceAddress;
    }

    public void setInterfaceAddress(String interfaceAddress)
    {
        this.interfaceAddress = interfaceAddress;
    }

    public String getBUS_LINE_NAME()
    {
        return BUS_LINE_NAME;
    }

    public void setBUS_LINE_NAME(String bUSLINENAME)
    {
        BUS_LINE_NAME = bUSLINENAME;
    }

    /**
     * This is the only constructor, so the line name is always passed at creation, though it may
     * be null.
     */
    public BusLineListParameters(String BUS_LINE_NAME)
    {
        super();
        this.BUS_LINE_NAME = BUS_LINE_NAME;
    }

    /**
     * Lists both fields for logging; a null line name prints as the text "null" through string
     * concatenation.
     */
    @Override
    public String toString()
    {
        return "BusLineListParameters [interfaceAddress=" + interfaceAddress + ", BUS_LINE_NAME=" + BUS_LINE_NAME + "]";
    }
    
    

}
