/*
 * Gives the app a single entry point to the SQLite file "drateto.sqlite" at schema version 15,
 * with five named tables: CA, FSCA, MAP, TelMapAccountTable and WATCH_PIN_TABLE. Each public
 * method looks up its table by name through getTable and goes on only when the table exists and
 * ensureTable() succeeds; otherwise it returns null, false or does nothing. Most FSCA, MAP and
 * watch-pin calls pass keys and values through CryptoUtil.encrypt on the way in and
 * CryptoUtil.decrypt on the way out. Query methods open a readable database per call and close
 * both cursor and database in finally blocks.
 */
package com.drateto.finance.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drateto.finance.sqlite.contract.UpgradeListener;
import com.drateto.finance.sqlite.table.CertificateTable;
import com.drateto.finance.sqlite.table.BaseTable;
import com.drateto.finance.sqlite.table.FscaCertTable;
import com.drateto.finance.sqlite.table.MapTable;
import com.drateto.finance.sqlite.table.TelMapAccountTable;
import com.drateto.finance.sqlite.table.WatchPinTable;
import com.drateto.finance.sqlite.util.CryptoUtil;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.finance.sqlite.util.Logger;
import com.drateto.finance.sqlite.util.StorageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Opens "drateto.sqlite" and routes each operation to one of five tables by name. Keys and values
 * go through CryptoUtil before reaching a table and after leaving it, so lookups match on the
 * encrypted forms.
 */
public class DratetoDatabase extends BaseDatabase {


    /**
     * The version 15 passed here is also the version each table is built with in newTable, so the
     * two must change together.
     */
    public DratetoDatabase(Context context) {
        super(context, "drateto.sqlite", null, 15);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creating the database opens each of the five tables in turn, so a fresh install gets
        // every table newTable knows.
        if (Logger.isEnabled()) {
            Logger.log("===========> DratetoDatabase onCreate() <============");
        }
        openTable(db, "CA");
        openTable(db, "FSCA");
        openTable(db, "MAP");
        openTable(db, "TelMapAccountTable");
        openTable(db, "WATCH_PIN_TABLE");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(Logger.isEnabled()) {
            Logger.log("drateto.sqlite onUpgrade(" + oldVersion + "," + newVersion + ")");
        }
        // Every table is upgraded before the context is told, so a listener sees the tables
        // already at newVersion.
        upgradeTable(db, "CA", oldVersion, newVersion);
        upgradeTable(db, "FSCA", oldVersion, newVersion);
        upgradeTable(db, "MAP", oldVersion, newVersion);
        upgradeTable(db, "TelMapAccountTable", oldVersion, newVersion);
        upgradeTable(db, "WATCH_PIN_TABLE", oldVersion, newVersion);

        // The listener hook runs only when the Context itself implements UpgradeListener; any
        // other context gets no callback.
        if (context instanceof UpgradeListener) {
            ((UpgradeListener) context).onUpgrade(this, db, oldVersion, newVersion);
        }
    }

    /**
     * Returns null when the table is unavailable, when queryEntry gives no cursor, or when
     * anything throws; the cursor and database are always closed in finally.
     */
    public HashMap<String, Object> queryCa(String pid, String uid) {
        CertificateTable dbTable = (CertificateTable) getTable("CA");
        if (dbTable != null && dbTable.ensureTable()) {
            SQLiteDatabase db = null;
            Cursor cur = null;
            try {
                db = getReadableDatabase();
                cur = dbTable.queryEntry(db, pid, uid);
                if (cur != null) {
                    // readCaRow reads the cursor where it stands without moving it, so the row
                    // returned is the one queryEntry left the cursor on.
                    return readCaRow(dbTable, cur);
                }
                return null;
            } catch (Exception e) {
                return null;
            } finally {
                if (cur != null) {
                    cur.close();
                }
                if (db != null) {
                    db.close();
                }
            }
        }
        return null;
    }

    /**
     * Returns null only when the table is unavailable; an empty cursor or an exception gives an
     * empty array instead, so callers can tell the two cases apart.
     */
    public HashMap<String, Object>[] queryAllCa() {
        CertificateTable dbTable = (CertificateTable) getTable("CA");
        if (dbTable != null && dbTable.ensureTable()) {
            SQLiteDatabase db = null;
            Cursor cur = null;
            try {
                db = getReadableDatabase();
                cur = dbTable.clearTable(db);
                if (cur != null && cur.moveToFirst()) {
                    // With three rows the array has length 3: each pass reads the current row and
                    // then moves on, so the cursor must start on row 0, which moveToFirst above
                    // ensures.
                    int count = cur.getCount();
                    HashMap<String, Object>[] result = new HashMap[count];
                    for (int i = 0; i < count; i++) {
                        result[i] = readCaRow(dbTable, cur);
                        cur.moveToNext();
                    }
                    return result;
                }
                return new HashMap[0];
            } catch (Exception e) {
                return new HashMap[0];
            } finally {
                if (cur != null) {
                    cur.close();
                }
                if (db != null) {
                    db.close();
                }
            }
        }
        return null;
    }

