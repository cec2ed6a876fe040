package elrotia.tk103_config;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.SmsManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screens, files, SMS, calls and command parameters shared by the activities
 */
public class tools_generic {

    //the extra that carries a record id to the opened screen
    public static final String EXTRA_ID = "id";
    private static final int ID_PERMISSION_SEND_SMS = 1338;
    //a parameter is a name in brackets, e.g. [PHONE]
    private static final Pattern PARAMETER = Pattern.compile("\\[([^\\[\\]]*)\\]");

    private final Context context;

    //class constructor
    public tools_generic(Context context) {
        this.context = context;
    }   //end of 'tools_generic'


    //opens a screen
    public void openActivity(Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }   //end of '.openActivity'


    //opens a screen on the record with this id (0 = a new record)
    public void openActivityWithID(Class<?> activity, int id) {
        // Receivers read it with getIntExtra(EXTRA_ID, 0), so a missing extra also means a new
        // record.
        context.startActivity(new Intent(context, activity).putExtra(EXTRA_ID, id));
    }   //end of '.openActivityWithID'


    //loads the banner
    public void initAdView(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }   //end of '.initAdView'


    //writes text to a file chosen by the user
    public void writeFileContent(Uri uri, String text) {
        // "wt" truncates, so a shorter export leaves no tail of an older file.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri, "wt")) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }   //end of '.writeFileContent'


    //returns the text of a file, or null if it can't be read
    public String readFileContent(Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end and never 0 for a non-empty buffer, so the loop ends only
            // at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            // Decoded once at the end, so a multi-byte character split across two reads stays
            // whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // null rather than "" lets callers tell a failed read from an empty file.
            return null;
        }
    }   //end of '.readFileContent'


    //shares a text through the apps chosen by the user
    public void shareText(String title, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(share, title));
    }   //end of '.shareText'


    //calls a phone number, asking for the permission first if needed
    public void voiceCall(String phone, int requestCode, Activity activity) {
        // Without the permission, nothing is called; the call happens only if this is run again,
        // as after the permission result.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
            activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
        else
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, requestCode);
    }   //end of '.voiceCall'


    //sends a text message; returns false (asking for the permission) if it may not
    public boolean sendSMS(String text, String phone) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            // The context must be an Activity here; any other context throws ClassCastException.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.SEND_SMS}, ID_PERMISSION_SEND_SMS);
            return false;
        }
        // Sent as one part; a text longer than a single SMS is not split here.
        SmsManager.getDefault().sendTextMessage(phone, null, text, null, null);
        return true;
    }   //end of '.sendSMS'


    //returns the name of the first parameter in a command, or null if it has none
    public String getFirstParameter(String text) {
        ArrayList<String> parameters = getParametersList(text);
        return parameters.isEmpty() ? null : parameters.get(0);
    }   //end of '.getFirstParameter'


    //returns the names of all parameters in a command, in order
    public ArrayList<String> getParametersList(String text) {
        ArrayList<String> parameters = new ArrayList<>();
        // text must not be null.
        Matcher matcher = PARAMETER.matcher(text);
        while (matcher.find())
            parameters.add(matcher.group(1));
        return parameters;
    }   //end of '.getParametersList'
}   //end of class 'tools_generic'
