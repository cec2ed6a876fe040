/*
 * Binds parameter records to the platform's two-line list row, with the record id as the row id.
 */
package elrotia.tk103_config;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of parameters: name and info
 */
public class parametersAdapter extends ArrayAdapter<database.parametersRecord> {

    //class constructor
    public parametersAdapter(Context context, ArrayList<database.parametersRecord> parameters) {
        // ArrayAdapter fills text1 from each record's toString; getView then overwrites it with
        // the name.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, parameters);
    }   //end of 'parametersAdapter'


    @Override
    public long getItemId(int i) {
        return getItem(i).idParameters;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses the row; both texts are set here every time, so a
        // reused row keeps no leftover values.
        View row = super.getView(i, convertView, parent);
        database.parametersRecord parameter = getItem(i);
        ((TextView) row.findViewById(android.R.id.text1)).setText(parameter.name);
        ((TextView) row.findViewById(android.R.id.text2)).setText(parameter.info);
        return row;
    }   //end of '.getView'
}   //end of class 'parametersAdapter'
