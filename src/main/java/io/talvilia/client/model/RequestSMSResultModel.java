/*
 * Adds nothing to BaseModel, so it carries only an id.
 */
package io.talvilia.client.model;

public class RequestSMSResultModel extends BaseModel {
}
