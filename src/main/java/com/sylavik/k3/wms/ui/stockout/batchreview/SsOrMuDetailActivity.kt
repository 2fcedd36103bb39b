/*
 * Shows the lines passed in the "batchReviewData" extra, one row per ReviewDoItemDto, and has no
 * loading or actions of its own.
 */
package com.sylavik.k3.wms.ui.stockout.batchreview

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.ReviewDoItemDto
import com.zhou.framework.baseui.BaseToolbarActivity
import kotlinx.android.synthetic.main.activity_ss_or_mu_detail.*

/**
 * The lines of an SS/MU batch under review ("batchReviewData"): DO, material, scanned of all.
 */
class SsOrMuDetailActivity : BaseToolbarActivity() {

    override fun getLayoutId() = R.layout.activity_ss_or_mu_detail

    override fun initView(savedInstanceState: Bundle?) {
    }

    @Suppress("UNCHECKED_CAST")
    override fun initData(savedInstanceState: Bundle?) {
        // The cast is unchecked and the type is non-null, so a missing extra makes it throw, while
        // a wrong element type shows up only when a row is bound.
        val items = intent.getSerializableExtra("batchReviewData") as List<ReviewDoItemDto>
        recyclerView.adapter = object : BaseQuickAdapter<ReviewDoItemDto, BaseViewHolder>(R.layout.item_review_item, items) {
            override fun convert(helper: BaseViewHolder, item: ReviewDoItemDto) {
                // The quantity reads scanned/total; for example, a null scanQty against a qty of
                // 10 shows 0/10, and toPlainString keeps decimals out of exponent form.
                helper.setText(R.id.tv_do_id, item.doId)
                    .setText(R.id.tv_material_id, item.materialId)
                    .setText(R.id.tv_qty, "${item.scanQty?.toPlainString() ?: 0}/${item.qty.toPlainString()}")
            }
        }
    }
}
