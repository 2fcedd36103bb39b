/*
 * Shows the out rows and then the in rows of a dump task in one list, without merging them. It
 * maps each position onto the list it belongs to, and sends a tapped row with its current position
 * to the listener. The lists are kept by reference, so any change to them needs a notify call
 * before the rows update.
 */
package com.sylavik.k3.wms.ui.warehousing.dump.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.model.InnertransItem;
import com.sylavik.k3.wms.util.DecimalFormatUtil;
import com.zhou.framework.bind.ItemClickListener;

import java.util.ArrayList;

/**
 * The rows of a dump task, the out rows first, then the in rows: flag, material, place and
 * container, quantity. A tapped row goes to the listener.
 */
public class MissionAdapter extends RecyclerView.Adapter<MissionAdapter.Holder> {

    private final ArrayList<InnertransItem> outItems;
    private final ArrayList<InnertransItem> inItems;
    private final ItemClickListener<InnertransItem> listener;

    public MissionAdapter(ArrayList<InnertransItem> outItems, ArrayList<InnertransItem> inItems,
                          ItemClickListener<InnertransItem> listener) {
        this.outItems = outItems;
        this.inItems = inItems;
        this.listener = listener;
    }

    private InnertransItem getItem(int position) {
        // Positions below the out count index outItems, and the rest index inItems after shifting
        // by that count. With 3 out and 2 in rows, position 4 gives inItems[1].
        return position < outItems.size() ? outItems.get(position) : inItems.get(position - outItems.size());
    }

    @Override
    public int getItemCount() {
        return outItems.size() + inItems.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dump_sheet, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final InnertransItem item = getItem(position);
        // Each row shows flag, material id and name, place, container and the formatted quantity
        // through R.string.dump_row.
        holder.text.setText(holder.text.getContext().getString(R.string.dump_row, item.getIoFlag(), item.getMaterialId(),
                item.getMaterialName(), item.getPlaceId(), item.getContainerId(), DecimalFormatUtil.format(item.getQty())));
        // A new listener is set on every bind. It captures the bound item but asks for the
        // position at click time, which can be -1 if the row has gone.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.getAdapterPosition(), item);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            // The single text view shows the whole row.
            text = itemView.findViewById(R.id.tv_dump_num);
        }
    }
}
