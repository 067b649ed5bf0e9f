/*
 * Runs the trading-platform login exchange on an Android client. requestLogin sends a telegram
 * through the ITPLoginHelper with this object as the callback, and onParsed routes each TpResponse
 * by its command to check-code validation, account lists, notices, certificate status or the full
 * login handling in handleLogin. handleLogin branches on LoginParams.mode and updates the shared
 * ACCInfo and UserGroup singletons, saved files and on-screen account text. Certificate state is
 * checked after login by checkPostLoginStatus and by the TWCACHK reply. UI work is posted as
 * numbered Message codes to main-looper handlers or sent to the LoginParams notification.
 */
package com.drateto.securities.phone.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.FinanceDatabaseHelper;
import com.drateto.finance.sqlite.DratetoDatabase;
import com.drateto.finance.sqlite.SQLiteHelperFactory;
import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.certificate.CaFactory;
import com.drateto.securities.certificate.CertData;
import com.drateto.securities.certificate.CertificateFlow;
import com.drateto.securities.certificate.CertificateFlow2;
import com.drateto.securities.certificate.ICACallBack.CAType;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.AccountMenuHelper.MenuItem;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.FingerTouchHelper;
import com.drateto.securities.object.SpinnerLayoutBuilder;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.tpparser.TpResponse;
import com.drateto.securities.utility.CertHelper;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.CertificateHelper;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements LoginCallback2 so the helper's network layer can hand back a parsed reply (onParsed)
 * or a bare message (onMessage). Every request this class sends, including the TWCACHK request
 * from requestCertificateInfo, passes this instance as the callback, so all replies come back
 * here.
 */
public class LoginProcessor implements LoginCallback2
{
  /**
   * May be null when the three-argument constructor was used. onMessage, the generic failure
   * branch and the trailing code-5 notice check for that. The success paths, the check-code
   * branches and handleLogin dereference it directly, so they need a processor built with params.
   */
  LoginParams params;
  TPLoginInfo loginInfo;
  /**
   * Filled by showCertDialog(TpResponse) before it posts code 2 or 4, so the text is on this
   * instance when the handler, which holds a reference to this processor, processes those codes.
   */
  String certMessage = "";
  /**
   * When true, a normal mode-0 login replaces the group's AccountsObject with the reply data. When
   * false, the existing object is kept.
   */
  boolean updateAccounts = true;
  public String prodId;
  private UserInfo currentUser;
  /**
   * DLG strings from the latest W9999 reply. They are set just before code 0 is posted with the
   * same AccountsObject.
   */
  private String[] dialogItems;
  /**
   * Button labels parsed by setCurrentUserOf. They are reset to null on each call, so labels from
   * an earlier dialog never carry over.
   */
  private String positiveText;
  private String negativeText;
  private String positiveAltText;
  private String negativeAltText;
  /**
   * Certificate request data handed to every CA flow created here. certAlias starts as the unique
   * ID read at construction and is refreshed by handleLogin once a login assigns a new one.
   */
  CertData certData;
  Activity activity;
  CertificateFlow2 certificateFlow;
  ACCInfo accInfo;
  /**
   * Bound to the main looper, so codes posted from network callbacks are handled on the UI thread
   * by a LoginMessageHandler that holds this processor.
   */
  private Handler uiHandler = new Handler(Looper.getMainLooper(), new LoginMessageHandler(this));

  FingerTouchHelper fingerTouch;
  /**
   * Second main-looper handler, used only for the code 0 that a normal mode-0 login schedules
   * three seconds after it finishes.
   */
  private Handler delayHandler = new LoginMessageHandler2(this, Looper.getMainLooper());
  boolean active = true;
  ITPLoginHelper helper;

  /**
   * Copies the collaborators and fills certData from ACCInfo and the TPLoginInfo fields. prodId is
   * read only once, here, so the prodId-keyed file and preference names below keep this value even
   * if ACCInfo's product ID changes later.
   */
  public LoginProcessor(ITPLoginHelper helper, LoginParams params, TPLoginInfo loginInfo, FingerTouchHelper fingerTouch)
  {
    this.helper = helper;
    this.params = params;
    this.loginInfo = loginInfo;
    this.activity = helper.getActivity();
    this.fingerTouch = fingerTouch;
    this.accInfo = ACCInfo.getInstance();
    this.prodId = this.accInfo.getTpProdId();
    this.certData = new CertData();
    this.certData.storeName = this.prodId;
    this.certData.certAlias = this.accInfo.getTpUniqueId();
    // The pairing is fixed here: clientId comes from SN, timestamp from TimeMargin, certPath from
    // PhoneModel and appId from PhoneIMEI.
    this.certData.clientId = loginInfo.SN;
    this.certData.timestamp = loginInfo.TimeMargin;
    this.certData.certPath = loginInfo.PhoneModel;
    this.certData.appId = loginInfo.PhoneIMEI;
  }

  /**
   * Builds a processor without LoginParams. Only onMessage and the null-checked branches of
   * onParsed can work with such an instance.
   */
  public LoginProcessor(ITPLoginHelper helper, TPLoginInfo loginInfo, FingerTouchHelper fingerTouch)
  {
    this(helper, null, loginInfo, fingerTouch);
  }

  /**
   * Presets the user that onParsed prefers over the params-based lookup when it syncs the
   * certificate time and, for PSC, when it chooses which user's bid/account pair to store.
   */
  public void setCurrentUser(UserInfo user) {
    this.currentUser = user;
  }

  /**
   * Nothing is returned. Replies arrive later through onParsed or onMessage because this processor
   * is registered as the callback.
   */
  public void requestLogin(String telegram) { this.helper.sendRequest(this, telegram); }

  /**
   * Posts the text as code 9 on the main-looper handler, so it can be called from a non-UI thread.
   * Message.obtain reuses pooled messages instead of allocating new ones.
   */
  void sendErrorMessage(String text)
  {
    Message message = Message.obtain();
    message.what = 9;
    message.obj = text;
    this.uiHandler.sendMessage(message);
  }

  /**
   * Ignores topic and content and handles every such callback as a publish timeout. It clears the
   * form, posts the timeout text as code 9 and, when params exist, also sends code 4 with the same
   * text to the notification.
   */
  @Override
  public void onMessage(String topic, String content)
  {
    this.helper.resetForm();
    sendErrorMessage(this.accInfo.getMessage("ERROR_PUBLISH_TIMEOUT"));
    if (this.params != null) {
      Message message = Message.obtain();
      message.what = 4;
      message.obj = this.accInfo.getMessage("ERROR_PUBLISH_TIMEOUT");
      this.params.notification.onNotify(message);
    }
  }

