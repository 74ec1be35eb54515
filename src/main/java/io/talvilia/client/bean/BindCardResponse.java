/*
 * Plain holder with public status and message fields and no logic.
 */
package io.talvilia.client.bean;

/**
 * State of an add-card request: "pending", "success" or "failed".
 */
public class BindCardResponse {
    public String status;
    public String message;
}
