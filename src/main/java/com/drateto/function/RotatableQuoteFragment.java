/*
 * Shows the funds-flow table in portrait with a custom action bar. The bar has a back button that
 * pops the back stack and a rotate button that asks the host to open the landscape funds-flow
 * event. screenMode is set false, so ProportionBarView leaves out the bar columns. The title comes
 * from the FunctionName config entry read at attach time. The stock list is requested on every
 * resume.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

/**
 * RotatableQuoteFragment - rotate fragment for funds flow
 */
public class RotatableQuoteFragment extends IndexFundsFlowFragment {
    private View leftButton;
    private ImageView rightButton;
    private String functionName;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read here so that onCreateView can use it as the title in either bar style.
        this.functionName = this.config.getString("FunctionName");
        this.screenMode = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent builds the content view first; this override only adds the action bar.
        View view = super.onCreateView(inflater, container, savedInstanceState), actionbar;

        // showMode 3 uses an image-button bar with a white title. Other modes use the styled bar
        // with a BACK label and a described rotate image.
        if (AppState.showMode == 3) {
            actionbar = inflater.inflate(LayoutIds.actionbar_normal_v2_image_button, container, false);
            this.leftButton = actionbar.findViewById(ViewIds.left);
            TextView title = (TextView) actionbar.findViewById(ViewIds.text);
            this.leftButton.setBackgroundResource(DrawableRes.btn_back_2);
            this.rightButton = (ImageButton) actionbar.findViewById(ViewIds.right);
            this.rightButton.setImageResource(DrawableRes.ic_screen_rotate);
            this.rightButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.ACTIONBAR_BUTTON_BACKGROUND));
            title.setTextColor(0xFFFFFFFF);
            title.setText(this.functionName);
        } else {
            actionbar = inflater.inflate(LayoutIds.actionbar_style_image, container, false);
            this.leftButton = actionbar.findViewById(ViewIds.actionbar_left);
            ((DratetoActionBarButton) this.leftButton).setText(this.props.getProperty("BACK", ""));
            this.rightButton = (ImageView) actionbar.findViewById(ViewIds.actionbar_right);
            this.rightButton.setImageResource(DrawableRes.ic_screen_rotate);
            this.rightButton.setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.ACTIONBAR_BUTTON_BACKGROUND));
            this.rightButton.setContentDescription("旋轉按鈕");
            // In showMode 0 a transparent selector replaces the skin background set just above.
            if (AppState.showMode == 0) {
                this.rightButton.setBackgroundResource(DrawableRes.phn_btn_selector_transparent);
            }
            DratetoTextView title = (DratetoTextView) actionbar.findViewById(ViewIds.actionbar_title);
            title.setTextSize(DimensionTextUtility.scaleDp(this.activity, 20));
            title.setGravity(Gravity.CENTER);
            title.setText(this.functionName);
        }

        // Both bar styles get the same two listeners, so the branch above changes only looks and
        // labels.
        this.leftButton.setOnClickListener(new BackClickListener12(this));
        this.rightButton.setOnClickListener(new FundsFlowClickListener(this));
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(actionbar);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the list on every resume, after the parent's own resume work.
        requestStockList();
    }
}
