/*
 * Immutable pair of a PayStatus and a message. Neither is checked, so either may be null;
 * subscribers branch on getStatus.
 */
package io.talvilia.client.event;

/**
 * Result of an external payment started by PayUtil.
 */
public class PayEvent {

    public enum PayStatus {
        SUCCESS, CANCEL, FAIL, UNKNOWN
    }

    private PayStatus status;
    private String message;

    public PayEvent(PayStatus status, String message) {
        this.status = status;
        this.message = message;
    }

    public PayStatus getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
