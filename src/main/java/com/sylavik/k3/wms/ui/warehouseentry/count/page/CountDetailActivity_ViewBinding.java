/*
 * Assigns CountDetailActivity's countDetailLv from the count_detail_lv view in source, and clears
 * it again in unbind.
 */
package com.sylavik.k3.wms.ui.warehouseentry.count.page;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavik.k3.wms.beteng.test.R;

public class CountDetailActivity_ViewBinding implements Unbinder {
    private CountDetailActivity target;

    public CountDetailActivity_ViewBinding(CountDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view is not a ListView.
        target.countDetailLv = Utils.findRequiredViewAsType(source, R.id.count_detail_lv, "field 'countDetailLv'", ListView.class);
    }

    @Override
    public void unbind() {
        CountDetailActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.countDetailLv = null;
    }
}
