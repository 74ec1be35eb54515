/*
 * Holds one post as public fields: author, text, images, status, counts, organization, space and
 * location ids, timestamps and a YunXinModel, plus lists of nested Comment and Vote objects. The
 * only logic builds resized avatar URLs through ImageUtils, once for the post author and once for
 * each voter.
 */
package io.talvilia.client.model;

import io.talvilia.client.base.BaseConfig;
import io.talvilia.client.util.ImageUtils;

import java.util.Date;
import java.util.List;

public class PostModel extends BaseModel{

    public String space_name;
    public String category;
    public String title;
    public String content;
    public String user_name;
    public String user_id;
    public String user_avatar;
    public List<Comment> comments; //评论
    public List<String> images; //图片
    public String status; //状态
    public String organization_id;
    public String organization_name;
    /**
     * is_voted and the three counts are stored values, not derived from the comments or votes
     * lists, and nothing here keeps them in step with those list sizes.
     */
    public boolean is_voted; //喜欢
    public int post_votes_count; //喜欢总数
    public int post_comments_count;//评论总数
    public int post_collects_count;//收藏总数
    public String space_id;
    public String create_address;
    public String notes;
    public Date created_at;
    public Date updated_at;
    public String rank;
    public List<Vote> votes;
    public String location_id;
    public String location_name;
    public boolean prioritized;
    public YunXinModel yunxin;

    /**
     * Passes the chosen AvatarSize value as both width and height, so the requested image is
     * square; user_avatar is passed as it stands.
     */
    public String getAvatar(BaseConfig.AvatarSize avatarSize) {
        return ImageUtils.getResizedUrl(user_avatar, avatarSize.getSize(), avatarSize.getSize());
    }

    public static class Comment extends BaseModel {
        public String post_id;
        public String content;
        public String user_name;
        public String user_id;
        public String user_avatar;
        public String post_comment_id;
        public String parent_content;
        public String parent_user_id;
        public String parent_user_name;
        public String parent_user_avatar;
    }

    public static class Vote extends BaseModel {
        public String user_name;
        public String user_id;
        public String user_avatar;
        public String post_id;

        public String getAvatar(BaseConfig.AvatarSize avatarSize) {
            return ImageUtils.getResizedUrl(user_avatar, avatarSize.getSize(), avatarSize.getSize());
        }
    }
}
