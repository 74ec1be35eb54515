/*
 * Holds a found user's chat account id, display name and avatar.
 */
package io.talvilia.client.model;

/**
 * A user found by chat account.
 */
public class ByAccidsModel extends BaseModel {
    public String accid;
    public String name;
    public String avatar;
}
