/*
 * Holds a provider's profile and contact data. services starts as an empty list rather than null
 * when a provider is created with new.
 */
package io.talvilia.client.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A service provider.
 */
public class ServiceProviderModel extends BaseModel {
    public String name;
    public String full_name;
    public String oneliner;
    public String logo;
    public String contact_phone;
    public String description;
    public List<ServiceCategoryModel> services = new ArrayList<>();
}
