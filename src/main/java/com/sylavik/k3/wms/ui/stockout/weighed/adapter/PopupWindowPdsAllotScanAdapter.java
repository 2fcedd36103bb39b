/*
 * Lists allotted storage lines in a popup, each row showing box, serial, available quantity and
 * allotted quantity with a delete icon. Deleting a row first hands its bean to DeleteListener,
 * then removes the bean from the list and redraws. The list is the one the caller passed in, so
 * the removal is seen by that caller too.
 */
package com.sylavik.k3.wms.ui.stockout.weighed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.model.PhysicalDeliveryScanResponse;

import java.util.List;

/**
 * 实物拣配--小车排查 的弹窗的讯匹数据
 */
public class PopupWindowPdsAllotScanAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PhysicalDeliveryScanResponse.TextStorageBean> items;
    private DeleteListener listener;

    public PopupWindowPdsAllotScanAdapter(Context context, List<PhysicalDeliveryScanResponse.TextStorageBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public AllotItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AllotItemHolder(LayoutInflater.from(context).inflate(R.layout.item_pw_pds_allot_scan, parent, false));
    }

    /**
     * All fields but the box are joined with an empty string so that each shows as text, with a
     * null showing as null.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((AllotItemHolder) holder).boxText.setText(items.get(position).getBatch2());
        ((AllotItemHolder) holder).snText.setText(items.get(position).getBatch6() + "");
        ((AllotItemHolder) holder).aqtyText.setText(items.get(position).getAqty() + "");
        ((AllotItemHolder) holder).allotText.setText(items.get(position).getAllot() + "");

        ((AllotItemHolder) holder).deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order of steps matters: the listener gets the bean before removal, because
                // afterwards items.get(position) refers to the next row. notifyDataSetChanged then
                // rebinds every row, so each delete handler captures its new index.
                listener.onDelete(items.get(position));
                items.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    public interface DeleteListener {
        void onDelete(PhysicalDeliveryScanResponse.TextStorageBean bean);
    }

    class AllotItemHolder extends RecyclerView.ViewHolder {
        private TextView boxText;
        private TextView snText;
        private TextView aqtyText;
        private TextView allotText;
        private ImageView deleteButton;

        public AllotItemHolder(View itemView) {
            super(itemView);
            boxText = (TextView) itemView.findViewById(R.id.item_pw_pds_scan_box);
            snText = (TextView) itemView.findViewById(R.id.item_pw_pds_scan_SN);
            aqtyText = (TextView) itemView.findViewById(R.id.item_pw_pds_scan_aqty);
            allotText = (TextView) itemView.findViewById(R.id.item_pw_pds_scan_allot);
            deleteButton = (ImageView) itemView.findViewById(R.id.item_pw_pds_scan_allot_delete);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
