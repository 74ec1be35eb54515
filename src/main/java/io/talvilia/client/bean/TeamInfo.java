/*
 * Block of a name, id and slot range that is fixed at construction. orderId is set separately
 * afterwards.
 */
package io.talvilia.client.bean;

/**
 * A block of occupied slots in the time chooser, from startIndex to endIndex inclusive.
 */
public class TeamInfo {
    private String name;
    private String id;
    private int startIndex;
    private int endIndex;
    private String orderId;

    /**
     * With startIndex 2 and endIndex 4, the block covers three slots: 2, 3 and 4.
     */
    public TeamInfo(String name, String id, int startIndex, int endIndex) {
        this.name = name;
        this.id = id;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * orderId stays null until this setter runs.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
