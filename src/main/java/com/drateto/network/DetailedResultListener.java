/*
 * Extends ResultListener with an error callback that also carries the Response object.
 */
package com.drateto.network;

public abstract interface DetailedResultListener extends ResultListener {
	public abstract void onErrorResult(int errorCode, String desc, Response response);
}
