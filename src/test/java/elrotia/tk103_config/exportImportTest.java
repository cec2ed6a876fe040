package elrotia.tk103_config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Export the selected device to an encrypted file, and import it
 */
public class exportImportTest extends appTest {

    static final String D = String.valueOf('\0');
    static final String NL = String.valueOf('\u0001');

    //answers the file picker that the drawer's item opens with this file, and returns the picker's request
    static Intent pick(ActivityController<commandListActivity> main, int item, String action, File file) {
        drawer(main, item);
        Intent picker = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(action, picker.getAction());
        shadowOf(main.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return picker;
    }

    //the selected device's export, under its original name
    String selectedExport() {
        database.deviceRecord device = myDatabase.getSelectedDevice();
        assertTrue(device.name.startsWith("My car imported "));
        return myDatabase.getExportText(device.idDevice).replace(device.name, "My car");
    }

    @Test
    public void exportedFileImportsAsANewDevice() throws Exception {
        setUpMyCar();
        database.parametersRecord noInfo = new database.parametersRecord();
        noInfo.name = "APN";
        myDatabase.parametersSAVE(noInfo, 1);
        myDatabase.incrementUsages(9);
        myDatabase.incrementUsages(9);
        String export = myDatabase.getExportText(1);
        File file = new File(app.getFilesDir(), "export.trk");
        ActivityController<commandListActivity> main = start();

        Intent create = pick(main, R.id.menu_item_exports, Intent.ACTION_CREATE_DOCUMENT, file);
        assertEquals("My car(TK103).trk", create.getStringExtra(Intent.EXTRA_TITLE));
        assertFalse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("My car"));
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        Intent share = shadowOf(main.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));

        pick(main, R.id.menu_item_import, Intent.ACTION_OPEN_DOCUMENT, file);
        assertEquals("Device imported", ShadowToast.getTextOfLatestToast());
        assertEquals(export, selectedExport());

        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/octet-stream");
        assertEquals(commandListActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        myDatabase.deviceDELETE(myDatabase.getSelectedDevice().idDevice);
        myDatabase.deviceDELETE(1);
        start(view);
        assertEquals("Device imported", ShadowToast.getTextOfLatestToast());
        assertEquals(export, selectedExport());
    }

    @Test
    public void unreadableFileIsAnErrorAndAPlainExportImports() throws Exception {
        setUpMyCar();
        String export = myDatabase.getExportText(1);
        ActivityController<commandListActivity> main = start();
        pick(main, R.id.menu_item_import, Intent.ACTION_OPEN_DOCUMENT, new File(app.getFilesDir(), "missing.trk"));
        assertEquals("The file could not be imported", ShadowToast.getTextOfLatestToast());
        assertEquals("My car", myDatabase.getSelectedDevice().name);

        File plain = new File(app.getFilesDir(), "plain.trk");
        Files.write(plain.toPath(), export.getBytes(StandardCharsets.UTF_8));
        pick(main, R.id.menu_item_import, Intent.ACTION_OPEN_DOCUMENT, plain);
        assertEquals(export, selectedExport());
    }

    @Test
    public void deviceImportRejectsABadDeviceLineAndSkipsCommandsBeforeIt() {
        myDatabase.deviceDELETE(1);
        assertFalse(myDatabase.deviceIMPORT("D" + D + "Van" + D + "555" + D + "1" + NL));
        assertFalse(myDatabase.deviceIMPORT("D" + D + "Van" + D + "555" + D + "1" + D + "x" + NL));
        assertTrue(myDatabase.deviceIMPORT("C" + D + "Check" + D + "check[PSW]" + D + "check1" + D + "0" + D + "0" + NL));
        assertEquals(0, myDatabase.getCommandCount(0));
        assertEquals(0, myDatabase.getSelectedDevice().idDevice);
    }
}
