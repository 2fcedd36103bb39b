/*
 * Walks two outbound review flows from the outbound tab of the main menu: batch review, which
 * starts from a pick-order scan, and delivery-order check, which starts from a list of merge tags.
 * confirmDos opens the pick-order scan, asserts how many DOs the order lists and confirms them;
 * which pick order is used decides the next screen, whether item scanning, a DO list, label
 * scanning or a recall of DOs already reviewed. reviewedBack then expects a return to the
 * pick-order scan with its prompt, and sentDos reads the DO ids sent in the first request of a
 * method. The delivery-order tests share mergeTags, and two of them set the printInstall
 * preference before the screens read it.
 */
package com.sylavik.k3.wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.stockout.batchreview.BatchReviewScanLabelActivity;
import com.sylavik.k3.wms.ui.stockout.batchreview.BatchReviewWatchLabelActivity;
import com.sylavik.k3.wms.ui.stockout.batchreview.ConfirmItemActivity;
import com.sylavik.k3.wms.ui.stockout.batchreview.ConfirmTransOrderActivity;
import com.sylavik.k3.wms.ui.stockout.batchreview.DoListActivity;
import com.sylavik.k3.wms.ui.stockout.batchreview.RecallOrderActivity;
import com.sylavik.k3.wms.ui.stockout.batchreview.ScanPickOrderActivity;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.page.CheckLabelActivity;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.page.CheckMultiMaterialActivity;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.page.FScanBoxNumActivity;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.page.FScanMaterielActivity;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.page.FScanOrderActivity;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.page.PrintInstallActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Outbound reviews: batch review (RF_03_14) and delivery-order check (RF_03_05). */
public class ReviewTest extends AppTest {

    /**
     * Index of the outbound tab passed to openTile; tile 2 in it is batch review and tile 0 the
     * merge-tag list.
     */
    private static final int OUTBOUND_TAB = 2;

    /**
     * Idles the main looper first so pending adapter updates are applied before the count is read.
     */
    private static int rows(Activity activity, int recyclerId) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    /** The DOs the first call of the method sent. */
    private String sentDos(String method) {
        // toString on the Gson element gives its JSON text, such as ["DO11","DO12"], so callers
        // compare both the ids and their order.
        return server.requests(method).get(0).get("doIdList").toString();
    }

    /** Scans the pick order, checks how many DOs it lists and confirms them. */
    private ConfirmTransOrderActivity confirmDos(String pickOrderId, int dos) throws Exception {
        ScanPickOrderActivity scan = openTile(OUTBOUND_TAB, 2, ScanPickOrderActivity.class);
        scan(scan, R.id.et_pick_order, pickOrderId);
        ConfirmTransOrderActivity screen = open(scan, ConfirmTransOrderActivity.class);
        // The DO count tells the pick orders apart before confirming: two for JH01 and JH04, one
        // for JH02 and JH03.
        assertEquals(dos, rows(screen, R.id.rv));
        screen.findViewById(R.id.bt_confirm).performClick();
        return screen;
    }

    private void reviewedBack(Activity screen, String pickOrderId) throws InterruptedException {
        nextStarted(screen, ScanPickOrderActivity.class);
        // The expected toast is the batch_review_prompt4 format string filled in with the pick
        // order id.
        assertEquals(app.getString(R.string.batch_review_prompt4, pickOrderId), toast());
    }

    @Test
    public void ssBatchScannedToFullProgress() throws Exception {
        ConfirmItemActivity screen = open(confirmDos("JH01", 2), ConfirmItemActivity.class);
        // DO99 is not in the pick order and is rejected; SF12 is accepted, and scanning then moves
        // on to the material field.
        scan(screen, R.id.et_do_id, "DO99");
        assertEquals(text(R.string.do_id_error), toast());
        scan(screen, R.id.et_do_id, "SF12");
        scan(screen, R.id.scan_number_et, "M999");
        // A material that is in none of the lines gives not_find_mate.
        assertEquals(text(R.string.not_find_mate), nextToast(text(R.string.do_id_error)));
        ProgressBar progress = screen.findViewById(R.id.progressBar);
        scan(screen, R.id.scan_number_et, "PN110"); // counts 2 of M100, whose lines need 1 each
        // A PN that counts more than a line needs is refused with pick_add_hint, and the progress
        // stays at 0.
        assertEquals(text(R.string.pick_add_hint), nextToast(text(R.string.not_find_mate)));
        assertEquals(0, progress.getProgress());
        // Scanning M100 twice and M200 once raises the progress by exactly one each time, so each
        // wait sees its own step; after the third scan every line is full and the screen returns
        // to the pick-order scan.
        for (String material : new String[] {"M100", "M100", "M200"}) {
            int before = progress.getProgress();
            scan(screen, R.id.scan_number_et, material);
            waitFor(() -> progress.getProgress() == before + 1);
        }
        reviewedBack(screen, "JH01");
        // Both DOs of JH01 are confirmed in one AppCkBatchCheckConfirmOk call.
        assertEquals("[\"DO11\",\"DO12\"]", sentDos("AppCkBatchCheckConfirmOk"));
    }

