/*
 * Shows a dump mission as two lists, outgoing and incoming transfer lines, built from the ITO info
 * held in DumpInfoHolder. On first load, each held line is copied once for each matching pick
 * place. The copies get fresh key ids, are written back to the holder and are split by their io
 * flag into the adapter. Tapping a line stores it as the holder's current item and opens
 * ConfirmDumpActivity with request code 123. A successful result rebuilds both lists from the
 * holder's lines without copying them again.
 */
package com.sylavik.k3.wms.ui.warehousing.dump;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.model.GetItoInfoResponse;
import com.sylavik.k3.wms.model.InnertransItem;
import com.sylavik.k3.wms.model.PickPlace;
import com.sylavik.k3.wms.ui.warehousing.dump.holder.DumpInfoHolder;
import com.sylavik.k3.wms.ui.warehousing.dump.adapter.MissionAdapter;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.bind.ItemClickListener;
import com.zhou.framework.widget.ColorViewDivider;

import java.math.BigDecimal;
import java.util.ArrayList;

public class DumpMissionActivity extends BaseToolbarActivity implements ItemClickListener<InnertransItem> {
    @BindView(R.id.recyler_view)
    RecyclerView recylerView;
    /**
     * Lines flagged "+" go to inItems and lines flagged "-" to outItems; a line with any other
     * flag appears in neither list.
     */
    private ArrayList<InnertransItem> inItems = new ArrayList<>();//入库库位
    private ArrayList<InnertransItem> outItems = new ArrayList<>();//出库库位
    /**
     * Source of key ids for the copied lines. It is incremented before each use, so the first copy
     * gets 2. It is never reset, so any later load keeps counting upward.
     */
    private Long keyIdCounter = 1L;

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ColorViewDivider decoration = new ColorViewDivider();
        decoration.setDividerHeight(2);
        decoration.setDividerColor(0xFFdddddd);
        recylerView.setLayoutManager(layoutManager);
        recylerView.addItemDecoration(decoration);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadMissionData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 123, the code onItemClick sends, refresh the lists. Both
        // lists are cleared first so entries are not doubled.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 123) {
            inItems.clear();
            outItems.clear();
            for (InnertransItem item : DumpInfoHolder.getInstance().getItoInfo().getWmInnertransItems()) {
                if (TextUtils.equals(item.getIoFlag(), "+")) {
                    inItems.add(item);
                }
                if (TextUtils.equals(item.getIoFlag(), "-")) {
                    outItems.add(item);
                }
            }
            MissionAdapter adapter = new MissionAdapter(outItems, inItems, this);
            recylerView.setAdapter(adapter);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dump_mission;
    }

    private void loadMissionData() {
        inItems.clear();
        outItems.clear();
        GetItoInfoResponse infoResponse = DumpInfoHolder.getInstance().getItoInfo();
        //ItoInfo固定信息
        ArrayList<PickPlace> pickPlaces = infoResponse.getPickPlaceDtos();
        ArrayList<InnertransItem> wmInnertransItems = infoResponse.getWmInnertransItems();
        ArrayList<InnertransItem> expandedItems = new ArrayList<>();
        // Every pick place is paired with every line whose item matches it, so one server line may
        // yield several copies, one per pick place. Example: two pick places, each matching one
        // "-" line and one "+" line, give four copies with key ids 2, 3, 4 and 5.
        for (int i = 0; i < pickPlaces.size(); i++) {
            PickPlace pickPlace = pickPlaces.get(i);
            for (int j = 0; j < wmInnertransItems.size(); j++) {
                InnertransItem item = wmInnertransItems.get(j);
                if (pickPlace.getItem() == item.getItem()) {
                    //将从服务器获得的数据复制给新数据
                    InnertransItem innertransItem = (InnertransItem) item.clone();
                    keyIdCounter++;
                    innertransItem.setToItemId(pickPlace.getToItemId());
                    innertransItem.setPlaceId(pickPlace.getPlaceId());
                    innertransItem.setContainerId(pickPlace.getContainerId());
                    // Outgoing copies take the pick place's quantity; incoming copies start at
                    // zero.
                    if (TextUtils.equals(item.getIoFlag(), "-")) {
                        innertransItem.setQty(pickPlace.getQty());
                    } else {
                        innertransItem.setQty(BigDecimal.ZERO);
                    }
                    innertransItem.setKeyId(keyIdCounter);
                    expandedItems.add(innertransItem);
                }
            }
        }
        // The holder's lines are replaced by the keyed copies, so onActivityResult later reads
        // these copies rather than the server list.
        infoResponse.setWmInnertransItems(expandedItems);
        for (InnertransItem item : expandedItems) {
            if (TextUtils.equals(item.getIoFlag(), "+")) {
                inItems.add(item);
            }
            if (TextUtils.equals(item.getIoFlag(), "-")) {
                outItems.add(item);
            }
        }
        // The adapter takes the outgoing list first, then the incoming one.
        MissionAdapter adapter = new MissionAdapter(outItems, inItems, this);
        recylerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position, InnertransItem item) {
        // The clicked copy is kept in the holder, and its key id is passed under INNERTRANS_ID.
        // Request code 123 ties the result back to onActivityResult.
        DumpInfoHolder.getInstance().setCurrentItem(item);
        Bundle bundle = new Bundle();
        bundle.putLong("INNERTRANS_ID", item.getKeyId());
        jumpActivityForResult(mContext, ConfirmDumpActivity.class, 123, bundle);
    }


}
