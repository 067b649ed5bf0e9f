package com.drateto.securities.vote.connection;

import com.drateto.securities.vote.tel.BaseRSTel;

/**
 * Receives the outcome of a ConnectionManager request: the parsed answer, a failure text, or a
 * logout (the session is no longer valid).
 */
public interface ConnectionRSListener {

	void onRSFinish(BaseRSTel tel);

	void onRSFail(String msg);

	void onRSLogout(String msg);
}
