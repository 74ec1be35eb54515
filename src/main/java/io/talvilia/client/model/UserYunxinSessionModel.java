/*
 * Holds one chat session entry: peer icon, last message, name, account id, unread count and a long
 * time value.
 */
package io.talvilia.client.model;

import io.talvilia.client.base.BaseConfig;
import io.talvilia.client.util.ImageUtils;

/**
 * 查询了聊天记录的用户
 */
public class UserYunxinSessionModel extends BaseModel {

    public String icon; //头像
    public String content; //消息内容
    public String name; //昵称
    public String accid; //用户yxId
    public int unreadCount; //未接消息数量
    public long time;//消息时间

    /**
     * Always resizes icon to the THUMBNAIL size for both width and height.
     */
    public String getIcon() {
        return ImageUtils.getResizedUrl(icon, BaseConfig.AvatarSize.THUMBNAIL.getSize(), BaseConfig.AvatarSize.THUMBNAIL.getSize());
    }
}
