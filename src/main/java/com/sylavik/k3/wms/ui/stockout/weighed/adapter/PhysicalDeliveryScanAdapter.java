/*
 * Shows the detail lines of a physical-delivery order, one row per ListBean with its item, stock
 * name, two batch fields, quantity and count, and forwards row taps by position to ScanListener.
 * The adapter reads the caller's list in place, so the caller changes the rows by editing that
 * list and notifying this adapter. setListener has to be set before any row is tapped.
 */
package com.sylavik.k3.wms.ui.stockout.weighed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.model.PhysicalDeliveryDetailResponse;

import java.util.List;

/**
 * 进入实物拣配页面，承载 箱唛号及实物拣配信息标题Apater
 */
public class PhysicalDeliveryScanAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PhysicalDeliveryDetailResponse.ListBean> items;
    private ScanListener listener;

    public PhysicalDeliveryScanAdapter(Context context, List<PhysicalDeliveryDetailResponse.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    @Override
    public ScanItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScanItemHolder(LayoutInflater.from(context).inflate(R.layout.item_physical_delivery_scan, parent, false));
    }

    /**
     * Each value is joined with an empty string to become text, so a null shows as null and a
     * number shows as its decimal digits; passing a bare int to setText would instead be read as a
     * string resource id.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ScanItemHolder) holder).itemText.setText(items.get(position).getItem() + "");
        ((ScanItemHolder) holder).stockNameText.setText(items.get(position).getStockName() + "");
        ((ScanItemHolder) holder).boxText.setText(items.get(position).getBatch3() + "");
        ((ScanItemHolder) holder).modelText.setText(items.get(position).getBatch4() + "");
        ((ScanItemHolder) holder).qtyText.setText(items.get(position).getQty() + "");
        ((ScanItemHolder) holder).countText.setText(items.get(position).getCount() + "");

        ((ScanItemHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            // position is captured when the row is bound, so the index reported is the row's index
            // at bind time.
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    public interface ScanListener {
        void onItemClick(int position);
    }

    /**
     * Holds the row's six text views, found once per inflated row.
     */
    class ScanItemHolder extends RecyclerView.ViewHolder {
        private TextView itemText;
        private TextView stockNameText;
        private TextView boxText;
        private TextView modelText;
        private TextView qtyText;
        private TextView countText;

        public ScanItemHolder(View itemView) {
            super(itemView);
            itemText = (TextView) itemView.findViewById(R.id.item_pds_item);
            stockNameText = (TextView) itemView.findViewById(R.id.item_pds_stockName);
            boxText = (TextView) itemView.findViewById(R.id.item_pds_box);
            modelText = (TextView) itemView.findViewById(R.id.item_pds_model);
            qtyText = (TextView) itemView.findViewById(R.id.item_pds_qty);
            countText = (TextView) itemView.findViewById(R.id.item_pds_count);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