    /**
     * Every value is decrypted on the way out; the map keys match those of readFscaRow for the
     * shared fields, with CA_CN taken from readSecondary.
     */
    private HashMap<String, Object> readCaRow(CertificateTable table, Cursor cursor) {
        HashMap<String, Object> row = new HashMap<String, Object>();
        row.put("PID", CryptoUtil.decrypt(table.readPid(cursor)));
        row.put("UID", CryptoUtil.decrypt(table.readUid(cursor)));
        row.put("CA_CN", CryptoUtil.decrypt(table.readSecondary(cursor)));
        row.put("CA_PASSWORD", CryptoUtil.decrypt(table.readPassword(cursor)));
        row.put("CA_EXPIRATION_DATE", CryptoUtil.decrypt(table.readExpirationDate(cursor)));
        row.put("CA_SERIAL", CryptoUtil.decrypt(table.readSerial(cursor)));
        row.put("CA_PRIVATE_KEY", CryptoUtil.decrypt(table.readPrivateKey(cursor)));
        row.put("CA_TYPE", CryptoUtil.decrypt(table.readType(cursor)));
        return row;
    }

    /**
     * Whatever deleteEntry does for this pid and uid is the whole effect; nothing is returned.
     */
    public void updateCaEntry(String pid, String uid) {
        CertificateTable dbTable = (CertificateTable) getTable("CA");
        if (dbTable != null && dbTable.ensureTable()) {
            dbTable.deleteEntry(pid, uid);
        }
    }

    /**
     * The values go to saveEntry as given; this method applies no CryptoUtil step itself.
     */
    public void saveCa(String pid, String uid, String cn, String password, String expirationDate, String serial, byte[] privateKey, String type) {
        CertificateTable dbTable = (CertificateTable) getTable("CA");
        if (dbTable != null && dbTable.ensureTable()) {
            dbTable.saveEntry(pid, uid, cn, password, expirationDate, serial, privateKey, type);
        }
    }

    /**
     * The key and type are handed to updatePassword unchanged, with no return value.
     */
    public void saveCaKey(String pid, String uid, byte[] privateKey, String type) {
        CertificateTable dbTable = (CertificateTable) getTable("CA");
        if (dbTable != null && dbTable.ensureTable()) {
            dbTable.updatePassword(pid, uid, privateKey, type);
        }
    }

