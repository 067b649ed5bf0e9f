/*
 * On a dialog click, copies Base64-decoded texts from args into the shared AccountDialogs fields,
 * then opens the photo dialog titled with the PHOTO_TITLE1_TEXT string, passing false.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.Base64Codec;

/**
 * Stores the decoded photo texts and opens the photo dialog.
 */
class ImageSelectDialogListener implements DialogInterface.OnClickListener {

    final AccountDialogs owner;

    final String[] args;

    ImageSelectDialogListener(AccountDialogs accountDialogs, String[] args) {
        owner = accountDialogs;
        this.args = args;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.styleText = args[2];
        Base64Codec base64 = new Base64Codec();
        owner.htmlHead = FileStore.decodeUtf8Trimmed(base64.decode(args[1]));
        // Unlike the camera path, the account and branch texts sit at indexes 4 and 5 and no page
        // suffix is set, so args needs at least six entries.
        owner.accountNo = FileStore.decodeUtf8Trimmed(base64.decode(args[4]));
        owner.branchCode = FileStore.decodeUtf8Trimmed(base64.decode(args[5]));
        owner.showPhotoDialog(owner.accInfo.getString("PHOTO_TITLE1_TEXT"), false);
    }
}
