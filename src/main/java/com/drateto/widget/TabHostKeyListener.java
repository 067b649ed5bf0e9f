/*
 * Key handler in which direction pad, center and enter keys are left unhandled, so the default
 * focus movement applies. Any other key moves focus forward into the host's tab content, which
 * then handles the event.
 */
package com.drateto.widget;

import android.view.KeyEvent;
import android.view.View;

class TabHostKeyListener implements View.OnKeyListener {
    final TabHost host;
    TabHostKeyListener(TabHost host){
        this.host = host;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP:
                handled = false;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                handled = false;
                break;
            default:
                // Focus must move before the dispatch so that the content's focused child receives
                // the key. The content's result becomes this handler's return value.
                host.tabContent.requestFocus(View.FOCUS_FORWARD);
                handled = host.tabContent.dispatchKeyEvent(event);
                break;
        }

        return handled;
    }
}
