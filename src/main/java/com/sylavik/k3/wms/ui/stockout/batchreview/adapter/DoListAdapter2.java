/*
 * Fills a caller-chosen row layout with each DO's number, waybill and review state: status "2"
 * reads as already checked, and every other value, null included, reads as not reviewed.
 */
package com.sylavik.k3.wms.ui.stockout.batchreview.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.model.ReviewDoDto;

import java.util.List;

/**
 * The DOs of a pick order reviewed all at once.
 */
public class DoListAdapter2 extends BaseQuickAdapter<ReviewDoDto, BaseViewHolder> {

    /**
     * The layout passed in must contain tv_do_id, tv_traffic_num and tv_status.
     */
    public DoListAdapter2(int layoutResId, List<ReviewDoDto> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewDoDto item) {
        helper.setText(R.id.tv_do_id, item.getDoId()).setText(R.id.tv_traffic_num, item.getTrafficNum())
                .setText(R.id.tv_status, "2".equals(item.getStatus()) ? R.string.fhdfh_already_check : R.string.not_reviewed);
    }
}
