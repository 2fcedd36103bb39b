/*
 * Control runs from the enter key on the id field, through validation, to a single server call. A
 * progress dialog covers the call and is dismissed on both success and error. Only success fills
 * the shared store and opens the next screen.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves

import android.os.Bundle
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.CheckPutawayIdInParam
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.CheckPutawayIdOutParam
import com.sylavik.k3.wms.ui.warehouseentry.shelves.page.ChooseContainerActivity
import com.sylavik.k3.wms.ui.warehouseentry.shelves.store.NoPutawayContainerStore
import com.sylavik.k3.wms.view.InputValidator
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import kotlinx.android.synthetic.main.activity_putaway_id_shelve.*

/**
 * 入库上架: scan a putaway id; its pending lines, grouped by container, go to the container
 * chooser through NoPutawayContainerStore.
 */
class PutAwayIdShelveActivity : BaseToolbarActivity() {

    override fun getLayoutId() = R.layout.activity_putaway_id_shelve

    override fun initView(savedInstanceState: Bundle?) {
        InputValidator.setOnEnterListener(et_putaway_id, true) {
            // checkPutawayId receives the value the validator hands on, rather than reading the
            // field again.
            InputValidator.validate(this, et_putaway_id, R.string.putaway_id_hint) { checkPutawayId(it) }
        }
    }

    // Nothing is loaded at start; the screen simply waits for an id to be entered.
    override fun initData(savedInstanceState: Bundle?) {
    }

    private fun checkPutawayId(putawayId: String) {
        showProgressDialog(R.string.in_progress)
        SessionManager.getService().checkPutawayId(BaseRequest("AppRkCheckPutawayId", CheckPutawayIdInParam(putawayId)))
                .subscribe(CallbackSubscriber(object : ApiCallback<CheckPutawayIdOutParam>(this) {
                    override fun onSuccess(data: CheckPutawayIdOutParam) {
                        dismissProgressDialog()
                        // Both store fields are set before jumpActivity is called, so the chooser
                        // finds this id and its containers already in the store when it starts.
                        // The call passes no extras.
                        val store = NoPutawayContainerStore.getInstance()
                        store.putawayId = putawayId
                        // Stored as returned. The list is not checked, so the chooser opens even
                        // when the answer holds no groups.
                        store.noPutawayContainers = data.putawayDetailGroupByContainerIdDtos
                        jumpActivity(this@PutAwayIdShelveActivity, ChooseContainerActivity::class.java)
                    }

                    // super.onError runs first, so the base callback's own error handling still
                    // applies, and then the dialog is closed. The screen stays open so that
                    // another id can be entered.
                    override fun onError(error: ApiError) {
                        super.onError(error)
                        dismissProgressDialog()
                    }
                }))
    }
}
