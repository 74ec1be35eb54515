/*
 * Holds the url of one attachment, next to the id from BaseModel.
 */
package io.talvilia.client.model;

public class AttachmentModel extends BaseModel {
    public String url;
}
