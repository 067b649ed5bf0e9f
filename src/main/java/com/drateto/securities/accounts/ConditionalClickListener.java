/*
 * Photo-step button handler: it acts only once photo chunks exist, calls forceDialogShowing, loads
 * a URL, then reshoots or shows the photo notice.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;

class ConditionalClickListener implements DialogInterface.OnClickListener {
   final boolean flag;
   final AccountDialogs outer;

   ConditionalClickListener(AccountDialogs outer, boolean flag) { this.outer = outer; this.flag = flag; }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (outer.hasPhotoChunks()) {
                outer.forceDialogShowing(dialog);

                // The flag picks both steps: true loads branchCode and shows the notice, false
                // loads accountNo and retakes the photo.
                if (flag) {
                    outer.loadUrl(outer.branchCode);
                } else {
                    outer.loadUrl(outer.accountNo);
                }

                if (!flag) {
                    outer.retakePhoto();
                }
                   else {
                    outer.showPhotoNotice();
                }
            }
        }

}
