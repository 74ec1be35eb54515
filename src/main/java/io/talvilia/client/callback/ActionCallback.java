/*
 * Single-method callback; implementers tell results apart by requestCode.
 */
package io.talvilia.client.callback;

/**
 * Result of an ActionDialog: the request code and value it was shown with.
 */
public interface ActionCallback {
    void onAction(int requestCode, String value);
}
