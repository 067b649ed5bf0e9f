/*
 * Holds one logged-in user's identity fields, MP-style secrets and the user's account details,
 * grouped under integer keys 0–3 and 5–7, with key 4 built on each read by merging groups 0 and 1.
 * Details enter through addDetail, which files each one into a group by its type letter. Callers
 * then pick a current detail per group through the setSelect*, updateSelect* and selectDetail
 * methods, which keep an index field and that group's currentUDI slot in step. Getters such as
 * getSCCurrentUDI fall back to the first entry when nothing is selected. The record moves between
 * components as a Parcel, where writeToParcel and the Parcel constructor must use the same field
 * order, and is stored through Java serialization as the default fields followed by a keyed map.
 */
package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.Md5Digest;
import com.drateto.securities.utility.ParcelUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mutable and unsynchronized: the selection methods write an index, a currentUDI slot and
 * sometimes currentType one after another, so concurrent callers can see these out of step.
 */
public class UserInfo implements Parcelable, Serializable {
    /**
     * Java serialization matches stored streams against this value; changing it makes existing
     * serialized copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6828575793103262180L;

    private String ID;
    private String MP;
    private String MP_TYPE;
    private String Phone;
    /**
     * Per-group selection indexes. After setSelect* they count positions in the full group list,
     * hidden entries included; after updateSelect* they count only visible entries, so the same
     * number can name different details.
     */
    private int selectSCIndex;
    private int selectFCIndex;
    private int selectGCIndex;
    private int selectECIndex;
    /**
     * Carried through Parcel and serialization, but getSelectIndex returns 0 for group 5 and never
     * reads this field.
     */
    private int selectOtherIndex;
    private int selectICIndex;
    /**
     * Not written to the Parcel or to the serialization map; a Parcel copy starts at 0, while a
     * serialized copy gets it back through defaultReadObject.
     */
    private int selectTrustAccountIndex = 0;
    private String MA_Count;
    private boolean isFirst;
    private boolean isAccountLogin;
    private String CertStatus;
    private String MSG;
    private String IP;
    private String Date;
    private String NameTest;
    private String Sex;
    private String PersonalID;
    private String KEY;
    private String CACODE;
    private String BIRTHDAY;
    private String CATYPE;
    private String T_MP;
    private String CA_MP;
    private String CUR_MP;
    private boolean isSKISCanGetCA;
    private boolean isLoin;
    private String FAILEID;
    private String FAILEMSG;

    /**
     * Kept as bytes from FileStore.encodeUtf8 rather than as Strings; the accessors convert on
     * every call, and the constructor starts both as empty arrays so the getters never receive
     * null.
     */
    private byte[] loginAC;
    private byte[] loginBID;

    /** group keys: 0 SC, 1 FC, 2 GC, 3 EC, 4 SC+FC, 5 other, 6 IC, 7 trust */
    private Map<Integer, List<UserDetailInfo>> mUserInfoGroup;

    public boolean isFirstPeriodicFund = false;

    /**
     * Current detail per group key, indexed like mUserInfoGroup. Slot 4 is filled only through
     * setCurrentUDI or a restored copy, and slots 0–3 are filled lazily by their getters.
     */
    private UserDetailInfo[] currentUDI = new UserDetailInfo[8];
    /**
     * Group key of the last setCurrentUDI call; getSelectedAccount reads the slot it names.
     */
    public int currentType = 0;

    /** 要給user看到的帳號ShowName */
    private String[] currentUDIShowName = new String[8];
    public String HKT = "";
    public String SST = "";
    public String UST = "";
    /** 投顧權限 */
    public boolean InvestmentAdviserPermission = false;

    private boolean CASTATUS = false;

    /**
     * Every String starts as "" except MP, which starts as null, and CATYPE, which starts with a
     * fixed default. The Parcel constructor calls this first, so these defaults remain for
     * anything the Parcel does not carry.
     */
    public UserInfo() {
        ID = "";
        MP = null;
        MP_TYPE = "";
        Phone = "";
        selectSCIndex = 0;
        selectFCIndex = 0;
        selectGCIndex = 0;
        selectECIndex = 0;
        selectOtherIndex = 0;
        selectICIndex = 0;
        MA_Count = "";
        isFirst = false;
        isAccountLogin = false;
        CertStatus = "";
        MSG = "";
        IP = "";
        Date = "";
        NameTest = "";
        Sex = "";
        PersonalID = "";
        KEY = "";
        CACODE = "";
        BIRTHDAY = "";
        CATYPE = "FSCA";
        CA_MP = "";
        CUR_MP = "";
        isLoin = false;
        FAILEID = "";
        FAILEMSG = "";
        T_MP = "";
        isFirstPeriodicFund = false;
        // Creates the seven stored groups before anything can call addDetail or a group getter.
        initGroups();
        currentType = 0;
        currentUDI = new UserDetailInfo[8];
        currentUDIShowName = new String[8];
        loginAC = new byte[0];
        loginBID = new byte[0];
        InvestmentAdviserPermission = false;
        isSKISCanGetCA = false;
    }

    /**
     * Reuses the existing map when there is one. Lists that the group getters handed out earlier
     * are therefore detached, not emptied: a caller holding one keeps its old contents. Key 4 is
     * not stored; getDetailsByGroup and getFilteredDetails build it from groups 0 and 1.
     */
    private void initGroups() {
        if (mUserInfoGroup == null) {
            mUserInfoGroup = new HashMap<Integer, List<UserDetailInfo>>();
        } else {
            mUserInfoGroup.clear();
        }
        mUserInfoGroup.put(0, new ArrayList<UserDetailInfo>());
        mUserInfoGroup.put(1, new ArrayList<UserDetailInfo>());
        mUserInfoGroup.put(2, new ArrayList<UserDetailInfo>());
        mUserInfoGroup.put(3, new ArrayList<UserDetailInfo>());
        mUserInfoGroup.put(5, new ArrayList<UserDetailInfo>());
        mUserInfoGroup.put(6, new ArrayList<UserDetailInfo>());
        mUserInfoGroup.put(7, new ArrayList<UserDetailInfo>());
    }

