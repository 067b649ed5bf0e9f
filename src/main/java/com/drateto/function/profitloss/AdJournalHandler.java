/*
 * Turns message 0 into the journal fragment's visible state. It reads the fragment's journals and
 * enabled fields, which the callbacks set, and switches the list, hint and no-data views to match.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AdJournalHandler implements Handler.Callback {
    final AdJournalFragment owner;

    AdJournalHandler(AdJournalFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // nothing to show yet while a request may still deliver data
                if (owner.journals != null || (!owner.enabled && owner.journals == null)) {
                    if (owner.journals == null) {
                        owner.listView.setVisibility(View.GONE);
                        owner.hintView.setVisibility(View.GONE);
                        owner.noDataLabel.setVisibility(View.VISIBLE);
                    } else {
                        owner.listView.setVisibility(View.VISIBLE);
                        owner.hintView.setVisibility(View.VISIBLE);
                        owner.noDataLabel.setVisibility(View.GONE);

                        // The adapter takes the current list before notifyDataSetChanged, so the
                        // redraw uses the newest reply.
                        owner.adapter.setItems(owner.journals);
                        owner.adapter.notifyDataSetChanged();
                    }
                }

                return true;

            default:
                break;
        }
        return false;
    }
}
