/*
 * Callback given three DatePickerView instances, plus the first one's text and index and the third
 * one's index.
 */
package com.sylavik.k3.wms.listener;

import com.zhou.framework.widget.spinner.DatePickerView;

public interface OnDatePickedListener {

    void onTextChangeed(DatePickerView pre, String preText, int preTextIndex, DatePickerView cur, DatePickerView next, int nextTextIndex);
}
