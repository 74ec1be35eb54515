/*
 * Holds an organization's name and logo next to its inherited id.
 */
package io.talvilia.client.model;

public class OrganizationModel extends BaseModel {
    public String name;
    public String logo;
}
