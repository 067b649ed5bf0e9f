/*
 * Runs the account management screen: it lists the group's accounts in a drag-sortable list, lets
 * the user tick accounts for removal and, on the finish button or the back key, writes the result
 * out. onCreate caches the shared singletons and the product and unique ids that later saves
 * depend on. onCreateView builds the custom action bar and the list, and shows a numbered help
 * footer when ACCInfo asks for it. saveAndExit drives the save: saveAccounts removes ticked users,
 * may rewrite the stored account sequence through saveSequence and containsAccount, rebuilds the
 * subscription text and stores the remaining users before the activity goes back.
 */
package com.drateto.trade.account;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.phone.login.LoginMarker;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeStrings;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.TouchInterceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * The implementation of account management screen.
 */
public class AccountEditor extends AccountFragment implements LoginMarker {

    /**
     * Host activity captured in onCreate; onCreateView, both save methods and the back navigation
     * all go through it, so none of them may run before onCreate.
     */
    Activity activity;

    UserGroup userGroup;
    protected ACCInfo accInfo;
    AccountLoginAdapter loginAdapter;
    AccountEditorAdapter adapter;

    TouchInterceptor listView;

    /**
     * Product id read once in onCreate; it forms the stored sequence key (tpProdId +
     * "AccountSequence") and is passed to the user-info store, so a product change after onCreate
     * is not seen here.
     */
    private String tpProdId = "";
    protected String tpUniqueId = "";
    protected Button addAccountButton;

    /**
     * RefreshHandler bound to this editor; reloadAccounts only posts message 0 to it instead of
     * touching the views itself.
     */
    public Handler handler = new RefreshHandler(this);

    protected ViewGroup rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
        userGroup = UserGroup.getInstance();
        accInfo = ACCInfo.getInstance();
        tpProdId = accInfo.getTpProdId();
        tpUniqueId = accInfo.getTpUniqueId();
        loginAdapter = AccountLoginAdapter.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {

        // Inflates with the activity's inflater and no parent, so rootView gets no layout params
        // from a container; the inflater passed in is not used.
        LayoutInflater inflater2 = activity.getLayoutInflater();
        rootView = (ViewGroup) inflater2.inflate(TradeLayouts.account_editor, null);

        //----------------------------------------------------------------------

        View actionbar = inflater2.inflate(TradeLayouts.trade_actionbar_normal, container, false);

        // Set custom view
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setBackgroundDrawable(null);
        getSupportActionBar().setCustomView(actionbar);

        TextView textAccount = ((TextView) actionbar.findViewWithTag("Text"));
        textAccount.setText(activity.getString(TradeStrings.account_editor));

        Button btnLeft = (Button) actionbar.findViewWithTag("BtnLeft");
        btnLeft.setText(messageProperties.getProperty("ADD_ACCOUNT", "加入帳號"));
        // The same view as btnLeft, looked up again by tag and kept in a field; its click goes to
        // LoginClickListener, which receives this editor.
        addAccountButton = (Button) actionbar.findViewWithTag("BtnLeft");
        addAccountButton.setOnClickListener(new LoginClickListener(this));

        Button btnComplete = (Button) actionbar.findViewWithTag("BtnRight");
        btnComplete.setText(messageProperties.getProperty("FINISH", "完成"));

        View.OnClickListener onClickListener = new ActionClickListener(this);
        // The right button is the finish button; its handling is in ActionClickListener, which
        // receives this editor.
        actionbar.findViewWithTag("BtnRight").setOnClickListener(onClickListener);
        //----------------------------------------------------------------------
        ViewGroup row = (ViewGroup) (rootView.findViewById(TradeViewIds.account_editor_content_layout));
        listView = (TouchInterceptor) (row.findViewById(TradeViewIds.account_editor_list));

        TextView title_delete = (TextView) (rootView.findViewById(TradeViewIds.title_delete));
        TextView title_account = (TextView) (rootView.findViewById(TradeViewIds.title_account));

        // Both header texts get half the screen width and 18 scaled dp as the limits passed to
        // setFittedText.
        DimensionTextUtility.setFittedText(title_delete, title_delete.getText().toString(), (int) (DimensionTextUtility.getScreenWidth(activity) / 2.0f), DimensionTextUtility.scaleDp(activity, 18));
        DimensionTextUtility.setFittedText(title_account, title_account.getText().toString(), (int) (DimensionTextUtility.getScreenWidth(activity) / 2.0f), DimensionTextUtility.scaleDp(activity, 18));

        adapter = new AccountEditorAdapter(this);

        // A cache colour hint of 0 (transparent) keeps the list from drawing a solid cached
        // background while it scrolls.
        listView.setCacheColorHint(0);
        listView.setAdapter(adapter);
        // Both the drop and the drag listener receive this editor, so reorders made by drag and
        // drop are reported back to this screen.
        listView.setDropListener(new AccountDataChangeListener(this));
        listView.setDragListener(new AccountReorderListener(this));
        setCustomActionBarEnabled(true);
        if (accInfo.isMessageAddAccount) {
            showAddAccountMessage();
        }

        return rootView;
    }

