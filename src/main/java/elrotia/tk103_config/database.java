package elrotia.tk103_config;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Handles all SQLite database operations
 */
public class database extends SQLiteOpenHelper {

    private final Context context;

    //Current database version
    private static final int DB_VERSION = 4;
    //Current database name
    private static final String DB_NAME = "database_gpsTracker";
    //Library tools
    private final tools_generic myTools;

    //Devices table
    private static final String TB_device = "device";
    private static final String CREATE_TABLE_device = "CREATE TABLE " + TB_device + "(" +
            "idDevice INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "name TEXT, " +
            "phoneNumber TEXT, " +
            "password TEXT, " +
            "isSelected BOOLEAN NOT NULL DEFAULT 1, " +
            "codDeviceType INTEGER)";

    //Parameters table
    private static final String TB_parameters = "parameters";
    private static final String CREATE_TABLE_parameters = "CREATE TABLE " + TB_parameters + "(" +
            "idParameters INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "name TEXT, " +
            "info TEXT, " +
            "codDevice INTEGER)";

    //Command table
    private static final String TB_commandList = "command";
    private static final String CREATE_TABLE_commandList = "CREATE TABLE " + TB_commandList + "(" +
            "idCommand INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "name TEXT, " +
            "cmdMask TEXT, " +
            "example TEXT, " +
            "starred BOOLEAN, " +
            "usages INTEGER, " +
            "codDevice INTEGER)";


    //class constructor
    public database(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
        myTools = new tools_generic(context);
    }   //end of 'database'


