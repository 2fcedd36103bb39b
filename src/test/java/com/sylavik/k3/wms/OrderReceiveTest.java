/*
 * Tests order receipt, starting from tile (0, 1). ScanOrderActivity collects orders scanned by
 * order number, by material PN or by purchase order, and Sure passes them to
 * OrderReceiveScanMaterielActivity. There, scanned materials build the received list, and Sure
 * sends it to the fake server as AppRkPutSubmit. Some materials lead to AddMaterialInfoActivity
 * and then PnInfoActivity, or to ScanTagActivity, whose result the test hands back to the material
 * screen. Checks read lists, toasts and the requests recorded by server.
 */
package com.sylavik.k3.wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.warehouseentry.PnInfo.PnInfoActivity;
import com.sylavik.k3.wms.ui.warehouseentry.autoreceive.ScanTagActivity;
import com.sylavik.k3.wms.ui.warehouseentry.mateinfo.AddMaterialInfoActivity;
import com.sylavik.k3.wms.ui.warehouseentry.orderreceive.page.OrderReceiveScanMaterielActivity;
import com.sylavik.k3.wms.ui.warehouseentry.orderreceive.page.ScanOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OrderReceiveTest extends AppTest {

    /**
     * Items of the received list are strings such as "M200 控制主板 数量：2", so the tests compare them
     * whole.
     */
    private static Object line(Activity screen, int position) {
        return ((ListView) screen.findViewById(R.id.lv_received)).getAdapter().getItem(position);
    }

    /** The first line of the receipt the app submitted. */
    private JsonObject sentLine() {
        // Takes request 0 of AppRkPutSubmit, then containerList[0] and its list[0]; an exception
        // follows if the app sent fewer of any.
        return server.requests("AppRkPutSubmit").get(0).getAsJsonArray("containerList").get(0).getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
    }

    /** Opens the material screen that Sure on the order screen starts, its lists loaded. */
    private static OrderReceiveScanMaterielActivity materialScreen(ScanOrderActivity orders) throws InterruptedException {
        // The started intent goes through parceled before the material screen is built from it.
        click(orders, R.id.sure_btn);
        Intent intent = parceled(nextStarted(orders, OrderReceiveScanMaterielActivity.class));
        OrderReceiveScanMaterielActivity screen = Robolectric.buildActivity(OrderReceiveScanMaterielActivity.class, intent).setup().get();
        // Each of the three spinners fills from its own load, and the screen is returned only once
        // all three have adapters, so later scans do not race those loads.
        for (int id : new int[]{R.id.stock_sp, R.id.sp_material_quality, R.id.sp_state}) {
            waitFor(() -> ((Spinner) screen.findViewById(id)).getAdapter() != null);
        }
        return screen;
    }

    /** Order receipt of one inbound order, up to its material screen. */
    private OrderReceiveScanMaterielActivity materialScreen(String poId) throws InterruptedException {
        ScanOrderActivity orders = openTile(0, 1, ScanOrderActivity.class);
        scan(orders, R.id.inware_order_num_et, poId);
        // Waits until the list holds exactly the one order scanned.
        waitFor(() -> ((ListView) orders.findViewById(R.id.order_lv)).getCount() == 1);
        return materialScreen(orders);
    }

    @Test
    public void ordersCollectedAndAMaterialReceived() throws Exception {
        ScanOrderActivity orders = openTile(0, 1, ScanOrderActivity.class);
        Spinner types = orders.findViewById(R.id.scan_type_sp);
        waitFor(() -> types.getAdapter() != null);
        assertEquals("物料编码", types.getSelectedItem()); // the house's materIdentityMode
        ListView list = orders.findViewById(R.id.order_lv);
        // An empty scan only shows the hint toast.
        scan(orders, R.id.inware_order_num_et, "");
        assertEquals(text(R.string.inware_order_hint), toast());
        scan(orders, R.id.inware_order_num_et, "PO001");
        waitFor(() -> list.getCount() == 1);
        // Scanning PO001 a second time is refused with a toast.
        scan(orders, R.id.inware_order_num_et, "PO001");
        assertEquals(text(R.string.num_already_scan), toast());
        types.setSelection(0);
        scan(orders, R.id.scan_num_et, "PN100"); // PO001 again, by its material's PN
        // The count goes to 2 even though the PN scan returns PO001 again, so rows from different
        // kinds of scan are not merged here.
        waitFor(() -> list.getCount() == 2);
        scan(orders, R.id.purchase_order_num_et, "CG002");
        // The purchase order CG002 brings two rows at once, so the count goes from 2 to 4.
        waitFor(() -> list.getCount() == 4);
        scan(orders, R.id.purchase_order_num_et, "CG002");
        assertEquals(text(R.string.num_already_scan), nextToast(toast()));
        assertEquals(4, list.getCount());
        // The third recorded lookup is checked for the customer id C01.
        assertEquals("C01", server.requests("AppRkPutGetPoInfo").get(2).get("custId").getAsString());

        // Deleting row 0 takes the count from 4 to 3.
        list.getAdapter().getView(0, null, list).findViewById(R.id.delete_iv).performClick();
        assertEquals(3, list.getCount());
        OrderReceiveScanMaterielActivity screen = materialScreen(orders);
        assertEquals("PO002, PO003", shown(screen, R.id.tv_po_ids)); // both replies with PO001 went

        // M200 makes one line; PN200 then raises that same line to quantity 2 instead of adding a
        // second line.
        scan(screen, R.id.et_materiel, "M200");
        waitFor(() -> ((ListView) screen.findViewById(R.id.lv_received)).getCount() == 1);
        scan(screen, R.id.et_materiel, "PN200");
        waitFor(() -> "M200 控制主板 数量：2".equals(line(screen, 0)));
        // Sure submits and closes the screen; the sent line must carry M200 with qty 2.
        click(screen, R.id.sure_btn);
        waitFor(screen::isFinishing);
        assertEquals(text(R.string.submit_success), toast());
        JsonObject sent = sentLine();
        assertEquals("M200 2", sent.get("materialId").getAsString() + " " + sent.get("qty").getAsInt());
    }

    @Test
    public void materialMasterDataThenPnCheck() throws Exception {
        OrderReceiveScanMaterielActivity screen = materialScreen("PO002");
        // M700 leads to the material info form instead of a received line.
        scan(screen, R.id.et_materiel, "M700");
        Intent intent = parceled(nextStarted(screen, AddMaterialInfoActivity.class));
        AddMaterialInfoActivity form = Robolectric.buildActivity(AddMaterialInfoActivity.class, intent).setup().get();
        assertEquals("1.2", shown(form, R.id.et_gweight)); // the gross weight, not the net 1
        // Save checks in order: a missing height fails first, then a weight error of 120 fails,
        // and 5 passes.
        click(form, R.id.bt_save);
        assertEquals(text(R.string.height_hint), toast());
        type(form, R.id.et_height, "10");
        type(form, R.id.et_weight_error, "120");
        click(form, R.id.bt_save);
        assertEquals(text(R.string.weightError_input_error), toast());
        type(form, R.id.et_weight_error, "5");
        click(form, R.id.bt_save);
        // A valid save starts PnInfoActivity, shows a toast, finishes the form and records height
        // 10 in AppBaSaveMaterialInfo.
        Intent toPns = parceled(nextStarted(form, PnInfoActivity.class));
        assertEquals(text(R.string.add_info_success), toast());
        assertTrue(form.isFinishing());
        assertEquals(10, server.requests("AppBaSaveMaterialInfo").get(0).get("height").getAsInt());

        // the material has no PN yet: its PNs scanned, one swiped away, submitted
        PnInfoActivity pnScreen = Robolectric.buildActivity(PnInfoActivity.class, toPns).setup().get();
        // An empty scan and a submit with no PNs each give their own toast.
        scan(pnScreen, R.id.et_pn, "");
        assertEquals(text(R.string.please_input), toast());
        click(pnScreen, R.id.btn_submit);
        assertEquals(text(R.string.please_scan), toast());
        RecyclerView pns = pnScreen.findViewById(R.id.rlv_pn);
        scan(pnScreen, R.id.et_pn, "PN701");
        scan(pnScreen, R.id.et_pn, "PN702");
        waitFor(() -> pns.getAdapter().getItemCount() == 2);
        // Swiping away position 1 removes PN702, so only PN701 is sent; the pns field ends each PN
        // with a comma.
        swipeAway(pns, 1);
        assertEquals(1, pns.getAdapter().getItemCount());
        click(pnScreen, R.id.btn_submit);
        waitFor(pnScreen::isFinishing);
        assertEquals(text(R.string.success), toast());
        assertEquals("PN701,", server.requests("AppPnSubmitPoPn").get(0).get("pns").getAsString());
    }

    @Test
    public void tagGroupsScannedAndReceived() throws Exception {
        OrderReceiveScanMaterielActivity screen = materialScreen("PO001");
        scan(screen, R.id.et_materiel, "M800");
        Intent intent = nextStarted(screen, ScanTagActivity.class);
        ScanTagActivity tags = Robolectric.buildActivity(ScanTagActivity.class, intent).setup().get();
        // The first tag of a group is described as SN码, and that description also appears in the
        // pattern error below.
        assertEquals("SN码", shown(tags, R.id.tv_tag_desc));
        scan(tags, R.id.et_tag_code, "");
        assertEquals(text(R.string.input_label_hint), toast());
        scan(tags, R.id.et_tag_code, "X1");
        assertEquals(app.getString(R.string.tag_regex_error, "SN码"), toast());
        // SN900 passes the pattern, but the server refuses it and its message is shown as a toast.
        scan(tags, R.id.et_tag_code, "SN900");
        assertEquals("标签已入库: SN900", nextToast(toast()));
        // SN001 is accepted and the screen moves on to the group's second tag, a batch code; B01
        // completes the group and sets the received count to 1.
        scan(tags, R.id.et_tag_code, "SN001");
        waitFor(() -> "批次码".equals(shown(tags, R.id.tv_tag_desc)));
        scan(tags, R.id.et_tag_code, "B01");
        waitFor(() -> "1".equals(shown(tags, R.id.tv_already_receive)));
        // SN001 is already in a group, so scanning it again gives the duplicate error.
        scan(tags, R.id.et_tag_code, "SN001");
        assertEquals(text(R.string.rk_label_error_type1), toast());
        click(tags, R.id.sure_btn);
        // Robolectric does not deliver results between activities, so the test passes the tag
        // screen's RESULT_OK to the material screen itself.
        assertEquals(Activity.RESULT_OK, shadowOf(tags).getResultCode());

        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("M800 扫码枪 数量：1", line(screen, 0));
        click(screen, R.id.sure_btn);
        waitFor(screen::isFinishing);
        JsonObject tag = sentLine().getAsJsonArray("tags").get(0).getAsJsonObject();
        // tagCode and tagCode02 hold the group's two scans, SN001 and B01.
        assertEquals("SN001 B01", tag.get("tagCode").getAsString() + " " + tag.get("tagCode02").getAsString());
    }
}
