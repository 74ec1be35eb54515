/*
 * Holds one employee together with a sort key kept outside the model's data. sortLetters is
 * transient, so Java serialization drops it.
 */
package io.talvilia.client.model;

import io.talvilia.client.base.BaseConfig;
import io.talvilia.client.util.ImageUtils;

/**
 * One employee of the organization.
 */
public class EmployeesBean extends BaseModel {
    public String name;
    public String phone_num;
    public String avatar;
    private transient String sortLetters;

    public String getName() {
        return name;
    }

    /**
     * Both sides come from the same AvatarSize, so the resized avatar is square.
     */
    public String getAvatar(BaseConfig.AvatarSize avatarSize) {
        return ImageUtils.getResizedUrl(avatar, avatarSize.getSize(), avatarSize.getSize());
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
