/*
 * Names the AdvService service and its qryListAdv method, and carries a receiver type.
 */
package com.welvitor.jct.util.http.requestobj;

public class MainPageAdvRequestParameters
{
    private String SERVICE_NAME = "AdvService";

    private String method = "qryListAdv";

    /**
     * This is the only constructor, and it always overwrites the "A" initializer with its
     * argument; a null argument leaves the field null.
     */
    private String RECEIVER_TYPE = "A";

    public MainPageAdvRequestParameters(String rECEIVER_TYPE)
    {
        super();
        RECEIVER_TYPE = rECEIVER_TYPE;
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

    public String getRECEIVER_TYPE()
    {
        return RECEIVER_TYPE;
    }

    public void setRECEIVER_TYPE(String rECEIVERTYPE)
    {
        RECEIVER_TYPE = rECEIVERTYPE;
    }

}
