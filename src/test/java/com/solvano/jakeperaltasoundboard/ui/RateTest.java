/*
 * Taps the rate row at position 97, just after the last sound, and checks which store intent
 * starts. The first test relies on Robolectric starting any intent without looking for a handler.
 * The second turns that check on with only the web page resolvable, and expects the app to fall
 * back to the web page.
 */
package com.solvano.jakeperaltasoundboard.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.solvano.jakeperaltasoundboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateTest {
    /**
     * Registered below as the only intent the browser resolves; it is also the expected fallback
     * data.
     */
    private static final Uri WEB_PAGE =
            Uri.parse("http://play.google.com/store/apps/details?id=com.example.jakeperaltasoundboard");

    private MainActivity activity;

    @Before
    public void start() {
        activity = Screen.launch().get();
    }

    @Test
    public void theLastRowOpensTheStorePage() {
        Screen.tap(activity, 97, R.id.soundName);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.jakeperaltasoundboard"), store.getData());
        // The expected flags keep the store screen out of the back stack and open it as its own
        // task.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK, store.getFlags());
    }

    @Test
    public void withoutAStoreAppTheWebPageOpens() {
        // Only a browser takes the web page; nothing takes market: uris
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, WEB_PAGE), browser);
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, as on a device without a store app.
        shadowOf(activity.getApplication()).checkActivities(true);
        Screen.tap(activity, 97, R.id.soundName);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(WEB_PAGE, web.getData());
    }
}
