/*
 * Creates and versions the KaraokeOnline SQLite database at version 1, with a Favourite table and
 * a Record table. The UNIQUE constraint keeps one Favourite row per video_id.
 */
package com.sydaza.karaokestarmaker.custom;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class KaraokeDatabaseHelper extends SQLiteOpenHelper {

    public KaraokeDatabaseHelper(Context context) {
        super(context, "KaraokeOnline", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String query = "CREATE TABLE IF NOT EXISTS Favourite(id INTEGER PRIMARY KEY AUTOINCREMENT, video_id TEXT NOT NULL UNIQUE);";
        db.execSQL(query);
        query = "CREATE TABLE IF NOT EXISTS Record(id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, link TEXT, thumbnail TEXT);";
        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops both tables and recreates them empty, so stored favourites and records
        // are lost.
        db.execSQL("DROP TABLE IF EXISTS Favourite");
        db.execSQL("DROP TABLE IF EXISTS Record");
        onCreate(db);
    }
}
