/*
 * Shows one command's fields, loaded by the id in the opening intent. On save it writes them back
 * into the same record, stores it under the device selected at that moment, then closes. Delete is
 * offered for a stored command and removes it by id. One database helper lives as long as the
 * screen and is closed in onDestroy.
 */
package elrotia.tk103_config;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Adds (id 0) or edits a command of the selected device: name, command mask, example and starred
 */
public class commandEditActivity extends AppCompatActivity {

    /**
     * Created with the activity as its context before onCreate runs; it serves every click until
     * onDestroy closes it.
     */
    private final database myDatabase = new database(this);
    private database.commandRecord myCommandRecord;

    @Override
    protected void onCreate(Bundle myBundle) {
        super.onCreate(myBundle);
        setContentView(R.layout.command_edit);

        // An intent without the extra reads id 0, which is the add case.
        myCommandRecord = myDatabase.getCommandRecord(getIntent().getIntExtra(tools_generic.EXTRA_ID, 0));
        final EditText txtName = findViewById(R.id.txtCommandName);
        final EditText txtCommandMask = findViewById(R.id.txtCommandMask);
        final EditText txtExample = findViewById(R.id.txtCommandExample);
        final CheckBox chkStarred = findViewById(R.id.chkCommandStarred);
        txtName.setText(myCommandRecord.name);
        txtCommandMask.setText(myCommandRecord.cmdMask);
        txtExample.setText(myCommandRecord.example);
        chkStarred.setChecked(myCommandRecord.starred);

        Button btSave = findViewById(R.id.btSave);
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCommandRecord.name = txtName.getText().toString();
                myCommandRecord.cmdMask = txtCommandMask.getText().toString();
                myCommandRecord.example = txtExample.getText().toString();
                myCommandRecord.starred = chkStarred.isChecked();
                // The owning device is read at save time, so the command goes to whichever device
                // is selected then.
                myDatabase.commandSAVE(myCommandRecord, myDatabase.getSelectedDevice().idDevice);
                finish();
            }
        });

        // only an existing command can be deleted
        Button btDelete = findViewById(R.id.btDelete);
        btDelete.setVisibility(myCommandRecord.idCommand == 0 ? View.GONE : View.VISIBLE);
        btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDatabase.commandDELETE(myCommandRecord.idCommand);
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
