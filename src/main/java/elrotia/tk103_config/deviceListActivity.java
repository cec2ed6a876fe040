/*
 * Lists the devices in a plain ListView built in code. Tapping a device makes it the selected one,
 * tapping the trailing empty record opens the device editor, and either tap closes the list.
 */
package elrotia.tk103_config;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Chooses the selected device; the trailing empty record adds one
 */
public class deviceListActivity extends AppCompatActivity {

    private final database myDatabase = new database(this);

    @Override
    protected void onCreate(Bundle myBundle) {
        super.onCreate(myBundle);
        ListView listDevice = new ListView(this);
        setContentView(listDevice);

        listDevice.setAdapter(myDatabase.getDeviceAdapter());
        listDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View view, int i, long idDevice) {
                // The id comes from the adapter's getItemId, so 0 marks the trailing add row.
                if (idDevice == 0) new tools_generic(deviceListActivity.this).openActivity(deviceEditActivity.class);
                else myDatabase.chooseDevice((int) idDevice);
                // The list closes even after opening the editor, so backing out of the editor
                // skips this list.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myDatabase.close();
    }
}
