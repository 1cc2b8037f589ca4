/*
 * Plays out a scripted fake text conversation. The first incoming message is shown on create, and
 * each user reply reveals the typed text and then, ten seconds later, the next scripted message.
 * numMessages drives this: at 1, a reply fills slot 2 and the delayed task shows msg2 in slot 3
 * and sets 3. At 3, a reply fills slot 4 and msg3 appears in slot 5 with the value 5. At 5, a
 * reply fills slot 6 and the value becomes 6, after which sends do nothing. The screen view is
 * also reported to analytics.
 */
package com.solsavex.solsavex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnsweredSMSActivity extends Activity {

    /**
     * Odd-numbered bubbles hold incoming text from msg1 to msg3 (only they have image views);
     * even-numbered bubbles hold the user's replies.
     */
    LinearLayout layMsg1,layMsg2,layMsg3,layMsg4,layMsg5,layMsg6;
    TextView txtName,txtPhone;
    TextView txtMsg1,txtMsg2,txtMsg3,txtMsg4,txtMsg5,txtMsg6;
    ImageView imgMsg1,imgMsg3,imgMsg5;
    EditText editText;

    /**
     * Filled from the launch intent's extras; all stay null when the intent has none.
     */
    String name,phone,msg1,msg2,msg3;
    Bitmap bitmap;
    // Index of the last shown message; odd values wait for the user's reply
    int numMessages=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answered_sms);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            name = extras.getString("name");
            phone = extras.getString("phone");
            msg1 = extras.getString("msg1");
            msg2 = extras.getString("msg2");
            msg3 = extras.getString("msg3");
            bitmap=extras.getParcelable("bitmap");
        }

        layMsg1=findViewById(R.id.layMsg1);
        layMsg2=findViewById(R.id.layMsg2);
        layMsg3=findViewById(R.id.layMsg3);
        layMsg4=findViewById(R.id.layMsg4);
        layMsg5=findViewById(R.id.layMsg5);
        layMsg6=findViewById(R.id.layMsg6);

        txtName=findViewById(R.id.txtName);
        txtPhone=findViewById(R.id.txtPhone);
        txtMsg1=findViewById(R.id.txtMsg1);
        txtMsg2=findViewById(R.id.txtMsg2);
        txtMsg3=findViewById(R.id.txtMsg3);
        txtMsg4=findViewById(R.id.txtMsg4);
        txtMsg5=findViewById(R.id.txtMsg5);
        txtMsg6=findViewById(R.id.txtMsg6);
        imgMsg1=findViewById(R.id.imgMsg1);
        imgMsg3=findViewById(R.id.imgMsg3);
        imgMsg5=findViewById(R.id.imgMsg5);
        editText=findViewById(R.id.editText);


        txtName.setText(name);
        txtPhone.setText(phone);
        txtMsg1.setText(msg1);
        // The bitmap is optional; without it the image views keep whatever the layout sets.
        if(bitmap!=null){
            imgMsg1.setImageBitmap(bitmap);
        }

        // Casts the Application, so the app must run with solsavexApplication as its application
        // class.
        Tracker tr = ((solsavexApplication) getApplication()).getTracker(
                solsavexApplication.TrackerName.APP_TRACKER);
        tr.setScreenName("Answered SMS");
        tr.send(new HitBuilders.AppViewBuilder().build());
    }

    /**
     * Each case handles the reply expected at that step; any other value of numMessages, such as
     * 6, falls through the switch and ignores the click.
     */
    public void onSendMessageClick(View v){
        switch(numMessages){
            case 1:{
                // Only an exactly empty string is refused, so whitespace-only text still counts as
                // a reply.
                if(!editText.getText().toString().equals("")){
                    layMsg2.setVisibility(View.VISIBLE);
                    txtMsg2.setText(editText.getText().toString());
                    editText.setText("");
                    hideSoftKeyboard();

                    // The Handler is created on the UI thread, so the delayed task updates views
                    // on that thread 10000 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layMsg3.setVisibility(View.VISIBLE);
                            txtMsg3.setText(msg2);
                            if(bitmap!=null){
                                imgMsg3.setImageBitmap(bitmap);
                            }
                            // numMessages only advances here, so until this task runs the value
                            // stays 1 and another send re-enters case 1.
                            numMessages=3;
                        }
                    }, 10000);

                }else{
                    Toast.makeText(getApplicationContext(), "Message is empty", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 3:{
                if(!editText.getText().toString().equals("")){
                    layMsg4.setVisibility(View.VISIBLE);
                    txtMsg4.setText(editText.getText().toString());
                    editText.setText("");
                    hideSoftKeyboard();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layMsg5.setVisibility(View.VISIBLE);
                            txtMsg5.setText(msg3);
                            if(bitmap!=null){
                                imgMsg5.setImageBitmap(bitmap);
                            }
                            numMessages=5;
                        }
                    }, 10000);

                }else{
                    Toast.makeText(getApplicationContext(), "Message is empty", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 5:{
                if(!editText.getText().toString().equals("")){
                    layMsg6.setVisibility(View.VISIBLE);
                    txtMsg6.setText(editText.getText().toString());
                    editText.setText("");
                    hideSoftKeyboard();
                    // Moves 5 to 6, a value with no case, so the conversation ends here.
                    numMessages++;
                }else{
                    Toast.makeText(getApplicationContext(), "Message is empty", Toast.LENGTH_LONG).show();
                }
                break;
            }

        }
    }


    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        // Uses the focused view's window token, so it relies on a view holding focus, normally the
        // text field just cleared.
        inputMethodManager.hideSoftInputFromWindow(
                getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop so analytics sees when this screen is visible.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
