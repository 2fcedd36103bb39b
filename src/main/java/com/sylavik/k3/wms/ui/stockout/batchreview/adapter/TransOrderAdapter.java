/*
 * Binds each DO into item_do_list2. Status "2" shows the already-checked text, and any other
 * status, null included, shows not reviewed. So when RecallOrderActivity sets a DO's status to
 * "0", its row reads not reviewed once it is bound again.
 */
package com.sylavik.k3.wms.ui.stockout.batchreview.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.model.BatchReviewDoMailDto;

import java.util.List;

/**
 * The DOs of a scanned pick order: DO number, waybill and whether it is reviewed.
 */
public class TransOrderAdapter extends BaseQuickAdapter<BatchReviewDoMailDto, BaseViewHolder> {

    public TransOrderAdapter(List<BatchReviewDoMailDto> data) {
        super(R.layout.item_do_list2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BatchReviewDoMailDto item) {
        helper.setText(R.id.tv_do_id, item.getDoId())
                .setText(R.id.tv_traffic_num, item.getTrafficNum())
                .setText(R.id.tv_status, "2".equals(item.getStatus()) ? R.string.fhdfh_already_check : R.string.not_reviewed);
    }
}
