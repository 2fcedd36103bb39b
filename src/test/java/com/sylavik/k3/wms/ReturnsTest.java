/*
 * Drives the returns tab of the main menu through its package-collect and quality-control screens,
 * and checks what each screen shows and which requests reach the server. Each test opens a screen
 * from a tile of the tab with openTile and feeds it input through scan or clicks. It keeps in step
 * with the app through waitFor conditions or by idling the main looper, then reads toasts,
 * dialogs, adapter rows and the JSON bodies recorded by server.requests. The quality-control tests
 * share openQualityControl, which passes through the mail-number scan for SF1003 first. They also
 * share scanPn, which waits on both the row count and the last row's quantity.
 */
package com.sylavik.k3.wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.model.WmReturnPackageItem;
import com.sylavik.k3.wms.ui.returns.packagecollect.AddPackageActivity;
import com.sylavik.k3.wms.ui.returns.qualitycontrol.ScanMailNoActivity;
import com.sylavik.k3.wms.ui.returns.qualitycontrol.ScanPnActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ReturnsTest extends AppTest {

    /**
     * Position of the returns tab as passed to openTile; tile 0 in it is package collect and tile
     * 1 quality control.
     */
    private static final int RETURNS_TAB = 3;

    /**
     * Casts the list's adapter so tests can read getItemCount and getData; it throws
     * ClassCastException if the view at recyclerId is not a RecyclerView or its adapter is not a
     * BaseQuickAdapter.
     */
    private static BaseQuickAdapter<?, ?> rows(android.app.Activity activity, int recyclerId) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(recyclerId)).getAdapter();
    }

    @Test
    public void packageCollect() throws Exception {
        AddPackageActivity screen = openTile(RETURNS_TAB, 0, AddPackageActivity.class);
        Spinner carriers = screen.findViewById(R.id.sp_carrier);
        // The carrier spinner has no adapter until its data arrives, so the adapter is awaited
        // before its two entries and the default selection are checked.
        waitFor(() -> carriers.getAdapter() != null);
        assertEquals(2, carriers.getAdapter().getCount());
        assertEquals("顺丰速运", carriers.getSelectedItem().toString());

        BaseQuickAdapter<?, ?> rows = rows(screen, R.id.recycler_view);
        // Confirming with no rows and scanning an empty truck id both end in the same truck hint
        // toast, and neither adds a row.
        screen.findViewById(R.id.bt_confirm).performClick();
        assertEquals(text(R.string.truck_hint), toast());
        scan(screen, R.id.tv_truck_id, "");
        assertEquals(text(R.string.truck_hint), toast());

        scan(screen, R.id.tv_truck_id, "SF1001");
        // Each accepted scan adds one row; waiting on the count keeps the second scan from
        // overlapping the first one's handling.
        waitFor(() -> rows.getItemCount() == 1);
        scan(screen, R.id.tv_truck_id, "SF1002");
        waitFor(() -> rows.getItemCount() == 2);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Idling the main looper lets the RecyclerView lay out its children before getChildAt(1)
        // reads the second row's carrier text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("顺丰速运", ((TextView) list.getChildAt(1).findViewById(R.id.tv_carrier)).getText().toString());
        // The scan field is expected to be empty again after an accepted scan.
        assertEquals("", ((EditText) screen.findViewById(R.id.tv_truck_id)).getText().toString());

        // Scanning a parcel already in the list is refused with the parcel number followed by the
        // packaged text, and no row is added.
        scan(screen, R.id.tv_truck_id, "SF1001");
        assertEquals("SF1001" + text(R.string.packaged), toast());

        // Swiping the second row away deletes it; the delete toast is awaited before the count is
        // checked to have gone from 2 to 1.
        swipeAway(list, 1);
        waitFor(() -> text(R.string.delete_suc).equals(toast()));
        assertEquals(1, rows.getItemCount());

        screen.findViewById(R.id.bt_confirm).performClick();
        MaterialDialog confirm = dialog();
        assertEquals(text(R.string.submit_confirm_tips), confirm.getTitleView().getText().toString());
        // After the positive button the list empties, and exactly one parcel, SF1001, is carried
        // by the first AppCreatePackage request.
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> text(R.string.create_pack_succ).equals(toast()));
        assertEquals(0, rows.getItemCount());
        JsonObject created = server.requests("AppCreatePackage").get(0);
        assertEquals("SF1001", created.getAsJsonArray("packageItems").get(0).getAsJsonObject().get("mailNo").getAsString());
        assertEquals(1, created.getAsJsonArray("packageItems").size());
    }

    @Test
    public void parcelsTheServerRefusesAreNotAdded() throws Exception {
        AddPackageActivity screen = openTile(RETURNS_TAB, 0, AddPackageActivity.class);
        Spinner carriers = screen.findViewById(R.id.sp_carrier);
        waitFor(() -> carriers.getAdapter() != null);
        scan(screen, R.id.tv_truck_id, "YT2001");
        // The refusal shown is the message for YT2001 not matching the chosen carrier, and the
        // list stays at zero rows.
        assertEquals("YT2001不属于所选承运商", nextToast(null));
        assertEquals(0, rows(screen, R.id.recycler_view).getItemCount());
    }

    /** Opens quality control for the packaged parcel SF1003. */
    private ScanPnActivity openQualityControl() throws Exception {
        // Tile 1 of the returns tab is the mail-number scan, and SF1003 has to be a packaged
        // parcel for ScanPnActivity to open.
        ScanMailNoActivity scanMail = openTile(RETURNS_TAB, 1, ScanMailNoActivity.class);
        scan(scanMail, R.id.tv_mail_no, "SF1003");
        return open(scanMail, ScanPnActivity.class);
    }

    /**
     * Waits until the list has expectedRows rows and the last one holds expectedQty as a plain
     * string, so a rescan that only raises a quantity is caught too. For example, PN100 scanned
     * twice gives 1 row with quantity 1, then the same row with 2. expectedRows must be at least
     * 1, since the last row is read at expectedRows - 1.
     */
    private static void scanPn(ScanPnActivity screen, String pn, int expectedRows, String expectedQty) throws InterruptedException {
        BaseQuickAdapter<?, ?> rows = rows(screen, R.id.recycler_view);
        scan(screen, R.id.tv_pn, pn);
        waitFor(() -> rows.getItemCount() == expectedRows
                && ((WmReturnPackageItem) rows.getData().get(expectedRows - 1)).getQty().toPlainString().equals(expectedQty));
    }

    @Test
    public void qualityControlWithoutPoMatch() throws Exception {
        ScanPnActivity screen = openQualityControl();
        // Confirming before any PN is scanned is refused, and an empty PN gets its own toast.
        screen.findViewById(R.id.bt_confirm).performClick();
        assertEquals(text(R.string.cant_quality_submit), toast());
        scan(screen, R.id.tv_pn, "");
        assertEquals(text(R.string.pn_empty), toast());

        scanPn(screen, "PN100", 1, "1");
        scanPn(screen, "PN100", 1, "2");
        ((RadioButton) screen.findViewById(R.id.rb_ineligible)).setChecked(true);
        scanPn(screen, "PN100", 2, "1");
        List<?> data = rows(screen, R.id.recycler_view).getData();
        // The row scanned as eligible carries check status "1", and the ineligible row carries
        // "0".
        assertEquals("1", ((WmReturnPackageItem) data.get(0)).getCheckStatus());
        assertEquals("0", ((WmReturnPackageItem) data.get(1)).getCheckStatus());

        screen.findViewById(R.id.bt_confirm).performClick();
        // The negative button of the confirm dialog skips the PO-matching form reached through the
        // positive button and submits at once with two pnList entries for SF1003.
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        nextStarted(screen, ScanMailNoActivity.class);
        assertEquals(text(R.string.submit_success), toast());
        JsonObject submitted = server.requests("AppQtCreatePackage").get(0);
        assertEquals(2, submitted.getAsJsonArray("pnList").size());
        assertEquals("SF1003", submitted.getAsJsonObject("wmReturnPakage").get("mailNo").getAsString());
    }

    @Test
    public void qualityControlMatchedWithTickedPos() throws Exception {
        ScanPnActivity screen = openQualityControl();
        scanPn(screen, "PN200", 1, "1");
        screen.findViewById(R.id.bt_confirm).performClick();
        // The positive button leads to a form dialog for the original order id, whose answer opens
        // a bottom sheet of POs.
        dialog().getActionButton(DialogAction.POSITIVE).performClick();

        MaterialDialog form = dialog();
        ((EditText) form.getCustomView().findViewById(R.id.et_ori_order_id)).setText("SO100");
        form.getActionButton(DialogAction.POSITIVE).performClick();
        // The bottom sheet is awaited by its type because it shows only after the matching request
        // returns.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.design.widget.BottomSheetDialog);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView pos = sheet.findViewById(R.id.rlv_sheet);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pos.getAdapter().getItemCount());
        // Tapping the second of the two listed POs ticks it; the looper is idled so the tick is
        // applied before the sheet's confirm is pressed.
        pos.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sheet.findViewById(R.id.bt_sure).performClick();

        nextStarted(screen, ScanMailNoActivity.class);
        assertEquals(text(R.string.submit_success), toast());
        // SO100 is sent to AppQtPackageMatchingPo, and the ticked PO, PO9002, goes out as poIdList
        // together with the single scanned PN.
        assertEquals("SO100", server.requests("AppQtPackageMatchingPo").get(0).get("oriOrderId").getAsString());
        JsonObject submitted = server.requests("AppQtCreatePackage").get(0);
        assertEquals("PO9002", submitted.getAsJsonObject("wmReturnPakage").get("poIdList").getAsString());
        assertTrue(submitted.getAsJsonArray("pnList").size() == 1);
    }
}
