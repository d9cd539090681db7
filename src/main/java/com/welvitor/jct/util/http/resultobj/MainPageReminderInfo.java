/*
 * Holds weather values as four strings: current temperature, high, low and a weather text. No
 * parsing or unit conversion happens here.
 */
package com.welvitor.jct.util.http.resultobj;

public class MainPageReminderInfo {

    private String temperature;

    public void settemperature(String temperature) {
        this.temperature = temperature;
    }

    public String gettemperature() {
        return temperature;
    }

    private String hightTemperature;

    public String getHightTemperature() {
        return hightTemperature;
    }

    public void setHightTemperature(String hightTemperature) {
        this.hightTemperature = hightTemperature;
    }

    private String lowtemperature;

    public String getLowtemperature() {
        return lowtemperature;
    }

    public void setLowtemperature(String lowtemperature) {
        this.lowtemperature = lowtemperature;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    /**
     * Unlike the other three fields, this one is declared below its accessors. It is still null
     * until setWeather runs.
     */
    private String weather;
}
