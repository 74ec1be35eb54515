/*
 * Callback with one method, onConfirm, that takes no arguments and returns nothing.
 */
package io.talvilia.client.callback;

public interface ConfirmCallback {
    void onConfirm();
}
