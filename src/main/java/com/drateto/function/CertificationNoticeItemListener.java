/*
 * Reacts to certification notice spinner changes. It stores the chosen index as a string in the
 * fragment's preference store and confirms the change with a toast.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.utility.ToastUtility;

class CertificationNoticeItemListener implements AdapterView.OnItemSelectedListener {
    final CertificationNoticeFragment fragment;

    CertificationNoticeItemListener(CertificationNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(
            AdapterView<?> parent, View view, int selectedIndex, long id) {
        // The selection is ignored when it equals the current mode. This covers the spinner's
        // initial callback, so a screen that has only just opened causes no write and no toast.
        if (fragment.selectedMode != selectedIndex) {
            fragment.selectedMode = selectedIndex;
            // The index is stored as a decimal string so CertificationNoticeFragment.onCreate can
            // read it back with parseInt.
            fragment.settingsStore.putString(PreferenceKeys.CERTIFICATION_NOTICE_MESSAGE, Integer.toString(fragment.selectedMode));
            // Index 0 is the ON entry, so any other index (only 1 exists) shows the OFF
            // confirmation.
            if (fragment.selectedMode == 0) {
                ToastUtility.makeToast(fragment.activity,
                        fragment.props.getProperty("CERTIFICATION_NOTICE_MESSAGE_ON_COMPLETE")).show();
            } else {
                ToastUtility.makeToast(fragment.activity,
                        fragment.props.getProperty("CERTIFICATION_NOTICE_MESSAGE_OFF_COMPLETE")).show();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
