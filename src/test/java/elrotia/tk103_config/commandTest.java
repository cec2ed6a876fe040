/*
 * Tests the command list. Tapping a row asks one dialog per bracketed parameter, then asks for
 * confirmation, then sends an SMS and counts the use. Search and the sort menu reorder or filter
 * the rows, and the sort survives a restart through shared preferences. A command is added,
 * starred, edited and deleted through commandEditActivity. The helpers find rows by mask rather
 * than by position, so the tests do not depend on the current sort.
 */
package elrotia.tk103_config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * The command list, sending a command, and adding, editing, starring and deleting one
 */
public class commandTest extends appTest {

    /**
     * The mask must be one of the listed rows; a null view is passed because only the position and
     * id are given to the click.
     */
    static void tap(commandListActivity activity, String mask) {
        ListView listCmd = activity.findViewById(R.id.listCmd);
        int i = masks(activity).indexOf(mask);
        listCmd.performItemClick(null, i, listCmd.getItemIdAtPosition(i));
    }

    /**
     * The view with this id must exist in the shown dialog.
     */
    static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    //answers the parameter dialog and returns its title, the parameter's name
    static String answer(String value) {
        // The parameter's edit box is expected as the first child of the dialog's custom panel.
        AlertDialog ask = dialog();
        ((EditText) ((ViewGroup) ask.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(value);
        // The title is read after the click, from the same dialog object that was answered.
        click(ask, DialogInterface.BUTTON_POSITIVE);
        return text(ask, androidx.appcompat.R.id.alertTitle);
    }

    /**
     * Under Robolectric this default manager is shadowed, so the last message it sent can be read
     * back instead of going out.
     */
    static SmsManager sms() {
        return SmsManager.getDefault();
    }

    @Test
    public void sendAsksForTheParameterThenSendsAndCountsTheUsage() {
        setUpMyCar();
        // SEND_SMS is granted here so the confirmed command is actually sent; the cancel test
        // leaves it ungranted.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        commandListActivity activity = start().get();
        tap(activity, "admin[PSW] [PHONE]");
        // The first question's message is the stored info of parameter PHONE on device 1.
        assertEquals(myDatabase.getParametersInfoByName(1, "PHONE"), text(dialog(), android.R.id.message));
        assertEquals("PHONE", answer("3330001111"));
        // After the last parameter the next dialog is the confirmation, and its positive button
        // sends.
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(PHONE, shadowOf(sms()).getLastSentTextMessageParams().getDestinationAddress());
        // The worked example: mask "admin[PSW] [PHONE]" with the device password 123456 and the
        // answer 3330001111 becomes "admin123456 3330001111". [PSW] is filled without a question.
        assertEquals("admin123456 3330001111", shadowOf(sms()).getLastSentTextMessageParams().getText());
        // Command 3 is this admin command; one send adds one usage.
        assertEquals(1, myDatabase.getCommandRecord(3).usages);
    }

    @Test
    public void eachAnswerFillsTheFirstOccurrenceOfItsParameter() {
        database.deviceRecord myCar = setUpMyCar();
        database.commandRecord command = new database.commandRecord();
        // [A] appears twice, so it is asked twice; [PSW] is filled from the device and not asked.
        command.cmdMask = "set[A],[B],[A] [PSW]";
        myDatabase.commandSAVE(command, myCar.idDevice);
        commandListActivity activity = start().get();
        tap(activity, "set[A],[B],[A] [PSW]");
        // Each answer fills the earliest still-open slot: 1 goes to the first [A], 2 to [B], 3 to
        // the second [A], giving "set1,2,3 123456".
        assertEquals(Arrays.asList("A", "B", "A"), Arrays.asList(answer("1"), answer("2"), answer("3")));
        assertEquals("Send the command 'set1,2,3 123456'?", text(dialog(), android.R.id.message));
    }

    @Test
    public void cancelOrNoPermissionSendsNothing() {
        setUpMyCar();
        // Clearing first means the null read later proves this test sent nothing, rather than
        // reading a leftover message.
        shadowOf(sms()).clearLastSentTextMessageParams();
        commandListActivity activity = start().get();
        tap(activity, "admin[PSW] [PHONE]");
        AlertDialog ask = dialog();
        click(ask, DialogInterface.BUTTON_NEGATIVE);
        // Cancelling opens no new dialog, so the latest dialog is still the question that was
        // cancelled.
        assertEquals(ask, dialog());

        // check[PSW] has no asked parameters and goes straight to confirmation. Without SEND_SMS,
        // confirming requests the permission instead of sending, and usages of command 9 stay at
        // 0.
        tap(activity, "check[PSW]");
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(sms()).getLastSentTextMessageParams());
        assertEquals(0, myDatabase.getCommandRecord(9).usages);
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.SEND_SMS));
    }

    @Test
    public void searchKeepsTheMatchingCommands() {
        setUpMyCar();
        commandListActivity activity = start().get();
        ((SearchView) activity.findViewById(R.id.searchKeyParam)).setQuery("fix", false);
        // The query is matched anywhere in the mask, so "nofix" is kept as well as "fix"; the
        // empty trailing row stays at the end.
        assertEquals(Arrays.asList("fix[INTERVAL][COUNT]n[PSW]", "nofix[PSW]", ""), masks(activity));
    }

    @Test
    public void sortReordersTheListAndIsKeptForTheNextStart() {
        setUpMyCar();
        // One extra use of command 10 makes imei[PSW] lead once usage becomes the sort.
        myDatabase.incrementUsages(10);
        ActivityController<commandListActivity> main = start();
        commandListActivity activity = main.get();
        assertEquals("admin[PSW] [PHONE]", masks(activity).get(0)); // starred first, then by name
        shadowOf(activity).clickMenuItem(R.id.action_sortUsage);
        assertEquals("imei[PSW]", masks(activity).get(0));
        // Name descending puts tracker[PSW] first.
        shadowOf(activity).clickMenuItem(R.id.action_sortNameDesc);
        assertEquals("tracker[PSW]", masks(activity).get(0));
        shadowOf(activity).clickMenuItem(R.id.action_sortName);
        assertEquals("admin[PSW] [PHONE]", masks(activity).get(0));
        assertEquals("begin[PSW]", masks(activity).get(1));
        // The sort is written on pause and read back by the next start, so begin[PSW] is still
        // second.
        main.pause();
        activity = start().get();
        assertEquals("begin[PSW]", masks(activity).get(1));
        // With starred leading again, check[PSW] moves ahead of begin[PSW].
        shadowOf(activity).clickMenuItem(R.id.action_sortStarred);
        assertEquals("check[PSW]", masks(activity).get(1));
    }

    @Test
    public void sortByMovesItsFieldFirstKeepingTheOthersOrder() {
        ActivityController<commandListActivity> main = start();
        shadowOf(main.get()).clickMenuItem(R.id.action_sortName);
        // Choosing name, then usage, moves each chosen field to the front: name goes first, then
        // usages goes ahead of it, and starred ends last.
        shadowOf(main.get()).clickMenuItem(R.id.action_sortUsage);
        main.pause();
        android.content.SharedPreferences preferences = app.getSharedPreferences(commandListActivity.prefName, Context.MODE_PRIVATE);
        assertEquals(Arrays.asList("usages", "name", "starred"),
                Arrays.asList(preferences.getString("sort0", ""), preferences.getString("sort1", ""), preferences.getString("sort2", "")));
        // The fallback values are the opposite of the expected ones, so a missing key would fail:
        // usages is stored descending and name ascending.
        assertTrue(preferences.getBoolean("sortDesc0", false));
        assertFalse(preferences.getBoolean("sortDesc1", true));
    }

    @Test
    public void addEditStarAndDeleteACommand() throws Exception {
        setUpMyCar();
        ActivityController<commandListActivity> main = start();
        main.get().findViewById(R.id.btAddCmd).performClick();
        commandEditActivity edit = openNext(main.get());
        ((EditText) edit.findViewById(R.id.txtCommandName)).setText("Reset");
        ((EditText) edit.findViewById(R.id.txtCommandMask)).setText("reset[PSW]");
        edit.findViewById(R.id.btSave).performClick();
        // Pausing and resuming makes the list reload, so the newly saved command appears.
        main.pause().resume();
        int i = masks(main.get()).indexOf("reset[PSW]");
        ListView listCmd = main.get().findViewById(R.id.listCmd);

        // The row is built straight from the adapter, so its checkbox and edit button reach the
        // adapter's own listeners.
        View row = listCmd.getAdapter().getView(i, null, listCmd);
        ((CheckBox) row.findViewById(R.id.chkStarred)).performClick();
        // The new command takes id 11, after the ten commands that setUpMyCar leaves.
        assertTrue(myDatabase.getCommandRecord(11).starred);
        row.findViewById(R.id.btEditCommand).performClick();
        edit = openNext(main.get());
        assertEquals("Reset", ((EditText) edit.findViewById(R.id.txtCommandName)).getText().toString());
        edit.findViewById(R.id.btDelete).performClick();
        // The list reloads after the delete, so the row's absence reflects the database.
        main.pause().resume();
        assertFalse(masks(main.get()).contains("reset[PSW]"));
    }
}
