/*
 * Callback interface with no arguments and no result.
 */
package com.drateto.securities.accounts;

public interface PageFinishedCallback {
	void run();
}
