/*
 * Builds the international menu screen. It shows a one-column grid whose entries come from the
 * comma-separated INTERNATIONAL_Code and INTERNATIONAL_Name config values, under a custom action
 * bar chosen by AppState.showMode. The message and config properties are loaded in onCreate, and
 * onCreateView reads both, so onCreate has to run first. The grid's data comes from
 * MenuItemAdapter and its clicks go to FinanceListItemClickListener, both built with this
 * fragment.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

public class InternationalFragment extends BaseFragment {
    private final String frameName;
    private final boolean landscape;
    /**
     * Package-visible, and filled in onCreateView before the adapter and the click listener are
     * created with this fragment.
     */
    String[] names;
    String[] codes;
    private MenuItemAdapter adapter;
    private GridView gridView;
    private View contentView;
    private View actionBarView;

    public InternationalFragment() {
        this.frameName = "InternationalFrame";
        this.landscape = false;
        this.contentView = null;
        this.actionBarView = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both property sets are loaded once per creation and reused by every later onCreateView.
        this.props = ConfigLoader.loadMessageProperties(this.activity);
        this.configProps = ConfigLoader.loadConfigProperties(this.activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Enables the host each time the view is built.
        this.host.setEnabled(true);

        // Re-read and re-split on every view creation, so a config change shows up the next time
        // the view is built.
        this.codes = this.configProps.getProperty("INTERNATIONAL_Code").split(",");
        this.names = this.configProps.getProperty("INTERNATIONAL_Name").split(",");

        this.contentView = inflater.inflate(LayoutIds.fragment_menu_common, container, false);

        // Mode 3 inflates the plain bar with a white title and a menu button shrunk to 30 by 30 dp
        // and indented 5 dp.
        if (AppState.showMode == 3) {
            this.actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
            Button menuBtn = (Button) this.actionBarView.findViewById(ViewIds.left);
            // The bar is laid out only after setCustomView below, so changing the inflated params
            // object in place is enough.
            menuBtn.setBackgroundResource(DrawableRes.btn_menu);
            ((android.view.ViewGroup.MarginLayoutParams) menuBtn.getLayoutParams()).leftMargin =
                    (int) DimensionTextUtility.scaleDp(this.activity, 5);
            ((android.view.ViewGroup.MarginLayoutParams) menuBtn.getLayoutParams()).width =
                    (int) DimensionTextUtility.scaleDp(this.activity, 30);
            ((android.view.ViewGroup.MarginLayoutParams) menuBtn.getLayoutParams()).height =
                    (int) DimensionTextUtility.scaleDp(this.activity, 30);

            menuBtn.setOnClickListener(new RefreshClickListener9(this));
            TextView title = (TextView) this.actionBarView.findViewById(ViewIds.text);
            title.setTextColor(0xFFFFFFFF);
            title.setText(this.props.getProperty("INTERNATIONAL_TITLE", ""));
        } else {
            // Other modes use the styled bar: a BACK button wired to BackStackClickListener and a
            // centred 20 dp title.
            this.actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
            DratetoActionBarButton button = (DratetoActionBarButton) this.actionBarView.findViewById(ViewIds.actionbar_left);
            button.setText(this.props.getProperty("BACK", ""));
            button.setOnClickListener(new BackStackClickListener(this));
            DratetoTextView title = (DratetoTextView) this.actionBarView.findViewById(ViewIds.actionbar_title);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(DimensionTextUtility.scaleDp(this.activity, 20));
            title.setText(this.props.getProperty("INTERNATIONAL_TITLE", ""));
        }
        // Showing only the custom view drops the default title and home icon.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(this.actionBarView);

        this.gridView = (GridView) contentView.findViewById(ViewIds.content);
        this.gridView.setContentDescription("GridView");
        this.adapter = new MenuItemAdapter(this);
        this.gridView.setAdapter(adapter);
        // A zero cache colour hint turns off the solid-colour scroll cache, so the background
        // shows through while scrolling.
        this.gridView.setCacheColorHint(0x00000000);
        // A single column makes the grid behave as a vertical list.
        this.gridView.setNumColumns(1);
        this.gridView.setOnItemClickListener(new FinanceListItemClickListener(this));

        // Only the content view is returned; the bar view belongs to the activity's action bar.
        return this.contentView;
    }
}
