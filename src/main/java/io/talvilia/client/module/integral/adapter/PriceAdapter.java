/*
 * Lists purchasable point packages as selectable tiles. Each bind builds the count label using the
 * current space's currency name and gives the selected Price a different background. It also
 * attaches a PriceClickListener that reports the tapped Price to the PriceSelectListener. The
 * adapter never changes which price is selected, so the caller must update isSelected and redraw,
 * for example through setData.
 */
package io.talvilia.client.module.integral.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.Price;
import io.talvilia.client.listener.PriceSelectListener;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.util.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买积分价格列表的适配器
 */

public class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.PriceViewHolder> {

    private Activity activity;
    private List<Price> prices = new ArrayList<>();
    /**
     * Package-private so PriceClickListener can reach it; when it is null, taps do nothing.
     */
    PriceSelectListener listener;

    public PriceAdapter(Activity activity, List<Price> prices, PriceSelectListener listener) {
        this.activity = activity;
        this.prices = prices;
        this.listener = listener;
    }


    @Override
    public PriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_buy_integral, parent, false);
        return new PriceViewHolder(itemView);
    }
    public void setData(List<Price> lists) {
        prices = lists;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(PriceViewHolder holder, final int position) {
        final Price price = prices.get(position);
        if (price != null) {
            StringBuilder text = new StringBuilder();
            SpacesModel spacesModel = CustomerApplication.getCurrentSpace();
            text.append(price.getItem_count());
            // The currency name is appended only when the current space, its settings and a
            // non-empty name all exist. For 100 items and a name X the label is "100X"; otherwise
            // it is just "100".
            if (spacesModel != null && spacesModel.space_settings != null && !android.text.TextUtils.isEmpty(spacesModel.space_settings.getVirtual_currency_name())) {
                text.append(spacesModel.space_settings.getVirtual_currency_name());
            }
            TextViewUtils.setText(holder.tvIntegral, text.toString());
            // The total amount is shown followed by a fixed currency suffix, so 30 becomes "30"
            // plus that suffix.
            TextViewUtils.setText(holder.tvIntegralContent, price.getTotal_amount() + "" + "元");
            if (price.isSelected()) {
                holder.rlBuyIntegral.setBackgroundResource(R.drawable.bg_buy_integral_selected);
            } else {
                holder.rlBuyIntegral.setBackgroundResource(R.drawable.bg_buy_integral);
            }
            // A new listener on each bind ties the tile to this position's Price, so a recycled
            // holder never reports the price it showed before.
            holder.rlBuyIntegral.setOnClickListener(new PriceClickListener(this, price));
        }
    }

    @Override
    public int getItemCount() {
        return prices == null ? 0 : prices.size();
    }

    class PriceViewHolder extends RecyclerView.ViewHolder {
        private TextView tvIntegral;
        private TextView tvIntegralContent;
        private RelativeLayout rlBuyIntegral;

        public PriceViewHolder(View itemView) {
            super(itemView);
            tvIntegral = (TextView) itemView.findViewById(R.id.tv_integral);
            tvIntegralContent = (TextView) itemView.findViewById(R.id.tv_integral_conteng);
            rlBuyIntegral = (RelativeLayout) itemView.findViewById(R.id.rl_buy_integral);
        }
    }
}