    @Test
    public void otherBatchConfirmedAsAList() throws Exception {
        DoListActivity screen = open(confirmDos("JH02", 1), DoListActivity.class);
        assertEquals(1, rows(screen, R.id.rlv_detail));
        // The one DO of JH02 starts out with the not-reviewed status.
        assertEquals(text(R.string.not_reviewed), ((TextView) ((RecyclerView) screen.findViewById(R.id.rlv_detail))
                .getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        screen.findViewById(R.id.bt_confirm).performClick();
        // Idling lets the confirm dialog show before its positive button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        reviewedBack(screen, "JH02");
        assertEquals("[\"DO21\"]", sentDos("AppCkBatchCheckConfirmOk"));
    }

    @Test
    public void reviewedDosRecalledThenTheRestReviewed() throws Exception {
        ConfirmTransOrderActivity dos = confirmDos("JH04", 2);
        // Confirming JH04 raises an alert; its positive button leads to the recall screen, which
        // lists one DO.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RecallOrderActivity recall = open(dos, RecallOrderActivity.class);
        assertEquals(1, rows(recall, R.id.rv));
        recall.findViewById(R.id.bt_confirm).performClick();
        DoListActivity next = open(recall, DoListActivity.class);
        // Recalling DO41 then opens the DO list with both DOs of JH04 to review.
        assertEquals("[\"DO41\"]", sentDos("AppCkBatchCheckRecall"));
        assertEquals(2, rows(next, R.id.rlv_detail));
    }

    @Test
    public void labelsOfMergeTagScannedAndViewed() throws Exception {
        BatchReviewScanLabelActivity screen = open(confirmDos("JH03", 1), BatchReviewScanLabelActivity.class);
        // Two labels of the merge tag are scanned, and the watch screen lists both before the
        // confirm.
        scan(screen, R.id.et_label, "BQ31");
        scan(screen, R.id.et_label, "BQ32");
        screen.findViewById(R.id.bt_watch).performClick();
        assertEquals(2, rows(open(screen, BatchReviewWatchLabelActivity.class), R.id.recyclerView));
        screen.findViewById(R.id.bt_confirm).performClick();
        reviewedBack(screen, "JH03");
        assertEquals("[\"DO31\"]", sentDos("AppCkBatchCheckConfirmOk"));
    }

    private FScanOrderActivity mergeTags() throws Exception {
        FScanOrderActivity screen = openTile(OUTBOUND_TAB, 0, FScanOrderActivity.class);
        // The merge-tag list fills after its request returns, so the three rows are awaited before
        // any test scans.
        waitFor(() -> rows(screen, R.id.rlv_check_task) == 3);
        return screen;
    }

    @Test
    public void typedMergeTagConfirmedToManualBoxNumber() throws Exception {
        FScanOrderActivity screen = mergeTags();
        // An empty scan gets please_input and opens nothing.
        scan(screen, R.id.merge_order_num_et, "");
        assertEquals(text(R.string.please_input), toast());
        scan(screen, R.id.merge_order_num_et, "HB05");
        FScanBoxNumActivity box = open(screen, FScanBoxNumActivity.class);
        // Scanning HB05 confirms the merge tag with a toast and opens the box-number screen, where
        // the typed box number is passed on as the boxNum extra.
        assertEquals(text(R.string.fhdfh_motify_mergetag_success), toast());
        type(box, R.id.box_num_et, "XH01");
        box.findViewById(R.id.sure_btn).performClick();
        assertEquals("XH01", nextStarted(box, FScanMaterielActivity.class).getStringExtra("boxNum"));

        // back on the merge tags: the list reloads and HB05 is not confirmed again
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(screen);
        // Waiting for the third merge-tag query and for the latest dialog to close makes sure the
        // reload has been handled, so the single AppCkConfirmDoCheck call shows that HB05 was not
        // confirmed again.
        waitFor(() -> server.requests("AppCkCheckQueryMergetags").size() == 3 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, server.requests("AppCkConfirmDoCheck").size());
    }

    @Test
    public void printSettingsKeptAndAutoBoxNumber() throws Exception {
        FScanOrderActivity screen = mergeTags();
        // The settings are saved from one PrintInstallActivity and read back by a freshly built
        // one, which shows they persist beyond the screen that saved them.
        screen.findViewById(R.id.print_install_btn).performClick();
        PrintInstallActivity settings = open(screen, PrintInstallActivity.class);
        ((RadioButton) settings.findViewById(R.id.auto_create_casecode_rb)).setChecked(true);
        ((Spinner) settings.findViewById(R.id.auto_sp)).setSelection(1);
        settings.findViewById(R.id.save_btn).performClick();
        // The new instance shows the auto-create choice checked and selection 1, whose text is
        // no_bluetooth_print.
        settings = Robolectric.buildActivity(PrintInstallActivity.class).setup().get();
        assertTrue(((RadioButton) settings.findViewById(R.id.auto_create_casecode_rb)).isChecked());
        assertEquals(text(R.string.no_bluetooth_print), ((Spinner) settings.findViewById(R.id.auto_sp)).getSelectedItem());

        // With auto box numbers on, confirming HB05 skips the manual box-number screen and passes
        // the generated BX0001.
        type(screen, R.id.merge_order_num_et, "HB05");
        screen.findViewById(R.id.sure_btn).performClick();
        assertEquals("BX0001", nextStarted(screen, FScanMaterielActivity.class).getStringExtra("boxNum"));
    }

    @Test
    public void materialsCheckedIntoTheOriginalPack() throws Exception {
        // commit writes the preference before returning, so it is in place when the merge-tag
        // screens read it; with this option set, HB05 goes straight to material scanning.
        app.getSharedPreferences("printInstall", Context.MODE_PRIVATE).edit().putBoolean("rbOriginalCasecode", true).commit();
        FScanOrderActivity order = mergeTags();
        scan(order, R.id.merge_order_num_et, "HB05");
        FScanMaterielActivity screen = open(order, FScanMaterielActivity.class);
        RecyclerView lines = screen.findViewById(R.id.rlv_review_item);
        assertEquals(2, rows(screen, R.id.rlv_review_item));
        scan(screen, R.id.materiel_et, "M100");
        // Scanning M100 fills the first line to 1/1.
        waitFor(() -> "1/1".equals(((TextView) lines.getChildAt(0).findViewById(R.id.tv_qty)).getText().toString()));
        scan(screen, R.id.materiel_et, "PN500");
        // PN500 opens the material chooser; it is built from the started intent, and its result is
        // handed back with receiveResult because the two activities are built separately.
        Intent choose = nextStarted(screen, CheckMultiMaterialActivity.class);
        CheckMultiMaterialActivity chooser = Robolectric.buildActivity(CheckMultiMaterialActivity.class, choose).setup().get();
        ((RecyclerView) chooser.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        shadowOf(screen).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        screen.findViewById(R.id.submit_btn).performClick();
        // Submitting once both lines are handled ends with fhdfh_check_finished.
        waitFor(() -> text(R.string.fhdfh_check_finished).equals(toast()));
    }

    @Test
    public void secondMergeTagOfAPickOrderCheckedByLabelsInTheSameVisit() throws Exception {
        app.getSharedPreferences("printInstall", Context.MODE_PRIVATE).edit().putBoolean("rbOriginalCasecode", true).commit();
        FScanOrderActivity order = mergeTags();
        scan(order, R.id.merge_order_num_et, "HB05");
        open(order, FScanMaterielActivity.class); // holds HB05's lines of pick order JH05
        // HB06 is scanned while the material screen for HB05 is still open; its own screen must
        // show HB06's two lines, starting with M400.
        scan(order, R.id.merge_order_num_et, "HB06");
        FScanMaterielActivity screen = open(order, FScanMaterielActivity.class);
        RecyclerView lines = screen.findViewById(R.id.rlv_review_item);
        assertEquals(2, rows(screen, R.id.rlv_review_item));
        assertEquals("M400", ((TextView) lines.getChildAt(0).findViewById(R.id.tv_material_id)).getText().toString());

        scan(screen, R.id.materiel_et, "M400");
        // Scanning M400 leads to label checking instead of counting.
        Intent toLabels = nextStarted(screen, CheckLabelActivity.class);
        CheckLabelActivity labels = Robolectric.buildActivity(CheckLabelActivity.class, toLabels).setup().get();
        ((RadioButton) labels.findViewById(R.id.rb_specPackage)).setChecked(true);
        Spinner types = labels.findViewById(R.id.package_type);
        // The package types load after the screen opens; selection 1 is later sent as the
        // labelType WOODEN on the box scan.
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
        types.setSelection(1);
        labels.findViewById(R.id.bt_rfid).performClick();
        // The RFID read is answered by hand with result code 10002 and a tagString extra of XB01,
        // which adds one scanned row.
        Intent read = shadowOf(labels).getNextStartedActivityForResult().intent;
        shadowOf(labels).receiveResult(read, 10002, new Intent().putExtra("tagString", "XB01"));
        waitFor(() -> rows(labels, R.id.rlv_scanned) == 1);
        assertEquals("WOODEN", server.requests("AppCkCheckScanBoxSN").get(0).get("labelType").getAsString());
        labels.findViewById(R.id.sure_btn).performClick();
        // The label screen's result is passed back, so the first line then shows 2/2.
        shadowOf(screen).receiveResult(toLabels, Activity.RESULT_OK, shadowOf(labels).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2", ((TextView) lines.getChildAt(0).findViewById(R.id.tv_qty)).getText().toString());
    }
}
