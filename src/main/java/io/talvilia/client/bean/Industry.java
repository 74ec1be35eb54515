/*
 * Industry record carrying only a name on top of BaseModel.
 */
package io.talvilia.client.bean;

import io.talvilia.client.model.BaseModel;

public class Industry extends BaseModel {
    public String name;
}
