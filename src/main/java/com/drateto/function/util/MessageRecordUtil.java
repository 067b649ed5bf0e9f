/*
 * Stores and queries true/false flags as ConfigRecord rows through FinanceDatabaseHelper, each
 * tagged with the current AppState.prodId and AppState.uniqueId. saveRecord writes a flag for an
 * auth/token pair, hasRecordFlag reads one back for a pair, and countFlaggedRecords counts true
 * flags under one key. Each call creates its own helper.
 */
package com.drateto.function.util;

import android.content.Context;

import com.drateto.finance.sqlite.FinanceDatabaseHelper;
import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.record.ConfigRecord;
import com.drateto.variable.object.AppState;

import java.util.ArrayList;

public class MessageRecordUtil {

    /**
     * The flag is stored as the text "true" or "false"; bl must not be null, since the if unboxes
     * it.
     */
    public static void saveRecord(Context context, String auth, String token, Boolean bl) {
        FinanceDatabaseHelper helper = new FinanceDatabaseHelper(context);
        ConfigRecord record = new ConfigRecord();
        record.setTitle(AppState.prodId);
        record.setCode(AppState.uniqueId);
        record.setDetail(auth);
        record.setCategory(token);
        if (bl) {
            record.setStatus("true");
        } else {
            record.setStatus("false");
        }
        helper.saveCustomRecord(record);
    }

    public static boolean hasRecordFlag(Context context, String auth, String token) {
        FinanceDatabaseHelper helper = new FinanceDatabaseHelper(context);
        ArrayList<Encryptable> records = helper.getCustomListByStock(AppState.prodId, AppState.uniqueId, auth, token);
        if (records == null || records.isEmpty()) {
            return false;
        }

        // Only the first returned record decides the result; any further matches are not checked.
        ConfigRecord ce = (ConfigRecord) records.get(0);

        if (ce != null) {
            return ce.getStatus().equals("true");
        }

        return false;
    }

    public static int countFlaggedRecords(Context context, String recordKey) {
        int count = 0;

        FinanceDatabaseHelper helper = new FinanceDatabaseHelper(context);
        ArrayList<Encryptable> records = helper.getCustomList(AppState.prodId, AppState.uniqueId, recordKey);
        if (records == null || records.isEmpty()) {
            return count;
        }

        // Each record is cast to ConfigRecord and counted only when its status is exactly "true";
        // statuses true, false, true give 2.
        for (int i = 0; i < records.size(); i++) {
            if (((ConfigRecord) records.get(i)).getStatus().equals("true")) {
                count++;
            }
        }

        return count;
    }
}
