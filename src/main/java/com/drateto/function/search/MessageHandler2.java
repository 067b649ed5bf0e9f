/*
 * Handler callback that turns message codes into view changes on a BaseSearchView. Codes 1, 3, 4,
 * 8, 9, 10, 12 and 16 are consumed and return true. Any other code returns false, so the owning
 * Handler's own handleMessage runs next.
 */
package com.drateto.function.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MessageHandler2 implements Handler.Callback {

    final BaseSearchView host;

    MessageHandler2(BaseSearchView host) {
        this.host = host;
    }

    @Override
    public boolean handleMessage(Message message) {
        boolean handled = true;
        switch(message.what) {
            case 1:
                // hasResults makes code 1 show the clear image only on its first arrival after a
                // reset.
                if (!this.host.hasResults) {
                    this.host.clearImage.setVisibility(View.VISIBLE);
                    this.host.hasResults = true;
                }
                break;
            case 3:
                this.host.updateTabStyles();
                break;
            case 4:
                this.host.reset();
                break;
            case 8:
                this.host.frameContainer.setVisibility(View.VISIBLE);
                break;
            case 9:
                this.host.frameContainer.setVisibility(View.GONE);
                break;
            case 10:
                this.host.reset();
                break;
            case 12:
                // Consumed with no action.
                break;
            case 16:
                // The clear button is enabled exactly when the host's initialized flag is set.
                this.host.clearButton.setEnabled(this.host.initialized);
                break;
            default:
                handled = false;
                break;
        }

        return handled;
    }
}
