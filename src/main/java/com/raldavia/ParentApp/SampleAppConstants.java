package com.raldavia.ParentApp;

/**
 * Values shared with the payment gateway flow.
 */
public class SampleAppConstants {
    /** Order id of the payment in progress; AddToCartActivity makes a new one per payment. */
    public static String PG_ORDER_ID = "";
}
