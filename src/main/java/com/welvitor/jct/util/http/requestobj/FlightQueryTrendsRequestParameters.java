/*
 * Carries a type and a city name for the findInOutPortByType.json query, plus the path itself.
 */
package com.welvitor.jct.util.http.requestobj;

public class FlightQueryTrendsRequestParameters
{
    private String interfaceAddress = "api/appDynamicFlight/findInOutPortByType.json";
    private String type;
    private String cityName;
    public void setcityName(String cityName)
    {
        this.cityName = cityName;
    }
    
    
    public String getcityName()
    {
        return cityName;
    }




    /**
     * The first argument replaces the path from the field initializer, because initializers run
     * before the constructor body; passing null leaves the path null. The remaining arguments fill
     * type and then cityName.
     */
    public FlightQueryTrendsRequestParameters(String interfaceAddress, String type, String cityName)
    {
        super();
        this.interfaceAddress = interfaceAddress;
        this.type = type;
        this.cityName = cityName;
    }



    public void settype(String type)
    {
        this.type = type;
    }
    
    
    public String gettype()
    {
        return type;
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
