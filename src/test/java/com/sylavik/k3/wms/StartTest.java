/*
 * Checks the splash screen on Robolectric's main-looper clock: it shows the environment tag
 * followed by V1.7.21, starts nothing and stays open through 1900 ms, then has started the login
 * screen and is finishing.
 */
package com.sylavik.k3.wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.ui.LoginActivity;
import com.sylavik.k3.wms.ui.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void splashShowsVersionThenOpensLoginAfterTwoSeconds() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(text(R.string.envTag) + "V1.7.21", ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // 200 more ms brings the clock to 2100, so the login start must fall due after 1900 ms and
        // by 2100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        nextStarted(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());
    }
}
