/*
 * Comparator for sorting invoice lists: it first splits paid from unpaid, then orders by
 * created_at. The held subscriber is not used in compare.
 */
package io.talvilia.client.fragment;

import io.talvilia.client.model.InvoiceModel;

import java.util.Comparator;

/**
 * Unpaid invoices first, then newest first.
 */
class InvoiceComparator implements Comparator<InvoiceModel> {
    final InvoiceListSubscriber subscriber;

    InvoiceComparator(InvoiceListSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public int compare(InvoiceModel a, InvoiceModel b) {
        // Any state other than "paid", including null, counts as unpaid; calling equals on the
        // literal avoids dereferencing a null state.
        boolean paidA = "paid".equals(a.state);
        boolean paidB = "paid".equals(b.state);
        if (paidA != paidB) {
            return paidA ? 1 : -1;
        }
        String dateA = a.created_at == null ? "" : a.created_at;
        String dateB = b.created_at == null ? "" : b.created_at;
        // Reversed string comparison, so the greater created_at string comes first, and a null
        // date, read as empty, comes last among invoices with the same paid state.
        return dateB.compareTo(dateA);
    }
}
