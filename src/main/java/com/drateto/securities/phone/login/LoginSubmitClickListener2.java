/*
 * Builds and sends the password change request when the change-password dialog's confirm button is
 * pressed. It reads the old, new and confirmation fields from the owning ChangePwDialog, writes
 * the derived values back onto that owner, and asks owner.validateNewPassword to approve the
 * confirmation text. On the first-login or mode 100103 path it resolves trt, pTypeCN, oasisStr and
 * pTypeLoginTryLogin from the user group, saved files, the session and brand rules, then builds a
 * W7002 or W7004 request. Mode 100104 builds a W7104 request from a session array instead. Each
 * request goes to owner.helper.sendRequest together with the owner.
 */
package com.drateto.securities.phone.login;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.object.TradeRequestBuilder2;
import com.drateto.securities.object.UserDetailInfo;
import com.drateto.securities.object.UserInfo;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

import java.util.List;

class LoginSubmitClickListener2 implements DialogInterface.OnClickListener {
    private final ChangePwDialog owner;

    LoginSubmitClickListener2(ChangePwDialog owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        // submitting is set here and never cleared in this method, so any later press is ignored
        // until other code resets it. It stays true even when validation fails or nothing is sent.
        if (!this.owner.submitting) {
            this.owner.submitting = true;
            // For the SUN broker on a first login, accountId comes from the saved SUN_first_pwd
            // file. If that file is absent, owner.userInfo is registered with 0 and the current
            // user's MP is used. The email and phone field texts are also kept for the request.
            if (this.owner.accInfo.getBrokerCode().equals("SUN")
                    && this.owner.firstLogin) {
                byte[] read = FileStore.loadFileWithMode(this.owner.context,
                        this.owner.accInfo.getBrokerCode() + "_first_pwd", true);
                if (read != null) {
                    this.owner.accountId = FileStore
                            .decodeUtf8Trimmed(read);
                } else {
                    this.owner.userGroup
                            .registerUserInfo(this.owner.userInfo, 0);
                    this.owner.accountId = this.owner.userGroup
                            .getCurrentUserInfo().getMP();
                }

                this.owner.firstLoginOldText = this.owner.emailEdit.getText()
                        .toString();
                this.owner.firstLoginNewText = this.owner.phoneEdit.getText()
                        .toString();
            } else {
                // In every other case, the old-password field's trimmed text is used as accountId.
                this.owner.accountId = this.owner.oldPwEdit.getText()
                        .toString().trim();
            }

            this.owner.newPassword = this.owner.newPwEdit.getText()
                    .toString().trim();
            // The confirmation text is what validateNewPassword checks.
            String account = this.owner.confirmPwEdit.getText().toString()
                    .trim();
            // encOldPw, encNewPw and encConfirmPw receive the same trimmed strings, unchanged.
            this.owner.encOldPw = this.owner.accountId;
            this.owner.encNewPw = this.owner.newPassword;
            this.owner.encConfirmPw = account;
            // type stays empty when there is no spinner. Mode 100103 with login7004 equal to 3
            // later splits it on '-'.
            String type = "";
            if (this.owner.changePwSpinner != null) {
                type = this.owner.changePwSpinner.getSelectedItem().toString();
            }

            // Nothing is sent if validateNewPassword fails, or if neither the first branch nor mode
            // 100104 applies.
            if (this.owner.validateNewPassword(account)) {
                String oasisStr;
                String pTypeLoginTryLogin;
                String trt;
                // On this path, trt, pTypeCN, oasisStr and pTypeLoginTryLogin are set by a series
                // of rules in order. Each later rule that matches overwrites earlier values, so
                // the order of the blocks below decides what is sent.
                if (this.owner.firstLogin
                        || this.owner.changeMode == 100103) {
                    // trt starts as the user's ID. Without a user, or with an empty ID, it comes
                    // from the session, which must then hold a String for the cast to succeed.
                    if (this.owner.userInfo != null
                            && !TextUtils.isEmpty(this.owner.userInfo.getID())) {
                        trt = this.owner.userInfo.getID();
                    } else {
                        trt = (String) this.owner.helper.getSession();
                    }

                    String pTypeCN = "";
                    // hintFallback keeps trt as it stands before the brand rules below can replace
                    // it.
                    this.owner.hintFallback = trt;
                    // Without a userInfo, the entry matching trt is selected and its key is used.
                    // With a userInfo, that user is registered and its own key is used. A null or
                    // empty key leaves pTypeCN as "".
                    if (this.owner.userInfo == null) {
                        this.owner.userGroup.selectUserInfo(trt);
                        if (this.owner.userGroup.getGroup().size() > 0) {
                            if (this.owner.userGroup.getCurrentUserInfo()
                                    .getKey() != null) {
                                pTypeCN = this.owner.userGroup
                                        .getCurrentUserInfo().getKey();
                            }
                        }
                    } else {
                        this.owner.userGroup.registerUserInfo(
                                this.owner.userInfo, 0);
                        pTypeCN = !TextUtils.isEmpty(this.owner.userInfo
                                .getKey()) ? this.owner.userInfo.getKey()
                                : "";
                    }

                    // On first login, a saved <brand>_first_key file, when present, replaces the
                    // key found above.
                    if (this.owner.firstLogin) {
                        byte[] read = FileStore.loadFileWithMode(
                                this.owner.context, this.owner.brand
                                        + "_first_key", true);
                        if (read != null) {
                            pTypeCN = FileStore
                                    .decodeUtf8Trimmed(read);
                        }
                    }

                    oasisStr = "";
                    pTypeLoginTryLogin = "";
                    // On a first login only PSC sets values in this block, and TTB falls through
                    // to its own branch. Other brands therefore keep oasisStr and
                    // pTypeLoginTryLogin empty here.
                    if (this.owner.firstLogin
                            && !this.owner.brand.equals("TTB")) {
                        // PSC: a user that is not an account login gets its login AC as trt. An
                        // account login supplies its login BID and AC instead. With no user at
                        // all, the typed bid and ac from accInfo are used.
                        if (this.owner.brand.equals("PSC")) {
                            if (this.owner.userInfo != null) {
                                if (!this.owner.userInfo.isAccountLogin()) {
                                    trt = this.owner.userInfo.getLoginAC();
                                } else {
                                    oasisStr = this.owner.userInfo.getLoginBID();
                                    pTypeLoginTryLogin = this.owner.userInfo
                                            .getLoginAC();
                                }
                            } else {
                                oasisStr = this.owner.accInfo.getKeyInBid();
                                pTypeLoginTryLogin = this.owner.accInfo.getKeyInAc();
                            }
                        }
                    } else if (this.owner.brand.equals("TTB")) {
                        if (this.owner.userInfo != null) {
                            List<UserDetailInfo> list = this.owner.userGroup.getAllDetailInfos();
                            boolean find = false;

                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getId().equals(this.owner.userInfo.getID())) {
                                    find = true;
                                    trt = list.get(i).getId();
                                    oasisStr = list.get(i).getBid();
                                    pTypeLoginTryLogin = list.get(i).getAc();
                                    break;
                                }
                            }

                            if (!find && 0 < this.owner.userInfo.getSCDetails().size()) {
                                trt = this.owner.userInfo.getSCDetails().get(0).getId();
                                oasisStr = this.owner.userInfo.getSCDetails().get(0).getBid();
                                pTypeLoginTryLogin = this.owner.userInfo.getSCDetails().get(0).getAc();
                            }
                        } else {
                            List<UserDetailInfo> list = this.owner.userGroup.getAllDetailInfos();
                            trt = list.get(0).getId();
                            oasisStr = list.get(0).getBid();
                            pTypeLoginTryLogin = list.get(0).getAc();
                        }
                    } else if (this.owner.brand.equals("PSC")) {
                        if (this.owner.userInfo != null) {
                            if (!this.owner.userInfo.isAccountLogin()) {
                                trt = this.owner.userInfo.getLoginAC();
                            } else {
                                oasisStr = this.owner.userInfo.getLoginBID();
                                pTypeLoginTryLogin = this.owner.userInfo.getLoginAC();
                            }
                        } else {
                            oasisStr = this.owner.accInfo.getKeyInBid();
                            pTypeLoginTryLogin = this.owner.accInfo.getKeyInAc();
                        }
                    } else if (this.owner.userInfo != null
                            && !TextUtils.isEmpty(this.owner.userInfo
                            .getLoginAC())
                            && !TextUtils.isEmpty(this.owner.userInfo
                            .getLoginBID())) {
                        oasisStr = this.owner.userInfo.getLoginBID();
                        pTypeLoginTryLogin = this.owner.userInfo.getLoginAC();
                    }

                    byte[] readId;
                    int tryLogin;
                    // Login types 8 and 9 check a stored LOGIN_ID_BRANCH_CHANGE_TRY count, where a
                    // missing value counts as 0. At 0, mode 100103 takes bid and ac from the first
                    // detail. Other modes split the session string on '#': for example "B1#A2#T"
                    // gives bid B1, ac A2 and hintText T.
                    if (this.owner.accInfo.getLoginType() == 9
                            || this.owner.accInfo.getLoginType() == 8) {
                        readId = SecurityUtil.readValue(this.owner.context,
                                "LOGIN_ID_BRANCH_CHANGE_TRY");
                        tryLogin = 0;
                        if (readId != null) {
                            tryLogin = Integer
                                    .parseInt(FileStore.decodeUtf8Trimmed(readId));
                        }

                        if (tryLogin == 0) {
                            if (this.owner.changeMode == 100103) {
                                List<UserDetailInfo> detailInfos = this.owner.userGroup
                                        .getAllDetailInfos();
                                if (detailInfos != null
                                        && detailInfos.size() > 0) {
                                    oasisStr = detailInfos.get(0).getBid();
                                    pTypeLoginTryLogin = detailInfos.get(0).getAc();
                                }
                            } else {
                                String[] items = ((String) this.owner.helper
                                        .getSession()).split("#");
                                oasisStr = items[0];
                                pTypeLoginTryLogin = items[1];
                                if (items.length > 2) {
                                    this.owner.hintText = items[2];
                                }
                            }
                        }
                    }

                    // When login7004 is 3 in mode 100103, the spinner text is split on '-', so
                    // "B1-A2" gives bid B1 and ac A2. hintText then becomes the type of each
                    // detail with that bid and ac, and the last match wins.
                    if (this.owner.changeMode == 100103
                            && TPParameters.getInstance().getLogin7004() == 3) {
                        String[] items = type.split("-");
                        oasisStr = items[0];
                        pTypeLoginTryLogin = items[1];
                        List<UserDetailInfo> detailInfos = this.owner.userGroup
                                .getAllDetailInfos();

                        for (int i = 0; i < detailInfos.size(); ++i) {
                            if (detailInfos.get(i)
                                    .getBid().equals(oasisStr)
                                    && detailInfos.get(i)
                                    .getAc().equals(
                                            pTypeLoginTryLogin)) {
                                this.owner.hintText = detailInfos
                                        .get(i).getType();
                            }
                        }
                    }

                    // CBS in mode 100103 takes all four values from the accountRows row at the
                    // spinner position: columns 0 to 3 are trt, bid, ac and hintText. tryLogin is
                    // reused to hold that position.
                    if (this.owner.changeMode == 100103
                            && this.owner.brand.equals("CBS")) {
                        tryLogin = this.owner.changePwSpinner.getSelectedItemPosition();
                        trt = this.owner.accountRows[tryLogin][0];
                        oasisStr = this.owner.accountRows[tryLogin][1];
                        pTypeLoginTryLogin = this.owner.accountRows[tryLogin][2];
                        this.owner.hintText = this.owner.accountRows[tryLogin][3];
                    }

                    // In mode 100103, every brand except TCB sends only if isSameText returns true
                    // for the stored MP and the typed old password. Otherwise PWD_ERR_SAME is
                    // shown. For TCB, and for first-login sends outside mode 100103, this check is
                    // skipped.
                    boolean isValid = true;
                    if (this.owner.brand.equals("TCB")
                            && this.owner.changeMode == 100103) {
                        isValid = true;
                    } else {
                        if (this.owner.changeMode == 100103) {
                            isValid = this.owner.isSameText((this.owner.userInfo != null
                                    ? this.owner.userInfo
                                    : this.owner.userGroup.getCurrentUserInfo())
                                    .getMP(), this.owner.accountId);
                        }
                    }

                    if (isValid) {
                        // A null trt falls back to the static lastPassword when that value is
                        // non-empty.
                        if (trt == null
                                && !ChangePwDialog.lastPassword
                                .equals("")) {
                            trt = ChangePwDialog.lastPassword;
                        }

                        String pTypeObject;
                        String pTypeOE;
                        // pTypeObject is the ID of the group's first entry. On first login an
                        // empty or null group uses trt instead, while outside a first login the
                        // group must be non-empty. pTypeOE is the user's MP type, or the current
                        // user's outside a first login, or empty on a first login without a
                        // userInfo.
                        if (this.owner.firstLogin) {
                            List<UserInfo> userInfos = this.owner.userGroup
                                    .getGroup();
                            if (userInfos != null && !userInfos.isEmpty()) {
                                pTypeObject = userInfos.get(0).getID();
                            } else {
                                pTypeObject = trt;
                            }

                            if (this.owner.userInfo != null) {
                                pTypeOE = this.owner.userInfo.getMPType();
                            } else {
                                pTypeOE = "";
                            }
                        } else {
                            pTypeObject = this.owner.userGroup
                                    .getGroup().get(0).getID();
                            if (this.owner.userInfo != null) {
                                pTypeOE = this.owner.userInfo.getMPType();
                            } else {
                                pTypeOE = this.owner.userGroup
                                        .getCurrentUserInfo().getMPType();
                            }
                        }

                        String request;
                        // PSC with a sync checkbox sets syncFlag to "Y" or "N". In all other cases
                        // syncFlag keeps whatever value the owner already holds.
                        if (this.owner.brand.equals("PSC")) {
                            if (this.owner.synPwdCheckBox != null) {
                                this.owner.syncFlag = this.owner.synPwdCheckBox
                                        .isChecked() ? "Y" : "N";
                            }
                        }

                        // Only SUN with USE_SUN_NEW_FIRST_LOGIN on a first login builds a W7002
                        // request. It first stores trt, pTypeCN and pTypeObject as pendingCode,
                        // pendingName and pendingTitle. Every other case builds W7004 with the
                        // same arguments.
                        if (this.owner.brand.equals("SUN")
                                && this.owner.accInfo.USE_SUN_NEW_FIRST_LOGIN) {
                            if (this.owner.firstLogin) {
                                this.owner.pendingCode = trt;
                                this.owner.pendingName = pTypeCN;
                                this.owner.pendingTitle = pTypeObject;
                                request = TradeRequestBuilder2
                                        .buildW7002Request(
                                                trt,
                                                oasisStr,
                                                pTypeLoginTryLogin,
                                                this.owner.hintText,
                                                pTypeCN,
                                                this.owner.accountId,
                                                this.owner.newPassword,
                                                this.owner.loginInfo.SN,
                                                this.owner.loginInfo.PhoneIMEI,
                                                this.owner.loginInfo.TimeMargin,
                                                this.owner.accInfo
                                                        .getBrokerCode(),
                                                this.owner.firstLoginOldText,
                                                this.owner.firstLoginNewText,
                                                pTypeObject,
                                                pTypeOE,
                                                this.owner.syncFlag);
                            } else {
                                request = TradeRequestBuilder2
                                        .buildW7004Request(
                                                trt,
                                                oasisStr,
                                                pTypeLoginTryLogin,
                                                this.owner.hintText,
                                                pTypeCN,
                                                this.owner.accountId,
                                                this.owner.newPassword,
                                                this.owner.loginInfo.SN,
                                                this.owner.loginInfo.PhoneIMEI,
                                                this.owner.loginInfo.TimeMargin,
                                                this.owner.accInfo
                                                        .getBrokerCode(),
                                                this.owner.firstLoginOldText,
                                                this.owner.firstLoginNewText,
                                                pTypeObject,
                                                pTypeOE,
                                                this.owner.syncFlag);
                            }
                        } else {
                            request = TradeRequestBuilder2.buildW7004Request(
                                    trt, oasisStr, pTypeLoginTryLogin,
                                    this.owner.hintText, pTypeCN,
                                    this.owner.accountId,
                                    this.owner.newPassword,
                                    this.owner.loginInfo.SN,
                                    this.owner.loginInfo.PhoneIMEI,
                                    this.owner.loginInfo.TimeMargin,
                                    this.owner.accInfo.getBrokerCode(),
                                    this.owner.firstLoginOldText,
                                    this.owner.firstLoginNewText,
                                    pTypeObject,
                                    pTypeOE,
                                    this.owner.syncFlag);
                        }

                        this.owner.helper.sendRequest(this.owner, request);
                    } else {
                        Object[] parameters = new Object[]{
                                this.owner.accInfo.getText("PWD_ERR_SAME"),
                                this.owner};
                        // The PWD_ERR_SAME text is shown and no request is sent.
                        this.owner.helper
                                .showMessage(this.owner.accInfo
                                        .getText("PWD_ERR_SAME"));
                    }
                } else if (this.owner.changeMode == 100104) {
                    // Mode 100104 expects the session to be a String array of at least three
                    // items. Item 0 is the fallback trt; items 1 and 2 are the bid and ac used
                    // when no selectedDetail is set.
                    String[] eqpInfo = (String[]) this.owner.helper
                            .getSession();
                    // Without a userInfo, hintFallback and trt come from session item 0; otherwise
                    // both take the user's ID.
                    if (this.owner.userInfo == null) {
                        this.owner.hintFallback = eqpInfo[0];
                        trt = eqpInfo[0];
                    } else {
                        this.owner.hintFallback = this.owner.userInfo.getID();
                        trt = this.owner.hintFallback;
                    }

                    if (this.owner.selectedDetail == null) {
                        oasisStr = eqpInfo[1];
                        pTypeLoginTryLogin = eqpInfo[2];
                    } else {
                        oasisStr = this.owner.selectedDetail.getBid();
                        pTypeLoginTryLogin = this.owner.selectedDetail.getAc();
                    }

                    String loginPID;
                    // loginPID is the key of the group's first entry, or "" when the group is
                    // empty or that key is null.
                    if (this.owner.userGroup.getGroup().size() <= 0
                            || this.owner.userGroup.getGroup().get(0)
                            .getKey() == null) {
                        loginPID = "";
                    } else {
                        loginPID = this.owner.userGroup.getGroup()
                                .get(0).getKey();
                    }

                    // Unlike W7004, this request puts the old and new passwords first and adds the
                    // client IP.
                    String request = TradeRequestBuilder2.buildW7104Request(
                            this.owner.accountId, this.owner.newPassword,
                            trt, oasisStr, pTypeLoginTryLogin, loginPID,
                            this.owner.loginInfo.SN,
                            this.owner.accInfo.getClientIp(),
                            this.owner.loginInfo.PhoneIMEI,
                            this.owner.loginInfo.TimeMargin,
                            this.owner.accInfo.getBrokerCode());
                    this.owner.helper.sendRequest(this.owner, request);
                }
            }
        }

    }
}