  /**
   * Works in three stages. First, validation of a successful reply checks the check codes and may
   * return early. Second, a branch specific to the command runs. Third, for every reply that did
   * not return early, code 5 with the command goes to the notification and progress is dismissed.
   * Failed replies are split by command before that third stage.
   */
  @Override
  public void onParsed(TpResponse response)
  {
    this.helper.resetForm();
    // A reply counts as successful only when both status and errorCode are zero. Anything else
    // goes to the failure branches further down.
    if ((response.status == 0) && (response.errorCode == 0))
    {
      // When ACCInfo reports a check-code mismatch, the reply is rejected with code 0. The return
      // also skips the trailing code-5 notice and the progress dismissal.
      if (!this.accInfo.MatchWithCHKCODE)
      {
        Message message = Message.obtain();
        message.what = 0;
        message.obj = this.accInfo.getMessage("LOGIN_WITH_CHKCODE_ERROR");
        this.params.notification.onNotify(message);
        return;
      }
      // For the three login-type commands, a mismatch between the reply's check code and the
      // stored server code is reported through the notification. The comparison runs only when
      // both codes are non-empty, so an empty stored code lets any reply through.
      if (((response.command.equals("W7005")) || (response.command.equals("W9901")) || (response.command.equals("W9904"))) && (!TextUtils.isEmpty(response.checkCode)) && (!TextUtils.isEmpty(this.accInfo.ServerCHKCODE)) && (!response.checkCode.equals(this.accInfo.ServerCHKCODE)))
      {
        // Clearing the stored code means later replies are not compared until a new server code is
        // stored.
        this.accInfo.ServerCHKCODE = "";
        Message message = Message.obtain();
        message.what = 0;
        message.obj = this.accInfo.getMessage("CHECKCODE_ERROR_MSG");
        this.params.notification.onNotify(message);
        return;
      }
      // Same comparison for every other command, but the mismatch is reported through
      // SecurityUtil's check-code error instead of the notification.
      if ((!TextUtils.isEmpty(response.checkCode)) && (!TextUtils.isEmpty(this.accInfo.ServerCHKCODE)) && (!response.checkCode.equals(this.accInfo.ServerCHKCODE)))
      {
        this.accInfo.ServerCHKCODE = "";
        SecurityUtil.showCheckCodeError(this.helper.getActivity());
        return;
      }
      // In mode 0, a W9901 reply carries the account list. It is forwarded whole as code 1, or
      // reported as code 9 when no accounts came back.
      if ((response.command.equals("W9901")) && (this.params.mode == 0))
      {
        if (response.accounts == null) sendErrorMessage(this.accInfo.getMessage("CAN_NOT_GET_ACCOUNTS"));
        else {
          Message message = Message.obtain();
          message.what = 1;
          message.obj = response;
          this.params.notification.onNotify(message);
        }
      } else if (response.command.equals("W9999")) {
        AccountsObject accounts = (AccountsObject)response.data;
        if (accounts.getDLG() != null) {
          this.dialogItems = accounts.getDLG();
          this.uiHandler.sendMessage(this.uiHandler.obtainMessage(0, accounts));
        }
      } else if (response.command.equals("TWCACHK")) {
        showCertDialog(response);
      } else if (response.command.equals("W7777")) {
        if (response.noticeInfo[2].equals("Y")) {
          if (!response.noticeInfo[0].equals(""))
          {
            Message message = Message.obtain();
            message.what = 15;
            message.obj = response.noticeInfo[0];
            this.uiHandler.sendMessage(message);
          } else if (!response.noticeInfo[1].equals("")) {
            this.helper.saveValue("DIALOG_EXIT", response.noticeInfo[1]);
          }
        }
        else if (!response.noticeInfo[0].equals(""))
        {
          Message message = Message.obtain();
          message.what = 14;
          message.obj = response.noticeInfo[0];
          this.uiHandler.sendMessage(message);
        } else if (!response.noticeInfo[1].equals("")) {
          this.helper.showMessage(response.noticeInfo[1]);
        }
      } else if (response.command.equals("W9904")) {
        if (response.data != null) {
          String mp = (String)((HashMap<?, ?>)response.data).get("ca_mp");
          UserInfo user = UserGroup.getInstance().getUserInfo(0);
          if (!TextUtils.isEmpty(mp)) {
            user.setCurMP(mp);
            user.setSKISCanGetCA(true);
          }
        }
      } else {
        if (CertManager.getStoredBytes(this.activity, "FingerTouch") != null) {
          CertManager.removeStored(this.activity, "FingerTouch");
        }
        if ((this.fingerTouch != null) && (this.fingerTouch.isFingerprintSupported()) && (this.fingerTouch.isEnabled())) {
          this.fingerTouch.cancelIdentify();
        }
        // handleLogin must run before the steps below, because it sets currentUser, the unique ID
        // and the group contents that they read.
        handleLogin(response);

        UserGroup group = UserGroup.getInstance();
        UserInfo user = this.currentUser != null ? this.currentUser : group.getUserInfoById(this.params.account);
        syncCertTime(user);
        TPParameters parameters = TPParameters.getInstance();
        // This test is the negation of handleLogin's first-login condition. The post-login
        // certificate check and the custom menus therefore run only for a normal mode-0 login,
        // never after the first-login path.
        if ((this.params.mode == 0) && ((!this.helper.isFirstLoginEnabled()) || (parameters.getFirstLoginVersion() < 1) || (!user.isFirst())))
        {
          EncryptedPreferences preferences = new EncryptedPreferences(this.activity);
          preferences.openDefault();

          // A missing preference reads as 0, so the certificate check runs unless some other value
          // has been stored.
          if ("0".equals(preferences.getString("CertificationNoticeMessage", "0"))) {
            checkPostLoginStatus();
          }
          addCustomLinkMenus();
        }

        refreshCertKey(user);
        enableOrderSetup();
        // For PSC, the bid_account pair of this login is remembered per user. Without a preset
        // currentUser, every detail of every enabled user is scanned; the last user whose detail
        // matches both bid and account wins, and if none matches, the user found above is kept.
        if (this.accInfo.getTpProdId().equals("PSC")) {
          try {
            if (this.currentUser == null) {
              List<UserInfo> users = group.getEnabledUserInfos();
              for (int i = 0; i < users.size(); i++) {
                List<UserDetailInfo> details = users.get(i).getAllDetails();
                for (int j = 0; j < details.size(); j++)
                  user = (details.get(j).getBid().equals(this.params.bid)) && (details.get(j).getAc().equals(this.params.account)) ? users.get(i) : user;
              }
            }
            else {
              user = this.currentUser;
            }
            // The preference file and its key share the name prodId_userKey. For example, PSC with
            // user key K1, bid 001 and account A9 stores 001_A9 under PSC_K1.
            EncryptedPreferences preferences = new EncryptedPreferences(this.activity);
            preferences.open(this.accInfo.getTpProdId() + "_" + user.getKey(), 0);
            preferences.putString(this.accInfo.getTpProdId() + "_" + user.getKey(), this.params.bid + "_" + this.params.account);
          }
          catch (Exception e)
          {
          }
        }
        ((FinanceDatabaseHelper)SQLiteHelperFactory.getHelper(this.activity, SQLiteHelperFactory.Database.FinanceDatabase)).clearActiveReports();
        // After the finance database's active reports are cleared, each detail's stored report
        // index is removed from the map store. Keys look like 001_A9_ActiveReportIdx, and removal
        // happens only when a non-empty value is found.
        for (UserInfo info : group.getGroup()) {
          List<UserDetailInfo> details = info.getAllDetails();
          if (details != null) {
            for (UserDetailInfo detail : details) {
              DratetoDatabase database = (DratetoDatabase)SQLiteHelperFactory.getHelper(this.activity, SQLiteHelperFactory.Database.DratetoDatabase);
              String key = detail.getBid() + "_" + detail.getAc() + "_ActiveReportIdx";
              byte[] value = database.getMapValue(key);
              if ((value != null) && (value.length > 0))
                database.removeMap(key);
            }
          }
        }
      }
    }
    else if ((response.command != null) && (response.command.equals("W9901")))
    {
      Message message = Message.obtain();
      message.what = 2;
      message.obj = response.message;
      this.params.notification.onNotify(message);
    }
    else if ((response.command != null) && (response.command.equals("W9904")) && (this.accInfo.getTpProdId().equals("SKIS"))) {
      ACCInfo acc = ACCInfo.getInstance();
      String text;
      if ("53538401".equals(String.valueOf(response.errorCode)))
      {
        this.uiHandler.sendEmptyMessage(17);
        text = acc.getMessage("CA_BIRTHDAY_ERROR");
      } else { if ("53538403".equals(String.valueOf(response.errorCode)))
          text = acc.getMessageValue("CA_BIRTHDAY_ERROR_LIMIT", acc.getMessage("CUSTOMER_SERVICE_TEL"));
        else if ("53538402".equals(String.valueOf(response.errorCode)))
          text = acc.getMessageValue("CA_BIRTHDAY_OVERTIME", acc.getMessage("CUSTOMER_SERVICE_TEL"));
        else {
          text = response.message;
        }
      }
      this.helper.showMessage(text);
    } else {
      Message message = Message.obtain();
      message.what = 0;
      message.obj = response.message;
      if ((this.fingerTouch != null) && (this.fingerTouch.isFingerprintSupported()) && (this.fingerTouch.isEnabled())) {
        this.fingerTouch.cancelIdentify();
      }

      if (this.params != null) {
        this.params.notification.onNotify(message);
      }
    }
    // Reached after every branch that did not return early. It reports which command was handled
    // as code 5.
    if (this.params != null) {
      Message message = Message.obtain();
      message.what = 5;
      message.obj = response.command;

      this.params.notification.onNotify(message);
    }
    // Progress stays on after W9901, where further steps follow, and also when the command is null
    // or empty.
    if ((!TextUtils.isEmpty(response.command)) && (!response.command.equals("W9901")))
    {
      this.helper.dismissProgress();
    }
  }

  /**
   * Acts only when Custom_Area_Code is set. Custom_Area_Name must then have at least as many
   * entries, since names are read by the same index. Each code becomes a TLIST menu item and a
   * {name, doCustomLink, code} row, and these rows come before the existing invest-stock menus.
   * Example: codes {C1}, names {N1} and existing menu M give [{N1, doCustomLink, C1}, M].
   */
  private void addCustomLinkMenus()
  {
    if (this.helper.hasValue("Custom_Area_Code")) {
      AccountsObject accounts = UserGroup.getInstance().getAccountsObject();
      String[] codes = (String[])this.helper.lookupValue("Custom_Area_Code");
      ArrayList<String[]> links = new ArrayList<String[]>();
      for (int i = 0; i < codes.length; i++) {
        String[] link = new String[] { "", "doCustomLink", "" };
        link[0] = ((String[])this.helper.lookupValue("Custom_Area_Name"))[i];
        link[2] = codes[i];

        links.add(link);

        MenuItem menuItem = new MenuItem("TLIST");
        menuItem.itemName = link[0];
        menuItem.itemCommandCode = link[1];
        menuItem.itemCommand = link[2];

        accounts.getMenuHelper().addItem("TLIST", menuItem, 0);
      }
      String[][] menus = accounts.getInvestStockMenus();
      if ((menus != null) && (menus.length > 0)) {
        for (String[] menu : menus) {
          links.add(menu);
        }
      }
      // The zero-length array only gives toArray its element type.
      String[][] emptyMenus = new String[0][];

      accounts.setInvestStockMenus(links.toArray(emptyMenus));
    }
  }

