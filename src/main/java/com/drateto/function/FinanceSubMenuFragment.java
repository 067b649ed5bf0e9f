/*
 * Shows the finance sub-menu. onCreate copies the Name, Value and Market arrays out of the config
 * bundle, and these arrays are index-aligned, so row N's label, value and market all sit at
 * position N. onCreateView builds a custom action bar, whose layout depends on AppState.showMode,
 * and a list. The list's adapter and item click listener read the arrays through package-private
 * fields, and the back button pops the back stack.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

public class FinanceSubMenuFragment extends BaseFragment {
    private View contentView;
    private View actionBarView;
    private View leftButton;
    private ListView listView;
    /**
     * Read by the adapter and by the item click listener; it is null when the config has no "Name"
     * entry, which gives an empty list.
     */
    String[] names;
    String[] values;
    String[] markets;
    private FinanceSubMenuAdapter adapter;
    /**
     * Restored from the "Select" key when the fragment is recreated and written back in
     * onSaveInstanceState; a fresh instance starts at 0.
     */
    int selectedIndex;
    private final String logTag = "OverSeaSubMenu";
    /**
     * Only gates the item click listener's debug logging of value and market.
     */
    boolean debugEnabled = false;

    public FinanceSubMenuFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // config must already be set when onCreate runs, since all three arrays and, later, the
        // title come from it.
        this.names = this.config.getStringArray("Name");
        this.values = this.config.getStringArray("Value");
        this.markets = this.config.getStringArray("Market");
        if (savedInstanceState == null) {
            this.selectedIndex = 0;
        } else {
            this.selectedIndex = savedInstanceState.getInt("Select");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.host.setMenuEnabled(true);
        // Properties are loaded here rather than in onCreate, so they are read again each time the
        // view is rebuilt.
        this.props = ConfigLoader.loadMessageProperties(this.activity);
        this.configProps = ConfigLoader.loadConfigProperties(this.activity);
        if (AppState.showMode == 3) {
            this.actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
            this.leftButton = (Button) this.actionBarView.findViewById(ViewIds.left);
            this.leftButton.setBackgroundResource(DrawableRes.btn_back_2);

            TextView titleText = (TextView) this.actionBarView.findViewById(ViewIds.text);
            // The title width is the screen width minus three long action bar buttons. For
            // example, a 1080 px screen with 200 px buttons leaves 1080 - 600 = 480 px.
            int titleTextWidth = (int) ((int) DimensionTextUtility.getScreenWidth(this.activity) -
                    this.activity.getResources().getDimensionPixelSize(DimensionIds.actionbar_button_long_width) * 3.0F);
            titleText.setTextColor(Color.WHITE);
            titleText.setLines(2);

            // The two-line title is passed to setFittedText with that width and an 18 dp scaled
            // size.
            DimensionTextUtility.setFittedText(
                    titleText,
                    this.config.getString("TitleName"),
                    titleTextWidth,
                    DimensionTextUtility.scaleDp(activity, 18));
        } else {
            this.actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
            // In this branch the button is a DratetoActionBarButton, hence the cast for setText.
            this.leftButton = this.actionBarView.findViewById(ViewIds.actionbar_left);
            ((DratetoActionBarButton) this.leftButton).setText(props.getProperty("BACK", ""));

            DratetoTextView titleText = (DratetoTextView) this.actionBarView.findViewById(ViewIds.actionbar_title);
            titleText.setTextSize(DimensionTextUtility.scaleDp(this.activity, 20));
            titleText.setGravity(Gravity.CENTER);
            titleText.setText(this.config.getString("TitleName"));
        }
        this.leftButton.setOnClickListener(new FinanceSubMenuBackListener(this));

        // Show back button into action bar
        this.getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        this.getActionBar().setCustomView(this.actionBarView);

        this.contentView = inflater.inflate(LayoutIds.fragment_over_sea_submenu, container, false);
        this.listView = (ListView) this.contentView.findViewById(ViewIds.listview);
        this.adapter = new FinanceSubMenuAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new FinanceSubMenuItemClickListener(this));
        this.listView.setOnScrollListener(new FinanceSubMenuScrollListener(this));
        return this.contentView;
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("Select", this.selectedIndex);
    }
}
