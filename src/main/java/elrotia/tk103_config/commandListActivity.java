/*
 * Main screen of an app that sends SMS commands to a selected device: it lists that device's
 * commands from the database, filtered by the search text and ordered by three sort columns that
 * are saved to shared preferences on pause and reloaded on resume. Tapping a command puts the
 * device password in place of "[PSW]". makeCommand then shows requestParamValue once for each
 * parameter that getFirstParameter still finds, and finally displaySendConfirmDialog sends the
 * text by SMS and counts the usage. The drawer exports the device as an encrypted file through a
 * document-create picker, and imports one from a document picker or a VIEW intent. Each import is
 * decrypted with CryptUtil before it is passed to the database.
 */
package elrotia.tk103_config;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class commandListActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        SearchView.OnQueryTextListener {

    /**
     * Name of the private preferences file that holds the sort columns and their descending flags.
     */
    public static final String prefName = "tk103Pref";
    public static final String TAG="pulvisappTK103";
    /**
     * Passed to voiceCall and matched in onRequestPermissionsResult, so the call can be placed
     * again once CALL_PHONE is granted.
     */
    private static final int ID_PERMISSION_CALL_PHONE = 1337;
    /**
     * Request codes for the export and import pickers; onActivityResult uses them to tell the two
     * results apart.
     */
    private static final int EXPORT_REQUEST_CODE = 40;
    private static final int IMPORT_REQUEST_CODE = 41;
    private SharedPreferences sharedPref;
    /**
     * Both helpers are built at field initialization with this activity as context, before
     * onCreate runs; the database is closed in onDestroy.
     */
    private final tools_generic myTools = new tools_generic(this);
    private final database myDatabase = new database(this);
    /**
     * Device the screen works on; it is re-read from the database on every resume and supplies the
     * id, phone number, password and name used below.
     */
    private database.deviceRecord myDeviceRecord;
    private databaseAsset myDatabaseAsset;
    /**
     * Filter passed to getCommandAdapter; it starts empty and is replaced on every change to the
     * search field.
     */
    private String searchKeyText = "";
    /**
     * Command being built from the tapped row; it stays null until a row is tapped and is set to
     * "" when a parameter prompt is cancelled.
     */
    private String commandText = null;
    /**
     * Id of the tapped row; while it is -1, displaySendConfirmDialog shows nothing.
     */
    private long commandID = -1;


    // sort columns
    private final String[] listViewSort={"starred", "usages", "name"};
    /**
     * Parallel to listViewSort, holding the descending flag of each column; index 0 is the primary
     * order. The defaults give starred desc, usages desc, name asc.
     */
    private final boolean[] listViewSortDESC={true, true, false};


    @Override
    protected void onCreate(Bundle myBundle) {
        super.onCreate(myBundle);
        setContentView(R.layout.main);

        myDatabaseAsset=new databaseAsset(this);

        // Loaded here so onResume, which always follows onCreate, can read the saved sort order.
        sharedPref = getSharedPreferences(prefName, Context.MODE_PRIVATE);

        // IMPORT if activity is called from sharing action
        Intent intentRcv = getIntent();
        String action = intentRcv.getAction();
        String type = intentRcv.getType();
        if (action!=null) Log.e(TAG,action);
        if (type!=null) Log.e(TAG,type);
        // An import starts straight from a VIEW intent only when it also carries a MIME type; any
        // other launch just logs "null".
        if (Intent.ACTION_VIEW.equals(action) && type != null) {
            importDevice(intentRcv.getData());
        }else{
            Log.e(TAG,"null");
        }


        // prepare Device is empty = first time
        myDeviceRecord = myDatabase.getSelectedDevice();
        // If the selected device has no phone number or no password, the device editor is opened
        // for it. The rest of the setup still runs beneath it.
        if (myDeviceRecord.phoneNumber.isEmpty() || myDeviceRecord.password.isEmpty()) {
            // activity device edit
            myTools.openActivityWithID(deviceEditActivity.class, myDeviceRecord.idDevice);
        }

        AdView adView=findViewById(R.id.adView);
        myTools.initAdView(adView);

        // TOOLBAR ACTION MENU
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // DRAWER MENU + DRAWER CLOSE TOGGLE
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation icon to the drawer; syncState makes the icon
        // match the drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        // MENU BUTTON click
        final NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Icon Add click
        FloatingActionButton ButtonAdd = findViewById(R.id.btAddCmd);
        // Opens the command editor with no id, for a new command.
        ButtonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myTools.openActivity(commandEditActivity.class);
            }
        });

        // SearchView setup
        SearchView searchKey = findViewById(R.id.searchKeyParam);
        searchKey.setOnQueryTextListener(this);
        // A click anywhere on the search view expands it, not only a click on its icon.
        searchKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchKey.setIconified(false);
                }
        });

        // LIST VIEW of command
        ListView listViewCmd = findViewById(R.id.listCmd);
        listViewCmd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View view, int i, long l) {

                // The row id is kept so a successful send can increment this command's usage
                // count.
                commandID =listView.getItemIdAtPosition(i);
                commandText=listView.getItemAtPosition(i).toString();
                // String.replace swaps every "[PSW]" for the device password before any parameter
                // prompt is shown.
                commandText=commandText.replace("[PSW]",myDeviceRecord.password);

                // An empty command never reaches the prompts or the send dialog.
                if (!commandText.isEmpty()) makeCommand();
            }
        });

    }

    /////// IMPORT EXPORT /////////
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        // Cancelled pickers return a result code other than RESULT_OK and are ignored.
        if (resultCode == Activity.RESULT_OK) {

            // write the encrypted export to the chosen file
            if (requestCode == EXPORT_REQUEST_CODE) {
                if (resultData != null) {
                    Uri uri = resultData.getData();

                    try {
                         // The current device's export text is encrypted and written to the chosen
                         // document, then sharing is offered. If a crypto exception is thrown, it
                         // is printed and neither the file write nor the dialog runs.
                         String output = myDatabase.getExportText(myDeviceRecord.idDevice);
                         CryptUtil encrypter= new CryptUtil();
                         output = encrypter.encrypt(output);
                         myTools.writeFileContent(uri,output);
                         displayShareExportConfirmDialog(uri);
                    } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                        e.printStackTrace();
                    }

                }
            }

            // The import picker's document goes through the same path as a VIEW intent.
            if (requestCode == IMPORT_REQUEST_CODE) {
                if (resultData != null) {
                    importDevice(resultData.getData());
                }
            }
        }
    }

    private void importDevice(Uri uri)
    {
        // A null read skips decryption and ends in the error toast.
        String input = myTools.readFileContent(uri);
        if (input!=null) {
            try {
                CryptUtil encrypter= new CryptUtil();
                // If decryption throws, input keeps the text as read and is still passed to
                // deviceIMPORT.
                input = encrypter.decrypt(input);
            } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e) {
                e.printStackTrace();
            }
        }


        // The toast reports the boolean from deviceIMPORT, or an error when nothing could be read.
        if (input!=null && myDatabase.deviceIMPORT(input)) {
            Log.e(TAG,"import OK");
            Toast.makeText(this, getResources().getString(R.string.importOK), Toast.LENGTH_LONG).show();
        }else {
            Log.e(TAG,"import error");
            Toast.makeText(this, getResources().getString(R.string.importERROR), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("commandListActivity", "onDestroy");
        // Closes the database helper that lived for the whole activity.
        myDatabase.close();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // read sorting params
        for(int i=0;i<listViewSort.length;i++){
            // Keys are "sort0".."sort2" and "sortDesc0".."sortDesc2". The values already in the
            // arrays act as defaults, so the first run uses the field initializers.
            listViewSort[i]=sharedPref.getString("sort"+i,listViewSort[i]);
            listViewSortDESC[i]=sharedPref.getBoolean("sortDesc"+i, listViewSortDESC[i]);
        }

        Log.d("commandListActivity", "onResume");
        // The device is refreshed first because updateCommandListView queries by
        // myDeviceRecord.idDevice.
        displaySelectedDevice();
        updateCommandListView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences.Editor editor;
        editor = sharedPref.edit();

        // save sorting params
        for(int i=0;i<listViewSort.length;i++){
            // Saves the order in its current position, so the column sortBy last moved to the
            // front is still primary after a restart; apply writes asynchronously.
            editor.putString("sort"+i,listViewSort[i]);
            editor.putBoolean("sortDesc"+i,listViewSortDESC[i]);
        }

        editor.apply();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    //////////////// TOP MENU  OPTIONS//////////////////////
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_appbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_viewInstruction:
                myTools.openActivity(viewInstructionActivity.class);
                return true;

            // Starred and usages always sort descending; name has separate ascending and
            // descending entries.
            case R.id.action_sortStarred:
                sortBy("starred",true);
                return true;

            case R.id.action_sortUsage:
                sortBy("usages",true);
                return true;

            case R.id.action_sortName:
                sortBy("name",false);
                return true;

            case R.id.action_sortNameDesc:
                sortBy("name",true);
                return true;

            case R.id.menu_item_share:
                // The share text is the title, the app name and the store link, on separate lines.
                String copy = getResources().getString(R.string.shareAppTitle) + "\n\n";
                copy += getResources().getString(R.string.app_name) + "\n";
                copy += "https://play.google.com/store/apps/details?id=elrotia.tk103_config";
                myTools.shareText(getResources().getString(R.string.shareAppTitle),copy);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Moves fieldID to index 0 by swapping it one step forward at each loop step, so it bubbles
     * all the way up, and its flag travels with it. Example: {"starred","usages","name"} with
     * sortBy("name",false) gives {"starred","name","usages"} at i=2, then
     * {"name","starred","usages"} at i=1, with name's flag set to false. A field already at index
     * 0, or one not in the array, moves nothing, but index 0's flag is still overwritten.
     */
    private void sortBy(String fieldID,boolean sortDESC){
        // find fieldID
        for(int i=listViewSort.length-1;i>0;i--){
            if (listViewSort[i].equals(fieldID)) {
                String temp; temp=listViewSort[i]; listViewSort[i]=listViewSort[i-1]; listViewSort[i-1]=temp; // swap parameter
                boolean tempB; tempB=listViewSortDESC[i]; listViewSortDESC[i]=listViewSortDESC[i-1]; listViewSortDESC[i-1]=tempB; //swap values
            }
        }
        // modify DESC sorting
        listViewSortDESC[0]=sortDESC;

        // Rebuilds the list at once; the new order reaches preferences on the next pause.
        updateCommandListView();
    }


    //////////////// MENU BUTTON OPTIONS//////////////////////
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        Log.d("onNavigationItemSelecte", String.valueOf(item.getItemId()));

        // Only items that match no case reach default, so the drawer is closed just for those
        // items.
        switch (item.getItemId()) {
            case R.id.buttonChooseDevice:
                myTools.openActivity(deviceListActivity.class);
                break;

            case R.id.buttonAddDevice:
                myTools.openActivity(deviceEditActivity.class);
                break;

            case R.id.buttonEditDevice:
                myTools.openActivityWithID(deviceEditActivity.class, myDeviceRecord.idDevice);
                break;

            case R.id.buttonLocate:
                // voiceCall receives the request code, so a permission request it makes returns to
                // onRequestPermissionsResult.
                myTools.voiceCall(myDeviceRecord.phoneNumber,ID_PERMISSION_CALL_PHONE, this);
                break;

            case R.id.menu_item_exports:
                // open file chooser
                Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("text/plain");
                // The suggested file name is the device name followed by its device type in
                // brackets and the ".trk" extension, as in "car(TK103).trk".
                intent.putExtra(Intent.EXTRA_TITLE, myDeviceRecord.name+"("+myDatabaseAsset.getDeviceTypeByID(myDeviceRecord.codDeviceType)+").trk");
                startActivityForResult(intent, EXPORT_REQUEST_CODE);
                return true;

            case R.id.menu_item_import:
                // open file chooser
                Intent intent2 = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent2.addCategory(Intent.CATEGORY_OPENABLE);
                // The import picker accepts any MIME type, because the file's content is checked
                // only by decryption and deviceIMPORT.
                intent2.setType("*/*");
                startActivityForResult(intent2, IMPORT_REQUEST_CODE);
                return true;



            default:
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                drawer.closeDrawer(GravityCompat.START);
        }

        return true;
    }

    //////////////// PERMISSION FOR CALL & SMS //////////////////////
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case ID_PERMISSION_CALL_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Log.d("Permission CALL_PHONE", "YES");
                    myTools.voiceCall(myDeviceRecord.phoneNumber,ID_PERMISSION_CALL_PHONE, this);

                }else{
                    Log.d("Permission CALL_PHONE", "NO");
                }
                return;
            }
        }
    }

    //////////////////////////// '[PSW]' & '[%%]' PARAM DIALOG //////////////////////////////////
    // ASK FOR EACH PARAMETER, THEN CONFIRM SENDING
    public void makeCommand (){
        // TRIM
        commandText=commandText.trim();

        // REPLACE PARAM '[%%]'
        String paramName;

        // While getFirstParameter returns a name, one dialog is shown per pass. Its OK handler
        // calls makeCommand again, so the prompts chain through callbacks rather than a stack
        // loop.
        paramName=myTools.getFirstParameter(commandText);

        if (paramName!=null) requestParamValue(paramName);
        else displaySendConfirmDialog();

    }


    private void requestParamValue(final String paramName){

        // Device-specific help for this parameter is looked up in the database and shown as the
        // dialog message.
        final String paramInfo = myDatabase.getParametersInfoByName(myDeviceRecord.idDevice, paramName);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(paramName);
        builder.setMessage(paramInfo);

        // input field for the parameter value
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);

        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int paramPosition;
                        String newText;

                        Log.d("parameters", "confirm" );

                        newText=input.getText().toString().trim(); // value of my param
                        // indexOf finds the first "[name]" in the current text.
                        paramPosition=commandText.indexOf("["+paramName+"]"); // position of []

                        // mysuperCMD[PRM] -> mysuperCMDXX
                        paramPosition=paramPosition+paramName.length()+2; // end of '[' + name + ']'
                        newText = commandText.substring(0,paramPosition).replace("["+paramName+"]",newText) + commandText.substring(paramPosition);
                        commandText=newText;

                        // call again method
                        makeCommand();
                    }
                });

        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("parameters", "cancel" );
                        // Clearing the text ends the chain; commandID keeps the tapped row's id.
                        commandText = "";
                        dialog.cancel();
                    }
                });

        AlertDialog dialog = builder.create();

        dialog.show();
        Log.d("dialog", "show" );
    }

    // DISPLAY SEND DIALOG
    private void displaySendConfirmDialog() {

        // Without a phone number or a tapped row, nothing is shown and only an error is logged.
        if (myDeviceRecord.phoneNumber.isEmpty() || commandID==-1){
            Log.e("ERROR","No device selected");
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);


        builder.setTitle(getResources().getString(R.string.confirmSmsTitle)+" "+myDeviceRecord.name);

        // The message shows the final text, with the password and all parameter values already
        // filled in.
        builder.setMessage(getResources().getString(R.string.confirmSmsMessage)+" '"+commandText+"'?");

        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("SEND", "YES" );

                        // if text messages sent = count++ command
                        if (myTools.sendSMS(commandText, myDeviceRecord.phoneNumber)) myDatabase.incrementUsages(commandID);
                    }
                });
        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("SEND", "NO" );
                        dialog.cancel();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
        return;
    }

    // DISPLAY SHARE EXPORTED FILE
    private void displayShareExportConfirmDialog(Uri myFile) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);


        builder.setTitle(getResources().getString(R.string.confirmShareFileTitle));
        builder.setMessage(getResources().getString(R.string.confirmShareFileMessage));
        builder.setPositiveButton(android.R.string.yes,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("SEND", "YES");
                        // share file
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        // Shares the same document URI the export was just written to, as a
                        // text/plain stream.
                        share.putExtra(Intent.EXTRA_STREAM, myFile);
                        share.setType("text/plain");
                        startActivity(Intent.createChooser(share, "Share this file"));
                    }
                });
        builder.setNegativeButton(android.R.string.no,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("SEND", "NO");
                        dialog.cancel();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
        return;
    }

    ///////////////////////////////////// DISPLAY DEVICE //////////////////////////////////////////////
    private void displaySelectedDevice() {
        // Re-read on every resume, picking up whichever device the database now marks as selected.
        myDeviceRecord = myDatabase.getSelectedDevice();

        final NavigationView navigationView = findViewById(R.id.nav_view);
        Menu menu=navigationView.getMenu();


        // set enabled BUTTON
        MenuItem buttonLocate =menu.findItem(R.id.buttonLocate);
        MenuItem buttonEditDevice =menu.findItem(R.id.buttonEditDevice);
        MenuItem exportMenuItem=menu.findItem(R.id.menu_item_exports);

        TextView lblNoDevice = findViewById(R.id.lblNoDevice);
        ListView listViewCmd = findViewById(R.id.listCmd);
        FloatingActionButton btAddCmd = findViewById(R.id.btAddCmd);

        // An idDevice of 0 means no device: the list and add button are hidden, the "no device"
        // label is shown, and locate, edit and export are disabled.
        if (myDeviceRecord.idDevice==0) {
            buttonLocate.setEnabled(false);
            buttonEditDevice.setEnabled(false);
            lblNoDevice.setVisibility(View.VISIBLE);
            listViewCmd.setVisibility(View.INVISIBLE);
            btAddCmd.setVisibility(View.INVISIBLE);
            exportMenuItem.setEnabled(false);

        }
        else {
            buttonLocate.setEnabled(true);
            buttonEditDevice.setEnabled(true);
            lblNoDevice.setVisibility(View.INVISIBLE);
            listViewCmd.setVisibility(View.VISIBLE);
            btAddCmd.setVisibility(View.VISIBLE);
            exportMenuItem.setEnabled(true);
        }


        // set selected device
        TextView lblDeviceSelectedName = findViewById(R.id.lblDeviceSelectedName);
        lblDeviceSelectedName.setText(myDeviceRecord.name);
        // The drawer entries show the device name in brackets, so the user sees which device they
        // act on.
        buttonLocate.setTitle(getString(R.string.buttonLocate)+" ("+myDeviceRecord.name+")");
        buttonEditDevice.setTitle(getString(R.string.buttonEdit)+" ("+myDeviceRecord.name+")");
    }


    ///////////////////////////////////// COMMAND LIST//////////////////////////////////////////////
    private void updateCommandListView() {
        ListView listViewCmd = findViewById(R.id.listCmd);

        // A new adapter is built on each call from the device id, search text and both sort
        // arrays; there is no in-place refresh.
        listViewCmd.setAdapter(myDatabase.getCommandAdapter(myDeviceRecord.idDevice, searchKeyText, listViewSort, listViewSortDESC));
    }

    //////////////////////////// SEARCH COMMANDS ////////////////////////////////////////////////
    @Override
    public boolean onQueryTextSubmit(String query) { return false; }

    /**
     * Returning false leaves submit handling to the SearchView, since filtering already happens on
     * every text change.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // Each keystroke re-queries the list, so filtering follows the typed text.
        searchKeyText=newText;
        updateCommandListView();
        return false;
    }

}
