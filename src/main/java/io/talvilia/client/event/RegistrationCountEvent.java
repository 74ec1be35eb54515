/*
 * Both fields are public and set by the constructor, and nothing prevents later changes.
 */
package io.talvilia.client.event;

/**
 * Number of waiting employee requisitions; needRefresh asks the employees list to reload.
 */
public class RegistrationCountEvent {
    public int count;
    public boolean needRefresh;

    public RegistrationCountEvent(int count, boolean needRefresh) {
        this.count = count;
        this.needRefresh = needRefresh;
    }
}
