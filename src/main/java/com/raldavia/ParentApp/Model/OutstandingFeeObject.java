/*
 * Plain holder for one fee row with its name, outstanding amount and paid amount, all unparsed
 * strings without Gson annotations.
 */
package com.raldavia.ParentApp.Model;

public class OutstandingFeeObject {
    private String FeesName;
    private String OutStandingAmount;
    private String paidfees;

    public String getFeesName() {
        return FeesName;
    }

    /**
     * The parameter differs from the capitalised field only in case, so the assignment needs no
     * this.
     */
    public void setFeesName(String feesName) {
        FeesName = feesName;
    }

    public String getOutStandingAmount() {
        return OutStandingAmount;
    }

    public void setOutStandingAmount(String outStandingAmount) {
        OutStandingAmount = outStandingAmount;
    }

    public String getPaidfees() {
        return paidfees;
    }

    public void setPaidfees(String paidfees) {
        this.paidfees = paidfees;
    }
}
