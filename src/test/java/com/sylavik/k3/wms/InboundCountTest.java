/*
 * Robolectric tests of the inbound count flow: choosing a count task, opening its box screen,
 * counting materials into box BX01, and submitting, with or without first editing the count
 * detail. The tests share the server fixture from AppTest, and finishTask changes its countTasks
 * data, so it has to run before the task screen loads for the change to show. Robolectric only
 * records the activity a screen starts, so each test builds the next screen itself from the intent
 * that was started. countScreen chains these steps up to the count screen, and sentRows reads back
 * what the first AppRkCheckSubmit request carried.
 */
package com.sylavik.k3.wms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.warehouseentry.count.page.CountDetailActivity;
import com.sylavik.k3.wms.ui.warehouseentry.count.page.ScanCountBoxActivity;
import com.sylavik.k3.wms.ui.warehouseentry.count.page.ScanCountTaskNumActivity;
import com.sylavik.k3.wms.ui.warehouseentry.count.page.ScanMaterielActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class InboundCountTest extends AppTest {

    /** Waits for the box screen the task screen opens, and opens it. */
    private static ScanCountBoxActivity boxScreen(Activity tasks, String checkId) throws InterruptedException {
        // The started intent carries the chosen task, so the box screen is built from it rather
        // than from an empty intent; this is why task_num_tv can show checkId.
        Intent intent = nextStarted(tasks, ScanCountBoxActivity.class);
        ScanCountBoxActivity box = Robolectric.buildActivity(ScanCountBoxActivity.class, intent).setup().get();
        assertEquals(checkId, shown(box, R.id.task_num_tv));
        return box;
    }

    private void finishTask(String checkId) {
        // Marking the matching countTasks record finished removes it from the open tasks the task
        // screen lists. With QD002 finished, only QD001 is left.
        server.find("countTasks", "checkId", checkId).addProperty("finished", true);
    }

    @Test
    public void severalTasksAreListedAndOneIsTappedOrTyped() throws Exception {
        ScanCountTaskNumActivity tasks = openTile(0, 0, ScanCountTaskNumActivity.class);
        RecyclerView list = tasks.findViewById(R.id.rv_count_order);
        // The adapter is set only once the task list has arrived, so the test waits for it before
        // idling the main looper to lay out the rows.
        waitFor(() -> list.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount()); // QD003 is another house's
        // Child 1 is the second row, and its text is the task-number label joined to the number by
        // a colon, here label + ":QD002".
        assertEquals(text(R.string.qd_task_num) + ":QD002", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        boxScreen(tasks, "QD002");

        // An empty scan is refused with the hint toast and opens nothing. An unknown number shows
        // the server's message, which is read with nextToast past the earlier hint.
        scan(tasks, R.id.count_task_num_et, "");
        assertEquals(text(R.string.qd_task_num_hint), toast());
        scan(tasks, R.id.count_task_num_et, "QD009");
        assertEquals("清点任务不存在: QD009", nextToast(text(R.string.qd_task_num_hint)));
        scan(tasks, R.id.count_task_num_et, "QD001");
        boxScreen(tasks, "QD001");
    }

    @Test
    public void oneOpenTaskOpensAtOnceAndNoneShowsNoData() throws Exception {
        // With QD002 finished before the screen loads, one open task is left, and the screen goes
        // straight to its box screen without a tap.
        finishTask("QD002");
        ScanCountTaskNumActivity tasks = openTile(0, 0, ScanCountTaskNumActivity.class);
        boxScreen(tasks, "QD001");

        finishTask("QD001");
        // A second task screen built after both tasks are finished has nothing to list and only
        // shows the no-data toast.
        Robolectric.buildActivity(ScanCountTaskNumActivity.class).setup();
        assertEquals(text(R.string.no_data), nextToast(null));
    }

    /** Counts rows into the count screen: the scanned value, then the quantities. */
    private static void count(ScanMaterielActivity screen, String normal, String damaged, String refused) {
        // Empty strings are typed as given; boxCountedByPnAndSubmitted passes three of them to
        // reach the missing-quantity hint.
        type(screen, R.id.normal_num_et, normal);
        type(screen, R.id.damaged_num_et, damaged);
        type(screen, R.id.refuse_num_et, refused);
        click(screen, R.id.sure_btn);
    }

    /** The count screen of box BX01 of task QD001, the only open task. */
    private ScanMaterielActivity countScreen() throws Exception {
        // This setup needs QD001 to be the single open task, so QD002 is finished first.
        finishTask("QD002");
        ScanCountBoxActivity box = boxScreen(openTile(0, 0, ScanCountTaskNumActivity.class), "QD001");
        // Confirming before a box number is typed must give the input-box hint and open nothing.
        click(box, R.id.sure_btn);
        assertEquals(text(R.string.qd_input_box_num), toast());
        scan(box, R.id.box_num_et, "BX01");
        ScanMaterielActivity screen = open(box, ScanMaterielActivity.class);
        assertEquals("BX01", shown(screen, R.id.box_num_tv));
        return screen;
    }

    /** The rows (material and normal quantity) of the count the app submitted. */
    private String sentRows() {
        StringBuilder rows = new StringBuilder();
        // Only the first submit request is read. Each checkItemList row becomes "materialId
        // checkQty;", so rows M100/7 and M501/3 give "M100 7;M501 3;". The damaged and refused
        // quantities are not part of this string.
        for (JsonElement row : server.requests("AppRkCheckSubmit").get(0).getAsJsonArray("checkItemList")) {
            rows.append(row.getAsJsonObject().get("materialId").getAsString()).append(' ')
                    .append(row.getAsJsonObject().get("checkQty").getAsString()).append(';');
        }
        return rows.toString();
    }

    @Test
    public void boxCountedByPnAndSubmitted() throws Exception {
        ScanMaterielActivity screen = countScreen();
        click(screen, R.id.submit_btn);
        // Submitting with no counted rows is refused with the no-count-data toast.
        assertEquals(text(R.string.qd_no_count_data), toast());
        scan(screen, R.id.materiel_et, "PN100");
        waitFor(() -> shown(screen, R.id.materiel_name_tv).equals("M100 电源模块"));
        count(screen, "", "", "");
        assertEquals(text(R.string.qd_input_num_hint), toast());
        // 7 normal, 2 damaged and 1 refused; sentRows later checks only the 7.
        count(screen, "7", "2", "1");

        // PN500 matches two materials, so a MaterialDialog list appears; item 1 is picked and
        // confirmed with the positive button.
        scan(screen, R.id.materiel_et, "PN500");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog choice = dialog();
        ListView materials = (ListView) choice.getCustomView();
        assertEquals(2, materials.getCount());
        shadowOf(materials).performItemClick(1);
        choice.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("M501 数据线（磁环）", shown(screen, R.id.materiel_name_tv));
        count(screen, "3", "", "");

        click(screen, R.id.submit_btn);
        // A successful submit finishes the screen, so the test waits for that before reading the
        // toast and the request.
        waitFor(screen::isFinishing);
        assertEquals(text(R.string.submit_success), toast());
        assertEquals("M100 7;M501 3;", sentRows());
    }

    @Test
    public void countDetailEditedAndTakenBack() throws Exception {
        ScanMaterielActivity screen = countScreen();
        scan(screen, R.id.materiel_et, "M100"); // a material by its own code
        waitFor(() -> shown(screen, R.id.materiel_name_tv).equals("M100 电源模块"));
        count(screen, "7", "2", "1");
        scan(screen, R.id.materiel_et, "M500");
        waitFor(() -> shown(screen, R.id.materiel_name_tv).equals("M500 数据线"));
        count(screen, "3", "", "");

        click(screen, R.id.detail_btn);
        Intent detailIntent = nextStarted(screen, CountDetailActivity.class);
        CountDetailActivity detail = Robolectric.buildActivity(CountDetailActivity.class, parceled(detailIntent)).setup().get();
        ListView rows = detail.findViewById(R.id.count_detail_lv);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getCount());
        // 10 is the normal quantities 7 + 3 of the two rows, and 2 is M100's damaged quantity, the
        // only one typed.
        assertEquals("10", shown(detail, R.id.sum_num_tv));
        assertEquals("2", shown(detail, R.id.damaged_num_tv));
        // Deleting row 1 (M500) leaves only M100, which is then the only row the submit should
        // send.
        rows.getChildAt(1).findViewById(R.id.delete_iv).performClick();
        assertEquals(1, rows.getCount());
        // Leaving by the home button sets RESULT_OK. The test hands the result back to the count
        // screen by hand, with the result intent passed through parceled like the start intent.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(screen).receiveResult(detailIntent, Activity.RESULT_OK, parceled(shadowOf(detail).getResultIntent()));

        click(screen, R.id.submit_btn);
        waitFor(screen::isFinishing);
        // The deleted M500 row is absent from the submitted rows.
        assertEquals("M100 7;", sentRows());
    }
}
