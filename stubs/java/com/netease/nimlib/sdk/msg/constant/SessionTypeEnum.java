// Stand-in for the NetEase IM SDK (no IM server here).
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team
}
