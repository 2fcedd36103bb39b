/*
 * Shows batch property rows whose value fields write back into the row objects. Each bind puts the
 * row's value in its field and attaches a watcher that stores every edit in that row, so the
 * adapter's data holds what was typed. setEditable switches every field at once by rebinding all
 * rows.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.BaStorageBatchPropertyDetailDto;

import java.util.List;

/**
 * A material's batch properties, a row each: the property and its value, which can be typed
 * while the list is editable.
 */
public class MatePropertyAdapter extends BaseQuickAdapter<BaStorageBatchPropertyDetailDto, BaseViewHolder> {

    /**
     * False by default, so values are read-only until setEditable(true) is called.
     */
    private boolean editable;

    public MatePropertyAdapter(List<BaStorageBatchPropertyDetailDto> data) {
        super(R.layout.item_mate_property, data);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final BaStorageBatchPropertyDetailDto item) {
        helper.setText(R.id.tv_property, item.getProperty());
        EditText value = helper.getView(R.id.et_value);
        // Views are reused across rows, so the previous watcher is kept in the view's tag and
        // removed first. Without this, typing would also write into the row the view showed
        // before.
        TextWatcher old = (TextWatcher) value.getTag();
        if (old != null) {
            value.removeTextChangedListener(old);
        }
        // The value is set before the new watcher is attached, so filling the field does not write
        // back into the row.
        value.setText(item.getDefaultValue());
        value.setEnabled(editable);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setDefaultValue(s.toString());
            }
        };
        value.addTextChangedListener(watcher);
        value.setTag(watcher);
    }
}
