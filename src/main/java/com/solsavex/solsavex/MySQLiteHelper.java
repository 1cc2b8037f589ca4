/*
 * Stores the suggested callers in table calls of database CallDB, schema version 1, which onCreate
 * builds on first open. addCallItem inserts one CallItem and getAllCallItems reads all of them
 * back in id order, which is insertion order, and ChooseSuggestedPrankActivity relies on that to
 * map list positions. Each method opens its own database handle and closes it before returning.
 */
package com.solsavex.solsavex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The callers offered as suggested pranks, in the database "CallDB".
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

    static final String DATABASE_NAME = "CallDB";
    private static final String TABLE_CALLS = "calls";

    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT gives each new row a higher id than any before it, which is what
        // getAllCallItems sorts by; theme is kept as an integer.
        db.execSQL("CREATE TABLE " + TABLE_CALLS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT, phone TEXT, image TEXT, theme INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addCallItem(CallItem item) {
        ContentValues values = new ContentValues();
        values.put("name", item.getName());
        values.put("phone", item.getPhone());
        values.put("image", item.getImage());
        values.put("theme", item.getTheme());
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE_CALLS, null, values);
        db.close();
    }

    public List<CallItem> getAllCallItems() {
        List<CallItem> items = new ArrayList<CallItem>();
        SQLiteDatabase db = getReadableDatabase();
        // Columns come back in the listed order, so indexes 0 to 3 below are name, phone, image
        // and theme; ordering by id keeps insertion order.
        Cursor cursor = db.query(TABLE_CALLS, new String[]{"name", "phone", "image", "theme"},
                null, null, null, null, "id");
        // An empty table skips the loop and yields an empty list.
        while (cursor.moveToNext()) {
            items.add(new CallItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)));
        }
        cursor.close();
        db.close();
        return items;
    }
}
