/*
 * Keeps trading settings for one account type as an indexed array of string values beside an array
 * of enable flags, plus margin-type values. The constructor loads server defaults and flags from
 * ACCInfo and overlays values saved under the account type's "_ordersetup_new" key. It then
 * converts any older "_ordersetup" record into new indices, saves the result and deletes the old
 * record. Most getters return a fixed fallback unless their flag is on and mode is 0.
 */
package com.drateto.securities.object;

import android.content.Context;
import android.text.TextUtils;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.CertManager;

/**
 * 交易參數設定的 class
 */
public class OrderSetup {

    /**
     * 各設定項目是否啟用
     */
    private boolean[] flags = new boolean[] { true, true, true, true, true,
            true, true, true, true, true, true, true, true, true, false, false,
            false, false, false, false };

    /**
     * Indexed like flags; replaced by the merged server and saved list when the server supplies
     * one, so its length then follows the server's.
     */
    private String[] defaultValues = new String[] { "1", "1", "1", "1", "1",
            "1", "1", "1", "1","1", "1", "1", "1", "1", "1", "0", "0", "0", "1", "0" };

    /**
     * Overwritten with the parsed old record by readLegacyValue whenever that record is stored;
     * these initial entries are used otherwise.
     */
    private String[] mlsValues = new String[] { "1", "1", "1", "1", "1", "1" };

    private String[] sunValues = new String[] { "1", "1" };

    private String[] capValues = new String[] { "1" };

    private boolean[] marginFlags = new boolean[] { false };

    private String[] marginTypes = new String[] { "2" };

    private boolean loaded;

    /**
     * True when an old-format record exists, or was moved into place by migrateUserSetup; it makes
     * applyLegacySetup convert that record.
     */
    private boolean hasSavedSetup;

    private String accountType;

    private Context context;

    private ACCInfo accInfo;

    private boolean newSetupSaved;

    private boolean marginSaved;

    /**
     * Only 0 lets getRawValue and setValue use stored values; applyLegacySetup resets it to 0
     * after a conversion.
     */
    public int mode = 0;

    public static boolean enabled = true;

    public OrderSetup(Context context, String accountType) {
        accInfo = ACCInfo.getInstance();
        this.context = context;
        this.accountType = accountType;
        mode = Integer.parseInt(accInfo.getOrderSetupMode());

        byte[] cache = CertManager.getStoredBytes(context, accountType + "_ordersetup");
        hasSavedSetup = cache != null && cache.length > 0;
        setLoaded(accInfo.isOrderSetupFlag());

        // Order matters: flags and values load first, migrateUserSetup may move a per-user record
        // into place, and applyLegacySetup then writes old values over the loaded ones and saves
        // them.
        loadNewSetup();

        if (accountType.equals("MLS"))
            migrateUserSetup();

        applyLegacySetup();
    }

    private void loadNewSetup() {
        ACCInfo acc = ACCInfo.getInstance();
        byte[] saved = CertManager.getStoredBytes(context, accountType + "_ordersetup_new");

        newSetupSaved = saved != null;
        String[] params = mergeSaved(acc.getOrderSetupParam(), saved, accountType + "_ordersetup_new");
        if (params != null) {
            defaultValues = params;
        }

        final String[] enabledFlags = acc.getOrderSetupEnable();
        if (enabledFlags != null) {
            boolean[] newFlags = new boolean[enabledFlags.length];
            for (int i = 0; i < newFlags.length; i++) {
                // A "Y" in any case enables an index; the array takes the server list's length, so
                // hasFlag is false past it.
                newFlags[i] = enabledFlags[i].equalsIgnoreCase("Y");
            }

            flags = newFlags;
        }

        if (acc.getMarginTypeEnable() != null) {
            marginFlags[0] = acc.getMarginTypeEnable()[0].equalsIgnoreCase("Y");
            // Saved margin values are merged only when this first flag is on; otherwise
            // marginTypes keeps its previous values.
            if (marginFlags[0]) {
                byte[] marginSavedCache = CertManager.getStoredBytes(context, accountType
                        + "_margin_type");
                marginSaved = marginSavedCache != null;
                String[] marginParams = mergeSaved(acc.getMarginTypeParam(), marginSavedCache, accountType
                        + "_margin_type");

                if (marginParams != null) {
                    marginTypes = marginParams;
                }
            }
        }
    }

    /**
     * Returns null without server defaults, and the defaults when nothing is saved. A saved list
     * of equal length replaces them outright; otherwise saved entries overwrite defaults position
     * by position and are stored again, e.g. defaults 1,1,1,1 with saved "2,3" give 2,3,1,1.
     */
    private String[] mergeSaved(String[] defSaved, byte[] saved, String saveKey) {
        String[] newSaved = null;

        if (defSaved != null) {
            newSaved = defSaved;

            if (saved != null) {
                String currentStr = FileStore.decodeUtf8Trimmed(saved);
                String newString = "";

                // split drops trailing empty fields, so a stored "1,2," yields two entries.
                String[] currents = currentStr.split(",");
                if (currents.length != defSaved.length) {
                    // 長度不同時以已儲存的值覆蓋預設值並重新儲存
                    StringBuilder newStr = new StringBuilder();

                    for (int i = 0, size = defSaved.length; i < size; i++) {
                        if (i < currents.length) {
                            newSaved[i] = currents[i];
                            newStr.append(currents[i]).append(",");
                        }
                    }
                    newString = newStr.toString();
                    CertManager.putStored(this.context, saveKey, FileStore.encodeUtf8(newString));

                } else {
                    newSaved = currents;
                }
            }
        }

        return newSaved;
    }

