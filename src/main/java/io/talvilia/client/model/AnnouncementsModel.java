/*
 * Holds an announcement's title, image and url as plain public fields.
 */
package io.talvilia.client.model;

/**
 * A banner announcement of a location.
 */
public class AnnouncementsModel extends BaseModel {
    public String title;
    public String image;
    public String url;
}
