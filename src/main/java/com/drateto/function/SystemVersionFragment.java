/*
 * Builds a read-only screen that shows app version details and a device and connection status
 * report. onCreate loads the message properties and the item text size, and onCreateView reads
 * both when it fills the views. onCreateView inflates the layout and installs one of two custom
 * action bars, chosen by AppState.showMode, whose back button pops the fragment back stack. It
 * then fills each visible row with a property label followed by a value, hides unused rows, and
 * puts the multi-line text from buildPhoneStatus into the last row. The status text is built once,
 * when the view is created, and nothing in this class refreshes it later.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.function.object.SharedState;
import com.drateto.function.util.AppHelper;
import com.drateto.network.NetworkManager;
import com.drateto.network.SocketConnection2;
import com.drateto.variable.object.DeviceInfo;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DateUtil;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

public class SystemVersionFragment extends BaseFragment {

    private final String tag = "SystemVersionFrame";
    private final boolean enabled = false;
    private View rootView = null;
    private View downView = null;
    private View actionBarView = null;
    /**
     * Holds an integer resource value read in onCreate; onCreateView scales it to pixels with
     * scaleDp, so onCreate must run before onCreateView.
     */
    private int textSize;
    private View backButton;
    private TextView versionTitle, phoneStatusTitle;
    private TextView appNameItem, companyItem, serialItem, imeiItem, item5Text, osVersionItem, 
    item7Text, item8Text, item9Text, phoneStatusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // props is assigned here and read by onCreateView and buildPhoneStatus for every label, so
        // both depend on this having run first.
        props = ConfigLoader.loadMessageProperties(activity);
        initTextSize();
    }

    private void initTextSize() {
        // Reads an integer resource rather than a dimension; the number is treated as dp only
        // later, when onCreateView passes it through scaleDp.
        textSize = AppHelper.getIntegerValue(activity,
                DimenIds.system_version_frame_context_text_size);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_system_info_common,
                container, false);
        downView = rootView.findViewById(ViewIds.down);
        // One scaled size shared by every item row, including the phone status row.
        float inputContextSize = DimensionTextUtility.scaleDp(activity, textSize);
        // The full screen width is the available width for every fitted title and row.
        int viewWidth = (int) DimensionTextUtility.getScreenWidth(activity);
        String tmp;

        // Mode 3 uses the v2 bar with an image back button and a white SYSTEM_VERSION_TITLE title.
        // Any other mode uses the simple bar with a text back button labelled BACK and a centred
        // 20dp SYSTEM_INFO_TITLE title. Both branches assign backButton before the listener below
        // is attached.
        if (com.drateto.variable.object.AppState.showMode == 3) {
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2,
                    container, false);

            backButton = actionBarView.findViewById(ViewIds.left);
            backButton.setBackgroundResource(DrawableRes.btn_back_2);
            TextView title = (TextView) actionBarView
                    .findViewById(ViewIds.text);
            title.setTextColor(Color.WHITE);
            title.setText(props.getProperty("SYSTEM_VERSION_TITLE",
                    ""));
        } else {
            actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple,
                    container, false);

            backButton = actionBarView.findViewById(ViewIds.actionbar_left);
            ((DratetoActionBarButton) backButton).setText(props
                    .getProperty("BACK", ""));
            DratetoTextView title = (DratetoTextView) actionBarView
                    .findViewById(ViewIds.actionbar_title);
            title.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
            title.setGravity(Gravity.CENTER);
            title.setText(props.getProperty("SYSTEM_INFO_TITLE", ""));
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to whatever fragment was on the back stack before this one.
                getFragmentManager().popBackStack();
            }
        });
        // setDisplayOptions with a single flag replaces all display options, so only the custom
        // view shows and the default title and home items are turned off.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(actionBarView);

        LinearLayout contentView = (LinearLayout) rootView
                .findViewById(ViewIds.contentView);
        versionTitle = (TextView) contentView.findViewById(ViewIds.subTitle);
        contentView.findViewById(ViewIds.subTitle_layout).setVisibility(View.VISIBLE);
        // 10dp converted to pixels, used as the left margin for both section titles.
        int padding = (int) DimensionTextUtility.scaleDp(activity, 10);
        DimensionTextUtility
                .setFittedText(versionTitle,
                        props.getProperty("SYSTEM_VERSION_TITLE"),
                        viewWidth, DimensionTextUtility.scaleDp(activity, 14));
        // The margin is changed on the existing params object without reassigning it. This takes
        // effect because the view has not been laid out yet when onCreateView returns it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) versionTitle
                .getLayoutParams();
        params.leftMargin = padding;
        contentView.findViewById(ViewIds.subTitle2_layout).setVisibility(View.VISIBLE);
        phoneStatusTitle = (TextView) contentView
                .findViewById(ViewIds.subTitle2);
        DimensionTextUtility
                .setFittedText(
                        phoneStatusTitle,
                        props
                                .getProperty("PHONE_STATUS_SETTING_TITLE"),
                        viewWidth, DimensionTextUtility.scaleDp(activity, 14));
        params = (LinearLayout.LayoutParams) phoneStatusTitle
                .getLayoutParams();
        params.leftMargin = padding;

        appNameItem = (TextView) contentView.findViewById(ViewIds.system_info_item1);
        // Each row first goes through setFittedText with an empty string, the shared width and the
        // shared size, and only then gets its real text through setText. Any fitting that helper
        // does is therefore based on the empty string, not the final label.
        DimensionTextUtility.setFittedText(appNameItem, "", viewWidth, inputContextSize);
        // Each row is a label plus a value. A missing label key yields an empty prefix, so the row
        // shows only the value.
        tmp = props.getProperty("SYSTEM_VERSION_ITEM1", "");
        appNameItem.setText(tmp + activity.getString(StringIds.app_name));

        companyItem = (TextView) contentView.findViewById(ViewIds.system_info_item2);
        DimensionTextUtility.setFittedText(companyItem, "", viewWidth, inputContextSize);
        tmp = props.getProperty("SYSTEM_VERSION_ITEM2", "");
        // If the content key is missing, the default string given here is shown after the label.
        companyItem.setText(tmp + props.getProperty("SYSTEM_VERSION_ITEM2_CONTENT", "Example Corp."));

        serialItem = (TextView) contentView.findViewById(ViewIds.system_info_item3);
        DimensionTextUtility.setFittedText(serialItem, "", viewWidth, inputContextSize);
        tmp = props.getProperty("SYSTEM_VERSION_ITEM3", "");
        // Shows the app version code, although the field is named serialItem.
        serialItem.setText(tmp + com.drateto.variable.object.AppState
                .getVersionCode());

        imeiItem = (TextView) contentView.findViewById(ViewIds.system_info_item4);
        DimensionTextUtility.setFittedText(imeiItem, "", viewWidth, inputContextSize);
        tmp = props.getProperty("SYSTEM_VERSION_ITEM4", "");
        // Shows the app version name, although the field is named imeiItem.
        imeiItem.setText(tmp + com.drateto.variable.object.AppState.getVersionName());

        item5Text = (TextView) contentView.findViewById(ViewIds.system_info_item5);
        DimensionTextUtility.setFittedText(item5Text, "", viewWidth, inputContextSize);
        tmp = props.getProperty("SYSTEM_VERSION_ITEM5", "");
        item5Text.setText(tmp + com.drateto.variable.object.AppState.getGKey());

        osVersionItem = (TextView) contentView.findViewById(ViewIds.system_info_item6);
        DimensionTextUtility.setFittedText(osVersionItem, "", viewWidth, inputContextSize);
        tmp = props.getProperty("SYSTEM_VERSION_ITEM6", "");
        // Build.VERSION.RELEASE is the user-visible Android version string, for example 13.
        osVersionItem.setText(tmp + android.os.Build.VERSION.RELEASE);

        item7Text = (TextView) contentView.findViewById(ViewIds.system_info_item7);
        DimensionTextUtility.setFittedText(item7Text, "", viewWidth, inputContextSize);
        // Rows 7 to 9 have no value part, only a label indented by two full-width spaces.
        item7Text.setText("　　" + props.getProperty("SYSTEM_VERSION_ITEM7", ""));

        item8Text = (TextView) contentView.findViewById(ViewIds.system_info_item8);
        DimensionTextUtility.setFittedText(item8Text, "", viewWidth, inputContextSize);
        item8Text.setText("　　" + props.getProperty("SYSTEM_VERSION_ITEM8", ""));

        item9Text = (TextView) contentView.findViewById(ViewIds.system_info_item9);
        DimensionTextUtility.setFittedText(item9Text, "", viewWidth, inputContextSize);
        item9Text.setText("　　" + props.getProperty("SYSTEM_VERSION_ITEM9", ""));

        // The layout has more rows than this screen uses. Hiding rows 10 through 18 makes row 19
        // appear directly after row 9.
        contentView.findViewById(ViewIds.system_info_item10).setVisibility(View.GONE);
        contentView.findViewById(ViewIds.system_info_item11).setVisibility(View.GONE);
        contentView.findViewById(ViewIds.system_info_item12).setVisibility(View.GONE);
        contentView.findViewById(ViewIds.system_info_item13).setVisibility(View.GONE);
        contentView.findViewById(ViewIds.system_info_item14).setVisibility(View.GONE);
        contentView.findViewById(ViewIds.system_info_item15).setVisibility(View.GONE);
        contentView.findViewById(ViewIds.system_info_item16).setVisibility(View.GONE);
        contentView.findViewById(ViewIds.system_info_item17).setVisibility(View.GONE);
        contentView.findViewById(ViewIds.system_info_item18).setVisibility(View.GONE);

        phoneStatusText = (TextView) contentView.findViewById(ViewIds.system_info_item19);
        // Made visible explicitly so the status row shows whatever the layout's default visibility
        // is.
        phoneStatusText.setVisibility(View.VISIBLE);
        DimensionTextUtility.setFittedText(phoneStatusText, "", viewWidth, inputContextSize);
        StringBuffer sb = buildPhoneStatus();
        phoneStatusText.setText(sb.toString());

        return rootView;
    }

    /**
     * Builds the phone status text: one labelled line per entry, plus one
     * line per server connection.
     */
    private StringBuffer buildPhoneStatus() {
        StringBuffer sb = new StringBuffer();
        // Every line is a label, a value and a newline. StringBuffer.append writes a null object
        // reference as the text null, so any null field here would show that way.
        sb.append(props.getProperty("PHONE_STATUS_ITEM1", ""))
                .append(DeviceInfo.phoneStatusItem1).append("\n");
        sb.append(props.getProperty("PHONE_STATUS_ITEM2", ""))
                .append(DeviceInfo.phoneStatusItem2).append("\n");
        sb.append(props.getProperty("PHONE_STATUS_ITEM3", ""))
                .append(DeviceInfo.phoneStatusItem3).append("\n");
        sb.append(props.getProperty("PHONE_STATUS_ITEM4", ""))
                .append(DeviceInfo.phoneStatusItem4).append("\n");
        sb.append(props.getProperty("PHONE_STATUS_ITEM5", ""))
                .append(DeviceInfo.phoneStatusItem5).append("\n");
        sb.append(props.getProperty("PHONE_STATUS_ITEM6", ""))
                .append(DeviceInfo.phoneStatusItem6).append("\n");
        sb.append(props.getProperty("PHONE_STATUS_ITEM7", ""))
                .append(DeviceInfo.phoneStatusItem7).append("\n");
        // A zero value prints as blank rather than 0. For example, 0 gives the label alone and 5
        // gives the label followed by 5.
        sb.append(props.getProperty("PHONE_STATUS_ITEM8", ""))
                .append(DeviceInfo.phoneStatusItem8 == 0 ? "" : DeviceInfo.phoneStatusItem8).append("\n");
        sb.append(props.getProperty("PHONE_STATUS_ITEM9", ""))
                .append(DeviceInfo.phoneStatusItem9).append("\n");
        sb.append(props.getProperty("PHONE_STATUS_ITEM10", ""))
                .append(DeviceInfo.phoneStatusItem10).append("\n");
        sb.append(props.getProperty("PHONE_STATUS_ITEM11", ""))
                .append(DeviceInfo.phoneStatusItem11).append("\n");
        sb.append(props.getProperty("PHONE_STATUS_ITEM12", ""))
                .append(DeviceInfo.phoneStatusItem12).append("\n");
        sb.append(props.getProperty("PHONE_STATUS_ITEM13", ""))
                .append(DeviceInfo.phoneStatusItem13).append("\n");
        // One line per server is inserted between items 13 and 15, in the form name=text. A null
        // array adds no server lines, and so does an empty one.
        NetworkManager networkManager = NetworkManager.getInstance();
        SocketConnection2[] servers = networkManager.getServers();
        if (servers != null) {
            for (SocketConnection2 server : servers) {
                sb.append(server.serverName).append("=");

                // A server with no message falls back to its lastError. either value goes through
                // getIpSuffix before display.
                if (server.message == null) {
                    sb.append(networkManager
                            .getIpSuffix(server.lastError));
                } else {
                    sb.append(networkManager.getIpSuffix(server.message));
                }

                sb.append("\n");
            }
        }

        // These lines follow the server lines, so their position in the text depends on how many
        // servers are listed.
        sb.append(props.getProperty("PHONE_STATUS_ITEM15", ""))
                .append(com.drateto.variable.object.AppState.prodId).append("\n");
        // The timestamp is taken when the text is built, that is, when the view is created, not
        // when it is looked at.
        sb.append(props.getProperty("PHONE_STATUS_ITEM16", ""))
                .append(DateUtil.formatNow("yyyyMMddhhmmss")).append("\n");
        // A null registration id is shown as an empty value rather than the text null.
        sb.append(props.getProperty("PHONE_STATUS_ITEM17", ""))
                .append(SharedState.registrationId == null ? ""
                        : SharedState.registrationId).append("\n");
        sb.append(props.getProperty("PHONE_STATUS_ITEM19", ""))
                .append(DeviceInfo.phoneStatusItem19).append("\n");

        // Every line, including the last, ends in a newline, so the text ends with a trailing line
        // break.
        return sb;
    }

}
