/*
 * Carries a token string next to the inherited id.
 */
package io.talvilia.client.model;

public class CommonResult extends BaseModel {
    public String token;
}
