/*
 * Read-only holder of an invoice's bill number, integer total fee and title; no setter or
 * constructor sets them.
 */
package io.talvilia.client.bean;

/**
 * Pay request of an invoice for the payment service.
 */
public class BeeCloudPay {
    private String bill_no;
    private int total_fee;
    private String title;

    public int getTotal_fee() {
        return total_fee;
    }

    public String getBill_no() {
        return bill_no;
    }

    public String getTitle() {
        return title;
    }
}
