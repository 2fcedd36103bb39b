/*
 * Lists MaterialDto entries in a ListView. Each row shows the customer name in the factory-name
 * field, the material ID and name, the PN type description, and the formatted transfer ratio in
 * the modulus field. Rows are recycled through a MaterielPnViewHolder kept in each view's tag, so
 * lookups happen only at first inflation and every bind rewrites all fields. After binding,
 * applyItemBackground, inherited from SelectableAdapter, is given the row's position and view.
 */
package com.sylavik.k3.wms.ui.warehouseentry.count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylavik.k3.wms.base.SelectableAdapter;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto;
import com.sylavik.k3.wms.util.DecimalFormatUtil;

import java.util.List;

public class MaterielPnAdapter extends SelectableAdapter {
    private LayoutInflater inflater;
    private List<MaterialDto> items;
    private Context context;

    public MaterielPnAdapter(Context context, List<MaterialDto> itemList) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // The list is kept by reference and must not be null, as getCount calls size on it.
        this.items = itemList;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MaterielPnViewHolder holder;
        View view;
        // New rows are inflated and their views looked up once; recycled rows reuse the holder set
        // with setTag.
        if (convertView == null) {
            // 将自定义好的布局文件materiel_pn_dialog_lv_item.xml提取出来
            view = LayoutInflater.from(context).inflate(
                    R.layout.materiel_pn_dialog_lv_item, null);
            holder = new MaterielPnViewHolder();
            // 工厂名称
            holder.factoryNameTv = view
                    .findViewById(R.id.factory_name_tv);
            // 物料ID
            holder.materielIdTv = view.findViewById(R.id.materiel_id_tv);
            // 物料名称
            holder.materielNameTv = view
                    .findViewById(R.id.materiel_name_tv);
            // PN类型
            holder.pnTypeTv = view.findViewById(R.id.pn_type_tv);
            // 模数
            holder.modulusTv = view.findViewById(R.id.modulus_tv);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MaterielPnViewHolder) view.getTag();
        }
        final MaterialDto data = items.get(position);
        // 工厂名称
        holder.factoryNameTv.setText(data.getCustName());
        // 物料ID
        holder.materielIdTv.setText(data.getMaterialId());
        // 物料名称
        holder.materielNameTv.setText(data.getMaterialName());
        // PN类型
        holder.pnTypeTv.setText(data.getPnFlagDesc());
        // 模数
        holder.modulusTv.setText(DecimalFormatUtil.format(data.getTransRatio()));
        // Called on every bind, recycled rows included, so the background is worked out for the
        // current position even on a reused view.
        applyItemBackground(context, position, view);
        return view;
    }

    /**
     * 物料列表项容器
     *
     */
    public class MaterielPnViewHolder {
        /**
         * 工厂名称
         */
        private TextView factoryNameTv;
        /**
         * 物料ID
         */
        private TextView materielIdTv;
        /**
         * 物料名称
         */
        private TextView materielNameTv;
        /**
         * PN类型
         */
        private TextView pnTypeTv;
        /**
         * 模数
         */
        private TextView modulusTv;
    }
}
