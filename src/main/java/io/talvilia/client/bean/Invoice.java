/*
 * Serializable, so an invoice can be put into an Intent or Bundle. Its fields are read only
 * through getters, and created_at stays a string.
 */
package io.talvilia.client.bean;

import java.io.Serializable;

/**
 * An invoice as it comes with a purchase or a reservation.
 */
public class Invoice implements Serializable {
    private String id;
    private String serial_number;
    private String created_at;

    public String getId() {
        return id;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public String getCreated_at() {
        return created_at;
    }
}
