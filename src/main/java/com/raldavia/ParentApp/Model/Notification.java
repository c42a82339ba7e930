/*
 * Mutable holder for one notification entry: its text, a link, an attachment file, a month name
 * and two separate date strings, all raw unparsed Strings, plus an int counter.
 */
package com.raldavia.ParentApp.Model;

public class Notification {
    private String notificationDetail;
    /**
     * The link field is lower-case but is reached through getLinkDetail and setLinkDetail.
     */
    private String dateTime,linkdetail,monthName;
    private String attachmentFile;
    private String dates;

    public String getNotificationDetail() {
        return notificationDetail;
    }

    public void setNotificationDetail(String notificationDetail) {
        this.notificationDetail = notificationDetail;
    }

    public String getLinkDetail() {
        return linkdetail;
    }

    public void setLinkDetail(String linkdetail) {
        this.linkdetail = linkdetail;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getAttachmentFile() {
        return attachmentFile;
    }

    public void setAttachmentFile(String attachmentFile) {
        this.attachmentFile = attachmentFile;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }
    /**
     * Package-private, so code in this package can read or write it without the accessors; it is 0
     * until set.
     */
    int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
