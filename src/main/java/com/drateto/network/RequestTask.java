/*
 * GET task variant whose errors go to onErrorResult with the partly filled Response (tag, header
 * rows) when the listener is a DetailedResultListener, otherwise to the plain two-argument
 * onError.
 */
package com.drateto.network;

public class RequestTask extends HttpGetTask2 {

	/**
	 * Its own reference, because the parent's request field is private.
	 */
	HttpRequest request2;

	public RequestTask(HttpRequest request) {
		super(request);
		request2 = request;
	}

	@Override
	public void onResponse(Response response) {
		super.onResponse(response);
	}

	@Override
	public void onError(int errorCode, String errorMsg, Response response) {
		if (request2.listener instanceof DetailedResultListener)
			((DetailedResultListener) request2.listener).onErrorResult(errorCode, errorMsg, response);
		else
			super.onError(errorCode, errorMsg, response);
	}
}
