/*
 * Lists rollback task ids a page at a time and checks one task, chosen by typing its id or tapping
 * a row. Both ways end in checkBackWards, which sends "AppZkCheckRollbackTask" and hands the reply
 * to CheckBackWardsCallback. loadRollbackList fetches one page with "AppZkGetRollbackTaskIdList"
 * and passes the reply to RollBackListCallback. The field page is shared by pull-to-refresh,
 * load-more and onRestart: the first and last reset it to 0, and load-more moves it forward.
 */
package com.sylavik.k3.wms.ui.warehousing.backwards

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.CheckBackWardsRequest
import com.sylavik.k3.wms.model.HandOverPageRequest
import com.sylavik.k3.wms.ui.warehousing.backwards.adapter.MissionListAdapter
import com.sylavik.k3.wms.view.InputValidator
import com.sylavik.k3.wms.view.LoadMoreFooterView
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.CallbackSubscriber
import kotlinx.android.synthetic.main.activity_scan_back_id.*

class ScanBackIdActivity: BaseToolbarActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_scan_back_id
    }

    // Index of the most recently requested list page, starting at 0: after a fresh load and two
    // load-more requests it is 2.
    private var page: Int = 0

    // Created once, on first use in initData, and shared by the load-more listener, the item click
    // listener and the RecyclerView.
    val adapter by lazy {
        MissionListAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Pressing Enter on the mission-id field checks the typed task, but only after validate
        // lets the input through.
        InputValidator.setOnEnterListener(et_mission_id, true) {
            InputValidator.validate(this, et_mission_id, R.string.mission_id_hint) {
                checkBackWards(it)
            }
        }

        // Pull-to-refresh starts paging again from the first page.
        InputValidator.bindRefresh(swipe_refresh) {
            page = 0
            loadRollbackList(page)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Shows the refresh indicator before the first page below is requested.
        swipe_refresh.isRefreshing = true
        adapter.setLoadMoreView(LoadMoreFooterView())
        adapter.setOnLoadMoreListener(
                object : BaseQuickAdapter.RequestLoadMoreListener{
                    override fun onLoadMoreRequested() {
                        // Advanced before the request, so each load-more asks for the page after
                        // the last one requested.
                        page++
                        loadRollbackList(page)
                    }
                }
                , recycler_view
        )
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(quickAdapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // Each row's data is the task id string itself, so tapping a row runs the same
                // check as typing that id.
                val taskId = adapter.data[position]
                checkBackWards(taskId)
            }
        })
        recycler_view.adapter = adapter
        loadRollbackList(0)
    }

    private fun checkBackWards(taskId: String) {
        showProgressDialog(R.string.in_progress)
        SessionManager.getService().checkBackWards(
                BaseRequest("AppZkCheckRollbackTask",
                        CheckBackWardsRequest(taskId))).subscribe(
                CallbackSubscriber(CheckBackWardsCallback(
                        this, this, this, taskId, this
                )))


    }


    private fun loadRollbackList(pageNo: Int){
        // pageNo is handed to the callback twice, together with this activity in several roles.
        SessionManager.getService().rollBackList(
                BaseRequest("AppZkGetRollbackTaskIdList",
                        HandOverPageRequest(pageNo)
                )).subscribe(
                CallbackSubscriber(RollBackListCallback(
                        this, this, this, pageNo, this, pageNo
                ))
        )
    }


    // Each time the activity returns from the stopped state, the list is reloaded from page 0.
    override fun onRestart() {
        super.onRestart()
        page = 0
        loadRollbackList(page)
    }

}
