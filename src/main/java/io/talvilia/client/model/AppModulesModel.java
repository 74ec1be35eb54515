/*
 * Describes one grid entry. The no-argument constructor leaves every field empty, and the other
 * constructor builds a local entry that carries iconRes instead of an icon string.
 */
package io.talvilia.client.model;

/**
 * An entry of the main screen's module grid. entry_url decides which screen it opens.
 */
public class AppModulesModel extends BaseModel {
    public String name;
    public String icon;
    public String entry_url;
    public String category; // member / organization
    public int iconRes;

    public AppModulesModel() {
    }

    public AppModulesModel(String name, String entryUrl, int iconRes) {
        this.name = name;
        this.entry_url = entryUrl;
        this.iconRes = iconRes;
    }
}
