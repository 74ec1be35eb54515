// Stand-in for the NetEase IM SDK (no IM server here).
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);
    void onFailed(int code);
    void onException(Throwable exception);
}
