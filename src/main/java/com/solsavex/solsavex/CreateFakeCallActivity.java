/*
 * Form for a customized fake call: onScheduleClick reads the name and phone fields and passes them
 * to AlarmReceiver.schedule as a call, not an SMS, with isBitmap false. An empty name stops with a
 * toast and schedules nothing, while an empty phone is accepted. Back returns to
 * ChooseOptionActivity.
 */
package com.solsavex.solsavex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Customized prank: a fake call from the entered name and phone, delivered by AlarmReceiver.
 */
public class CreateFakeCallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_fake_call);
    }

    public void onScheduleClick(View v) {
        String name = ((EditText) findViewById(R.id.editName)).getText().toString();
        // Only an exactly empty name is refused; a name made of spaces passes this check and is
        // scheduled.
        if (name.equals("")) {
            Toast.makeText(getApplicationContext(), "Name is empty", Toast.LENGTH_LONG).show();
            return;
        }
        String phone = ((EditText) findViewById(R.id.editPhone)).getText().toString();
        // No image extra: AlarmReceiver falls back to img_blank
        AlarmReceiver.schedule(this, new Intent()
                .putExtra("is_fake_sms", false)
                .putExtra("name", name)
                .putExtra("phone", phone)
                .putExtra("isBitmap", false));
    }

    @Override
    public void onBackPressed() {
        Intent myIntent = new Intent(this, ChooseOptionActivity.class);
        startActivity(myIntent);
        finish();
    }
}