  /**
   * Applies a successful login reply according to params.mode. Mode 0 is the main login, mode 1
   * adds an account to the group and mode 2 switches between accounts. Any other mode only
   * dismisses progress. Every branch reads params, so it must be non-null.
   */
  private void handleLogin(TpResponse response)
  {
    if (this.params.mode == 0) {
      TPParameters parameters = TPParameters.getInstance();
      UserGroup group = UserGroup.getInstance();
      // Mode 0 works on user 0 of the group.
      UserInfo user = group.getUserInfo(0);

      applyLoginOptions(user);
      String userId;
      // Modes 8, 5, 9, 6 and 13 use the personal ID as userId. The login key is the personal ID in
      // mode 9 and bid plus account otherwise; for example, bid 001 and account A9 give 001A9.
      if ((this.accInfo.getLoginMode() == 8) || (this.accInfo.getLoginMode() == 5) || (this.accInfo.getLoginMode() == 9) || (this.accInfo.getLoginMode() == 6) || (this.accInfo.getLoginMode() == 13))
      {
        if (this.accInfo.getLoginMode() == 9)
          this.accInfo.setLoginKey(user.getPersonalID());
        else
          this.accInfo.setLoginKey(this.params.bid + this.params.account);
        // The keyed-in bid and account are replaced only when no bid is stored or the stored one
        // differs from this login's bid. An empty params bid clears them instead.
        if ((TextUtils.isEmpty(this.accInfo.getKeyInBid())) || ((!TextUtils.isEmpty(this.accInfo.getKeyInBid())) && (!this.accInfo.getKeyInBid().equals(this.params.bid))))
        {
          // Mode 13 keeps only the bid, clears the account and switches the login key to the
          // personal ID, overriding the key set above. With no bid, all three values are cleared.
          if (this.accInfo.getLoginMode() == 13) {
            if ((this.params.bid != null) && (this.params.bid.length() > 0)) {
              this.accInfo.setKeyInBid(this.params.bid);
              this.accInfo.setKeyInAc("");
              this.accInfo.setLoginKey(user.getPersonalID());
            } else {
              this.accInfo.setKeyInBid("");
              this.accInfo.setKeyInAc("");
              this.accInfo.setLoginKey("");
            }
          }
          else if ((this.params.bid != null) && (this.params.bid.length() > 0)) {
            this.accInfo.setKeyInBid(this.params.bid);
            this.accInfo.setKeyInAc(this.params.account);
          } else {
            this.accInfo.setKeyInBid("");
            this.accInfo.setKeyInAc("");
          }
        }
        userId = user.getPersonalID();
      }
      else {
        // All other modes use the account as userId. A null keyed-in bid is set to empty so that
        // the reads below never return null.
        if (this.accInfo.getKeyInBid() == null) {
          this.accInfo.setKeyInBid("");
          this.accInfo.setKeyInAc("");
        }

        // Mode 10 keys the login by personal ID; every other mode in this branch keys it by
        // account.
        if (this.accInfo.getLoginMode() == 10)
          this.accInfo.setLoginKey(user.getPersonalID());
        else
          this.accInfo.setLoginKey(this.params.account);
        userId = this.params.account;
      }
      // Stores the FingerTouch flag that onParsed removed before calling here, so the flag is left
      // set only after a completed mode-0 login.
      CertManager.putStored(this.activity, "FingerTouch", "1".getBytes());

      // PSC records the bid and account typed for this login. Other products record the keyed-in
      // pair chosen above, which may be empty.
      if (this.prodId.equals("PSC")) {
        user.setLoginAC(this.params.account);
        user.setLoginBID(this.params.bid);
      } else {
        user.setLoginBID(this.accInfo.getKeyInBid());
        user.setLoginAC(this.accInfo.getKeyInAc());
      }
      user.setID(userId);

      // The unique ID keys the saved sub-account lists and certificate lookups, so certData's
      // alias is refreshed to match it.
      this.accInfo.setTpUniqueId(userId);

      this.certData.certAlias = this.accInfo.getTpUniqueId();

      // No login ID is shown when ACCInfo hides IDs. CBS shows the personal ID even when userId is
      // the account.
      if (!this.accInfo.isHideId()) {
        if ("CBS".equals(this.prodId))
          this.helper.setLoginId(user.getPersonalID());
        else {
          this.helper.setLoginId(userId);
        }
      }
      // First-login path, taken only when the helper enables it, the parameter version is at least
      // 1 and the user is flagged first. It saves identifying files, resets the group singleton
      // and sends code 2 with the user to the notification. The normal steps in the else branch
      // are skipped.
      if ((this.helper.isFirstLoginEnabled()) && (parameters.getFirstLoginVersion() >= 1) && (user.isFirst())) {
        if (this.accInfo.getLoginMode() != 7) {
          byte[] bytes = FileStore.encodeUtf8(userId);
          FileStore.saveFile(this.activity, this.prodId + "_lastlogin", bytes);
        } else {
          byte[] bytes = FileStore.encodeUtf8(userId + "@" + this.params.password);
          FileStore.saveFile(this.activity, this.prodId + "_lastlogin", bytes);
        }
        if (user.getKey() != null) {
          byte[] bytes = FileStore.encodeUtf8(user.getKey());
          FileStore.saveFile(this.activity, this.prodId + "_first_key", bytes);
        }

        // The group singleton is cleared while this user object stays in currentUser, so the steps
        // below can still reach it.
        UserGroup.clearInstance();
        this.currentUser = user;

        // The saved last-account text is bid#account#type when a bid login (or mode 8) has a
        // detail type, for example 001#A9#S. It is bid#account when there is no type, and the user
        // ID in every other case.
        if ((this.accInfo.getLoginMode() == 9) || (this.accInfo.getLoginMode() == 8)) {
          if ((true == this.params.bidLogin) || (this.accInfo.getLoginMode() == 8)) {
            String type = user.getAllDetails().get(0).getType();
            if (type != null)
              this.helper.saveLastAccount(this.params.bid + "#" + this.params.account + "#" + type);
            else
              this.helper.saveLastAccount(this.params.bid + "#" + this.params.account);
          }
          else {
            this.helper.saveLastAccount(userId);
          }
        }
        else {
          this.helper.saveLastAccount(userId);
        }
        // TTB keeps the first detail's bid and account in ACCInfo's temp data. The add-account
        // paths clear that data later.
        if (this.prodId.equals("TTB")) {
          UserDetailInfo detail = user.getAllDetails().get(0);
          String[] ids = new String[2];

          ids[0] = detail.getBid();
          ids[1] = detail.getAc();

          this.accInfo.setTempData(ids);
        }
        if (this.prodId.equals("SUN")) {
          byte[] bytes = FileStore.encodeUtf8(this.params.password);
          FileStore.saveFile(this.activity, this.prodId + "_first_pwd", bytes);
        }
        Message message = new Message();
        message.what = 2;
        message.obj = user;

        this.params.notification.onNotify(message);
      } else {
        // Normal path: stores the login's password and type on the user, refreshes the accounts
        // object, writes the login files and then rebuilds the account group from saved
        // sub-accounts.
        if (TextUtils.isEmpty(user.getPersonalID())) {
          user.setPersonalID(userId);
        }
        user.setMP(this.params.password);
        user.setMPType(this.params.passwordType);

        // The cast of response.data further down, used for the notice text, runs whether or not
        // updateAccounts is set.
        if (this.updateAccounts) {
          group.setAccountsObject((AccountsObject)response.data);
        }

        // Under Login_7005_Mode 1, bid plus account is mapped back to the user ID in preferences
        // under prodId_loginIDToAccount followed by bid and account.
        if (this.accInfo.Login_7005_Mode == 1) {
          SecurityUtil.savePref(this.activity, this.prodId + "_loginIDToAccount" + this.params.bid + this.params.account, FileStore.encodeUtf8(userId));
        }

        // saveLogin decides between writing and deleting the last-login file. saveLastLogin and
        // clearLastLogin pick the file name from the product, the mode and bidLogin.
        if (true == this.params.saveLogin) {
          saveLastLogin(this.accInfo.getLoginMode(), userId);
        }
        else {
          clearLastLogin(this.accInfo.getLoginMode());
        }

        if (this.accInfo.getTpProdId().equals("MEGA")) {
          this.helper.showMessage(this.params.account);
        }

        if ((this.helper.hasValue("isWearTradable")) && (((String[])this.helper.lookupValue("isWearTradable"))[0].equals("Y"))) {
          FileStore.saveFile(this.activity, this.prodId + "_WearMI", FileStore.encodeUtf8(this.params.account));
          FileStore.saveFile(this.activity, this.prodId + "_WearMP", FileStore.encodeUtf8(this.params.password));
          FileStore.saveFile(this.activity, this.prodId + "_WearMPT", FileStore.encodeUtf8(this.params.passwordType));
        }

        saveLoginPassword();

        // A checkInfo whose first entry is #EACCHK or #CBS1 has its second entry saved per account
        // under _FLCheck. Any other value deletes that file, so an old check value does not
        // outlive the next login.
        if ((this.params.checkInfo != null) && ((this.params.checkInfo[0].equals("#EACCHK")) || (this.params.checkInfo[0].equals("#CBS1")))) {
          byte[] bytes = FileStore.encodeUtf8(this.params.checkInfo[1]);
          FileStore.saveFile(this.activity, this.prodId + "_" + this.params.account + "_FLCheck", bytes);
        }
        else {
          FileStore.deleteFileWithMode(this.activity, this.prodId + "_" + this.params.account + "_FLCheck", true);
        }
        // Posts the user's server message and its failure entries before the account label is set.
        handleAccountMessages(user);

        new StringBuffer();
        String text;
        // In multi-account mode, except for CAP, the label is built from every user in the group.
        // Otherwise it is the logged-in user's group name.
        if ((this.accInfo.isMultiAccountManage()) && (!this.accInfo.getTpProdId().equals("CAP"))) {
          text = "";
          for (UserInfo info : UserGroup.getInstance().getGroup()) {
            text = text.replaceFirst("MSG\r\n", "") + this.accInfo.getUserGroupNameFor(info);
          }
        } else {
          text = this.accInfo.getUserGroupNameFor(user);
        }
        this.helper.setAccountText(text);

        UserInfo[] savedUsers;
        // Saved sub-account lists are keyed by product plus an identity plus MAM. That identity is
        // bid+account under Login_7005_Mode 1 (e.g. P001A9MAM), the unique ID plus the first
        // detail's bid+ac for modes 8, 6 and 5, and the unique ID alone otherwise.
        if (this.accInfo.Login_7005_Mode == 1) {
          // A null bid is replaced with empty so the concatenated key never contains the text
          // null.
          if (this.params.bid == null) {
            this.params.bid = "";
          }
          this.accInfo.TPUniqueAccount = (this.params.bid + this.params.account);
          savedUsers = SecurityUtil.loadUserInfos(this.activity, this.prodId + this.params.bid + this.params.account + "MAM");
        } else if ((this.accInfo.getLoginMode() == 8) || (this.accInfo.getLoginMode() == 6) || (this.accInfo.getLoginMode() == 5)) {
          String detailKey = group.getAllDetailInfos().get(0).getBid() + group.getAllDetailInfos().get(0).getAc();
          savedUsers = SecurityUtil.loadUserInfos(this.activity, this.prodId + this.accInfo.getTpUniqueId() + detailKey + "MAM");
        } else {
          savedUsers = SecurityUtil.loadUserInfos(this.activity, this.prodId + this.accInfo.getTpUniqueId() + "MAM");
        }

        if (savedUsers != null) {
          for (int i = 0; i < savedUsers.length; i++) {
            // Restored sub-accounts are marked logged out unless the product is GCSC or KGI,
            // sub-accounts are enabled or isW7006 is set. A restored entry that is still logged in
            // replaces the account label.
            if ((!this.prodId.toUpperCase().equals("GCSC")) && (!this.prodId.toUpperCase().equals("KGI")) && (!this.accInfo.isSubAccountEnabled()) && (!ACCInfo.getInstance().isW7006))
            {
              savedUsers[i].setLogin(false);
            }
            group.addUserInfo(savedUsers[i]);

            if (savedUsers[i].isLogin()) {
              this.helper.setAccountText(this.accInfo.getUserGroupNameFor(savedUsers[i]));
            }
          }
        }

        // The reply's MSG replaces the ACCInfo notice only when it is non-empty; otherwise the
        // earlier notice stays.
        String notice = ((AccountsObject)response.data).getMSG();
        if (!TextUtils.isEmpty(notice)) {
          this.accInfo.setNotice(notice);
        }

        // Sets the overseas flag and updates the account spinner before code 1 goes to the
        // notification, so both are current when it arrives.
        markAnnouncements(group);
        SpinnerLayoutBuilder.hideAccounts(group, this.activity);
        this.currentUser = user;
        Message message = Message.obtain();
        message.what = 1;
        this.params.notification.onNotify(message);

        // Schedules code 0 on delayHandler for three seconds (3000 ms) later, on the main looper.
        this.delayHandler.sendEmptyMessageDelayed(0, 3000L);
      }
    } else if (this.params.mode == 1)
    {
      UserGroup group = UserGroup.getInstance();
      // Mode 1 adds an account. The user is found by login ID or alternate ID, and when neither
      // matches, the last user in the group is used.
      int index = findAccountIndex(this.params);
      UserInfo user;
      if (index > -1) {
        user = group.getUserInfo(index);
      } else {
        List<UserInfo> users = group.getGroup();
        user = users.get(users.size() - 1); }
      applyLoginOptions(user);
      // PSC always records the typed bid and account. Other products record them only when a bid
      // was given.
      if (this.prodId.equals("PSC")) {
        user.setLoginBID(this.params.bid);
        user.setLoginAC(this.params.account);
      }
      else if (!TextUtils.isEmpty(this.params.bid)) {
        user.setLoginBID(this.params.bid);
        user.setLoginAC(this.params.account);
      }
      // Skips index 0, the main login, and returns the first added account flagged first. If one
      // is found, the flow goes to showAccountOnUi instead of completing the add.
      UserInfo activeUser = findFirstActiveAccount(1, true);

      handleAccountMessages(user);

      // With no first-flagged account, every user after index 0 is saved as the account list and
      // its key is sent as code 1. When currentUser is unset, this needs at least one user besides
      // the main one, because the last saved entry becomes currentUser.
      if (activeUser == null) {
        List<UserInfo> users = group.getGroup();
        UserInfo[] subUsers = new UserInfo[users.size() - 1];
        for (int i = 0; i < subUsers.length; i++) {
          subUsers[i] = users.get(i + 1);
        }
        String key = saveAccountList(subUsers);

        boolean isCap = group.getCurrentUser().isCAPAccount();

        this.helper.setAccountText(this.accInfo.getUserGroupName(!isCap));

        this.helper.showOptionDialog(this.params.callbackData, "AccountEditor");
        if (this.params.notification != null) {
          Message message = new Message();
          message.what = 1;
          message.obj = key;

          this.params.notification.onNotify(message);
        }
        if (this.currentUser == null) {
          this.currentUser = subUsers[subUsers.length - 1];
        }

        if (TextUtils.isEmpty(this.currentUser.getPersonalID())) {
          this.currentUser.setPersonalID(this.currentUser.getID());
        }
        // W7006 posts the completion text as code 16. Other commands post it as code 9 and clear
        // ACCInfo's temp data.
        if (response.command.equals("W7006")) {
          Message message = Message.obtain();
          message.what = 16;
          message.obj = "帳號加入完成!";
          this.uiHandler.sendMessage(message);
        }
        else {
          sendErrorMessage("帳號加入完成!");

          ACCInfo.getInstance().setTempData((String[])null);
        }
      } else {
        this.currentUser = activeUser;
        showAccountOnUi(this.currentUser, this.params.mode);
      }
    }
    else if (this.params.mode == 2) {
      // Mode 2 switches accounts. The scan starts at index 0, so the main user can match too.
      UserInfo activeUser = findFirstActiveAccount(2, false);

      if (activeUser == null) {
        // Prefers the group entry matching the preset user's ID, bid and account, and otherwise
        // looks the user up by the params IDs.
        this.currentUser = findCurrentAccount();
        applyLoginOptions(this.currentUser);
        this.helper.showOptionDialog(this.params.callbackData, "AccountManager");
        this.helper.setAccountText(this.accInfo.getUserGroupName(true));

        sendErrorMessage("帳號登入完成!");
        // For GCSC, KGI or products with sub-accounts enabled, the login IDs and data are saved
        // under the same key that saveAccountList uses. The last argument is true for login modes
        // 6 and 5.
        if ((this.prodId.toUpperCase().equals("GCSC")) || (this.prodId.toUpperCase().equals("KGI")) || (this.accInfo.isSubAccountEnabled())) {
          String key;
          if (this.accInfo.Login_7005_Mode == 1)
            key = this.accInfo.TPUniqueAccount;
          else {
            key = this.accInfo.getTpUniqueId();
          }
          SecurityUtil.saveLoginAccounts(this.activity, key, this.params.loginId, this.params.loginData, this.prodId, (this.accInfo.getLoginMode() == 6) || (this.accInfo.getLoginMode() == 5));
        }
        if (this.currentUser != null) {
          handleAccountMessages(this.currentUser);
          this.currentUser.setLoginBID(this.params.bid);
          this.currentUser.setLoginAC(this.params.account);
        }

        ACCInfo.getInstance().setTempData((String[])null);

        if ((this.currentUser != null) && (TextUtils.isEmpty(this.currentUser.getPersonalID())))
          this.currentUser.setPersonalID(this.currentUser.getID());
      }
      else {
        // A first-flagged account becomes the current user and is shown through showAccountOnUi.
        // PSC records the typed bid and account; other products record the keyed-in pair.
        applyLoginOptions(activeUser);

        if (this.prodId.equals("PSC")) {
          activeUser.setLoginBID(this.params.bid);
          activeUser.setLoginAC(this.params.account);
        } else {
          activeUser.setLoginBID(this.accInfo.getKeyInBid());
          activeUser.setLoginAC(this.accInfo.getKeyInAc());
        }
        this.currentUser = activeUser;
        showAccountOnUi(this.currentUser, this.params.mode);
      }
    } else if (this.params.mode == 3) {
    }
    this.helper.dismissProgress();
  }

