/*
 * Serializable holder of one flag, read by isCan_binding_card and false unless set.
 */
package io.talvilia.client.bean;

import java.io.Serializable;

/**
 * Lock settings of a location.
 */
public class LockSeeting implements Serializable {
    private boolean can_binding_card;

    public boolean isCan_binding_card() {
        return can_binding_card;
    }
}
