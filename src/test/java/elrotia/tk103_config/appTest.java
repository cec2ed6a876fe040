package elrotia.tk103_config;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * What the tests share: the app started from its launcher, the screen it opens next, and the device 'My car' set up
 */
@RunWith(RobolectricTestRunner.class)
public abstract class appTest {

    static final String PHONE = "5551234";
    /**
     * Robolectric gives each test its own application, so each test starts as on a first install.
     */
    final Application app = RuntimeEnvironment.getApplication();
    final database myDatabase = new database(app);

    ActivityController<commandListActivity> start() {
        // Uses the package's launch intent, as the launcher does.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static ActivityController<commandListActivity> start(Intent intent) {
        return Robolectric.buildActivity(commandListActivity.class, intent).setup();
    }

    //opens the screen that this one started last
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openNext(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Builds whatever class the intent names and casts it unchecked to T, so a wrong T fails
        // where the caller assigns it; if nothing was started, next is null.
        return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
    }

    //'My car' with a phone number and the TK103 template, as saved on the first start
    database.deviceRecord setUpMyCar() {
        // Relies on the selected device that the first start creates.
        database.deviceRecord myCar = myDatabase.getSelectedDevice();
        myCar.phoneNumber = PHONE;
        myDatabase.deviceSAVE(myCar);
        // Index 0 is the first type in the asset, TK103.
        databaseAsset.deviceType tk103 = new databaseAsset(app).getDeviceTypes().get(0);
        myDatabase.loadTemplate(myCar.idDevice, tk103.commands, tk103.parameters);
        return myCar;
    }

    //taps an item of the drawer
    static void drawer(ActivityController<commandListActivity> main, int item) {
        ((NavigationView) main.get().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    static AlertDialog dialog() {
        // The latest dialog from any activity; the cast fails if it is not an AppCompat
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the main looper so that what the click posts, such as dismissing, is done before
        // the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    //the command masks that the list shows
    static ArrayList<String> masks(Activity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.listCmd)).getAdapter();
        ArrayList<String> masks = new ArrayList<>();
        // In commandAdapter, getItem is the command mask, so these are the masks.
        for (int i = 0; i < adapter.getCount(); i++) masks.add(adapter.getItem(i).toString());
        return masks;
    }
}
