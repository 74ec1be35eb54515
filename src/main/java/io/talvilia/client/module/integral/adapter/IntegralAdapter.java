/*
 * Shows a points ledger in a RecyclerView, one row per Integral entry, with its date, note and a
 * signed amount colored by direction. The list is held by reference, either from the constructor
 * or from setData, which swaps the list and redraws every row. getItemCount treats a null list as
 * empty.
 */
package io.talvilia.client.module.integral.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.bean.Integral;
import io.talvilia.client.util.DateParser;
import io.talvilia.client.util.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegralAdapter extends RecyclerView.Adapter<IntegralAdapter.IntegralViewHolder> {

    private Activity activity;
    private List<Integral> integrals = new ArrayList<>();

    public IntegralAdapter(Activity activity, List<Integral> integrals) {
        this.activity = activity;
        this.integrals = integrals;
    }

    @Override
    public IntegralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_my_integral, parent, false);
        return new IntegralViewHolder(itemView);
    }
    /**
     * Replaces the list reference without copying it, so later changes to the caller's list show
     * up on the next redraw.
     */
    public void setData(List<Integral> lists) {
        integrals = lists;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(IntegralViewHolder holder, final int position) {
        Integral integral = integrals.get(position);
        if (integral != null) {
            // Rows are recycled, so the order number is hidden first and only the outgoing branch
            // shows it again.
            holder.tvOrderNumber.setVisibility(View.GONE);
            TextViewUtils.setText(holder.tvDate, DateParser.format(integral.getCreated_at(), "yyyy-MM-dd HH:mm:ss"));
            // Any positive incomings marks a credit: incomings 20 shows "+20" in green. Otherwise
            // the row is a debit that shows the order number and, for outgoings 5, "-5" in red.
            // Outgoings are ignored on credit rows.
            if(integral.getIncomings() > 0){
                TextViewUtils.setText(holder.tvName, integral.getNote());
                holder.tvCount.setTextColor(activity.getResources().getColor(R.color.default_green));
                TextViewUtils.setText(holder.tvCount, "+" + integral.getIncomings());
            }else{
                holder.tvOrderNumber.setVisibility(View.VISIBLE);
                TextViewUtils.setText(holder.tvName, integral.getNote());
                TextViewUtils.setText(holder.tvOrderNumber, "订单号："+integral.getInvoice_serial_number());
                holder.tvCount.setTextColor(activity.getResources().getColor(R.color.default_red));
                TextViewUtils.setText(holder.tvCount, "-" + integral.getOutgoings());
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getItemCount() {
        return integrals == null ? 0 : integrals.size();
    }

    /**
     * Holds the four text views of one row, found once for each inflated item view.
     */
    class IntegralViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvDate;
        private TextView tvCount;
        private TextView tvOrderNumber;

        public IntegralViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
            tvOrderNumber = (TextView) itemView.findViewById(R.id.tv_order_number);
        }
    }
}
