/*
 * Merges storage places: the user scans source places one at a time into a list, then scans a
 * target place and submits them all. An Enter key-up in the source field runs local checks and
 * then a server check through MergeCheckObserver. showMergeCheckDialog adds the source to the list
 * only when the user confirms. The target field triggers a server lookup through
 * PlaceQueryObserver. The observers call back into the internal methods here, and submitMerge
 * sends the list with the target text through PlaceMergeObserver. initData must run before any
 * scan, because adapter is lateinit.
 */
package com.sylavik.k3.wms.ui.warehousing.placemerge

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Button

import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.model.BaPlace
import com.sylavik.k3.wms.model.PlaceMergeRequest
import com.sylavik.k3.wms.model.PlaceModel
import com.sylavik.k3.wms.ui.warehouseentry.shelves.enums.PlaceFrozenStaus
import com.sylavik.k3.wms.ui.warehousing.placemerge.adapter.SourcePlaceAdapter
import com.sylavik.k3.wms.view.InputValidator
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.CallbackSubscriber
import com.zhou.framework.util.ToastUtils
import kotlinx.android.synthetic.main.activity_place_merge.*

class ScanPlaceActivity: BaseToolbarActivity(),View.OnKeyListener{

    private lateinit var adapter: SourcePlaceAdapter
    // Source place codes in scan order. The adapter is built over this same list, so adding or
    // removing entries changes both what is shown and what submitMerge sends.
    private val scannedPlaces = ArrayList<String>()

    override fun getLayoutId()= R.layout.activity_place_merge

    override fun initView(savedInstanceState: Bundle?) {
        et_s_container.setOnKeyListener(this)
        et_t_container.setOnKeyListener(this)

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recycler_view.layoutManager = layoutManager
    }

    override fun initData(savedInstanceState: Bundle?) {
        adapter = SourcePlaceAdapter(R.layout.item_container_rv, scannedPlaces)

        // Lets the list rows be dragged or swiped by touch, using the adapter library's callback.
        val swipeCallback = ItemDragAndSwipeCallback(adapter)
        val itemTouchHelper = ItemTouchHelper(swipeCallback)
        itemTouchHelper.attachToRecyclerView(recycler_view)

        adapter.setOnItemChildClickListener { ada, view, position ->
            if (view.id == R.id.delete_iv) {
                // Removes the clicked row from the backing list, then redraws the whole list.
                scannedPlaces.removeAt(position)
                ada.notifyDataSetChanged()
            }
        }
        InputValidator.setOnItemDeleted(adapter){
            ToastUtils.showSuccess(R.string.delete_suc)
        }
        recycler_view.adapter = adapter

        bt_submit.setOnClickListener { submitMerge() }
    }

