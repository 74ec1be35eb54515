/*
 * Holds the API base URL and the avatar sizes.
 */
package io.talvilia.client.base;

/**
 * App constants.
 */
public class BaseConfig {

    /**
     * The API base URL; the system property talvilia.api.url overrides it.
     */
    public static final String API_URL = "https://api.workspace-app.example/api/v1/";

    public static String getBaseUrl() {
        // The property wins when set; otherwise API_URL is returned.
        return System.getProperty("talvilia.api.url", API_URL);
    }

    public enum AvatarSize {
        /**
         * Each constant carries the number returned by getSize; for example, MIDDLE gives 256.
         */
        THUMBNAIL(128),
        MIDDLE(256),
        LARGE(512);

        private final int size;

        AvatarSize(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }
    }
}
