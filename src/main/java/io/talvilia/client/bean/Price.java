/*
 * Plan price with an item count and total amount. selected is transient, so Java serialization
 * skips it; it holds only selection state.
 */
package io.talvilia.client.bean;

/**
 * Price of one points plan.
 */
public class Price {
    private int item_count;
    private double total_amount;
    private transient boolean selected;

    public int getItem_count() {
        return item_count;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
