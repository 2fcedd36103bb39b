/*
 * Builds the home grid from a JSON list of Menu entries passed in the fragment arguments. It shows
 * them three per row in a RecyclerView whose items can be dragged, and starts each tapped entry's
 * menuId as an intent action. All setup happens in initData; initView is empty.
 */
package com.sylavik.k3.wms.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sylavik.k3.wms.beteng.test.R
import com.sylavik.k3.wms.dbentity.Menu
import com.sylavik.k3.wms.ui.home.adapter.HomeAdapter
import com.zhou.framework.baseui.BaseFragment
import com.zhou.framework.util.ToastUtils
import kotlinx.android.synthetic.main.fragment_home.*

class HomeFragment : BaseFragment() {
    override fun getLayoutId() = R.layout.fragment_home

    override fun initView(view: View, bundle: Bundle?) {

    }


    override fun initData(bundle: Bundle?) {
        // arguments!! throws when the fragment was created without an arguments bundle.
        var menuJson = arguments!!.getString("MENU")
        // The anonymous TypeToken subclass keeps the ArrayList<Menu> type at runtime, so Gson
        // builds Menu objects.
        val menus = Gson().fromJson<ArrayList<Menu>>(menuJson, object : TypeToken<ArrayList<Menu>>() {

        }.type)


        val gridLayoutManager = GridLayoutManager(activity, 3)
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        rvl_menu.layoutManager = gridLayoutManager
        val menuAdapter = HomeAdapter(R.layout.item2_home, menus)
        // The callback and ItemTouchHelper are attached to the list and then passed to the adapter
        // by enableDragItem, so items can be dragged to reorder.
        val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(menuAdapter)
        val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
        itemTouchHelper.attachToRecyclerView(rvl_menu)
        menuAdapter.enableDragItem(itemTouchHelper)

        rvl_menu.adapter = menuAdapter
        menuAdapter.setOnItemClickListener { _, _, position ->
            launchMenu(menus[position])

        }
    }

    // Menu ids are intent actions; unknown ones land in the catch
    private fun launchMenu(menu: Menu) {
        val intent = Intent()
        intent.action = menu.menuId
        try {
            startActivity(intent)
        } catch (e: Exception) {
            // Any exception from startActivity ends here, and the user only sees the coding info
            // toast.
            ToastUtils.showInfo(R.string.coding)
        }
    }

}
