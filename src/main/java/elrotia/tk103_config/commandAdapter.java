package elrotia.tk103_config;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of commands: name, command mask and example, with a star and an edit control
 */
public class commandAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<database.commandRecord> commands;
    //true for the list of one parameter's commands, whose rows have no controls
    private final boolean byParameter;

    //class constructor
    public commandAdapter(Context context, ArrayList<database.commandRecord> commands, boolean byParameter) {
        this.context = context;
        this.commands = commands;
        this.byParameter = byParameter;
    }   //end of 'commandAdapter'


    @Override
    public int getCount() {
        return commands.size();
    }

    //the command mask, which the list sends
    @Override
    public Object getItem(int i) {
        return commands.get(i).cmdMask;
    }

    @Override
    public long getItemId(int i) {
        // The trailing empty record has id 0, which getView reads to hide the controls.
        return commands.get(i).idCommand;
    }

    @Override
    public View getView(int i, View row, ViewGroup parent) {
        // A recycled row keeps the last row's state, so every text, visibility and listener below
        // is set on each call, not only on inflation.
        if (row == null) row = LayoutInflater.from(context).inflate(R.layout.command_row, parent, false);
        final database.commandRecord command = commands.get(i);
        ((TextView) row.findViewById(R.id.lblCommandName)).setText(command.name);
        ((TextView) row.findViewById(R.id.lblCommandMask)).setText(command.cmdMask);
        ((TextView) row.findViewById(R.id.lblCommandExample)).setText(command.example);

        final CheckBox star = row.findViewById(R.id.chkStarred);
        ImageButton edit = row.findViewById(R.id.btEditCommand);
        //the trailing empty record has no controls either
        int controls = (byParameter || command.idCommand == 0) ? View.GONE : View.VISIBLE;
        star.setVisibility(controls);
        edit.setVisibility(controls);
        // Set before the listener, and the listener reacts to clicks rather than to changes, so
        // restoring the state writes nothing.
        star.setChecked(command.starred);
        star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record in the list is updated too, so a recycled row shows the new state
                // without a reload.
                command.starred = star.isChecked();
                // The adapter holds no database, so each tap opens and closes its own.
                database myDatabase = new database(context);
                myDatabase.commandSetStarred(command.idCommand, command.starred);
                myDatabase.close();
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new tools_generic(context).openActivityWithID(commandEditActivity.class, command.idCommand);
            }
        });
        return row;
    }   //end of '.getView'
}   //end of class 'commandAdapter'
