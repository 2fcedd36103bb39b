/*
 * Base list adapter that tracks one selected row position, starting at 0, and lets subclasses
 * paint a row's background with the selected or the normal color.
 */
package com.sylavik.k3.wms.base;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.sylavik.k3.wms.beteng.test.R;

public abstract class SelectableAdapter extends BaseAdapter {

    private int selectedPosition = 0;

    /**
     * Does not notify the adapter, so rows are repainted only after notifyDataSetChanged or the
     * next getView pass.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Both branches set a color, so a reused row view never keeps a highlight from an earlier
     * position.
     */
    public void applyItemBackground(Context context, int position, View view) {
        if (selectedPosition == position) {
            view.setBackgroundColor(context.getResources().getColor(R.color.list_item_select_bg));
        } else {
            view.setBackgroundColor(context.getResources()
                    .getColor(R.color.list_item_bg));
        }
    }

}
