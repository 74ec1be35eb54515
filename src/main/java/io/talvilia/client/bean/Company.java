/*
 * Company record with a short name, full name and logo, on top of BaseModel.
 */
package io.talvilia.client.bean;

import io.talvilia.client.model.BaseModel;

public class Company extends BaseModel {
    public String name;
    public String full_name;
    public String logo;
}
