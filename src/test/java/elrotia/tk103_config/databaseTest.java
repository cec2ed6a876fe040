/*
 * Calls database methods that no screen reaches. A parameter's name is trimmed on save, and saving
 * a record that holds its id updates that row. The three adapters search parameters, list a
 * command's parameters and list the commands using a parameter. Opening an older schema at version
 * 3 keeps its devices, while version 2 starts over with the default "My car".
 */
package elrotia.tk103_config;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

/**
 * The database's own calls that no screen reaches, and its upgrade from older versions
 */
public class databaseTest extends appTest {

    @Test
    public void parametersAndTheirAdapters() {
        setUpMyCar();
        database.parametersRecord parameter = new database.parametersRecord();
        // The spaces are trimmed on save, so the parameter is stored and found as "APN".
        parameter.name = " APN ";
        parameter.info = "Access point";
        myDatabase.parametersSAVE(parameter, 1);
        database.parametersRecord saved = myDatabase.getParametersRecord(5);
        assertEquals("APN", saved.name);
        saved.info = "Access point name";
        // saved carries id 5, so this second save updates that row; the search below still finds
        // just one match.
        myDatabase.parametersSAVE(saved, 1);
        assertEquals("Access point name", myDatabase.getParametersInfoByName(1, "APN"));

        // The lower-case query still matches APN. The adapter adds a "not found" row after the
        // matches, so one match gives a count of 2.
        parametersAdapter search = myDatabase.getParamAdapter(1, "apn");
        assertEquals(2, search.getCount());
        assertEquals(5, search.getItemId(0));
        assertEquals(app.getString(R.string.paramNoFound), search.getItem(1).info);

        // For "apn[PSW] [APN],[X]", [PSW] is not listed, APN maps to row 5, and the unknown X gets
        // its own row with the not-found info.
        parametersAdapter byCommand = myDatabase.getParamAdapterByCommand(1, "apn[PSW] [APN],[X]");
        assertEquals(2, byCommand.getCount());
        assertEquals(5, byCommand.getItemId(0));
        assertEquals("X", byCommand.getItem(1).name);
        assertEquals(app.getString(R.string.paramNoFound), byCommand.getItem(1).info);

        // The commands whose mask uses [PHONE] are admin and noadmin, in that order; rows from
        // this adapter hide the star checkbox.
        commandAdapter byParameter = myDatabase.getCommandAdapterByParam(1, "PHONE");
        assertEquals(2, byParameter.getCount());
        assertEquals("admin[PSW] [PHONE]", byParameter.getItem(0));
        assertEquals("noadmin[PSW] [PHONE]", byParameter.getItem(1));
        assertEquals(View.GONE, byParameter.getView(0, null, new ListView(app)).findViewById(R.id.chkStarred).getVisibility());

        myDatabase.parametersDELETE(5);
        // After the delete, the lookup returns an empty string rather than null.
        assertEquals("", myDatabase.getParametersInfoByName(1, "APN"));
    }

    //a database of an older version holding the device 'Van'
    database openOld(int version) {
        // Deleting first gives each call a fresh file. The version is set and the file closed
        // before new database(app), so that constructor sees the old version and takes its upgrade
        // path.
        app.deleteDatabase("database_gpsTracker");
        SQLiteDatabase old = app.openOrCreateDatabase("database_gpsTracker", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE device(idDevice INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, phoneNumber TEXT, password TEXT, isSelected BOOLEAN, codDeviceType INTEGER)");
        old.execSQL("CREATE TABLE command(idCommand INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, cmdMask TEXT, example TEXT, starred BOOLEAN, usages INTEGER, codDevice INTEGER)");
        old.execSQL("CREATE TABLE parameters(idParameters INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, info TEXT, codDevice INTEGER)");
        // Van is marked selected with type 2, so getSelectedDevice can pick it out after the
        // upgrade.
        old.execSQL("INSERT INTO device(name, phoneNumber, password, isSelected, codDeviceType) VALUES('Van', '555', '1', 1, 2)");
        old.setVersion(version);
        old.close();
        return new database(app);
    }

    @Test
    public void upgradeFromVersion3KeepsTheDevicesAndFrom2StartsAnew() {
        database upgraded = openOld(3);
        assertEquals("Van", upgraded.getSelectedDevice().name);
        assertEquals("555", upgraded.getSelectedDevice().phoneNumber);
        assertEquals(2, upgraded.getSelectedDevice().codDeviceType);
        // Closed before openOld deletes and rewrites the same file.
        upgraded.close();

        upgraded = openOld(2);
        assertEquals("My car", upgraded.getSelectedDevice().name);
        // The device adapter has one row beyond the devices, so subtracting it leaves a single
        // device: Van was dropped.
        assertEquals(1, upgraded.getDeviceAdapter().getCount() - 1);
        upgraded.close();
    }
}
