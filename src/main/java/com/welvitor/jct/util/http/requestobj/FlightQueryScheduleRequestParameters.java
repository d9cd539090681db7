/*
 * Holds a flight schedule query by start city, end city and date, all plain strings, with a fixed
 * relative path.
 */
package com.welvitor.jct.util.http.requestobj;

public class FlightQueryScheduleRequestParameters
{
    private String interfaceAddress = "api/appDynamicFlight/findDynamicFlight.json";
    private String startCity;
    private String endCity;
    /**
     * The date is stored as given; this class fixes no format, so getdate returns whatever form
     * the caller built.
     */
    private String date;
    
    
    /**
     * Arguments go to startCity, endCity and date, in that order.
     */
    public FlightQueryScheduleRequestParameters(String startCity, String endCity, String date)
    {
        super();
        this.startCity = startCity;
        this.endCity = endCity;
        this.date = date;
    }
    public void setdate(String date)
    {
        this.date = date;
    }
    
    
    public String getdate()
    {
        return date;
    }
    
    
    public void setendCity(String endCity)
    {
        this.endCity = endCity;
    }
    
    
    public String getendCity()
    {
        return endCity;
    }
    
    
    public void setstartCity(String startCity)
    {
        this.startCity = startCity;
    }
    
    
    public String getstartCity()
    {
        return startCity;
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
