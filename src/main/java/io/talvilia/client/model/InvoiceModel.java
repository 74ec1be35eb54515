/*
 * Holds a bill's header fields and its line items. Money amounts are doubles, and the dates stay
 * as strings.
 */
package io.talvilia.client.model;

import java.util.List;

/**
 * A bill. pay_url is the link the payer can open to pay it.
 */
public class InvoiceModel extends BaseModel {
    public String serial_number;
    public String title;
    public String state;
    public double total_amount;
    public String created_at;
    public String due_at;
    public String bill_email;
    public String pay_url;
    public List<LineItemModel> line_items;

    /**
     * One line of the bill. Its amount is stored as given; nothing here computes it from quantity
     * and unit_price.
     */
    public static class LineItemModel extends BaseModel {
        public String name;
        public int quantity;
        public double unit_price;
        public double amount;
    }
}
