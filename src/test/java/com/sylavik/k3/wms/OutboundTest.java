/*
 * Tests the outbound screens under tab OUTBOUND_TAB: physical delivery, single weighing, batch
 * weighing and single picking. Each test opens a tile, waits for asynchronous lists, then clicks,
 * types into and scans against RecyclerView rows. The row helper idles the main looper first so
 * the rows have view holders. Outcomes are read from rows, toasts, popups, the requests recorded
 * by server and the data in server.db().
 */
package com.sylavik.k3.wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.stockout.singlepicking.SinglePickingActivity;
import com.sylavik.k3.wms.ui.stockout.weighed.BatchWeighedActivity;
import com.sylavik.k3.wms.ui.stockout.weighed.PhysicalDeliveryActivity;
import com.sylavik.k3.wms.ui.stockout.weighed.PhysicalDeliveryScanActivity;
import com.sylavik.k3.wms.ui.stockout.weighed.SingleWeighedActivity;
import com.sylavik.k3.wms.ui.stockout.weighed.WeighedActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OutboundTest extends AppTest {

    /**
     * Passed to openTile as the tab.
     */
    private static final int OUTBOUND_TAB = 2;

    /** The row at position of the list, laid out. */
    private static View row(View list, int position) {
        // Idling the main looper runs pending layout; without it findViewHolderForAdapterPosition
        // can return null for a row not yet laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity activity, int listId) {
        // Counts adapter items, whether or not their rows are laid out.
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    private PopupWindow popup() {
        // Idles first so a popup opened by a pending task is included; returns null while none has
        // been shown.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getLatestPopupWindow();
    }

    /** Scans on the delivery scan screen and waits until the line at position counts expected. */
    private static void scanLabel(Activity screen, String label, int position, String expected) throws InterruptedException {
        scan(screen, R.id.pds_scan_et, label);
        // The count is reread from the row on each poll, because the row is looked up again after
        // every layout.
        waitFor(() -> shown(row(screen.findViewById(R.id.pds_rv), position), R.id.item_pds_count).equals(expected));
    }

    /** Waits for the carriers (placeholder + 2), loaded again after each page, so no two loads overlap. */
    private static void carriersLoaded(View list) throws InterruptedException {
        waitFor(() -> ((Spinner) row(list, 0).findViewById(R.id.item_physical_delivery_carrier)).getAdapter().getCount() == 3);
    }

    /** The delivery screen with the scheduled orders (and their carriers) loaded. */
    private PhysicalDeliveryActivity deliveryOrders() throws Exception {
        PhysicalDeliveryActivity orders = openTile(OUTBOUND_TAB, 5, PhysicalDeliveryActivity.class);
        // The delivery screen starts with two scheduled orders.
        waitFor(() -> count(orders, R.id.physical_deliveryRv) == 2);
        carriersLoaded(orders.findViewById(R.id.physical_deliveryRv));
        return orders;
    }

    @Test
    public void deliveryOrdersFoundByOrderOrStatus() throws Exception {
        PhysicalDeliveryActivity orders = deliveryOrders();
        View list = orders.findViewById(R.id.physical_deliveryRv);
        // A row lists the ids of its orders, joined by a comma.
        assertEquals("SO5001,SO5002", shown(row(list, 0), R.id.item_physical_delivery_));
        scan(orders, R.id.physical_deliveryet, "SO5003");
        // Scanning an order number narrows the list to that order's single row.
        waitFor(() -> count(orders, R.id.physical_deliveryRv) == 1 && shown(row(list, 0), R.id.item_physical_delivery_).equals("SO5003"));
        carriersLoaded(list);
        // The order field is cleared first, so the status spinner at position 1 decides the search
        // alone.
        type(orders, R.id.physical_deliveryet, "");
        ((Spinner) orders.findViewById(R.id.physical_delivery_sp)).setSelection(1);
        waitFor(() -> count(orders, R.id.physical_deliveryRv) == 1 && shown(row(list, 0), R.id.item_physical_delivery_status).equals("已调度"));
        carriersLoaded(list);
    }

    @Test
    public void deliveryCarrierChosenLabelsScannedAndShipped() throws Exception {
        PhysicalDeliveryActivity orders = deliveryOrders();
        View list = orders.findViewById(R.id.physical_deliveryRv);
        row(list, 0).performClick();
        Spinner carriers = row(list, 0).findViewById(R.id.item_physical_delivery_carrier);
        // Position 2 is the second carrier after the placeholder; choosing it sends
        // AppAssignCarrier with YT before the scan screen opens.
        carriers.setSelection(2);
        PhysicalDeliveryScanActivity screen = open(orders, PhysicalDeliveryScanActivity.class);
        assertEquals("YT", server.requests("AppAssignCarrier").get(0).get("carrierId").getAsString());
        waitFor(() -> count(screen, R.id.pds_rv) == 2);
        scan(screen, R.id.pds_scan_et, "");
        assertEquals(text(R.string.please_input), toast());

        // A box label opens a popup for allotting quantities to the box.
        scan(screen, R.id.pds_scan_et, "BX01");
        waitFor(() -> popup() != null);
        View allot = popup().getContentView();
        EditText allotInput = row(allot.findViewById(R.id.pw_pds_rv), 0).findViewById(R.id.item_pw_pds_scan_allot);
        allotInput.setText("5");
        // 5 exceeds the available stock or the pick quantity and is refused with a toast; the
        // reset clears it, so a null toast after 2 means 2 is accepted.
        assertEquals("分配值不可大于可用库存与拣货数量！", toast());
        ShadowToast.reset();
        allotInput.setText("2");
        assertEquals(null, toast());
        allot.findViewById(R.id.pw_pds_submit).performClick();
        // After the popup is submitted, the first line counts the allotted 2.
        assertEquals("2", shown(row(screen.findViewById(R.id.pds_rv), 0), R.id.item_pds_count));

        ((RadioButton) screen.findViewById(R.id.pds_rb_SN)).setChecked(true);
        scanLabel(screen, "SN001", 1, "1");
        scan(screen, R.id.pds_scan_et, "SN001");
        assertEquals("已扫描该SN码！", toast());
        scan(screen, R.id.pds_scan_et, "SN002");
        assertEquals("标签不属于该订单: SN002", nextToast("已扫描该SN码！"));

        row(screen.findViewById(R.id.pds_rv), 1).performClick();
        PopupWindow labels = popup();
        row(labels.getContentView(), 0).findViewById(R.id.item_pw_pds_scan_allot_delete).performClick();
        labels.dismiss();
        assertEquals("0", shown(row(screen.findViewById(R.id.pds_rv), 1), R.id.item_pds_count));
        scanLabel(screen, "SN001", 1, "1");

        screen.findViewById(R.id.pds_bt).performClick();
        waitFor(() -> "提交成功！".equals(toast()));
        assertTrue(screen.isFinishing());
        JsonObject sent = server.requests("AppSumberTureOutBoundOrder").get(0);
        // One entry per order item: pickqty 2 from the box allotment for item 10 and 1 from the SN
        // for item 20.
        assertEquals("[{\"doItemId\":\"10\",\"storages\":[{\"pickqty\":2,\"seqid\":\"S1\"}]},"
                + "{\"doItemId\":\"20\",\"storages\":[{\"pickqty\":1,\"seqid\":\"S2\"}]}]", sent.get("accepts").toString());
    }

    @Test
    public void singleWeighing() throws Exception {
        SingleWeighedActivity screen = openTile(OUTBOUND_TAB, 3, SingleWeighedActivity.class);
        scan(screen, R.id.et_order_no, "SO7001");
        waitFor(() -> count(screen, R.id.rv_box) == 2);
        ViewGroup box = (ViewGroup) row(screen.findViewById(R.id.rv_box), 0);
        // The cast requires each child of the row to be a TextView, and none may be empty.
        for (int i = 0; i < box.getChildCount(); i++) { // no empty line in the row
            assertFalse(((TextView) box.getChildAt(i)).getText().toString().isEmpty());
        }
        box.performClick();
        assertEquals("箱号: BX7001", shown(screen, R.id.tv_box));
        // Submitting before a weight is typed only shows the weight hint.
        screen.findViewById(R.id.bt_submit).performClick();
        assertEquals(text(R.string.weighed_weight_hint), toast());

        type(screen, R.id.et_weight, "6.5");
        screen.findViewById(R.id.bt_submit).performClick();
        // The weighed box leaves the list, 2 to 1, and the weighing is stored with id W0001 and
        // the weight as the string 6.5.
        waitFor(() -> count(screen, R.id.rv_box) == 1);
        assertEquals(text(R.string.submit_success), toast());
        assertEquals("{\"weighId\":\"W0001\",\"boxIds\":[\"BX7001\"],\"weight\":\"6.5\"}",
                server.db().getAsJsonArray("weighings").get(0).toString());
    }

    @Test
    public void batchWeighing() throws Exception {
        BatchWeighedActivity screen = openTile(OUTBOUND_TAB, 4, BatchWeighedActivity.class);
        waitFor(() -> count(screen, R.id.rv_pick_order) == 2);
        row(screen.findViewById(R.id.rv_pick_order), 0).performClick();
        // Clicking the first pick order loads its three boxes.
        waitFor(() -> count(screen, R.id.rv_box) == 3);
        assertEquals("订单号: SO7001", shown(row(screen.findViewById(R.id.rv_box), 0), R.id.tv_order_num));
        screen.findViewById(R.id.bt_weigh).performClick();

        WeighedActivity weighing = open(screen, WeighedActivity.class);
        View orders = weighing.findViewById(R.id.rv_order);
        // Row 1 holds one piece; weighing it at 9 leaves only SO7001 and stores BX7003 alone.
        assertEquals("件数：1", shown(row(orders, 1), R.id.weighed_item_number));
        row(orders, 1).performClick();
        type(weighing, R.id.et_weight, "9");
        weighing.findViewById(R.id.bt_submit).performClick();
        waitFor(() -> count(weighing, R.id.rv_order) == 1);
        assertEquals("单号：SO7001", shown(row(orders, 0), R.id.weighed_item_order));
        assertEquals("[\"BX7003\"]", server.db().getAsJsonArray("weighings").get(0).getAsJsonObject().get("boxIds").toString());

        row(orders, 0).performClick();
        type(weighing, R.id.et_weight, "12");
        // The second weighing covers BX7001 and BX7002 together at 12 and is request 1, after
        // which the screen finishes.
        weighing.findViewById(R.id.bt_submit).performClick();
        waitFor(weighing::isFinishing);
        assertEquals("{\"boxIds\":[\"BX7001\",\"BX7002\"],\"weight\":\"12\"}", server.requests("AppWeighedSubmit").get(1).toString());
    }

    @Test
    public void singlePicking() throws Exception {
        SinglePickingActivity screen = openTile(OUTBOUND_TAB, 1, SinglePickingActivity.class);
        scan(screen, R.id.et_pick_order, "JH8001");
        // Pick order JH8001 loads two package levels.
        waitFor(() -> count(screen, R.id.rv_package) == 2);
        assertEquals("物料：M100　库位：P01-01　待拣：30", shown(screen, R.id.tv_material));
        View levels = screen.findViewById(R.id.rv_package);
        // Two adds and one subtract on level 0 and 2 typed on level 1 give a total of 21, which
        // the confirm request sends as qty.
        row(levels, 0).findViewById(R.id.iv_add).performClick();
        row(levels, 0).findViewById(R.id.iv_add).performClick();
        ((EditText) row(levels, 1).findViewById(R.id.tv_package_level_num)).setText("2");
        row(levels, 0).findViewById(R.id.iv_sub).performClick();
        assertEquals("合计：21", shown(screen, R.id.tv_total));

        screen.findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> text(R.string.submit_success).equals(toast()));
        assertEquals(21, server.requests("AppSinglePickConfirm").get(0).get("qty").getAsInt());
    }
}
