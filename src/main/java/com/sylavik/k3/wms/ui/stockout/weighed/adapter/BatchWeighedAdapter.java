/*
 * Binds each BoxDto1 in the list to one row of the given layout for batch weighing, filling the
 * carrier, box, truck and order texts with a localized caption plus value. BaseQuickAdapter
 * inflates the rows and calls convert for each item.
 */
package com.sylavik.k3.wms.ui.stockout.weighed.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.model.BoxDto1;

import java.util.List;

/**
 * describe:过衡作业：批量过衡
 *
 * @type : class
 * @name : BatchWeighedAdapter
 * @package : com.sylavik.k3.wms.ui.stockout.weighed.adapter
 */

public class BatchWeighedAdapter extends BaseQuickAdapter<BoxDto1, BaseViewHolder> {
    public BatchWeighedAdapter(int layoutResId, List<BoxDto1> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxDto1 item) {
        bindBoxInfo(helper, item);
    }

    /**
     * Each text is the caption string, a colon and a space, then the getter value, so a null value
     * shows as the text null.
     */
    protected void bindBoxInfo(BaseViewHolder helper, BoxDto1 item) {
        helper.setText(R.id.tv_carrier, mContext.getString(R.string.carrier) + ": " + item.getCarrierName())
                .setText(R.id.tv_box_num, mContext.getString(R.string.box_num) + ": " + item.getBoxId())
                .setText(R.id.tv_trans_order, mContext.getString(R.string.truck_id) + ": " + item.getTrafficNum())
                .setText(R.id.tv_order_num, mContext.getString(R.string.order_num) + ": " + item.getMergetag());

    }
}
