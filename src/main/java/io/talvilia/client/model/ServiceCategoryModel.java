/*
 * Forms a tree: each category can nest sub_categories of the same type, and it names its parent
 * only as text.
 */
package io.talvilia.client.model;

import java.util.List;

/**
 * A service category with its sub-categories. Also the type of a provider's services.
 */
public class ServiceCategoryModel extends BaseModel {
    public String name;
    public String parent_category_name;
    public List<ServiceCategoryModel> sub_categories;
}