    // Acts only on Enter at key-up, so the key-down of the same press does nothing. Returns true
    // to consume the event only when a field is empty or the source is a duplicate; otherwise it
    // returns false.
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        when(keyCode){
            KeyEvent.KEYCODE_ENTER ->if(event.action == KeyEvent.ACTION_UP) {
                when (view.id) {
                    R.id.et_s_container-> {//源容器
                        if (TextUtils.isEmpty(et_s_container.text)) {
                            ToastUtils.showError(R.string.source_container_hint)
                            return true
                        }
                        val sourcePlace = et_s_container.text.toString()

                        // Exact string match: with "A1" already scanned, a second "A1" is
                        // rejected, but "a1" or "A1 " is not.
                        if (scannedPlaces.contains(sourcePlace)) {
                            ToastUtils.showError(getString(R.string.merge_place) + sourcePlace + getString(R.string.merge_place_scan))
                            et_s_container.requestFocus()
                            return true
                        }

                        // The server check runs asynchronously, so the place is not added to the
                        // list at this point.
                        checkMergePlace(sourcePlace)
                    }
                    R.id.et_t_container-> { //目标库位
                        if (TextUtils.isEmpty(et_t_container.text)) {
                            ToastUtils.showError(R.string.goal_ware_hint)
                            return true
                        }
                        queryPlace(et_t_container.text.toString())
                    }
                }
            }
        }
        return false
    }

    // Shows the progress dialog before the request; this activity fills every constructor slot of
    // the observer.
    private fun queryPlace(placeCode: String) {
        showProgressDialog(R.string.in_progress)
        val request = BaseRequest<PlaceModel>("AppBaGetPlace")
        request.data = PlaceModel(placeCode)
        SessionManager.getService().checkPlaceId(request).subscribe(CallbackSubscriber(PlaceQueryObserver(this, this,this,this)))
    }

    private fun checkMergePlace(placeCode: String) {
        showProgressDialog(R.string.in_progress)
        val request = BaseRequest<PlaceModel>("AppCheckMergePlace")
        request.data = PlaceModel(placeCode)
        // placeCode is handed to the observer so its reply can refer to the source that was
        // checked.
        SessionManager.getService().placeMergeCheck(request).subscribe(CallbackSubscriber(MergeCheckObserver(this, this,this,placeCode,this)))
    }

    // Lists stockedPlaces in a dialog, reusing the adapter class with a different row layout. OK
    // appends sourcePlace through addData, which also refreshes the main list; Cancel adds
    // nothing. The !! throws if the dialog has no custom view, but the builder sets one.
    internal fun showMergeCheckDialog(sourcePlace: String, stockedPlaces: List<String>) {
        val dialog = MaterialDialog.Builder(mContext)
                .title(R.string.merge_confirm)
                .customView(R.layout.dialog_merge_check,true)
                .positiveText(R.string.abs_ok)
                .negativeText(R.string.abs_cancel)
                .onPositive { _, _->
                    et_s_container.requestFocus()
                    adapter.addData(sourcePlace)
                }
                .build()

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        val rlvMergeCheck = dialog.customView!!.findViewById<RecyclerView>(R.id.rlv_merge_check)
        rlvMergeCheck.layoutManager = layoutManager
        rlvMergeCheck.adapter = SourcePlaceAdapter(R.layout.item_check_merge,stockedPlaces)
        dialog.show()
    }

    internal fun checkPlaceAvailable(it: BaPlace): Boolean {
        if (!it.isPlaceAvailable) {
            ToastUtils.showError(R.string.pacle_cant_use)
            return false
        }

        // Any frozen value other than the All or UP ids passes. Both failures show the same
        // message.
        if (it.placeFrozen == PlaceFrozenStaus.All.id || it.placeFrozen == PlaceFrozenStaus.UP.id) {
            ToastUtils.showError(R.string.pacle_cant_use)
            return false
        }
        return true
    }

    // true clears and focuses the source field; false clears and focuses the target field.
    internal fun resetInput(clearSource: Boolean){
        if(clearSource){
            et_s_container.requestFocus()
            et_s_container.setText("")
        }else{
            et_t_container.requestFocus()
            et_t_container.setText("")
        }
    }

    private fun submitMerge(){
        // Submission needs at least one source place and non-empty target text.
        if(scannedPlaces.isEmpty()) {
            ToastUtils.showError(R.string.s_container_scan)
            return
        }
        if(TextUtils.isEmpty(et_t_container.text)) {
            ToastUtils.showError(R.string.palce_empty_submit)
            return
        }

        showProgressDialog(R.string.in_progress)
        val request = BaseRequest<PlaceMergeRequest>("wmCombinePlaceImpl")
        // The target is read from the text field at submit time, not from the result of
        // queryPlace.
        request.data = PlaceMergeRequest(scannedPlaces,et_t_container.text.toString())
        SessionManager.getService().placeMerge(request).subscribe(CallbackSubscriber(PlaceMergeObserver(this,this,this,this)))
    }

    // Called after a successful submit: it empties the list and both fields and puts focus on the
    // source field for the next scan.
    internal fun resetAll(){
        scannedPlaces.clear()
        adapter.notifyDataSetChanged()
        et_s_container.setText("")
        et_t_container.setText("")
        et_s_container.requestFocus()
    }
}
