/*
 * Loads the warehouses from AppUserGetHouseList and lists them by name; tapping one sends
 * AppUserSetLoginHouse with the stored token, and only on success are the house and the server's
 * answer saved and the screen closed.
 */
package com.sylavik.k3.wms.ui.setting

import android.os.Bundle
import android.widget.ArrayAdapter
import com.sylavik.k3.wms.api.SessionManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.model.HouseModel
import com.sylavik.k3.wms.model.SettingHouseRequsest
import com.sylavik.k3.wms.model.SettingHouseResponse
import com.sylavik.k3.wms.util.SharedPrefs
import com.sylavik.k3.wms.util.UserUtils
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiCallback
import com.zhou.framework.net.ApiError
import com.zhou.framework.net.CallbackSubscriber
import kotlinx.android.synthetic.main.activity_switch_house.*

/**
 * Lists the warehouses the user may work in; the one tapped is set on the server and stored, as
 * MainActivity does at login, and the screen closes.
 */
class SwitchHouseActivity : BaseToolbarActivity() {

    override fun getLayoutId() = R.layout.activity_switch_house

    override fun initView(savedInstanceState: Bundle?) {
    }

    // The list is fetched as soon as the screen opens, with a progress dialog until either
    // callback closes it.
    override fun initData(savedInstanceState: Bundle?) {
        showProgressDialog(R.string.in_progress)
        SessionManager.getService().getHouseList(BaseRequest("AppUserGetHouseList"))
                .subscribe(CallbackSubscriber(object : ApiCallback<List<HouseModel>>(this) {
                    override fun onSuccess(houses: List<HouseModel>) {
                        dismissProgressDialog()
                        showHouses(houses)
                    }

                    override fun onError(error: ApiError) {
                        super.onError(error)
                        dismissProgressDialog()
                    }
                }))
    }

    private fun showHouses(houses: List<HouseModel>) {
        // Only names are shown, but map keeps the order, so row position equals the index in
        // houses.
        lv_house.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, houses.map { it.houseName })
        // The clicked position picks the HouseModel at the same index, e.g. row 0 sets houses[0].
        lv_house.setOnItemClickListener { _, _, position, _ -> setLoginHouse(houses[position]) }
    }

    private fun setLoginHouse(house: HouseModel) {
        showProgressDialog(R.string.in_progress)
        val request = SettingHouseRequsest()
        request.setHouseId(house.houseId)
        // The session token comes from SharedPrefs under "User_token"; if none is stored, an empty
        // string is sent.
        request.setToken(SharedPrefs.getInstance().getString("User_token", ""))
        SessionManager.getService().setLoginHouse(BaseRequest("AppUserSetLoginHouse", request))
                .subscribe(CallbackSubscriber(object : ApiCallback<SettingHouseResponse>(this) {
                    override fun onSuccess(response: SettingHouseResponse) {
                        dismissProgressDialog()
                        // The tapped house is saved before the server's answer, and both happen
                        // only on success, so a failed call leaves the stored warehouse unchanged.
                        UserUtils.saveHouse(house)
                        UserUtils.saveHouseResponse(response)
                        // Closing the screen returns the user to the previous screen with the new
                        // warehouse stored.
                        finish()
                    }

                    override fun onError(error: ApiError) {
                        super.onError(error)
                        dismissProgressDialog()
                    }
                }))
    }
}
