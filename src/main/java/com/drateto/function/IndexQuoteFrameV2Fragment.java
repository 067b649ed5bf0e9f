/*
 * Configures the shared IndexQuoteFrame list for the second index menu. It adds a styled action
 * bar with a BACK button and a centred title, and one column of rows that size to their content on
 * a fixed colour, with no striping. Codes and names come from INDEX_Code2 and INDEX_Name2. When
 * the loaded config has TAIWANVIX set to Y, both lists get one extra entry at index 4, so codes
 * and names keep the same positions.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;
import java.util.Arrays;

public class IndexQuoteFrameV2Fragment extends IndexQuoteFrame {
    /**
     * Static and package-visible so BackClickListenerV2 can check it; it starts false, so the
     * back-click log is off.
     */
    static boolean debugEnabled;
    private final String frameName;

    static {
        IndexQuoteFrameV2Fragment.debugEnabled = false;
    }

    public IndexQuoteFrameV2Fragment() {
        this.frameName = "IndexQuoteFrameV2";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
        DratetoActionBarButton button = (DratetoActionBarButton) view.findViewById(ViewIds.actionbar_left);
        button.setText(this.props.getProperty("BACK", ""));
        // The back button pops the back stack through BackClickListenerV2.
        button.setOnClickListener(new BackClickListenerV2(this));
        DratetoTextView title = (DratetoTextView) view.findViewById(ViewIds.actionbar_title);
        title.setTextSize(DimensionTextUtility.scaleDp(this.activity, 20));
        title.setGravity(Gravity.CENTER);
        title.setText(this.props.getProperty("INDEX_QUOTE_TITLE", ""));
        // DISPLAY_SHOW_CUSTOM alone drops the default title and home icon, leaving just the
        // inflated bar.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(view);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public int getItemLayoutId() {
        return LayoutIds.item_menu_common_v4;
    }

    @Override
    public int getTextColor() {
        return SkinUtility.getSkinColor(ThemeKeys.MENU_V2_COLOR);
    }

    @Override
    public int getItemBackgroundColor(int position) {
        // Every row gets the same opaque colour, whatever its position.
        return 0xFFCCCCCC;
    }

    @Override
    public AbsListView.LayoutParams getItemLayoutParams() {
        return new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected int getBackgroundColor() {
        return SkinUtility.getSkinColor(ThemeKeys.MENU_V2_COLOR);
    }

    @Override
    protected void decorateItemView(View view, int position) {
    }

    @Override
    protected String[] loadMenuCodes() {
        String[] result;
        String codeProp = this.configProps.getProperty("INDEX_Code2");
        // With TAIWANVIX, this list must have at least four entries, because ArrayList.add(4, ...)
        // throws IndexOutOfBoundsException on a shorter list.
        result = codeProp.split(",");
        /**
         * 根據config加上台指選擇權波動率指數
         */
        if (ConfigLoader.loadConfigProperties(this.activity).containsKey("TAIWANVIX") &&
                ConfigLoader.loadConfigProperties(this.activity).getProperty("TAIWANVIX").equals("Y")) {
            // Copied into an ArrayList because Arrays.asList is fixed-size. Five codes A,B,C,D,E
            // become A,B,C,D,RD_TAIWANVIX,E.
            ArrayList<String> arrayList = new ArrayList<String>(Arrays.asList(result));
            arrayList.add(4, "RD_TAIWANVIX");
            result = arrayList.toArray(new String[arrayList.size()]);
        } else {
            // Without the flag, the plain comma split is returned unchanged.
            codeProp = this.configProps.getProperty("INDEX_Code2");
            result = codeProp.split(",");
        }

        return result;
    }

    @Override
    protected String[] loadMenuNames() {
        String[] result;
        String nameProp = this.configProps.getProperty("INDEX_Name2");
        result = nameProp.split(",");

        /**
         * 根據config加上台指選擇權波動率指數
         */
        if (ConfigLoader.loadConfigProperties(this.activity).containsKey("TAIWANVIX") &&
                ConfigLoader.loadConfigProperties(this.activity).getProperty("TAIWANVIX").equals("Y")) {
            ArrayList<String> list = new ArrayList<String>(Arrays.asList(result));
            // Inserted at the same index as RD_TAIWANVIX in loadMenuCodes, so a name stays at the
            // position of its code.
            list.add(4, "臺指選擇權波動率指數");
            result = list.toArray(new String[list.size()]);
        } else {
            nameProp = this.configProps.getProperty("INDEX_Name2");
            result = nameProp.split(",");
        }

        return result;
    }
}
