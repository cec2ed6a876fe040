/*
 * Reads the launcher intent and builds the start activity through its lifecycle. It then prints
 * the selected device, each command row, the no-device label if visible and the next queued
 * screen, and draws the decor view to a PNG.
 */
package elrotia.tk103_config;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its launcher does, with Robolectric as the host: prints what the start screen shows and which
 * screen it opened next, and saves the screen as target/screen.png. Run by: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("elrotia.tk103_config");
        // setup runs the activity to a resumed state with its window attached, so its views exist
        // before they are read.
        commandListActivity activity = Robolectric.buildActivity(commandListActivity.class, launcher).setup().get();

        System.out.println("Device: " + ((TextView) activity.findViewById(R.id.lblDeviceSelectedName)).getText());
        ListView listCmd = activity.findViewById(R.id.listCmd);
        ListAdapter commands = listCmd.getAdapter();
        for (int i = 0; i < commands.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position.
            View row = commands.getView(i, null, listCmd);
            System.out.println("Command: " + ((TextView) row.findViewById(R.id.lblCommandName)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.lblCommandMask)).getText());
        }
        TextView lblNoDevice = activity.findViewById(R.id.lblNoDevice);
        if (lblNoDevice.getVisibility() == View.VISIBLE) System.out.println("Shown: " + lblNoDevice.getText());
        // Removes the head of the started-activity queue; null means the start screen opened
        // nothing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("Opened next: " + (next == null ? "nothing" : next.getComponent().getShortClassName()));

        View screen = activity.getWindow().getDecorView();
        // The decor view's laid-out width and height size the bitmap; NATIVE graphics mode makes
        // the draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The file is opened relative to the working directory, and a missing target folder ends
        // the test with an exception.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/screen.png");
    }
}
