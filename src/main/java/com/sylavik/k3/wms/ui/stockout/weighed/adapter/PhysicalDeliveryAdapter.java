/*
 * Lists physical-delivery orders, each row showing its customer order ids and a status label, and
 * lets the user choose a carrier for an order that is not yet scheduled. Tapping a scheduled row
 * reports it through ActionListener.onItemClick. Tapping any other row makes it the one expanded
 * row, and that row's carrier spinner reports picks through onCarrierSelected. selectedPosition is
 * the state shared by binding and the click handlers, and setListener has to be called before rows
 * are tapped or a carrier is picked.
 */
package com.sylavik.k3.wms.ui.stockout.weighed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.model.PhysicalDeliveryResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;

import java.util.List;

/**
 * 进入实物拣配页面，承载 组托页及实物拣配信息标题Apater
 */
public class PhysicalDeliveryAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PhysicalDeliveryResponse.DataBean> items;
    private List<EnumDto> enumList;
    /**
     * Index of the single row whose carrier picker is shown; -1 means none. A new tap overwrites
     * it, so at most one row is expanded at a time.
     */
    private int selectedPosition = -1;
    private ActionListener listener;


    public PhysicalDeliveryAdapter(Context context, List<PhysicalDeliveryResponse.DataBean> items, List<EnumDto> enumList) {
        this.context = context;
        this.items = items;
        this.enumList = enumList;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_physical_delivery, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ItemHolder) holder).orderText.setText(items.get(position).getCustOrderIdList());
        ((ItemHolder) holder).statusText.setText(toStatusText(items.get(position).getOrderStatus()));
        // Only the selected row shows its carrier layout, and every other bound row hides it with
        // GONE so the hidden layout takes no space.
        if (selectedPosition == position) {
            ((ItemHolder) holder).carrierLayout.setVisibility(View.VISIBLE);
        } else {
            ((ItemHolder) holder).carrierLayout.setVisibility(View.GONE);
        }
        // A new spinner adapter is built on every bind over the same enumList, so each row offers
        // the same carrier choices in list order.
        ArrayAdapter<EnumDto> arrayAdapter = new ArrayAdapter<EnumDto>(this.context, R.layout.spinner_view, enumList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((ItemHolder) holder).carrierSpinner.setAdapter(arrayAdapter);
        ((ItemHolder) holder).carrierSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int carrierIndex, long id) {
                // Index 0 is the prompt entry and is not reported, which also swallows the
                // callback a Spinner makes for its initial selection at index 0.
                if (carrierIndex == 0) {
                    // 请选择
                    return;
                }
                // The index is passed as the spinner gives it, so it indexes enumList directly;
                // for example, picking the third entry sends 2.
                listener.onCarrierSelected(position, carrierIndex);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ((ItemHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scheduled orders go straight to the listener. An unscheduled order is expanded
                // first so a carrier can be chosen, and notifyDataSetChanged rebinds every row so
                // the previously expanded row collapses.
                if(items.get(position).isScheduled()){
                    listener.onItemClick(position);
                }else{
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            }
        });
    }

    public interface ActionListener {
        void onItemClick(int position);

        void onCarrierSelected(int position, int carrierIndex);
    }

    /**
     * Looks up the row's four views once, when the row is inflated, so binding does no view
     * lookups.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        private TextView orderText;
        private TextView statusText;
        private LinearLayout carrierLayout;
        private Spinner carrierSpinner;

        public ItemHolder(View itemView) {
            super(itemView);
            orderText = (TextView) itemView.findViewById(R.id.item_physical_delivery_);
            statusText = (TextView) itemView.findViewById(R.id.item_physical_delivery_status);
            carrierLayout = (LinearLayout) itemView.findViewById(R.id.item_physical_delivery_carrier_layout);
            carrierSpinner = (Spinner) itemView.findViewById(R.id.item_physical_delivery_carrier);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Maps each known order status code to its display label; any other code leaves the label as
     * the empty string.
     */
    private String toStatusText(String status) {
        String statusName = "";

        switch (status) {
            case "0030" :
                statusName = "未调度";
                break;
            case "0035":
                statusName = "已调度";
                break;
            case "0050":
                statusName = "已创建波次";
                break;
            case "0060":
                statusName = "创建拣货单";
                break;
            case "0075":
                statusName = "复核中";
                break;
            case "0080" :
                statusName = "复核结束";
                break;
            default:
                break;
        }

        return statusName;
    }
}
