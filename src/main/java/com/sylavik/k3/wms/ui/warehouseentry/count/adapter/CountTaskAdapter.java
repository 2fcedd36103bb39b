/*
 * Shows each check-order ID in one RecyclerView row, after the localized task-number label and a
 * colon.
 */
package com.sylavik.k3.wms.ui.warehouseentry.count.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavik.k3.wms.beteng.test.R;

import java.util.List;

public class CountTaskAdapter extends BaseQuickAdapter {

    public CountTaskAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each item is cast to String, so the data list must hold only strings; for an ID X the
        // row reads the label, a colon, then X.
        bindTaskNum(helper, (String) item);
    }

    /**
     * 填充盘点任务单
     */
    protected void bindTaskNum(BaseViewHolder helper, String taskNum) {
        helper.setText(R.id.tv_count_task_num,
                mContext.getString(R.string.qd_task_num) + ":" + taskNum);
    }
}
