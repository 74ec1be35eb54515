/*
 * Forwards a tap on a price tile to the owning adapter's selection listener, along with the Price
 * the tile was bound to, and ignores the tap when no listener is set.
 */
package io.talvilia.client.module.integral.adapter;

import android.view.View;

import io.talvilia.client.bean.Price;

class PriceClickListener implements View.OnClickListener {

    final PriceAdapter adapter;
    final Price price;

    PriceClickListener(PriceAdapter adapter, Price price) {
        this.adapter = adapter;
        this.price = price;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onPriceSelected(price);
        }
    }
}
