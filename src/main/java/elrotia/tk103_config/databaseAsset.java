package elrotia.tk103_config;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Device types and their template commands and parameters, read from assets/deviceTypes.txt
 */
public class databaseAsset {

    private static final String FILE_NAME = "deviceTypes.txt";
    private final ArrayList<deviceType> deviceTypes = new ArrayList<>();

    //Data holder for each device type and its template
    public static class deviceType {
        int id = 0;
        String name = "";
        final ArrayList<database.commandRecord> commands = new ArrayList<>();
        final ArrayList<database.parametersRecord> parameters = new ArrayList<>();

        //shown in the device type choice
        @Override
        public String toString() {
            return name;
        }
    }   //end of class 'deviceType'


    //class constructor: reads the types, each followed by its commands (C) and parameters (P)
    public databaseAsset(Context context) {
        // If the asset fails to open or read, the error is only logged and the types read so far
        // are kept (possibly none).
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(FILE_NAME), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Fields are tab-separated. A line with too few fields throws
                // ArrayIndexOutOfBoundsException. An unknown tag, an empty line included, is
                // skipped.
                String[] bits = line.split("\t");
                switch (bits[0]) {
                    case "T":
                        deviceType type = new deviceType();
                        // A non-numeric id throws NumberFormatException, which is not caught here.
                        type.id = Integer.parseInt(bits[1]);
                        type.name = bits[2];
                        deviceTypes.add(type);
                        break;
                    case "C":
                        database.commandRecord command = new database.commandRecord();
                        command.name = bits[1];
                        command.cmdMask = bits[2];
                        command.example = bits[3];
                        // Only "1" stars a command; any other value leaves it unstarred.
                        command.starred = bits[4].equals("1");
                        // C and P lines belong to the last T line above them; one that comes
                        // before any T throws IndexOutOfBoundsException.
                        deviceTypes.get(deviceTypes.size() - 1).commands.add(command);
                        break;
                    case "P":
                        database.parametersRecord parameter = new database.parametersRecord();
                        parameter.name = bits[1];
                        parameter.info = bits[2];
                        deviceTypes.get(deviceTypes.size() - 1).parameters.add(parameter);
                        break;
                }   //end of 'switch (bits[0])'
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }   //end of 'databaseAsset'


    //returns all device types, the default (TK103) first
    public ArrayList<deviceType> getDeviceTypes() {
        // The list itself, in file order; a change made by a caller changes this instance.
        return deviceTypes;
    }   //end of '.getDeviceTypes'


    //returns the name of a device type, or an empty string if there is no such type
    public String getDeviceTypeByID(int id) {
        // If ids repeat, the first type in the file wins.
        for (deviceType type : deviceTypes)
            if (type.id == id) return type.name;
        return "";
    }   //end of '.getDeviceTypeByID'
}   //end of class 'databaseAsset'
