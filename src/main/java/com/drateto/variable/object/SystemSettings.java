/*
 * Turns setting keys into small integer indexes and answers each index from a configuration
 * Properties set, falling back to a built-in default. A caller first maps a key with indexOfKey,
 * then passes the index to getSystemSetting for text or to getSystemSettingBoolean for a flag.
 * Only index 4 is handled by both getters, which read it from one property. Both getters share the
 * properties field, loaded on the first call of either and reused afterwards. An index a getter
 * has no case for gives an empty string or false.
 */
package com.drateto.variable.object;

import android.content.Context;

import com.drateto.variable.MiscIds;
import com.drateto.variable.utility.ConfigLoader;

import java.util.Properties;

public class SystemSettings
{
    /**
     * Null until the first getter call, then holds what ConfigLoader returned for that call's
     * Context; later Contexts are not used to reload it.
     */
    protected Properties properties;

    /**
     * Tests the key against each name in turn, and the first match wins. Every name is
     * case-sensitive except VARMODE, so "varmode" gives 34. BLACK_THEME and WHITE_THEME share 17.
     * Indexes 20 and 21 also accept "L_MB_" plus the current AppState.prodId plus 1 or 2, rebuilt
     * on every call. Any unlisted key returns 0, the same as "CSTel", so the two cannot be told
     * apart. A null key throws NullPointerException at the first equals.
     */
    public int indexOfKey(String key)
    {
        // Indexes 31 and 32 compare against the current values of PreferenceKeys fields, while 33
        // and 35 compare against literals with the same text.
        if(key.equals("CSTel"))
            return 0;
        else if(key.equals("OrderTel"))
            return 1;
        else if(key.equals("SaleTel"))
            return 2;
        else if(key.equals("OfflinePushSetting"))
            return 3;
        else if(key.equals("PushMessageSetting"))
            return 4;
        else if(key.equals("DownloadSystem"))
            return 5;
        else if(key.equals("Phone"))
            return 6;
        else if(key.equals("Screen"))
            return 7;
        else if(key.equals("Charge"))
            return 8;
        else if(key.equals("FinanceListColumn"))
            return 9;
        else if(key.equals("FinanceInOut"))
            return 10;
        else if(key.equals("FinanceKBar"))
            return 11;
        else if(key.equals("MobileAuthorize"))
            return 12;
        else if(key.equals("FlashingItemNameSetting"))
            return 13;
        else if(key.equals("FinanceListMode"))
            return 14;
        else if(key.equals("ShowMode"))
            return 15;
        else if(key.equals("StockDescriptionTagSetting"))
            return 16;
        else if(key.equals("BLACK_THEME") || key.equals("WHITE_THEME"))
            return 17;
        else if(key.equals("InvestUnrealizeColumn"))
            return 18;
        else if(key.equals("InvestRealizeColumn"))
            return 19;
        else if(key.equals("L_MB_MTK1") || key.equals("L_MB_" + AppState.prodId + "1"))
            return 20;
        else if(key.equals("L_MB_MTK2") || key.equals("L_MB_" + AppState.prodId + "2"))
            return 21;
        else if(key.equals("PATENT"))
            return 22;
        else if(key.equals("SYSTEM_VERSION"))
            return 23;
        else if(key.equals("OfflinePushDescription"))
            return 24;
        else if(key.equals("OrderSetup"))
            return 25;
        else if(key.equals("ActiveBack"))
            return 26;
        else if(key.equals("LoginHtml"))
            return 27;
        else if(key.equals("WEARSUPPORTCHECK"))
        		return 28;
        else if(key.equals("FingerTouchAccount"))
        	return 29;
        else if(key.equals("CloudListSetting"))
        	return 30;
        else if(key.equals(PreferenceKeys.SECURITIES_DECLARATION))
        		return 31;
        else if(key.equals(PreferenceKeys.COMMUNITY_SHARE))
        		return 32;
        else if(key.equals("Noticeinformation"))
            return 33;
        else if(key.equalsIgnoreCase("VARMODE"))
            return 34;
        else if(key.equals("PrivacyPolicy"))
        	return 35;
        else
            return 0;
    }

