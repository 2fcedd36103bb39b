/*
 * Robolectric tests of moves inside the warehouse: a dump task moved out of one place and into
 * another; a dump with no order, either by scanned tags or by a typed quantity with new batch
 * properties; and a rollback picking task picked item by item until it is finished. Each test
 * chains screens by building every activity from the intent the previous one started, then hands
 * results back with receiveResult or callOnActivityResult. The checks read both the views and the
 * first request of each submit call recorded by the server fixture. noOrderDumpOfTZ11 and picking
 * are shared setup steps, and sentDumpLine reads the first line of the first no-order submit.
 */
package com.sylavik.k3.wms;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.device.RfidReaderActivity;
import com.sylavik.k3.wms.ui.warehousing.backwards.BackwardsChooseMaterialActivity;
import com.sylavik.k3.wms.ui.warehousing.backwards.PickedDetailActivity;
import com.sylavik.k3.wms.ui.warehousing.backwards.PickingActivity;
import com.sylavik.k3.wms.ui.warehousing.backwards.ScanBackIdActivity;
import com.sylavik.k3.wms.ui.warehousing.backwards.SubWareHouseActivity;
import com.sylavik.k3.wms.ui.warehousing.dump.ConfirmDumpActivity;
import com.sylavik.k3.wms.ui.warehousing.dump.DumpMissionActivity;
import com.sylavik.k3.wms.ui.warehousing.dump.ScanDumpSheetActivity;
import com.sylavik.k3.wms.ui.warehousing.noorderdump.NoOrderDumpActivity;
import com.sylavik.k3.wms.ui.warehousing.noorderdump.NoOrderDumpScanLabelActivity;
import com.sylavik.k3.wms.ui.warehousing.transfer.TransferInActivity;
import com.sylavik.k3.wms.ui.warehousing.transfer.TransferOutActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class InnerTransTest extends AppTest {

    private static String row(RecyclerView list, int index) {
        // The main looper is idled for 100 ms before reading, so a row the adapter has just
        // changed is laid out first. Each row is a single TextView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((TextView) list.getChildAt(index)).getText().toString();
    }

    @Test
    public void dumpRowMovedOutAndIn() throws Exception {
        ScanDumpSheetActivity tasks = openTile(1, 1, ScanDumpSheetActivity.class);
        RecyclerView list = tasks.findViewById(R.id.recyclerView);
        // The list holds one task. Submitting with no number typed gives the empty-number hint.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tasks.findViewById(R.id.bt_submit).performClick();
        assertEquals(text(R.string.dump_num_empty_hint), toast());
        assertEquals("ZC001", row(list, 0));
        list.getChildAt(0).performClick();
        DumpMissionActivity mission = open(tasks, DumpMissionActivity.class);
        // Tapping the task fills the out and in party names on the task screen itself, as well as
        // opening the mission.
        assertEquals("华东电子", shown(tasks, R.id.tv_dump_out_name));
        assertEquals("南方机械", shown(tasks, R.id.tv_dump_in_name));
        RecyclerView rows = mission.findViewById(R.id.recyler_view);
        // A mission row reads the material, its name, place/container, and the quantity left to
        // move, here 5.
        assertEquals("- M100 电源模块　D01-01/TZ01　5", row(rows, 0));

        rows.getChildAt(0).performClick();
        Intent toConfirm = nextStarted(mission, ConfirmDumpActivity.class);
        ActivityController<ConfirmDumpActivity> confirm = Robolectric.buildActivity(ConfirmDumpActivity.class, toConfirm).setup();
        confirm.get().findViewById(R.id.bt_confirm).performClick();
        TransferOutActivity out = open(confirm.get(), TransferOutActivity.class);
        // TZ02 is not the row's container, so it is refused. TZ01 is accepted and shows the row's
        // place, D01-01.
        scan(out, R.id.et_out_container, "TZ02");
        assertEquals(text(R.string.dump_contain_error_hint), toast());
        scan(out, R.id.et_out_container, "TZ01");
        assertEquals("D01-01", shown(out, R.id.tv_out_place));
        scan(out, R.id.et_scan_material, "M100");
        waitFor(() -> shown(out, R.id.tv_ready_transfer_material).equals("电源模块"));

        // The material has to be scanned before the in step is opened.
        out.findViewById(R.id.btn_next_place).performClick();
        TransferInActivity in = open(out, TransferInActivity.class);
        type(in, R.id.et_in_place, "D01-02");
        type(in, R.id.et_in_container, "TZ02");
        in.findViewById(R.id.bt_submit).performClick();
        // The submit starts the confirm screen again. Delivering that intent to the existing
        // confirm controller with newIntent makes it set RESULT_OK, as the next line asserts.
        confirm.newIntent(nextStarted(in, ConfirmDumpActivity.class));
        assertEquals(RESULT_OK, shadowOf(confirm.get()).getResultCode());
        // The test tells the mission of the result by hand, passing request code 123 as given. The
        // row's quantity left then drops from 5 to 0.
        shadowOf(mission).callOnActivityResult(123, RESULT_OK, null);
        assertEquals("- M100 电源模块　D01-01/TZ01　0", row(rows, 0));

        // The single one-step submit must carry item 101, quantity 5, and the typed place D01-02
        // and container TZ02.
        JsonObject sent = server.requests("AppZkItoSubmitOnestep").get(0);
        assertEquals("101 5 D01-02 TZ02", sent.get("toItemId").getAsString() + " " + sent.get("qty")
                + " " + sent.get("tPlaceId").getAsString() + " " + sent.get("tContainerId").getAsString());

        // back on the task list, the finished task is gone
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(tasks);
        // Restarting the task screen loads the task list again, which is the second
        // AppGetInnerTransTaskForApp request. With the task done, the list is then empty.
        waitFor(() -> server.requests("AppGetInnerTransTaskForApp").size() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, list.getChildCount());
    }

    /** The no-order dump of container TZ11's stock line (3 of M900 on D01-02). */
    private NoOrderDumpActivity noOrderDumpOfTZ11() throws Exception {
        // An empty scan is refused with the please-scan toast before TZ11 is scanned.
        NoOrderDumpActivity screen = openTile(1, 3, NoOrderDumpActivity.class);
        scan(screen, R.id.et_out_dump_material, "");
        assertEquals(text(R.string.please_scan), toast());
        scan(screen, R.id.et_out_dump_material, "TZ11");
        waitFor(() -> shown(screen, R.id.tv_in_dump_material).equals("M900"));
        // The line shows place D01-02 and 3 available to move, which caps the quantities in both
        // tests that use it.
        assertEquals("手持终端　库位：D01-02　可转：3", shown(screen, R.id.tv_out_dump_material_name));
        return screen;
    }

    /** The first line of the no-order dump the app submitted. */
    private JsonObject sentDumpLine() {
        // Only the first AppZkNoOrderSubmit request and its first items entry are read.
        return server.requests("AppZkNoOrderSubmit").get(0).getAsJsonArray("items").get(0).getAsJsonObject();
    }

    @Test
    public void containerStockDumpedByItsTags() throws Exception {
        NoOrderDumpActivity screen = noOrderDumpOfTZ11();
        // modify_btn opens the tag screen, whose result sets the dump quantity.
        screen.findViewById(R.id.modify_btn).performClick();
        Intent toTags = nextStarted(screen, NoOrderDumpScanLabelActivity.class);
        NoOrderDumpScanLabelActivity tags = Robolectric.buildActivity(NoOrderDumpScanLabelActivity.class, toTags).setup().get();
        RecyclerView scanned = tags.findViewById(R.id.rlv_scanned);
        scan(tags, R.id.et_tag_code, "SN701");
        waitFor(() -> scanned.getAdapter().getItemCount() == 1);
        // The RFID button starts the reader screen. The test builds it from a copy of that intent,
        // types SN702 into its edit box, confirms, and hands its result back to the tag screen.
        tags.findViewById(R.id.bt_rfid).performClick();
        Intent read = shadowOf(tags).getNextStartedActivity();
        RfidReaderActivity reader = Robolectric.buildActivity(RfidReaderActivity.class, new Intent(read)).setup().get();
        ((EditText) reader.findViewById(android.R.id.edit)).setText("SN702");
        reader.findViewById(android.R.id.button1).performClick();
        shadowOf(tags).receiveResult(read, shadowOf(reader).getResultCode(), shadowOf(reader).getResultIntent());
        waitFor(() -> scanned.getAdapter().getItemCount() == 2);
        // The refusals below each leave the scanned count at 2. nextToast is given the current
        // toast, so each assertion reads a new one.
        scan(tags, R.id.et_tag_code, "SN702");
        assertEquals(app.getString(R.string.label_already_scaned, "SN702"), nextToast(toast()));
        scan(tags, R.id.et_tag_code, "PK701"); // SN701's second code
        assertEquals(app.getString(R.string.label_already_scaned, "PK701"), nextToast(toast()));
        scan(tags, R.id.et_tag_code, "SN703;SN704"); // with the 2 scanned, more than the 3 in stock
        assertEquals(text(R.string.num_over), nextToast(toast()));
        // SN799 is refused as not in the container's stock.
        scan(tags, R.id.et_tag_code, "SN799");
        assertEquals(text(R.string.label_not_in_stock), nextToast(toast()));
        assertEquals("2", shown(tags, R.id.tv_already_dump));
        // Confirming returns the tags, and the dump quantity becomes their count, 2.
        tags.findViewById(R.id.sure_btn).performClick();
        shadowOf(screen).receiveResult(toTags, RESULT_OK, shadowOf(tags).getResultIntent());
        assertEquals("2", ((EditText) screen.findViewById(R.id.et_dump_num)).getText().toString());

        // The confirm ends with a toast naming document WD0001. The submitted line carries
        // quantity 2 and the two tag codes in scan order.
        screen.findViewById(R.id.btn_confirm_in_dump).performClick();
        assertEquals(app.getString(R.string.no_order_dump_done, "WD0001"), nextToast(toast()));
        JsonObject line = sentDumpLine();
        assertEquals("2 SN701 SN702", line.get("qty") + " " + line.getAsJsonArray("tags").get(0).getAsJsonObject().get("tagCode").getAsString()
                + " " + line.getAsJsonArray("tags").get(1).getAsJsonObject().get("tagCode").getAsString());
    }

    @Test
    public void typedQuantityDumpedWithNewBatchProperties() throws Exception {
        NoOrderDumpActivity screen = noOrderDumpOfTZ11();
        // 4 is more than the 3 available, so continuing is refused with num_over; 2 is then typed
        // instead.
        type(screen, R.id.et_dump_num, "4");
        screen.findViewById(R.id.btn_continue_out_dump).performClick();
        assertEquals(text(R.string.num_over), toast());
        type(screen, R.id.et_dump_num, "2");

        RecyclerView properties = screen.findViewById(R.id.rlv_property);
        // The stock spinner is filled from the server, so the test waits for its adapter.
        // Selecting position 1 and idling lays out the property rows, and row 1's value is then
        // set to B08.
        waitFor(() -> ((Spinner) screen.findViewById(R.id.stock_sp)).getAdapter() != null);
        ((Spinner) screen.findViewById(R.id.stock_sp)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) properties.getChildAt(1).findViewById(R.id.et_value)).setText("B08");
        screen.findViewById(R.id.save_btn).performClick();
        // the batch property's id back on the screen (the save's progress dialog gone)
        waitFor(() -> !server.requests("AppCreateBatchPropertyId").isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        // The batch code typed is the one AppCreateBatchPropertyId receives.
        assertEquals("B08", server.requests("AppCreateBatchPropertyId").get(0).get("batchCode").getAsString());

        screen.findViewById(R.id.btn_confirm_in_dump).performClick();
        assertEquals(app.getString(R.string.no_order_dump_done, "WD0001"), nextToast(toast()));
        JsonObject line = sentDumpLine();
        // The line carries the typed quantity 2, stock S02 chosen at spinner position 1, and the
        // batch property id BP0001.
        assertEquals("2 S02 BP0001", line.get("qty") + " " + line.get("stockId").getAsString() + " " + line.get("wmBatchPropertyId").getAsString());
    }

    /** Opens the picking screen of the room and area chosen, with its items loaded. */
    private static PickingActivity picking(Intent intent, int items) throws InterruptedException {
        // The list is filled asynchronously, so waiting for the expected item count is what shows
        // the items have loaded. The same intent can be built into a fresh picking screen more
        // than once.
        PickingActivity picking = Robolectric.buildActivity(PickingActivity.class, intent).setup().get();
        RecyclerView list = picking.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == items);
        return picking;
    }

    @Test
    public void taskPickedItemByItemThenFinished() throws Exception {
        // Tapping the one rollback task opens the room screen with its task id and factory name.
        ScanBackIdActivity tasks = openTile(1, 2, ScanBackIdActivity.class);
        RecyclerView list = tasks.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        SubWareHouseActivity room = open(tasks, SubWareHouseActivity.class);
        assertEquals("HT001 华东电子", shown(room, R.id.tv_mission_id) + " " + shown(room, R.id.factory_name_tv));
        ((Spinner) room.findViewById(R.id.sp_area)).setSelection(1);

        room.findViewById(R.id.bt_pick_detail).performClick();
        PickedDetailActivity detail = open(room, PickedDetailActivity.class);
        waitFor(() -> shown(detail, R.id.tv_progress).equals("已拣：0/2"));

        room.findViewById(R.id.bt_sure).performClick();
        Intent toPicking = nextStarted(room, PickingActivity.class);
        PickingActivity picking = picking(toPicking, 2);
        // TH09 is not a container of these items and is refused. TH01 selects the M501 item, and
        // one scan counts 1.
        scan(picking, R.id.et_s_container, "TH09");
        assertEquals(text(R.string.storage_container_right), toast());
        scan(picking, R.id.et_s_container, "TH01");
        scan(picking, R.id.et_scan_mate, "M501");
        waitFor(() -> shown(picking, R.id.tv_num).equals("1"));
        for (String container : new String[] {"TH02", "TH01"}) { // the other item's count starts at 0
            scan(picking, R.id.et_s_container, container);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // scrolled to its item
            assertEquals("0", shown(picking, R.id.tv_num));
        }
        // PN500 matches two materials, so the chooser opens. Its item 1 is tapped, and only the
        // result code is handed back, with no result intent.
        scan(picking, R.id.et_scan_mate, "PN500");
        Intent toChooser = nextStarted(picking, BackwardsChooseMaterialActivity.class);
        BackwardsChooseMaterialActivity chooser = Robolectric.buildActivity(BackwardsChooseMaterialActivity.class, toChooser).setup().get();
        ListView materials = chooser.findViewById(R.id.lv_material);
        assertEquals(2, materials.getCount());
        materials.performItemClick(null, 1, 1);
        shadowOf(picking).receiveResult(toChooser, shadowOf(chooser).getResultCode(), null);
        assertEquals("10", shown(picking, R.id.tv_num)); // M501 counts 10 a scan
        scan(picking, R.id.et_scan_mate, "M501");
        // Scanning M501 once more finishes the screen, since that item is done.
        waitFor(picking::isFinishing);

        // A new picking screen built from the same intent now loads only the remaining item.
        // Picking M800 from TH02 finishes the task, returns to the task list, and sends
        // AppZkFinishPoRollbackTask for HT001.
        PickingActivity last = picking(toPicking, 1);
        scan(last, R.id.et_s_container, "TH02");
        scan(last, R.id.et_scan_mate, "M800");
        nextStarted(last, ScanBackIdActivity.class);
        assertEquals(text(R.string.success), toast());
        assertEquals("HT001", server.requests("AppZkFinishPoRollbackTask").get(0).get("taskId").getAsString());
    }
}
