/*
 * Lists the tags of the watch-label response held in BatchReviewSingleton. initView does nothing;
 * initData reads that response and hands its tag list to a BatchReviewWatchLabelAdapter on the
 * bound RecyclerView.
 */
package com.sylavik.k3.wms.ui.stockout.batchreview;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.model.BatchReviewWatchLabelResponse;
import com.sylavik.k3.wms.ui.stockout.batchreview.manager.BatchReviewSingleton;
import com.sylavik.k3.wms.ui.stockout.batchreview.adapter.BatchReviewWatchLabelAdapter;
import com.zhou.framework.baseui.BaseToolbarActivity;

//批量复核查看标签
public class BatchReviewWatchLabelActivity extends BaseToolbarActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The response must already be in the singleton when this screen starts; a null one throws
        // NullPointerException at getTagList.
        BatchReviewWatchLabelResponse vo =
                BatchReviewSingleton.getInstance().getWatchLabelResponse();

        BatchReviewWatchLabelAdapter adapter = new BatchReviewWatchLabelAdapter(vo.getTagList());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_review_watch_label;
    }

}
