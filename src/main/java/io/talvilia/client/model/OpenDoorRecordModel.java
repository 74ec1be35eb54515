/*
 * Records which lock opened, from what source, whether it worked, and the creation time as a
 * string.
 */
package io.talvilia.client.model;

/**
 * One door-open event of the current user.
 */
public class OpenDoorRecordModel extends BaseModel {
    public String lock_id;
    public String lock_name;
    public String source;
    public boolean success;
    public String created_at;
}
