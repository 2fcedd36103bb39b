/*
 * Robolectric tests of material receipt: choose a factory, continue or cancel its unfinished task,
 * scan or generate a container, then receive materials by scanned tag groups or RFID reads until
 * the task is finished. State is kept in two places: the server fixture's receTasks data, which
 * heldItems reads for task 5001, and preferences, which the settings screen writes and openReceipt
 * sets directly. Robolectric only records the activities a screen starts, so the tests build child
 * screens themselves and hand their results back with returnResult. openReceipt is the shared
 * setup for the two receiving tests.
 */
package com.sylavik.k3.wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.device.RfidReaderActivity;
import com.sylavik.k3.wms.ui.warehouseentry.materialreceive.ChooseFactoryActivity;
import com.sylavik.k3.wms.ui.warehouseentry.materialreceive.ChooseMaterialActivity;
import com.sylavik.k3.wms.ui.warehouseentry.materialreceive.MaterialReceiveActivity;
import com.sylavik.k3.wms.ui.warehouseentry.materialreceive.ReceiveInstallActivity;
import com.sylavik.k3.wms.ui.warehouseentry.materialreceive.SanTagActivity;
import com.sylavik.k3.wms.ui.warehouseentry.materialreceive.ScanContainerActivity;
import com.sylavik.k3.wms.ui.warehouseentry.materialreceive.data.MaterialReceiveSingleton;
import com.sylavik.k3.wms.util.SharedPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MaterialReceiveTest extends AppTest {

    /** The continue-or-cancel question about the factory's unfinished task. */
    private static AlertDialog unfinishedTask() throws InterruptedException {
        // ProgressDialog is an AlertDialog too, so it is excluded; this yields the question itself
        // rather than the loading dialog shown while a call runs.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The items held on the server by factory C01's unfinished task 5001. */
    private JsonArray heldItems() {
        // The items are read again on each call, so waits see items the app has added since.
        return server.find("receTasks", "receTaskId", "5001").getAsJsonArray("items");
    }

    /** Hands the result the screen set to the caller that started it. */
    private static void returnResult(Activity caller, Activity screen) {
        // The screen's own start intent is passed as the request intent, so this works only for
        // screens built from the intent the caller started.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void materialReceipt() throws Exception {
        ChooseFactoryActivity factory = openTile(0, 3, ChooseFactoryActivity.class);
        // Confirming with no factory typed gives the factory hint. C02 is then not found, and C01
        // shows its name.
        factory.findViewById(R.id.sure_btn).performClick();
        assertEquals(text(R.string.factory_hint), toast());
        scan(factory, R.id.factory_id_et, "C02");
        assertEquals(text(R.string.factory_not_found), toast());
        scan(factory, R.id.factory_id_et, "C01");
        assertEquals("华东电子", shown(factory, R.id.factory_name_tv));

        // the unfinished task continued; by default its container is scanned
        factory.findViewById(R.id.sure_btn).performClick();
        unfinishedTask().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScanContainerActivity container = open(factory, ScanContainerActivity.class);
        scan(container, R.id.et_container, "TP404");
        // nextToast is given the previous toast, so the unknown-container message read here is the
        // new one.
        assertEquals("容器不存在: TP404", nextToast(toast()));
        scan(container, R.id.et_container, "TP101");
        MaterialReceiveActivity receipt = open(container, MaterialReceiveActivity.class);
        // Continuing the task keeps its 1 received and 4 still to receive.
        assertEquals("已收货：1", shown(receipt, R.id.tv_received));
        assertEquals("待收货：4", shown(receipt, R.id.tv_need));

        // settings: a container code generated and taken at once, kept
        factory.findViewById(R.id.btn_install).performClick();
        ReceiveInstallActivity settings = open(factory, ReceiveInstallActivity.class);
        ((CheckBox) settings.findViewById(R.id.cb_gen_container)).setChecked(true);
        ((CheckBox) settings.findViewById(R.id.cb_auto_bind)).setChecked(true);
        settings.findViewById(R.id.sure_btn).performClick();
        // A fresh settings screen reads the boxes back from storage, so both still being ticked
        // shows they were saved.
        settings = Robolectric.buildActivity(ReceiveInstallActivity.class).setup().get();
        assertTrue(((CheckBox) settings.findViewById(R.id.cb_gen_container)).isChecked());
        assertTrue(((CheckBox) settings.findViewById(R.id.cb_auto_bind)).isChecked());

        // the unfinished task cancelled: a new task, onto a generated container
        factory.findViewById(R.id.sure_btn).performClick();
        // Cancelling deletes task 5001 on the server and starts task 5002, which the receipt
        // singleton then holds. Under the new settings, container TP9001 is generated and the
        // receipt opens without a container scan.
        unfinishedTask().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        receipt = open(factory, MaterialReceiveActivity.class);
        assertEquals("TP9001", shown(receipt, R.id.tv_container));
        assertEquals("已收货：0", shown(receipt, R.id.tv_received));
        assertEquals(5001, server.requests("AppRkDeleteReceTask").get(0).get("receTaskId").getAsInt());
        assertEquals(5002, MaterialReceiveSingleton.getInstance().getReceTaskId());
    }

    /** Factory C01's unfinished task continued onto a generated container, taken at once. */
    private MaterialReceiveActivity openReceipt() throws Exception {
        // These two preferences are set directly instead of through the settings screen.
        SharedPrefs.getInstance().put("containerCreateWay", "1");
        SharedPrefs.getInstance().putBoolean("autoCreateContainer", true);
        ChooseFactoryActivity factory = openTile(0, 3, ChooseFactoryActivity.class);
        scan(factory, R.id.factory_id_et, "C01");
        factory.findViewById(R.id.sure_btn).performClick();
        unfinishedTask().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MaterialReceiveActivity receipt = open(factory, MaterialReceiveActivity.class);
        // The tests scan into the receipt only after its three AppEnumGetValues requests have been
        // made.
        waitFor(() -> server.requests("AppEnumGetValues").size() == 3);
        return receipt;
    }

    @Test
    public void receiveAMaterialByItsTagGroups() throws Exception {
        MaterialReceiveActivity receipt = openReceipt();
        scan(receipt, R.id.et_material, "M200");
        // M200 is not in the task and is refused before any tag screen opens.
        assertEquals(text(R.string.material_not_in_task), nextToast(null));
        scan(receipt, R.id.et_material, "M100");
        SanTagActivity tags = open(receipt, SanTagActivity.class);
        // One tag group is still needed for M100.
        assertEquals("1", shown(tags, R.id.tv_need_scan));

        // A lone separator is refused as a bad split, and BX9 as a wrong tag. BX1 then starts a
        // group whose next tag is an SN code.
        scan(tags, R.id.et_tag_code, ";");
        assertEquals(text(R.string.split_tag_error), nextToast(toast()));
        scan(tags, R.id.et_tag_code, "BX9");
        assertEquals(text(R.string.rk_label_error_type1), nextToast(toast()));
        scan(tags, R.id.et_tag_code, "BX1");
        // the next tag of the group, the screen free again: a call's progress dialog goes as it ends
        waitFor(() -> "SN".equals(shown(tags, R.id.tv_tag_desc)) && !ShadowDialog.getLatestDialog().isShowing());
        scan(tags, R.id.et_tag_code, "SN1");
        // Completing the group adds a second item to task 5001 on the server, with BX1 and SN1 in
        // one tag record.
        waitFor(() -> heldItems().size() == 2);
        assertEquals("1", shown(tags, R.id.tv_already_receive));
        assertEquals("0", shown(tags, R.id.tv_need_scan));
        JsonObject tag = heldItems().get(1).getAsJsonObject().getAsJsonArray("tags").get(0).getAsJsonObject();
        assertEquals("BX1", tag.get("tagCode").getAsString());
        assertEquals("SN1", tag.get("tagCode02").getAsString());

        // With nothing left to scan, another box tag is refused with the max hint.
        scan(tags, R.id.et_tag_code, "BX2");
        assertEquals(text(R.string.tag_max_hint), nextToast(toast()));
        tags.findViewById(R.id.sure_btn).performClick();
        returnResult(receipt, tags);
        // Back on the receipt, the received count rises from 1 to 2.
        assertEquals("已收货：2", shown(receipt, R.id.tv_received));
    }

    @Test
    public void receiveByRfidAndFinishTheTask() throws Exception {
        MaterialReceiveActivity receipt = openReceipt();
        // PN500 matches two materials, so the chooser opens and its first row is taken.
        scan(receipt, R.id.et_material, "PN500");
        ChooseMaterialActivity choose = open(receipt, ChooseMaterialActivity.class);
        RecyclerView materials = choose.findViewById(R.id.rv_chooseMaterial);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, materials.getAdapter().getItemCount());
        materials.findViewHolderForAdapterPosition(0).itemView.performClick();
        returnResult(receipt, choose);

        SanTagActivity tags = open(receipt, SanTagActivity.class);
        View rfid = tags.findViewById(R.id.bt_rfid);
        // For the chosen material the RFID button is shown, and its intent resolves to
        // RfidReaderActivity.
        assertEquals(View.VISIBLE, rfid.getVisibility());
        rfid.performClick();
        Intent read = shadowOf(tags).getNextStartedActivity();
        assertEquals(RfidReaderActivity.class.getName(), app.getPackageManager().resolveActivity(read, 0).activityInfo.name);
        RfidReaderActivity reader = Robolectric.buildActivity(RfidReaderActivity.class, new Intent(read)).setup().get();
        ((EditText) reader.findViewById(android.R.id.edit)).setText("R1\nR2");
        reader.findViewById(android.R.id.button1).performClick();
        shadowOf(tags).receiveResult(read, shadowOf(reader).getResultCode(), shadowOf(reader).getResultIntent());
        waitFor(() -> heldItems().size() == 3);
        assertEquals("2", shown(tags, R.id.tv_already_receive));
        assertEquals("0", shown(tags, R.id.tv_need_scan));
        assertEquals("R2", heldItems().get(2).getAsJsonObject().getAsJsonArray("tags").get(0).getAsJsonObject().get("tagCode05").getAsString());

        // Finishing returns to the factory screen with FLAG_ACTIVITY_CLEAR_TOP, which drops the
        // receipt screens above it.
        receipt.findViewById(R.id.btn_finish).performClick();
        Intent back = nextStarted(receipt, ChooseFactoryActivity.class);
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(text(R.string.receive_finished), toast());
    }
}
