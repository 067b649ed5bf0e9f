/*
 * Callback that receives whether a save succeeded.
 */
package com.drateto.widget;

public interface SaveResultCallback {
	public void onResult(Boolean isSuccess);
}
