/*
 * Feeds a ListView with count results, one row per WmRkCheckResult. Each row shows the box, the
 * material, the total and the normal, damaged and refused quantities. A tap on a row's delete icon
 * goes to the registered listener as that row's material ID. The list is kept by reference from
 * the constructor, so an owner that removes entries from that same list and then calls
 * notifyDataSetChanged sees the rows update. Rows are recycled through a DetailViewHolder stored
 * in each view's tag, so view lookups happen only when a row is first inflated.
 */
package com.sylavik.k3.wms.ui.warehouseentry.count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.warehouseentry.count.dto.WmRkCheckResult;
import com.sylavik.k3.wms.util.DecimalFormatUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 盘点明细页列表适配器
 *
 */
public class CountDetailAdapter extends BaseAdapter {

    /**
     * 数据项
     */
    private List<WmRkCheckResult> items;
    /**
     * 布局填充器
     */
    private LayoutInflater inflater;
    private Context context;

    /**
     * items must not be null, since getCount and getView use it directly; the context is kept for
     * inflating rows.
     */
    public CountDetailAdapter(Context context, List<WmRkCheckResult> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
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
        // The id is the position, so after a row is removed the rows below it take new ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DetailViewHolder holder;
        View view;
        // A null convertView means a new row: inflate it and look up its views once. Otherwise the
        // holder stored earlier with setTag is reused and only the data below is rebound.
        if (convertView == null) {
            // 将自定义好的布局文件count_detail_lv_item.xml提取出来
            view = LayoutInflater.from(context).inflate(
                    R.layout.count_detail_lv_item, null);
            holder = new DetailViewHolder();
            // 删除按钮
            holder.deleteIv = view.findViewById(R.id.delete_iv);
            // 上架箱号
            holder.boxNumTv = view.findViewById(R.id.box_num_tv);
            // 物料ID
            holder.materielIdTv = view.findViewById(R.id.materiel_id_tv);
            // 物料名称
            holder.materielNameTv = view.findViewById(R.id.materiel_name_tv);
            // 总数量
            holder.sumNumTv = view.findViewById(R.id.sum_num_tv);
            // 正常数量
            holder.normalNumTv = view.findViewById(
                    R.id.normal_num_tv);
            // 包装破损数量
            holder.damagedNumTv = view.findViewById(
                    R.id.damaged_num_tv);
            // 拒收数量
            holder.refuseNumTv = view.findViewById(
                    R.id.refuse_num_tv);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (DetailViewHolder) view.getTag();
        }
        // The item is read on every call because a recycled view may have last shown another
        // position.
        final WmRkCheckResult checkResult = items.get(position);
        // 上架箱号
        holder.boxNumTv.setText(checkResult.getBoxId());
        // 物料ID
        holder.materielIdTv.setText(checkResult.getMaterialId());
        // 物料名称
        holder.materielNameTv.setText(checkResult.getMaterialName());
        // 总数量
        holder.sumNumTv.setText(String.valueOf(checkResult.getSumQty()));
        // 正常数量
        BigDecimal checkQty = checkResult.getCheckQty();
        // The three quantities are BigDecimal values run through DecimalFormatUtil, while the
        // total above is printed with String.valueOf.
        holder.normalNumTv.setText(DecimalFormatUtil.format(checkQty));
        // 残次数量
        BigDecimal tornQty = checkResult.getTornQty();
        holder.damagedNumTv.setText(DecimalFormatUtil.format(tornQty));
        // 拒收数量
        BigDecimal refuseQty = checkResult.getRefuseQty();
        holder.refuseNumTv.setText(DecimalFormatUtil.format(refuseQty));
        // 绑定删除点击事件
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            // A new click listener is set on every bind and captures this row's item, so a
            // recycled view reports the material it shows now, not the one it showed before.
            @Override
            public void onClick(View view) {
                // Only the material ID is sent, not the position; setOnMaterielDeleteListener must
                // have been called first, as deleteListener is used here without a check.
                deleteListener.onMaterielDelete(checkResult.getMaterialId());
            }
        });
        return view;
    }

    private OnMaterielDeleteListener deleteListener;

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void setOnMaterielDeleteListener(OnMaterielDeleteListener l) {
        this.deleteListener = l;
    }

    /**
     * 监听明细列表中物料项删除事件
     *
     */
    public interface OnMaterielDeleteListener {
        /**
         * 明细列表中物料项被删除时的调用
         *
         * @param materielId 物料项中的物料编号
         */
        void onMaterielDelete(String materielId);
    }

    /**
     * 明细列表项容器
     *
     */
    public class DetailViewHolder {
        /**
         * 删除按钮
         */
        private ImageView deleteIv;
        /**
         * 上架箱号
         */
        private TextView boxNumTv;
        /**
         * 物料ID
         */
        private TextView materielIdTv;
        /**
         * 物料名称
         */
        private TextView materielNameTv;
        /**
         * 总数量
         */
        private TextView sumNumTv;
        /**
         * 正常数量
         */
        private TextView normalNumTv;
        /**
         * 包装破损数量
         */
        private TextView damagedNumTv;
        /**
         * 拒收数量
         */
        private TextView refuseNumTv;
    }

}
