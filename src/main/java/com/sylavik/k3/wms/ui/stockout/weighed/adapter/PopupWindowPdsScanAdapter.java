/*
 * Shows candidate storage lines in a popup and lets the user type how much of each to allot,
 * keeping each item's remaining quantity in allotMap in step with the typed values. allotMap,
 * keyed by item code, holds what is still unallotted for that item across all its rows, and each
 * bean's allot holds that row's own share. Every accepted edit moves quantity between the two, so
 * their sum per item stays fixed. The caller reads the results back through getItems and
 * getAllotMap, which return the very objects it passed in.
 */
package com.sylavik.k3.wms.ui.stockout.weighed.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.model.PhysicalDeliveryScanResponse;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.zhou.framework.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 实物拣配--寻匹排查 的弹窗适配器
 */
public class PopupWindowPdsScanAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PhysicalDeliveryScanResponse.TextStorageBean> items;
    /**
     * Remaining unallotted quantity per item code, shared by every row with that code; it needs an
     * entry for each item in items before any row is bound.
     */
    private HashMap<String, Integer> allotMap;

    public PopupWindowPdsScanAdapter(Context context, List<PhysicalDeliveryScanResponse.TextStorageBean> items, HashMap<String, Integer> allotMap) {
        this.context = context;
        this.items = items;
        this.allotMap = allotMap;
    }

    @Override
    public ScanItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScanItemHolder(LayoutInflater.from(context).inflate(R.layout.item_pw_pds_scan, parent, false));
    }

    /**
     * The not-entered figure is the item's remaining quantity from allotMap, the same on every row
     * with that item code. It is refreshed only when the row is bound again, not while the user
     * types.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ScanItemHolder) holder).itemText.setText(items.get(position).getItem());
        ((ScanItemHolder) holder).boxText.setText(items.get(position).getBatch2());
        ((ScanItemHolder) holder).bomText.setText(items.get(position).getBatch3());
        ((ScanItemHolder) holder).snText.setText(items.get(position).getBatch6());
        ((ScanItemHolder) holder).aqtyText.setText(items.get(position).getAqty() + "");
        ((ScanItemHolder) holder).noEntryText.setText(allotMap.get(items.get(position).getItem()).intValue() + "");
        // The watcher of the row's earlier position goes first, so neither setText nor an edit
        // reaches that position's item.
        ((ScanItemHolder) holder).allotInput.removeTextChangedListener(((ScanItemHolder) holder).allotWatcher);
        ((ScanItemHolder) holder).allotInput.setText(items.get(position).getAllot() + "");
        ((ScanItemHolder) holder).allotWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // position is captured at bind time, so the edit applies to the bean bound to this
                // row.
                PhysicalDeliveryScanResponse.TextStorageBean bean = items.get(position);
                // An empty field returns the row's share to the pool; for example, remaining 5
                // with allot 3 gives remaining 8 and allot 0.
                if (s.length() < 1) {
                    allotMap.put(bean.getItem(), allotMap.get(bean.getItem()) + bean.getAllot());
                    bean.setAllot(0);
                    return;
                }

                int v = Integer.parseInt(s.toString().trim());

                // A value is accepted only if it fits in the pool plus this row's own share, and
                // in the row's available quantity. For example, remaining 2, allot 3 and aqty 4
                // accepts up to 4 but not 5. A rejected value stays in the field while the bean
                // and the map keep their old numbers.
                if (v > allotMap.get(bean.getItem()) + bean.getAllot() || v > bean.getAqty()) {
                    ToastUtils.showError("分配值不可大于可用库存与拣货数量！");
                    return;
                }

                // Moves the difference between the old and the new share; with remaining 2, allot
                // 3 and v 4, remaining becomes 1 and allot becomes 4.
                allotMap.put(bean.getItem(), allotMap.get(bean.getItem()) + bean.getAllot() - v);
                bean.setAllot(v);
            }
        };
        ((ScanItemHolder) holder).allotInput.addTextChangedListener(((ScanItemHolder) holder).allotWatcher);
    }

    class ScanItemHolder extends RecyclerView.ViewHolder {
        private TextView itemText;
        private TextView boxText;
        private TextView bomText;
        private TextView snText;
        private TextView aqtyText;
        private TextView noEntryText;
        private NoAutoPopInputMethodEditText allotInput;
        private TextWatcher allotWatcher;

        public ScanItemHolder(View itemView) {
            super(itemView);
            itemText = (TextView) itemView.findViewById(R.id.item_pw_pds_scan_item);
            boxText = (TextView) itemView.findViewById(R.id.item_pw_pds_scan_box);
            bomText = (TextView) itemView.findViewById(R.id.item_pw_pds_scan_BOM);
            snText = (TextView) itemView.findViewById(R.id.item_pw_pds_scan_SN);
            aqtyText = (TextView) itemView.findViewById(R.id.item_pw_pds_scan_aqty);
            noEntryText = (TextView) itemView.findViewById(R.id.item_pw_pds_scan_noEntry);
            allotInput = (NoAutoPopInputMethodEditText) itemView.findViewById(R.id.item_pw_pds_scan_allot);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public HashMap<String, Integer> getAllotMap() {
        return allotMap;
    }

    public List<PhysicalDeliveryScanResponse.TextStorageBean> getItems() {
        return items;
    }
}
