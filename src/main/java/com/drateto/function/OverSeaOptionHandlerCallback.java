/*
 * Applies results posted to the overseas option fragment's handler. Message 0 shows its obj as a
 * long toast. Message 1 pushes the "MenuName" array into the first list's adapter and refreshes
 * it.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

class OverSeaOptionHandlerCallback implements Handler.Callback {
    final OverSeaOptionFragment owner;

    OverSeaOptionHandlerCallback(OverSeaOptionFragment owner) {
        this.owner = owner;
    }

    public boolean handleMessage(Message message) {
        boolean handled = false;
        switch(message.what) {
            case 0:
                Toast.makeText(this.owner.activity, (String)message.obj, Toast.LENGTH_LONG).show();
                return true;
            case 1:
                // A result can arrive after onDestroyView has cleared listViews; this check avoids
                // calling get(0) on the empty list.
                if (this.owner.listViews.isEmpty()) {
                    return true;
                }
                Bundle d = message.getData();
                String f = d.getString("File");
                ListView listView = (ListView)this.owner.listViews.get(0);
                MenuNameAdapter adapter = (MenuNameAdapter)listView.getAdapter();
                adapter.setMenuNames(d.getStringArray("MenuName"));
                adapter.notifyDataSetChanged();
                handled = true;
        }

        // Any other message code returns false.
        return handled;
    }
}
