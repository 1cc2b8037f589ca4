package com.solsavex.solsavex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The fake incoming call that AlarmReceiver opens: the caller's name, phone and image.
 */
public class IncomingCallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incoming_call);
        // Every field below is read from this intent's extras.
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.txtName)).setText(extras.getString("name"));
        ((TextView) findViewById(R.id.txtPhone)).setText(extras.getString("phone"));
        // "image" is a Bitmap when isBitmap is true, else a drawable id
        ImageView imgCaller = findViewById(R.id.imgCaller);
        if (extras.getBoolean("isBitmap")) {
            // The Bitmap is shown as given. FakeCallTest checks that the same instance comes back.
            imgCaller.setImageBitmap(extras.getParcelable("image"));
        } else {
            // A drawable id. For custom pranks the test expects img_blank here.
            imgCaller.setImageResource(extras.getInt("image"));
        }
    }

    /**
     * Declining only closes this screen.
     */
    public void onDeclineClick(View v) {
        finish();
    }
}
