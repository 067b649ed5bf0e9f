package com.drateto.function;

import android.content.DialogInterface;

class JoinSelectionClickListener implements DialogInterface.OnClickListener {

    final DeleteAllMessageClickListener owner;

    JoinSelectionClickListener(DeleteAllMessageClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every name gets a trailing comma, so two names give "a,b," and an empty list passes an
        // empty string to sendDeleteRequest.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < owner.owner.conditionNames.size(); i++) {
            stringBuilder.append(owner.owner.conditionNames.get(i)).append(",");
        }
        owner.owner.sendDeleteRequest(stringBuilder.toString());
        dialog.dismiss();
    }
}
