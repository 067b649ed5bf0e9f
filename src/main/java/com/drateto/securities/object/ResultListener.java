/*
 * Callback contract with two entry points: onStatus carries an event name, a status and a code,
 * and onResult carries the RawDataCallback result.
 */
package com.drateto.securities.object;

import com.drateto.securities.model.RawDataCallback;

public interface ResultListener {
	void onStatus(String eventName, String status, String code);
	void onResult(RawDataCallback result);
}
