/*
 * Covers inbound shelving from the inbound tab of the main menu, both by putaway order and by
 * container. Screens are built one after another from the intents their predecessors start,
 * through the local open(Class, Intent) and nextStarted. The container chooser is kept as an
 * ActivityController so that a later intent reaches the same instance through newIntent.
 * containers and tap read and press rows of the rv_container list, and scanChecked waits for the
 * latest dialog to close after a scan. The final checks inspect the JSON sent to
 * AppRkConfirmPutawayByContainer.
 */
package com.sylavik.k3.wms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.PutAwayIdShelveActivity;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.page.ChooseContainerActivity;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.page.ShelveConfirm2Activity;
import com.sylavik.k3.wms.ui.warehouseentry.shelvescontainer.ContainerShelves2Activity;
import com.sylavik.k3.wms.ui.warehouseentry.shelvescontainer.ShelveContainerConfirm2Activity;
import com.sylavik.k3.wms.ui.warehouseentry.shelvescontainer.ShelveContainerConfirmActivity;
import com.sylavik.k3.wms.ui.warehouseentry.shelvescontainer.ShelveContainerItemDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ShelvesTest extends AppTest {

    /**
     * Index of the inbound tab; tile 2 in it is shelving by putaway id and tile 4 container
     * shelving.
     */
    private static final int INBOUND_TAB = 0;

    /**
     * setup takes the activity through create, start and resume, so its views exist when it is
     * returned; the intent is the one a previous screen started.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Reads the inline error set on the field; it throws NullPointerException when no error is
     * set.
     */
    private static String error(Activity activity, int editTextId) {
        return ((EditText) activity.findViewById(editTextId)).getError().toString();
    }

    /** The container ids the list shows. */
    private static List<String> containers(Activity activity) {
        // Only attached children are read, so the looper is idled first to lay the rows out; rows
        // that were never laid out are not included.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_container);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ids.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_container_id)).getText().toString());
        }
        return ids;
    }

    private static void tap(Activity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.rv_container);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // must already be on screen.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** Scans into the field and waits for the server's answer to be handled. */
    private static void scanChecked(Activity activity, int editTextId, String text) throws InterruptedException {
        scan(activity, editTextId, text);
        // The wait relies on the scan having shown a dialog that closes once the reply is handled;
        // if no dialog was ever shown, getLatestDialog returns null.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shelvingByPutawayId() throws Exception {
        PutAwayIdShelveActivity entry = openTile(INBOUND_TAB, 2, PutAwayIdShelveActivity.class);
        scan(entry, R.id.et_putaway_id, "PA009");
        // An unknown putaway id is refused with the message naming PA009.
        assertEquals("上架单不存在: PA009", nextToast(null));
        scan(entry, R.id.et_putaway_id, "PA001");
        ActivityController<ChooseContainerActivity> chooser = Robolectric.buildActivity(ChooseContainerActivity.class,
                nextStarted(entry, ChooseContainerActivity.class)).setup();
        // PA001 lists its two containers in order.
        assertEquals(Arrays.asList("TP001", "TP002"), containers(chooser.get()));

        tap(chooser.get(), 0);
        ShelveConfirm2Activity confirm = open(ShelveConfirm2Activity.class, nextStarted(chooser.get(), ShelveConfirm2Activity.class));
        assertEquals("P01-01", shown(confirm, R.id.sj_ware_et));
        assertEquals("TP001", shown(confirm, R.id.sj_container_et));
        // A cleared place field gets an inline error, while a cleared container field is reported
        // by toast instead.
        type(confirm, R.id.sj_ware_et, "");
        confirm.findViewById(R.id.sure_btn).performClick();
        assertEquals(text(R.string.sj_ware_hint), error(confirm, R.id.sj_ware_et));
        type(confirm, R.id.sj_ware_et, "P01-02");
        type(confirm, R.id.sj_container_et, "");
        confirm.findViewById(R.id.sure_btn).performClick();
        assertEquals(text(R.string.sj_container_hint), toast());

        // no container on the place: the chosen one is proposed
        scanChecked(confirm, R.id.sj_ware_et, "P01-02");
        assertEquals("TP001", shown(confirm, R.id.sj_container_et));
        // An unknown container is refused, and TP001 is then scanned back into the field.
        scanChecked(confirm, R.id.sj_container_et, "TP404");
        assertEquals("容器不存在: TP404", toast());
        scanChecked(confirm, R.id.sj_container_et, "TP001");
        confirm.findViewById(R.id.sure_btn).performClick();
        // After the confirm the chooser is started again; newIntent delivers that intent to the
        // existing chooser, which then lists only TP002.
        chooser.newIntent(nextStarted(confirm, ChooseContainerActivity.class));
        waitFor(() -> containers(chooser.get()).equals(Arrays.asList("TP002")));
        JsonObject sent = server.requests("AppRkConfirmPutawayByContainer").get(0);
        // containerList holds two lines, and the line at index 1 carries the real place P01-02.
        assertEquals(2, sent.getAsJsonArray("containerList").size());
        assertEquals("P01-02", sent.getAsJsonArray("containerList").get(1).getAsJsonObject().get("realPlaceId").getAsString());

        // Shelving the last container ends the putaway and returns to the entry screen with
        // shelves_finish.
        tap(chooser.get(), 0);
        ShelveConfirm2Activity last = open(ShelveConfirm2Activity.class, nextStarted(chooser.get(), ShelveConfirm2Activity.class));
        last.findViewById(R.id.sure_btn).performClick();
        nextStarted(last, PutAwayIdShelveActivity.class);
        assertEquals(text(R.string.shelves_finish), toast());
    }

    @Test
    public void containerShelving() throws Exception {
        ContainerShelves2Activity pallets = openTile(INBOUND_TAB, 4, ContainerShelves2Activity.class);
        // The four pallets fill the list after their request returns; the third, TP003, is tapped.
        waitFor(() -> containers(pallets).size() == 4);
        tap(pallets, 2);
        ShelveContainerConfirmActivity confirm = open(ShelveContainerConfirmActivity.class,
                nextStarted(pallets, ShelveContainerConfirmActivity.class));
        assertEquals("TP003", shown(confirm, R.id.receive_container_tv));
        // The confirm screen shows TP003 with a total of 7, and its detail screen lists two
        // material lines.
        assertEquals("7", shown(confirm, R.id.sum_num_tv));
        confirm.findViewById(R.id.materiel_detail_btn).performClick();
        ShelveContainerItemDetailActivity detail = open(ShelveContainerItemDetailActivity.class,
                nextStarted(confirm, ShelveContainerItemDetailActivity.class));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_detail)).getAdapter().getItemCount());

        type(confirm, R.id.sj_ware_et, "");
        confirm.findViewById(R.id.sure_btn).performClick();
        assertEquals(text(R.string.sj_ware_hint), error(confirm, R.id.sj_ware_et));
        scanChecked(confirm, R.id.sj_ware_et, "P01-01");
        // Here a scanned place proposes no container, so TP003 is scanned into the empty field.
        assertEquals("", shown(confirm, R.id.sj_container_et));
        scanChecked(confirm, R.id.sj_container_et, "TP003");
        confirm.findViewById(R.id.sure_btn).performClick();
        ContainerShelves2Activity back = open(ContainerShelves2Activity.class, nextStarted(confirm, ContainerShelves2Activity.class));
        // After the confirm the list reloads without TP003.
        waitFor(() -> containers(back).equals(Arrays.asList("TP001", "TP002", "TP004")));
        JsonObject line = server.requests("AppRkConfirmPutawayByContainer").get(0).getAsJsonArray("containerList").get(0).getAsJsonObject();
        assertEquals("P01-01", line.get("realPlaceId").getAsString());
        assertEquals("TP003", line.get("realContainerId").getAsString());

        // a scanned container is confirmed through the shelving store
        scan(back, R.id.et_container_id, "TP004");
        // The second confirm screen opens with the place P01-02 already filled in, and confirming
        // it returns with shelves_finish.
        ShelveContainerConfirm2Activity confirm2 = open(ShelveContainerConfirm2Activity.class,
                nextStarted(back, ShelveContainerConfirm2Activity.class));
        assertEquals("P01-02", shown(confirm2, R.id.sj_ware_et));
        confirm2.findViewById(R.id.sure_btn).performClick();
        nextStarted(confirm2, ContainerShelves2Activity.class);
        assertEquals(text(R.string.shelves_finish), toast());
    }
}
