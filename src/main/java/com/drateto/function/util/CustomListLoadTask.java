/*
 * Loads the saved custom lists from the finance database off the UI thread. It hands them to a
 * LoadResultCallback on the UI thread, together with the caller's request code. The result bundle
 * maps each group id to an array of stock codes, taken from each record's category.
 */
package com.drateto.function.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.drateto.finance.sqlite.FinanceDatabaseHelper;
import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.record.ConfigRecord;
import com.drateto.function.crash.ReportWriter;
import com.drateto.variable.object.AppState;

import java.util.ArrayList;

class CustomListLoadTask extends AsyncTask<Void,Void, Bundle> {
    Context context;
    LoadResultCallback callback;
    int requestCode;

    public CustomListLoadTask(Context c, int requestCode, LoadResultCallback callback) {
        this.context = c;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    @Override
    protected Bundle doInBackground(Void... params) {
        return loadCustomLists(params);
    }

    @Override
    protected void onPostExecute(Bundle bundle) {
        deliverResult(bundle);
    }

    protected Bundle loadCustomLists(Void... params) {
        try {
            Bundle data = new Bundle();
            FinanceDatabaseHelper dbHelper = new FinanceDatabaseHelper(context);

            String[] listIds = CustomListManager.loadGroupIds(context, AppState.prodId, AppState.uniqueId);

            // Groups whose list comes back null are left out of the bundle, so callers must handle
            // missing keys.
            for(String listId : listIds) {
                ArrayList<Encryptable> stocks = dbHelper.getCustomList(AppState.prodId, AppState.uniqueId, listId);

                if(stocks != null) {
                    String[] _stocks = new String[stocks.size()];
                    for(int i = 0;i < _stocks.length;i++) {
                        // The category field holds the stock code, as CustomListLoadCallback
                        // writes it.
                        _stocks[i] = ((ConfigRecord)stocks.get(i)).getCategory();
                    }
                    data.putStringArray(listId, _stocks);
                }
            }
            return data;
        } catch (NullPointerException e) {
            // A NullPointerException anywhere above is reported with the cached data's name, and
            // the task then yields null.
            ReportWriter.saveExceptionWithMessage(e, CustomStockUtility.getCachedData(context).name);
        }

        return null;
    }

    protected void deliverResult(Bundle data) {
        // A null callback drops the result, and a null bundle is passed to the callback unchanged.
        if(callback != null) {
            callback.onLoadResult(data, requestCode);
        }
    }
}