    private void saveSetup() {
        StringBuffer buf = new StringBuffer();
        // Each value is followed by a comma, e.g. 1,2,1 is stored as "1,2,1,", which split reads
        // back as three values.
        for (int i = 0; i < defaultValues.length; i++) {
            buf.append(defaultValues[i]).append(",");
        }
        CertManager.putStored(this.context, accountType + "_ordersetup_new",
                FileStore.encodeUtf8(buf.toString()));
    }

    private String readLegacyValue(int index) {
        // Reads the old record on each call. MLS, SUN and CAP fall back to "1" past the end of
        // their lists, and other account types always get "1".
        String value = "1";

        byte[] cache = CertManager.getStoredBytes(context, accountType + "_ordersetup");

        if (accountType.equals("MLS")) {
            if (cache != null) {
                mlsValues = FileStore.decodeUtf8Trimmed(cache).split(",");
            }
            value = index <= mlsValues.length - 1 ? mlsValues[index] : value;

        } else if (accountType.equals("SUN")) {
            if (cache != null) {
                sunValues = FileStore.decodeUtf8Trimmed(cache).split(",");
            }
            value = index <= sunValues.length - 1 ? sunValues[index] : value;

        } else if (accountType.equals("CAP")) {
            if (cache != null) {
                capValues = FileStore.decodeUtf8Trimmed(cache).split(",");
            }
            value = index <= capValues.length - 1 ? capValues[index] : value;

        }

        return value;
    }

    private void migrateUserSetup() {
        // Moves an old record kept under account type plus user id to the account-level key and
        // deletes the per-user copy, so the conversion picks it up.
        byte[] data = CertManager.getStoredBytes(context,
                accountType + UserGroup.getInstance().getCurrentUserInfo().getUserId()
                        + "_ordersetup");
        if (data != null) {
            CertManager.putStored(this.context, accountType + "_ordersetup", data);
            CertManager.removeStored(this.context,
                    accountType + UserGroup.getInstance().getCurrentUserInfo().getUserId()
                            + "_ordersetup");

            hasSavedSetup = true;

        }
    }

    private void applyLegacySetup() {
        if (hasSavedSetup) {

            // Old positions map to new indices: CAP 0 to 4; SUN 0 to 4 and 1 to 3; MLS 0 to 4, 1
            // to 6, 2 to 7, 3 to 8, 4 to 10 and 5 to 11.
            if (accountType.equals("CAP")) {
                setValue(4, readLegacyValue(0));

            } else if (accountType.equals("SUN")) {
                setValue(4, readLegacyValue(0));
                setValue(3, readLegacyValue(1));

            } else if (accountType.equals("MLS")) {
                setValue(4, readLegacyValue(0));
                setValue(6, readLegacyValue(1));
                setValue(7, readLegacyValue(2));
                setValue(8, readLegacyValue(3));
                setValue(10, readLegacyValue(4));
                setValue(11, readLegacyValue(5));
            }

            // Save and remove must follow every readLegacyValue call, since each rereads the old
            // record; removal also stops the conversion on later constructions.
            saveSetup();

            CertManager.removeStored(this.context, accountType + "_ordersetup");
            mode = 0;
        }
    }

    /**
     * 取得 index 0 的設定值
     */
    public int getOrderType() {
        // Falls back to 1 when index 0 is disabled or mode is nonzero; a non-numeric stored value
        // throws NumberFormatException, as in the other numeric getters.
        String value = hasFlag(0) ? getRawValue(0) : "1";
        return Integer.parseInt(value);
    }

    public String getOrderPrefix() {
        // 預設
        String prefix = "";

        if (getOrderType() == 1) {
            prefix = "";

        } else if (getOrderType() == 2) {
            prefix = "B";

        } else if (getOrderType() == 3) {
            prefix = "S";
        }

        return prefix;
    }

    /**
     * 取得 index 1 的設定值
     */
    public int getPriceMode() {
        String value = hasFlag(1) ? getRawValue(1) : "1";
        return Integer.parseInt(value);
    }

    /**
     * 取得 index 2 的設定值
     */
    public int getSessionType() {
        // The fallback here is 2, the value for which adjustSide returns its input unchanged.
        String value = hasFlag(2) ? getRawValue(2) : "2";
        return Integer.parseInt(value);
    }

    /**
     * 依 index 2 的設定值調整 side：1 時為空字串，3 時取反向
     *
     * @return side的字串
     */
    public String adjustSide(String side) {
        String result = side;

        // Any other session type returns side as given, and under 3 a side other than B or S is
        // also unchanged.
        if (getSessionType() == 1) {
            result = "";

        } else if (getSessionType() == 2) {
            // do nothing

        } else if (getSessionType() == 3) {
            if (side.equals("B")) {
                result = "S";

            } else if (side.equals("S")) {
                result = "B";
            }
        }

        return result;
    }

