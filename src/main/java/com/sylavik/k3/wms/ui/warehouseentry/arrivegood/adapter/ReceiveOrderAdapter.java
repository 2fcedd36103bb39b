/*
 * Shows a list of PO ids, one row each, with a delete control on every row. The adapter keeps the
 * caller's list itself and never changes it. getCount reads the list's size each time it is
 * called, so a removal made by the caller shows once the list is refreshed. A delete click only
 * reports the row's position to the listener.
 */
package com.sylavik.k3.wms.ui.warehouseentry.arrivegood.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylavik.k3.wms.beteng.test.R;

import java.util.List;

/**
 * The PO ids collected for a receipt, a row each with a delete control that hands the row's
 * position to the listener.
 */
public class ReceiveOrderAdapter extends BaseAdapter {

    public interface OnOrderRemoveListener {
        void removeOrder(int position);
    }

    private final LayoutInflater inflater;
    private final List<String> poIds;
    /**
     * Optional: while it is null, delete clicks do nothing.
     */
    private OnOrderRemoveListener listener;

    public ReceiveOrderAdapter(Context context, List<String> poIds) {
        this.inflater = LayoutInflater.from(context);
        this.poIds = poIds;
    }

    public void setOnOrderRemoveListener(OnOrderRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return poIds.size();
    }

    @Override
    public Object getItem(int position) {
        return poIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids move when rows above are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row gets a new click listener each time it is bound, so its delete control
        // reports the position it shows now, not the one it was first made for.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_receive_order, parent, false);
        ((TextView) view.findViewById(R.id.order_id_tv)).setText(poIds.get(position));
        view.findViewById(R.id.delete_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // This is the position captured when the row was bound.
                    listener.removeOrder(position);
                }
            }
        });
        return view;
    }
}
