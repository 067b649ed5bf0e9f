/*
 * Shows the finger-touch settings for the user's accounts as a list with delete, id and on/off
 * columns. onCreateView first opens the database and builds accountItems from the enabled users in
 * UserGroup. It then adds the stored touch accounts that match users who are not logged in. Only
 * after that does it build the action bar, title row and list, so the adapter finds the items and
 * message texts ready. The adapter and row listeners share accountItems and the database through
 * package fields. The database is closed in onStop and opened again by the next onCreateView.
 */
package com.drateto.trade.menu;

import android.app.ActionBar;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.finance.sqlite.FinanceDatabaseHelper;
import com.drateto.finance.sqlite.util.CryptoUtil;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.trade.TradeDrawables;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.trade.account.AccountFragment;
import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FingerTouchAccountFragment extends AccountFragment {

    private ListView listView;

    /**
     * The rows shown by FingerAccountAdapter; the list is rebuilt on every onCreateView and
     * shortened by AccountDeleteListener.
     */
    ArrayList<AccountItem> accountItems;

    private View contentView;

    private View actionBarView;

    private LinearLayout titleBar;

    /**
     * The plain, unencrypted account keys of the enabled users, filled by loadAccounts.
     */
    private HashSet<String> accountKeys;

    private FingerAccountAdapter adapter;

    /**
     * Shared with the adapter's listeners for reading and saving flags; it is created in
     * onCreateView and closed in onStop.
     */
    FinanceDatabaseHelper database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        ArrayList<String[]> removedAccounts;
        ArrayList<String[]> touchAccounts;

        // The database and accountKeys must exist before loadAccounts runs, because it uses both.
        database = new FinanceDatabaseHelper(activity);
        removedAccounts = new ArrayList<String[]>();
        accountKeys = new HashSet<String>();
        accountItems = new ArrayList<AccountItem>();
        UserGroup userGroup = UserGroup.getInstance();

        loadAccounts();
        // Stored rows for the current product; a null result is treated as an empty list.
        touchAccounts = database.getTouchAccounts(AppState.prodId);
        if (touchAccounts == null) touchAccounts = new ArrayList<String[]>();
        // Walks the stored rows from the last one backwards and stops at the first row whose slot
        // 0 is in accountKeys.
        for (int i = touchAccounts.size() - 1; i >= 0; i--) {
            String encryptedKey = touchAccounts.get(i)[0];
            if (accountKeys.contains(encryptedKey)) break;
            boolean found = false;
            // A stored row is matched by encrypting each non-logged-in user's key and comparing it
            // with slot 0. The first match adds one item built on the stored row itself, and users
            // with an empty key are skipped.
            for (UserInfo userInfo : userGroup.getGroup()) {
                if (userInfo.isLogin()) continue;
                String key = accountKey(userInfo);
                if (TextUtils.isEmpty(key)) continue;
                if (encryptedKey.equals(CryptoUtil.encryptString(key))) {
                    accountItems.add(new AccountItem(this,
                            userInfo,
                            touchAccounts.get(i)));
                    found = true;
                    break;
                }
            }
            if (found) removedAccounts.add(touchAccounts.get(i));
        }
        // The message texts are loaded before the bars below and before the adapter, which reads
        // FINGER_TOUCH_DELETE and the toast texts from them.
        messageProperties = ConfigLoader.loadMessageProperties(activity);
        // showMode 3 uses the normal bar with an image back button and BackButtonListener. Any
        // other mode uses the simple bar with a text back button, a centred title and the skin's
        // A03 background.
        if (AppState.showMode == 3) {
            actionBarView = inflater.inflate(
                    TradeLayouts.actionbar_normal_v2,
                    container,
                    false);
            Button back = (Button) actionBarView.findViewById(TradeViewIds.left);
            back.setBackgroundResource(TradeDrawables.btn_back_2);
            back.setOnClickListener(new BackButtonListener(this));
            TextView title = (TextView) actionBarView.findViewById(TradeViewIds.text);
            title.setText(messageProperties.getProperty("FINGER_TOUCH_LOGIN"));
        }
        else {
            actionBarView = inflater.inflate(
                    TradeLayouts.actionbar_style_simple,
                    container, false);
            DratetoActionBarButton back =
                    (DratetoActionBarButton) actionBarView.findViewById(TradeViewIds.actionbar_left);
            back.setText(messageProperties.getProperty("BACK"));
            back.setOnClickListener(new ActionBarBackListener(this));
            DratetoTextView title =
                    (DratetoTextView) actionBarView.findViewById(TradeViewIds.actionbar_title);
            title.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
            title.setGravity(Gravity.CENTER);
            title.setText(messageProperties.getProperty("FINGER_TOUCH_LOGIN"));
            actionBarView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
        }
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(actionBarView);
        getSupportActionBar().show();
        contentView = inflater.inflate(
                TradeLayouts.fragment_finger_touch_account,
                container, false);
        // The title row's first three children must be DratetoTextViews; they get the delete, id
        // and on labels in that order.
        titleBar = (LinearLayout) contentView.findViewById(TradeViewIds.view_title);
        titleBar.getLayoutParams().height =
                (int) DimensionTextUtility.scaleDp(activity, 30);
        titleBar.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA05));
        DratetoTextView delete =
                (DratetoTextView) titleBar.getChildAt(0);
        delete.setGravity(Gravity.CENTER);
        delete.setText(messageProperties.getProperty("FINGER_TOUCH_DELETE"));
        delete.setTextSize(DimensionTextUtility.scaleDp(activity, 16));
        delete.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
        DratetoTextView id =
                (DratetoTextView) titleBar.getChildAt(1);
        id.setGravity(Gravity.CENTER);
        id.setText(messageProperties.getProperty("FINGER_TOUCH_DIALOG_ID"));
        id.setTextSize(DimensionTextUtility.scaleDp(activity, 16));
        id.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
        DratetoTextView touch =
                (DratetoTextView) titleBar.getChildAt(2);
        touch.setGravity(Gravity.CENTER);
        touch.setText(messageProperties.getProperty("FINGER_TOUCH_ON"));
        touch.setTextSize(DimensionTextUtility.scaleDp(activity, 16));
        touch.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
        contentView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.keyA03));
        listView =
                (ListView) contentView.findViewById(TradeViewIds.listview);
        // An adapter kept from an earlier view is reused; it reads accountItems from this
        // fragment, so it shows the rebuilt list.
        if (adapter == null) adapter = new FingerAccountAdapter(this);
        listView.setAdapter(adapter);
        return contentView;
    }

    /**
     * Adds one item per enabled user with a non-empty key, in UserGroup order. Slot 0 is the
     * encrypted key and slot 1 the encrypted getMP value. Slot 2 is "1" only when removeTouchInfo
     * returns true and isAccountUsed then returns true for that key and product; otherwise it is
     * "0".
     */
    private void loadAccounts() {
        List<UserInfo> userInfos = UserGroup.getInstance().getEnabledUserInfos();
        for (int i = 0; i < userInfos.size(); i++) {
            String[] fields = new String[3];
            UserInfo userInfo = userInfos.get(i);
            String account = accountKey(userInfo);
            if (TextUtils.isEmpty(account)) continue;
            fields[0] = CryptoUtil.encryptString(account);
            accountKeys.add(account);
            fields[1] = CryptoUtil.encryptString(userInfo.getMP());
            if (database.removeTouchInfo(fields[0], AppState.prodId)) {
                fields[2] = database.isAccountUsed(fields[0], AppState.prodId) ?
                        "1"
                        : "0";
            } else {
                fields[2] = "0";
            }
            accountItems.add(new AccountItem(this, userInfo, fields));
        }
    }

    /**
     * Builds a user's plain key. For an account login it joins getLoginBID and getLoginAC with a
     * dash, the form maskAccount splits on. Otherwise it uses the personal id, or getID when that
     * is empty. Only this second path can give a null or empty key, which callers skip.
     */
    private String accountKey(UserInfo userInfo) {
        String key;
        if (userInfo.isAccountLogin()) {
            key = userInfo.getLoginBID() + "-" + userInfo.getLoginAC();
        } else {
            key = userInfo.getPersonalID();
            if (TextUtils.isEmpty(key)) {
                key = userInfo.getID();
            }
        }
        return key;
    }

    /**
     * Closes the shared database when the fragment stops; the next onCreateView creates a new one.
     */
    @Override
    public void onStop() {
        super.onStop();
        database.close();
    }
}
