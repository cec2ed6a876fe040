/*
 * Each test starts the launcher screen through the shared base and drives one menu path. Locate
 * must ask for CALL_PHONE before placing a call to the device's number, and the instructions item
 * opens the instructions screen. Share wraps the app's text in a chooser, and the toolbar toggle
 * opens the drawer, which a first back closes before a second back finishes the activity.
 */
package elrotia.tk103_config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Locate, instructions, sharing the app and the drawer
 */
public class appMenuTest extends appTest {

    @Test
    public void locateCallsTheDeviceAskingForThePermissionFirst() {
        // Gives the selected device the PHONE number that the call URI is checked against.
        setUpMyCar();
        ActivityController<commandListActivity> main = start();
        commandListActivity activity = main.get();
        drawer(main, R.id.buttonLocate);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Without the permission, the head of the started queue is not a call.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant result is delivered by hand with the last request's code, as a dialog answer
        // would be.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + PHONE, call.getDataString());
    }

    @Test
    public void instructionsOpenTheirScreen() throws Exception {
        commandListActivity activity = start().get();
        // Discards whatever the start queued, so the next read sees only the menu's screen.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).clickMenuItem(R.id.action_viewInstruction);
        viewInstructionActivity instructions = openNext(activity);
        // The content view's first child is the ScrollView and its only child the TextView, as the
        // screen builds them.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) instructions.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.instructions), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void shareSendsTheAppsTextThroughAChooser() {
        commandListActivity activity = start().get();
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).clickMenuItem(R.id.menu_item_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=elrotia.tk103_config"));
    }

    //runs the drawer's slide to its end, as drawn frames would
    static void settle(DrawerLayout drawer) {
        // Advancing the clock lets the posted slide steps run; computeScroll then finishes the
        // drag scroll, and idle runs what it posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void toggleOpensTheDrawerAndBackClosesItFirst() {
        commandListActivity activity = start().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The drawer toggle is the toolbar's ImageButton child.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back only closes the drawer, so the activity must not be finishing yet.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
