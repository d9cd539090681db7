/*
 * Bundles one coltroad/data.json request: a road type, a latitude and longitude as strings, a
 * PathObj, an edit type, and two identifiers that the constructor does not set.
 */
package com.welvitor.jct.util.http.requestobj;

import com.welvitor.jct.util.http.resultobj.PathObj;

public class MyLifeInfoRequestParameters
{

    private String interfaceAddress = "api/collect/coltroad/data.json";

    /**
     * pubuserid and coltRoadId stay null until their setters run, so callers that need them must
     * call setpubuserid or setcoltRoadId after construction.
     */
    private  String pubuserid;

    private String roadType;

    private String geoLat;

    private String geoLon;

    private String coltRoadId;

    /**
     * Holds the caller's PathObj reference, so later changes to that object are seen through
     * getpath.
     */
    private PathObj path;

    private String editType;

    /**
     * Arguments fill roadType, geoLat, geoLon, path and editType, in that order. geoLat comes
     * before geoLon, so a swapped pair of coordinate strings compiles but stores the latitude as
     * the longitude.
     */
    public MyLifeInfoRequestParameters(String roadType, String geoLat, String geoLon, PathObj path, String editType)
    {
        this.roadType = roadType;
        this.geoLat = geoLat;
        this.geoLon = geoLon;
        this.path = path;
        this.editType = editType;
    }

    public void setpath(PathObj path)
    {
        this.path = path;
    }

    public PathObj getpath()
    {
        return path;
    }

    public void seteditType(String editType)
    {
        this.editType = editType;
    }

    public String geteditType()
    {
        return editType;
    }

    public void setcoltRoadId(String coltRoadId)
    {
        this.coltRoadId = coltRoadId;
    }

    public String getcoltRoadId()
    {
        return coltRoadId;
    }

    public void setgeoLon(String geoLon)
    {
        this.geoLon = geoLon;
    }

    public String getgeoLon()
    {
        return geoLon;
    }

    public void setgeoLat(String geoLat)
    {
        this.geoLat = geoLat;
    }

    public String getgeoLat()
    {
        return geoLat;
    }

    public void setroadType(String roadType)
    {
        this.roadType = roadType;
    }

    public String getroadType()
    {
        return roadType;
    }

    public void setpubuserid(String mobileno)
    {
        this.pubuserid = mobileno;
    }

    public String getpubuserid()
    {
        return pubuserid;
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
