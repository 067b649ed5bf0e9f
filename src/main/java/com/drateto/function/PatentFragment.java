/*
 * Shows the app's patent notices. onCreate loads message properties and reads the text size from a
 * dimension resource. onCreateView inflates a common content layout, builds one of two custom
 * action bars depending on AppState.showMode, and wires the back button to pop the back stack. The
 * general content block is hidden, and each comma-separated entry of the PATENTS config property
 * is added to patentView as a white TextView fitted to the screen width.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

public class PatentFragment extends BaseFragment {

    private final String tag = "PatentFrame";
    private final boolean isSplitMode = false;
    private int textSize;
    private View actionBarView = null;
    private View contentRootView = null;
    private View leftButton;
    private View titleView;
    private View unusedView = null;
    private int defaultValue = 39;

    public PatentFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // props must be loaded here because onCreateView reads BACK and PATENT_TITLE from it.
        props = ConfigLoader.loadMessageProperties((Context) activity);
        updateTextSize();
    }

    private void updateTextSize() {
        // This value is read once at creation; onCreateView later scales it as dp for every patent
        // line.
        textSize = AppHelper.getIntegerValue(activity, DimenIds.patent_frame_context_text_size);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        contentRootView = inflater.inflate(LayoutIds.fragment_system_info_common, container, false);

        // Mode 3 inflates a different action bar with other view ids and plain TextViews. Other
        // modes cast to the custom Drateto widgets, so each layout must match its casts.
        if (AppState.showMode == 3) {

            actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);

            leftButton = actionBarView.findViewById(ViewIds.left);
            leftButton.setBackgroundResource(DrawableRes.btn_back_2);

            titleView = actionBarView.findViewById(ViewIds.text);
            ((TextView) titleView).setTextColor(Color.WHITE);
            ((TextView) titleView).setText(props.getProperty("PATENT_TITLE", ""));

        } else {

            actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
            leftButton = actionBarView.findViewById(ViewIds.actionbar_left);
            ((DratetoActionBarButton) leftButton).setText(props.getProperty("BACK", ""));
            titleView = actionBarView.findViewById(ViewIds.actionbar_title);
            ((DratetoTextView) titleView).setTextSize(DimensionTextUtility.scaleDp(activity, 20));
            ((DratetoTextView) titleView).setGravity(Gravity.CENTER);
            ((DratetoTextView) titleView).setText(props.getProperty("PATENT_TITLE", ""));
        }

        // Both action bar layouts provide a leftButton, so the back handler is attached once after
        // either branch.
        leftButton.setOnClickListener(new PatentBackClickListener(this));

        // With only DISPLAY_SHOW_CUSTOM set, the action bar shows just the custom view, without
        // the default title or home.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(actionBarView);

        LinearLayout contentView = (LinearLayout) contentRootView
                .findViewById(ViewIds.contentView);
        // The layout's general contentView is hidden, so only the patent list shows.
        contentView.setVisibility(View.GONE);

        LinearLayout patentView = (LinearLayout) contentRootView.findViewById(ViewIds.patentView);
        // Each comma-separated entry becomes one line, so "A,B,C" gives three TextViews in that
        // order.
        String[] patentContext = configProps.getProperty("PATENTS").split(",");

        for (int i = 0; i < patentContext.length; i++) {

            TextView context = new TextView(activity);
            context.setTextColor(Color.WHITE);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so these 5 px side margins are not scaled by density.
            layoutParams.setMargins(5, 0, 5, 0);
            context.setLayoutParams(layoutParams);
            // Each line is fitted to the full screen width, at textSize scaled as dp.
            DimensionTextUtility.setFittedText(context, patentContext[i], (int) DimensionTextUtility.getScreenWidth(activity), DimensionTextUtility.scaleDp(activity, textSize));
            patentView.addView(context);
        }

        return contentRootView;
    }

}
