/*
 * Shows one overseas catalog entry's sub-menu. onCreate copies the index-aligned Name, Value and
 * Market arrays from the config bundle. onCreateView builds an action bar titled from TitleName
 * and a list driven by OverSeaSubMenuAdapter. The adapter and the item click listener read the
 * arrays through package-private fields.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;

public class OverSeaSubMenuFragment extends BaseFragment {
    private View contentView;
    private View actionBarView;
    private Button backButton;
    private TextView titleText;
    private ListView listView;
    /**
     * Null when the config has no "Name" entry, which gives an empty list.
     */
    String[] names;
    String[] values;
    String[] markets;
    private OverSeaSubMenuAdapter adapter;
    /**
     * Saved under "Select" and restored when the fragment is recreated; a fresh instance starts at
     * 0.
     */
    int selectedIndex;
    private final String logTag = "OverSeaSubMenu";
    boolean debugEnabled = false;

    public OverSeaSubMenuFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        this.props = ConfigLoader.loadMessageProperties(this.activity);
        this.configProps = ConfigLoader.loadConfigProperties(this.activity);
        // The default bar is replaced by the v3 layout when showMode is 3; both layouts must
        // contain views tagged BtnLeft, BtnRight and Text.
        this.actionBarView = inflater.inflate(LayoutIds.actionbar_normal, container, false);
        if (AppState.showMode == 3) {
            this.actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v3, container, false);
        }
        this.backButton = (Button) this.actionBarView.findViewWithTag("BtnLeft");
        this.backButton.setText(this.props.getProperty("BACK", ""));
        this.backButton.setOnClickListener(new OverSeaSubMenuBackListener(this));
        // The right button is hidden but keeps its space in the layout.
        this.actionBarView.findViewWithTag("BtnRight").setVisibility(View.INVISIBLE);
        this.titleText = (TextView) this.actionBarView.findViewWithTag("Text");
        this.titleText.setTextColor(Color.WHITE);
        // TitleName is left out by OverSeaOptionItemClickListener when the position has no catalog
        // name, so getString can return null here; the title may use two lines.
        this.titleText.setText(this.config.getString("TitleName"));
        this.titleText.setLines(2);
        // The custom view is shown with the home icon hidden and no bar background.
        this.getActionBar().setDisplayShowCustomEnabled(true);
        this.getActionBar().setDisplayShowHomeEnabled(false);
        this.getActionBar().setBackgroundDrawable(null);
        this.getActionBar().setCustomView(this.actionBarView);
        this.contentView = inflater.inflate(LayoutIds.fragment_over_sea_submenu, container, false);
        this.listView = (ListView) this.contentView.findViewById(ViewIds.listview);
        this.adapter = new OverSeaSubMenuAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new OverSeaSubMenuItemClickListener(this));
        this.listView.setOnScrollListener(new OverSeaSubMenuScrollListener(this));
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
