/*
 * Fetches the items of one rollback task with AppZkGetRollbackTaskItemList and shows them in a
 * list. The items are followed by a count of how many are picked against the total. The task id
 * comes from the intent extra named "RollbackTaskDetailRequest", and the progress dialog stays up
 * until the reply or an error.
 */
package com.sylavik.k3.wms.ui.warehousing.backwards

import android.os.Bundle
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.RollbackTaskDetailRequest
import com.sylavik.k3.wms.model.RollbackTaskDetailResponse
import com.sylavik.k3.wms.ui.warehousing.backwards.adapter.PickAdapter
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import kotlinx.android.synthetic.main.activity_picked_detail.*

/**
 * The items of a rollback task, whose id comes under "RollbackTaskDetailRequest", and how many of
 * them are picked.
 */
class PickedDetailActivity : BaseToolbarActivity() {

    private val adapter = PickAdapter()

    override fun getLayoutId(): Int = R.layout.activity_picked_detail

    override fun initView(savedInstanceState: Bundle?) {
        recycler_view.adapter = adapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        val request = RollbackTaskDetailRequest()
        // If the extra is absent, taskId is left null.
        request.taskId = intent.getStringExtra("RollbackTaskDetailRequest")
        showProgressDialog(R.string.in_progress)
        SessionManager.getService().rollBackDetail(BaseRequest("AppZkGetRollbackTaskItemList", request))
                .subscribe(CallbackSubscriber(object : ApiCallback<RollbackTaskDetailResponse>(this) {
                    override fun onSuccess(response: RollbackTaskDetailResponse) {
                        dismissProgressDialog()
                        val items = response.itemList
                        // The reply's itemList is handed to the adapter as it is, so the rows keep
                        // the server's order.
                        adapter.setNewData(items)
                        // Any status other than "create", including no status at all, counts as
                        // picked. With 5 items of which 2 are "create", the text gets 3 and 5.
                        tv_progress.text = getString(R.string.picked_progress, items.count { it.taskStatus != "create" }, items.size)
                    }

                    override fun onError(error: ApiError) {
                        super.onError(error)
                        dismissProgressDialog()
                    }
                }))
    }
}
