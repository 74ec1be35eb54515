/*
 * Serializable single flag; is_enabled() returns false unless the field was set.
 */
package io.talvilia.client.bean;

import java.io.Serializable;

/**
 * Whether external payment (WeChat / Alipay) is allowed in a space.
 */
public class PaySetting implements Serializable {
    private boolean is_enabled;

    public boolean is_enabled() {
        return is_enabled;
    }
}
