package com.sylavik.k3.wms.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.sylavik.k3.wms.util.DialogUtils
import com.zhou.framework.util.ToastUtils

/**
 * The input rules the scan screens share: a scan ends with Enter, an empty scan is refused with a
 * message, a swiped row is deleted.
 */
object InputValidator {

    /** Runs action when Enter ends the input; with selectAll the text is then selected, so the next scan replaces it. */
    @JvmStatic
    @JvmOverloads
    fun setOnEnterListener(editText: EditText, selectAll: Boolean = false, action: () -> Unit) {
        editText.setOnKeyListener { _, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_ENTER) return@setOnKeyListener false
            if (event.action == KeyEvent.ACTION_UP) {
                action()
                if (selectAll) editText.selectAll()
            }
            true
        }
    }

    /** Hands the trimmed text to action and answers true; an empty field shows messageRes and answers false. */
    @JvmStatic
    fun validate(context: Context, editText: EditText, messageRes: Int, action: (String) -> Unit): Boolean {
        val text = textOf(editText)
        if (text.isEmpty()) {
            ToastUtils.showError(context.getString(messageRes))
            return false
        }
        action(text)
        return true
    }

    /** Answers true when the field is empty, and then shows messageRes, where given. */
    @JvmStatic
    @JvmOverloads
    fun isEmpty(editText: EditText, messageRes: Int = 0): Boolean {
        val empty = textOf(editText).isEmpty()
        if (empty && messageRes != 0) ToastUtils.showError(messageRes)
        return empty
    }

    /** Hands the field's text to action after every change. */
    @JvmStatic
    fun bindTextWatcher(editText: EditText, action: (String) -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) = action(s.toString())

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    @JvmStatic
    fun textOf(editText: EditText): String = editText.text.toString().trim()

    @JvmStatic
    fun isEmpty(adapter: BaseQuickAdapter<*, *>): Boolean = adapter.data.isEmpty()

    /** Lets a row be swiped away; the adapter removes it, then onDeleted runs. */
    @JvmStatic
    fun setOnItemDeleted(adapter: BaseItemDraggableAdapter<*, *>, onDeleted: () -> Unit) {
        adapter.enableSwipeItem()
        adapter.setOnItemSwipeListener(object : OnItemSwipeListener {
            override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {}

            override fun clearView(viewHolder: RecyclerView.ViewHolder, pos: Int) {}

            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, pos: Int) = onDeleted()

            override fun onItemSwipeMoving(canvas: android.graphics.Canvas, viewHolder: RecyclerView.ViewHolder,
                                           dX: Float, dY: Float, isCurrentlyActive: Boolean) {}
        })
    }

    /** Shows the items in the spinner, each by its toString. */
    @JvmStatic
    fun fillSpinner(spinner: Spinner, items: List<*>) {
        val adapter = ArrayAdapter(spinner.context, android.R.layout.simple_spinner_item, items)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
    }

    /** Fills the spinner with the server's scan types (enum scan_pn_type1). */
    @JvmStatic
    fun initScanTypeSpinner(activity: Activity, spinner: Spinner) {
        DialogUtils.loadSpinner(activity, spinner, "scan_pn_type1", null)
    }

    /**
     * Starts the RFID reader (the screen answering RFID_READ) for request 10001, with extras if
     * any; it answers result 10002 with extra "tagString", the tags read joined by ';'.
     */
    @JvmStatic
    fun startRfidScan(activity: Activity, extras: Bundle?) {
        activity.startActivityForResult(Intent(RFID_READ).putExtras(extras ?: Bundle()), 10001)
    }

    const val RFID_READ = "com.sylavik.k3.wms.beteng.test.RFID_READ"
    /** Runs action when the list is pulled down; action's load ends the refresh. */
    @JvmStatic
    fun bindRefresh(swipeRefreshLayout: SwipeRefreshLayout, action: () -> Unit) {
        swipeRefreshLayout.setOnRefreshListener { action() }
    }
}
