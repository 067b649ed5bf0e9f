package com.syterio;

import android.view.View;
import android.widget.AdapterView;

class BranchActionClickListener implements AdapterView.OnItemClickListener {
    final BranchItemClickListener2 parent;
    final String[] functions;
    final int position;
    BranchActionClickListener(
            BranchItemClickListener2 parent, String[] functions, int position) {
        super();
        this.parent = parent;
        this.functions = functions;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> dialog, View v, int functionIndex, long id) {
        // functionIndex is the chosen menu entry; this.position is the branch row. Codes other than
        // Phone or Map only close the dialog.
        parent.dialog.dismiss();
        if (functions[functionIndex].equals("Phone")) {
            parent.owner.callBranch(this.position);
        } else if (functions[functionIndex].equals("Map")) {
            parent.owner.openBranch(this.position);
        }
    }
}
