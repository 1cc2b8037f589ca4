/*
 * Composer of a fake SMS prank: onScheduleClick gathers the sender's name and phone plus three
 * scripted messages and passes them to AlarmReceiver.schedule flagged as an SMS. Only the first
 * message is required; an empty one shows a toast and schedules nothing, while name, phone and the
 * other two messages may be empty.
 */
package com.solsavex.solsavex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Composer of a fake SMS: the sender and three scripted messages, delivered by AlarmReceiver.
 */
public class CreateFakeSMS extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_fake_sms);
    }

    public void onScheduleClick(View v) {
        String msg1 = text(R.id.editMsg1);
        // The empty check covers msg1 alone; FakeSmsTest sends empty msg2 and msg3 and still gets
        // its chat.
        if (msg1.equals("")) {
            Toast.makeText(getApplicationContext(), "Message is empty", Toast.LENGTH_LONG).show();
            return;
        }
        AlarmReceiver.schedule(this, new Intent()
                .putExtra("is_fake_sms", true)
                .putExtra("name", text(R.id.editName))
                .putExtra("phone", text(R.id.editPhone))
                .putExtra("msg1", msg1)
                .putExtra("msg2", text(R.id.editMsg2))
                .putExtra("msg3", text(R.id.editMsg3)));
    }

    /**
     * Reads the current text of the field with this id; the id must belong to an EditText in this
     * layout, or the cast fails.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString();
    }

    @Override
    public void onBackPressed() {
        Intent myIntent = new Intent(this, ChooseOptionActivity.class);
        startActivity(myIntent);
        finish();
    }
}
