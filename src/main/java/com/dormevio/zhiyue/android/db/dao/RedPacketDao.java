/*
 * Stores the red packets shown in chat, one row per packet id, in a SQLite table. Every method
 * closes the helper after its work, so each call opens the database again.
 */
package com.dormevio.zhiyue.android.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevio.zhiyue.android.db.entity.RedPacketRecord;

import java.util.HashMap;
import java.util.Map;

/** The red packets that chat rows have shown and their claim status, in a SQLite table on this device. */
public class RedPacketDao extends SQLiteOpenHelper {
    static final String TABLE = "red_packet";

    public RedPacketDao(Context context) {
        super(context, "red_packet.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // packet_id is the primary key, so a packet can have only one row.
        db.execSQL("CREATE TABLE " + TABLE + " (packet_id TEXT PRIMARY KEY, target_id TEXT, status TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the record; a packet already stored is left as it is. */
    public void insert(RedPacketRecord record) {
        ContentValues values = new ContentValues();
        values.put("packet_id", record.getPacketId());
        values.put("target_id", record.getTargetId());
        values.put("status", record.getStatus());
        values.put("time", record.getTime());
        // Because a conflict is ignored, an existing row's status cannot change here; updateStatus
        // does that.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        close();
    }

    public void updateStatus(String packetId, String status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        // An unknown packet id matches no row, so nothing changes and no row is added.
        getWritableDatabase().update(TABLE, values, "packet_id = ?", new String[]{packetId});
        close();
    }

    /** Every stored record, by packet id. */
    public Map<String, RedPacketRecord> queryAll() {
        // An empty table gives an empty map.
        Map<String, RedPacketRecord> records = new HashMap<>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"packet_id", "target_id", "status", "time"},
                null, null, null, null, null);
        while (cursor.moveToNext()) {
            // Keyed by packet_id, which is unique in the table, so no entry replaces another.
            records.put(cursor.getString(0), new RedPacketRecord(cursor.getString(0), cursor.getString(1),
                    cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        close();
        return records;
    }
}
