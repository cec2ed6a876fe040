package elrotia.tk103_config;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of devices: name and phone number; the trailing empty record adds a device
 */
public class deviceAdapter extends ArrayAdapter<database.deviceRecord> {

    //class constructor
    public deviceAdapter(Context context, ArrayList<database.deviceRecord> devices) {
        // ArrayAdapter fills text1 with toString, but getView overwrites both texts.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, devices);
    }   //end of 'deviceAdapter'


    @Override
    public long getItemId(int i) {
        // The trailing empty record's id is 0, which the device list reads as "add".
        return getItem(i).idDevice;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View row = super.getView(i, convertView, parent);
        database.deviceRecord device = getItem(i);
        ((TextView) row.findViewById(android.R.id.text1)).setText(device.idDevice == 0 ? getContext().getString(R.string.buttonAddDevice) : device.name);
        ((TextView) row.findViewById(android.R.id.text2)).setText(device.phoneNumber);
        return row;
    }   //end of '.getView'
}   //end of class 'deviceAdapter'
