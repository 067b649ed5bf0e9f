package com.drateto.function;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drateto.function.object.AppInfo;
import com.drateto.network.NetworkManager;
import com.drateto.network.SocketConnection2;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

public class PhoneStatusFragment extends BaseFragment {
    private String functionName;
    private String functionId;
    private final boolean initialFlag = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // props must be loaded here, before onCreateView reads BACK and the status labels from it.
        props = ConfigLoader.loadMessageProperties((Context) activity);
        configProps = ConfigLoader.loadConfigProperties((Context) activity);
        // Both keys come from the inherited config; functionName becomes the action bar title.
        functionName = config.getString("functionName");
        functionId = config.getString("functionID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View actionBarLayout = inflater.inflate(R.layout.actionbar_style_simple, container, false);
        DratetoActionBarButton backButton = (DratetoActionBarButton) actionBarLayout.findViewById(R.id.actionbar_left);
        backButton.setText(props.getProperty("BACK", ""));
        // BackClickListener22 pops the back stack, so this button leaves the screen.
        backButton.setOnClickListener(new com.drateto.function.BackClickListener22(this));
        DratetoTextView titleView = (DratetoTextView) actionBarLayout.findViewById(R.id.actionbar_title);
        // No unit is passed here, while the content text below passes COMPLEX_UNIT_PX explicitly.
        titleView.setTextSize(com.drateto.variable.utility.DimensionTextUtility.scaleDp(activity, 20));
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(functionName);
        // The bar shows only the custom layout.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(actionBarLayout);

        // The nesting is root, then ScrollView, then one TextView, so a report longer than the
        // screen scrolls; all three fill their parent.
        LinearLayout rootLayout = new LinearLayout(activity);
        rootLayout.setBackgroundColor(Color.BLACK);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        ScrollView scrollView = new ScrollView(activity);
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView contentView = new TextView(activity);
        // Ten pixels of left padding only.
        contentView.setPadding(10, 0, 0, 0);
        contentView.setTextColor(Color.WHITE);
        // The scaled size is applied in pixels.
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.drateto.variable.utility.DimensionTextUtility.scaleDp(activity, 16));
        StringBuffer statusText = buildStatusText();
        contentView.setText(statusText);
        scrollView.addView(contentView);
        rootLayout.addView(scrollView);
        return rootLayout;
    }

    /**
     * Builds the report one line per label and value, each ending in a newline; a label missing
     * from props prints no label text.
     */
    private StringBuffer buildStatusText() {
        StringBuffer text = new StringBuffer();
        text.append(props.getProperty("PHONE_STATUS_ITEM1", "")).append(com.drateto.variable.object.DeviceInfo.phoneStatusItem1).append("\n");
        text.append(props.getProperty("PHONE_STATUS_ITEM2", "")).append(com.drateto.variable.object.DeviceInfo.phoneStatusItem2).append("\n");
        text.append(props.getProperty("PHONE_STATUS_ITEM3", "")).append(com.drateto.variable.object.DeviceInfo.phoneStatusItem3).append("\n");
        text.append(props.getProperty("PHONE_STATUS_ITEM4", "")).append(com.drateto.variable.object.DeviceInfo.phoneStatusItem4).append("\n");
        text.append(props.getProperty("PHONE_STATUS_ITEM5", "")).append(com.drateto.variable.object.DeviceInfo.phoneStatusItem5).append("\n");
        text.append(props.getProperty("PHONE_STATUS_ITEM6", "")).append(com.drateto.variable.object.DeviceInfo.phoneStatusItem6).append("\n");
        text.append(props.getProperty("PHONE_STATUS_ITEM7", "")).append(com.drateto.variable.object.DeviceInfo.phoneStatusItem7).append("\n");
        // Item 8 is numeric: 0 prints no value, leaving the line with just its label, and any
        // other number prints its digits.
        text.append(props.getProperty("PHONE_STATUS_ITEM8", "")).append(com.drateto.variable.object.DeviceInfo.phoneStatusItem8 == 0 ? "" : Integer.valueOf(com.drateto.variable.object.DeviceInfo.phoneStatusItem8)).append("\n");
        text.append(props.getProperty("PHONE_STATUS_ITEM9", "")).append(com.drateto.variable.object.DeviceInfo.phoneStatusItem9).append("\n");
        text.append(props.getProperty("PHONE_STATUS_ITEM10", "")).append(com.drateto.variable.object.DeviceInfo.phoneStatusItem10).append("\n");
        text.append(props.getProperty("PHONE_STATUS_ITEM11", "")).append(com.drateto.variable.object.DeviceInfo.phoneStatusItem11).append("\n");
        text.append(props.getProperty("PHONE_STATUS_ITEM12", "")).append(com.drateto.variable.object.DeviceInfo.phoneStatusItem12).append("\n");
        text.append(props.getProperty("PHONE_STATUS_ITEM13", "")).append(com.drateto.variable.object.DeviceInfo.phoneStatusItem13).append("\n");
        // One line per server connection as name=value, where value is getIpSuffix of the
        // connection's message, or of lastError when message is null; a null server array adds no
        // lines.
        NetworkManager manager = NetworkManager.getInstance();
        SocketConnection2[] connections = manager.getServers();
        if (connections != null) {
            for (SocketConnection2 connection : connections) {
                text.append(connection.serverName);
                text.append("=");
                text.append(manager.getIpSuffix(connection.message == null ? connection.lastError : connection.message));
                text.append("\n");
            }
        }
        text.append(props.getProperty("PHONE_STATUS_ITEM15", "")).append(com.drateto.variable.object.AppState.prodId).append("\n");
        text.append(props.getProperty("PHONE_STATUS_ITEM16", "")).append(com.drateto.variable.utility.DateUtil.formatNow("yyyyMMddhhmmss")).append("\n");
        // A null registrationId prints no value instead of the text null that StringBuffer would
        // append.
        text.append(props.getProperty("PHONE_STATUS_ITEM17", "")).append(AppInfo.registrationId == null ? "" : AppInfo.registrationId).append("\n");
        text.append(props.getProperty("PHONE_STATUS_ITEM19", "")).append(com.drateto.variable.object.DeviceInfo.phoneStatusItem19).append("\n");
        return text;
    }
}
