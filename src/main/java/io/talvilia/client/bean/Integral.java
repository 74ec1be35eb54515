/*
 * Data holder for a single points or balance record: an id, a balance, the amounts received and
 * spent, a note, an invoice serial number and a creation time. The fields are set through setters,
 * and toString prints the record for display or logging.
 */
package io.talvilia.client.bean;

import java.util.Date;

public class Integral {
    private String id;
    private double balance;
    private double balnce;
    /**
     * Incomings, outgoings and balnce are stored independently as doubles; nothing here computes
     * one from the others.
     */
    private double incomings;
    private double outgoings;
    private String note;
    private String invoice_serial_number;
    /**
     * Held as a java.util.Date, an instant in time with no time zone attached.
     */
    private Date created_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getBalnce() {
        return balnce;
    }

    public void setBalnce(double balnce) {
        this.balnce = balnce;
    }

    public double getIncomings() {
        return incomings;
    }

    public void setIncomings(double incomings) {
        this.incomings = incomings;
    }

    public double getOutgoings() {
        return outgoings;
    }

    public void setOutgoings(double outgoings) {
        this.outgoings = outgoings;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getInvoice_serial_number() {
        return invoice_serial_number;
    }

    public void setInvoice_serial_number(String invoice_serial_number) {
        this.invoice_serial_number = invoice_serial_number;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    @Override
    public String toString() {
        return "Integral{" +
                "id='" + id + '\'' +
                ", balnce=" + balnce +
                ", incomings=" + incomings +
                ", outgoings=" + outgoings +
                ", note='" + note + '\'' +
                ", invoice_serial_numbre='" + invoice_serial_number + '\'' +
                ", created_ar=" + created_at +
                '}';
    }
}