    //When creating the database tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_commandList);
        db.execSQL(CREATE_TABLE_parameters);
        db.execSQL(CREATE_TABLE_device);
        db.execSQL("INSERT INTO " + TB_device + "(name, phoneNumber, password, isSelected, codDeviceType) " +
                "VALUES('My car','', '123456', 1, 1);");
    }   //end of '.onCreate


    //When upgrading the database version
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 3) {
            //removing all tables
            db.execSQL("DROP TABLE IF EXISTS " + TB_commandList);
            db.execSQL("DROP TABLE IF EXISTS " + TB_parameters);
            db.execSQL("DROP TABLE IF EXISTS " + TB_device);
            //creating new database
            onCreate(db);
        }   //end of 'if (oldVersion < 3)'
        if (oldVersion < 4) {
            db.execSQL("ALTER TABLE " + TB_device + " RENAME TO deviceTemp;");
            db.execSQL("CREATE TABLE " + TB_device + "(" +
                    "idDevice INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "name TEXT, " +
                    "phoneNumber TEXT, " +
                    "password TEXT, " +
                    "isSelected BOOLEAN NOT NULL DEFAULT 1, " +
                    "codDeviceType INTEGER)");
            db.execSQL("INSERT INTO " + TB_device + "(idDevice, name, phoneNumber, password, isSelected, codDeviceType) " +
                    "SELECT idDevice, name, phoneNumber, password, isSelected, codDeviceType " +
                    "FROM deviceTemp;");
            db.execSQL("DROP TABLE deviceTemp;");
        }   //end of 'if (oldVersion < 4)'
    }   //end of '.onUpgrade'


    //===========================SQLite functions for Device===========================

    //Data holder for each Device
    public static class deviceRecord {
        public int idDevice = 0;
        public String name = "";
        public String phoneNumber = "";
        public String password = "";
        public int codDeviceType = 0;
    }   //end of class 'deviceRecord'


    //gets an ID of the newly created Device
    public int getLastDeviceID() {
        int id = 0;
        String sql = "SELECT idDevice FROM " + TB_device + " ORDER BY idDevice DESC LIMIT 1;";
        Log.e("getLastDeviceID", "sql=" + sql);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            id = cursor.getInt(0);
            Log.e("getLastDeviceID", "idDevice=" + id);
        }
        cursor.close();
        return id;
    }   //end of '.getLastDeviceID'


    //marks selected single device
    public void chooseDevice(int codDevice) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL("UPDATE " + TB_device + " SET isSelected = 0;");
        if (codDevice > 0)
            db.execSQL("UPDATE " + TB_device + " SET isSelected = 1 WHERE idDevice = " + codDevice + ";");
    }   //end of '.chooseDevice'


    //returns a selected device or db structure in case of no records
    public deviceRecord getSelectedDevice() {
        deviceRecord record = new deviceRecord();
        String sql = "SELECT idDevice, name, phoneNumber, password, codDeviceType FROM " + TB_device
                + " ORDER BY isSelected DESC, idDevice DESC LIMIT 1;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            record.idDevice = cursor.getInt(0);
            record.name = cursor.getString(1);
            record.phoneNumber = cursor.getString(2);
            record.password = cursor.getString(3);
            record.codDeviceType = cursor.getInt(4);
        }   //end if 'if (cursor.moveToFirst())'
        cursor.close();
        return record;
    }   //end of '.getSelectedDevice'


    //Returns a Device Adapter
    public deviceAdapter getDeviceAdapter() {
        ArrayList<deviceRecord> arrList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT idDevice, name, phoneNumber FROM " + TB_device + " ORDER BY name;", null);
        if (cursor.moveToFirst()) {
            do {
                deviceRecord dr = new deviceRecord();
                dr.idDevice = cursor.getInt(0);
                dr.name = cursor.getString(1);
                dr.phoneNumber = cursor.getString(2);
                arrList.add(dr);
            } while (cursor.moveToNext());
        }   //end of 'if (cursor.moveToFirst()...'
        cursor.close();
        //Adding a new device record to the existing adapter
        arrList.add(new deviceRecord());
        return new deviceAdapter(context, arrList);
    }   //end of 'getDeviceAdapter'


    //Returns a device record
    public deviceRecord getDeviceRecord(int codDevice) {
        deviceRecord record = new deviceRecord();
        String sql = "SELECT idDevice, name, phoneNumber, password, codDeviceType FROM " + TB_device
                + " WHERE idDevice = " + codDevice + ";";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            record.idDevice = cursor.getInt(0);
            record.name = cursor.getString(1);
            record.phoneNumber = cursor.getString(2);
            record.password = cursor.getString(3);
            record.codDeviceType = cursor.getInt(4);
        }   //end of 'if (cursor.moveToFirst())'
        cursor.close();
        return record;
    }   //end of '.getDeviceRecord'


    //saves device record in DB. Returns record ID
    public int deviceSAVE(deviceRecord record) {
        //removing leading and trailing spaces from users input
        record.name = record.name.trim();
        record.phoneNumber = record.phoneNumber.trim();
        record.password = record.password.trim();
        //sql
        String sql;
        Object[] args;
        if (record.idDevice > 0) {
            sql = "UPDATE " + TB_device +
                    " SET name = ?, " +
                    "phoneNumber = ?, " +
                    "password = ?, " +
                    "codDeviceType = ?" +
                    " WHERE idDevice = ?;";
            args = new Object[]{record.name, record.phoneNumber, record.password, record.codDeviceType, record.idDevice};
        } else {
            sql = "INSERT INTO " + TB_device + "(name, phoneNumber, password, codDeviceType, isSelected) " +
                    "VALUES(?, ?, ?, ?, 1);";
            args = new Object[]{record.name, record.phoneNumber, record.password, record.codDeviceType};
        }
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL(sql, args);
        //returning the id of a device
        if (record.idDevice == 0)
            return getLastDeviceID();
        return record.idDevice; //returning ID of saved record
    }   //end of '.deviceSAVE'


    //deletes one existing device and all commands and parameters for that device
    public void deviceDELETE(int codDevice) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL("DELETE FROM " + TB_parameters + " WHERE codDevice = " + codDevice + ";");
        db.execSQL("DELETE FROM " + TB_commandList + " WHERE codDevice = " + codDevice + ";");
        db.execSQL("DELETE FROM " + TB_device + " WHERE idDevice = " + codDevice + ";");
    }   //end of '.deviceDELETE'


    //returns a number of commands associated with this device
    public int getCommandCount(int codDevice) {
        String sql = "SELECT * FROM " + TB_commandList + " WHERE codDevice = " + codDevice + ";";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }   //end of 'getCommandCount'


    //get "Export" text
    public String getExportText(int codDevice) {
        StringBuilder builder = new StringBuilder();
        //special characters, unlikely to appear in user input
        final String dSpec = String.valueOf('\0');
        final String dNL = String.valueOf('\u0001');
        SQLiteDatabase db = this.getReadableDatabase();
        //device
        Cursor cursor = db.rawQuery("SELECT idDevice, name, phoneNumber, password, codDeviceType FROM " + TB_device + " WHERE idDevice = " + codDevice + ";", null);
        if (cursor.moveToFirst()) {
            builder.append("D").append(dSpec)
                    .append(cursor.getString(1)).append(dSpec)
                    .append(cursor.getString(2)).append(dSpec)
                    .append(cursor.getString(3)).append(dSpec)
                    .append(cursor.getInt(4)).append(dNL);
        }   //end of 'if (cursor.moveToFirst())'
        cursor.close();
        //commands
        cursor = db.rawQuery("SELECT idCommand, name, cmdMask, example, starred, usages FROM " + TB_commandList
                + " WHERE codDevice=" + codDevice + " ORDER BY idCommand;", null);
        if (cursor.moveToFirst()) {
            do {
                builder.append("C").append(dSpec)
                        .append(cursor.getString(1)).append(dSpec)
                        .append(cursor.getString(2)).append(dSpec)
                        .append(cursor.getString(3)).append(dSpec)
                        .append(cursor.getInt(4)).append(dSpec)
                        .append(cursor.getInt(5)).append(dNL);
            } while (cursor.moveToNext());
        }   //end of 'if (cursor.moveToFirst())'
        cursor.close();
        //parameters
        cursor = db.rawQuery("SELECT idParameters, name, info FROM " + TB_parameters
                + " WHERE codDevice = " + codDevice + " ORDER BY idParameters;", null);
        if (cursor.moveToFirst()) {
            do {
                builder.append("P").append(dSpec)
                        .append(cursor.getString(1)).append(dSpec)
                        .append(cursor.getString(2)).append(dNL);
            } while (cursor.moveToNext());
        }   //end of 'if (cursor.moveToFirst())'
        cursor.close();

        return builder.toString();
    }   //end of '.getExportText'


    //imports Device from export text
    public boolean deviceIMPORT(String dataBuffer) {
        //answer == true if successful
        boolean answer = true;
        //special characters, unlikely to appear in user input
        final String dSpec = String.valueOf('\0');
        final String dNL = String.valueOf('\u0001');
        deviceRecord devRec = new deviceRecord();
        String[] arrString = dataBuffer.split(dNL);
        //cycle on text lines (each line has its own structure)
        for (int i = 0; (answer && i < arrString.length); i++) {
            String[] arrBits = arrString[i].split(dSpec, -1);
            //testing output (device password masked):
            String text = "";
            for (int j = 0; j < arrBits.length; j++)
                text += ((j == 3 && arrBits[0].equals("D")) ? "***" : arrBits[j]) + "|";
            Log.e("testExpImp", text);
            //processing lines
            if ((arrBits.length > 0) && (arrBits[0].length() == 1)) {
                char opt = arrBits[0].charAt(0);
                switch (opt) {
                    //importing Device
                    case 'D':
                        if ((devRec.idDevice == 0) && (arrBits.length == 5)) {
                            //getting current time stamp
                            Calendar calendar = Calendar.getInstance();
                            String sFormattedDate = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(calendar.getTime());
                            //filling in device record
                            devRec.name = arrBits[1] + " imported " + sFormattedDate;
                            devRec.phoneNumber = arrBits[2];
                            devRec.password = arrBits[3];
                            try {
                                devRec.codDeviceType = Integer.parseInt(arrBits[4]);
                            } catch (NumberFormatException e) {
                                answer = false;
                                e.printStackTrace();
                            }   //end of 'try/catch'
                            if (answer) {
                                devRec.idDevice = deviceSAVE(devRec);
                                if (devRec.idDevice > 0)
                                    chooseDevice(devRec.idDevice);
                                else
                                    answer = false; //error in saving device record
                            }   //end of 'if (answer)'
                        } else {
                            Log.e("testExpImp", "err_len D");
                            answer = false; //Err in Device string
                        }
                        break;
                    //importing Commands
                    case 'C':
                        if ((devRec.idDevice > 0) && (arrBits.length == 6)) {
                            commandRecord command = new commandRecord();
                            command.name = arrBits[1];
                            command.cmdMask = arrBits[2];
                            command.example = arrBits[3];
                            command.starred = arrBits[4].equals("1");
                            try {
                                command.usages = Integer.parseInt(arrBits[5]);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            commandSAVE(command, devRec.idDevice);
                        } else
                            Log.e("testExpImp", "err_len C" + arrString[i]);  //Err in Command string
                        break;
                    //importing Parameters
                    case 'P':
                        if ((devRec.idDevice > 0) && (arrBits.length == 3)) {
                            parametersRecord paramRec = new parametersRecord();
                            paramRec.name = arrBits[1];
                            paramRec.info = arrBits[2];
                            parametersSAVE(paramRec, devRec.idDevice);
                        } else
                            Log.e("testExpImp", "err_len P" + arrString[i]); //Err in Parameters string
                        break;
                    default:
                        Log.e("testExpImp", "err_default" + arrString[i]);
                }   //end of 'switch (opt)'
            }   //end of 'if ((arrBits.length > 0) && ...'
        }   //end of 'for (int i = 0; ...'
        return answer;
    }   //end of '.deviceIMPORT'


    //===========================SQLite functions for Commands===========================

    //Data holder for each command
    public static class commandRecord {
        int idCommand = 0;
        String name = "";
        String cmdMask = "";
        String example = "";
        boolean starred = false;
        int usages = 0; //counting number of usages
    }   //end of class 'commandRecord'


    //saves command record in DB
    public void commandSAVE(commandRecord command, int codDevice) {
        //removing leading and trailing spaces from users input
        command.name = command.name.trim();
        command.cmdMask = command.cmdMask.trim();
        command.example = command.example.trim();
        //preparing insert
        String sql;
        Object[] args;
        if (command.idCommand > 0) {
            sql = "UPDATE " + TB_commandList +
                    " SET name = ?" +
                    ", cmdMask = ?" +
                    ", example = ?" +
                    ", starred = ?" +
                    ", usages = ?" +
                    " WHERE idCommand = ?;";
            args = new Object[]{command.name, command.cmdMask, command.example,
                    (command.starred ? 1 : 0), command.usages, command.idCommand};
        } else {
            sql = "INSERT INTO " + TB_commandList + "(name, cmdMask, example, starred, codDevice, usages) " +
                    "VALUES(?, ?, ?, ?, ?, ?);";
            args = new Object[]{command.name, command.cmdMask, command.example,
                    (command.starred ? 1 : 0), codDevice, command.usages};
        }
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL(sql, args);
    }   //end of '.commandSAVE'


    //reads one command item from database
    public commandRecord getCommandRecord(int codCommand) {
        commandRecord record = new commandRecord();
        String sql = "SELECT idCommand, name, cmdMask, example, starred, usages FROM " + TB_commandList + " WHERE idCommand = " + codCommand + ";";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            record.idCommand = cursor.getInt(0);
            record.name = cursor.getString(1);
            record.cmdMask = cursor.getString(2);
            record.example = cursor.getString(3);
            record.starred = (cursor.getInt(4) > 0);
            record.usages = cursor.getInt(5);
        }   //end of 'if (cursor.moveToFirst())'
        cursor.close();
        return record;
    }   //end of '.getCommandRecord'


    //deletes one existing command from database
    public void commandDELETE(int codCommand) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL("DELETE FROM " + TB_commandList + " WHERE idCommand = " + codCommand + ";");
    }   //end of '.commandDELETE'


    //returns commandAdapter prepared for display
    public commandAdapter getCommandAdapter(int codDevice, String searchPhrase, String[] sortingFields, boolean[] sortDescending) {
        ArrayList<commandRecord> arrList = new ArrayList<>();
        String sql = "SELECT idCommand, name, cmdMask, example, starred, usages FROM " + TB_commandList
                + " WHERE codDevice=" + codDevice + " AND (name LIKE ? OR cmdMask LIKE ?) ORDER BY";
        for (int i = 0; i < sortingFields.length; i++) {
            if (i > 0) sql += ",";  //if not 1st phrase- then adding comma
            sql += " " + quoteIdentifier(sortingFields[i]);  //sorting field
            if (sortDescending[i]) sql += " DESC"; //sort direction
        }   //end of 'for (int i = 0 ...'
        //adding termination to sql phrase
        sql += ";";
        Log.e("pulvisappTK103", sql); //debug
        String likePhrase = "%" + searchPhrase + "%";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{likePhrase, likePhrase});
        if (cursor.moveToFirst()) {
            do {
                commandRecord record = new commandRecord();
                record.idCommand = cursor.getInt(0);
                record.name = cursor.getString(1);
                record.cmdMask = cursor.getString(2);
                record.example = cursor.getString(3);
                record.starred = (cursor.getInt(4) > 0);
                arrList.add(record);
            } while (cursor.moveToNext());
        }   //end of 'if (cursor.moveToFirst())'
        cursor.close();
        //Adding a new command record to the existing adapter
        arrList.add(new commandRecord());
        return new commandAdapter(context, arrList, false);
    }   //end of '.getCommandAdapter'


    //wraps a column name in double quotes for use in sql
    private static String quoteIdentifier(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }   //end of '.quoteIdentifier'


    //returns commandAdapter prepared for display on specific parameter
    public commandAdapter getCommandAdapterByParam(int codDevice, String parameterName) {
        ArrayList<commandRecord> arrList = new ArrayList<>();
        String sql = "SELECT idCommand, name, cmdMask, example, starred, usages FROM " + TB_commandList
                + " WHERE codDevice=" + codDevice + " AND cmdMask LIKE ? "
                + "ORDER BY starred DESC, usages DESC, name, cmdMask;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{"%[" + parameterName + "]%"});
        if (cursor.moveToFirst()) {
            do {
                commandRecord record = new commandRecord();
                record.idCommand = cursor.getInt(0);
                record.name = cursor.getString(1);
                record.cmdMask = cursor.getString(2);
                record.example = cursor.getString(3);
                record.starred = (cursor.getInt(4) > 0);
                arrList.add(record);
            } while (cursor.moveToNext());
        }   //end of 'if (cursor.moveToFirst())'
        cursor.close();
        return new commandAdapter(context, arrList, true);
    }   //end of '.getCommandAdapterByParam'


    //increments command by 1 usage
    public void incrementUsages(long codCommand) {
        String sql = "UPDATE " + TB_commandList + " SET usages = usages + 1 WHERE idCommand = " + codCommand + ";";
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL(sql);
    }   //end of 'incrementUsages'


    //marks (if starred==true) or unmarks (if starred==false) command as starred or not starred
    public void commandSetStarred(int codCommand, boolean starred) {
        String sql = "UPDATE " + TB_commandList + " SET starred = " + (starred ? 1 : 0) + " WHERE idCommand = " + codCommand + ";";
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL(sql);
    }   //end of '.commandSetStarred'


    //===========================SQLite functions for Parameters===========================

    //Data holder for each Parameters record
    public static class parametersRecord {
        int idParameters = 0;
        String name = "";
        String info = "";
    }   //end of class 'parametersRecord'


    //saves parameters record in DB
    public void parametersSAVE(parametersRecord record, int codDevice) {
        //removing leading and trailing spaces from users input
        record.name = record.name.trim();
        record.info = record.info.trim();
        //preparing insert
        String sql;
        Object[] args;
        if (record.idParameters > 0) {
            sql = "UPDATE " + TB_parameters +
                    " SET name = ?" +
                    ", info = ?" +
                    " WHERE idParameters = ?;";
            args = new Object[]{record.name, record.info, record.idParameters};
        } else {
            sql = "INSERT INTO " + TB_parameters + "(name, info, codDevice) " +
                    "VALUES(?, ?, ?);";
            args = new Object[]{record.name, record.info, codDevice};
        }
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL(sql, args);
    }   //end of '.parametersSAVE'


    //returns one parameters record
    public parametersRecord getParametersRecord(int codParam) {
        parametersRecord record = new parametersRecord();
        String sql = "SELECT idParameters, name, info FROM " + TB_parameters + " WHERE idParameters = " + codParam + ";";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            record.idParameters = cursor.getInt(0);
            record.name = cursor.getString(1);
            record.info = cursor.getString(2);
        }   //end of 'if (cursor.moveToFirst())'
        cursor.close();
        return record;
    }   //end of '.getParametersRecord'


    //deletes one existing parameters from database
    public void parametersDELETE(int codParam) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL("DELETE FROM " + TB_parameters + " WHERE idParameters = " + codParam + ";");
    }   //end of '.parametersDELETE'


    //returns parametersAdapter prepared for display
    public parametersAdapter getParamAdapter(int codDevice, String searchPhrase) {
        ArrayList<parametersRecord> arrList = new ArrayList<>();
        String sql = "SELECT idParameters, name, info FROM " + TB_parameters
                + " WHERE codDevice = " + codDevice + " AND (name LIKE ? OR info LIKE ?) ORDER BY name;";
        String likePhrase = "%" + searchPhrase + "%";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{likePhrase, likePhrase});
        if (cursor.moveToFirst()) {
            do {
                parametersRecord record = new parametersRecord();
                record.idParameters = cursor.getInt(0);
                record.name = cursor.getString(1);
                record.info = cursor.getString(2);
                arrList.add(record);
            } while (cursor.moveToNext());
        }   //end of 'if (cursor.moveToFirst())'
        cursor.close();
        //Adding a new parameters record to the existing adapter
        parametersRecord pr = new parametersRecord();
        pr.name = searchPhrase.toUpperCase();
        pr.info = context.getString(R.string.paramNoFound);
        arrList.add(pr);
        return new parametersAdapter(context, arrList);
    }   //end of '.getParamAdapter'


    //returns parametersAdapter by searching parameters in a command
    public parametersAdapter getParamAdapterByCommand(int codDevice, String commandString) {
        ArrayList<parametersRecord> arrList = new ArrayList<>();
        ArrayList<String> inputParamsArrList = myTools.getParametersList(commandString);
        SQLiteDatabase db = getReadableDatabase();
        for (int i = 0; i < inputParamsArrList.size(); i++) {
            //getting the name of a parameter (not actual value)
            String paramName = inputParamsArrList.get(i);
            //the PSW placeholder is skipped
            if (!paramName.equals("PSW")) {
                String sql = "SELECT idParameters, name, info FROM " + TB_parameters + " " +
                        "WHERE codDevice = " + codDevice + " AND name = ? ORDER BY name;";
                Cursor cursor = db.rawQuery(sql, new String[]{paramName});
                parametersRecord prc = new parametersRecord();
                if (cursor.moveToFirst()) {
                    prc.idParameters = cursor.getInt(0);
                    prc.name = cursor.getString(1);
                    prc.info = cursor.getString(2);
                } else {
                    prc.name = paramName;
                    prc.info = context.getString(R.string.paramNoFound);
                }   //end of 'if (cursor.moveToFirst())'
                arrList.add(prc);
                cursor.close(); //clean
            }   //end of 'if !(PSW)'
        }   //end of 'for'
        return new parametersAdapter(context, arrList);
    }   //end of '.getParamAdapterByCommand'


    //finds a parameters record of a Device based on parameters format (name),
    // and returns its' info, if record found, or an empty string otherwise
    public String getParametersInfoByName(int codDevice, String name) {
        String sql = "SELECT idParameters, name, info FROM " + TB_parameters + " WHERE codDevice = ? AND name = ?;";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(codDevice), name});
        String info = "";
        if (cursor.moveToFirst())
            info = cursor.getString(2);
        cursor.close();
        return info;
    }   //end of '.getParametersInfoByName'


    //loads a preset of commands&parameters to a specific Device
    public void loadTemplate(int codDevice, ArrayList<commandRecord> templateCommands, ArrayList<parametersRecord> templateParameters) {
        SQLiteDatabase db = this.getReadableDatabase();
        String sql;
        //setting Commands
        for (int i = 0; i < templateCommands.size(); i++) {
            sql = "INSERT INTO " + TB_commandList + "(name, cmdMask, example, starred, usages, codDevice) " +
                    "VALUES(?, ?, ?, ?, 0, ?);";
            Log.e("loadTemplate 1", sql);
            db.execSQL(sql, new Object[]{templateCommands.get(i).name, templateCommands.get(i).cmdMask, templateCommands.get(i).example,
                    (templateCommands.get(i).starred ? 1 : 0), codDevice});
        }   //end of 'for'
        //setting Parameters
        for (int i = 0; i < templateParameters.size(); i++) {
            sql = "INSERT INTO " + TB_parameters + "(name, info, codDevice) " +
                    "VALUES(?, ?, ?);";
            Log.e("loadTemplate 2", sql);
            db.execSQL(sql, new Object[]{templateParameters.get(i).name, templateParameters.get(i).info, codDevice});
        }   //end of 'for'
    }   //end of '.loadTemplate'
}   //end of class 'database'
