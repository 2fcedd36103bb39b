/*
 * Binds each BoxDto1 to one row of the given layout for choosing an order to weigh singly, showing
 * carrier, truck and box as a localized caption, a colon and the value. BaseQuickAdapter inflates
 * the rows and calls convert for each item.
 */
package com.sylavik.k3.wms.ui.stockout.weighed.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.model.BoxDto1;

import java.util.List;

/**
 * describe:单个过衡：选择订单
 *
 * @type : class
 * @name : SingleWeighedOrderAdapter
 * @package : com.sylavik.k3.wms.ui.stockout.weighed.adapter
 */

public class SingleWeighedOrderAdapter extends BaseQuickAdapter<BoxDto1, BaseViewHolder> {
    public SingleWeighedOrderAdapter(int layoutResId, List<BoxDto1> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxDto1 item) {
        bindBoxInfo(helper, item);
    }

    /**
     * No order number is written here, so only these three text views of the row are filled.
     */
    protected void bindBoxInfo(BaseViewHolder helper, BoxDto1 item) {
        helper.setText(R.id.tv_carrier, mContext.getString(R.string.carrier) + ": " + item.getCarrierName())
                .setText(R.id.tv_trans_order, mContext.getString(R.string.truck_id) + ": " + item.getTrafficNum())
                .setText(R.id.tv_box_num, mContext.getString(R.string.box_num) + ": " + item.getBoxId());

    }
}
