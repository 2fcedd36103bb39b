/*
 * Tests page 4 of the main screen after logging in: the user shown there, switching the house,
 * checking for updates, clearing the cache, signing out, opening the language settings and the
 * test box. Each test calls openMine first, because it fills the controller, main and mine fields
 * that click and the assertions read. Clicks on the page start other screens, and the tests catch
 * those screens through nextStarted and build them with Robolectric. Results are read from views,
 * toasts, the latest dialog and UserUtils.
 */
package com.sylavik.k3.wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.LoginActivity;
import com.sylavik.k3.wms.ui.home.MainActivity;
import com.sylavik.k3.wms.ui.setting.SwitchHouseActivity;
import com.sylavik.k3.wms.ui.setting.adapter.TestBoxActivity;
import com.sylavik.k3.wms.util.UserUtils;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MineTest extends AppTest {

    /**
     * Kept so a test can pause and resume main after another screen changes the user's house.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private Fragment mine;

    private void openMine() throws InterruptedException {
        controller = loginToMain(true);
        main = controller.get();
        mine = MainTest.page(main, 4);
    }

    /**
     * Throws a NullPointerException if the page has no view yet or the id is not found in it.
     */
    private void click(int id) {
        mine.getView().findViewById(id).performClick();
    }

    @Test
    public void showsTheUserAndSwitchesTheWarehouse() throws Exception {
        openMine();
        assertEquals("admin", ((TextView) mine.getView().findViewById(R.id.tv_user_code)).getText().toString());
        assertEquals("E001", ((TextView) mine.getView().findViewById(R.id.tv_user_employee_code)).getText().toString());

        click(R.id.ll_change_house);
        Intent intent = nextStarted(main, SwitchHouseActivity.class);
        // Robolectric only records started activities, so the captured intent is replayed into a
        // new SwitchHouseActivity to run that screen.
        SwitchHouseActivity switcher = Robolectric.buildActivity(SwitchHouseActivity.class, intent).setup().get();
        ListView houses = switcher.findViewById(R.id.lv_house);
        // The house list gets its adapter only after an asynchronous load, so reading items before
        // this wait would fail.
        waitFor(() -> houses.getAdapter() != null);
        assertEquals("二号仓库", houses.getAdapter().getItem(1));
        // Position 1 is the second house; picking it should store H02 as the user's house and
        // finish the switcher.
        houses.performItemClick(null, 1, 1);
        waitFor(switcher::isFinishing);
        assertEquals("H02", UserUtils.getUser().getHouseId());
        // The title is checked only after a pause and resume of main, so main must reread the
        // house at that point.
        controller.pause().resume();
        assertEquals("二号仓库", ((TextView) main.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void checksForUpdatesAndClearsTheCache() throws Exception {
        openMine();
        click(R.id.ll_check_update);
        assertEquals(text(R.string.no_update_package), toast());

        // createNewFile returns true only if the file did not exist yet, so the file that vanishes
        // afterwards was made here.
        File cached = new File(app.getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        click(R.id.bt_clear_cache);
        assertEquals(text(R.string.clear_cache_success), toast());
        assertFalse(cached.exists());
    }

    @Test
    public void signOutAsksThenReturnsToLogin() throws Exception {
        openMine();
        click(R.id.bt_sign_out);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.mine_confirm), dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        nextStarted(main, LoginActivity.class);
    }

    @Test
    public void opensLanguageSettingsAndTheTestBox() throws Exception {
        openMine();
        click(R.id.ll_change_language);
        // The language row starts the system locale settings, so the check uses the intent's
        // action and not a class.
        assertEquals(Settings.ACTION_LOCALE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        click(R.id.ll_test_box);
        Intent intent = nextStarted(main, TestBoxActivity.class);
        TestBoxActivity box = Robolectric.buildActivity(TestBoxActivity.class, intent).setup().get();
        // The result shows the scanned text followed by its length, which is 6 for ABC123.
        scan(box, R.id.et_test, "ABC123");
        assertEquals("ABC123（6位）", ((TextView) box.findViewById(R.id.tv_result)).getText().toString());
    }
}
