/*
 * Plain value holder for one calendar day: day-of-month text, weekday name and full date, all
 * strings stored by setters without checks; DayInfoAdapter fills each field once per day.
 */
package com.welvitor.jct.train.dayinfo;

public class DayInfo {
    private String dayNumber;
    private String weekName;
    private String date; // (格式为2015-01-01)

    public DayInfo() {
        super();
    }

    public String getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(String dayNumber) {
        this.dayNumber = dayNumber;
    }

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
