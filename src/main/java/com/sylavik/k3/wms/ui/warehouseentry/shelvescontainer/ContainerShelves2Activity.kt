/*
 * Shows the pallets that wait for container shelving and opens a confirmation screen in one of two
 * ways. A tapped row is passed in the intent bundle to ShelveContainerConfirmActivity. A scanned
 * id is sent to the server, and the first container in the reply is put into
 * NoPutawayContainerStore with a full-confirm request before ShelveContainerConfirm2Activity
 * starts. Both screens use the same request code, so either one returning RESULT_OK updates the
 * row whose id matches the store's container.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelvescontainer

import android.content.Intent
import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.NoPutawayContainer2
import com.sylavik.k3.wms.ui.warehouseentry.shelves.page.confirmAllRequest
import com.sylavik.k3.wms.ui.warehouseentry.shelves.store.NoPutawayContainerStore
import com.sylavik.k3.wms.view.InputValidator
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import kotlinx.android.synthetic.main.activity_container_shelves2.*

/**
 * 容器上架, the pallet list: the containers waiting to be shelved. A tapped one is confirmed on
 * ShelveContainerConfirmActivity (its id, total and lines); a scanned one on
 * ShelveContainerConfirm2Activity, through the shelving store. A container that comes back with
 * lines left (RESULT_OK) shows what is left; the list is loaded again when a confirm screen sends
 * the user back here.
 */
class ContainerShelves2Activity : BaseToolbarActivity() {

    private val adapter = ContainerAdapter()

    override fun getLayoutId() = R.layout.activity_container_shelves2

    override fun initView(savedInstanceState: Bundle?) {
        rv_container.adapter = adapter
        // The tapped container travels serialized under "shelves_data" and its id under
        // "shelves_c_id". Nothing is written to the store on this path.
        adapter.setOnItemClickListener { _, _, position ->
            val container = adapter.data[position]
            val bundle = Bundle()
            bundle.putSerializable("shelves_data", container)
            bundle.putString("shelves_c_id", container.containerId)
            startActivityForResult(Intent(this, ShelveContainerConfirmActivity::class.java).putExtras(bundle), REQUEST_SHELVE)
        }
        // When enter is pressed in the container field, the value InputValidator.validate passes
        // on goes to load, which opens that container's confirmation instead of refreshing the
        // list.
        InputValidator.setOnEnterListener(et_container_id, true) {
            InputValidator.validate(this, et_container_id, R.string.sj_container_hint) { load(it) }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A null id asks the server for every waiting container.
        load(null)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        load(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. The store's container replaces the listed row that has the
        // same id, for example the row of container C1 gets C1's remaining lines and quantity. If
        // no row has that id, the list is left unchanged.
        if (requestCode == REQUEST_SHELVE && resultCode == RESULT_OK) {
            val left = NoPutawayContainerStore.getInstance().noPutawayContainer2
            val position = adapter.data.indexOfFirst { it.containerId == left.containerId }
            if (position >= 0) {
                adapter.data[position] = left
                adapter.notifyItemChanged(position)
            }
        }
    }

    /** Loads the waiting containers; with a scanned container id, opens that one's confirmation. */
    private fun load(containerId: String?) {
        showProgressDialog(R.string.in_progress)
        val query = NoPutawayContainer2()
        // A null containerId leaves the query empty, which returns the whole list; a set id
        // narrows the reply to that container.
        query.containerId = containerId
        SessionManager.getService().getNoPutawayContainers(BaseRequest("AppRkGetNoPutawayContainer", query))
                .subscribe(CallbackSubscriber(object : ApiCallback<List<NoPutawayContainer2>>(this) {
                    override fun onSuccess(data: List<NoPutawayContainer2>) {
                        dismissProgressDialog()
                        if (containerId == null) {
                            // toMutableList gives the adapter its own copy of the reply, and
                            // onActivityResult later replaces rows in that copy.
                            adapter.setNewData(data.toMutableList())
                            return
                        }
                        // With a scanned id, the reply must hold at least one container, because
                        // data[0] is taken. The store is filled before the confirm screen starts,
                        // since that screen reads from it.
                        val store = NoPutawayContainerStore.getInstance()
                        store.noPutawayContainer2 = data[0]
                        store.submitRequest = confirmAllRequest(data[0].putawayItemDtos)
                        startActivityForResult(Intent(this@ContainerShelves2Activity, ShelveContainerConfirm2Activity::class.java), REQUEST_SHELVE)
                    }

                    override fun onError(error: ApiError) {
                        super.onError(error)
                        dismissProgressDialog()
                    }
                }))
    }

    // Binds the container id, place id and quantity. toPlainString shows 1E+2 as 100.
    private class ContainerAdapter : BaseQuickAdapter<NoPutawayContainer2, BaseViewHolder>(R.layout.item_shelves_container, null) {
        override fun convert(helper: BaseViewHolder, item: NoPutawayContainer2) {
            helper.setText(R.id.tv_container_id, item.containerId)
                    .setText(R.id.tv_place_id, item.placeId)
                    .setText(R.id.tv_qty, item.qty.toPlainString())
        }
    }

    companion object {
        private const val REQUEST_SHELVE = 1
    }
}
