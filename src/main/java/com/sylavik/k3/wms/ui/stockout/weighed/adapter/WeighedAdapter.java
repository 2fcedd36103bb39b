/*
 * Lists the orders of a weighing schedule with a checkbox on each row, records which row positions
 * are checked in selectedPositions, and reports row taps by position through OnItemClickListener.
 * Checking and unchecking edit selectedPositions directly, and every rebind restores the checkbox
 * from that list, so the checked state survives view recycling. The caller reads the checked rows
 * through getSelectedPositions.
 */
package com.sylavik.k3.wms.ui.stockout.weighed.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.stockout.weighed.cache.WeighedOrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 过衡作业调度详情主页面适配器
 */
public class WeighedAdapter extends RecyclerView.Adapter {

    /**
     * One row per order, showing its number, pieces, weight and volume.
     */
    private Context context;
    private List<WeighedOrderItem> orders;
    /**
     * Positions of the checked rows, in the order they were checked. These are list indexes, not
     * order numbers, so they match orders only while the list keeps its order.
     */
    private List<Integer> selectedPositions = new ArrayList<>();
    private OnItemClickListener listener;

    public WeighedAdapter(Context context, List<WeighedOrderItem> orders) {
        this.context = context;
        this.orders = orders;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public OrderItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderItemHolder(LayoutInflater.from(context).inflate(R.layout.weighed_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        WeighedOrderItem item = orders.get(position);
        ((OrderItemHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            // Reports the position captured at bind time; setListener has to be called before rows
            // are tapped.
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

        ((OrderItemHolder) holder).orderText.setText("单号：" + item.getOrderNo());
        ((OrderItemHolder) holder).numberText.setText("件数：" + item.getNumber());
        ((OrderItemHolder) holder).weightText.setText("重量(KG)：" + item.getWeight());
        ((OrderItemHolder) holder).volumeText.setText("体积：" + item.getVolume());
        // The listener of the row's earlier position goes first, so this doesn't unselect it.
        ((OrderItemHolder) holder).checkBox.setOnCheckedChangeListener(null);
        ((OrderItemHolder) holder).checkBox.setChecked(selectedPositions.contains(position));
        ((OrderItemHolder) holder).checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking removes the first entry equal to this position. get(i) unboxes to
                // int, so == compares values, and remove(i) removes by index, not by value.
                if (!isChecked) {
                    for (int i = 0; i < selectedPositions.size(); i++) {
                        if (selectedPositions.get(i) == position) {
                            selectedPositions.remove(i);
                            return;
                        }
                    }
                } else {
                    // Appends the bound position; for example, checking rows 4 and then 1 leaves
                    // [4, 1].
                    selectedPositions.add(position);
                }
            }
        });
    }

    /**
     * Returns the adapter's own list, so any change the caller makes also changes which checkboxes
     * show as checked on the next bind.
     */
    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class OrderItemHolder extends RecyclerView.ViewHolder {
        private AppCompatCheckBox checkBox;
        private TextView orderText;
        private TextView numberText;
        private TextView weightText;
        private TextView volumeText;

        public OrderItemHolder(View itemView) {
            super(itemView);
            checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.weighed_item_checked);
            orderText = (TextView) itemView.findViewById(R.id.weighed_item_order);
            numberText = (TextView) itemView.findViewById(R.id.weighed_item_number);
            weightText = (TextView) itemView.findViewById(R.id.weighed_item_weight);
            volumeText = (TextView) itemView.findViewById(R.id.weighed_item_volume);
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
}
