/*
 * Builds the content of a popup that shows an ADJornal's event as a title above a list filled by
 * JornalAdapter. The constructor loads config properties, reads a comma-separated keyword list,
 * turns screen size and dp values into pixel sizes, then inflates and styles the layout.
 * computeSizes must run before buildContent, because the title bar height and the title text size
 * come from it. getView hands out the inflated layout, not this View itself.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.nativeafter.ADJornal;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.Properties;

public class AdJornalView extends View {
    protected Properties properties;
    private Bundle bundle;
    private FragmentPageView stock;
    private int height;
    private String[] keywords;
    private final int defaultIndex = 0;
    private final int selectedIndex = 1;
    Activity activity;
    private PopupWindow popupWindow;
    private int padding, textSize;
    int titleSize;
    private int width;
    private View contentView;
    private final String textColor = "#ff5c6265";
    private final int titleColor = 0xffe68c05;
    private final int titleTextSize = 16;
    private final int itemTextSize = 14;

    private final boolean showClose = false;
    private final String viewKey = "CommonJornalView";

    ADJornal jornal;
    int leftWidth, rightWidth;

    public AdJornalView(Activity activity, FragmentPageView stock, Bundle bundle, ADJornal popwindow) {
        super(activity);
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.bundle = bundle;
        this.stock = stock;
        this.jornal = popwindow;
        properties = ConfigLoader.loadConfigProperties(activity);
        keywords = properties.getProperty("STOCK_ADJORNAL_POPVIEW", "").split(",");
        computeSizes();
        buildContent();
    }

    public View getView() {
        return contentView;
    }

    private void computeSizes() {
        padding = (int) DimensionTextUtility.scaleDp(activity, 16);
        width = (int) (DimensionTextUtility.getScreenWidth(activity) * 2 / 3f);
        height = (int) (DimensionTextUtility.getScreenHeight(activity) * 1 / 2f);

        // The final padding is three scaled 16dp units, so if scaleDp(activity, 16) returns 48,
        // padding is 144px; buildContent uses it as the title bar height.
        padding = 3 * (int) DimensionTextUtility.scaleDp(activity, 16);
        textSize = (int) DimensionTextUtility.scaleDp(activity, 16);
        titleSize = (int) DimensionTextUtility.scaleDp(activity, 14);

        // The left and right widths split the screen 60/40, each less 10px; on a 1080px screen
        // that gives 638 and 422.
        leftWidth = (int) (DimensionTextUtility.getScreenWidth(activity) * 6 / 10f) - 10;
        rightWidth = (int) (DimensionTextUtility.getScreenWidth(activity) * 4 / 10f) - 10;
    }

    private void buildContent() {
        // The layout is inflated with a null root, so the layout_ attributes of its root element
        // are not applied here.
        contentView = activity.getLayoutInflater().inflate(LayoutIds.native_jornal_popuview, null);
        contentView.setBackgroundColor(0xff090a0b);

        RelativeLayout top = (RelativeLayout) contentView.findViewById(ViewIds.title_layout);
        // The bar height comes from padding.
        top.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding));
        top.setBackgroundColor(0xff111416);

        TextView titleView = (TextView) contentView.findViewById(ViewIds.title);
        titleView.setText(jornal.event);
        // The size is given in raw pixels because textSize has already been converted from dp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        titleView.setTextColor(0xffdadada);

        // The view under img_close is cast to a TextView and given a fixed text label.
        TextView labels = (TextView) contentView.findViewById(ViewIds.img_close);
        labels.setText("關閉");

        ListView listView = (ListView) contentView.findViewById(ViewIds.jornal_list);
        // The adapter receives this whole view. Calling notifyDataSetChanged right after
        // setAdapter makes the list draw its rows from the adapter's current data.
        JornalAdapter jadapter = new JornalAdapter(this);
        listView.setAdapter(jadapter);
        jadapter.notifyDataSetChanged();
    }
}
