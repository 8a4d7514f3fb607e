/*
 * Stores favourite video ids and saved recordings in SQLite through KaraokeDatabaseHelper. Each
 * method opens the database with getWritableDatabase, runs one insert, query or delete, and closes
 * it before returning. The opened handle sits in the shared database field, which the next call
 * overwrites. insertFavourite calls isFavourite first, so adding one id opens and closes the
 * database twice.
 */
package com.sydaza.karaokestarmaker.custom;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {

    private KaraokeDatabaseHelper dbHelper;
    private SQLiteDatabase database;

    public DatabaseManager(Context context) {
        dbHelper = new KaraokeDatabaseHelper(context);
    }

    public long insertFavourite(String videoId) {
        // Stays -1 when the video id is already stored; SQLiteDatabase.insert also returns -1 on
        // failure, and otherwise returns the new row id.
        long id = -1;
        if (!isFavourite(videoId)) {
            database = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("video_id", videoId);
            id = database.insert("Favourite", null, values);
            database.close();
        }
        return id;
    }

    public long insertRecord(String title, String link, String thumbnail) {
        database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("link", link);
        values.put("thumbnail", thumbnail);
        long id = database.insert("Record", null, values);
        database.close();
        return id;
    }

    public Cursor queryRecords() {
        database = dbHelper.getWritableDatabase();
        String[] columns = {"id", "title", "link", "thumbnail"};

        // Sorting by id DESC lists the newest rows first, because AUTOINCREMENT ids only grow; the
        // cursor is moved to its first row before it is returned.
        Cursor mCursor = database.query(true,
                "Record",
                columns,
                null,
                null,
                null,
                null,
                "id DESC",
                null);

        if (mCursor != null)
            mCursor.moveToFirst();
        database.close();
        return mCursor;
    }

    public Cursor queryFavourites(int page) {
        database = dbHelper.getWritableDatabase();
        String[] columns = {"id", "video_id"};

        // The limit string is offset,count, so pages start at 0: page 0 gives 0,30 and page 2
        // gives 60,30.
        int pageLimit = 30;
        Cursor mCursor = database.query(true,
                "Favourite",
                columns,
                null,
                null,
                null,
                null,
                "id DESC",
                page * pageLimit + "," + pageLimit);

        if (mCursor != null)
            mCursor.moveToFirst();
        database.close();
        return mCursor;
    }

    public int deleteFavourite(String rowId) {
        database = dbHelper.getWritableDatabase();
        // rowId is matched against the id primary key, not against video_id.
        int deletedRows = database.delete("Favourite", "id=?", new String[]{rowId});
        database.close();
        return deletedRows;
    }

    public boolean isFavourite(String videoId) {
        database = dbHelper.getWritableDatabase();
        String[] columns = {"id"};

        Cursor mCursor = database.query(true,
                "Favourite",
                columns,
                "video_id=?",
                new String[]{videoId},
                null,
                null,
                null,
                null);

        // Any matching row makes the video a favourite; the cursor and the database are closed on
        // both branches.
        if (mCursor != null && mCursor.getCount() > 0) {
            mCursor.close();
            database.close();
            return true;
        } else {
            if (mCursor != null) mCursor.close();
            database.close();
        }
        return false;
    }

    public int deleteRecord(String rowId) {
        database = dbHelper.getWritableDatabase();
        int deletedRows = database.delete("Record", "id=?", new String[]{rowId});
        database.close();
        return deletedRows;
    }

}
