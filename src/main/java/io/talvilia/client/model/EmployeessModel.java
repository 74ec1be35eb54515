/*
 * Pairs the employee list with invite_url in one object.
 */
package io.talvilia.client.model;

import java.util.List;

/**
 * Employees of an organization and the link that invites new ones.
 */
public class EmployeessModel extends BaseModel {
    public List<EmployeesBean> employees;
    public String invite_url;
}
