/*
 * Collects a feedback submission with an app code, a question type, an optional topic, the content
 * and an email, together with its relative path. The two constructors differ only in whether topic
 * is set, and setters can change any field later.
 */
package com.welvitor.jct.util.http.requestobj;

public class FeedbackParameters
{
    private String interfaceAddress = "api/ideaBack/submit.json";
    private String appCode;
    private String qaType;
    private String topic;
    private String content;
    private String email;
    /**
     * Full form: appCode, qaType, topic, content, email.
     */
    public FeedbackParameters(String appCode, String qaType, String topic, String content, String email)
    {
        super();
        this.appCode = appCode;
        this.qaType = qaType;
        this.topic = topic;
        this.content = content;
        this.email = email;
    }
    /**
     * Omits topic, which stays null. Java picks the constructor by argument count, so any call
     * with four strings reaches this variant and never the one that sets topic.
     */
    public FeedbackParameters(String appCode, String qaType, String content, String email)
    {
        super();
        this.appCode = appCode;
        this.qaType = qaType;
        this.content = content;
        this.email = email;
    }
    public String getInterfaceAddress()
    {
        return interfaceAddress;
    }
    public void setInterfaceAddress(String interfaceAddress)
    {
        this.interfaceAddress = interfaceAddress;
    }
    public String getAppCode()
    {
        return appCode;
    }
    public void setAppCode(String appCode)
    {
        this.appCode = appCode;
    }
    public String getQaType()
    {
        return qaType;
    }
    public void setQaType(String qaType)
    {
        this.qaType = qaType;
    }
    public String getTopic()
    {
        return topic;
    }
    public void setTopic(String topic)
    {
        this.topic = topic;
    }
    public String getContent()
    {
        return content;
    }
    public void setContent(String content)
    {
        this.content = content;
    }
    public String getEmail()
    {
        return email;
    }
    public void setEmail(String email)
    {
        this.email = email;
    }
    /**
     * Joins every field into one string; for an object built with the four-argument constructor it
     * prints topic=null, because a null joined into a String becomes the text "null".
     */
    @Override
    public String toString()
    {
        return "FeedbackParameters [interfaceAddress=" + interfaceAddress + ", appCode=" + appCode + ", qaType=" + qaType + ", topic=" + topic + ", content=" + content + ", email=" + email + "]";
    }
    
    
    
}
