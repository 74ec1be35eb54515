/*
 * Wraps the invoices list of one page in a single object.
 */
package io.talvilia.client.model;

import java.util.List;

/**
 * One page of invoices.
 */
public class InvoiceResult extends BaseModel {
    public List<InvoiceModel> invoices;
}
