/*
 * Builds one InvestProductChargeInfo from the last row of a cursor, reading four text columns by
 * name. A null or empty cursor gives an object whose fields are left unset.
 */
package com.drateto.function.object;

import android.content.ContentValues;
import android.database.Cursor;

import com.drateto.widget.object.InvestProductChargeInfo;

public class ChargeInfoReader {
    public static ContentValues contentValues = new ContentValues();

    public static InvestProductChargeInfo readChargeInfo(Cursor C) {
        InvestProductChargeInfo dataObject = new InvestProductChargeInfo();
        if (C == null || C.getCount() == 0) {
            return dataObject;
        }

        // Only the last row is read. Earlier rows are ignored, whatever the cursor's current
        // position.
        C.moveToLast();
        C.getCount();
        dataObject.setCharge(C.getString(C.getColumnIndex("charge")));
        dataObject.setDiscount(C.getString(C.getColumnIndex("charge_discount")));
        dataObject.setTransactionTax(C.getString(C.getColumnIndex("charge_trade_rate")));
        dataObject.setLoanTax(C.getString(C.getColumnIndex("charge_loan_rate")));
        return dataObject;
    }
}
