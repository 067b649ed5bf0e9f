package com.drateto.function;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The TV form of the mobile authorization setting page: deleting the authorization goes on to the
 * TV rules page and changing the number to the TV number page.
 */
public class TvSystemSettingFragment extends MobileAuthorizeSettingFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        leftButton.setOnClickListener(new DeleteMobileAuthorizeClickListener(this));
        rightButton.setOnClickListener(new ChangeNumberButtonClickListener(this));
        return view;
    }
}