  /**
   * Overwrites the password type only when one was given, and only ever sets account login to
   * true, never back to false.
   */
  private void applyLoginOptions(UserInfo user)
  {
    if (!TextUtils.isEmpty(this.params.passwordType)) {
      user.setMPType(this.params.passwordType);
    }
    if (this.params.bidLogin)
      user.setAccountLogin(true);
  }

  /**
   * Uses currentUser's ID, bid and account when it is set, and findAccountIndex otherwise. Returns
   * null when no index is found, or whatever findUserInfo returns.
   */
  private UserInfo findCurrentAccount()
  {
    UserInfo user = null;
    int index = -1;
    UserGroup group = UserGroup.getInstance();
    if (this.currentUser != null) {
      user = group.findUserInfo(this.currentUser.getID(), this.currentUser.getLoginBID(), this.currentUser.getLoginAC());
    }
    else {
      index = findAccountIndex(this.params);
      if (index > -1) {
        user = group.getUserInfo(index);
      }
    }
    return user;
  }

  /**
   * The key is TPUniqueAccount under Login_7005_Mode 1 and the unique ID otherwise, the same
   * choice mode 2 makes for saveLoginAccounts. It is returned so the caller can report it as code
   * 1.
   */
  private String saveAccountList(UserInfo[] users)
  {
    String key;
    if (this.accInfo.Login_7005_Mode == 1)
      key = this.accInfo.TPUniqueAccount;
    else {
      key = this.accInfo.getTpUniqueId();
    }
    SecurityUtil.saveUserInfos(this.activity, this.prodId, key, users);
    return key;
  }

  /**
   * Returns the first user flagged isFirst, starting at index 1 when skipFirst is set, or null
   * when none is flagged.
   */
  private UserInfo findFirstActiveAccount(int mode, boolean skipFirst)
  {
    UserInfo found = null;
    List<UserInfo> users = UserGroup.getInstance().getGroup();
    int size = users.size();
    for (int i = skipFirst ? 1 : 0; i < size; i++) {
      UserInfo user = users.get(i);
      if (user.isFirst()) {
        found = user;
        break;
      }
    }
    return found;
  }

