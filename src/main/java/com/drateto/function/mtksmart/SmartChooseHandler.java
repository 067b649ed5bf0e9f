/*
 * Main-thread handler for the group list. Message 0 hands the fragment's current smartFaceList to
 * the adapter and redraws the list; other codes return false.
 */
package com.drateto.function.mtksmart;

import android.os.Handler;
import android.os.Message;

class SmartChooseHandler implements Handler.Callback {

    final SmartChooseFragment owner;

    SmartChooseHandler(SmartChooseFragment owner) {

        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {

        boolean ret;

        ret = false;
        switch (msg.what) {
            case 0:
                // Without an adapter nothing is bound, yet the message is still reported as
                // handled.
                if (owner.adapter != null) {
                    owner.adapter.setFaces(owner.smartFaceList);
                    owner.adapter.notifyDataSetChanged();
                }
                ret = true;
                break;
        }

        return ret;
    }
}
