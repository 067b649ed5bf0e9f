/*
 * Checks a command string posted from the web page's JavaScript bridge and logs any command it
 * does not accept.
 */
package com.drateto.function;

import android.util.Log;

class JsCommandRunnable2 implements Runnable {

    final WebJsBridge bridge;
    final String command;

    JsCommandRunnable2(WebJsBridge bridge, String command) {
        super();
        this.bridge = bridge;
        this.command = command;
    }
    @Override
    public void run() {
        String function = null;
        // The prefix check ignores case. "FUN=BACK" yields "BACK" and is accepted without logging,
        // while "fun=close" yields "close" and is logged. With no "=", indexOf gives -1, so
        // "FUNBACK" keeps the whole text and is logged. Commands without the FUN prefix are logged
        // by the else branch.
        if (this.command.toUpperCase().startsWith("FUN")) {
            function = this.command.substring(this.command.indexOf("=") + 1, this.command.length());
        }
        if (function != null) {
            if (!function.equalsIgnoreCase("BACK")) {
                Log.e("UnderwritingBallot", "CAN NOT PARSE COMMAND FROM WEB JAVASCRIPT [" + this.command + "]");
            }
        } else {
            Log.e("UnderwritingBallot", "CAN NOT PARSE COMMAND FROM WEB JAVASCRIPT [" + this.command + "]");
        }
    }
}
