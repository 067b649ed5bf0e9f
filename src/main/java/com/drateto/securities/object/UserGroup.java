/*
 * Holds one process-wide set of logged-in users (UserInfo) and, for each account type code, which
 * account detail (UserDetailInfo) is currently selected. Users enter through addUserInfo,
 * insertUserInfo or replaceUserInfo, whose matching rules depend on isAccountLoginMode and on
 * flags read from ACCInfo. Account lists are built from users whose isLogin is true and are
 * optionally reordered by a sequence stored per product. Selection state lives in three shared
 * places (userInfo, the currentUser array and the currentMapAccount sparse array), written by
 * selectAccount, selectDetailInfo and setCurrentDetail and filled lazily by getCurrentDetail.
 * Pending login credentials are kept encoded until applyCredentials copies them into a UserInfo
 * and clears them, and the whole object is carried across processes by the Parcelable methods,
 * which must read fields in the same order they are written.
 */
package com.drateto.securities.object;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.ParcelUtils;
import com.drateto.securities.utility.SecurityUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserGroup implements Parcelable, java.io.Serializable {
    /**
     * Shared by getInstance; setInstance replaces it with an unparceled copy and clearInstance
     * drops it, so the next getInstance builds an empty group.
     */
    private static UserGroup instance = null;
    private static final long serialVersionUID = -1843286620151479120L;
    /**
     * Stored only in the encoded form that setMKEY produces; the empty default makes getMKEY
     * return "" without decoding.
     */
    private String MKEY = "";

    /**
     * Order matters: element 0 is the fallback user for getCurrentUserInfo, findUserInfo,
     * findUserInfoOf, loadCurrentDetail and isFirstUser.
     */
    private List<UserInfo> group = new Vector<UserInfo>(1);

    // 委託單查詢使用的 <bid account,name>
    private java.util.Hashtable<String, String> querySelectData =
            new java.util.Hashtable<String, String>();

    /**
     * The selected user; getCurrentUserInfo fills it lazily with group element 0, and
     * loadCurrentDetail resets it when its ID is no longer in the group.
     */
    private UserInfo userInfo;

    /**
     * Plain holder; this class only stores, returns and parcels it.
     */
    private AccountsObject ACO;
    /**
     * ID typed by the user for the pending login; while non-empty it drives ID matching in
     * matchUserInfo and matchUserInfoForTrade, and applyCredentials clears it.
     */
    private String userID;

    /**
     * Encoded by setUserPW and decoded by getUserPW; cleared by applyCredentials.
     */
    private String userPW;

    /**
     * Encoded the same way as userPW and cleared with it.
     */
    private String userPWDType;

    /**
     * Written by findDetailInfo with the type it last searched for any logged-in user, and by the
     * Parcel constructor.
     */
    private int accountTYPE;

    /**
     * Chooses between the account-based and the ID-based branches of both matchers.
     */
    private boolean isAccountLoginMode;

    /**
     * Indexed by type code, seven slots (0 to 6); each slot names the user that owns the current
     * selection of that type. findDetailInfo guards the index with the array length, while
     * getAccountIndex indexes it directly, so callers there must pass 0 to 6.
     */
    private UserInfo[] currentUser = new UserInfo[7];
    /**
     * Type code to selected detail; filled by setCurrentDetail, and entries are removed by
     * refreshCurrentAccount and by getCurrentDetail when the stored detail has become hidden.
     */
    private android.util.SparseArray<UserDetailInfo> currentMapAccount =
            new android.util.SparseArray<UserDetailInfo>();

    /**
     * Private so instances come only from getInstance or, through the chained call in the Parcel
     * constructor, from unparceling.
     */
    private UserGroup() {
    }

    /**
     * Synchronized so two threads cannot each create a group on first use; setInstance and
     * clearInstance are not synchronized.
     */
    public static synchronized UserGroup getInstance() {
        if (instance == null) {
            instance = new UserGroup();
        }
        return instance;
    }

    /**
     * instanceof is false for null, so passing null or any other Parcelable leaves the current
     * instance unchanged.
     */
    public static void setInstance(Parcelable instance) {
        if (instance instanceof UserGroup)
            UserGroup.instance = (UserGroup) instance;
    }

    public static void clearInstance() {
        UserGroup.instance = null;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Reverses the encoding done in setUserPW with the matching FileStore hex and UTF-8 helpers.
     */
    public String getUserPW() {
        return FileStore
                .decodeUtf8Trimmed(
                        FileStore.decodeHex(userPW));
    }

    /**
     * Only the encoded text is kept in the field, and that encoded text is what writeToParcel
     * writes.
     */
    public void setUserPW(String userPW) {
        this.userPW =
                FileStore.toHexString(
                        FileStore.encodeUtf8(userPW));
    }

    /**
     * Same decoding as getUserPW, applied to the stored password type.
     */
    public String getUserPWDType() {
        return FileStore
                .decodeUtf8Trimmed(
                        FileStore.decodeHex(userPWDType));
    }

    public void setUserPWDType(String userPWDType) {
        this.userPWDType =
                FileStore.toHexString(
                        FileStore.encodeUtf8(userPWDType));
    }

    /**
     * The empty check returns "" directly; a non-empty value is decoded with hexToBytes, the
     * counterpart of the bytesToHex used in setMKEY.
     */
    public String getMKEY() {
        if (!TextUtils.isEmpty(this.MKEY)) {

            return FileStore
                    .decodeUtf8Trimmed(
                            FileStore.hexToBytes(this.MKEY));
        } else
            return "";
    }

    public void setMKEY(String MKEY) {
        this.MKEY =
                FileStore.bytesToHex(
                        FileStore.encodeUtf8(MKEY));
    }

    /**
     * by index has no repeated userInfo element
     * 
     * @param userInfo
     */
    public boolean insertUserInfo(int index, UserInfo userInfo) {
        // A user already present by equals is not inserted and false is returned; index must lie
        // between 0 and size or List.add throws IndexOutOfBoundsException.
        if (group != null && !group.contains(userInfo)) {
            group.add(index, userInfo);
            return true;
        }
        return false;
    }

    /**
     * no repeated userInfo element
     * 
     */
    public boolean addUserInfo(UserInfo userInfo) {
        // Same duplicate rule as insertUserInfo, but appends at the end.
        if (group != null && !group.contains(userInfo)) {
            group.add(userInfo);
            return true;
        }
        return false;
    }

    /**
     * Returns true whenever the group exists, even if the user was not a member.
     */
    public boolean removeUserInfo(UserInfo userInfo) {
        if (group != null) {
            // 刪除userInfo
            group.remove(userInfo);

            // 重新設定Group已選的帳號
            List<UserDetailInfo> currentList = null;
            // Type codes 0, 1, 2, 3, 6 and 7 are rechecked against the removed user's own details,
            // which it still returns after removal; codes 4 and 5 are not rechecked.
            currentList = userInfo.getDetailsByType(0);
            refreshCurrentAccount(currentList, 0);
            currentList = userInfo.getDetailsByType(1);
            refreshCurrentAccount(currentList, 1);
            currentList = userInfo.getDetailsByType(2);
            refreshCurrentAccount(currentList, 2);
            currentList = userInfo.getDetailsByType(3);
            refreshCurrentAccount(currentList, 3);
            currentList = userInfo.getDetailsByType(6);
            refreshCurrentAccount(currentList, 6);
            currentList = userInfo.getDetailsByType(7);
            refreshCurrentAccount(currentList, 7);

            return true;
        }
        return false;
    }

    /**
     * Acts only when the current selection for groupType is one of the removed user's accounts. It
     * then selects the first filtered detail of the remaining logged-in users, else revives the
     * first hidden detail of the broader group list, else clears the entry. Example: removed user
     * owned the selected type 0 account A, a remaining user has filtered details [B, C], so B
     * becomes the map entry. getCurrentDetail may itself fill the map through loadCurrentDetail
     * before the comparison.
     */
    private void refreshCurrentAccount(List<UserDetailInfo> allLists, int groupType) {
        if (allLists != null && !allLists.isEmpty()) {
            UserDetailInfo info = getCurrentDetail(groupType);
            if (info != null) {
                for (UserDetailInfo udi : allLists) {
                    if (udi.isSameAccount(info)) {
                        List<UserDetailInfo> currentList = getTypedDetailInfos(groupType);
                        if (currentList != null && !currentList.isEmpty()) {
                            // Only the map is updated here; no UserInfo is told to select the new
                            // detail, unlike setCurrentDetail.
                            currentMapAccount.put(groupType, currentList.get(0));
                        } else {
                            currentList = getDetailInfos(groupType);
                            if (currentList != null && !currentList.isEmpty()) {
                                boolean found = false;
                                for (UserDetailInfo current : currentList) {
                                    // The first hidden detail is made visible with "N" so later
                                    // hidden checks in getCurrentDetail keep it selected.
                                    if (current.isHidden()) {
                                        current.setHidden("N");
                                        currentMapAccount.put(groupType, current);
                                        found = true;
                                        break;
                                    }
                                }
                                if (!found) {
                                    currentMapAccount.remove(groupType);
                                }
                            } else {
                                currentMapAccount.remove(groupType);
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Must follow setUserID, setUserPW and setUserPWDType for the pending login. The ID comes from
     * the typed userID when fromTextField is true, otherwise from the user's own personal ID; the
     * password and type are decoded first.
     */
    public void applyCredentials(UserInfo info, boolean fromTextField) {
        if (fromTextField) {
            info.setID(userID);
        } else {
            info.setID(info.getPersonalID());
        }
        info.setMP(getUserPW());
        info.setMPType(getUserPWDType());
        // Clearing all three makes the pending credentials apply to one UserInfo only and turns
        // the matchers back to comparing by the des ID.
        userID = null;
        userPW = null;
        userPWDType = null;
    }

    /**
     * A match replaces the entry at its index, keeping group order; no match appends. Always
     * returns true. The matchers may also copy a login branch and account onto userInfo before it
     * is stored.
     */
    public boolean replaceUserInfo(UserInfo userInfo, boolean isFirst) {
        int index = -1;
        boolean found = false;
        if (isFirst) {
            for (int i = 0; i < getGroup().size(); i++) {
                // Requires userInfo.getID() to be non-null, since equals is called on it.
                if (userInfo.getID().equals(getUserInfo(i).getID())) {
                    index = i;
                    found = true;
                    break;
                }
            }
        } else {
            int size = group.size();
            for (int i = 0; i < size; i++) {
                // Multi-account login uses matchUserInfo, which compares saved account pairs;
                // other logins use matchUserInfoForTrade, which compares against ACCInfo temp
                // data.
                if (ACCInfo.getInstance().isMultiAccountLoginProcess()) {
                    if (matchUserInfo(userInfo, getUserInfo(i))) {
                        index = i;
                        found = true;
                        break;
                    }
                } else {
                    if (matchUserInfoForTrade(userInfo, getUserInfo(i))) {
                        index = i;
                        found = true;
                        break;
                    }
                }

            }
        }
        if (found) {
            group.set(index, userInfo);
        } else {
            group.add(userInfo);
        }
        return true;
    }

    /**
     * des is the incoming user and src the stored one. In account-login mode, a non-first des with
     * a different non-empty ID never matches; otherwise src's saved login pair, or des's first
     * account when des is first, is compared with the other side's first account, else isSameAs
     * decides. Outside that mode the pending typed ID, or des's ID, must equal src's ID.
     */
    private boolean matchUserInfo(UserInfo des, UserInfo src) {
        boolean isFind = false;
        if (isAccountLoginMode) {
            // 不是第一組身分證字號時, 需判斷身分證字號是否相同
            if (!des.isFirst() && !TextUtils.isEmpty(des.getID())
                    && !TextUtils.isEmpty(src.getID()) && !des.getID().equals(src.getID())) {
                isFind = false;
            } else {
                // src has a saved login branch; des_bid and des_ac are taken from src, not from
                // des, despite their names.
                if (src.getLoginBID() != null && !src.getLoginBID().equals("")) {
                    String des_bid = src.getLoginBID();
                    String des_ac = src.getLoginAC();
                    if (!TextUtils.isEmpty(des_bid) && !TextUtils.isEmpty(des_ac)) {
                        // des must have at least one detail here, because get(0) on an empty list
                        // throws IndexOutOfBoundsException.
                        UserDetailInfo udi = des.getAllDetails().get(0);
                        isFind =
                                (udi.getBid().equals(des_bid) && udi.getAc().equals(des_ac));
                        if (isFind) {
                            // 選別帳號不能兩筆都是第一次登入
                            if (des.isFirst() && src.isFirst()) {
                                isFind = false;
                            } else {
                                // Copies src's saved pair onto des so the replacing entry keeps
                                // the same login account.
                                des.setLoginBID(des_bid);
                                des.setLoginAC(des_ac);
                            }
                        }
                    } else {
                        isFind = des.isSameAs(src);
                    }
                } else if (des.isFirst()) {
                    // 未儲存帳號時，改用第一筆帳號去反查
                    List<UserDetailInfo> list = des.getAllDetails();
                    // Without a saved pair on src, a first des is matched by its own first account
                    // against src's first account.
                    String bid_des = null, ac_des = null;
                    if (list != null && !list.isEmpty()) {
                        UserDetailInfo udi = list.get(0);
                        bid_des = udi.getBid();
                        ac_des = udi.getAc();
                    }
                    if (!TextUtils.isEmpty(bid_des) && !TextUtils.isEmpty(ac_des)) {
                        UserDetailInfo udi = src.getAllDetails().get(0);
                        isFind =
                                (udi.getBid().equals(bid_des) && udi.getAc().equals(ac_des));
                        if (isFind) {
                            des.setLoginBID(bid_des);
                            des.setLoginAC(ac_des);
                        }
                    } else {
                        isFind = des.isSameAs(src);
                    }
                } else {
                    isFind = des.isSameAs(src);
                }
            }
        } else {
            // Pending typed ID wins. Example: pending "A1" matches only a stored user whose ID is
            // "A1", whatever des holds.
            String currentId = getUserID();
            if (!TextUtils.isEmpty(currentId)) {
                isFind = src.getID().equals(currentId);
            } else {
                currentId = des.getID();
                // A first user with no ID yet cannot be compared by ID, so isSameAs decides.
                if (des.isFirst() && TextUtils.isEmpty(currentId)) {
                    isFind = des.isSameAs(src);
                } else {
                    isFind = src.getID().equals(currentId);
                }
            }
        }
        return isFind;
    }

    /**
     * Same structure as matchUserInfo, but the branch and account come from ACCInfo temp data when
     * it has more than one element, else from a first des's first detail, and they are compared
     * with src's saved login pair instead of src's first detail.
     */
    private boolean matchUserInfoForTrade(UserInfo des, UserInfo src) {
        boolean isFind = false;
        ACCInfo aInfo = ACCInfo.getInstance();
        if (isAccountLoginMode) {
            // 不是第一組身分證字號時, 需判斷身分證字號是否相同
            if (!des.isFirst() && !TextUtils.isEmpty(des.getID())
                    && !TextUtils.isEmpty(src.getID()) && !des.getID().equals(src.getID())) {
                isFind = false;
            } else {
                String bid_des = null, ac_des = null;
                if (aInfo.getTempData() != null && aInfo.getTempData().length > 1) {
                    // 多帳號交易登入
                    bid_des = aInfo.getTempData()[0];
                    ac_des = aInfo.getTempData()[1];
                } else {
                    if (des.isFirst()) {
                        List<UserDetailInfo> list = des.getAllDetails();
                        if (list != null && !list.isEmpty()) {
                            UserDetailInfo udi = list.get(0);
                            bid_des = udi.getBid();
                            ac_des = udi.getAc();

                        }
                    } else {
                        // A non-first des returns isSameAs at once and never receives a login
                        // pair.
                        return des.isSameAs(src);
                    }
                }
                // Example: temp data {"B1", "A1"} matches a src whose login branch is "B1" and
                // account "A1", then des gets that pair. Mode 1 with combined account ID login
                // skips the pair test and uses isSameAs.
                if (!TextUtils.isEmpty(bid_des) && !TextUtils.isEmpty(ac_des)
                        && !(ACCInfo.getInstance().Login_7005_Mode == 1
                                && aInfo.isLoginCombineAccountId())) {
                    isFind =
                            (bid_des.equals(src.getLoginBID())
                                    && ac_des.equals(src.getLoginAC()));
                    if (isFind) {

                        des.setLoginBID(bid_des);
                        des.setLoginAC(ac_des);
                    }
                } else {
                    isFind = des.isSameAs(src);
                }
            }

        } else {
            String currentId = getUserID();
            if (!TextUtils.isEmpty(currentId)) {
                isFind = src.getID().equals(currentId);
            } else {
                currentId = des.getID();
                if (des.isFirst() && TextUtils.isEmpty(currentId)) {
                    isFind = des.isSameAs(src);
                } else {
                    isFind = src.getID().equals(currentId);
                }
            }
        }
        return isFind;
    }

    /**
     * Returns null for index at or past size; a negative index still reaches group.get and throws.
     */
    public UserInfo getUserInfo(int index) {
        UserInfo userInfo = null;
        if (group != null) {
            if (index < group.size()) {
                userInfo = group.get(index);
            }
        }
        return userInfo;
    }

    /**
     * 依bid,account來抓取UserInfo(抓取交易記錄用)
     */
    public UserInfo findUserInfo(String userId, String bid, String account) {
        // With both bid and account given, each user whose non-empty ID differs from a non-empty
        // userId is skipped; a user's saved login pair is preferred, else all of its details are
        // scanned. Without a hit, or without bid or account, an empty userId falls back to group
        // element 0 and a given one to getUserInfoById, which itself falls back to the current
        // user.
        UserInfo info = null;
        if (!TextUtils.isEmpty(bid) && !TextUtils.isEmpty(account)) {
            for (UserInfo ui : group) {
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(ui.getID())
                        && !ui.getID().equals(userId)) {
                    continue;
                }
                if (!TextUtils.isEmpty(ui.getLoginBID())
                        && !TextUtils.isEmpty(ui.getLoginAC())) {
                    if (ui.getLoginAC().equals(account)
                            && ui.getLoginBID().equals(bid)) {
                        info = ui;
                        break;
                    }
                } else {
                    List<UserDetailInfo> allDetails = ui.getAllDetails();
                    // Details are compared with equals on bid and ac, so a detail with a null bid
                    // or ac throws.
                    for (UserDetailInfo udi : allDetails) {
                        if (udi.getBid().equals(bid) && udi.getAc().equals(account)) {
                            info = ui;
                            break;
                        }
                    }
                    // Leaves the outer loop once the inner scan found a user.
                    if (info != null)
                        break;
                }
            }
            if (info == null) {
                if (TextUtils.isEmpty(userId)) {
                    info = group.get(0);
                } else {
                    info = getUserInfoById(userId);
                }
            }
        } else {
            if (TextUtils.isEmpty(userId)) {
                info = group.get(0);
            } else {
                info = getUserInfoById(userId);
            }
        }
        return info;
    }

    /**
     * Returns the live list, not a copy, so callers that add or remove change the group itself.
     */
    public List<UserInfo> getGroup() {
        if (group != null) {
            return group;
        }
        return null;
    }

    /**
     * Builds a new list on each call with the users whose isLogin is true, in group order.
     */
    public List<UserInfo> getEnabledUserInfos() {
        List<UserInfo> enabledUserInfos = new ArrayList<UserInfo>();
        if (group != null) {
            for (int i = 0; i < group.size(); i++) {
                UserInfo info = group.get(i);
                if (info.isLogin()) {
                    enabledUserInfos.add(info);
                }
            }
        }
        return enabledUserInfos;
    }

    /**
     * IDs are joined with commas and split again; users with no details are skipped. Example: A
     * with two details, B with none, C with one gives ["A", "C"]. With no qualifying users,
     * "".split(",") returns [""], one empty element, not an empty array.
     */
    public String[] getUserIDsWithAccounts() {
        StringBuffer sb = new StringBuffer();
        List<UserInfo> users = getGroup();
        int len = 0;
        if (users != null) {
            len = users.size();
        }
        for (int i = 0; i < len; i++) {
            UserInfo ui = users.get(i);
            List<UserDetailInfo> allDetails = ui.getAllDetails();
            if (allDetails == null || allDetails.isEmpty()) {
                continue;
            }
            if (sb.length() == 0) {
                sb.append(ui.getID());
            } else {
                sb.append(",").append(ui.getID());
            }
        }
        return sb.toString().split(",");
    }

    /**
     * Same join and split over logged-in users; none logged in gives [""].
     */
    public String[] getEnabledUserIDs() {
        StringBuffer sb = new StringBuffer();
        List<UserInfo> enabledInfos = getEnabledUserInfos();
        int len = 0;
        if (enabledInfos != null) {
            len = enabledInfos.size();
        }
        for (int i = 0; i < len; i++) {
            if (sb.length() == 0) {
                sb.append(enabledInfos.get(i).getID());
            } else {
                sb.append(",").append(enabledInfos.get(i).getID());
            }
        }
        return sb.toString().split(",");
    }

    /**
     * Flattens every logged-in user's details in group order, then detail order, without
     * sortDetailInfos.
     */
    public List<UserDetailInfo> getAllDetailInfos() {
        List<UserInfo> enabledInfos = getEnabledUserInfos();
        int len = 0;
        if (enabledInfos != null) {
            len = enabledInfos.size();
        }
        List<UserDetailInfo> detailInfos = new ArrayList<UserDetailInfo>();
        for (int i = 0; i < len; i++) {
            detailInfos.addAll(enabledInfos.get(i).getAllDetails());
        }
        return detailInfos;
    }

    /**
     * A null context makes sortDetailInfos return the list unchanged, so this is the unsorted
     * group list.
     */
    public List<UserDetailInfo> getDetailInfos(int groupType) {
        return collectDetailInfos(null, groupType);
    }

    /**
     * Gathers getDetailsByGroup from each logged-in user, then applies the stored sequence when c
     * is given.
     */
    public List<UserDetailInfo> collectDetailInfos(Context c, int groupType) {
        List<UserDetailInfo> detailInfos = new ArrayList<UserDetailInfo>();
        for (int i = 0; i < getEnabledUserInfos().size(); i++) {
            detailInfos.addAll(getEnabledUserInfos().get(i).getDetailsByGroup(groupType));
        }

        // sort the detailInfos
        detailInfos = sortDetailInfos(c, detailInfos);

        return detailInfos;
    }

    /**
     * Unsorted variant of collectTypedDetailInfos.
     */
    public List<UserDetailInfo> getTypedDetailInfos(int groupType) {
        return collectTypedDetailInfos(null, groupType);
    }

    /**
     * Uses getFilteredDetails rather than getDetailsByGroup, so it can differ from
     * collectDetailInfos for the same groupType.
     */
    public List<UserDetailInfo> collectTypedDetailInfos(Context c, int groupType) {
        List<UserDetailInfo> detailInfos = new ArrayList<UserDetailInfo>();
        List<UserInfo> enabledInfos = getEnabledUserInfos();
        for (int i = 0; i < enabledInfos.size(); i++) {
            detailInfos.addAll(enabledInfos.get(i).getFilteredDetails(groupType));
        }

        // sort the detailInfos
        detailInfos = sortDetailInfos(c, detailInfos);

        return detailInfos;
    }

    /**
     * The stored sequence, keyed by product ID plus "AccountSequence", is a ";" list of
     * type+bid+ac tokens. Each token moves its first matching detail to the front in token order,
     * and the rest follow in their original order. Example: tokens "SB1A1;FB2A2" with details
     * [FB2A2, X, SB1A1] give [SB1A1, FB2A2, X]. A null context or no stored value returns the
     * input list as is.
     */
    public List<UserDetailInfo> sortDetailInfos(Context c, List<UserDetailInfo> detailInfos) {
        if (c != null) {
            byte[] AccountSequence =
                    CertManager.getStoredBytes(c,
                            ACCInfo.getInstance().getTpProdId() + "AccountSequence");

            if (AccountSequence != null) {

                // 有設定過自訂排序
                List<UserDetailInfo> sortUdi = new ArrayList<UserDetailInfo>();

                String sortStr = FileStore.decodeUtf8Trimmed(AccountSequence);
                String[] splitStr = sortStr.split(";");

                for (String bidAccount : splitStr) {
                    Iterator<UserDetailInfo> it = detailInfos.iterator();

                    while (it.hasNext()) {
                        UserDetailInfo udi = it.next();
                        String tempStr = udi.getType() + udi.getBid() + udi.getAc();
                        if (bidAccount.equals(tempStr)) {
                            sortUdi.add(udi);
                            // Removing through the iterator mutates the caller's list and keeps a
                            // detail from being placed twice when tokens repeat.
                            it.remove();
                            break;
                        }
                    }
                }

                // Details named by no token keep their relative order after the sequenced ones.
                sortUdi.addAll(detailInfos);

                detailInfos = sortUdi;
            }
        }

        return detailInfos;
    }

    /**
     * 取得AccountsObject
     */
    public AccountsObject getAccountsObject() {
        return ACO;
    }

    /**
     * 設定AccountsObject
     * 
     * @param accountsObject
     */
    public void setAccountsObject(AccountsObject accountsObject) {
        this.ACO = accountsObject;
    }

    /**
     * 依身分證字號選擇該類別目前的帳號
     * 
     * @param type
     * @param token
     */
    public void selectAccount(int type, String token) {
        // token is compared with user IDs. The first user whose ID matches becomes the current
        // user even if it has no accounts of the type; its stored select index picks the detail,
        // falling back to the first.
        List<UserInfo> groups = getGroup();
        // 類別 4 與 5 以類別 0 處理
        if (type == 5 || type == 4) {
            // Type codes 4 and 5 share slot 0 in currentUser and use the type 0 filtered list.
            type = 0;
        }
        for (int i = 0; i < groups.size(); i++) {
            UserInfo ui = groups.get(i);
            if (!ui.getID().equals(token)) {
                continue;
            }
            userInfo = ui;
            List<UserDetailInfo> udis = ui.getFilteredDetails(type);
            if (udis != null && udis.size() > 0) {
                currentUser[type] = ui;
                // Example: a stored index 3 with two details is out of range, so the first detail
                // is used.
                int index = ui.getSelectIndex(type);
                UserDetailInfo udi;
                if (index >= 0 && index < udis.size()) {
                    udi = udis.get(index);
                } else {
                    udi = udis.get(0);
                }
                ui.selectDetail(udi);
                // The map key is the detail's own type code, not the folded type; setCurrentDetail
                // also selects it again on the current user, which is ui by now.
                setCurrentDetail(udi);
            }
            break;
        }
    }

    public void setAccountType(int accountTYPE) {
        this.accountTYPE = accountTYPE;
    }

    /**
     * Walks every user and selects the account with this bid and ac. Types 0, 1, 2, 3 and 6 keep
     * scanning, so a later logged-in user with the same account overrides an earlier one; type 4
     * and the other types return at the first bid and ac match.
     */
    public void selectDetailInfo(int groupType, String bid, String ac) {

        List<UserInfo> groups = getGroup();
        for (int i = 0; i < groups.size(); i++) {
            UserInfo ui = groups.get(i);

            UserDetailInfo udi = null;
            if (groupType == 0) {
                udi = findStockDetail(ui, groupType, bid, ac);
            } else if (groupType == 1) {
                udi = findFuturesDetail(ui, groupType, bid, ac);
            } else if (groupType == 2) {
                udi = findMultiDetail(ui, groupType, bid, ac);
            } else if (groupType == 3) {
                udi = findForeignDetail(ui, groupType, bid, ac);
            } else if (groupType == 4) {
                List<UserDetailInfo> udis = ui.getSCAndFCDetails();
                if (udis != null) {
                    for (int j = 0; j < udis.size(); j++) {
                        UserDetailInfo udif = udis.get(j);
                        if (bid.equals(udif.getBid()) && ac.equals(udif.getAc())) {
                            // The show name is bid and ac joined by "-", e.g. "B1-A1".
                            ui.setCurrentUDI(4, udif);
                            ui.setShowName(4, bid + "-" + ac);
                            ui.currentType = 4;
                            userInfo = ui;
                            currentUser[4] = userInfo;
                            setDetailFor(groupType, udif);
                            return;
                        }
                    }
                }
            } else if (groupType == 6) {
                udi = findFundDetail(ui, groupType, bid, ac);
            } else {
                // 查詢商品使用type來搜尋與賦值
                List<UserDetailInfo> udis = ui.getAllDetails();
                if (udis != null) {
                    for (int j = 0; j < udis.size(); j++) {
                        UserDetailInfo udif = udis.get(j);
                        if (bid.equals(udif.getBid()) && ac.equals(udif.getAc())) {
                            if (udif.getType().equals("S")) {
                                udi = findStockDetail(ui, 0, bid, ac);
                            } else if (udif.getType().equals("F")) {
                                udi = findFuturesDetail(ui, 1, bid, ac);
                            } else if (udif.getType().equals("G")) {
                                udi = findMultiDetail(ui, 2, bid, ac);
                            } else if (udif.getType().equals("E")) {
                                udi = findForeignDetail(ui, 3, bid, ac);
                            } else if (udif.getType().equals("I")) {
                                udi = findFundDetail(ui, 6, bid, ac);
                            } else {
                                udi = findDetailInfo(ui, udif.getTypeCode(), bid, ac);
                            }
                            // The user becomes current even when the detail was hidden or the user
                            // is not logged in and udi is null.
                            userInfo = ui;
                            if (udi != null)
                                setDetailFor(groupType, udi);
                            return;
                        }
                    }
                }
            }

            if (udi != null)
                setDetailFor(groupType, udi);
        }
    }

    /**
     * Only logged-in users are searched. A hidden match returns null before accountTYPE is set; a
     * visible match makes ui current and records it in currentUser when groupType is below 7. An
     * empty list returns early, otherwise accountTYPE becomes groupType whether or not a match was
     * found.
     */
    private UserDetailInfo findDetailInfo(UserInfo ui, int groupType, String bid, String ac) {
        UserDetailInfo udi = null;
        if (ui.isLogin()) {
            List<UserDetailInfo> udis = ui.getDetailsByType(groupType);
            if (udis == null || udis.isEmpty()) {
                return udi;
            }
            for (int j = 0; j < udis.size(); j++) {
                UserDetailInfo udif = udis.get(j);
                if (bid.equals(udif.getBid()) && ac.equals(udif.getAc())) {
                    if (udif.isHidden()) {
                        // 隱藏帳號不回傳
                        return udi;
                    } else {
                        udi = udif;
                        userInfo = ui;
                        if (groupType < currentUser.length)
                            currentUser[groupType] = userInfo;
                        break;
                    }
                }
            }
            setAccountType(groupType);
        }
        return udi;
    }

    /**
     * Each of the five per-type finders delegates unchanged to findDetailInfo with the type code
     * it receives.
     */
    private UserDetailInfo findStockDetail(UserInfo ui, int groupType, String bid, String ac) {
        return findDetailInfo(ui, groupType, bid, ac);
    }

    private UserDetailInfo findFuturesDetail(UserInfo ui, int groupType, String bid, String ac) {
        return findDetailInfo(ui, groupType, bid, ac);
    }

    private UserDetailInfo findMultiDetail(UserInfo ui, int groupType, String bid, String ac) {
        return findDetailInfo(ui, groupType, bid, ac);
    }

    private UserDetailInfo findForeignDetail(UserInfo ui, int groupType, String bid, String ac) {
        return findDetailInfo(ui, groupType, bid, ac);
    }

    private UserDetailInfo findFundDetail(UserInfo ui, int groupType, String bid, String ac) {
        return findDetailInfo(ui, groupType, bid, ac);
    }

    /**
     * 取得目前選擇的UserInfo，尚未選擇時取第一組
     * 
     * @return
     */
    public UserInfo getCurrentUser() { return getCurrentUserInfo(); }
    /**
     * These aliases all return the current user; getUser(int) instead looks up by index.
     */
    public UserInfo getUser() { return getCurrentUserInfo(); }
    public UserInfo getActiveUser() { return getCurrentUserInfo(); }
    public UserInfo getUser(int index) { return getUserInfo(index); }
    public UserInfo getUserInfo() { return getCurrentUserInfo(); }
    /**
     * Returns a new TouchSettings on each call; nothing is stored here.
     */
    public TouchSettings getTouchSettings() { return new TouchSettings(); }

    public UserInfo getCurrentUserInfo() {
        // With an empty group this stays null, and the lookup is retried on the next call.
        if (userInfo == null) {
            userInfo = getUserInfo(0);
        }
        return userInfo;
    }

    /**
     * A null or empty ID, or an ID not in the group, returns the current user, so callers cannot
     * tell a miss from a hit.
     */
    public UserInfo getUserInfoById(String userID) {
        if (userID != null && userID.length() > 0) {
            List<UserInfo> group = getGroup();
            for (int i = 0; i < group.size(); i++) {
                UserInfo ui = group.get(i);
                if (ui.getID().equals(userID)) {
                    return ui;
                }
            }
        }

        // 找不到時回傳目前的UserInfo
        return getCurrentUserInfo();
    }

    /**
     * No match leaves the current user unchanged.
     */
    public void selectUserInfo(String userID) {
        List<UserInfo> group = getGroup();
        for (int i = 0; i < group.size(); i++) {
            UserInfo ui = group.get(i);
            if (ui.getID().equals(userID)) {
                userInfo = ui;
                break;
            }
        }
    }


    /**
     * 將相同的UserInfo設為目前的UserInfo；group為null時建立新的group
     * 
     * @param ui
     * @param index
     */
    public void registerUserInfo(UserInfo ui, int index) {
        // With no group a new list holding ui is created and ui becomes current. Otherwise ui is
        // not added; it becomes current only when some member isSameAs it.
        if (group == null) {
            group = new ArrayList<UserInfo>();
            group.add(ui);
            this.userInfo = ui;
        } else {
            Iterator it = group.iterator();
            while (it.hasNext()) {
                UserInfo u = (UserInfo) it.next();
                if (u.isSameAs(ui)) {
                    this.userInfo = ui;
                }
            }
        }
    }

    /**
     * 依token與帳號類別判斷是否存在已登入的帳號
     * 
     * @param token
     * @param account
     * @return
     */
    public boolean hasAccount(String token, String account) {
        // First checks token as the ID of a logged-in user, then as bid+ac of any logged-in detail
        // whose type letter equals account. Example: bid "B1", ac "A1", type "S" gives true for
        // hasAccount("B1A1", "S").
        boolean isFind = false;
        if (group != null) {
            for (int i = 0; i < group.size(); i++) {
                UserInfo ui = group.get(i);
                if (ui.getID().equals(token)) {
                    if (ui.isLogin()) {
                        isFind = true;
                        break;
                    }
                }
            }
            if (!isFind) {
                List<UserDetailInfo> details = getAllDetailInfos();
                for (int i = 0; i < details.size(); i++) {
                    UserDetailInfo detail = details.get(i);
                    if ((detail.getBid() + detail.getAc()).equals(token)) {
                        if (detail.getType().equals(account)) {
                            isFind = true;
                            break;
                        }
                    }
                }
            }
        }
        return isFind;
    }

    /**
     * Returns the live table, so callers see and can change the stored entries.
     */
    public Hashtable<String, String> getQuerySelectData() {
        return querySelectData;
    }

    /**
     * Hashtable throws NullPointerException for a null token or value.
     */
    public void putQuerySelectData(String token, String value) {
        querySelectData.put(token, value);
    }

    public String[] getAccountKeys(int accountsType) {
        return getAccountKeys(null, accountsType);
    }

    /**
     * Type 5 gathers every logged-in user's details except the "other" group and sorts them; any
     * other type uses the sorted filtered list. Returns null, not an empty array, when nothing is
     * found.
     */
    public String[] getAccountKeys(Context c, int accountsType) {
        ArrayList<String> temp = new ArrayList<String>();
        if (accountsType == 5) {
            List<UserDetailInfo> allDetails = new ArrayList<UserDetailInfo>();
            for (int i = 0; i < getEnabledUserInfos().size(); i++) {
                allDetails.addAll(getEnabledUserInfos().get(i).getAllDetailsExceptOther());
            }
            if (!allDetails.isEmpty()) {
                // sort the detailInfos
                allDetails = sortDetailInfos(c, allDetails);

                int len = allDetails.size();
                for (int j = 0; j < len; j++) {
                    UserDetailInfo ui = allDetails.get(j);
                    temp.add(ui.getBidAccountKey());
                }
            }
        } else {
            List<UserDetailInfo> list = collectTypedDetailInfos(c, accountsType);
            int len = list.size();
            for (int j = 0; j < len; j++) {
                UserDetailInfo ui = list.get(j);
                temp.add(ui.getBidAccountKey());
            }
        }
        if (temp.size() > 0) {
            return temp.toArray(new String[0]);
        }
        return null;
    }

    public String[] getAccountNames(int accountsType) {
        return getAccountNames(null, accountsType);
    }

    public String[] getAccountNames(Context c, int accountsType) {
        List<UserDetailInfo> newUDIs = new ArrayList<UserDetailInfo>();
        // Type 5 takes the same details as getAccountKeys but in user and detail order, without
        // sortDetailInfos.
        if (accountsType == 5) {
            for (int i = 0; i < getEnabledUserInfos().size(); i++) {
                newUDIs.addAll(getEnabledUserInfos().get(i).getAllDetailsExceptOther());
            }
        } else {
            // 一般使用
            newUDIs = collectTypedDetailInfos(c, accountsType);
        }
        ArrayList<String> temp = new ArrayList<String>();
        int len = newUDIs.size();
        for (int englishLoveGame = 0; englishLoveGame < len; englishLoveGame++) {
            UserDetailInfo ui = newUDIs.get(englishLoveGame);
            temp.add(ui.getDisplayName(ui.getUserName()));
        }
        // Unlike getAccountKeys, no accounts give an empty array rather than null.
        String[] accountNames = null;
        if (temp.size() > 0) {
            int len2 = temp.size();
            accountNames = new String[len2];
            for (int j = 0; j < len2; j++) {
                accountNames[j] = temp.get(j);
            }
        } else {
            accountNames = new String[0];
        }
        return accountNames;
    }

    public int getAccountIndex(int accountsType) {
        return getAccountIndex(null, accountsType);
    }

    /**
     * 取得目前選擇帳號在該類別帳號列表中的位置
     * 
     * @param accountsType
     * @return
     */
    public int getAccountIndex(Context c, int accountsType) {
        int index = 0;
        UserInfo info = currentUser[accountsType];
        if (info != null) {
            UserDetailInfo selected = getCurrentDetail(accountsType);
            if (selected == null) {
                selected = info.getCurrentUDI(accountsType);
            }
            if (selected == null)
                return index;
            List<UserDetailInfo> allNames = collectTypedDetailInfos(c, accountsType);
            for (int i = 0; i < allNames.size(); i++) {
                UserDetailInfo udi = allNames.get(i);
                if (udi.isSameAccount(selected)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Matches by reference, not equals, so only the same detail object is found; otherwise group
     * element 0 is returned.
     */
    public UserInfo findUserInfoOf(UserDetailInfo udi) {
        List<UserInfo> iuserInfos = getGroup();
        for (UserInfo ui : iuserInfos) {
            for (UserDetailInfo info : ui.getAllDetails()) {
                if (info == udi)
                    return ui;
            }
        }
        return getUserInfo(0);
    }

    /**
     * Each detail key gets a type label by its letter, and other letters get none; entries are
     * comma separated. Example: an S detail with key K1 and a T detail with key K2 give
     * "(證)K1,(信託)K2".
     */
    public String describeAccounts(UserInfo u) {
        List<UserDetailInfo> allDetails = u.getAllDetails();
        StringBuilder sb = new StringBuilder();
        for (UserDetailInfo ui : allDetails) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            if (ui.getType().equals("S")) {
                sb.append("(證)");
            } else if (ui.getType().equals("F")) {
                sb.append("(期)");
            } else if (ui.getType().equals("G")) {
                sb.append("(複)");
            } else if (ui.getType().equals("E")) {
                sb.append("(外期)");
            } else if (ui.getType().equals("I")) {
                sb.append("(基金)");
            } else if (ui.getType().equals("T")) {
                sb.append("(信託)");
            }
            sb.append(ui.getBidAccountKey());
        }
        return sb.toString();
    }

    /**
     * The owner is found by the detail's ID, falling back to the current user. Type code 6 is
     * recorded in currentUser slot 4, other codes below 7 in their own slot, and codes of 7 or
     * more are not recorded.
     */
    public void selectUserOfDetail(UserDetailInfo udi) {
        int groupType = udi.getTypeCode();

        userInfo = getUserInfoById(udi.getId());
        userInfo.setCurrentUDI(groupType, udi);
        if (groupType == 6) {
            currentUser[4] = userInfo;
        } else if (groupType < currentUser.length) {
            currentUser[groupType] = userInfo;
        }
    }

    /**
     * allMode true lists only logged-in users, false the whole group. Each user adds its decrypted
     * ID line ending in CRLF followed by its details text, and "MSG" with CRLF always ends the
     * text, so an empty group gives just "MSG\r\n".
     */
    public String buildSummary(boolean allMode) {
        StringBuilder sb = new StringBuilder();
        String tpProdId = ACCInfo.getInstance().getTpProdId();

        List<UserInfo> users =
                allMode ? getEnabledUserInfos() : getGroup();
        if (users != null)
            for (UserInfo user : users) {
                sb.append(ACCInfo.getInstance().decryptText(user.getID())).append("\r\n");
                sb.append(user.getAllDetailsText(tpProdId));
            }
        sb.append("MSG").append("\r\n");
        return sb.toString();
    }

    public String buildSummary(UserInfo ui) {
        StringBuilder sb = new StringBuilder();
        if (ui != null) {
            // A CAP account summarizes the whole group instead of this user alone.
            if (ui.isCAPAccount()) {
                sb.append(buildSummary(false));
            } else {
                sb.append(ACCInfo.getInstance().decryptText(ui.getID())).append("\r\n");
                sb.append(ui.getAllDetailsText(ACCInfo.getInstance().getTpProdId()));
                sb.append("MSG").append("\r\n");
            }
        }
        // A null user still yields the "MSG" terminator.
        if (sb.length() == 0) {
            sb.append("MSG").append("\r\n");
        }
        return sb.toString();
    }

    /**
     * n 組身分證字號轉JSON
     */
    public JSONObject toJson() {
        // Produces {"multi_id": [...]}; an empty group gives an empty array rather than an absent
        // key.
        JSONObject json = new JSONObject();
        if (group == null || group.isEmpty()) {
            try {
                json.put("multi_id", new JSONArray());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }
        int userInfoCount = group.size();
        JSONArray array = new JSONArray();
        for (int i = 0; i < userInfoCount; i++) {
            UserInfo user = group.get(i);
            JSONObject oneUserInfoJson = user.toJson();
            // Users whose JSON is null or has no "id" key are left out of the array.
            if (oneUserInfoJson != null && oneUserInfoJson.has("id")) {
                array.put(oneUserInfoJson);
            }
        }
        try {
            json.put("multi_id", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public UserInfo[] loadUserInfos(Context context) {
        return loadUserInfos(context, null, null);
    }

    /**
     * The storage key is product ID + a middle part + "MAM". Mode 1 uses bid+id when login
     * combines account and ID, else TPUniqueAccount, with null id or bid treated as "". Login
     * types 8, 6 and 5 append the first logged-in detail's bid+ac to the unique ID. Example:
     * product "P", unique ID "U", bid "B1", ac "A1" gives "PUB1A1MAM".
     */
    public UserInfo[] loadUserInfos(Context context, String id, String bid) {
        UserInfo[] storedProdUserInfos = null;
        ACCInfo aInfo = ACCInfo.getInstance();
        String tpProdId = aInfo.getTpProdId();
        if (ACCInfo.getInstance().Login_7005_Mode == 1) {
            String _bid = bid == null ? "" : bid;
            String _id = id == null ? "" : id;
            String certId =
                    aInfo.isLoginCombineAccountId() ? _bid + _id : aInfo.TPUniqueAccount;
            storedProdUserInfos =
                    SecurityUtil.readUserInfos(context, tpProdId + certId
                            + "MAM");
        } else {
            if (aInfo.getLoginType() == 8 || aInfo.getLoginType() == 6
                    || aInfo.getLoginType() == 5) {
                // Needs at least one logged-in detail, because get(0) on an empty list throws.
                UserDetailInfo tempUDI =
                        UserGroup.getInstance().getAllDetailInfos().get(0);
                String b_a = tempUDI.getBid() + tempUDI.getAc();
                storedProdUserInfos =
                        SecurityUtil.readUserInfos(context, tpProdId + aInfo.getTpUniqueId()
                                + b_a + "MAM");
            } else {
                storedProdUserInfos =
                        SecurityUtil.readUserInfos(context, tpProdId + aInfo.getTpUniqueId()
                                + "MAM");
            }
        }
        return storedProdUserInfos;
    }

    /**
     * 設定是否為帳號登入模式，會影響比對UserInfo的方式
     * 
     * @param isAccountLoginMode
     */
    public void setAccountLoginMode(boolean isAccountLoginMode) {
        this.isAccountLoginMode = isAccountLoginMode;
    }

    public boolean isFirstUser(UserInfo ui) {
        // Null or not logged-in users give false; otherwise isSameAs against group element 0
        // decides.
        return ui == null ? false : ui.isLogin() ? ui.isSameAs(getUserInfo(0)) : false;
    }

    public void setCurrentDetail(UserDetailInfo udi) {
        // A null detail is ignored. The map key is the detail's own type code, and the current
        // user, from getCurrentUserInfo, is told to select it.
        if (udi != null) {
            currentMapAccount.put(udi.getTypeCode(), udi);
            getCurrentUserInfo().selectDetail(udi);
        }
    }

    /**
     * use "setCurrentDetail(UserDetailInfo udi)"
     * 
     * @param typeCode
     * @param udi
     */
    public void setDetailFor(int typeCode, UserDetailInfo udi) {
        // typeCode is not used; the detail's own type code keys the map.
        setCurrentDetail(udi);
    }

    /**
     * A missing entry is loaded through loadCurrentDetail. A stored entry that has since become
     * hidden is dropped and replaced the same way, so callers never get a hidden detail from the
     * map.
     */
    public UserDetailInfo getCurrentDetail(int typeCode) {
        UserDetailInfo udi = null;
        // The null check guards a map read back by the Parcel constructor.
        if (currentMapAccount == null || currentMapAccount.size() == 0
                || currentMapAccount.get(typeCode) == null) {
            udi = loadCurrentDetail(typeCode);
        } else {
            udi = currentMapAccount.get(typeCode);
            if (udi != null && udi.isHidden()) {
                // 移除舊有的
                currentMapAccount.remove(typeCode);
                // 載入新的
                udi = loadCurrentDetail(typeCode);
            }
        }
        return udi;
    }

    private UserDetailInfo loadCurrentDetail(int groupType) {
        UserDetailInfo udi = null;

        // 目前的 userInfo 不在 group 中時取第一組
        if (group != null && group.size() > 0) {
            // Example: if the current user's ID "X" is no longer in the group, group element 0
            // becomes current before any search.
            boolean resetUserInfo = true;
            for (UserInfo ui : group) {
                if (userInfo.getID().equals(ui.getID())) {
                    resetUserInfo = false;
                }
            }
            if (resetUserInfo) {
                userInfo = group.get(0);
            }
        }

        // 先取未隱藏的同類別帳號，再取得同類別的第一帳號
        UserDetailInfo currentUDI =
                findDetailByType(UserDetailInfo.codeToType(groupType));
        if (currentUDI != null) {
            udi = currentUDI;
            setCurrentDetail(udi);
        } else if (group.size() > 1) {
            List<UserDetailInfo> list = getTypedDetailInfos(groupType);
            if (list != null && !list.isEmpty()) {
                udi = list.get(0);
                setCurrentDetail(udi);
            }
        }
        return udi;
    }

    /**
     * 從已登入的 UserInfo 中找到該類別第一個未隱藏的 UserDetailInfo，
     * 找不到時取該類別的第一筆並取消隱藏
     * 
     * @param type
     * @return
     */
    public UserDetailInfo findDetailByType(String type) {
        // 預設值
        UserDetailInfo defUDI = null;

        // Takes the first visible detail of the type across logged-in users in group order.
        // Failing that, the first group detail is taken and its hidden flag is set to "N", so this
        // lookup changes state.
        List<UserInfo> allInfos = getEnabledUserInfos();
        for (UserInfo currentUI : allInfos) {
            defUDI = findEnabledDetail(currentUI, UserDetailInfo.typeToCode(type));
            if (defUDI != null) {
                break;
            }
        }
        if (defUDI == null) {
            List<UserDetailInfo> infos =
                    getDetailInfos(UserDetailInfo.typeToCode(type));
            if (infos != null && !infos.isEmpty()) {
                defUDI = infos.get(0);

                defUDI.setHidden("N");
            }
        }
        return defUDI;
    }

    /**
     * Null for a user who is not logged in or whose details of the group are all hidden; otherwise
     * the first visible one.
     */
    private UserDetailInfo findEnabledDetail(UserInfo ui, int groupType) {
        UserDetailInfo udi = null;
        if (ui.isLogin()) {
            List<UserDetailInfo> uDetails = ui.getDetailsByGroup(groupType);
            if (uDetails != null && !uDetails.isEmpty()) {
                int len = uDetails.size();
                for (int j = 0; j < len; j++) {
                    udi = uDetails.get(j);
                    // 未隱藏帳號才會直接回傳
                    if (!udi.isHidden()) {
                        return udi;
                    }
                }
                // 全部隱藏時回傳null
                udi = null;
            }
        }
        return udi;
    }

    /**
     * Android finds this public static field by name when it rebuilds a UserGroup from a Parcel.
     */
    public static final Parcelable.Creator<UserGroup> CREATOR = new UserGroupCreator();

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one side must be
     * mirrored on the other or later fields are read from the wrong bytes.
     */
    UserGroup(Parcel src) {
        this();
        group = src.createTypedArrayList(UserInfo.CREATOR);
        userInfo = src.readParcelable(UserInfo.class.getClassLoader());
        querySelectData = ParcelUtils.readHashtable(src, String.class, String.class);
        ACO = src.readParcelable(AccountsObject.class.getClassLoader());
        userID = src.readString();
        userPW = src.readString();
        accountTYPE = src.readInt();
        MKEY = src.readString();
        currentUser = ParcelUtils.readUserInfoArray(src);
        // The flag was written with writeValue, which adds a type tag, so it must be read with
        // readValue and not readInt.
        isAccountLoginMode = (Boolean) src.readValue(Boolean.class.getClassLoader());
        currentMapAccount =
                ParcelUtils.readSparseParcelableArray(src, UserDetailInfo.class);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: group, userInfo, query table, ACO, userID, userPW, accountTYPE, MKEY,
        // currentUser, login mode, selection map; the Parcel constructor reads in the same order.
        dest.writeTypedList(group);
        dest.writeParcelable(userInfo, flags);
        ParcelUtils.writeMap(dest, flags, querySelectData);
        dest.writeParcelable(ACO, flags);
        dest.writeString(userID);
        dest.writeString(userPW);
        dest.writeInt(accountTYPE);
        dest.writeString(MKEY);
        ParcelUtils.writeUserInfoArray(dest, currentUser);
        dest.writeValue(isAccountLoginMode);
        ParcelUtils.writeSparseParcelableArray(dest, currentMapAccount, flags);
    }

}
