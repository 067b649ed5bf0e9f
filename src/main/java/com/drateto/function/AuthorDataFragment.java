/*
 * Shows a user's profile screen: it sets a custom action bar with back and edit buttons, inflates
 * a detail layout whose label and value text views get one scaled text size, then starts
 * userInfoRunnable on a new thread. Credentials and token share one encrypted preference entry as
 * newline-separated lines: id, password, then token. fetchUserInfo sends a getUserInfoByToken
 * request only when the third line exists. login posts the first two lines, and LoginCallback2
 * writes the returned token back and starts userInfoRunnable again.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.network.HttpRequest;
import com.drateto.network.HttpTask;
import com.drateto.network.ResultListener;
import com.drateto.variable.object.UserInfo2;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthorDataFragment extends BaseFragment {

    private final String logTag = "GubaAuthorData";
    /**
     * Key of the entry holding id, password and token as lines split on newline; LoginCallback2
     * uses the same key as a literal, so both must change together.
     */
    private final String tokenPrefKey = "GUBA_id_pw_token";
    /**
     * Avatar width and height in dp, scaled in onCreateView before use.
     */
    private final int avatarSize = 80;
    private final int textSize = 14;
    EncryptedPreferences prefs;
    View detailView;
    private final int stateNone = 0;
    /**
     * stateOne and stateTwo are passed as bodyType and responseType of both requests.
     */
    private final int stateOne = 1;
    private final int stateTwo = 2;
    /**
     * When false, onCreateView hides the edit button and isuser_layout.
     */
    private boolean editable = true;

    /**
     * user's personal data, fetched on a worker thread
     */
    UserInfo2 userInfo = null;
    /**
     * Shared with LoginCallback2, which starts it on a fresh thread after storing a new token;
     * onCreateView starts it first.
     */
    final Runnable userInfoRunnable = new UserInfoRunnable(this);

    final Runnable loginRunnable = new LoginRunnable2(this);
    /**
     * Set as the listener of the request built by login, while userDetailCallback below serves
     * fetchUserInfo.
     */
    private ResultListener loginCallback = new LoginCallback2(this);
    private ResultListener userDetailCallback = new UserDetailCallback(this);
    Handler handler = new UserInfoHandler(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // props and configProps are inherited fields; props supplies the back button's label in
        // onCreateView.
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        // prefs must be opened here, before onCreateView, login, fetchUserInfo or LoginCallback2
        // read or write the token entry.
        prefs = new EncryptedPreferences(activity);
        prefs.openDefault();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The custom action bar's buttons and title are looked up by tag, not by id.
        View actionbar = inflater.inflate(LayoutIds.actionbar_normal_v3, container, false);

        final Button backBtn = (Button) actionbar.findViewWithTag("BtnLeft");
        backBtn.setText(props.getProperty("BACK", ""));

        final Button rightBtn = (Button) actionbar.findViewWithTag("BtnRight");
        rightBtn.setText("編輯");
        if (!editable) {
            rightBtn.setVisibility(View.GONE);
        }
        rightBtn.setOnClickListener(new EditClickListener2(this));

        final TextView titleText = (TextView) actionbar.findViewWithTag("Text");
        backBtn.setOnClickListener(new BackClickListener4(this));
        titleText.setTextColor(Color.WHITE);
        titleText.setText("使用者資料");

        // Home icon and bar background are removed so only the custom view shows.
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(actionbar);

        /**
         * inflate the view that shows the user's personal data
         */
        detailView = inflater.inflate(LayoutIds.guba_author_detial_data, null);
        ImageView userImg = (ImageView) detailView.findViewById(ViewIds.user_img);
        userImg.setImageDrawable(getActivity().getResources().getDrawable(DrawableRes.img_head_m));
        // The local shadows the field, hence this.avatarSize; the scaled value is written straight
        // into the layout params as pixels.
        int avatarSize = (int) DimensionTextUtility.scaleDp(activity, this.avatarSize);
        userImg.getLayoutParams().height = avatarSize;
        userImg.getLayoutParams().width = avatarSize;
        TextView text_tab_nickname = (TextView) detailView.findViewById(ViewIds.text_tab_nickname);
        text_tab_nickname.setText("暱稱");
        // Only the nickname label is given white text.
        text_tab_nickname.setTextColor(Color.WHITE);
        // Sizes use COMPLEX_UNIT_PX because the scaled value is already in pixels; each label and
        // value view set up below gets this same size.
        int textSize = (int) DimensionTextUtility.scaleDp(activity, this.textSize);
        text_tab_nickname.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ((TextView) detailView.findViewById(ViewIds.text_nickname)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        TextView text_tab_addr = (TextView) detailView.findViewById(ViewIds.text_tab_addr);
        text_tab_addr.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        text_tab_addr.setText("地址");
        ((TextView) detailView.findViewById(ViewIds.text_addr)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        TextView text_tab_sex = (TextView) detailView.findViewById(ViewIds.text_tab_sex);
        text_tab_sex.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        text_tab_sex.setText("性別");
        ((TextView) detailView.findViewById(ViewIds.text_sex)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        TextView text_tab_about = (TextView) detailView.findViewById(ViewIds.text_tab_about);
        text_tab_about.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        text_tab_about.setText("個人簡介");
        // isuser_layout follows editable the same way as the edit button.
        LinearLayout isuser_layout = (LinearLayout) detailView.findViewById(ViewIds.isuser_layout);
        if(!editable) {
            isuser_layout.setVisibility(View.GONE);
        }
        else{
            isuser_layout.setVisibility(View.VISIBLE);
        }
        ((TextView) detailView.findViewById(ViewIds.text_about)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        TextView text_tab_mobile = (TextView) detailView.findViewById(ViewIds.text_tab_mobile);
        text_tab_mobile.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        text_tab_mobile.setText("電話號碼");
        ((TextView) detailView.findViewById(ViewIds.text_mobile)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        TextView text_tab_birthday = (TextView) detailView.findViewById(ViewIds.text_tab_birthday);
        text_tab_birthday.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        text_tab_birthday.setText("生日");
        ((TextView) detailView.findViewById(ViewIds.text_birthday)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        TextView text_tab_qq = (TextView) detailView.findViewById(ViewIds.text_tab_qq);
        text_tab_qq.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        text_tab_qq.setText("QQ號");
        ((TextView) detailView.findViewById(ViewIds.text_qq)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        TextView text_tab_weibo = (TextView) detailView.findViewById(ViewIds.text_tab_weibo);
        text_tab_weibo.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        text_tab_weibo.setText("微博");
        ((TextView) detailView.findViewById(ViewIds.text_weibo)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        TextView text_tab_creationdate = (TextView) detailView.findViewById(ViewIds.text_tab_creationdate);
        text_tab_creationdate.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        text_tab_creationdate.setText("創帳日期");
        ((TextView) detailView.findViewById(ViewIds.text_creationdate)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        /**
         * execute fetch data thread
         */
        new Thread(userInfoRunnable).start();

        // The fetch thread is started just before this return, so the view is returned before any
        // user data arrives.
        return detailView;
    }

    final void login(){
        /**
         * login to get token
         */
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = "http://203.0.113.10/action/user";
        // Each row is a name/value pair; login sends a device header where fetchUserInfo sends the
        // token.
        httpRequest.headers = new String[2][2]; // 2 rows, 2 cols
        httpRequest.headers[0][0] = "platform";
        httpRequest.headers[0][1] = "android";
        httpRequest.headers[1][0] = "device";
        httpRequest.headers[1][1] = "phone";
        // The stored value has the form id, newline, password, newline, token; only the first two
        // lines are sent, as ma and mp.
        String prefValue = prefs.getString(tokenPrefKey, "");
        String[] inputArray = prefValue.split("\n");
        try {
            JSONObject request = new JSONObject();
            request.put("action", "login");
            JSONObject inner = new JSONObject();
            inner.put("ma", inputArray[0]);
            inner.put("mp", inputArray[1]);
            inner.put("code", "YOUR_LOGIN_CODE");
            request.put("param", inner);
            // String.valueOf gives the JSON text, which getBytes encodes with the platform default
            // charset.
            httpRequest.body = String.valueOf(request).getBytes();
            httpRequest.listener = loginCallback;
            httpRequest.bodyType = stateOne;
            httpRequest.responseType = stateTwo;
            new HttpTask(httpRequest).run();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final void fetchUserInfo(){
        String prefValue = prefs.getString(tokenPrefKey, "");
        String[] inputArray = prefValue.split("\n");
        // Without a third line no token is stored, so nothing is sent; split drops trailing empty
        // strings, so "u1\np1\n" yields two elements and returns here.
        if (inputArray.length < 3) {
            return;
        }
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = "http://203.0.113.10/action/user";
        httpRequest.headers = new String[2][2]; // 2 rows, 2 cols
        httpRequest.headers[0][0] = "platform";
        httpRequest.headers[0][1] = "android";
        httpRequest.headers[1][0] = "drateto-token";
        // The stored token identifies the user in place of the id and password.
        httpRequest.headers[1][1] = inputArray[2];
        try {
            JSONObject request = new JSONObject();
            request.put("action", "getUserInfoByToken");
            JSONObject inner = new JSONObject();
            // param is sent as an empty object because the token header carries the identity.
            request.put("param", inner);
            httpRequest.body = String.valueOf(request).getBytes();
            httpRequest.listener = userDetailCallback;
            httpRequest.bodyType = stateOne;
            httpRequest.responseType = stateTwo;
            new HttpTask(httpRequest).run();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