  /**
   * Sets ChangePwDialog's static lastPassword to the user's ID and loginMode to the given mode
   * before ConnectTask is queued on the UI thread, so both are in place when ConnectTask runs.
   */
  private void showAccountOnUi(UserInfo user, int mode)
  {
    ChangePwDialog.lastPassword = user.getID();
    ChangePwDialog.loginMode = mode;

    this.activity.runOnUiThread(new ConnectTask(this, user));
  }

  /**
   * Returns the index of the first user whose non-empty ID equals loginId or altLoginId, or -1
   * when loginId is empty or nothing matches. Example: IDs [A, empty, B] with loginId X and
   * altLoginId B give 2.
   */
  private int findAccountIndex(LoginParams loginParams)
  {
    int index = -1;
    String loginId = loginParams.loginId;
    String altLoginId = loginParams.altLoginId;
    if (!TextUtils.isEmpty(loginId)) {
      List<UserInfo> users = UserGroup.getInstance().getGroup();
      int size = users.size();
      for (int i = 0; i < size; i++) {
        String id = users.get(i).getID();
        if ((TextUtils.isEmpty(id)) || ((!id.equals(loginId)) && (!id.equals(altLoginId)))) continue;
        index = i;

        break;
      }
    }

    return index;
  }

  /**
   * Product checks come before mode checks, so PSC and ESUN ignore the mode. A bid login in PSC,
   * ESUN or mode 9, and any login in modes 8, 6, 5 or 13, writes bid#account (e.g. 001#A9) to
   * _BIDlastlogin. ESUN without a bid login writes bid@account@userId; most other cases write
   * userId to _lastlogin.
   */
  private void saveLastLogin(int loginMode, String userId)
  {
    if (this.accInfo.getTpProdId().equals("PSC")) {
      if (true == this.params.bidLogin) {
        byte[] bytes = FileStore.encodeUtf8(this.params.bid + "#" + this.params.account);
        FileStore.saveFile(this.activity, this.prodId + "_BIDlastlogin", bytes);
      } else {
        byte[] bytes = FileStore.encodeUtf8(userId);
        FileStore.saveFile(this.activity, this.prodId + "_lastlogin", bytes);
      }
    } else if (this.accInfo.getTpProdId().equals("ESUN")) {
      if (true == this.params.bidLogin) {
        byte[] bytes = FileStore.encodeUtf8(this.params.bid + "#" + this.params.account);
        FileStore.saveFile(this.activity, this.prodId + "_BIDlastlogin", bytes);
      } else {
        byte[] bytes = FileStore.encodeUtf8(this.params.bid + "@" + this.params.account + "@" + userId);
        FileStore.saveFile(this.activity, this.prodId + "_lastlogin", bytes);
      }
    } else if (loginMode == 9) {
      if (true == this.params.bidLogin) {
        byte[] bytes = FileStore.encodeUtf8(this.params.bid + "#" + this.params.account);
        FileStore.saveFile(this.activity, this.prodId + "_BIDlastlogin", bytes);
      } else {
        byte[] bytes = FileStore.encodeUtf8(userId);
        FileStore.saveFile(this.activity, this.prodId + "_lastlogin", bytes);
      }
    } else if ((loginMode == 8) || (loginMode == 6) || (loginMode == 5) || (loginMode == 13)) {
      byte[] bytes = FileStore.encodeUtf8(this.params.bid + "#" + this.params.account);
      FileStore.saveFile(this.activity, this.prodId + "_BIDlastlogin", bytes);
    }
    else if (loginMode == 7) {
      byte[] bytes = FileStore.encodeUtf8(userId + "@" + (this.params.savePassword ? this.params.password : ""));
      FileStore.saveFile(this.activity, this.prodId + "_lastlogin", bytes);
    }
    else {
      byte[] bytes = FileStore.encodeUtf8(userId);
      FileStore.saveFile(this.activity, this.prodId + "_lastlogin", bytes);
    }
  }

  /**
   * Picks the file to delete by mode. Mode 9 and ESUN in modes 8, 6, 5 and 13 choose by bidLogin;
   * other products in those modes delete _BIDlastlogin; everything else deletes _lastlogin. PSC
   * has no product case here, so its _BIDlastlogin is deleted only in those modes.
   */
  private void clearLastLogin(int loginMode)
  {
    if (loginMode == 9) {
      if (true == this.params.bidLogin)
        FileStore.deleteFileWithMode(this.activity, this.prodId + "_BIDlastlogin", true);
      else {
        FileStore.deleteFileWithMode(this.activity, this.prodId + "_lastlogin", true);
      }
    }
    else if ((loginMode == 8) || (loginMode == 6) || (loginMode == 5) || (loginMode == 13)) {
      if (this.accInfo.getTpProdId().equals("ESUN")) {
        if (true == this.params.bidLogin)
          FileStore.deleteFileWithMode(this.activity, this.prodId + "_BIDlastlogin", true);
        else
          FileStore.deleteFileWithMode(this.activity, this.prodId + "_lastlogin", true);
      }
      else {
        FileStore.deleteFileWithMode(this.activity, this.prodId + "_BIDlastlogin", true);
      }
    }
    else
      FileStore.deleteFileWithMode(this.activity, this.prodId + "_lastlogin", true);
  }

  private void saveLoginPassword()
  {
    if (true == this.params.savePassword) {
      byte[] bytes = FileStore.encodeUtf8(this.params.password);
      FileStore.saveFile(this.activity, this.prodId + "_" + this.params.account + "_loginpw", bytes);
    }
    else {
      FileStore.deleteFileWithMode(this.activity, this.prodId + "_" + this.params.account + "_loginpw", true);
    }
  }

  /**
   * Collects user 0's stored certificate serial, CN and expiry date and sends them with device
   * data in a TWCACHK request. The reply comes back to onParsed and from there to
   * showCertDialog(TpResponse).
   */
  final void requestCertificateInfo()
  {
    UserInfo user = UserGroup.getInstance().getUserInfo(0);

    new CertHelper();
    String serial = CertHelper.getCertSerial(this.activity, this.prodId, user.getID());
    String cn = CertHelper.getCertCn(this.activity, this.prodId, user.getID());
    String expireDate = CertManager.getCertExpireDate(this.activity, this.prodId, user.getID());
    // An empty serial and expiry together with a CN equal to the user ID count as no certificate.
    // The CN is then sent empty and the user's stored FTIME is reset to now.
    if ((serial.equals("")) && (cn.equals(user.getID())) && (expireDate.equals(""))) {
      cn = "";
      initCertTime(user);
    }

    this.helper.sendRequest(this, TradeRequestBuilder2.buildTwcaChkRequest(user.getID(), serial, cn, expireDate, this.loginInfo.SN, this.accInfo.getPhoneIP(), this.loginInfo.PhoneIMEI, this.loginInfo.TimeMargin, user.getKey()));
  }

  /**
   * Shows DLG[0] as a single-button confirmation. Example: Proceed?:Yes,Go;No gives the message
   * Proceed?, positiveText Yes, positiveAltText Go and negativeText No. Text without a colon
   * becomes the whole message with no labels. The one button uses positiveText, then the
   * alternate, then a fixed default.
   */
  void setCurrentUserOf(AccountsObject accounts)
  {
    this.positiveText = null;
    this.negativeText = null;
    this.positiveAltText = null;
    this.negativeAltText = null;

    // Dialog text format: "message:positive[,alt];negative[,alt]"
    String[] parts = accounts.getDLG()[0].split(":");
    String message = parts[0];
    if (parts.length > 1) {
      String[] buttons = parts[1].split(";");

      String[] positive = buttons[0].split(",");
      this.positiveText = positive[0];
      if (positive.length > 1) this.positiveAltText = positive[1];
      if (buttons.length > 1) {
        String[] negative = buttons[1].split(",");
        this.negativeText = negative[0];
        if (negative.length > 1) this.negativeAltText = negative[1];
      }
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity).setTitle("確認訊息").setMessage(message);

    if (this.positiveText == null) {
      this.positiveText = (!TextUtils.isEmpty(this.positiveAltText) ? this.positiveAltText : "確定");
    }
    builder.setPositiveButton(this.positiveText, new DismissUpdateListener(this));

    builder.show();
  }

  /**
   * Starts the TWCA flow for user 0 with certData and without setFlag. renewCertificate makes the
   * same call with setFlag(true).
   */
  final void startCertificateUpdate()
  {
    UserInfo user = UserGroup.getInstance().getUserInfo(0);

    CaFactory.createCa(CAType.TWCA).init(this.helper.getCertificateHelper(), user, this.certData).canProceed();
  }

  /**
   * Two-button prompt whose confirm and cancel buttons go to CertRetryListener and
   * UpdateCancelListener, both holding this processor.
   */
  void showCertDialog(String text)
  {
    new AlertDialog.Builder(this.activity).setTitle(this.accInfo.getMessage("MSG_NOTIFICATION")).setMessage(text).setPositiveButton(this.accInfo.getMessage("TWCA_UPDATE_OK"), new CertRetryListener(this)).setNegativeButton(this.accInfo.getMessage("TWCA_UPDATE_CANCEL"), new UpdateCancelListener(this)).show();
  }

  private void renewCertificate()
  {
    UserInfo user = UserGroup.getInstance().getUserInfo(0);

    CaFactory.createCa(CAType.TWCA).init(this.helper.getCertificateHelper(), user, this.certData).setFlag(true).canProceed();
  }