    /**
     * Makes the footer visible, then turns the MESSAGE_ADD_ACCOUNT text into two parallel arrays,
     * number prefixes and texts, for MessageAdapter. Full-width characters are converted first so
     * that a full-width "．" (65294) becomes "." (46) and indexOf can find it.
     */
    private void showAddAccountMessage() {
        LinearLayout addAccountFooterLayout = (LinearLayout) (rootView.findViewById(TradeViewIds.account_editor_footer_layout));
        addAccountFooterLayout.setVisibility(View.VISIBLE);
        String addAccountMessage = accInfo.getMessage("MESSAGE_ADD_ACCOUNT");
        String addAccountMessage_Half = convertFullWidthToHalf(addAccountMessage);
        String[] addAccountMessageArray = addAccountMessage_Half.split("<br>");
        String[] addAccountMessageArrayTemp = new String[addAccountMessageArray.length];
        // Split each line into its leading number (up to the first ".") and the remaining text
        for (int i = 0; i < addAccountMessageArray.length; i++) {
            // A line with no "." gives indexOf -1, so its prefix becomes "" and the whole line
            // stays as text; "1.Open an account" gives the prefix "1." and the text "Open an
            // account".
            addAccountMessageArrayTemp[i] = addAccountMessageArray[i].substring(0, addAccountMessageArray[i].indexOf(".") + 1);
            addAccountMessageArray[i] = addAccountMessageArray[i].substring(addAccountMessageArray[i].indexOf(".") + 1);
        }

        // With a single line (no "<br>") no list is added, although the footer was already made
        // visible above.
        if (addAccountMessageArray.length > 1) {
            MessageAdapter adapter = new MessageAdapter(this, activity,
                    addAccountMessageArrayTemp, addAccountMessageArray);
            ListView lv = new ListView(activity);
            lv.setAdapter(adapter);
            lv.setDivider(null);
            addAccountFooterLayout.setOrientation(LinearLayout.VERTICAL);
            addAccountFooterLayout.addView(lv);
        }
    }

    /**
     * Maps the ideographic space to an ASCII space and shifts chars 65281 to 65374, the full-width
     * forms of "!" to "~", down by 65248 to 33 to 126; e.g. full-width "Ａ" (65313) becomes "A"
     * (65). All other chars are left as they are, and a null input throws at toCharArray.
     */
    public static String convertFullWidthToHalf(String input) {
        char chars[] = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '　') {
                chars[i] = (char) 32;
                continue;
            }

