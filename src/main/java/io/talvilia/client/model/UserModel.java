/*
 * Holds a user's profile, chat account, and credit and point lists, plus one flag that is not part
 * of the profile.
 */
package io.talvilia.client.model;

import io.talvilia.client.base.BaseConfig;
import io.talvilia.client.bean.Credit;
import io.talvilia.client.util.ImageUtils;

import java.util.List;

/**
 * A user (the signed-in user, an organization member, a reservation's host or attendee).
 */
public class UserModel extends BaseModel {
    public String name;
    public String phone_num;
    public String avatar;
    public String email;
    public String gender;
    public YunXinModel yunxin;
    public List<Credit> credits;
    public List<Credit> points;

    /**
     * Client-side flag: picked as a meeting participant.
     */
    public boolean isSelected;

    public UserModel() {
    }

    /**
     * Asks ImageUtils for the avatar at a square size, with width and height both taken from the
     * given AvatarSize.
     */
    public String getAvatar(BaseConfig.AvatarSize avatarSize) {
        return ImageUtils.getResizedUrl(avatar, avatarSize.getSize(), avatarSize.getSize());
    }
}
