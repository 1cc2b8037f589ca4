/*
 * Shows the suggested callers stored by MySQLiteHelper as a plain list of names and, on a tap,
 * schedules a fake call from the chosen caller through AlarmReceiver. onCreate loads the callers
 * into callItems and builds the names in the same order, so a list position indexes straight into
 * callItems. Back returns to ChooseOptionActivity and closes this screen.
 */
package com.solsavex.solsavex;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the callers in CallDB; a tap schedules a fake call from that caller.
 */
public class ChooseSuggestedPrankActivity extends ListActivity {

    /**
     * Kept after onCreate so a tap can map the clicked position back to its full caller; its order
     * must match the names given to the adapter.
     */
    private List<CallItem> callItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callItems = new MySQLiteHelper(this).getAllCallItems();
        List<String> names = new ArrayList<String>();
        for (CallItem item : callItems) {
            names.add(item.getName());
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        CallItem item = callItems.get(position);
        // Turns the stored drawable name into a resource id; with isBitmap false,
        // IncomingCallActivity reads "image" as that id, e.g. the Boss row yields
        // R.drawable.img_boss, as FakeCallTest checks.
        int image = getResources().getIdentifier(item.getImage(), "drawable", getPackageName());
        AlarmReceiver.schedule(this, new Intent()
                .putExtra("is_fake_sms", false)
                .putExtra("name", item.getName())
                .putExtra("phone", item.getPhone())
                .putExtra("isBitmap", false)
                .putExtra("image", image)
                .putExtra("theme", item.getTheme()));
    }

    @Override
    public void onBackPressed() {
        Intent myIntent = new Intent(this, ChooseOptionActivity.class);
        startActivity(myIntent);
        finish();
    }
}
