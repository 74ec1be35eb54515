/*
 * Serializable, so a balance can be passed in an Intent or Bundle. balance is a double, so
 * fractional amounts are kept; the type strings are read only through getters.
 */
package io.talvilia.client.bean;

import java.io.Serializable;

/**
 * An account balance: booking hours credit or points, of the user or of the organization.
 */
public class Credit implements Serializable {
    private String customer_type; // org / user
    private String resource_type; // booking / point
    private double balance;

    public double getBalance() {
        return balance;
    }

    public String getCustomer_type() {
        return customer_type;
    }

    public String getResource_type() {
        return resource_type;
    }
}
