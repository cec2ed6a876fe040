/*
 * Checks the start screen as it first appears. With nothing set up, it names the device "My car"
 * and goes straight to the device editor for id 1. Once setUpMyCar has run, it lists that device's
 * commands and starts nothing. With no device at all, it shows the no-device label and disables
 * the drawer's locate, edit and export items.
 */
package elrotia.tk103_config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

/**
 * The start screen
 */
public class commandListActivityTest extends appTest {

    @Test
    public void firstStartOpensTheDeviceEditScreen() {
        commandListActivity activity = start().get();
        assertEquals("My car", ((TextView) activity.findViewById(R.id.lblDeviceSelectedName)).getText().toString());
        // getNextStartedActivity returns the intent the activity started, or null if it started
        // none, which is what the later test relies on.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(deviceEditActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 is returned when the extra is absent, so reading 1 shows the editor was
        // given the device's id.
        assertEquals(1, next.getIntExtra(tools_generic.EXTRA_ID, 0));
    }

    @Test
    public void deviceWithPhoneShowsItsCommandsAndOpensNothing() {
        setUpMyCar();
        commandListActivity activity = start().get();
        assertEquals("My car", ((TextView) activity.findViewById(R.id.lblDeviceSelectedName)).getText().toString());
        assertTrue(masks(activity).contains("admin[PSW] [PHONE]"));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.lblNoDevice).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noDeviceShowsLblNoDeviceAndDisablesDeviceActions() {
        // Device 1 is the "My car" the first test finds on a fresh start; removing it before start
        // leaves the screen with nothing to select.
        myDatabase.deviceDELETE(1);
        commandListActivity activity = start().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lblNoDevice).getVisibility());
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertFalse(drawer.findItem(R.id.buttonLocate).isEnabled());
        assertFalse(drawer.findItem(R.id.buttonEditDevice).isEnabled());
        assertFalse(drawer.findItem(R.id.menu_item_exports).isEnabled());
    }
}
