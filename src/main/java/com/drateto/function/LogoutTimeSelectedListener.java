/*
 * Saves a newly picked auto-logout choice from the spinner of OfflineSettingFragment. It updates
 * the fragment's selectedIndex, the encrypted preference and the registry default, then shows a
 * toast with the picked label.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.ColoredSpinnerAdapter;

class LogoutTimeSelectedListener implements AdapterView.OnItemSelectedListener {
    private final OfflineSettingFragment fragment;
    private final ColoredSpinnerAdapter adapter;

    LogoutTimeSelectedListener(OfflineSettingFragment fragment, ColoredSpinnerAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner also reports its initial selection, which equals the stored index, so no
        // save or toast happens then.
        if (position != fragment.selectedIndex) {
            fragment.selectedIndex = position;
            // The index is stored as decimal text, for example position 2 as "2", and
            // OfflineSettingFragment.onCreate parses it back with parseInt.
            fragment.settingStore.putString(PreferenceKeys.AUTO_LOGOUT, Integer.toString(fragment.selectedIndex));
            TradeRegistry.settings.setDefaultAutoLogoutIndex(fragment.selectedIndex);
            // Every M0 in the message template is replaced with the text of the picked item.
            String message = fragment.props.getProperty("OFFLINE_AUTO_LOGOUT_TIME_COMPLETE").replaceAll("M0", adapter.getItem(position));
            Toast toast = ToastUtility.makeToast(fragment.activity, message);
            toast.show();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
