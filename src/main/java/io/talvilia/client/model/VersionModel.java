/*
 * Holds a version string and the download_url that goes with it.
 */
package io.talvilia.client.model;

public class VersionModel extends BaseModel {
    public String version;
    public String download_url;
}
