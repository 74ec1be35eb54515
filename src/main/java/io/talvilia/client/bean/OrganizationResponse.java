/*
 * Wraps the organizations list, which is null when none was set.
 */
package io.talvilia.client.bean;

import io.talvilia.client.model.OrganizationModel;

import java.io.Serializable;
import java.util.List;

public class OrganizationResponse implements Serializable {
    public List<OrganizationModel> organizations;
}
