/*
 * Holds the paging values for the warning query, page index and page size, both as strings, plus
 * the fixed relative path.
 */
package com.welvitor.jct.util.http.requestobj;

public class EarlyWarnRequestParameters
{
    private String interfaceAddress = "api/findTraffic/warning.json";
    private String pageIndex;
    private String pageSize;
    
    
    /**
     * Both paging values come in as text, for example "1" and "20"; nothing here parses them or
     * checks that they are positive.
     */
    public EarlyWarnRequestParameters(String pageIndex, String pageSize)
    {
        super();
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public void setpageSize(String pageSize)
    {
        this.pageSize = pageSize;
    }


    public String getpageSize()
    {
        return pageSize;
    }


    public void setpageIndex(String pageIndex)
    {
        this.pageIndex = pageIndex;
    }


    public String getpageIndex()
    {
        return pageIndex;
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
