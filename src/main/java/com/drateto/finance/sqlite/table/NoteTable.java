/*
 * Stores notes in the NOTE_INFO table, mapping each ListRecord field to a text column and the
 * auto-increment _id to its record id. insertNote, deleteNotes and queryNotes each open the
 * database from the helper and close it when done. insertNote passes its open database to hasNote
 * to choose between insert and update. A note is identified by the four columns unique_id,
 * user_id, create_time and stk_code, matched in code rather than by a table constraint. Migration
 * reads rows with readNote and writes them back through toContentValues.
 */
package com.drateto.finance.sqlite.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.record.ListRecord;
import com.drateto.finance.sqlite.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class NoteTable extends BaseTable {

    /**
     * Shared by every NoteTable and set only by ensureTable; once it is true, ensureTable no
     * longer queries the database.
     */
    private static boolean created = false;

    @Override
    public Object readRecord(Cursor cursor) {
        // ListRecord is an Encryptable (queryNotes adds it to an ArrayList<Encryptable>), so
        // during migration readAllRows stores the encrypted() result of each record.
        return readNote(cursor);
    }

    public NoteTable(SQLiteOpenHelper helper, String name, int version) {
        super(helper, name, version);
    }

    @Override
    public String getTableName() {
        return "NOTE_INFO";
    }

    @Override
    public boolean initTable(SQLiteDatabase database) {
        // A -1 from countRows means the NOTE_INFO query failed and is taken as no table. An
        // existing table, even an empty one, is migrated; otherwise the table is created.
        boolean isOldTable = countRows(database, getTableName()) != -1;
        if (isOldTable)
            migrateData(database);
        else
            createTable(database);
        return true;
    }

    @Override
    public boolean ensureTable() {
        if (created) return true;
        created = super.ensureTable();
        return created;
    }

    @Override
    public boolean createTable(SQLiteDatabase db) {
        Log.i(tableName, tableName + " TABLE NOTE_INFO onCreate");
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("CREATE TABLE IF NOT EXISTS ");
            sb.append(getTableName());
            sb.append(" (");
            // SQLite assigns _id. Every other column is TEXT with default 0, which applies when an
            // insert leaves that column out.
            sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
            sb.append("unique_id TEXT DEFAULT 0,");
            sb.append("user_id TEXT DEFAULT 0,");
            sb.append("create_time TEXT DEFAULT 0,");
            sb.append("update_time TEXT DEFAULT 0,");
            sb.append("stk_code TEXT DEFAULT 0,");
            sb.append("stk_title TEXT DEFAULT 0,");
            sb.append("note_content TEXT DEFAULT 0");
            sb.append(");");
            db.execSQL(sb.toString());
            return true;
        } catch (Exception e) {
            Log.e(tableName, "NoteTable.onCreate exception", e);
        }
        return false;
    }

    @Override
    public boolean upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(tableName, tableName + " TABLE NOTE_INFO onUpgrade oldVersion=" + oldVersion + " newVersion=" + newVersion);
        // Upgrading from any version below 9 drops the table with all its notes and rebuilds it
        // empty. Going from 8 to 10 clears the data; going from 9 to 10 changes nothing.
        if (oldVersion < 9) {
            db.execSQL("DROP TABLE IF EXISTS " + getTableName());
            createTable(db);
        }
        return true;
    }

    @Override
    protected long insertRows(SQLiteDatabase tmpDB, List<?> rows) {
        // One transaction per row keeps earlier inserts when a later one fails. The result is
        // whatever the last insert call returned, a new row id or -1.
        long ret = -1;
        int count = rows.size();
        for (int i = 0; i < count; i++) {
            ContentValues valuesTmp = toContentValues(rows.get(i));
            try {
                tmpDB.beginTransaction();
                ret = tmpDB.insert(getTableName(), null, valuesTmp);
                tmpDB.setTransactionSuccessful();
            } catch (SQLException exception) {
                exception.printStackTrace();
                if (Logger.isEnabled()) {
                    Logger.log("NOTE_INFO table insert encrypt data exception!");
                }
            } finally {
                tmpDB.endTransaction();
            }
        }
        return ret;
    }

    public ContentValues toContentValues(Object record) {
        ContentValues cv = new ContentValues();
        if (record != null) {
            // Column sources are getTitle→unique_id, getCode→user_id, getDetail→create_time,
            // getCategory→update_time, getRegion→stk_code, getRemark→stk_title and
            // getSource→note_content, the mapping readNote reads back.
            ListRecord note = (ListRecord) record;
            cv = new ContentValues();
            String uId = note.getTitle();
            String user_id = note.getCode();
            String cTime = note.getDetail();
            String uTime = note.getCategory();
            String stkCode = note.getRegion();
            String stkName = note.getRemark();
            // _id is not written, so rows written back during migration get new ids from SQLite.
            cv.put("unique_id", uId);
            cv.put("user_id", user_id);
            cv.put("create_time", cTime);
            cv.put("update_time", uTime);
            cv.put("stk_code", stkCode);
            cv.put("stk_title", stkName);
            cv.put("note_content", note.getSource());
        }

        return cv;
    }

    public boolean insertNote(ListRecord note) {
        boolean ret = true;
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            String uId = note.getTitle();
            String user_id = note.getCode();
            String cTime = note.getDetail();
            String uTime = note.getCategory();
            String stkCode = note.getRegion();
            String stkName = note.getRemark();
            cv.put("unique_id", uId);
            cv.put("user_id", user_id);
            cv.put("create_time", cTime);
            cv.put("update_time", uTime);
            cv.put("stk_code", stkCode);
            cv.put("stk_title", stkName);
            cv.put("note_content", note.getSource());
            // The lookup runs on the same open database. If a row matches all four key columns it
            // is updated in place; otherwise a new row is inserted. For example, a note saved
            // again with the same title, code, detail and region but a new source replaces
            // note_content instead of adding a row.
            boolean isExist = hasNote(db, uId, user_id, cTime, stkCode);
            if (!isExist) {
                long insertResult = db.insert(getTableName(), null, cv);
                ret = (insertResult >= 0);
            } else {
                int updateResult = db.update(getTableName(), cv,
                        "unique_id = ? AND user_id = ? AND create_time = ? AND stk_code = ?",
                        new String[]{uId, user_id, cTime, stkCode});
                // update returns the number of changed rows. If several rows share the four key
                // values, all of them are overwritten and the result is still true.
                ret = (updateResult > 0);
            }
        } catch (Exception e) {
            Log.e(tableName, "NoteTable.insert exception", e);
            return false;
        } finally {
            if (db != null)
                db.close();

        }

        return ret;
    }

    /**
     * Each entry is cast to ListRecord and matched on the same four columns that insertNote uses,
     * so only those fields need to be set.
     */
    public boolean deleteNotes(ArrayList<Encryptable> notes) {
        boolean ret = true;
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
        } catch (Exception e) {
            Log.e(tableName, "NoteTable.delete exception", e);
            return false;
        }
        // All deletes share one transaction. An exception in any of them skips
        // setTransactionSuccessful, so endTransaction rolls back every delete and the method
        // returns false. Notes with no matching row delete nothing and still count as success, and
        // an empty list returns true.
        db.beginTransaction();
        try {
            for (int i = 0; i < notes.size(); i++) {
                ListRecord note = (ListRecord) notes.get(i);
                String uId = note.getTitle();
                String user_id = note.getCode();
                String cTime = note.getDetail();
                String stkCode = note.getRegion();
                db.delete(getTableName(),
                        "unique_id = ? AND user_id = ? AND create_time = ? AND stk_code = ?",
                        new String[]{uId, user_id, cTime, stkCode});
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(tableName, "NoteTable.delete exception", e);
            return false;
        } finally {
            if (db != null)
                db.endTransaction();

            db.close();
        }

        return ret;
    }

    /**
     * sort is passed as the WHERE selection with parameter as its arguments, and condition as the
     * ORDER BY; a null selection returns every row. The result is null when no row matches or the
     * query throws, never an empty list. For example, queryNotes("user_id = ?", new
     * String[]{"u1"}, "update_time DESC") lists the notes of u1 ordered by update_time descending.
     */
    public ArrayList<Encryptable> queryNotes(String sort, String[] parameter, String condition) {
        ArrayList<Encryptable> ret = null;
        Cursor c = null;
        SQLiteDatabase db = null;
        try {
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables(getTableName());
            db = helper.getReadableDatabase();
            c = builder.query(db, null, sort, parameter, null, null, condition);
            if (c != null) {
                if (c.moveToFirst()) {
                    ret = new ArrayList<Encryptable>();
                    int count = c.getCount();
                    for (int i = 0; i < count; i++) {
                        ListRecord note = readNote(c);
                        ret.add(note);
                        c.moveToNext();
                    }

                }
            }
        } catch (Exception e) {
            Log.e(tableName, "NoteTable.query exception", e);
            return null;
        } finally {
            if (c != null)
                c.close();

            if (db != null)
                db.close();

        }
        return ret;
    }

    /**
     * 是否有此筆記
     */
    public boolean hasNote(SQLiteDatabase db, String uId, String user_id, String cTime, String stkCode) {
        // The caller owns db and closes it; only the cursor is closed here. A query error is
        // logged and reported as false, which sends insertNote down the insert path.
        boolean ret = false;
        Cursor c = null;
        try {
            c = db.rawQuery("SELECT _id FROM " + getTableName() + " WHERE "
                    + "unique_id = ? AND user_id = ? AND create_time = ? AND stk_code = ?", new String[]{uId, user_id, cTime, stkCode});
            if (c == null)
                return ret;
            ret = c.moveToFirst();
        } catch (Exception e) {
            Log.e(tableName, "NoteTable.hasRecord exception", e);
        } finally {
            if (c != null)
                c.close();

        }
        return ret;
    }

    public ListRecord readNote(Cursor c) {
        ListRecord note = new ListRecord();
        // The cursor must sit on a row, and its query must select every column read here.
        note.setRecordId(c.getInt(c.getColumnIndex("_id")));
        note.setTitle(c.getString(c.getColumnIndex("unique_id")));
        note.setCode(c.getString(c.getColumnIndex("user_id")));
        note.setDetail(c.getString(c.getColumnIndex("create_time")));
        note.setCategory(c.getString(c.getColumnIndex("update_time")));
        note.setRegion(c.getString(c.getColumnIndex("stk_code")));
        note.setRemark(c.getString(c.getColumnIndex("stk_title")));
        note.setSource(c.getString(c.getColumnIndex("note_content")));
        return note;
    }
}
