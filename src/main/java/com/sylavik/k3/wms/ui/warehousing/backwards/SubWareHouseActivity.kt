/*
 * Lets the user pick the target warehouse and storage area for a rollback task whose check result
 * is already held in CheckBackWardsHolder. fillDetails shows the task id and customer name from
 * that result and fills both spinners. The detail button passes only the task id string to
 * PickedDetailActivity. The confirm button builds a RollbackTaskDetailRequest with the task id,
 * room id and area id, and passes it to PickingActivity. Both buttons use the same bundle key.
 */
package com.sylavik.k3.wms.ui.warehousing.backwards

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.BaArea
import com.sylavik.k3.wms.model.BaRoom
import com.sylavik.k3.wms.model.RollbackTaskDetailRequest
import com.sylavik.k3.wms.ui.warehousing.backwards.data.CheckBackWardsHolder
import com.sylavik.k3.wms.view.InputValidator
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.util.ToastUtils
import kotlinx.android.synthetic.main.activity_sub_were_house.*

class SubWareHouseActivity: BaseToolbarActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_sub_were_house
    }

    override fun initView(savedInstanceState: Bundle?) {

        bt_pick_detail.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val bundle = Bundle()
                val taskId = tv_mission_id.text.toString()
                // Under this key the value is a plain String, while submit stores a serialized
                // request under the same key.
                bundle.putString("RollbackTaskDetailRequest", taskId)
                jumpActivity(this@SubWareHouseActivity, PickedDetailActivity::class.java, bundle)
            }
        })

        bt_sure.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                submit()
            }
        })

    }

    private fun submit() {
        val request = RollbackTaskDetailRequest()
        val taskIdTv = tv_mission_id
        // An empty task id stops the submit before either spinner is read.
        if(TextUtils.isEmpty(taskIdTv.text)){
            ToastUtils.showError(R.string.rollback_id_empty)
            return
        }
        request.taskId = taskIdTv.text.toString()

        try{
            // selectedItem is null when the spinner was never filled, and the cast then throws.
            // The catch turns that into an error toast and stops the submit.
            request.roomId = (sp_sub_house.selectedItem as BaRoom).roomId
        }catch (e: Exception){
            ToastUtils.showError(R.string.ba_room_empty)
            return
        }

        try{
            request.areaId = (sp_area.selectedItem as BaArea).areaId
        }catch (e: Exception){
            ToastUtils.showError(R.string.ba_area_empty)
            return
        }

        val bundle = Bundle()
        // The whole request travels to the next screen as a Serializable.
        bundle.putSerializable("RollbackTaskDetailRequest", request)
        jumpActivity(this@SubWareHouseActivity, PickingActivity::class.java, bundle)

    }

    override fun initData(savedInstanceState: Bundle?) {
        fillDetails()
    }

    private fun fillDetails(){
        // This screen sends no request itself and reads the stored response directly, so the
        // holder must be filled before this screen opens.
        val checkBackWardsResponse = CheckBackWardsHolder.getInstance().response
        val rollback = checkBackWardsResponse.wmPoRollback
        tv_mission_id.text = rollback.taskId

        factory_name_tv.text = rollback.custName

        val roomList = checkBackWardsResponse.baRoomList
        // A null or empty list only shows an error and leaves the spinner empty; submit then fails
        // at the matching cast.
        if(roomList == null || roomList.isEmpty()){
            ToastUtils.showError(getString(R.string.area_room_empty1))
        }else{
            //目标仓库
            InputValidator.fillSpinner(sp_sub_house, roomList)
        }

        //目标库区
        val areaList = checkBackWardsResponse.baAreaList
        if(areaList == null || areaList.isEmpty()){
            ToastUtils.showError(getString(R.string.area_room_empty2))
        }else{
            InputValidator.fillSpinner(sp_area, areaList)
        }
    }

}
