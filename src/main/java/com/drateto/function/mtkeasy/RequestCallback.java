package com.drateto.function.mtkeasy;

import com.drateto.network.Response;
import com.drateto.network.ResultListener;

/**
 * Receives the outcome of loadData. The request runs on a worker thread, so anything shown to the
 * user is posted with runOnUiThread.
 */
class RequestCallback implements ResultListener{
	final SelfChooseFragment2 fragment;
	RequestCallback(SelfChooseFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(int errorCode, String msg) {

		// error codes -3 and -4 retry the request, any other error is shown to the user
		if((errorCode == -3) ||
				(errorCode == -4)){
			fragment.loadData();
		}
		else{
			fragment.activity.runOnUiThread(new ShowNetworkErrorRunnable(this));
		}
	}

	@Override
	public void onResult(Response response) {
		
	}
}
