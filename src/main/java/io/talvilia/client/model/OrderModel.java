/*
 * Holds a request with its category and provider nested as objects, the contact data entered with
 * it, and its status and creation time as strings.
 */
package io.talvilia.client.model;

/**
 * A service request ("order") made to a provider.
 */
public class OrderModel extends BaseModel {
    public ServiceCategoryModel service_category;
    public ServiceProviderModel service_provider;
    public String organization_name;
    public String phone_num;
    public String notes;
    public String wechat;
    public String status;
    public String created_at;
}
