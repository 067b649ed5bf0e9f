/*
 * Runs a BehaviorUploadTask on the IntentService's background thread for each intent it handles.
 */
package com.drateto.function.util;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class OnFinishService extends IntentService {
	private final String tag = "OnFinishService";
	boolean running = false;
	Thread worker;
	Context context = null;

	public OnFinishService() {
		super("OnFinishService");
		worker = new Thread(new BehaviorUploadTask(this));
	}

	@Override public void onCreate() {
		super.onCreate();
		
		context = getApplicationContext();
		// super.onCreate must run first, because it creates the handler that onStart posts to;
		// this call queues one handling with a null intent.
		this.onStart(null, -1);
	}
	
	@Override public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	
	@Override public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onHandleIntent(Intent intent) {
		Log.d(tag, "onHandleIntent");
		// run() executes the task on the current service thread; the Thread object is never
		// started.
		worker.run();
	}
	
	
}
