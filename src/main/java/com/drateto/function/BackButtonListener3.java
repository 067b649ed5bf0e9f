/*
 * Handles the back button on the push-message settings screen. It saves the edited switch states
 * first, then pops the fragment back stack.
 */
package com.drateto.function;

import android.util.Log;
import android.view.View;

/**
 *處理返回按鈕的點擊事件，儲存設定後關閉當前UI
 */
class BackButtonListener3 implements View.OnClickListener {
    final PushMessageSettingFragment fragment;

    BackButtonListener3(PushMessageSettingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PushMessageSettingFragment.debug)
            Log.d("PushMessageSetting", fragment.props.getProperty("BACK", ""));
        // Saving runs before the pop, while the fragment's settings arrays are still in place.
        fragment.saveSettings();
        fragment.getFragmentManager().popBackStack();
    }
}
