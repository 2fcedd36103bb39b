/*
 * Drives three warehouse screens under Robolectric against the test server: stocktaking, merging
 * storage places and moving a pallet. Each test opens a screen from a tile of the same tab, feeds
 * it scans, waits for it to settle, and checks toasts, dialogs and shown fields. It then reads the
 * JSON body the server recorded for the submit call. The helpers support the tests: rows reads a
 * list's adapter, settled waits for the latest dialog to close, and count scans one material into
 * the stocktaking screen, going through the chooser screen when no name is given.
 */
package com.sylavik.k3.wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.warehousing.move.MovePalletActivity;
import com.sylavik.k3.wms.ui.warehousing.placemerge.ScanPlaceActivity;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.page.StockTaking2Activity;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.page.StockTakingChooseMaterialActivity;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.page.StockTakingScanNumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class WarehousingTest extends AppTest {

    /**
     * Tab index passed to openTile; the tiles opened below sit at positions 0, 4 and 5 of it.
     */
    private static final int IN_TAB = 1;

    /**
     * Goes through the adapter, so getItemCount counts data rows whether or not they have been
     * laid out as child views.
     */
    private static RecyclerView.Adapter<?> rows(Activity activity, int recyclerId) {
        return ((RecyclerView) activity.findViewById(recyclerId)).getAdapter();
    }

    /** Waits until the screen's progress dialog has gone. */
    private static void settled() throws InterruptedException {
        // getLatestDialog gives the last dialog created, or null if there was none, so a dialog
        // must have been shown earlier in the test or this throws.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Scans a material, or chooses the first of its matches, and counts it. */
    private void count(StockTaking2Activity screen, String code, String name, String qty) throws Exception {
        Spinner stocks = screen.findViewById(R.id.stock_place_sp);
        // The spinner's current adapter is kept so the wait below can tell when the screen has set
        // a new one for the scanned material.
        Object filled = stocks.getAdapter();
        scan(screen, R.id.scan_num_et, code);
        // A null name means the code has several matches: the screen starts the chooser, which
        // must list exactly two rows, and clicking the first row must finish it.
        if (name == null) {
            Intent choose = nextStarted(screen, StockTakingChooseMaterialActivity.class);
            Activity chooser = Robolectric.buildActivity(StockTakingChooseMaterialActivity.class, choose).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, rows(chooser, R.id.rv_chooseMaterial).getItemCount());
            ((RecyclerView) chooser.findViewById(R.id.rv_chooseMaterial)).getChildAt(0).performClick();
            assertTrue(chooser.isFinishing());
            // The chooser was built on its own, so its OK result is handed to the counting screen
            // by hand for the recorded intent.
            shadowOf(screen).receiveResult(choose, Activity.RESULT_OK, null);
            // The name the first choice is expected to show; it only holds for the code the
            // stocktaking test passes with a null name.
            name = "数据线";
        }
        // Final copy for the lambda, since name is reassigned above.
        String expected = name;
        // The quantity is typed only once the name shows, the spinner has a new adapter and the
        // progress dialog is gone, so it goes to the loaded material.
        waitFor(() -> expected.equals(shown(screen, R.id.materiel_name_tv)) && stocks.getAdapter() != filled
                && !ShadowDialog.getLatestDialog().isShowing());
        scan(screen, R.id.num_et, qty);
    }

    @Test
    public void stocktaking() throws Exception {
        // The first tile opens the task list, which must show the two tasks the server returns.
        StockTakingScanNumActivity list = openTile(IN_TAB, 0, StockTakingScanNumActivity.class);
        waitFor(() -> rows(list, R.id.rv).getItemCount() == 2);
        // An empty task number only raises the hint toast; PD001 starts the counting screen and
        // toasts that the task can be used.
        scan(list, R.id.pd_num_et, "");
        assertEquals(text(R.string.pd_task_num_hint), toast());
        scan(list, R.id.pd_num_et, "PD001");
        Intent intent = nextStarted(list, StockTaking2Activity.class);
        assertEquals(text(R.string.pd_task_num_can_use), toast());

        // Built from the started intent, so the screen gets the task's extras; it points first to
        // place B01-01, with 0 of 1 containers done.
        StockTaking2Activity screen = Robolectric.buildActivity(StockTaking2Activity.class, intent).setup().get();
        assertEquals("B01-01", shown(screen, R.id.ware_num_tv));
        assertEquals("0 / 1", shown(screen, R.id.container_count_tv));
        // A place other than the one shown is refused with a toast; scanning B01-01 loads its
        // contents.
        scan(screen, R.id.place_type_et, "A01-01");
        assertEquals(text(R.string.place_not_equal), toast());
        scan(screen, R.id.place_type_et, "B01-01");
        settled();
        // PN100 is found by its scan: the system quantity shows 10 while 9 are counted, and 1 of
        // the place's 2 materials is done.
        count(screen, "PN100", "电源模块", "9");
        assertEquals("10", shown(screen, R.id.system_num_tv));
        assertEquals("1 / 2", shown(screen, R.id.sku_count_tv));
        // PN500 goes through the chooser and completes 2 of 2.
        count(screen, "PN500", null, "5");
        assertEquals("2 / 2", shown(screen, R.id.sku_count_tv));

        // Submit asks for confirmation; after OK the screen moves to the next place, A01-01, and
        // toasts success.
        screen.findViewById(R.id.submit_btn).performClick();
        assertEquals(text(R.string.if_confirm_submit), dialog().getContentView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "A01-01".equals(shown(screen, R.id.ware_num_tv)));
        assertEquals(text(R.string.submit_success), toast());
        // Item 1 of the first submit's wmIoSubtaskItems is the chosen material: M500 counted as 5,
        // stock S01, quality 1.
        JsonObject counted = server.requests("AppZkIoSubmit").get(0).getAsJsonArray("wmIoSubtaskItems").get(1).getAsJsonObject();
        assertEquals("M500 5 S01 1", counted.get("materialId").getAsString() + " " + counted.get("qty").getAsString()
                + " " + counted.get("stockId").getAsString() + " " + counted.get("materialQuality").getAsString());

        // the last place: its container holds a material not counted
        scan(screen, R.id.place_type_et, "T001");
        settled();
        // This submit gets the container_not_finish prompt instead of the confirmation; OK ends
        // the task, toasts that it is finished and closes the screen.
        screen.findViewById(R.id.submit_btn).performClick();
        assertEquals(text(R.string.container_not_finish), dialog().getContentView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(screen::isFinishing);
        assertEquals(text(R.string.pd_task_finish), toast());
    }

    @Test
    public void placeMerge() throws Exception {
        // Tile 4 opens the place-merge screen; an empty source scan only raises the hint toast.
        ScanPlaceActivity screen = openTile(IN_TAB, 4, ScanPlaceActivity.class);
        scan(screen, R.id.et_s_container, "");
        assertEquals(text(R.string.source_container_hint), toast());
        // Each source place gets a MaterialDialog with one row to confirm; the wait is on the
        // dialog's type, so the test goes on only once the confirmation, and not another dialog,
        // is the latest.
        for (String place : new String[] {"A01-02", "A01-05"}) {
            scan(screen, R.id.et_s_container, place);
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
            MaterialDialog confirm = dialog();
            assertEquals(1, ((RecyclerView) confirm.getCustomView().findViewById(R.id.rlv_merge_check)).getAdapter().getItemCount());
            confirm.getActionButton(DialogAction.POSITIVE).performClick();
        }
        // Both places are listed, and scanning A01-02 a third time is refused with a toast naming
        // it.
        assertEquals(2, rows(screen, R.id.recycler_view).getItemCount());
        scan(screen, R.id.et_s_container, "A01-02");
        assertEquals("储位A01-02已扫描", toast());

        // C01-01 can't be a target: the toast after the previous one says so, and the target field
        // is emptied.
        scan(screen, R.id.et_t_container, "C01-01");
        assertEquals(text(R.string.pacle_cant_use), nextToast("储位A01-02已扫描"));
        assertEquals("", shown(screen, R.id.et_t_container));
        // A02-01 is taken as target; submit toasts success with MG0001, empties the list and
        // clears the target field.
        scan(screen, R.id.et_t_container, "A02-01");
        settled();
        screen.findViewById(R.id.bt_submit).performClick();
        assertEquals(text(R.string.submit_success) + "MG0001", nextToast(text(R.string.pacle_cant_use)));
        assertEquals(0, rows(screen, R.id.recycler_view).getItemCount());
        assertEquals("", shown(screen, R.id.et_t_container));
        // The wmCombinePlaceImpl body carries the target place and the sources as a JSON array in
        // scan order.
        JsonObject sent = server.requests("wmCombinePlaceImpl").get(0);
        assertEquals("A02-01 [\"A01-02\",\"A01-05\"]", sent.get("targetPlace").getAsString() + " " + sent.get("places"));
    }

    @Test
    public void palletMove() throws Exception {
        // Tile 5 opens the pallet-move screen; confirm with nothing scanned sets the hint as the
        // source field's error, not as a toast.
        MovePalletActivity screen = openTile(IN_TAB, 5, MovePalletActivity.class);
        screen.findViewById(R.id.bt_confirm).performClick();
        assertEquals(text(R.string.source_container_hint), ((EditText) screen.findViewById(R.id.et_s_container)).getError().toString());
        // T009 is refused with the occupied hint, which names it.
        scan(screen, R.id.et_s_container, "T009");
        assertEquals(screen.getString(R.string.move_occupied_hint, "T009"), nextToast(text(R.string.source_container_hint)));

        // T003 loads source place A01-03, with tv_sku showing 2 and tv_num 8, and copies T003 into
        // the target container field.
        scan(screen, R.id.et_s_container, "T003");
        waitFor(() -> "A01-03".equals(shown(screen, R.id.tv_s_place)));
        assertEquals("2 8 T003", shown(screen, R.id.tv_sku) + " " + shown(screen, R.id.tv_num) + " " + shown(screen, R.id.et_t_container));
        // A02-02 is accepted as target place, and scanning the same container T003 as target is
        // accepted too, with the field keeping it.
        scan(screen, R.id.et_t_place, "A02-02");
        assertEquals(text(R.string.can_use), nextToast(toast()));
        scan(screen, R.id.et_t_container, "T003");
        settled();
        assertEquals(text(R.string.can_use) + " T003", toast() + " " + shown(screen, R.id.et_t_container));
        // Confirm toasts MV0001 and clears the source container, the source place and the target
        // place.
        screen.findViewById(R.id.bt_confirm).performClick();
        assertEquals(text(R.string.submit_success) + "MV0001", nextToast(text(R.string.can_use)));
        assertEquals("", shown(screen, R.id.et_s_container) + shown(screen, R.id.tv_s_place) + shown(screen, R.id.et_t_place));
        // The AppZkMoveAllSubmit body pairs the source container and place with the target place
        // and container.
        JsonObject sent = server.requests("AppZkMoveAllSubmit").get(0);
        assertEquals("T003 A01-03 A02-02 T003", sent.get("sContainerId").getAsString() + " " + sent.get("sPlaceId").getAsString()
                + " " + sent.get("tPlaceId").getAsString() + " " + sent.get("tContainerId").getAsString());
    }
}
