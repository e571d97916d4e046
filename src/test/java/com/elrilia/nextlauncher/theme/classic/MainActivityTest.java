/*
 * Drives MainActivity under Robolectric by clicking its buttons and picking dialog items, then
 * checks which intent was started or which toast appeared. The chooseStore helper is shared by the
 * store tests: it opens the download dialog, checks its title, picks an item and returns the
 * intent that was started, if any.
 */
package com.elrilia.nextlauncher.theme.classic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Button;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit creates a new test instance for each test method, so every test gets its own freshly
     * created and resumed activity.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    @Test
    public void startShowsTheLauncherLayout() {
        Button download = activity.findViewById(R.id.download_button);
        assertEquals(activity.getString(R.string.down_load_nextlauncher), download.getText().toString());
        ImageView preview = activity.findViewById(R.id.show_image);
        assertNotNull(preview.getDrawable());
    }

    @Test
    public void eachStoreChoiceOpensTheLauncherThere() {
        assertEquals("market://details?id=com.elrilia.nextlauncher", chooseStore(0).getDataString());
        assertEquals("amzn://apps/android?p=com.elrilia.nextlauncher", chooseStore(1).getDataString());
    }

    @Test
    public void aStoreThatCannotBeOpenedSaysSo() {
        shadowOf(activity.getApplication()).checkActivities(true);
        // The failed start records no intent, so the helper returns null.
        assertNull(chooseStore(0));
        assertEquals(activity.getString(R.string.mark_cannot_use), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the next recorded intent, or null when none was started. The ACTION_VIEW check runs
     * only when an intent exists.
     */
    private Intent chooseStore(int which) {
        activity.findViewById(R.id.download_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.down_load_nextlauncher), shadowOf(dialog).getTitle().toString());
        shadowOf(dialog).clickOnItem(which);
        // This takes the recorded intent off the queue, so each call sees only starts made after
        // the previous one.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            assertEquals(Intent.ACTION_VIEW, started.getAction());
        }
        return started;
    }

    @Test
    public void showButtonStartsTheInstalledLauncher() {
        // Any class name inside the launcher package works here. getLaunchIntentForPackage finds
        // the activity through the MAIN/LAUNCHER filter registered below.
        ComponentName home = new ComponentName(MainActivity.LAUNCHER_PACKAGE, MainActivity.LAUNCHER_PACKAGE + ".Home");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // Without the MAIN/LAUNCHER filter, the lookup returns null and the click would take the
        // toast branch instead of starting this component.
        packages.addActivityIfNotPresent(home);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(home, filter);
        activity.findViewById(R.id.show_button).performClick();
        assertEquals(home, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void showButtonWithoutTheLauncherSaysItIsNeeded() {
        // No launcher activity is registered in this test, so the lookup returns null and only the
        // toast appears.
        activity.findViewById(R.id.show_button).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.need_nextlauncher), ShadowToast.getTextOfLatestToast());
    }
}
