/*
 * Loads a device by the intent's id into text fields and into a spinner of the device types read
 * from the assets. On save it copies the fields back and stores the device. If the stored device
 * has no commands yet, it copies in the chosen type's command and parameter templates. Delete
 * removes the device by id, and the database helper opened with the screen is closed in onDestroy.
 */
package elrotia.tk103_config;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Adds (id 0) or edits a device: name, phone number, password and device type
 */
public class deviceEditActivity extends AppCompatActivity {

    private final database myDatabase = new database(this);
    private database.deviceRecord myDeviceRecord;

    @Override
    protected void onCreate(Bundle myBundle) {
        super.onCreate(myBundle);
        setContentView(R.layout.device_edit);

        // A missing extra gives id 0, which is treated as a new device.
        myDeviceRecord = myDatabase.getDeviceRecord(getIntent().getIntExtra(tools_generic.EXTRA_ID, 0));
        final EditText txtName = findViewById(R.id.txtDeviceName);
        final EditText txtPhoneNumber = findViewById(R.id.txtPhoneNumber);
        final EditText txtPassword = findViewById(R.id.txtPassword);
        txtName.setText(myDeviceRecord.name);
        txtPhoneNumber.setText(myDeviceRecord.phoneNumber);
        txtPassword.setText(myDeviceRecord.password);

        // device types, the device's own selected (a new device keeps the first, TK103)
        final Spinner spDeviceType = findViewById(R.id.spDeviceType);
        ArrayList<databaseAsset.deviceType> deviceTypes = new databaseAsset(this).getDeviceTypes();
        spDeviceType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, deviceTypes));
        // When no type id matches, no selection is set and the spinner stays on position 0.
        for (int i = 0; i < deviceTypes.size(); i++)
            if (deviceTypes.get(i).id == myDeviceRecord.codDeviceType) spDeviceType.setSelection(i);

        Button btSave = findViewById(R.id.btSave);
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner's adapter holds the deviceType objects themselves, so the selection
                // casts back to one and carries its id and templates.
                databaseAsset.deviceType deviceType = (databaseAsset.deviceType) spDeviceType.getSelectedItem();
                myDeviceRecord.name = txtName.getText().toString();
                myDeviceRecord.phoneNumber = txtPhoneNumber.getText().toString();
                myDeviceRecord.password = txtPassword.getText().toString();
                myDeviceRecord.codDeviceType = deviceType.id;
                // The id returned by the save, not the record's field, keys the template check, so
                // a new device read with id 0 gets its templates under the id it was stored with.
                int idDevice = myDatabase.deviceSAVE(myDeviceRecord);
                // a device with no commands yet gets its type's template
                if (myDatabase.getCommandCount(idDevice) == 0)
                    myDatabase.loadTemplate(idDevice, deviceType.commands, deviceType.parameters);
                finish();
            }
        });

        // only an existing device can be deleted
        Button btDelete = findViewById(R.id.btDelete);
        btDelete.setVisibility(myDeviceRecord.idDevice == 0 ? View.GONE : View.VISIBLE);
        btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDatabase.deviceDELETE(myDeviceRecord.idDevice);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed here because every listener above uses this helper for as long as the screen
        // exists.
        myDatabase.close();
    }
}