    /**
     * Runs the no-arg constructor first, so fields the Parcel does not carry (the trust index,
     * show names, CASTATUS) keep their defaults. Every read below must sit at the same position as
     * its write in writeToParcel; one read out of place shifts every later field.
     */
    public UserInfo(Parcel in) {
        this();
        ID = in.readString();
        MP = in.readString();
        MP_TYPE = in.readString();
        Phone = in.readString();
        selectSCIndex = in.readInt();
        selectFCIndex = in.readInt();
        selectGCIndex = in.readInt();
        selectECIndex = in.readInt();
        selectOtherIndex = in.readInt();
        MA_Count = in.readString();
        // writeToParcel boxes these primitive booleans with writeValue, so the value read back is
        // a non-null Boolean and the cast and unboxing succeed.
        isFirst = (Boolean) in.readValue(boolean.class.getClassLoader());
        isAccountLogin = (Boolean) in.readValue(boolean.class.getClassLoader());
        CertStatus = in.readString();
        MSG = in.readString();
        IP = in.readString();
        Date = in.readString();
        NameTest = in.readString();
        Sex = in.readString();
        PersonalID = in.readString();
        KEY = in.readString();
        CACODE = in.readString();
        BIRTHDAY = in.readString();
        CATYPE = in.readString();
        // Replaces the map built by this() with what ParcelUtils reads, so a group absent on the
        // sending side is also absent here.
        mUserInfoGroup = ParcelUtils.readTypedListMap(in, Integer.class, UserDetailInfo.CREATOR, false);
        T_MP = in.readString();
        CA_MP = in.readString();
        CUR_MP = in.readString();
        isLoin = (Boolean) in.readValue(boolean.class.getClassLoader());
        FAILEID = in.readString();
        FAILEMSG = in.readString();
        currentUDI = ParcelUtils.readUserDetailInfoArray(in);
        isFirstPeriodicFund = (Boolean) in.readValue(boolean.class.getClassLoader());
        selectICIndex = in.readInt();
        HKT = in.readString();
        SST = in.readString();
        UST = in.readString();
        loginAC = in.createByteArray();
        loginBID = in.createByteArray();
        InvestmentAdviserPermission = (Boolean) in.readValue(boolean.class.getClassLoader());
        isSKISCanGetCA = (Boolean) in.readValue(boolean.class.getClassLoader());
        currentType = in.readInt();
    }


    /**
     * getBid and setBid are aliases for this pair; the value is held as bytes and decoded back
     * through FileStore.decodeUtf8Trimmed.
     */
    public void setLoginBID(String loginBID) {
        this.loginBID = FileStore.encodeUtf8(loginBID);
    }

    public String getLoginBID() {
        return FileStore.decodeUtf8Trimmed(loginBID);
    }

    public void setLoginAC(String loginAC) {
        this.loginAC = FileStore.encodeUtf8(loginAC);
    }

    public String getLoginAC() {
        return FileStore.decodeUtf8Trimmed(loginAC);
    }

    public boolean isLogin() {
        return isLoin;
    }

    public void setLogin(boolean isLoin) {
        this.isLoin = isLoin;
    }