    /**
     * Returns the trimmed property text for an index from indexOfKey, or the listed default when
     * the property is absent. An index with no case here, such as 3, 7 or 28 to 35, returns the
     * empty string held in str.
     */
    public String getSystemSetting(int settings, Context context)
    {
        String str = "";

        // This lazy load is shared with getSystemSettingBoolean, so whichever getter runs first
        // loads the properties with its own Context.
        if(properties == null)
            properties = ConfigLoader.loadConfigProperties(context);

        // Every default is non-null, so trim never sees null.
        switch(settings)
        {
            case 0 :
                str = properties.getProperty("SYSTEM_SETTING_DEFAULT_CSTEL", "0200000000").trim();
            break;
            case 1 :
                // Indexes 1 and 2 choose their property key by the IsNewSystemSetting boolean
                // resource: true reads the key ending in 2 with a shorter default text, and false
                // reads the original key with a longer one.
                if(context.getResources().getBoolean(MiscIds.IsNewSystemSetting))
                    str = properties.getProperty("SYSTEM_SETTING_DEFAULT_ORDERTEL2", "未設定").trim();
                else
                    str = properties.getProperty("SYSTEM_SETTING_DEFAULT_ORDERTEL", "語音下單尚未設定").trim();
            break;
            case 2 :
                if(context.getResources().getBoolean(MiscIds.IsNewSystemSetting))
                    str = properties.getProperty("SYSTEM_SETTING_DEFAULT_SALETEL2", "未設定").trim();
                else
                    str = properties.getProperty("SYSTEM_SETTING_DEFAULT_SALETEL", "營業員電話尚未設定").trim();
            break;
            // This reads the same property as index 4 in getSystemSettingBoolean, but with a
            // different default: when the property is absent this returns "" while that method
            // returns true.
            case 4 :
                str = properties.getProperty("SYSTEM_SETTING_DEFAULT_PUSHMESSAGESETTING", "").trim();
            break;
            case 5 :
                str = properties.getProperty("SYSTEM_SETTING_DEFAULT_DWONLOAD_SYSTEM", "1.0").trim();
            break;
            case 6 :
                str = properties.getProperty("SYSTEM_SETTING_DEFAULT_PHONE", "").trim();
            break;
            case 8 :
                str = properties.getProperty("SYSTEM_SETTING_DEFAULT_CHARGE", "INTERNET").trim();
            break;
            case 9 :
                str = properties.getProperty("SYSTEM_SETTING_DEFAULT_FINANCELISTCOLUMN", "").trim();
            break;
            case 12 :
                str = properties.getProperty("SYSTEM_SETTING_DEFAULT_MOBILEAUTHORIZE", "").trim();
            break;
            case 14:
                str = properties.getProperty("SYSTEM_SETTING_DEFAULT_FINANCELISTMODE", "0").trim();
            break;
            case 15:
                str = properties.getProperty("SYSTEM_SETTING_DEFAULT_SHOWMODESETTING", "1").trim();
            break;
            case 17 :
                str = properties.getProperty("SYSTEM_SETTING_DEFAULT_THEME", "0").trim();
            break;
            case 18 :
                str = properties.getProperty("SYSTEM_SETTING_DEFAULT_INVEST_UNREALIZE", "").trim();
            break;
            case 19 :
                str = properties.getProperty("SYSTEM_SETTING_DEFAULT_INVEST_REALIZE", "").trim();
            break;
            // Indexes 20 and 21 always read the MTK property keys, even when indexOfKey matched
            // the prodId-based key name.
            case 20 :
                str = properties.getProperty("SYSTEM_SETTING_L_MB_MTK1", "").trim();
            break;
            case 21 :
                str = properties.getProperty("SYSTEM_SETTING_L_MB_MTK2", "").trim();
            break;
            case 22 :
                str = properties.getProperty("SYSTEM_SETTING_PATENT", "").trim();
            break;
            case 23 :
                str = properties.getProperty("SYSTEM_SETTING_SYSTEM_VERSION", "").trim();
            break;
            case 24 :
                str = properties.getProperty("SYSTEM_SETTING_SYSTEM_OFFLINE_PUSH_DESCRIPTION", "").trim();
            break;
            case 25 :
                str = properties.getProperty("SYSTEM_SETTING_SYSTEM_ORDER_SETUP", "").trim();
            break;
            case 26 :
                str = properties.getProperty("SYSTEM_SETTING_SYSTEM_ACTIVE_BACK", "").trim();
            break;
            case 27 :
                str = properties.getProperty("SYSTEM_SETTING_SYSTEM_LOGIN_HTML", "").trim();
            break;
        }

        return str;
    }

    /**
     * Reads the property for the index and applies Boolean.parseBoolean, which yields true only
     * for "true" in any letter case, so "yes" or "1" give false. An index without a case returns
     * false.
     */
    public boolean getSystemSettingBoolean(int settings, Context context)
    {
        boolean result = false;

        if(properties == null)
            properties = ConfigLoader.loadConfigProperties(context);

        switch(settings)
        {
            case 3 :
                // toString on the String from getProperty returns it unchanged. The trim matters,
                // because " true " would parse as false if left untrimmed.
                result = Boolean.parseBoolean(properties.getProperty("SYSTEM_SETTING_DEFAULT_OFFLINEPUSHSETTING", "false").toString().trim());
            break;
            // For example, a property value of "TRUE " trims to "TRUE" and parses as true, and a
            // missing property takes the "true" default.
            case 4 :
                result = Boolean.parseBoolean(properties.getProperty("SYSTEM_SETTING_DEFAULT_PUSHMESSAGESETTING", "true").toString().trim());
            break;
            case 7 :
                result = Boolean.parseBoolean(properties.getProperty("SYSTEM_SETTING_DEFAULT_SCREEN", "true").toString().trim());
            break;
            case 10:
                result = Boolean.parseBoolean(properties.getProperty("SYSTEM_SETTING_DEFAULT_FINANCEINOUT", "true").toString().trim());
            break;
            case 11:
                result = Boolean.parseBoolean(properties.getProperty("SYSTEM_SETTING_DEFAULT_FINANCEKBAR", "false").toString().trim());
            break;
            case 13:
                result = Boolean.parseBoolean(properties.getProperty("SYSTEM_SETTING_DEFAULT_FLASHINGITEMNAMESETTING", "false").toString().trim());
            	break;
            case 16:
                result = Boolean.parseBoolean(properties.getProperty("SYSTEM_SETTING_DEFAULT_STOCK_DESCRIPTION_TAG_SETTING", "false").toString().trim());
            break;
            // Indexes 30 and 32 come from indexOfKey's CloudListSetting and COMMUNITY_SHARE
            // branches; 28, 29, 31, 33, 34 and 35 have no case in either getter.
            case 30:
                result = Boolean.parseBoolean(properties.getProperty("SYSTEM_SETTING_DEFAULT_CLOUD_LIST", "true").toString().trim());
            break;
            case 32:
                result = Boolean.parseBoolean(properties.getProperty("SYSTEM_SETTING_DEFAULT_COMMUNITY_SHARE", "true").toString().trim());
            break;
        }

        return result;
    }
}
