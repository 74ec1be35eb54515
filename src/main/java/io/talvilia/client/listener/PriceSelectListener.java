/*
 * Callback for a chosen Price; the implementer receives the selected price object.
 */
package io.talvilia.client.listener;

import io.talvilia.client.bean.Price;

public interface PriceSelectListener {
    void onPriceSelected(Price price);
}
