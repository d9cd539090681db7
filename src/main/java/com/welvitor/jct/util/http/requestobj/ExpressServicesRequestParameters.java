/*
 * Carries a paged lookup: a page number and a row count as strings, plus servPosName and a fixed
 * relative path.
 */
package com.welvitor.jct.util.http.requestobj;

public class ExpressServicesRequestParameters
{
    private String interfaceAddress = "api/serviceNetWork/findServPosDataGrid.json";

    private String page;

    private String rows;

    private String servPosName;

    /**
     * Arguments go to page, rows and servPosName in that order. All three are strings, so swapping
     * the first two, as in ("20", "1", name), compiles and stores page 20 with 1 row.
     */
    public ExpressServicesRequestParameters(String page, String rows, String servPosName)
    {
        super();
        this.page = page;
        this.rows = rows;
        this.servPosName = servPosName;
    }

    public String getservPosName()
    {
        return servPosName;
    }

    public void setservPosName(String servPosName)
    {
        this.servPosName = servPosName;
    }

    public String getrows()
    {
        return rows;
    }

    public void setrows(String rows)
    {
        this.rows = rows;
    }

    public String getpage()
    {
        return page;
    }

    public void setpage(String page)
    {
        this.page = page;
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