  /**
   * Sets ACCInfo's Ftime from a per-user file named UPPERPROD_ID_FTIME, with a shared
   * UPPERPROD__FTIME as fallback. For example, prodId abc and ID A1 give ABC_A1_FTIME and
   * ABC__FTIME.
   */
  private void syncCertTime(UserInfo user)
  {
    ACCInfo acc = ACCInfo.getInstance();
    String prefix = this.prodId.toUpperCase();
    String commonKey = prefix + "__FTIME";
    String userKey = prefix + "_" + user.getID() + "_FTIME";

    // With SNP and an empty ID, the per-user key equals the shared key SNP__FTIME. Any stored time
    // is therefore moved to a key built from the params account, and the user takes that account
    // as its ID.
    if ((prefix.equals("SNP")) && (user.getID().equals("")))
    {
      if (FileStore.checkFileExists(this.activity, userKey, true)) {
        byte[] stored = FileStore.loadFileWithMode(this.activity, userKey, true);
        FileStore.deleteFileWithMode(this.activity, userKey, true);
        user.setID(this.params.account);
        userKey = prefix + "_" + user.getID() + "_FTIME";
        FileStore.saveFile(this.activity, userKey, stored);
      } else {
        user.setID(this.params.account);
      }
    }
    // A per-user time takes priority. Otherwise the shared time is copied to the per-user key, and
    // the shared copy is deleted only if that save succeeded. With neither, the current time
    // adjusted by TimeMargin is stored. Every path sets Ftime.
    byte[] commonTime = FileStore.loadFileWithMode(this.activity, commonKey, true);
    byte[] userTime = FileStore.loadFileWithMode(this.activity, userKey, true);

    if (userTime == null) {
      if (commonTime == null) { byte[] now = FileStore.encodeUtf8(SecurityUtil.getCurrentTime(this.loginInfo.TimeMargin));
        FileStore.saveFile(this.activity, userKey, now);
        acc.setFtime(FileStore.decodeUtf8(now));
      }
      else if (commonTime != null) {
        if (FileStore.saveFile(this.activity, userKey, commonTime)) {
          FileStore.deleteFileWithMode(this.activity, commonKey, true);
        }
        acc.setFtime(FileStore.decodeUtf8(commonTime));
      }
    }
    else if (userTime != null)
      acc.setFtime(FileStore.decodeUtf8(userTime));
  }

  /**
   * Chooses the ID for the stored CA type lookup: personal ID in modes 8, 5, 9 and 6, account
   * otherwise (mode 13 falls here). A CA type already in ACCInfo takes priority over the stored
   * one.
   */
  private void refreshCertKey(UserInfo user)
  {
    String userId;
    String caType;
    if ((this.accInfo.getLoginMode() == 8) || (this.accInfo.getLoginMode() == 5) || (this.accInfo.getLoginMode() == 9) || (this.accInfo.getLoginMode() == 6))
      userId = user.getPersonalID();
    else
      userId = this.params.account;
    if (!TextUtils.isEmpty(ACCInfo.getInstance().getCaType()))
      caType = ACCInfo.getInstance().getCaType();
    else
      caType = CertManager.getStoredCaType(this.activity, this.prodId, userId);
    // user changes only for a non-empty type, but currentUser and, for CBS, every enabled user get
    // the value even when it is empty.
    if (!TextUtils.isEmpty(caType)) {
      user.setCAType(caType);
    }
    if (this.currentUser != null) {
      this.currentUser.setCAType(caType);
    }
    if ("CBS".equals(this.prodId)) {
      for (UserInfo info : UserGroup.getInstance().getEnabledUserInfos()) {
        info.setCAType(caType);
      }
    }
  }

  /**
   * Replaces the user's FTIME file with the current time adjusted by TimeMargin and sets Ftime
   * from it. The key uses prodId as given, while syncCertTime upper-cases it, so the two keys
   * match only for an upper-case prodId.
   */
  private void initCertTime(UserInfo user)
  {
    ACCInfo acc = ACCInfo.getInstance();

    FileStore.deleteFileWithMode(this.activity, this.prodId + "_" + user.getID() + "_FTIME", true);
    byte[] bytes = FileStore.encodeUtf8(SecurityUtil.getCurrentTime(this.loginInfo.TimeMargin));
    FileStore.saveFile(this.activity, this.prodId + "_" + user.getID() + "_FTIME", bytes);
    acc.setFtime(FileStore.decodeUtf8(bytes));
  }

  /**
   * Handles the TWCACHK reply by caStatus: 100 offers an application, 101 and 102 compare the
   * server serial with the stored one, 104 checks for stored certificate bytes, and any other
   * non-empty status with text is shown as-is.
   */
  private void showCertDialog(TpResponse response)
  {
    String caStatus = response.caStatus;
    String caSerial = response.caSerial;
    String caMessage = response.caMessage;
    String caStatusMessage = response.caStatusMessage;

    String uniqueId = this.accInfo.getTpUniqueId();
    UserInfo user = UserGroup.getInstance().getUserInfo(0);

    String storedSerial = CertHelper.getCertSerial(this.activity, this.prodId, uniqueId);
    boolean hasCert = CertHelper.hasCert(this.activity, this.prodId, uniqueId);

    // The default text depends on whether a certificate exists and whether it has an expiry
    // warning. A non-empty server message replaces it, and code 2 then carries the status under
    // CACODE.
    if (caStatus.equals("100")) {
      if (hasCert)
      {
        if (!CertManager.getCertExpiryWarning(this.activity, this.prodId, user.getID(), this.loginInfo.TimeMargin).equals(""))
          this.certMessage = this.accInfo.getMessage("CERT_CAN_APPLY_MSG1");
        else {
          this.certMessage = this.accInfo.getMessage("CERT_CAN_APPLY_MSG2");
        }
      }
      else this.certMessage = this.accInfo.getMessage("CERT_CAN_APPLY_MSG3");

      if (!TextUtils.isEmpty(caMessage)) {
        this.certMessage = caMessage;
      }
      Message message = Message.obtain();
      message.what = 2;
      Bundle bundle = new Bundle();
      bundle.putString("CACODE", caStatus);
      message.setData(bundle);
      this.uiHandler.sendMessage(message);
    }
    else if (caStatus.equals("101")) {
      // A matching or empty server serial means the stored certificate is current, so nothing is
      // shown. Only a differing serial, or no stored certificate, reports a message.
      if (hasCert) {
        if (caSerial.equals(storedSerial)) {
          return;
        }
        if (caSerial.equals("")) {
          return;
        }

        sendErrorMessage(this.accInfo.getMessage("CERT_APPLIED_MSG1"));
      } else {
        sendErrorMessage(this.accInfo.getMessage("CERT_APPLIED_MSG2"));
      }

    } else if (caStatus.equals("102")) {
      // For a matching or empty serial, the expiry warning text is itself used as a message key.
      // certMessage is set from that key before code 4 is posted, and nothing is posted when there
      // is no warning.
      if (hasCert) {
        if ((caSerial.equals(storedSerial)) || (caSerial.equals("")))
        {
          String expireMessage = CertManager.getCertExpiryWarning(this.activity, this.prodId, user.getID(), this.loginInfo.TimeMargin);
          if (!expireMessage.equals(""))
          {
            this.certMessage = this.accInfo.getMessage(expireMessage);
            this.uiHandler.sendEmptyMessage(4);
          }
        }
        else sendErrorMessage(this.accInfo.getMessage("CERT_RENEW_MSG2"));
      }
      else sendErrorMessage(this.accInfo.getMessage("CERT_RENEW_MSG2"));

    } else if (caStatus.equals("104")) {
      // Stored certificate bytes that decode to non-empty text post code 3. Otherwise an import
      // message is shown.
      String certText = FileStore.decodeUtf8(CertManager.getCertBytes(this.activity, this.prodId, user.getID()));
      if ((certText == null) || (certText.equals("")))
        sendErrorMessage(this.accInfo.getMessage("CERT_IMPORT_MSG"));
      else
        this.uiHandler.sendEmptyMessage(3);
    }
    else if ((!TextUtils.isEmpty(caStatus)) && (!TextUtils.isEmpty(caStatusMessage)))
      sendErrorMessage(caStatus + " " + caStatusMessage);
  }

  /**
   * Sets the order-setup flag as soon as any APP_SET_Code entry is OrderSetup. It never clears the
   * flag, so an earlier true value persists.
   */
  private void enableOrderSetup()
  {
    String[] codes = (String[])this.helper.lookupValue("APP_SET_Code");
    if (codes != null) {
      for (int i = 0; i < codes.length; i++) {
        if (codes[i].equals("OrderSetup")) {
          ACCInfo.getInstance().setOrderSetupFlag(true);
          return;
        }
      }
    }
  }

  /**
   * Sets the overseas-accounts flag when any user has EC details and stops at the first one. The
   * flag is never reset here.
   */
  private void markAnnouncements(UserGroup group) {
    for (UserInfo user : group.getGroup()){
      if ((user.getECDetails() != null) && (user.getECDetails().size() > 0)) {
        ACCInfo.getInstance().setHasOverseasAccounts(true);
        break;
      }
    }
  }

  /**
   * Posts code 10 with the button labels and message in a Bundle under OK, CANCEL and MESSAGE.
   */
  private void sendConfirmMessage(String okText, String cancelText, String messageText)
  {
    Message message = Message.obtain();
    message.what = 10;
    Bundle bundle = new Bundle();
    bundle.putString("OK", okText);
    bundle.putString("CANCEL", cancelText);
    bundle.putString("MESSAGE", messageText);
    message.setData(bundle);
    this.uiHandler.sendMessage(message);
  }

