/*
 * Wraps one Invoice; getInvoice returns null when none was set.
 */
package io.talvilia.client.bean;

/**
 * Answer of a points purchase: the invoice to pay.
 */
public class BuyIntegralRes {
    private Invoice invoice;

    public Invoice getInvoice() {
        return invoice;
    }
}
