/*
 * Interprets one command string from the web page after JsBridge posts it to the fragment's
 * handler.
 */
package com.drateto.function;

import android.os.Bundle;
import android.util.Log;

// Property 解析web端回傳字串 執行動作
class JsCommandRunnable implements Runnable {
	final JsBridge bridge;
	final String command;

	JsCommandRunnable(JsBridge bridge, String command) {
		this.bridge = bridge;
		this.command = command;
	}
	
	@Override
	public void run() {
		String commandType = null;
		// Only commands starting with FUN, in any case, are parsed. The type is the text after the
		// first '='. Example: "fun=back;" yields "back;".
		if (command.toUpperCase().startsWith("FUN")) {
			// Without an '=', indexOf returns -1 and the whole command becomes the type.
			int index = command.indexOf("=");
			commandType = command.substring(index + 1, command.length());

			if (commandType != null) {
				if (commandType.equalsIgnoreCase("BACK;")) {
					Bundle bd = new Bundle();
					bd.putString("FunctionType", "EventManager");
					bd.putString("FunctionEvent", "Menu");
					// A BACK; command asks the host to restore the Menu event state.
					bridge.owner.host.restoreState(bd);
				} else {// CAN NOT PARSE COMMAND FROM WEB JAVASCRIPT
					Log.e("FundationInfoFrame", "CAN NOT PARSE COMMAND FROM WEB JAVASCRIPT [" + command + "]");
				}
			} else {
				Log.e("FundationInfoFrame", "CAN NOT PARSE COMMAND FROM WEB JAVASCRIPT [" + command + "]");
			}
		} else {
			Log.e("FundationInfoFrame", "CAN NOT PARSE COMMAND FROM WEB JAVASCRIPT [" + command + "]");
		}
	}
}
