package com.drateto.trade.vote;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the meeting document picked from the file list, and remembers it for the next time.
 */
class PopupItemSelectedListener implements AdapterView.OnItemClickListener {
    final VoteBaseFragment owner;

    PopupItemSelectedListener(VoteBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.alertDialog != null) {
            owner.alertDialog.dismiss();
        }
        VoteBaseFragment.selectedFileName = VoteBaseFragment.infoItems.get(position).getFILE_NAME();
        owner.openBrowser(VoteBaseFragment.selectedFileName, "瀏覽議事資料", true);
    }
}
