/*
 * Plain holder for one payment record: amount paid, date, receipt number and session, all unparsed
 * strings without Gson annotations.
 */
package com.raldavia.ParentApp.Model;

public class PaidDetailsObject {
    /**
     * All four start null; only session is lower-case, and the capitalised ones are set without
     * this.
     */
    private String PaidAmount,Dates,ReceiptNo,session;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getDates() {
        return Dates;
    }

    public void setDates(String dates) {
        Dates = dates;
    }

    public String getReceiptNo() {
        return ReceiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        ReceiptNo = receiptNo;
    }

    public String getPaidAmount() {
        return PaidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        PaidAmount = paidAmount;
    }
}