    /**
     * Stores "" in place of a null ID, so isSameAs and isCAPAccount can call equals and contains
     * on the result.
     */
    public String getID() {
        if (ID == null)
            ID = "";
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMP() {
        return MP;
    }

    public void setMP(String MP) {
        this.MP = MP;
    }

    public String getMPType() {
        return MP_TYPE;
    }

    public void setMPType(String MP_TYPE) {
        this.MP_TYPE = MP_TYPE;
    }

    public String getMACount() {
        return MA_Count;
    }

    public void setMACount(String MA_Count) {
        this.MA_Count = MA_Count;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public boolean isAccountLogin() {
        return isAccountLogin;
    }

    public void setAccountLogin(boolean isAccountLogin) {
        this.isAccountLogin = isAccountLogin;
    }

    public String getCertStatus() {
        return CertStatus;
    }

    public void setCertStatus(String CertStatus) {
        this.CertStatus = CertStatus;
    }

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getNameTest() {
        return NameTest;
    }

    public void setNameTest(String nameTest) {
        NameTest = nameTest;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getPersonalID() {
        return PersonalID;
    }

    public void setPersonalID(String personalID) {
        PersonalID = personalID;
    }

    /**
     * Returns "" for a null KEY, which lets isSameAs call equals on it directly.
     */
    public String getKey() {
        return KEY == null ? "" : KEY;
    }

    public void setKey(String KEY) {
        this.KEY = KEY;
    }

    public String getBirthday() {
        return BIRTHDAY;
    }

    public void setBirthday(String birthday) {
        this.BIRTHDAY = birthday;
    }

    public String getCACode() {
        return CACODE;
    }

    public void setCACode(String CACODE) {
        this.CACODE = CACODE;
    }

    /**
     * A non-empty CA type for orders from the ACCInfo singleton overrides the stored CATYPE, so
     * setCAType has no visible effect while that value is set. getCaType, getCaSource and
     * getCaPassword-related callers of getCAType follow the same rule.
     */
    public String getCAType() {
        if (!TextUtils.isEmpty(ACCInfo.getInstance().getCaTypeForOrder())) {
            return ACCInfo.getInstance().getCaTypeForOrder();
        }
        return CATYPE;
    }

    public void setCAType(String CAType) {
        this.CATYPE = CAType;
    }

    public void setCAStatus(boolean CASTATUS) {
        this.CASTATUS = CASTATUS;
    }

    /**
     * Concatenates every stored group into a new list, hidden entries included, and sorts it by
     * UserDetailInfo's natural order. initGroups and addDetail never store key 4, so SC and FC
     * entries appear once. Callers may modify the result without touching the groups.
     */
    public List<UserDetailInfo> getAllDetails() {
        List<UserDetailInfo> mAllUserDetailInfo = new ArrayList<UserDetailInfo>();
        for (Map.Entry<Integer, List<UserDetailInfo>> key : mUserInfoGroup.entrySet()) {
            if (mUserInfoGroup.containsKey(key.getKey())) {
                List<UserDetailInfo> temp = mUserInfoGroup.get(key.getKey());
                if (temp == null || temp.isEmpty()) {
                    continue;
                }
                mAllUserDetailInfo.addAll(mUserInfoGroup.get(key.getKey()));
            }
        }
        Collections.sort(mAllUserDetailInfo);
        return mAllUserDetailInfo;
    }

    /**
     * For a stored key, returns the group's own list, hidden entries included, so changing the
     * result changes the group; a key stored with a null list returns null. For key 4, builds a
     * new list of the visible SC entries followed by the visible FC entries; for example, SC = [A,
     * B hidden] and FC = [C] gives [A, C]. Any other key returns a new empty list.
     */
    public List<UserDetailInfo> getDetailsByGroup(int groupType) {
        List<UserDetailInfo> result = new ArrayList<UserDetailInfo>();
        if (mUserInfoGroup.containsKey(groupType)) {
            result = mUserInfoGroup.get(groupType);
        } else if (groupType == 4
                && (mUserInfoGroup.containsKey(0)
                || mUserInfoGroup.containsKey(1))) {
            List<UserDetailInfo> tempStockDetail = mUserInfoGroup.get(0);
            List<UserDetailInfo> tempFuturesDetail = mUserInfoGroup.get(1);
            if (tempStockDetail != null) {
                for (UserDetailInfo detail : tempStockDetail) {
                    if (!detail.isHidden()) {
                        result.add(detail);
                    }
                }
            }
            if (tempFuturesDetail != null) {
                for (UserDetailInfo detail : tempFuturesDetail) {
                    if (!detail.isHidden()) {
                        result.add(detail);
                    }
                }
            }

        }
        return result;
    }

    /**
     * Scans the group in order, with hidden entries included for stored keys, and returns the
     * first non-empty user name, or "" when none has one.
     */
    public String getFirstNonEmptyName(int groupType) {
        List<UserDetailInfo> udi = getDetailsByGroup(groupType);
        for (UserDetailInfo userDetailInfo : udi) {
            if (!TextUtils.isEmpty(userDetailInfo.getUserName())) {
                return userDetailInfo.getUserName();
            }
        }

        return "";
    }

    /**
     * Collects the visible entries of groups 0–3 and 5–7. Key 4 is skipped only because it repeats
     * groups 0 and 1, so group 5 is included.
     */
    public List<UserDetailInfo> getAllDetailsExceptOther() {
        List<UserDetailInfo> allDetailsExceptOther = new ArrayList<UserDetailInfo>();
        for (int i = 0; i < 8; i++) {
            if (i == 4) {
                continue;
            }
            allDetailsExceptOther.addAll(getFilteredDetails(i));
        }

        return allDetailsExceptOther;
    }

    /**
     * returns the details of the group that are not hidden
     */
    public List<UserDetailInfo> getFilteredDetails(int groupType) {
        // Always returns a new list, so callers may modify it. Key 4 gives the visible SC entries
        // followed by the visible FC entries, the same as getDetailsByGroup(4).
        List<UserDetailInfo> result = new ArrayList<UserDetailInfo>();
        if (groupType != 4) {
            if (mUserInfoGroup.containsKey(groupType)) {
                List<UserDetailInfo> details = mUserInfoGroup.get(groupType);
                if (details != null) {
                    for (UserDetailInfo item : details) {
                        if (!item.isHidden()) {
                            result.add(item);
                        }
                    }
                }

            }
        } else if (mUserInfoGroup.containsKey(0)
                || mUserInfoGroup.containsKey(1)) {
            List<UserDetailInfo> tempStockDetail = mUserInfoGroup.get(0);
            List<UserDetailInfo> tempFuturesDetail = mUserInfoGroup.get(1);
            if (tempStockDetail != null) {
                for (UserDetailInfo detail : tempStockDetail) {
                    if (!detail.isHidden()) {
                        result.add(detail);
                    }
                }
            }
            if (tempFuturesDetail != null) {
                for (UserDetailInfo detail : tempFuturesDetail) {
                    if (!detail.isHidden()) {
                        result.add(detail);
                    }
                }
            }

        }

        return result;
    }

    /**
     * Groups 4, 5 and unknown keys return 0. Whether the number counts positions in the full list
     * or in the visible list depends on which setter last wrote it.
     */
    public int getSelectIndex(int groupType) {
        int index = 0;
        switch (groupType) {
            case 0:
                index = selectSCIndex;
                break;

            case 1:
                index = selectFCIndex;
                break;

            case 2:
                index = selectGCIndex;
                break;

            case 3:
                index = selectECIndex;
                break;

            case 6:
                index = selectICIndex;
                break;
            case 7:
                index = selectTrustAccountIndex;
                break;
            default:
                break;
        }
        return index;

    }

    /**
     * Unlike key 4 in getDetailsByGroup, this keeps hidden entries; the result is a new list with
     * SC entries before FC entries.
     */
    public List<UserDetailInfo> getSCAndFCDetails() {
        List<UserDetailInfo> SCAndFCDetails = new ArrayList<UserDetailInfo>();

        List<UserDetailInfo> SCDetails = mUserInfoGroup.get(0);
        List<UserDetailInfo> FCDetails = mUserInfoGroup.get(1);
        if (SCDetails != null && !SCDetails.isEmpty()) {
            SCAndFCDetails.addAll(SCDetails);
        }
        if (FCDetails != null && !FCDetails.isEmpty()) {
            SCAndFCDetails.addAll(FCDetails);
        }

        return SCAndFCDetails;
    }

    /**
     * This and the other single-group getters return the stored list itself, or null if the key is
     * missing; the has*Details methods and getDetailsByType guard against that null.
     */
    public List<UserDetailInfo> getSCDetails() {

        return mUserInfoGroup.get(0);
    }


    public List<UserDetailInfo> getFCDetails() {

        return mUserInfoGroup.get(1);
    }


    public List<UserDetailInfo> getGCDetails() {

        return mUserInfoGroup.get(2);
    }


    public List<UserDetailInfo> getECDetails() {

        return mUserInfoGroup.get(3);

    }

    public List<UserDetailInfo> getOtherDetails() {
        return mUserInfoGroup.get(5);
    }


    public List<UserDetailInfo> getICDetails() {

        return mUserInfoGroup.get(6);
    }


    /**
     * Maps each key to its group getter and turns a null result into a new empty list. Key 4 here
     * includes hidden SC and FC entries, and any key outside 0–7 returns all details, sorted.
     */
    public List<UserDetailInfo> getDetailsByType(int mType) {
        List<UserDetailInfo> result = new ArrayList<UserDetailInfo>();
        switch (mType) {
            case 0:
                result = getSCDetails();
                break;
            case 1:
                result = getFCDetails();
                break;
            case 2:
                result = getGCDetails();
                break;
            case 3:
                result = getECDetails();
                break;
            case 6:
                result = getICDetails();
                break;
            case 4:
                result = getSCAndFCDetails();
                break;
            case 5:
                result = getOtherDetails();
                break;
            case 7:
                result = mUserInfoGroup.get(7);
                break;
            default:
                result = getAllDetails();
                break;
        }

        if (result == null) {
            result = new ArrayList<UserDetailInfo>();
        }
        return result;
    }

    public void addDetail(UserDetailInfo info) {
        int groupType = 5;
        if (info.getType().toUpperCase().equals("S")) {
            groupType = 0;
        } else if (info.getType().toUpperCase().equals("F")) {
            groupType = 1;
        } else if (info.getType().toUpperCase().equals("G")) {
            groupType = 2;
        } else if (info.getType().toUpperCase().equals("E")) {
            groupType = 3;
        } else if (info.getType().toUpperCase().equals("I")) {
            groupType = 6;
        } else if (info.getType().equals("T")) {
            groupType = 7;
        }

        if (mUserInfoGroup.get(groupType) == null) {
            List<UserDetailInfo> tempList = new ArrayList<UserDetailInfo>();
            mUserInfoGroup.put(groupType, tempList);
        }
        mUserInfoGroup.get(groupType).add(info);
    }

    /**
     * Clears only the groups. currentUDI and the select indexes can still point at details that
     * are no longer in any group until a setter replaces them.
     */
    public void resetGroups() {
        initGroups();
    }

    /**
     * every time when each detailUserInfos have been updated, call this function to get refresh currentUDI refresh,
     * the meaning is that currentUDI should point to the first not hidden detailUserInfo item of the same type
     */
    public void refreshSelections() {
        // Group 5 is not refreshed, and group 4 has no index of its own, so neither is touched
        // here.
        refreshSelection(0);
        refreshSelection(1);
        refreshSelection(2);
        refreshSelection(3);
        refreshSelection(6);
        refreshSelection(7);
    }

    /**
     * If a group has entries but all of them are hidden, findFirstValidIndex returns -1 and the
     * previous index and current detail are left as they were. The index found is a position in
     * the full list, which is what the setSelect* methods expect. Example: SC = [A hidden, B, C]
     * gives index 1 and sets currentUDI[0] to B.
     */
    private void refreshSelection(int typeCode) {
        boolean hasDetails = false;
        switch (typeCode) {
            case 0:
                hasDetails = hasSCDetails();
                break;
            case 1:
                hasDetails = hasFCDetails();
                break;
            case 2:
                hasDetails = hasGCDetails();
                break;
            case 3:
                hasDetails = hasECDetails();
                break;
            case 6:
                hasDetails = hasICDetails();
                break;
            case 7:
                hasDetails = hasTrustDetails();
                break;
        }
        if (hasDetails) {
            int index = findFirstValidIndex(typeCode);
            if (index != -1) {
                switch (typeCode) {
                    case 0:
                        setSelectSCIndex(index);
                        break;
                    case 1:
                        setSelectFCIndex(index);
                        break;
                    case 2:
                        setSelectGCIndex(index);
                        break;
                    case 3:
                        setSelectECIndex(index);
                        break;
                    case 6:
                        setSelectICIndex(index);
                        break;
                    case 7:
                        setSelectTrustAccountIndex(index);
                        break;
                }
            }
        }

    }

    /**
     * Returns -1 for an empty group or one where every entry is hidden, otherwise the position of
     * the first visible entry in the list getDetailsByGroup returns.
     */
    private int findFirstValidIndex(int typeCode) {
        int index = -1;
        List<UserDetailInfo> details = getDetailsByGroup(typeCode);
        if (!details.isEmpty()) {
            int count = details.size();
            for (int i = 0; i < count; i++) {
                if (!details.get(i).isHidden()) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Indexes the full SC list, hidden entries included. An empty list sets the slot to null; an
     * index outside a non-empty list throws IndexOutOfBoundsException.
     */
    public void setSelectSCIndex(int selectSCIndex) {
        this.selectSCIndex = selectSCIndex;
        List<UserDetailInfo> SCDetails = getSCDetails();
        currentUDI[0] = SCDetails.isEmpty() ? null
                : SCDetails.get(selectSCIndex);
    }

    /**
     * Indexes only the visible SC entries. Example: with SC = [A hidden, B], setSelectSCIndex(1)
     * and updateSelectSCIndex(0) both select B but leave different numbers in selectSCIndex.
     */
    public void updateSelectSCIndex(int selectSCIndex) {
        this.selectSCIndex = selectSCIndex;
        List<UserDetailInfo> SCDetails = getFilteredDetails(0);
        currentUDI[0] = SCDetails.isEmpty() ? null
                : SCDetails.get(selectSCIndex);
    }

    /**
     * Same rules as setSelectSCIndex, applied to group 1 and slot 1.
     */
    public void setSelectFCIndex(int selectFCIndex) {
        this.selectFCIndex = selectFCIndex;
        List<UserDetailInfo> FCDetails = getFCDetails();
        currentUDI[1] = FCDetails.isEmpty() ? null
                : FCDetails.get(selectFCIndex);
    }

    /**
     * Same rules as updateSelectSCIndex, applied to the visible entries of group 1.
     */
    public void updateSelectFCIndex(int selectFCIndex) {
        this.selectFCIndex = selectFCIndex;
        List<UserDetailInfo> FCDetails = getFilteredDetails(1);
        currentUDI[1] = FCDetails.isEmpty() ? null
                : FCDetails.get(selectFCIndex);
    }

    public void setSelectGCIndex(int selectGCIndex) {
        this.selectGCIndex = selectGCIndex;
        List<UserDetailInfo> GCDetails = getGCDetails();
        currentUDI[2] = GCDetails.isEmpty() ? null
                : GCDetails.get(selectGCIndex);
    }

    public void updateSelectGCIndex(int selectGCIndex) {
        this.selectGCIndex = selectGCIndex;
        List<UserDetailInfo> GCDetails = getFilteredDetails(2);
        currentUDI[2] = GCDetails.isEmpty() ? null
                : GCDetails.get(selectGCIndex);
    }

    public void setSelectECIndex(int selectECIndex) {
        this.selectECIndex = selectECIndex;
        List<UserDetailInfo> ECDetails = getECDetails();
        currentUDI[3] = ECDetails.isEmpty() ? null
                : ECDetails.get(selectECIndex);
    }

    public void updateSelectECIndex(int selectECIndex) {
        this.selectECIndex = selectECIndex;
        List<UserDetailInfo> ECDetails = getFilteredDetails(3);
        currentUDI[3] = ECDetails.isEmpty() ? null
                : ECDetails.get(selectECIndex);
    }

    public void setSelectICIndex(int selectICIndex) {
        this.selectICIndex = selectICIndex;
        List<UserDetailInfo> ICDetails = getICDetails();
        currentUDI[6] = ICDetails.isEmpty() ? null
                : ICDetails.get(selectICIndex);
    }

    public void updateSelectICIndex(int selectICIndex) {
        this.selectICIndex = selectICIndex;
        List<UserDetailInfo> ICDetails = getFilteredDetails(6);
        currentUDI[6] = ICDetails.isEmpty() ? null
                : ICDetails.get(selectICIndex);
    }
    /** 設定目前的客戶信託帳號 */
    public void setSelectTrustAccountIndex(int selectTrustAccountIndex) {
        // Group 7 has no visible-only variant: this index always counts hidden entries too, and
        // indexOfDetail uses the full list for group 7 to match.
        this.selectTrustAccountIndex = selectTrustAccountIndex;
        List<UserDetailInfo> TrustDetails = mUserInfoGroup.get(7);
        currentUDI[7] = TrustDetails.isEmpty() ? null
                : TrustDetails.get(selectTrustAccountIndex);
    }

    /**
     * Also makes acc_type the currentType read by getSelectedAccount. acc_type must be 0–7, or the
     * array store throws ArrayIndexOutOfBoundsException.
     */
    public void setCurrentUDI(int acc_type, UserDetailInfo info) {
        currentType = acc_type;
        currentUDI[acc_type] = info;
    }

    /**
     * Stores info in its slot, then finds its position among the visible entries of its group by
     * matching bid and ac, using 0 when it is not found. setSelectIndex then overwrites the slot
     * with the visible entry at that position. A hidden or unlisted info is therefore replaced by
     * the group's first visible entry, or by null when the group has none. Groups 4 and 5 keep
     * info as passed, because setSelectIndex does nothing for them. The show name is always built
     * from info itself.
     */
    public void selectDetail(UserDetailInfo info) {
        if (info != null) {

            int type = info.getTypeCode();
            setCurrentUDI(type, info);
            List<UserDetailInfo> details = getFilteredDetails(type);
            int count = details.size();
            int selectedIndex = 0;
            for (int i = 0; i < count; i++) {
                UserDetailInfo item = details.get(i);
                if (item.getBid().equals(info.getBid())
                        && item.getAc().equals(info.getAc())) {
                    selectedIndex = i;
                    break;
                }
            }

            setSelectIndex(type, selectedIndex);
            buildShowName(type, info.getBid(), info.getAc(), info.getBidName());
        }
    }

    /**
     * Sends groups 0–3 and 6 to the visible-list setters and group 7 to the full-list setter;
     * groups 4, 5 and unknown keys leave the selection unchanged.
     */
    private void setSelectIndex(int type, int index) {
        switch (type) {
            case 0:
                updateSelectSCIndex(index);
                break;
            case 1:
                updateSelectFCIndex(index);
                break;
            case 2:
                updateSelectGCIndex(index);
                break;
            case 3:
                updateSelectECIndex(index);
                break;
            case 6:
                updateSelectICIndex(index);
                break;
            case 7:
                setSelectTrustAccountIndex(index);
                break;
            default:
                break;
        }
    }

    /**
     * Returns null for keys outside 0–7. Reading slots 0–4 can select and store a default, so this
     * getter can change state.
     */
    public UserDetailInfo getCurrentUDI(int mType) {
        UserDetailInfo info = null;
        switch (mType) {
            case 0:
                info = getSCCurrentUDI();
                break;

            case 1:
                info = getFCCurrentUDI();
                break;

            case 2:
                info = getGCCurrentUDI();
                break;

            case 3:
                info = getECCurrentUDI();
                break;

            case 4:
                info = getSCOrFCCurrentUDI();
                break;

            case 5:
                info = getOtherCurrentUDI();
                break;

            case 6:
                info = getICCurrentUDI();
                break;
            case 7:
                info = getTrustCurrentUDI();
                break;
            default:
                break;
        }
        return info;
    }

    /**
     * With no selection, selects position 0 of the full list, which may be a hidden entry, and
     * stores it in the slot so later calls return the same object. The FC, GC and EC getters below
     * work the same way.
     */
    public UserDetailInfo getSCCurrentUDI() {
        UserDetailInfo info;

        if (currentUDI[0] != null) {
            info = currentUDI[0];

        } else if (hasSCDetails()) {
            setSelectSCIndex(0);
            info = getSCDetails().get(0);

        } else {
            info = null;
        }

        return info;
    }

    public UserDetailInfo getFCCurrentUDI() {
        UserDetailInfo info;
        if (currentUDI[1] != null) {
            info = currentUDI[1];

        } else if (hasFCDetails()) {
            setSelectFCIndex(0);
            info = getFCDetails().get(0);

        } else {
            info = null;
        }

        return info;
    }

    public UserDetailInfo getGCCurrentUDI() {
        UserDetailInfo info;

        if (currentUDI[2] != null) {
            info = currentUDI[2];

        } else if (hasGCDetails()) {
            setSelectGCIndex(0);
            info = getGCDetails().get(0);

        } else {
            info = null;
        }

        return info;
    }

    public UserDetailInfo getECCurrentUDI() {
        UserDetailInfo info;

        if (currentUDI[3] != null) {
            info = currentUDI[3];

        } else if (hasECDetails()) {
            setSelectECIndex(0);
            info = getECDetails().get(0);

        } else {
            info = null;
        }

        return info;
    }

    /**
     * Slot 4 wins when it is set. Otherwise the SC getter is tried, then the FC getter, so this
     * call can store a default into slot 0 or 1.
     */
    public UserDetailInfo getSCOrFCCurrentUDI() {
        UserDetailInfo info;

        if (currentUDI[4] != null) {
            info = currentUDI[4];

        } else if (hasSCDetails()) {
            info = getSCCurrentUDI();

        } else if (hasFCDetails()) {
            info = getFCCurrentUDI();

        } else {
            info = null;
        }

        return info;
    }

    /**
     * Falls back to the first group 5 entry without storing it, so each call re-reads the list
     * until a selection is made.
     */
    public UserDetailInfo getOtherCurrentUDI() {
        UserDetailInfo info = null;
        if (currentUDI[5] != null) {
            info = currentUDI[5];
        } else if (hasOtherDetails(null)) {
            info = getOtherDetails().get(0);
        }

        return info;
    }


    /**
     * Like getOtherCurrentUDI, returns the first entry without storing it and without touching
     * selectICIndex.
     */
    public UserDetailInfo getICCurrentUDI() {
        UserDetailInfo info;
        if (currentUDI[6] != null) {
            info = currentUDI[6];
        } else if (hasICDetails()) {
            info = getICDetails().get(0);
        } else {
            info = null;
        }

        return info;
    }
    /** 取得客戶目前使用的信託帳號 */
    public UserDetailInfo getTrustCurrentUDI() {

        // Falls back to the first trust entry, hidden or not, without storing it or changing
        // selectTrustAccountIndex.
        UserDetailInfo info;
        if (currentUDI[7] != null) {
            info = currentUDI[7];
        } else if (hasTrustDetails()) {
            info = mUserInfoGroup.get(7).get(0);
        } else {
            info = null;
        }
        return info;
    }


    /**
     * Recreates an 8-slot array when the field is null, so setShowName always has somewhere to
     * store.
     */
    private String[] getCurrentUDIShowNames() {
        if (currentUDIShowName == null) {
            currentUDIShowName = new String[8];
        }
        return currentUDIShowName;
    }

    /**
     * Joins with a hyphen, using the branch name when ACCInfo says to show it and the bid
     * otherwise. Example: bid "001", ac "12345" and the flag off gives "001-12345".
     */
    public void buildShowName(int type, String bid, String ac, String branchName) {
        String showName = "";
        if (ACCInfo.getInstance().isShowBranchName()) {
            showName = branchName + "-" + ac;
        } else {
            showName = bid + "-" + ac;
        }
        setShowName(type, showName);
    }

    /**
     * acc_type must be 0–7, or the store throws ArrayIndexOutOfBoundsException.
     */
    public void setShowName(int acc_type, String showname) {
        String[] showNameGroup = getCurrentUDIShowNames();
        showNameGroup[acc_type] = showname;
    }

    public void setTMP(String T_MP) {
        this.T_MP = T_MP;
    }

    public String getCAMP() {
        return CA_MP;
    }

    public void setCAMP(String CA_MP) {
        this.CA_MP = CA_MP;
    }

    public String getCurMP() {
        return CUR_MP;
    }

    public void setCurMP(String CUR_MP) {
        this.CUR_MP = CUR_MP;
    }

    public boolean isSKISCanGetCA() {
        return isSKISCanGetCA;
    }

    public void setSKISCanGetCA(boolean isSKISCanGetCA) {
        this.isSKISCanGetCA = isSKISCanGetCA;
    }

    /**
     * 設定失敗代碼
     */
    public void setFailID(String FAILEID) {
        this.FAILEID = FAILEID;
    }

    public String getFailMsg() {
        return FAILEMSG;
    }

    public void setFailMsg(String FAILEMSG) {
        this.FAILEMSG = FAILEMSG;
    }

    /**
     * Writes one line per stored detail, hidden entries included, in the map's iteration order.
     * Each line ends with "\r\n", so the text has a trailing line break, and no details gives "".
     */
    public String getAllDetailsText(String separator) {
        StringBuilder builder = new StringBuilder();

        for (Map.Entry<Integer, List<UserDetailInfo>> entry : mUserInfoGroup.entrySet()) {
            List<UserDetailInfo> infos = entry.getValue();
            if (infos != null) {
                for (UserDetailInfo info : infos) {
                    builder.append(info.buildInfoText(separator)).append("\r\n");
                }
            }
        }

        return builder.toString();
    }

    /**
     * Hidden entries count here; the same holds for the other has*Details methods, which are true
     * for any non-empty list.
     */
    public boolean hasSCDetails() {
        boolean result = false;
        List<UserDetailInfo> SCDetails = getSCDetails();
        if (SCDetails != null && !SCDetails.isEmpty()) {
            result = true;
        }
        return result;
    }

    public boolean hasFCDetails() {
        boolean result = false;
        List<UserDetailInfo> FCDetails = getFCDetails();
        if (FCDetails != null && !FCDetails.isEmpty()) {
            result = true;
        }

        return result;
    }

    public boolean hasGCDetails() {
        boolean result = false;
        List<UserDetailInfo> GCDetails = getGCDetails();
        if (GCDetails != null && !GCDetails.isEmpty()) {
            result = true;
        }

        return result;
    }

    public boolean hasECDetails() {
        boolean result = false;
        List<UserDetailInfo> ECDetails = getECDetails();
        if (ECDetails != null && !ECDetails.isEmpty()) {
            result = true;
        }

        return result;
    }

    public boolean hasICDetails() {
        boolean result = false;
        List<UserDetailInfo> ICDetails = getICDetails();
        if (ICDetails != null && !ICDetails.isEmpty()) {
            result = true;
        }

        return result;
    }
    /**
     * Reads the map directly because there is no named getter for group 7.
     */
    public boolean hasTrustDetails() {
        boolean result = false;
        List<UserDetailInfo> List = mUserInfoGroup.get(7);
        if (List != null && !List.isEmpty()) {
            result = true;
        }

        return result;
    }

    /**
     * With a non-empty groupKey, looks for a group 5 entry whose type equals it exactly, case
     * included. With a null or empty groupKey, only checks that group 5 has entries.
     */
    public boolean hasOtherDetails(String groupKey) {
        boolean result = false;
        List<UserDetailInfo> otherDetails = getOtherDetails();

        if (!TextUtils.isEmpty(groupKey)) {
            for (UserDetailInfo detail : otherDetails) {
                if (detail.getType().equals(groupKey)) {
                    result = true;
                    break;
                }
            }
        } else {
            if (otherDetails != null && !otherDetails.isEmpty()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * True only when the ACCInfo product id equals "CAP" and the ID contains "AP"; getID never
     * returns null, so contains can be called on it.
     */
    public boolean isCAPAccount() {
        return ACCInfo.getInstance().getTpProdId().equals("CAP") && this.getID().contains("AP");
    }

    /**
     * Hidden entries count as content, so a user whose details are all hidden is not empty.
     */
    public boolean isDetailsEmpty() {
        List<UserDetailInfo> all = getAllDetails();
        if (all == null || all.isEmpty()) {
            return true;
        }

        return false;
    }

    /**
     * Produces an object with the id, a digest of MP under "pwd", and an "accounts" object holding
     * account-text arrays for groups 0, 1 and 2 under STK, FUT and OSB.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {

            // putOpt adds nothing when the value is null, so a null ID leaves "id" out instead of
            // failing.
            json.putOpt("id", ID);

            // MP is sent only as a hex digest from Md5Digest, never as plain text.
            Md5Digest md5 = new Md5Digest();
            String encode = md5.digestHex(MP);

            json.putOpt("pwd", encode);

            JSONObject accountsJson = new JSONObject();

            if (!isDetailsEmpty()) {
                JSONArray STKs = getDetailsJsonArray(0);
                JSONArray FUTs = getDetailsJsonArray(1);
                JSONArray OSBs = getDetailsJsonArray(2);
                getDetailsJsonArray(3);
                getDetailsJsonArray(6);
                getDetailsJsonArray(7);

                // getDetailsJsonArray returns null for an empty group, so that group's key is left
                // out; "accounts" itself is always written, even when empty.
                if (STKs != null) {
                    accountsJson.put("STK", STKs);
                }
                if (FUTs != null) {
                    accountsJson.put("FUT", FUTs);
                }
                if (OSBs != null) {
                    accountsJson.put("OSB", OSBs);
                }
            }

            json.put("accounts", accountsJson);


        } catch (JSONException e) {
            // A JSONException stops the filling, and the object is returned with whatever was
            // added before the failure.
            e.printStackTrace();
        }
        return json;
    }


    /**
     * Returns null when the group has no entries. Otherwise returns an array of the non-empty
     * account texts, hidden entries included for stored keys, which can be an empty array if every
     * text is empty.
     */
    public JSONArray getDetailsJsonArray(int groupType) {
        JSONArray arr = null;
        List<UserDetailInfo> detailInfos = getDetailsByGroup(groupType);
        if (detailInfos != null && detailInfos.size() > 0) {

            arr = new JSONArray();
            int loop = detailInfos.size();
            UserDetailInfo info;

            for (int i = 0; i < loop; i++) {
                info = detailInfos.get(i);
                if (info == null || TextUtils.isEmpty(info.getAccountText())) {
                    continue;
                }
                arr.put(info.getAccountText());
            }
        }

        return arr;
    }


    /**
     * Compares ID, KEY (with null as "") and then every detail's type, bid and ac, position by
     * position. Hidden flags, selections and all other fields are not compared.
     */
    public boolean isSameAs(UserInfo userInfo) {

        if (userInfo == null) {
            return false;
        }

        if (!userInfo.getID().equals(ID)) {
            return false;
        }

        if (!this.getKey().equals(userInfo.getKey())) {
            return false;
        }

        List<UserDetailInfo> another = userInfo.getAllDetails();
        List<UserDetailInfo> mine = this.getAllDetails();

        // Both lists come from getAllDetails and are sorted by the same order, so the order in
        // which details were added does not matter.
        if (another.size() == mine.size()) {
            int loop = mine.size();
            for (int i = 0; i < loop; i++) {
                UserDetailInfo one = another.get(i);
                UserDetailInfo two = mine.get(i);
                if (!one.getType().equals(two.getType())) {
                    return false;
                }
                if (!one.getBid().equals(two.getBid())) {
                    return false;
                }
                if (!one.getAc().equals(two.getAc())) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * updatedFrom is indexed by group key, and each list holds type+bid+ac strings. A visible
     * current detail whose string is in the list is stored again, which also moves currentType to
     * that group. A hidden current detail is replaced by the first visible entry, or by the first
     * entry unhidden. The index for every processed group is then recomputed from the resulting
     * selection. Keys above 7 are skipped, because getCurrentUDI returns null and setSelectIndex
     * does nothing for them.
     */
    public void updateSelectedDetails(List<String>[] updatedFrom) {

        for (int i = 0; i < updatedFrom.length; i++) {
            if (updatedFrom[i] == null || updatedFrom[i].isEmpty()) {
                continue;
            }
            UserDetailInfo base = getCurrentUDI(i);
            if (base != null) {
                if (!base.isHidden()) {
                    // Example: type "S", bid "001", ac "12345" give "S00112345", which must equal
                    // an entry exactly.
                    String target = base.getType() + base.getBid() + base.getAc();
                    if (!TextUtils.isEmpty(target)) {
                        List<String> infos = updatedFrom[i];
                        for (int k = 0, level = infos.size(); k < level; k++) {
                            String account = infos.get(k);
                            if (target.equals(account)) {
                                setCurrentUDI(i, base);
                                break;
                            }
                        }
                    }
                } else {
                    UserDetailInfo detail = findFirstAvailableDetail(i);
                    if (detail != null) {
                        setCurrentUDI(i, detail);
                    }
                }
            }
            // Re-reads the slot after the possible replacement and realigns the index with it;
            // updateSelect* then stores the visible entry at that position back into the slot.
            UserDetailInfo selected = getCurrentUDI(i);
            setSelectIndex(i, selected == null ? 0 : indexOfDetail(i, selected));
        }

    }

    /**
     * Matches on bid and ac in the visible list, or in the full list for group 7. A missing detail
     * returns 0, the same as a match at the first position.
     */
    private int indexOfDetail(int type, UserDetailInfo info) {
        List<UserDetailInfo> details = type == 7 ? getDetailsByType(7) : getFilteredDetails(type);
        for (int i = 0; i < details.size(); i++) {
            UserDetailInfo item = details.get(i);
            if (item.getBid().equals(info.getBid()) && item.getAc().equals(info.getAc())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the first visible entry. If every entry is hidden, it sets the first one to "N" and
     * returns it; for stored keys that entry is the group's own object, so the change persists in
     * the group.
     */
    private UserDetailInfo findFirstAvailableDetail(int type) {
        UserDetailInfo detail = null;
        List<UserDetailInfo> details = getDetailsByGroup(type);
        if (details != null && !details.isEmpty()) {
            int level = details.size();
            for (int i = 0; i < level; i++) {
                detail = details.get(i);
                if (!detail.isHidden()) {
                    break;
                }
                detail = null;
            }
            // all hidden: take the first one and make it visible
            if (detail == null) {
                detail = details.get(0);
                detail.setHidden("N");
            }
        }

        return detail;
    }

    /**
     * defaultWriteObject writes every non-transient field, including the ones also put in this
     * map. The map is a second copy under short keys, which readObject reads after the default
     * fields and uses to overwrite them.
     */
    private void writeObject(ObjectOutputStream o) throws IOException {
        HashMap<String, Object> objToWrite = new HashMap<String, Object>();
        objToWrite.put("ki", ID);
        objToWrite.put("kp", MP);
        objToWrite.put("kptype", MP_TYPE);
        objToWrite.put("kphone", Phone);
        // The values are boxed before going into the map; readObject unboxes them with matching
        // casts.
        objToWrite.put("kssi", new Integer(selectSCIndex));
        objToWrite.put("ksfi", new Integer(selectFCIndex));
        objToWrite.put("ksgi", new Integer(selectGCIndex));
        objToWrite.put("ksei", new Integer(selectECIndex));
        objToWrite.put("ksoi", new Integer(selectOtherIndex));
        objToWrite.put("ksii", new Integer(selectICIndex));

        objToWrite.put("kac", MA_Count);
        objToWrite.put("kif", new Boolean(isFirst));
        objToWrite.put("kial", new Boolean(isAccountLogin));
        objToWrite.put("kcs", CertStatus);
        objToWrite.put("km", MSG);
        objToWrite.put("kip", IP);
        objToWrite.put("kd", Date);
        objToWrite.put("kn", NameTest);
        objToWrite.put("ks", Sex);
        objToWrite.put("kpi", PersonalID);
        objToWrite.put("userInfoGroup", mUserInfoGroup);
        objToWrite.put("ktpwe", T_MP);
        objToWrite.put("kcapwd", CA_MP);
        objToWrite.put("kcurpwd", CUR_MP);
        objToWrite.put("kil", new Boolean(isLoin));
        objToWrite.put("kfid", FAILEID);
        objToWrite.put("kfmsg", FAILEMSG);
        objToWrite.put("kcc", CACODE);
        objToWrite.put("kct", CATYPE);
        objToWrite.put("kbirth", BIRTHDAY);
        objToWrite.put("keyCurrentUDI", currentUDI);
        objToWrite.put("isFirstPeriodicFund", new Boolean(isFirstPeriodicFund));
        objToWrite.put("HKT", HKT);
        objToWrite.put("SST", SST);
        objToWrite.put("UST", UST);
        objToWrite.put("LOGINAC", loginAC);
        objToWrite.put("LOGINBID", loginBID);
        objToWrite.put("InvestmentAdviserPermission", new Boolean(InvestmentAdviserPermission));
        objToWrite.put("isSKISCanGetCA", new Boolean(isSKISCanGetCA));

        // The order here, default fields and then the map, must match the two reads at the start
        // of readObject.
        o.defaultWriteObject();
        o.writeObject(objToWrite);
    }

    /**
     * No constructor runs here. Fields take what defaultReadObject restores, and the map then
     * overwrites most of them.
     */
    private void readObject(ObjectInputStream o) throws IOException, ClassNotFoundException {
        // read in field with default de-serialiser
        o.defaultReadObject();

        // Unchecked cast: if the next object in the stream is not a HashMap, this throws
        // ClassCastException.
        HashMap<String, Object> param = (HashMap<String, Object>) o.readObject();
        ID = (String) param.get("ki");
        MP = (String) param.get("kp");
        MP_TYPE = (String) param.get("kptype");
        Phone = (String) param.get("kphone");

        // These unboxings need their keys; a stream without them throws NullPointerException. Keys
        // guarded by a null check instead keep the value defaultReadObject restored.
        selectSCIndex = (Integer) param.get("kssi");
        selectFCIndex = (Integer) param.get("ksfi");
        selectGCIndex = (Integer) param.get("ksgi");
        selectECIndex = (Integer) param.get("ksei");
        selectOtherIndex = (Integer) param.get("ksoi");
        if (param.get("ksii") != null) {
            selectICIndex = (Integer) param.get("ksii");
        }

        MA_Count = (String) param.get("kac");
        isFirst = (Boolean) param.get("kif");
        if (param.get("kial") != null) {
            isAccountLogin = (Boolean) param.get("kial");
        }

        CertStatus = (String) param.get("kcs");
        MSG = (String) param.get("km");
        IP = (String) param.get("kip");
        Date = (String) param.get("kd");
        NameTest = (String) param.get("kn");
        Sex = (String) param.get("ks");
        PersonalID = (String) param.get("kpi");
        mUserInfoGroup = (Map<Integer, List<UserDetailInfo>>) param.get("userInfoGroup");
        // With no stored group map, rebuilds one from separate per-group entries. A missing entry
        // becomes a null list, which getDetailsByType and the has*Details methods treat as empty.
        if (mUserInfoGroup == null) {
            mUserInfoGroup = new HashMap<Integer, List<UserDetailInfo>>();
            mUserInfoGroup.put(0, (List<UserDetailInfo>) param.get("ksul"));
            mUserInfoGroup.put(1, (List<UserDetailInfo>) param.get("kful"));
            mUserInfoGroup.put(2, (List<UserDetailInfo>) param.get("kgul"));
            mUserInfoGroup.put(3, (List<UserDetailInfo>) param.get("keul"));
            mUserInfoGroup.put(5, (List<UserDetailInfo>) param.get("koul"));
            mUserInfoGroup.put(6, (List<UserDetailInfo>) param.get("ksii"));
        }
        T_MP = (String) param.get("ktpwe");
        CA_MP = (String) param.get("kcapwd");
        CUR_MP = (String) param.get("kcurpwd");
        isLoin = (Boolean) param.get("kil");
        FAILEID = (String) param.get("kfid");
        FAILEMSG = (String) param.get("kfmsg");
        CACODE = (String) param.get("kcc");
        CATYPE = (String) param.get("kct");
        BIRTHDAY = (String) param.get("kbirth");

        // A missing array is replaced by an empty 8-slot one, so the slot getters can still index
        // it.
        currentUDI = (UserDetailInfo[]) param.get("keyCurrentUDI");
        if (currentUDI == null) {
            currentUDI = new UserDetailInfo[8];
        }
        if (param.get("isFirstPeriodicFund") != null) {
            isFirstPeriodicFund = (Boolean) param.get("isFirstPeriodicFund");
        }

        HKT = (String) param.get("HKT");
        SST = (String) param.get("SST");
        UST = (String) param.get("UST");
        loginAC = (byte[]) param.get("LOGINAC");
        loginBID = (byte[]) param.get("LOGINBID");
        if (param.get("InvestmentAdviserPermission") != null) {
            InvestmentAdviserPermission = (Boolean) param.get("InvestmentAdviserPermission");
        }
        if (param.get("isSKISCanGetCA") != null) {
            isSKISCanGetCA = (Boolean) param.get("isSKISCanGetCA");
        }
    }

    /**
     * 0 means the Parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write's position must match the read at the same position in the Parcel constructor;
     * appending a field means adding it at the end of both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(MP);
        dest.writeString(MP_TYPE);
        dest.writeString(Phone);
        dest.writeInt(selectSCIndex);
        dest.writeInt(selectFCIndex);
        dest.writeInt(selectGCIndex);
        dest.writeInt(selectECIndex);
        dest.writeInt(selectOtherIndex);
        dest.writeString(MA_Count);
        dest.writeValue(isFirst);
        dest.writeValue(isAccountLogin);
        dest.writeString(CertStatus);
        dest.writeString(MSG);
        dest.writeString(IP);
        dest.writeString(Date);
        dest.writeString(NameTest);
        dest.writeString(Sex);
        dest.writeString(PersonalID);
        dest.writeString(KEY);
        dest.writeString(CACODE);
        dest.writeString(BIRTHDAY);
        dest.writeString(CATYPE);
        // Written at the same point where the constructor calls ParcelUtils.readTypedListMap.
        ParcelUtils.writeTypedListMap(dest, flags, mUserInfoGroup);
        dest.writeString(T_MP);
        dest.writeString(CA_MP);
        dest.writeString(CUR_MP);
        dest.writeValue(isLoin);
        dest.writeString(FAILEID);
        dest.writeString(FAILEMSG);
        ParcelUtils.writeUserDetailInfoArray(dest, currentUDI);
        dest.writeValue(isFirstPeriodicFund);
        dest.writeInt(selectICIndex);
        dest.writeString(HKT);
        dest.writeString(SST);
        dest.writeString(UST);
        dest.writeByteArray(loginAC);
        dest.writeByteArray(loginBID);
        dest.writeValue(InvestmentAdviserPermission);
        dest.writeValue(isSKISCanGetCA);
        // currentType is written last and read last, so getSelectedAccount on the receiving side
        // points at the same group.
        dest.writeInt(currentType);
    }

    // Names the callers use for the members above.
    public String getId() { return getID(); }
    /**
     * Each alias forwards to the accessor above and inherits its null handling and its side
     * effects.
     */
    public String getUserId() { return getID(); }
    public String getPassword() { return getMP(); }
    public void setPassword(String password) { setMP(password); }
    public String getPasswordType() { return getMPType(); }
    public String getCaPassword() { return getCAMP(); }
    public void setCaPassword(String password) { setCAMP(password); }
    /**
     * Unlike the other password aliases, this one turns a null T_MP into "".
     */
    public String getTradePassword() { return T_MP == null ? "" : T_MP; }
    public String getClientIp() { return getIP(); }
    public String getCaType() { return getCAType(); }
    public String getCertPassword() { return getCAMP(); }
    public String getBid() { return getLoginBID(); }
    public void setBid(String bid) { setLoginBID(bid); }
    public String getAccount() { return getLoginAC(); }
    public void setAccount(String account) { setLoginAC(account); }
    /**
     * Can store a default selection, as getCurrentUDI does.
     */
    public UserDetailInfo getDetail(int type) { return getCurrentUDI(type); }
    public void setCaType(String caType) { setCAType(caType); }
    public String getIp() { return getIP(); }
    public String getCaSource() { return getCAType(); }
    public String getName() { return getNameTest(); }
    public UserDetailInfo getStockAccount() { return getSCCurrentUDI(); }
    public UserDetailInfo getFAccount() { return getFCCurrentUDI(); }
    public UserDetailInfo getFuturesAccount() { return getFCCurrentUDI(); }
    public UserDetailInfo getGAccount() { return getGCCurrentUDI(); }
    public UserDetailInfo getEAccount() { return getECCurrentUDI(); }
    /**
     * Uses currentType, which only setCurrentUDI and the Parcel and serialization restores change.
     */
    public UserDetailInfo getSelectedAccount() { return getCurrentUDI(currentType); }
    public UserDetailInfo getIAccount() { return getICCurrentUDI(); }
    public String getIdNumber() { return getPersonalID(); }
    public String getLoginPassword() { return getMP(); }
    public String getUserKey() { return getKey(); }
    public void setCaProvider(String caType) { setCAType(caType); }
    public void setCertSerial(String serial) { setCACode(serial); }
    /**
     * Both this and getUserType return the decoded login BID.
     */
    public String getBranchId() { return getBid(); }
    public String getUserType() { return getBid(); }
    // Trade-plugin queries this record carries no value for: off and none, as the plugin's defaults.
    public boolean supportsDelete() { return false; }
    public String getIconName() { return null; }

    /**
     * Android looks up a static field named CREATOR to rebuild Parcelable objects.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new UserInfoCreator();
}
