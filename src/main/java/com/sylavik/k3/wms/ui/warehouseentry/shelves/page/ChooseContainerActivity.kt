/*
 * Lists the containers of one putaway that still wait to be shelved and sends the tapped one on to
 * confirmation. The list first comes from NoPutawayContainerStore, where an earlier screen left
 * it. choose puts the container and a full-confirm request from confirmAllRequest into that same
 * store before it opens ShelveConfirm2Activity, so that screen reads them from the store. load
 * asks the server again for the store's putaway id and writes the reply both to the store and to
 * the adapter, so the two stay alike.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves.page

import android.content.Intent
import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.CheckPutawayIdInParam
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.CheckPutawayIdOutParam
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.NoPutawayContainer
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.PutawayContainerDto
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.PutawayDetailQueryDto
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.ShelvesSubmitRequest
import com.sylavik.k3.wms.ui.warehouseentry.shelves.store.NoPutawayContainerStore
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import kotlinx.android.synthetic.main.activity_choose_container.*
import java.math.BigDecimal

/**
 * The containers of the putaway still to be shelved. The one chosen is confirmed on
 * ShelveConfirm2Activity; the list is loaded again when that comes back done (RESULT_OK) or
 * sends the user back here.
 */
class ChooseContainerActivity : BaseToolbarActivity() {

    /**
     * The adapter is created with the activity and filled later by initData or load; its rows are
     * whole NoPutawayContainer objects, so a tap can hand the full container to choose.
     */
    private val adapter = ContainerAdapter()

    override fun getLayoutId() = R.layout.activity_choose_container

    override fun initView(savedInstanceState: Bundle?) {
        rv_container.adapter = adapter
        // The position indexes adapter.data, the list the rows were bound from, so the tapped row
        // and the chosen container match.
        adapter.setOnItemClickListener { _, _, position -> choose(adapter.data[position]) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // No server call is made here: the list is whatever an earlier screen left in the store,
        // shown as given.
        adapter.setNewData(NoPutawayContainerStore.getInstance().noPutawayContainers)
    }

    /**
     * Both store fields are written before the confirm screen starts, because that screen reads
     * the container and its request from the store and not from the intent.
     */
    private fun choose(container: NoPutawayContainer) {
        val store = NoPutawayContainerStore.getInstance()
        store.noPutawayContainer = container
        store.submitRequest = confirmAllRequest(container.putawayDetailQueryDtos)
        startActivityForResult(Intent(this, ShelveConfirm2Activity::class.java), REQUEST_SHELVE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a finished confirmation on this request code refreshes the list; a cancelled one
        // leaves it as it was.
        if (requestCode == REQUEST_SHELVE && resultCode == RESULT_OK) {
            load()
        }
    }

    /**
     * A new intent that reaches this running activity also reloads, so the list shows what the
     * server holds now.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        load()
    }

    /**
     * The store's putawayId must already be set. The progress dialog is closed on success and on
     * error alike.
     */
    private fun load() {
        showProgressDialog(R.string.in_progress)
        val putawayId = NoPutawayContainerStore.getInstance().putawayId
        SessionManager.getService().checkPutawayId(BaseRequest("AppRkCheckPutawayId", CheckPutawayIdInParam(putawayId)))
                .subscribe(CallbackSubscriber(object : ApiCallback<CheckPutawayIdOutParam>(this) {
                    override fun onSuccess(data: CheckPutawayIdOutParam) {
                        dismissProgressDialog()
                        NoPutawayContainerStore.getInstance().noPutawayContainers = data.putawayDetailGroupByContainerIdDtos
                        adapter.setNewData(data.putawayDetailGroupByContainerIdDtos)
                    }

                    override fun onError(error: ApiError) {
                        super.onError(error)
                        dismissProgressDialog()
                    }
                }))
    }

    /**
     * Binds the container id, place id and quantity. toPlainString keeps the quantity out of
     * exponent form, so 1E+2 shows as 100.
     */
    private class ContainerAdapter : BaseQuickAdapter<NoPutawayContainer, BaseViewHolder>(R.layout.item_shelves_container, null) {
        override fun convert(helper: BaseViewHolder, item: NoPutawayContainer) {
            helper.setText(R.id.tv_container_id, item.containerId)
                    .setText(R.id.tv_place_id, item.placeId)
                    .setText(R.id.tv_qty, item.qty.toPlainString())
        }
    }

    companion object {
        private const val REQUEST_SHELVE = 1
    }
}

/** A request that confirms every given line of a putaway in full. */
fun confirmAllRequest(lines: List<PutawayDetailQueryDto>): ShelvesSubmitRequest {
    // The list needs at least one line, because the request's putaway id is taken from lines[0].
    val request = ShelvesSubmitRequest()
    request.putawayId = lines[0].putawayId
    request.containerList = lines.map {
        val line = PutawayContainerDto()
        line.id = it.id
        line.item = it.item
        // Each line is marked confirmed with its whole quantity and nothing left waiting: a line
        // of qty 12 goes out with qty 12 and waitConfirmQty 0.
        line.doConfirm = 1
        line.qty = it.qty
        line.waitConfirmQty = BigDecimal.ZERO
        line.putawayId = it.putawayId
        line.containerId = it.containerId
        line.placeId = it.placeId
        line.realPlaceId = it.realPlaceId
        line.realContainerId = it.realContainerId
        line
    }
    return request
}