  /**
   * SKIS always posts code 7, falling back to the CA_SKIS_ERROR text when the user has no message.
   * The exception is a matched certificate with a usable CA code, where status 1 posts the user
   * text, 2 posts the renew text and any other status posts nothing. Other products post the
   * message as code 9 only when it is non-empty.
   */
  private void handleAccountMessages(UserInfo user)
  {
    if (this.prodId.toUpperCase().equals("SKIS")) {
      String caCode = UserGroup.getInstance().getCurrentUser().getCACode();
      String text = user.getMSG();
      if (TextUtils.isEmpty(text)) {
        text = this.accInfo.getMessage("CA_SKIS_ERROR");
      }
      if ((!caCode.equals("")) && (!caCode.equals("-1"))) {
        if (!isSkisCertMatched()) {
          Message message = Message.obtain();
          message.what = 7;
          message.obj = text;
          this.uiHandler.sendMessage(message);
        } else {
          int errorType = CertificateHelper.getCertStatusCode(this.activity, this.prodId, user.getID());
          Message message = Message.obtain();
          message.what = 7;
          if (errorType == 1) {
            message.obj = text;
            this.uiHandler.sendMessage(message);
          } else if (errorType == 2) {
            message.obj = this.accInfo.getMessage("CA_SKIS_RENEW");
            this.uiHandler.sendMessage(message);
          }
        }
      } else {
        Message message = Message.obtain();
        message.what = 7;
        message.obj = text;
        this.uiHandler.sendMessage(message);
      }
    }
    else if (!user.getMSG().equals("")) {
      sendErrorMessage(user.getMSG());
    }

    // Fail messages are "name,message" pairs separated by ';'
    String[] failMessages = user.getFailMsg().split(";");
    // Each entry posts [name]message as code 9 unless it has no message. Example: A,m1;B, posts
    // [A]m1 once, because splitting B, drops the trailing empty field.
    if (failMessages.length > 0)
      for (int i = 0; i < failMessages.length; i++) {
        String[] fields = failMessages[i].split(",");
        if ((fields.length <= 1) || (fields[1].equals("")))
          continue;
        sendErrorMessage("[" + fields[0] + "]" + fields[1]);
      }
  }

  /**
   * Picks at most one post-login certificate prompt for the group's current user, choosing between
   * SLS status handling, the need-check CA flag, an active-message flag, and the CA-check path
   * with its stored-certificate tests.
   */
  public void checkPostLoginStatus()
  {
    UserInfo user = UserGroup.getInstance().getCurrentUser();
    if (this.prodId.toUpperCase().equals("SLS")) {
      String caStatus = user.getCertStatus();
      String owner = CertManager.getCertOwner(this.activity, this.prodId, this.accInfo.getTpUniqueId());
      boolean hasCert = CertManager.hasCertificate(this.activity, this.prodId, this.accInfo.getTpUniqueId());
      String ownerSerial = SecurityUtil.normalizeSerial(owner, '0').toUpperCase();
      String userSerial = SecurityUtil.normalizeSerial(user.getCACode(), '0').toUpperCase();

      // SLS uses the user's certificate status. Serials are normalised with the same helper and
      // upper-cased on both sides, so formatting differences do not cause a mismatch.
      if (caStatus.equals("100")) {
        if (hasCert) {
          if (!CertManager.getCertExpiryWarning(this.activity, this.prodId, user.getID(), this.loginInfo.TimeMargin).equals(""))
            sendConfirmMessage(this.accInfo.getMessage("TWCA_ORDER_OK"), this.accInfo.getMessage("TWCA_ORDER_CANCEL"), this.accInfo.getMessage("CERT_CAN_APPLY_MSG1"));
          else
            sendConfirmMessage(this.accInfo.getMessage("TWCA_ORDER_OK"), this.accInfo.getMessage("TWCA_ORDER_CANCEL"), this.accInfo.getMessage("CERT_CAN_APPLY_MSG2"));
        }
        else {
          sendConfirmMessage(this.accInfo.getMessage("TWCA_ORDER_OK"), this.accInfo.getMessage("TWCA_ORDER_CANCEL"), this.accInfo.getMessage("CERT_CAN_APPLY_MSG3"));
        }
      } else if (caStatus.equals("101")) {
        if (hasCert) {
          if (!userSerial.equals(ownerSerial))
            sendErrorMessage(this.accInfo.getMessage("CERT_APPLIED_MSG1"));
          else if (!CertManager.getCertExpiryWarning(this.activity, this.prodId, user.getID(), this.loginInfo.TimeMargin).equals(""))
          {
            sendErrorMessage(this.accInfo.getMessage("CERT_APPLIED_MSG1"));
          }
        } else sendErrorMessage(this.accInfo.getMessage("CERT_APPLIED_MSG2"));

      } else if (caStatus.equals("102")) {
        if (hasCert) {
          if (!userSerial.equals(ownerSerial)) {
            sendErrorMessage(this.accInfo.getMessage("CERT_RENEW_MSG2"));
          }
          else {
            String expireMessage = CertManager.getCertExpiryWarning(this.activity, this.prodId, user.getID(), this.loginInfo.TimeMargin);
            if (!expireMessage.equals(""))
            {
              sendConfirmMessage(this.accInfo.getMessage("TWCA_UPDATE_OK"), this.accInfo.getMessage("TWCA_UPDATE_CANCEL"), expireMessage);

              // renewCertificate starts immediately after the confirm message is posted; it does
              // not wait for the user's answer.
              renewCertificate();
            }
          }
        } else sendErrorMessage(this.accInfo.getMessage("CERT_RENEW_MSG2"));
      }

    } else if ((true == this.accInfo.isNeedChackCa()) && (true == this.accInfo.isCaEnabled()) && (!this.prodId.toUpperCase().equals("TAC")))
    {
      // Needs a certificate when the current SC detail, else the current FC detail, requires CA;
      // with neither, any detail in the group counts. Only a positive result posts code 1.
      boolean needCert;
      if ((user.getSCDetails() != null) && (user.getSCDetails().size() > 0))
        needCert = user.getSCCurrentUDI().isNeedCA();
      else if ((user.getFCDetails() != null) && (user.getFCDetails().size() > 0))
        needCert = user.getFCCurrentUDI().isNeedCA();
      else
        needCert = UserGroup.getInstance().getAllDetailInfos().size() != 0;

      if (needCert) {
        this.uiHandler.sendEmptyMessage(1);
      }
    } else if (true == this.accInfo.isCaActiveMsg()) {
      // The active-message flag is checked only when the need-check CA branch did not apply, and
      // it posts code 12 on its own.
      this.uiHandler.sendEmptyMessage(12);
    } else if (true == this.accInfo.isCaCheckEnabled()) {
      // A user who can get a CA is prompted with code 11 when the sign flag is set and code 13
      // otherwise.
      if (true == this.accInfo.isCanGetCa()) {
        // cancelMessage is read only in multi-account mode, so single-account mode never skips the
        // prompt because of a stored cancel marker.
        int size = UserGroup.getInstance().getAllDetailInfos().size();
        byte[] cancelMessage = null;
        if (this.accInfo.isMultiAccountManage())
          cancelMessage = CertManager.getStoredBytes(this.activity, this.prodId + "_" + this.accInfo.getTpUniqueId() + "_CANCELMSG");
        // In multi-account mode, an ID containing APS always gets the prompt, an ID containing AP
        // but not APS gets none, and other IDs are prompted unless a cancel marker exists or the
        // group has no details.
        if ((ACCInfo.getInstance().isMultiAccountManage()) && (user.getID().contains("APS"))) {
          if (true == this.accInfo.isSignFlag())
            this.uiHandler.sendEmptyMessage(11);
          else
            this.uiHandler.sendEmptyMessage(13);
        }
        else if ((!this.accInfo.isMultiAccountManage()) || (!user.getID().contains("AP")))
          if ((cancelMessage == null) && ((size != 0) || (true != this.accInfo.isMultiAccountManage())))
          {
            if (true == this.accInfo.isSignFlag()) {
              this.uiHandler.sendEmptyMessage(11);
            }
            else
              this.uiHandler.sendEmptyMessage(13);
          }
      }
      else {
        // Copies old certificate data for the main user and each saved sub-account into the
        // database, showing an error text for each copy that fails, and then drops the main user's
        // cached data.
        if (this.accInfo.isMoveOldCatableToNewCatable()) {
          if (!(CertificateHelper.getCertCn(this.activity, this.prodId, user.getID()).equals("")) && (!CertificateHelper.importCertFromDb(this.activity, this.prodId, user.getID())))
          {
            this.helper.showMessage("Save Sub old data to DB Error");
          }
          UserInfo[] subUsers = SecurityUtil.loadUserInfos(this.activity, this.prodId + user.getID() + "MAM");
          if (subUsers != null) {
            for (int i = 0; i < subUsers.length; i++) {
              String subId = subUsers[i].getID();
              if (subId.equals("")) {
                continue;
              }

              if ((!CertificateHelper.getCertCn(this.activity, this.prodId, subId).equals("")) && (!CertificateHelper.importCertFromDb(this.activity, this.prodId, subId))) {
                this.helper.showMessage("Save Sub old data to DB Error");
              }
            }
          }

          CertificateHelper.removeCertCache(this.activity, this.prodId, user.getID());
        }
        // With a stored certificate, the branches are tried in order: HOS with an expiry warning
        // and CA enabled renews, WLS dispatches mode 0, an expiry warning with FSCA or empty type
        // (or for YTS) asks for confirmation, and TWCA type renews. Otherwise a CA code is
        // compared with the certificate owner.
        if (CertManager.hasCertificate(this.activity, this.prodId, user.getID())) {
          String expireMessage = CertManager.getCertExpiryWarning(this.activity, this.prodId, user.getID(), this.loginInfo.TimeMargin);
          String caType = CertManager.getStoredCaType(this.activity, this.prodId, user.getID());
          if ((!this.accInfo.isCaEnabled()) && (!expireMessage.equals(""))) {
            sendErrorMessage(expireMessage);
          }
          if ((this.accInfo.isCaEnabled()) && (!expireMessage.equals("")) && (this.prodId.equals("HOS")))
            CaFactory.createCa(CAType.TWCA).init(this.helper.getCertificateHelper(), user, this.certData).setFlag(true).canProceed();
          else if ((this.prodId.toUpperCase().equals("WLS")) && (true == this.accInfo.isCaEnabled())) {
            ((CertificateFlow)CaFactory.createCa(CAType.TWCA).init(this.helper.getCertificateHelper(), user, this.certData).setFlag(true)).dispatchMode(0);
          }
          else if ((true == this.accInfo.isCaEnabled()) && (!expireMessage.equals("")) && ((caType.equals("FSCA")) || (caType.equals(""))))
          {
            // An expiry warning equal to the out-of-date text offers a new application instead of
            // an update.
            if (expireMessage.equals(this.accInfo.getMessage("CA_OUT_OF_EXPDATE"))) {
              sendConfirmMessage(this.accInfo.getMessage("TWCA_ORDER_OK"), this.accInfo.getMessage("TWCA_ORDER_CANCEL"), this.accInfo.getMessage("CERT_CAN_APPLY_MSG1"));
            }
            else {
              sendConfirmMessage(this.accInfo.getMessage("TWCA_UPDATE_OK"), this.accInfo.getMessage("TWCA_UPDATE_CANCEL"), expireMessage);
            }
          }
          else if ((true == this.accInfo.isCaEnabled()) && (!expireMessage.equals("")) && (this.prodId.toUpperCase().equals("YTS")))
          {
            if (expireMessage.equals(this.accInfo.getMessage("CA_OUT_OF_EXPDATE"))) {
              sendConfirmMessage(this.accInfo.getMessage("TWCA_ORDER_OK"), this.accInfo.getMessage("TWCA_ORDER_CANCEL"), this.accInfo.getMessage("CERT_CAN_APPLY_MSG1"));
            }
            else {
              sendConfirmMessage(this.accInfo.getMessage("TWCA_ORDER_OK"), this.accInfo.getMessage("TWCA_ORDER_CANCEL"), expireMessage);
            }
          }
          else if ((this.accInfo.isCaEnabled()) && (caType.equals("TWCA")) && (!this.prodId.equals("HOS")) && (!this.prodId.toUpperCase().equals("YTS"))) {
            CaFactory.createCa(CAType.TWCA).init(this.helper.getCertificateHelper(), user, this.certData).setFlag(true).canProceed();
          }
          else if (!user.getCACode().equals(""))
          {
            String ownerSerial = SecurityUtil.normalizeSerial(CertManager.getCertOwner(this.activity, this.prodId, this.accInfo.getTpUniqueId()), '0').toUpperCase();
            String userSerial = SecurityUtil.normalizeSerial(user.getCACode(), '0').toUpperCase();

            if ((!this.prodId.toUpperCase().equals("SKIS")) && (!userSerial.toUpperCase().equals(ownerSerial))) {
              sendErrorMessage(this.accInfo.getMessage("CA_STOP2"));
            }
          }
        } else { if ((!this.prodId.toUpperCase().equals("HOS")) && (!this.accInfo.isCaEnabled()) && (!this.prodId.toUpperCase().equals("CAP")) && (!this.accInfo.isNeedChackCa()))
          {
            // Without a certificate and with CA features off (and not HOS or CAP), code 6 is
            // posted when details exist, except for SKIS. The return skips the rest.
            int size = UserGroup.getInstance().getAllDetailInfos().size();
            if (!this.prodId.toUpperCase().equals("SKIS")) {
              if (size > 0) {
                this.uiHandler.sendEmptyMessage(6);
              }
            }
            return;
          }

          // Skips the prompt when a cancel marker is stored, when multi-account mode has no
          // details, or when ESUN's first account is not all digits.
          int size = UserGroup.getInstance().getAllDetailInfos().size();
          byte[] cancelMessage = null;

          if (this.accInfo.isMultiAccountManage()) {
            cancelMessage = CertManager.getStoredBytes(this.activity, this.prodId + "_" + this.accInfo.getTpUniqueId() + "_CANCELMSG");
          }
          if ((cancelMessage != null) || ((size == 0) && (true == this.accInfo.isMultiAccountManage())) || ((this.prodId.equals("ESUN")) && (!UserGroup.getInstance().getCurrentUser().getAllDetails().get(0).getAc().matches("[0-9]*")))) {
            return;
          }
          // A non-zero CA mode with details starts the TWCA flow for the main user right away.
          if ((this.accInfo.getCaMode() != 0) && (size > 0)) {
            UserInfo mainUser = UserGroup.getInstance().getCurrentUser();

            CaFactory.createCa(CAType.TWCA).init(this.helper.getCertificateHelper(), mainUser, this.certData).setFlag(true).canProceed();
          }
          else if ((size > 0) && (!this.accInfo.isMultiAccountManage()) || (this.accInfo.isMultiAccountManage()) && (UserGroup.getInstance().getGroup().size() == 1)) {
            this.uiHandler.sendEmptyMessage(5);
          }
        }
      }
    }
  }

