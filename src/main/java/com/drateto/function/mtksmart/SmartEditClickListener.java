/*
 * Edit button of the group list. It sends a SmartChooseEdit event to EventManager with the current
 * face list under "EditAllData", which is null if no group data has arrived yet.
 */
package com.drateto.function.mtksmart;

import android.os.Bundle;
import android.view.View;

class SmartEditClickListener implements View.OnClickListener {

    final SmartChooseFragment owner;

    SmartEditClickListener(SmartChooseFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        Bundle bundle;
        StringBuilder titles;

        titles = new StringBuilder();
        if (owner.smartFaceList != null) {
            for (int i = 0; i < owner.smartFaceList.size(); i++)
                titles.append(owner.smartFaceList.get(i).title).append(",");
        }

        bundle = new Bundle();
        bundle.putParcelableArrayList("EditAllData", owner.smartFaceList);
        owner.sendFunctionEventTo("EventManager", "SmartChooseEdit", bundle, false, 0, null);
    }
}
