/*
 * Runs once after the keyboard layout is laid out, recording its width and height in the owner and
 * posting message 1.
 */
package com.drateto.function;

import android.os.Build;
import android.view.ViewTreeObserver;

class LayoutReadyListener5 implements ViewTreeObserver.OnGlobalLayoutListener{
	final PhoneNumberFragment owner;

	LayoutReadyListener5(PhoneNumberFragment owner){
		this.owner = owner;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		//依照版本執行
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			owner.keyboardLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			owner.keyboardLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}

		//設定以手動設定的虛擬鍵盤的長及寬
		owner.keyboardWidth = owner.keyboardLayout.getWidth();
		owner.keyboardHeight = owner.keyboardLayout.getHeight();
		owner.handler.sendEmptyMessage(1);
	}
}
