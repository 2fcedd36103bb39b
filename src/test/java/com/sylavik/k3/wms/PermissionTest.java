/*
 * Tests LoginActivity's runtime permission handling. Before each test every permission in
 * PERMISSIONS is denied, so opening login requests them with code 0. Tests call
 * onRequestPermissionsResult directly with GRANTED or DENIED. They then check whether login works,
 * whether the app closes with a toast, or whether the result is ignored. They also cover the
 * rationale dialog shown when the package manager reports that a rationale should be given.
 */
package com.sylavik.k3.wms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class PermissionTest extends AppTest {

    /**
     * Three results paired by position with PERMISSIONS.
     */
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
            PackageManager.PERMISSION_GRANTED};
    /**
     * Only the second result is a denial, which is enough for the denied paths.
     */
    private static final int[] DENIED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED,
            PackageManager.PERMISSION_GRANTED};

    @Before
    public void notGranted() {
        // Runs before each test, so login always opens without the permissions.
        shadowOf(app).denyPermissions(PERMISSIONS);
    }

    private void wantRationale(boolean show) {
        for (String p : PERMISSIONS) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, show);
        }
    }

    private static void assertAsked(LoginActivity login) {
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        // Code 0 is the request code that the result tests pass back.
        assertEquals(0, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
    }

    @Test
    public void askedThenGrantedLetsTheUserLogIn() throws Exception {
        LoginActivity login = openLogin();
        assertAsked(login);
        // Before the grant, a login click sets no error on the user field; after the grant and its
        // result, the same click checks the empty field and sets user_id_hint.
        login.findViewById(R.id.bt_login).performClick();
        EditText user = login.findViewById(R.id.et_user_id);
        assertNull(user.getError());
        shadowOf(app).grantPermissions(PERMISSIONS);
        login.onRequestPermissionsResult(0, PERMISSIONS, GRANTED);
        login.findViewById(R.id.bt_login).performClick();
        assertEquals(text(R.string.user_id_hint), user.getError().toString());
    }

    @Test
    public void deniedWithRationaleClosesTheApp() {
        LoginActivity login = openLogin();
        // With a rationale wanted, a denial toasts permission_message1 and finishes; without one,
        // the next test gets permission_message3.
        wantRationale(true);
        login.onRequestPermissionsResult(0, PERMISSIONS, DENIED);
        assertEquals(text(R.string.permission_message1), toast());
        assertTrue(login.isFinishing());
    }

    @Test
    public void deniedForGoodClosesTheApp() {
        LoginActivity login = openLogin();
        login.onRequestPermissionsResult(0, PERMISSIONS, DENIED);
        assertEquals(text(R.string.permission_message3), toast());
        assertTrue(login.isFinishing());
    }

    @Test
    public void resultsOfOtherRequestsAreIgnored() {
        LoginActivity login = openLogin();
        // A result for request code 1 leaves login open.
        login.onRequestPermissionsResult(1, PERMISSIONS, DENIED);
        assertFalse(login.isFinishing());
    }

    @Test
    public void rationaleDialogAsksAgainOrCloses() {
        // The rationale flag is set before login opens, so the dialog appears at start; its
        // positive button asks again once the looper runs, and its negative button toasts and
        // closes.
        wantRationale(true);
        LoginActivity login = openLogin();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.permission_message2), ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertAsked(login);

        LoginActivity second = openLogin();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text(R.string.permission_message1), toast());
        assertTrue(second.isFinishing());
    }
}
