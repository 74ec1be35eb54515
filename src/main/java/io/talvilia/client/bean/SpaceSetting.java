/*
 * Holds a space's settings as strings: the name of its virtual currency, a point display rate
 * setting and a URL for the point rules document.
 */
package io.talvilia.client.bean;

import io.talvilia.client.model.BaseModel;

public class SpaceSetting extends BaseModel {
    private String virtual_currency_name;
    /**
     * The rate is kept as a String; no numeric conversion happens here.
     */
    private String point_show_rate_setting;
    private String point_rule_doc_url;

    public String getVirtual_currency_name() {
        return virtual_currency_name;
    }

    public void setVirtual_currency_name(String virtual_currency_name) {
        this.virtual_currency_name = virtual_currency_name;
    }

    public String getPoint_show_rate_setting() {
        return point_show_rate_setting;
    }

    public void setPoint_show_rate_setting(String point_show_rate_setting) {
        this.point_show_rate_setting = point_show_rate_setting;
    }

    @Override
    public String toString() {
        // Only the currency name and the rate setting are printed.
        return "SpaceSetting{" +
                "virtual_currency_name='" + virtual_currency_name + '\'' +
                ", point_show_rate_setting='" + point_show_rate_setting + '\'' +
                '}';
    }
}
