/*
 * Keeps one user's clip posts in a SQLite table on the device. The table's columns come from
 * ClipDraftRecord's public fields by reflection, and every query and change is limited to the
 * userId given at construction.
 */
package com.dormevio.zhiyue.android.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevio.zhiyue.android.database.model.ClipDraftRecord;

import java.lang.reflect.Field;

/** The posts kept on the device for clips, of one user (SQLite, one row per clip). */
public class ClipDraftDb extends SQLiteOpenHelper {
    static final String TABLE = "clip_draft";

    final String userId;

    public ClipDraftDb(Context context, String userId) {
        super(context, "clip_draft.db", null, 1);
        this.userId = userId;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each public field of ClipDraftRecord becomes a column: int fields get INTEGER and all
        // others TEXT, so contactFlag is INTEGER and content is TEXT. Since onCreate runs only for
        // a new database file and onUpgrade is empty, a table made earlier keeps its columns.
        StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : ClipDraftRecord.class.getFields()) {
            sql.append(", ").append(field.getName()).append(field.getType() == int.class ? " INTEGER" : " TEXT");
        }
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(ClipDraftRecord record) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : ClipDraftRecord.class.getFields()) {
                Object value = field.get(record);
                // Each value goes in as its string form, and null stays null; contactFlag 2 is
                // stored as "2", which SQLite turns back into an integer in an INTEGER column.
                values.put(field.getName(), value == null ? null : String.valueOf(value));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Put after the loop, so the helper's userId replaces whatever the record's own userId
        // field held.
        values.put("userId", userId);
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * True when at least one row of this user has that clipId.
     */
    public boolean has(String clipId) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"_id"}, "userId = ? AND clipId = ?",
                new String[]{userId, clipId}, null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public void updateStatus(int status, String clipId) {
        ContentValues values = new ContentValues();
        // Stored as text, the same type as ClipDraftRecord.uploadStatus.
        values.put("uploadStatus", String.valueOf(status));
        getWritableDatabase().update(TABLE, values, "userId = ? AND clipId = ?", new String[]{userId, clipId});
    }

    public void delete(String clipId) {
        getWritableDatabase().delete(TABLE, "userId = ? AND clipId = ?", new String[]{userId, clipId});
    }
}
