/*
 * Holds the pending registrations with entered_count and allow_enterd_count as two plain ints.
 */
package io.talvilia.client.model;

import java.util.List;

/**
 * Waiting employee requisitions with the entered and allowed counts.
 */
public class RequisitionsModel extends BaseModel {
    public List<UserRegistrationsBean> user_registrations;
    public int entered_count;
    public int allow_enterd_count;

    /**
     * Each registration carries only a name and a phone number besides its id.
     */
    public static class UserRegistrationsBean extends BaseModel {
        public String name;
        public String phone_num;
    }
}