    public boolean isAllowModify() {
        // True when the flag is off; with it on, only a stored "1" allows it, as in the two
        // methods below.
        return !hasFlag(3) || getRawValue(3).equals("1");
    }

    public boolean isAllowReplace() {
        return !hasFlag(4) || getRawValue(4).equals("1");
    }

    public boolean isAllowCombo() {
        return !hasFlag(5) || getRawValue(5).equals("1");
    }

    public String getDefaultPrice() {
        return hasFlag(6) ? getRawValue(6) : "1";
    }

    public int getQtyOffset() {
        String value = hasFlag(7) ? getRawValue(7) : "1";
        // Converts to zero-based: stored "3" gives 2, the fallback "1" gives 0.
        return Integer.parseInt(value) - 1;
    }

    public String getLimitText() {
        String value = hasFlag(8) ? getRawValue(8) : "1";
        return value;
    }

    public String getStopText() {
        String value = hasFlag(9) ? getRawValue(9) : "1";
        return value;
    }

    public String getTriggerText() {
        String value = hasFlag(10) ? getRawValue(10) : "1";
        return value;
    }

    public String getValidText() {

        String value = hasFlag(11) ? getRawValue(11) : "1";
        return value;
    }

    public String getExpiryText() {

        String value = hasFlag(12) ? getRawValue(12) : "1";
        return value;
    }

    public String getNoteText() {

        String value = hasFlag(13) ? getRawValue(13) : "1";
        return value;
    }

    public String getMarginText() {

        // Reads through getValue, not getRawValue, so a nonzero mode does not force the fallback;
        // index 14 is off in the initial flags.
        String value = hasFlag(14) ? (getValue(14)) : "1";
        return value;
    }

    private String getRawValue(int index) {
        return mode == 0 ? getValue(index) : "1";
    }

    public void setValue(int index, String value) {


        // While an old record is stored and value is non-empty, MLS, SUN and CAP accounts keep the
        // value in any mode; otherwise only mode 0 stores it. value must be non-null and index
        // within defaultValues.
        byte[] data = CertManager.getStoredBytes(context, accountType + "_ordersetup");
        if (data != null && !value.equals("")) {
            if (accountType.equals("MLS")) {
                defaultValues[index] = value;

            } else if (accountType.equals("SUN")) {
                defaultValues[index] = value;

            } else if (accountType.equals("CAP")) {
                defaultValues[index] = value;

            }
        }

        switch (mode) {
            case 0:
                defaultValues[index] = value;
                break;
        }
    }

    public void setMarginValue(int index, String value) {
        if (!TextUtils.isEmpty(value) && index < marginTypes.length) {
            marginTypes[index] = value;
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isRiskCheck() {
        return this.loaded && hasFlag(12);
    }

    public boolean isSideFlag() {
        // Uses the order type as a flag index, e.g. order type 2 checks flags[2].
        return this.loaded && hasFlag(this.getOrderType());
    }

    public void saveMarginConfig() {
        if (isLoaded()) {
            StringBuilder builder = new StringBuilder();
            for (String value : defaultValues) {
                builder.append(value).append(",");
            }
            // Keys are built from ACCInfo's product id with the same suffixes loadNewSetup reads.
            CertManager.putStored(this.context, ACCInfo.getInstance().getTpProdId()
                    + "_ordersetup_new", FileStore.encodeUtf8(builder.toString()));

            builder.delete(0, builder.length());
            for (int i = 0; i < marginTypes.length; i++) {
                builder.append(marginTypes[i]).append(",");
            }
            // Drops the trailing comma, so margin types 2 and 1 are stored as "2,1".
            builder.deleteCharAt(builder.length() - 1);
            CertManager.putStored(this.context, ACCInfo.getInstance().getTpProdId()
                    + "_margin_type", FileStore.encodeUtf8(builder.toString()));
        }
    }

    public boolean hasFlag(int index) {
        return flags.length <= index ? false : flags[index];
    }

    public String getValue(int index) {
        return getValueOrDefault(index, "1");
    }

    public String getValueOrDefault(int index, String def) {
        return defaultValues.length > index ? defaultValues[index] : def;
    }

    public boolean isMarginSet(int index) {
        // False when index is past either margin array, which makes getMarginValue return "1".
        return marginTypes.length <= index || marginFlags.length <= index ? false : marginFlags[index];
    }

    public String getMarginValue(int index) {
        return isMarginSet(index) ? marginTypes[index] : "1";
    }

    public boolean[] getFlags() {
        return flags;
    }

    public boolean hasExtendedFlags() {
        // Indices 15 to 18 start disabled, so this stays false unless server flags enable one.
        return hasFlag(15) || hasFlag(16) || hasFlag(17) || hasFlag(18);
    }

    /** MTNS order mode, read by the ESUN account web page: a setting nothing sets. */
    private boolean mtnsMode;

    public boolean isMtnsMode() {
        return mtnsMode;
    }

}
