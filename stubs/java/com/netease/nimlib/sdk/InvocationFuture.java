// Stand-in for the NetEase IM SDK (no IM server here): answers on the main looper.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
