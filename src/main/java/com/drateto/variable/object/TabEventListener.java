package com.drateto.variable.object;

import android.os.Bundle;

/**
 * Receives a mode int and a Bundle payload for both selection and deselection.
 */
public interface TabEventListener {
	
	/**
	 * 當點下 tab event 後所要作用的 section event。
	 */
	public void onTabSelected(int mode, Bundle config);
	
	/**
	 * 當反選 tab event 後所要作用的 section event。
	 */
	public void onTabUnselected(int mode, Bundle config);
}
