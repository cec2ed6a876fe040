/*
 * Drives the device editor and chooser from the main screen. Saving a device with no commands
 * loads its type's command template, and saving one that has commands leaves them alone. Deleting
 * moves the selection to another device, or to the no-device state when none is left. The chooser
 * selects the tapped device, and its row after the devices opens the editor. shownDevice pauses
 * and resumes the main screen so it rereads the selected device.
 */
package elrotia.tk103_config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * Add, edit, delete and choose a device, with its type's template
 */
public class deviceEditActivityTest extends appTest {

    static String shownDevice(ActivityController<commandListActivity> main) {
        main.pause().resume();
        return ((TextView) main.get().findViewById(R.id.lblDeviceSelectedName)).getText().toString();
    }

    @Test
    public void editThenAddDeviceLoadsItsTypeTemplate() throws Exception {
        ActivityController<commandListActivity> main = start();
        // On a first start the main screen has already opened the editor for My car.
        deviceEditActivity edit = openNext(main.get());
        ((EditText) edit.findViewById(R.id.txtPhoneNumber)).setText(PHONE);
        edit.findViewById(R.id.btSave).performClick();
        assertTrue(edit.isFinishing());
        assertEquals("My car", shownDevice(main));
        assertEquals(PHONE, myDatabase.getSelectedDevice().phoneNumber);
        // My car had no commands, so saving filled in the first device type's template.
        assertTrue(masks(main.get()).contains("fix[INTERVAL][COUNT]n[PSW]"));

        drawer(main, R.id.buttonAddDevice);
        edit = openNext(main.get());
        // A device being added has no delete button.
        assertEquals(View.GONE, edit.findViewById(R.id.btDelete).getVisibility());
        ((EditText) edit.findViewById(R.id.txtDeviceName)).setText("Van");
        ((Spinner) edit.findViewById(R.id.spDeviceType)).setSelection(1);
        edit.findViewById(R.id.btSave).performClick();
        assertEquals("Van", shownDevice(main));
        assertEquals(2, myDatabase.getSelectedDevice().codDeviceType);
        assertEquals(Collections.singletonList(""), masks(main.get())); // only the trailing empty row
    }

    @Test
    public void templateIsLoadedOnlyIntoADeviceWithoutCommands() throws Exception {
        setUpMyCar();
        myDatabase.commandDELETE(1);
        ActivityController<commandListActivity> main = start();
        drawer(main, R.id.buttonEditDevice);
        openNext(main.get()).findViewById(R.id.btSave).performClick();
        // Nine commands remain after the delete, and the save keeps nine because the template
        // loads only into a device with none.
        assertEquals(9, myDatabase.getCommandCount(1));
    }

    void addVan() {
        database.deviceRecord van = new database.deviceRecord();
        van.name = "Van";
        van.phoneNumber = PHONE;
        van.password = "1";
        // No type is set; saving a new device makes it the selected one, as the chooser test shows
        // when it starts on Van.
        myDatabase.deviceSAVE(van);
    }

    @Test
    public void deleteShowsTheOtherDeviceThenNoDevice() throws Exception {
        setUpMyCar();
        addVan();
        // My car is selected again, so the drawer's edit and delete act on it.
        myDatabase.chooseDevice(1);
        ActivityController<commandListActivity> main = start();
        drawer(main, R.id.buttonEditDevice);
        openNext(main.get()).findViewById(R.id.btDelete).performClick();
        assertEquals("Van", shownDevice(main));
        // Deleting a device also removes its commands.
        assertEquals(0, myDatabase.getCommandCount(1));

        drawer(main, R.id.buttonEditDevice);
        openNext(main.get()).findViewById(R.id.btDelete).performClick();
        // Called only to reload the screen; the label is not checked once no device is left.
        shownDevice(main);
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.lblNoDevice).getVisibility());
    }

    static void tapDevice(deviceListActivity list, int i) {
        // The chooser's list is the first child of its content view.
        ListView devices = (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        devices.performItemClick(null, i, devices.getItemIdAtPosition(i));
        // Every tap, on a device or on the add row, closes the chooser.
        assertTrue(list.isFinishing());
    }

    @Test
    public void chooseSelectsTheTappedDeviceAndTheLastRowAddsOne() throws Exception {
        setUpMyCar();
        addVan();
        ActivityController<commandListActivity> main = start();
        assertEquals("Van", shownDevice(main));

        drawer(main, R.id.buttonChooseDevice);
        tapDevice(openNext(main.get()), 0); // 'My car', sorted by name
        assertEquals("My car", shownDevice(main));

        drawer(main, R.id.buttonChooseDevice);
        deviceListActivity list = openNext(main.get());
        // With two devices, index 2 is the row after them, and tapping it starts the device
        // editor.
        tapDevice(list, 2);
        assertEquals(deviceEditActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
