/*
 * Shows stocktaking task numbers one page at a time and lets the user check a number before moving
 * on to StockTaking2Activity. The number can be typed into pd_num_et or tapped in the list.
 * loadTasks asks the "AppGetIoTaskForApp" service for page offset with 20 rows, and the shared
 * offset and hasMore fields drive the adapter's load-more footer. checkPdNum sends the chosen
 * number to "AppZkIoCheckTaskid", and the reply goes to successHandler or failHandler. onRestart
 * resets all list and paging state and reloads page 1.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.page

import android.os.Bundle
import android.view.View
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.api.ApiClient
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.model.StockTakingNumRequest
import com.sylavik.k3.wms.model.StockTakingNumResponse
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.ui.warehousing.stocktaking.adapter.StockTakingNumAdapter
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.CheckPdNumRequest
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.CheckPdNumResponse
import com.sylavik.k3.wms.view.InputValidator
import com.sylavik.k3.wms.view.LoadMoreFooterView
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import com.zhou.framework.util.ToastUtils
import kotlinx.android.synthetic.main.activity_scan_pd_num.*

class StockTakingScanNumActivity: BaseToolbarActivity() {
    private var adapter: StockTakingNumAdapter? = null
    // Backing list given to the adapter in initData; page 1 rows are appended here directly, while
    // later pages go through adapter.addData.
    private val tasks = ArrayList<String>()
    // Starts at 1, is raised before each load-more and is lowered again when that further page
    // fails.
    private var offset = 1  // 当前页码
    private var hasMore = true // 后台是否还有数据

    //  校验成功的回调
    private var successHandler: (CheckPdNumResponse) -> Unit = { result ->
        dismissProgressDialog()
        if (result.wmIoTask != null) {
            // Reached only when the reply carries wmIoTask; otherwise the dialog closes and the
            // screen stays as it is.
            ToastUtils.showLong(resources.getString(R.string.pd_task_num_can_use))
            val bundle = Bundle()
            // The next screen gets the task id from the server reply rather than the typed text,
            // plus the whole reply as a Serializable.
            bundle.putString("pdNum", result.wmIoTask.iotaskid)
            bundle.putSerializable("checkPdNumResponse", result)
            jumpActivity(this, StockTaking2Activity::class.java, bundle)
        }
    }

    //  校验失败
    private var failHandler: (ApiError) -> Unit = {
        dismissProgressDialog()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_pd_num
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The Enter key and sure_btn both pass pd_num_et through InputValidator.validate, whose
        // callback hands the text to checkPdNum.
        InputValidator.setOnEnterListener(pd_num_et, true) {
            InputValidator.validate(this,pd_num_et ,R.string. pd_task_num_hint ){checkPdNum(it)}
        }

        sure_btn.setOnClickListener(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        adapter = StockTakingNumAdapter(tasks) // 当前页面的集合

        rv.adapter = adapter

        //  加载更多
        adapter!!.setLoadMoreView(LoadMoreFooterView())

        //  监听加载更多的事件
        adapter!!.setOnLoadMoreListener({ // 回调
            // Example: after a full first page of 20 rows, this moves offset to 2, and loadTasks
            // then requests page 2 with limit 20.
            offset += 1
            if (hasMore) {
                loadTasks()
            }
        }, rv)

        // 点击条目
        adapter!!.setOnItemClickListener(){_, _,position ->
            val pdNum = adapter!!.data[position]
            // A tapped row goes through the same server check as a typed number.
            checkPdNum(pdNum)
        }
        //  数据不满一页时关闭加载更多
        adapter!!.disableLoadMoreIfNotFullPage()

        // The first load runs with offset 1, so onSuccess takes the branch that fills tasks
        // directly.
        loadTasks()
    }

    private fun loadTasks() {
        showProgressDialog(resources.getString(R.string.in_progress))

        val numRequest = StockTakingNumRequest() // 模型 里面封装数据 页号和页数
        numRequest.offset = offset
        // This page size must match the 20 in updateLoadMoreState, which treats any shorter page
        // as the last one.
        numRequest.limit = 20

        // 外面一层 封装 接口名称和模型结婚封装
        val request = BaseRequest<StockTakingNumRequest>("AppGetIoTaskForApp")

        request.data = numRequest

        // Both callbacks below dismiss the progress dialog shown at the start of this method.
        SessionManager.getService().getIoTasks(request).subscribe(CallbackSubscriber(object :
                ApiCallback<StockTakingNumResponse>() {
            override fun onSuccess(data: StockTakingNumResponse) {
                dismissProgressDialog()

                // An empty or missing page shows a toast and ends loading more; the list is left
                // unchanged.
                if (data.tasklist == null || data.tasklist.isEmpty()) {
                    ToastUtils.showShort(R.string.no_data)
                    hasMore = false
                    adapter!!.loadMoreEnd()
                    return
                }

                // Page 1 fills the backing list and refreshes the whole adapter; later pages
                // append their rows through addData.
                if (offset == 1) {
                    tasks.addAll(data.tasklist!! )
                    adapter!!.notifyDataSetChanged()
                    //  是否还有更多数据
                    updateLoadMoreState(data.tasklist!!)
                } else {
                    //  加载更多
                    adapter!!.addData(data.tasklist!!)

                    updateLoadMoreState(data.tasklist!!)
                }
            }

            override fun onError(e: ApiError) {
                dismissProgressDialog()
                ToastUtils.showShort(e.message)
                super.onError(e)
                // A failed further page is asked for again on the next load-more.
                if (offset > 1) {
                    offset -= 1
                    adapter!!.loadMoreFail()
                }
            }
        }))
    }

    // Example: a page of 20 rows keeps the load-more footer active, while a page of 7 rows sets
    // hasMore to false and shows the end footer.
    private fun updateLoadMoreState(data: List<String>) {
        if (data.size < 20) {
            hasMore = false
            adapter!!.loadMoreEnd()
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    private fun checkPdNum(pdNum: String) {
        showProgressDialog(resources.getString(R.string.in_progress))

        val checkRequest = CheckPdNumRequest()
        checkRequest.iotaskid = pdNum

        val request = BaseRequest<CheckPdNumRequest>("AppZkIoCheckTaskid")
        request.data = checkRequest

        // Replies reach successHandler and failHandler through ApiClient.CheckPdNumCallback.
        SessionManager.getService().checkTaskId(request).subscribe(CallbackSubscriber(ApiClient.CheckPdNumCallback(successHandler,
                failHandler, this, this)))
    }

    // On return to this screen, the input is cleared, the list is emptied and paging is reset
    // before page 1 is loaded again.
    override fun onRestart() {
        super.onRestart()
        pd_num_et.text = null
        tasks.clear()
        adapter!!.notifyDataSetChanged()
        offset = 1
        hasMore = true
        loadTasks()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Only sure_btn is handled here; clicks on other views get only the base class handling.
        if (v!!.id == R.id.sure_btn) {
            InputValidator.validate(this,pd_num_et ,R.string. pd_task_num_hint ){checkPdNum(it)
            }
        }
    }
}
