/*
 * Carries a list of PathObj entries along with the saveRoad.json relative path.
 */
package com.welvitor.jct.util.http.requestobj;

import com.welvitor.jct.util.http.resultobj.PathObj;

import java.util.ArrayList;

public class CollectPathsRequestParameters
{
    /**
     * Null until setROADS_JSON runs, because no constructor fills it. The setter keeps the
     * caller's own list, so later changes to that list show up here.
     */
    private  ArrayList<PathObj> ROADS_JSON;
    private String interfaceAddress = "api/collect/saveRoad.json";

    public void setROADS_JSON(ArrayList<PathObj> rOADSJSON)
    {
        ROADS_JSON = rOADSJSON;
    }

    public ArrayList<PathObj> getROADS_JSON()
    {
        return ROADS_JSON;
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
