/*
 * Shows a list of notice entries built from two comma-separated config properties, one of codes
 * and one of names, paired by index. onCreate fills the two lists and reads text sizes.
 * onCreateView installs a custom action bar with a back button and title, then adds one inflated
 * row per name to a vertical layout. Each row carries its code as its view tag, and one shared
 * NoticeItemClickListener reads that tag to decide what to open.
 */
package com.drateto.function.financelist;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.BaseFragment;
import com.drateto.function.DrawableRes;
import com.drateto.function.DimenIds;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;

public class NoticeFragment extends BaseFragment {

    private View.OnClickListener itemClickListener;

    private DratetoTextView titleText;
    private DratetoActionBarButton leftButton;
    private DratetoActionBarButton rightButton;

    private LinearLayout listLayout = null;
    private View headerView = null;
    private ArrayList<String> codes;
    private ArrayList<String> names;
    private int mainTextSize;
    private int hintTextSize;

    public NoticeFragment() {
        super();
        this.listLayout = null;
        this.headerView = null;
        this.codes = new ArrayList<String>();
        this.names = new ArrayList<String>();
        // One listener serves every row and tells the rows apart by their tags.
        this.itemClickListener = new NoticeItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The values pair by position, e.g. NOTICE_SET_CODE "A,B" and NOTICE_SET_NAME "X,Y" give
        // code A with name X and code B with name Y.
        String[] code = configProps.getProperty("NOTICE_SET_CODE", "").split(",");
        String[] name = configProps.getProperty("NOTICE_SET_NAME", "").split(",");

        // The loop counts names, so the code property must have at least as many entries as the
        // name property.
        for (int i = 0; i < name.length; i++) {
            codes.add(i, code[i]);
            names.add(i, name[i]);
        }

        // Read here so mainTextSize is ready before onCreateView fits the row text.
        initTextSizes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, then installed as the action bar's custom
        // view.
        this.headerView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);

        this.leftButton = (DratetoActionBarButton) headerView.findViewById(ViewIds.actionbar_left);
        this.leftButton.setText(getProps(activity).getProperty("BACK", ""));
        this.leftButton.setOnClickListener(new NoticeBackClickListener(this));
        this.rightButton = (DratetoActionBarButton) headerView.findViewById(ViewIds.actionbar_right);
        this.titleText = (DratetoTextView) headerView.findViewById(ViewIds.actionbar_title);
        this.titleText.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        this.titleText.setGravity(Gravity.CENTER);
        this.titleText.setText(getProps(activity).getProperty("NOTICEINFORMATION"));

        // Setting only DISPLAY_SHOW_CUSTOM turns off the default title and home display, so only
        // this header shows.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(headerView);

        listLayout = new LinearLayout(activity);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setBackgroundColor(Color.BLACK);

        LinearLayout.LayoutParams pl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listLayout.setLayoutParams(pl);

        // One row is built per name, in the order the property lists them.
        int size = names.size();
        for (int i = 0; i < size; i++) {
            View item = inflater.inflate(LayoutIds.system_setting_custom_item, container, false);
            TextView itemText = (TextView) item.findViewById(ViewIds.item);
            // Names are fitted to three quarters of the screen width less 10 dp. On a 1080 px
            // screen at 3x density that is 810 - 30 = 780 px.
            DimensionTextUtility.setFittedTextColor(itemText, names.get(i), (int) (DimensionTextUtility.getScreenWidth(activity) * 3.0F / 4.0F - DimensionTextUtility.scaleDp(activity, 10)),
                    DimensionTextUtility.scaleValue(activity, mainTextSize, true), Color.WHITE);

            TextView hintText = (TextView) item.findViewById(ViewIds.hint);
            // The row layout's hint is not used here, so it is hidden.
            hintText.setVisibility(View.GONE);

            LinearLayout arrowView = (LinearLayout) item.findViewById(ViewIds.right);

            // The right arrow is a 15 dp square centered in the row's right container.
            LinearLayout.LayoutParams pi = new LinearLayout.LayoutParams((int) DimensionTextUtility.scaleDp(activity, 15), (int) DimensionTextUtility.scaleDp(activity, 15));
            pi.gravity = Gravity.CENTER;

            ImageView img = new ImageView(activity);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setImageResource(DrawableRes.btn_more_right);
            arrowView.addView(img, pi);

            item.setOnClickListener(itemClickListener);
            // The tag is the code at the same index, which is what the click listener compares.
            item.setTag(codes.get(i));
            listLayout.addView(item);
        }

        return listLayout;
    }

    private void initTextSizes() {
        mainTextSize = AppHelper.getIntegerValue(activity, DimenIds.system_setting_custom_main_text_size);
        hintTextSize = AppHelper.getIntegerValue(activity, DimenIds.system_setting_custom_hint_text_size);
    }
}
