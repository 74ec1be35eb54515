// Stand-in for the NetEase IM SDK (no IM server here): unread counts; setUnreadCount stands for new messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.HashMap;
import java.util.Map;

public class MsgService {
    private final Map<String, Integer> unread = new HashMap<>();

    public void clearUnreadCount(String account, SessionTypeEnum type) {
        unread.remove(type + account);
    }

    public void setUnreadCount(String account, SessionTypeEnum type, int count) {
        unread.put(type + account, count);
    }

    public int getUnreadCount(String account, SessionTypeEnum type) {
        return unread.getOrDefault(type + account, 0);
    }
}
