/*
 * Builds a scrolling text view in code and fills it with the instructions string resource; nothing
 * else happens on this screen.
 */
package elrotia.tk103_config;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the app's instructions
 */
public class viewInstructionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle myBundle) {
        super.onCreate(myBundle);
        TextView lblInstructions = new TextView(this);
        // setPadding takes pixels, so the 32 is not scaled by screen density.
        lblInstructions.setPadding(32, 32, 32, 32);
        lblInstructions.setText(R.string.instructions);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(lblInstructions);
        setContentView(scrollView);
    }
}
