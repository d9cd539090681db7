/*
 * Packs the inputs of one bicycle-point query: a relative path, a distance, and a named start and
 * end point, each with separate latitude and longitude strings. The constructor fills every query
 * value, while the path keeps its initializer unless setInterfaceAddress replaces it. Accessor
 * names repeat the field name unchanged after get or set, so renaming a field means renaming its
 * accessor pair as well.
 */
package com.welvitor.jct.util.http.requestobj;

public class BicyclePointRequestParameters
{
    /**
     * A relative path with no scheme or host.
     */
    private String interfaceAddress = "api/ComprehensiveController/queryBicyclePoint.json";
    /**
     * Numbers arrive already formatted as strings, so no parsing, rounding or range check happens
     * here; a latitude written as "30.50" is kept as exactly that text.
     */
    private String distance;

    private String startPointName;

    private String startPointLat;

    private String startPointLng;

    private String endPointName;

    private String endPointLat;

    private String endPointLng;

    /**
     * Parameter order is distance, then name, latitude and longitude for the start, then the same
     * three for the end; all are strings, so mixing up latitude and longitude still compiles.
     */
    public BicyclePointRequestParameters(String distance, String startPointName, String startPointLat, String startPointLng, String endPointName, String endPointLat, String endPointLng)
    {
        super();
        this.distance = distance;
        this.startPointName = startPointName;
        this.startPointLat = startPointLat;
        this.startPointLng = startPointLng;
        this.endPointName = endPointName;
        this.endPointLat = endPointLat;
        this.endPointLng = endPointLng;
    }

    public String getendPointLng()
    {
        return endPointLng;
    }

    public void setendPointLng(String endPointLng)
    {
        this.endPointLng = endPointLng;
    }

    public String getendPointLat()
    {
        return endPointLat;
    }

    public void setendPointLat(String endPointLat)
    {
        this.endPointLat = endPointLat;
    }

    public String getendPointName()
    {
        return endPointName;
    }

    public void setendPointName(String endPointName)
    {
        this.endPointName = endPointName;
    }

    public String getstartPointLng()
    {
        return startPointLng;
    }

    public void setstartPointLng(String startPointLng)
    {
        this.startPointLng = startPointLng;
    }

    public String getstartPointLat()
    {
        return startPointLat;
    }

    public void setstartPointLat(String startPointLat)
    {
        this.startPointLat = startPointLat;
    }

    public String getstartPointName()
    {
        return startPointName;
    }

    public void setstartPointName(String startPointName)
    {
        this.startPointName = startPointName;
    }

    public String getdistance()
    {
        return distance;
    }

    public void setdistance(String distance)
    {
        this.distance = distance;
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