            if (chars[i] > 65280 && chars[i] < 65375)
                chars[i] = (char) (chars[i] - 65248);
        }
        return new String(chars);
    }

    /**
     * onBackPressed comes after saveAccounts, so the group and the stores are updated before the
     * screen is left.
     */
    final void saveAndExit() {

        saveAccounts();

        activity.onBackPressed();
    }

    /**
     * Row i of adapter.getRows() is taken to belong to group entry i, and the loop starts at 1, so
     * entry 0 can never be removed and the rows array must be at least as long as the group.
     */
    private void saveAccounts() {

        List<UserInfo> infos = userGroup.getGroup();
        AccountEntry[] array = adapter.getRows();

        ArrayList<UserInfo> selected = new ArrayList<UserInfo>();
        for (int i = 1; i < infos.size(); ++i) {
            if (array[i].isSelected()) {
                selected.add(infos.get(i));
            }
        }

        // Removal runs in a second pass so the group list is not changed while it is still being
        // indexed.
        for (UserInfo user : selected) {
            userGroup.removeUserInfo(user);
        }

        // Read again after removal; arr then copies every remaining user except entry 0, which is
        // left out of the user-info store. E.g. a group [A, B, C] with B ticked gives list [A, C]
        // and arr [C].
        List<UserInfo> list = userGroup.getGroup();

        UserInfo[] arr = new UserInfo[list.size() - 1];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = list.get(i + 1);
        }

        // The sequence rewrite runs after removal, so containsAccount only finds details of users
        // still in the group.
        if (accInfo.isAcSequence()) {
            saveSequence(userGroup);
        }


        // Each user's ID goes on its own line, followed by one line per detail of bid and ac
        // joined, and a closing "MSG" line. E.g. one user "U1" with bid "B1" and ac "123" gives
        // "U1\r\nB1123\r\nMSG\r\n". Unlike arr, this includes entry 0.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getID()).append("\r\n");
            List<UserDetailInfo> infos2 = list.get(i).getAllDetails();
            for (int j = 0; j < infos2.size(); j++) {

                sb.append(infos2.get(j).getBid()).append(infos2.get(j).getAc()).append("\r\n");
            }
        }

        sb.append("MSG").append("\r\n");
        accInfo.setSubscribeAccount(sb.toString());

        loginAdapter.loginHelper.showToast(accInfo.getDefaultUserGroupName());
        //-------------------------------------------------------------------------------------

        SecurityUtil.storeUserInfos(activity, tpProdId, tpUniqueId, arr);

    }

    /**
     * Acts only when multi-account management is on and a stored sequence exists. The stored text
     * is ";"-separated entries; each is sorted into a bucket by the first of S, F, G, E, I, T it
     * contains (buckets 0, 1, 2, 3, 6, 7), and entries with none of these letters are dropped.
     * Only entries that containsAccount still finds are written back to storage, but every sorted
     * entry goes into its bucket.
     */
    private void saveSequence(UserGroup infos) {

        if (true == accInfo.isMultiAccountManage()) {


            byte[] seqBuffer = CertManager.getStoredBytes(activity, (tpProdId + "AccountSequence"));

            if (seqBuffer != null) {
                String sequence = FileStore.decodeUtf8Trimmed(seqBuffer);
                String[] accountArray = sequence.split(";");

                List<String>[] array = new List[8];
                for (int i = 0; i < array.length; i++) {
                    if (array[i] == null) {
                        array[i] = new ArrayList<String>();
                    }
                }

                StringBuffer sb = new StringBuffer();


                for (int i = 0; i < accountArray.length; i++) {
                    // The letters are tested in this order, so an entry holding both "S" and "F"
                    // counts as S. E.g. stored "S9A1;F9B2" where only the S account remains is
                    // saved back as "S9A1;", while buckets 0 and 1 each get one entry.
                    if (accountArray[i].contains("S")) {
                        if (containsAccount(0, accountArray[i])) {
                            sb.append(accountArray[i]).append(";");
                        }
                        array[0].add(accountArray[i]);
                    } else if (accountArray[i].contains("F")) {
                        if (containsAccount(1, accountArray[i])) {
                            sb.append(accountArray[i]).append(";");
                        }
                        array[1].add(accountArray[i]);
                    } else if (accountArray[i].contains("G")) {
                        if (containsAccount(2, accountArray[i])) {
                            sb.append(accountArray[i]).append(";");
                        }
                        array[2].add(accountArray[i]);
                    } else if (accountArray[i].contains("E")) {
                        if (containsAccount(3, accountArray[i])) {
                            sb.append(accountArray[i]).append(";");
                        }
                        array[3].add(accountArray[i]);
                    } else if (accountArray[i].contains("I")) {
                        if (containsAccount(6, accountArray[i])) {
                            sb.append(accountArray[i]).append(";");
                        }
                        array[6].add(accountArray[i]);
                    } else if (accountArray[i].contains("T")) {
                        if (containsAccount(7, accountArray[i])) {
                            sb.append(accountArray[i]).append(";");
                        }
                        array[7].add(accountArray[i]);
                    }
                }
                CertManager.putStored(activity, (tpProdId + "AccountSequence"), FileStore.encodeUtf8(sb.toString()));

                // The full buckets, including entries no longer kept in storage, are handed to the
                // current user's updateSelectedDetails.
                UserInfo user = infos.getCurrentUserInfo();
                user.updateSelectedDetails(array);

            }
        }
    }

    /**
     * Matches an entry against the details at group index index by joining type, bid and ac; e.g.
     * "S" + "9A" + "1" gives "S9A1". The comparison is exact, and the first match ends the loop.
     */
    private boolean containsAccount(int index, String accountSequence) {

        boolean contains = false;
        List<UserDetailInfo> infos = userGroup.getDetailInfos(index);
        for (int k = 0; k < infos.size(); k++) {
            UserDetailInfo info = infos.get(k);
            String temp = info.getType() + info.getBid() + info.getAc();
            if (temp.equals(accountSequence)) {
                contains = true;
                break;
            }
        }

        return contains;
    }

    /**
     * Back is consumed (true is returned) after saveAndExit, so leaving by the back key always
     * saves; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode,
                             KeyEvent event) {

        boolean ret = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                saveAndExit();
                ret = true;
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }

        return ret;
    }

    /**
     * Called from LoginHelperAdapter.showOptionDialog when the code is "AccountEditor"; the
     * refresh itself runs in RefreshHandler.
     */
    public void reloadAccounts() {

        handler.sendEmptyMessage(0);
    }

}
