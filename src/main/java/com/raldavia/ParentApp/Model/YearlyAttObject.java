/*
 * Holds three text values per row: month names, dates and a total day count, all as Strings with
 * no parsing. Any arithmetic on totalDays needs Integer.parseInt first, which throws
 * NumberFormatException on non-numeric text.
 */
package com.raldavia.ParentApp.Model;

public class YearlyAttObject {
    private String monthNames,dates,totalDays;

    public String getMonthNames() {
        return monthNames;
    }

    public void setMonthNames(String monthNames) {
        this.monthNames = monthNames;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(String totalDays) {
        this.totalDays = totalDays;
    }
}