    public HashMap<String, Object> queryFsca(String pid, String uid) {
        FscaCertTable table = (FscaCertTable) getTable("FSCA");
        if (table != null && table.ensureTable()) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = getReadableDatabase();
                // PID and UID are encrypted first, because rows are stored and matched on their
                // encrypted forms.
                cursor = table.queryRecord(db, CryptoUtil.encrypt(pid), CryptoUtil.encrypt(uid));
                if (cursor != null) {
                    return readFscaRow(table, cursor);
                }
                return null;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
        }
        return null;
    }

    /**
     * Decrypts all seventeen FSCA columns into a map keyed by the same names saveFscaFull writes,
     * which lets matchesStoredFsca compare key by key.
     */
    private HashMap<String, Object> readFscaRow(FscaCertTable table, Cursor cursor) {
        if (cursor == null) return null;
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("PID", CryptoUtil.decrypt(table.getPid(cursor)));
        result.put("UID", CryptoUtil.decrypt(table.getUid(cursor)));
        result.put("CA_CN", CryptoUtil.decrypt(table.getCn(cursor)));
        result.put("CA_PASSWORD", CryptoUtil.decrypt(table.getPassword(cursor)));
        result.put("CA_EXPIRATION_DATE", CryptoUtil.decrypt(table.getExpirationDate(cursor)));
        result.put("CA_SERIAL", CryptoUtil.decrypt(table.getSerial(cursor)));
        result.put("CA_PRIVATE_KEY", CryptoUtil.decrypt(table.getPrivateKey(cursor)));
        result.put("CA_CSR", CryptoUtil.decrypt(table.getCsr(cursor)));
        result.put("CA_RSA_KEY", CryptoUtil.decrypt(table.getRsaKey(cursor)));
        result.put("CA_CERT", CryptoUtil.decrypt(table.getCert(cursor)));
        result.put("CA_OU", CryptoUtil.decrypt(table.getOu(cursor)));
        result.put("CA_PFX", CryptoUtil.decrypt(table.getPfx(cursor)));
        result.put("CA_TYPE", CryptoUtil.decrypt(table.getType(cursor)));
        result.put("CA_STATUS", CryptoUtil.decrypt(table.getStatus(cursor)));
        result.put("CA_ISS_USER", CryptoUtil.decrypt(table.getIssUser(cursor)));
        result.put("CA_SUBJECT", CryptoUtil.decrypt(table.getSubject(cursor)));
        result.put("CA_SDATE", CryptoUtil.decrypt(table.getSdate(cursor)));
        return result;
    }

    /**
     * The row to delete is picked by the encrypted PID and UID.
     */
    public void deleteFsca(String pid, String uid) {
        FscaCertTable table = (FscaCertTable) getTable("FSCA");
        if (table != null && table.ensureTable()) {
            if (table != null && table.ensureTable()) {
                table.deleteRow(CryptoUtil.encrypt(pid), CryptoUtil.encrypt(uid));
            }
        }
    }

    /**
     * Stores an FSCA row with no issuer user or subject and an empty sdate; those three values are
     * then skipped by the read-back check.
     */
    public boolean saveFsca(
            String pid, String uid, String cn, String password, String ex, String serial, byte[] privateKey, String csr, String rsaKey, String cert, String ou, byte[] pfx, String type, String status) {
        return saveFscaFull(pid, uid, cn, password, ex, serial, privateKey, csr, rsaKey, cert, ou, pfx, type, status, null, null, "");
    }

    /**
     * Saving succeeds only if saveRecord reports success and a fresh read of the same row matches
     * what was written, so a write that stores altered values still returns false.
     */
    public boolean saveFscaFull(String pid, String uid, String cn, String password, String ex, String serial, byte[] privateKey, String csr, String rsaKey, String cert, String ou, byte[] pfx, String type, String status, byte[] issUser, byte[] subject, String sdate) {
        FscaCertTable dbTable = (FscaCertTable) getTable("FSCA");
        if (dbTable != null && dbTable.ensureTable()) {
            // The plaintext values are kept in a map so the decrypted read-back can be compared
            // with them after the encrypted write.
            HashMap<String, Object> source = new HashMap<String, Object>();
            source.put("PID", pid);
            source.put("UID", uid);
            source.put("CA_CN", cn);
            source.put("CA_PASSWORD", password);
            source.put("CA_EXPIRATION_DATE", ex);
            source.put("CA_SERIAL", serial);
            source.put("CA_PRIVATE_KEY", privateKey);
            source.put("CA_CSR", csr);
            source.put("CA_RSA_KEY", rsaKey);
            source.put("CA_CERT", cert);
            source.put("CA_OU", ou);
            source.put("CA_PFX", pfx);
            source.put("CA_TYPE", type);
            source.put("CA_STATUS", status);
            source.put("CA_ISS_USER", issUser);
            source.put("CA_SUBJECT", subject);
            source.put("CA_SDATE", sdate);
            if (dbTable.saveRecord(
                    CryptoUtil.encrypt(pid), CryptoUtil.encrypt(uid), CryptoUtil.encrypt(cn), CryptoUtil.encrypt(password),
                    CryptoUtil.encrypt(ex), CryptoUtil.encrypt(serial), CryptoUtil.encrypt(privateKey),
                    CryptoUtil.encrypt(csr), CryptoUtil.encrypt(rsaKey), CryptoUtil.encrypt(cert),
                    CryptoUtil.encrypt(ou), CryptoUtil.encrypt(pfx), CryptoUtil.encrypt(type), CryptoUtil.encrypt(status),
                    CryptoUtil.encrypt(issUser), CryptoUtil.encrypt(subject), CryptoUtil.encrypt(sdate))) {
                return matchesStoredFsca(source);
            }
        }
        return false;
    }

    // Reads the row back and checks every non-empty value that was written.
    private boolean matchesStoredFsca(HashMap<String, Object> source) {
        // PID and UID must be non-null here, since toString is called on both before the lookup.
        HashMap<String, Object> target = queryFsca(source.get("PID").toString(), source.get("UID").toString());
        for (String key : source.keySet()) {
            // A null value or a String equal to "" is skipped; a byte array never prints as "", so
            // even an empty one is compared.
            if (source.get(key) == null || source.get(key).toString().equals("")) {
                continue;
            }
            // These four keys hold byte arrays, which need Arrays.equals because equals on arrays
            // only compares identity.
            if(key.equals("CA_PRIVATE_KEY") || key.equals("CA_PFX") || key.equals("CA_ISS_USER") || key.equals("CA_SUBJECT")) {
                if (!target.containsKey(key) || !Arrays.equals((byte[]) source.get(key), (byte[]) target.get(key))) {
                    return false;
                }
            } else if (!target.containsKey(key) || !source.get(key).equals(target.get(key))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The answer is exactly what clearCsr returns for the encrypted PID and UID, or false when the
     * table is unavailable.
     */
    public boolean existsFsca(String pid, String uid) {
        FscaCertTable dbTable = (FscaCertTable) getTable("FSCA");
        if (dbTable != null && dbTable.ensureTable()) {
            return dbTable.clearCsr(CryptoUtil.encrypt(pid), CryptoUtil.encrypt(uid));
        }
        return false;
    }

    /**
     * Returns resetRecord's result for the encrypted PID and UID, or false when the table is
     * unavailable.
     */
    public boolean verifyFsca(String pid, String uid) {
        FscaCertTable dbTable = (FscaCertTable) getTable("FSCA");
        if (dbTable != null && dbTable.ensureTable()) {
            return dbTable.resetRecord(CryptoUtil.encrypt(pid), CryptoUtil.encrypt(uid));
        }
        return false;
    }

    public void removeMap(String key) {
        MapTable table = (MapTable) getTable("MAP");
        if (table != null && table.ensureTable()) {
            table.deleteValue(CryptoUtil.encrypt(key));
        }
    }

    /**
     * The key is encrypted to find the row and the stored value is decrypted before return; null
     * when the table is unavailable.
     */
    public byte[] getMapValue(String key) {
        MapTable table = (MapTable) getTable("MAP");
        if (table != null && table.ensureTable()) {
            return CryptoUtil.decrypt(table.getValue(CryptoUtil.encrypt(key)));
        }
        return null;
    }

    /**
     * Both key and value are encrypted, so getMapValue must be given the same plaintext key to
     * find this entry.
     */
    public boolean putMapValue(String key, byte[] value) {
        MapTable table = (MapTable) getTable("MAP");
        if (table != null && table.ensureTable()) {
            return table.setValue(CryptoUtil.encrypt(key), CryptoUtil.encrypt(value));
        }
        return false;
    }

    /**
     * The phone number is encrypted to match the stored key; the account comes back exactly as
     * getAccount returns it, with no decrypt step here.
     */
    public String getTelMapAccount(String tel) {
        TelMapAccountTable table = (TelMapAccountTable) getTable("TelMapAccountTable");
        if (table != null && table.ensureTable()) {
            return table.getAccount(CryptoUtil.encrypt(tel));
        }
        return null;
    }

    /**
     * Both phone number and account are encrypted before being saved.
     */
    public boolean saveTelMapAccount(String tel, String account) {
        TelMapAccountTable table = (TelMapAccountTable) getTable("TelMapAccountTable");
        if (table != null && table.ensureTable()) {
            return table.saveAccount(CryptoUtil.encrypt(tel), CryptoUtil.encrypt(account));
        }
        return false;
    }

    /**
     * This method works in SQL directly on the writable database: it counts the rows matching PID
     * and UID as given, and deletes only when that count is non-zero.
     */
    public void deleteCa(String pid, String uid) {
        CertificateTable table = (CertificateTable) getTable("CA");
        if (table != null && table.ensureTable()) {
            String whereClause = "PID = ? AND UID = ?";
            // String.valueOf turns a null pid or uid into the text "null", which is then used as
            // the match value.
            String[] whereArgs = new String[]{String.valueOf(pid), String.valueOf(uid)};
            SQLiteDatabase db = getWritableDatabase();
            if (db.rawQuery("select * from CA WHERE " + whereClause, whereArgs).getCount() != 0) {
                db.delete("CA", whereClause, whereArgs);
            }
        }
    }

    public void updateFsca(String pid, String uid, byte[] pfx, String status) {
        FscaCertTable table = (FscaCertTable) getTable("FSCA");
        if (table != null && table.ensureTable()) {
            table.updatePfx(CryptoUtil.encrypt(pid), CryptoUtil.encrypt(uid), CryptoUtil.encrypt(pfx), CryptoUtil.encrypt(status));
        }
    }

    public void updateFscaFields(String pid, String uid, String csr) {
        FscaCertTable table = (FscaCertTable) getTable("FSCA");
        if (table != null && table.ensureTable()) {
            table.updateCert(CryptoUtil.encrypt(pid), CryptoUtil.encrypt(uid), CryptoUtil.encrypt(csr));
        }
    }

    /**
     * LOCKED is written as plain "0", while the other four values are encrypted; decryptRows
     * depends on this by leaving column 4 as it is.
     */
    public boolean addWatchPin(String pid, String mi, String mp, String pin) {
        WatchPinTable table = (WatchPinTable) getTable("WATCH_PIN_TABLE");
        if (table != null && table.ensureTable()) {
            return table.saveRecord(CryptoUtil.encrypt(pid), CryptoUtil.encrypt(mi), CryptoUtil.encrypt(mp), CryptoUtil.encrypt(pin), "0");
        }
        return false;
    }

    /**
     * The form the certificate store calls, with the PFX as bytes: MP is a TEXT column, so the
     * bytes go in as hex text.
     */
    public boolean addWatchPin(String pid, String mi, byte[] mp, String pin) {
        // A null byte array becomes an empty string before the text overload runs.
        return addWatchPin(pid, mi, mp == null ? "" : FileStore.bytesToHex(mp), pin);
    }

    /**
     * Returns deleteRecord's result for the encrypted PID and MI, or false when the table is
     * unavailable.
     */
    public boolean hasWatchPin(String pid, String mi) {
        WatchPinTable table = (WatchPinTable) getTable("WATCH_PIN_TABLE");
        if (table != null && table.ensureTable()) {
            return table.deleteRecord(CryptoUtil.encrypt(pid), CryptoUtil.encrypt(mi));
        }
        return false;
    }

    /**
     * PID, MI and MP are encrypted, and pin is passed to updatePin unchanged.
     */
    public boolean updateWatchPin(String pid, String mi, String mp, String pin) {
        WatchPinTable table = (WatchPinTable) getTable("WATCH_PIN_TABLE");
        if (table != null && table.ensureTable()) {
            return table.updatePin(CryptoUtil.encrypt(pid), CryptoUtil.encrypt(mi), CryptoUtil.encrypt(mp), pin);
        }
        return false;
    }

    public ArrayList<String[]> getWatchPins(String pid, String mi) {
        WatchPinTable table = (WatchPinTable) getTable("WATCH_PIN_TABLE");
        if (table != null && table.ensureTable()) {
            // Both match values are encrypted in one call, since the stored PID and MI are in
            // encrypted form.
            String[] args = CryptoUtil.encrypt(new String[]{pid, mi});
            // The column order matters: LOCKED must stay at index 4, because decryptRows skips
            // that index.
            return decryptRows(table.queryRows(new String[]{"PID", "MI", "MP", "PIN", "LOCKED"}, "PID = ? AND MI = ? ", args, null));
        }
        return null;
    }

    /**
     * When encryption is off, the list is returned untouched; when it is on, each row is decrypted
     * in place and the same arrays go into a new list.
     */
    public ArrayList<String[]> decryptRows(ArrayList<String[]> rows) {
        if (StorageInfo.getInstance().enableEncrypt) {
            if (rows == null) return null;
            int size = rows.size();
            ArrayList<String[]> result = new ArrayList<String[]>();
            for (int i = 0; i < size; ++i) {
                String[] row = rows.get(i);
                // column 4 (LOCKED) is stored in plain text
                for (int j = 0; j < row.length; j++) {
                    // Example row {encPid, encMi, encMp, encPin, "0"}: indexes 0 to 3 are
                    // decrypted and "0" stays as written by addWatchPin.
                    if (j != 4) {
                        row[j] = CryptoUtil.decrypt(row[j]);
                    }
                }
                result.add(row);
            }
            return result;
        }
        return rows;
    }

    @Override
    public BaseTable newTable(String tableName) {
        BaseTable table = null;
        if (tableName.equals("CA")) {
            table = new CertificateTable(this, "drateto.sqlite", 15);
        } else if (tableName.equals("FSCA")) {
            table = new FscaCertTable(this, "drateto.sqlite", 15);
        } else if (tableName.equals("MAP")) {
            table = new MapTable(this, "drateto.sqlite", 15);
        } else if (tableName.equals("TelMapAccountTable")) {
            table = new TelMapAccountTable(this, "drateto.sqlite", 15);
        } else if (tableName.equals("WATCH_PIN_TABLE")) {
            table = new WatchPinTable(this, "drateto.sqlite", 15);
        }
        return table;
    }

    @Override
    public void downgradeTables(SQLiteDatabase db, int version) {
        // Each of the five tables goes through createTableIfExists for the given database; the
        // version argument is not used here.
        createTableIfExists(db, "CA");
        createTableIfExists(db, "FSCA");
        createTableIfExists(db, "MAP");
        createTableIfExists(db, "TelMapAccountTable");
        createTableIfExists(db, "WATCH_PIN_TABLE");
    }
}
