/*
 * Handles messages for the fragment's handler: for what 1 it shows msg.obj as a short toast when
 * the fragment is in edit mode, and pops the back stack when arg1 is 999, whether or not edit mode
 * is on.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class HandleMessageCallback
        implements Handler.Callback {
    HandleMessageCallback(ChannelGridFragment fragment) {
        this.fragment = fragment;
    }

    final ChannelGridFragment fragment;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (this.fragment.editMode) {
                    Toast.makeText(this.fragment.activity, msg.obj != null ? msg.obj.toString() : "", Toast.LENGTH_SHORT).show();
                }
                if (msg.arg1 == 999) {
                    this.fragment.getFragmentManager().popBackStack();
                }
                return true;
        }

        // Other codes return false, so the Handler's own handleMessage runs.
        return false;
    }
}