  /**
   * Builds a horizontal label and password field. PasswordConfirmListener receives the field and
   * reads it when confirm is pressed; cancel has no listener.
   */
  final void showPasswordDialog()
  {
    LinearLayout layout = new LinearLayout(this.helper.getActivity());
    layout.setOrientation(LinearLayout.HORIZONTAL);

    TextView titleView = new TextView(this.helper.getActivity());

    int textColor = Color.WHITE;
    titleView.setTextColor(textColor);
    titleView.setText(this.accInfo.getMessage("CA_DIALOG_PW_TITLE"));
    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    titleParams.leftMargin = 8;
    titleParams.rightMargin = 8;
    layout.addView(titleView, titleParams);

    final EditText passwordText = new EditText(this.helper.getActivity());
    passwordText.setSingleLine();
    passwordText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    if (this.accInfo.isHidePassword()) {
      passwordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    if ((this.prodId.toUpperCase().equals("SKIS")) && (this.accInfo.isSecureKeyboard())) {
      passwordText.setKeyListener(SecurityUtil.createKeyListener());
    }
    // Field width follows the screen width; wider screens use MATCH_PARENT
    int width = -1;
    // Example: 720 px keeps -1 (MATCH_PARENT), 480 gives 240, 320 gives 160 and anything narrower
    // gives 120. The height -2 is WRAP_CONTENT.
    if (this.helper.getActivity().getResources().getDisplayMetrics().widthPixels <= 480) {
      if (this.helper.getActivity().getResources().getDisplayMetrics().widthPixels <= 320)
      {
        if (this.helper.getActivity().getResources().getDisplayMetrics().widthPixels < 320) {
          width = 120;
        }
        else
          width = 160;
      }
      else
        width = 240;
    }
    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(width, -2);
    textParams.leftMargin = 8;
    textParams.rightMargin = 8;
    layout.addView(passwordText, textParams);

    new AlertDialog.Builder(this.helper.getActivity()).setTitle(this.accInfo.getMessage("CA_ORDER_PW_TITLE")).setView(layout).setPositiveButton(this.accInfo.getMessage("OK"), new PasswordConfirmListener(this, passwordText)).setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
  }

  /**
   * Numeric birthday input in a vertical layout, with the label size taken in pixels from
   * TEXT_SIZE. BirthdayConfirmListener receives the field and reads it when confirm is pressed.
   */
  final void showBirthdayDialog()
  {
    LinearLayout layout = new LinearLayout(this.helper.getActivity());
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setGravity(Gravity.CENTER);
    TextView titleView = new TextView(this.helper.getActivity());
    int textColor = Color.WHITE;
    titleView.setTextColor(textColor);
    titleView.setText(this.accInfo.getMessage("CA_ORDER_PW_TITLE"));
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.helper.indexOfValue("TEXT_SIZE"));

    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    titleParams.leftMargin = 8;
    titleParams.rightMargin = 8;
    layout.addView(titleView, titleParams);

    final EditText birthdayText = new EditText(this.helper.getActivity());
    birthdayText.setSingleLine();
    birthdayText.setInputType(InputType.TYPE_CLASS_NUMBER);
    birthdayText.setHint(this.accInfo.getMessage("CA_BIRTHDAY_INPUT"));

    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    textParams.leftMargin = 8;
    textParams.rightMargin = 8;
    layout.addView(birthdayText, textParams);

    new AlertDialog.Builder(this.helper.getActivity()).setTitle(this.accInfo.getMessage("CA_DIALOG_PW_TITLE")).setView(layout).setPositiveButton(this.accInfo.getMessage("OK"), new BirthdayConfirmListener(this, birthdayText)).setNegativeButton(this.accInfo.getMessage("CANCEL"), null).show();
  }

  /**
   * True only when the current user has a certificate, user 0 has a non-empty CA code, and that
   * code matches the certificate serial after both are normalised and upper-cased. The certificate
   * is looked up for the current user, while the CA code comes from user 0.
   */
  private boolean isSkisCertMatched()
  {
    boolean result = false;

    UserGroup group = UserGroup.getInstance();
    if (CertHelper.hasCert(this.helper.getActivity(), this.prodId, group.getCurrentUser().getID())) {
      UserInfo user = group.getUserInfo(0);
      if (!user.getCACode().equals(""))
      {
        String storedSerial = SecurityUtil.normalizeSerial(CertHelper.getCertSerial(this.helper.getActivity(), this.prodId, group.getCurrentUser().getID()), '0').toUpperCase();

        if (SecurityUtil.normalizeSerial(user.getCACode(), '0').toUpperCase().equals(storedSerial)) {
          result = true;
        }
      }
    }
    return result;
  }
}
