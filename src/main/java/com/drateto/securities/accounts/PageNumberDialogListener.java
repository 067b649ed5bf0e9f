/*
 * Validates the page number typed into a dialog and requests that page. The number replaces the
 * POS token in the URL template stored in pageVariables under the owner's lastCommand, and the
 * result goes to requestPage.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

/**
 * Page number entry dialog.
 */
class PageNumberDialogListener implements DialogInterface.OnClickListener {

    final AccountDialogs owner;

    final EditText pageField;

    final String maxPage;

    PageNumberDialogListener(AccountDialogs accountDialogs, EditText pageField, String maxPage) {
        owner = accountDialogs;
        this.pageField = pageField;
        this.maxPage = maxPage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimming lets an entry such as " 3 " pass as page 3.
        String trimmedPage = pageField.getText().toString().trim();
        // Accepts only 1 to maxPage, so with maxPage "10", both "0" and "11" show the toast.
        // Non-numeric text shows the toast as well.
        try {
            // An empty maxPage rejects every entry, so no page is requested without a known upper
            // bound.
            if (TextUtils.isEmpty(maxPage) ||
                TextUtils.isEmpty(trimmedPage) ||
                Integer.valueOf(trimmedPage).intValue() > Integer.valueOf(maxPage).intValue() ||
                Integer.valueOf(trimmedPage).intValue() < 1) {
                Toast.makeText(owner.activity, "頁次輸入錯誤", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (NumberFormatException e) {
            Toast.makeText(owner.activity, "頁次輸入錯誤", Toast.LENGTH_SHORT).show();
            return;
        }
        String pageVar = owner.pageVariables.get(owner.lastCommand);
        // replaceTokens receives a map with the single POS entry, for example "3" when the user
        // typed 3.
        HashMap replaceMap = new HashMap();
        replaceMap.put("POS", trimmedPage);
        String url =  owner.replaceTokens(pageVar, replaceMap);
        owner.requestPage(url, null);
    }
}
