/*
 * Reads a page number typed into the dialog and checks it against 1 and maxPage. When it lies in
 * that range, sends the owner's rangeValue request with its POS placeholder set to that page;
 * otherwise shows an error toast.
 */
package com.drateto.trade.view;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

/**
 * Dialog listener for input page number
 *
 */
class PageNumberInputListener implements DialogInterface.OnClickListener {
    private final String maxPage;
    private final EditText input;
    private final AccountWebFragment owner;

    PageNumberInputListener(AccountWebFragment owner, EditText input, String maxPage) {
        this.owner = owner;
        this.input = input;
        this.maxPage = maxPage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String currentPage = this.input.getText().toString().trim();

        // Despite its name, true means the page is in range: with maxPage '5', input '3' passes
        // while '0' or '6' fail. The empty checks come first so Integer.valueOf is never given an
        // empty string.
        boolean isExceedRange = !TextUtils.isEmpty(this.maxPage)
                && !TextUtils.isEmpty(currentPage)
                && (Integer.valueOf(currentPage) <= Integer.valueOf(this.maxPage)
                && Integer.valueOf(currentPage) >= 1);
        if (isExceedRange) {

            String loginRqLocalTime = owner.rangeValue;
            HashMap<String, String> tagValues = new HashMap<String, String>();
            tagValues.put("POS", currentPage);
            String query = owner.replacePlaceholders(loginRqLocalTime, tagValues);
            owner.sendRequest(query, null);
        } else {
            Toast.makeText(owner.activity, "頁次輸入錯誤", Toast.LENGTH_SHORT).show();

        }
    }
}
