package com.drateto.function;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.object.AppState;
import com.drateto.loginflow.FlowManager;
import com.drateto.loginflow.SessionState;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.object.trade.TradeRegistry;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DateUtil;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoEditText;
import com.drateto.widget.text.DialogUtils;

/**
 * Click handler for the rows of SystemSettingCustomFragment. A row's tag picks the action: show a
 * dialog, dial, open a web page, or pass a Bundle to owner.host.handleEvent. These Bundles carry
 * FunctionType "EventManager" and the event name in FunctionEvent, with optional extras under
 * "Config".
 */
class SystemSettingClickListener implements View.OnClickListener
{
    final SystemSettingCustomFragment owner;

    SystemSettingClickListener(SystemSettingCustomFragment systemsettingcustomfragment)
    {
        super();
        owner = systemsettingcustomfragment;
    }

    /**
     * Precondition: every clickable row has a non-null String tag, because the cast and s.equals
     * need it. Tags are tested in order and the first match wins. The indexOf and contains tests
     * further down therefore catch any tag that holds those substrings and that no earlier equals
     * test took.
     */
    @Override
    public void onClick(View view)
    {
        String s;
        s = (String)view.getTag();

        // An installed handler may consume the click before the default handling below
        if (!TradeRegistry.hostCallbacks.isPermit(owner.activity, "SystemSettingCustom", "onMenuItemClick", s)) {
            // Config only sets IsFromSetting to true. No title or function ID is sent for this
            // event.
            if(s.equals("ShowMode"))
            {
                Bundle bundle1 = new Bundle();
                bundle1.putString("FunctionType", "EventManager");
                bundle1.putString("FunctionEvent", "ShowMode");
                Bundle bundle3 = new Bundle();
                bundle3.putBoolean("IsFromSetting", true);
                bundle1.putBundle("Config", bundle3);
                owner.host.restoreState(bundle1);
            } else if(s.equals("CSTel"))
            {
                // A stored CSTel number wins. The settingItemStore default at index 0 is used only
                // when nothing is stored.
                EncryptedPreferences encryptedpreferences2 = new EncryptedPreferences(owner.activity);
                encryptedpreferences2.openDefault();
                String s5 = encryptedpreferences2.getString("CSTel", owner.settingItemStore.getSystemSetting(0, owner.activity));
                // Without telephony a toast is shown instead. ACTION_DIAL only prefills the dialer
                // and never places the call itself.
                if(DateUtil.isTelephonyEnabled(owner.activity))
                {
                    Intent intent3 = new Intent("android.intent.action.DIAL", Uri.parse((new StringBuilder()).append("tel:").append(s5).toString()));
                    owner.startActivity(intent3);
                } else
                {
                    ToastUtility.showToast(owner.activity, ConfigLoader.loadMessageProperties((Context)owner.activity).getProperty("NO_TEL_MSG", "\u60A8\u76EE\u524D\u7684\u88DD\u7F6E\u7121\u6CD5\u4F7F\u7528\u6B64\u529F\u80FD\u3002"));
                }
                // The number is written under both SERVICE_TEL and CSTel, in the encrypted
                // preferences and in the SQLite cache, whether or not it could be dialled. So the
                // first click also stores the default.
                encryptedpreferences2.putString("SERVICE_TEL", s5);
                SqliteCacheUtility.putString(owner.activity, "SERVICE_TEL", s5);
                encryptedpreferences2.putString("CSTel", s5);
                SqliteCacheUtility.putString(owner.activity, "CSTel", s5);
            } else if(s.equals("OrderTel"))
            {
                // OrderTel and SaleTel build the same input view. The field width is the screen
                // width less scaleDp(40) and scaleDp(30). If those give 120 and 90 px on a 1080 px
                // screen, the field is 870 px.
                View view1 = ((LayoutInflater)owner.activity.getSystemService("layout_inflater")).inflate(R.layout.item_phone_setting, null);
                ((DratetoEditText)view1.findViewById(R.id.editText)).getLayoutParams().width = (int)(DimensionTextUtility.getScreenWidth(owner.activity) - DimensionTextUtility.scaleDp(owner.activity, 40) - DimensionTextUtility.scaleDp(owner.activity, 30));
                ((DratetoEditText)view1.findViewById(R.id.editText)).setHint(owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_PLEASE_INPUT_PHONE_NUMBER", "\u8ACB\u8F38\u5165\u96FB\u8A71\u865F\u78BC"));
                // codeToTitle must hold a title for "OrderTel", or toString fails before the
                // dialog shows. The confirm listener reads the number back from view1, so the same
                // view goes to both.
                DialogUtils.createViewConfirmDialog(owner.activity, owner.codeToTitle.get("OrderTel").toString(), view1, owner.getProps(owner.activity).getProperty("CONFIRM", ""), new OrderTelConfirmListener(SystemSettingClickListener.this, view1), owner.getProps(owner.activity).getProperty("CANCEL", ""), new OrderTelCancelListener(SystemSettingClickListener.this)).show();
            } else if(s.equals("SaleTel"))
            {
                View view1 = ((LayoutInflater)owner.activity.getSystemService("layout_inflater")).inflate(R.layout.item_phone_setting, null);
                ((DratetoEditText)view1.findViewById(R.id.editText)).getLayoutParams().width = (int)(DimensionTextUtility.getScreenWidth(owner.activity) - DimensionTextUtility.scaleDp(owner.activity, 40) - DimensionTextUtility.scaleDp(owner.activity, 30));
                ((DratetoEditText)view1.findViewById(R.id.editText)).setHint(owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_PLEASE_INPUT_PHONE_NUMBER", "\u8ACB\u8F38\u5165\u96FB\u8A71\u865F\u78BC"));
                // Same as OrderTel except for the title and the listeners. SaleTelConfirmListener
                // sends arg1 2 and stores under "SaleTel".
                DialogUtils.createViewConfirmDialog(owner.activity, owner.codeToTitle.get("SaleTel").toString(), view1, owner.getProps(owner.activity).getProperty("CONFIRM", ""), new SaleTelConfirmListener(SystemSettingClickListener.this, view1), owner.getProps(owner.activity).getProperty("CANCEL", ""), new SaleTelCancelListener(SystemSettingClickListener.this)).show();
            } else if(s.equals("OfflinePushSetting"))
            {
                // The description dialogs here have a single Close action that only dismisses.
                // Nothing is saved.
                DialogUtils.createTwoButtonDialog(owner.activity, -999, owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_CUSTOM_FUNCTION_DESCRIPTION_TITLE", "\u529F\u80FD\u8AAA\u660E"), owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_OFFLINE_PUSH_DESCRIPTION", ""), owner.getProps(owner.activity).getProperty("CLOSE", ""), new OfflinePushCloseListener(SystemSettingClickListener.this), true).show();
            } else if(s.equals("PushMessageSetting"))
            {
                Bundle bundle5 = new Bundle();
                bundle5.putString("FunctionType", "EventManager");
                bundle5.putString("FunctionEvent", "PushMessageSetting");
                Bundle bundle9 = new Bundle();
                bundle9.putString("functionName", owner.codeToTitle.get("PushMessageSetting").toString());
                bundle9.putString("functionID", "PushMessageSetting");
                bundle5.putBundle("Config", bundle9);
                owner.host.restoreState(bundle5);
            } else if(s.equals("DownloadSystem"))
            {
                DialogUtils.createConfirmDialog(owner.activity, owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_CUSTOM_DOWNLOAD_NEWEST_VERSION_MESSAGE", ""), owner.getProps(owner.activity).getProperty("CONFIRM", ""), new UpdateDownloadClickListener(SystemSettingClickListener.this), owner.getProps(owner.activity).getProperty("CANCEL", ""), new DismissClickListener7(SystemSettingClickListener.this)).show();
            } else if(s.equals("Phone"))
            {
                Bundle bundle12 = new Bundle();
                bundle12.putBundle("Config", owner.config);
                bundle12.putString("FunctionType", "EventManager");
                bundle12.putString("FunctionEvent", "Phone");
                Bundle bundle13 = new Bundle();
                bundle13.putString("functionName", owner.codeToTitle.get("Phone").toString());
                bundle13.putString("functionID", "Phone");
                bundle12.putBundle("Config", bundle13);
                owner.host.restoreState(bundle12);
            } else if(s.equals("OrderSetup"))
            {
                TradeRegistry.orderHandler.bindView(owner.activity, owner.rootView);
            } else if(s.equals("Screen"))
            {
                DialogUtils.createTwoButtonDialog(owner.activity, -999, owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_CUSTOM_FUNCTION_DESCRIPTION_TITLE", "\u529F\u80FD\u8AAA\u660E"), owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_SCREEN_MODE_DESCRIPTION", ""), owner.getProps(owner.activity).getProperty("CLOSE", ""), new DismissSecondaryClickListener(SystemSettingClickListener.this), true).show();
            } else if(s.equals("Charge"))
            {
                Bundle bundle7 = new Bundle();
                bundle7.putString("FunctionType", "EventManager");
                bundle7.putString("FunctionEvent", "Charge");
                Bundle bundle11 = new Bundle();
                bundle11.putString("functionName", owner.codeToTitle.get("Charge").toString());
                bundle11.putString("functionID", "Charge");
                bundle7.putBundle("Config", bundle11);
                owner.host.restoreState(bundle7);
            } else if(s.equals("FinanceListColumn"))
            {
                Bundle bundle6 = new Bundle();
                bundle6.putString("FunctionType", "EventManager");
                bundle6.putString("FunctionEvent", "FinanceListColumn");
                Bundle bundle10 = new Bundle();
                bundle10.putString("functionName", owner.codeToTitle.get("FinanceListColumn").toString());
                bundle10.putString("functionID", "FinanceListColumn");
                bundle6.putBundle("Config", bundle10);
                owner.host.restoreState(bundle6);
            } else if(s.equals("FinanceInOut"))
            {
                DialogUtils.createTwoButtonDialog(owner.activity, -999, owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_CUSTOM_FUNCTION_DESCRIPTION_TITLE", "\u529F\u80FD\u8AAA\u660E"), owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_CUSTOM_IN_OUT_DESCRIPTION", ""), owner.getProps(owner.activity).getProperty("CLOSE", ""), new DismissTertiaryClickListener(SystemSettingClickListener.this), true).show();
            } else if(s.equals("FinanceKBar"))
            {
                DialogUtils.createTwoButtonDialog(owner.activity, -999, owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_CUSTOM_FUNCTION_DESCRIPTION_TITLE", ""), owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_CUSTOM_KBAR_DESCRIPTION", ""), owner.getProps(owner.activity).getProperty("CLOSE", ""), new KBarDescriptionCloseListener(SystemSettingClickListener.this), true).show();
            } else if(s.equals("MobileAuthorize"))
            {
                // Set before handleEvent so the flag is already true while the event is handled.
                // This branch never resets it.
                AppState.isFromeSystemSettingToAuthorize = true;
                Bundle bundle8 = new Bundle();
                bundle8.putString("FunctionType", "EventManager");
                bundle8.putString("FunctionEvent", "MobileAuthorize");
                Bundle bundle14 = new Bundle();
                bundle14.putString("functionName", owner.codeToTitle.get("MobileAuthorize").toString());
                bundle14.putString("functionID", "MobileAuthorize");
                bundle8.putBundle("Config", bundle14);
                owner.host.restoreState(bundle8);
            } else if(s.equals("InvestUnrealizeColumn"))
            {
                Bundle bundle2 = new Bundle();
                bundle2.putString("FunctionType", "EventManager");
                bundle2.putString("FunctionEvent", "InvestUnrealizeColumn");
                owner.host.restoreState(bundle2);
            } else if(s.equals("InvestRealizeColumn"))
            {
                Bundle bundle15 = new Bundle();
                bundle15.putString("FunctionType", "EventManager");
                bundle15.putString("FunctionEvent", "InvestRealizeColumn");
                owner.host.restoreState(bundle15);
            } else if(s.equals("PATENT"))
            {
                Bundle bundle18 = new Bundle();
                bundle18.putString("FunctionType", "EventManager");
                bundle18.putString("FunctionEvent", "PATENT");
                Bundle bundle22 = new Bundle();
                // Here the title comes from the properties keyed by the tag, not from codeToTitle.
                // A missing property sends null as functionName.
                bundle22.putString("functionName", owner.getProps(owner.activity).getProperty("PATENT"));
                bundle22.putString("functionID", "PATENT");
                bundle18.putBundle("Config", bundle22);
                owner.host.restoreState(bundle18);
            } else if(s.equals("L_MB_MTK1") || s.equals((new StringBuilder()).append("L_MB_").append(com.drateto.variable.object.AppState.prodId).append("1").toString()))
            {
                // Both the fixed "L_MB_MTK1" tag and "L_MB_" + prodId + "1" raise the same event.
                // functionID keeps the tag as clicked. For example, with prodId "ABC" the tag
                // "L_MB_ABC1" lands here.
                Bundle bundle19 = new Bundle();
                bundle19.putString("FunctionType", "EventManager");
                bundle19.putString("FunctionEvent", "L_MB_MTK1");
                Bundle bundle23 = new Bundle();
                bundle23.putString("functionName", owner.getProps(owner.activity).getProperty("L_MB_MTK1"));
                bundle23.putString("functionID", s);
                bundle19.putBundle("Config", bundle23);
                owner.host.restoreState(bundle19);
            } else if(s.equals("L_MB_MTK2") || s.equals((new StringBuilder()).append("L_MB_").append(com.drateto.variable.object.AppState.prodId).append("2").toString()))
            {
                // Same pattern as above for the "2" variant. The event name stays fixed and
                // functionID keeps the clicked tag.
                Bundle bundle20 = new Bundle();
                bundle20.putString("FunctionType", "EventManager");
                bundle20.putString("FunctionEvent", "L_MB_MTK2");
                Bundle bundle24 = new Bundle();
                bundle24.putString("functionName", owner.getProps(owner.activity).getProperty("L_MB_MTK2"));
                bundle24.putString("functionID", s);
                bundle20.putBundle("Config", bundle24);
                owner.host.restoreState(bundle20);
            } else if(s.equals("SYSTEM_VERSION"))
            {
                Bundle bundle21 = new Bundle();
                bundle21.putString("FunctionType", "EventManager");
                bundle21.putString("FunctionEvent", "SYSTEM_VERSION");
                Bundle bundle25 = new Bundle();
                bundle25.putString("functionName", owner.getProps(owner.activity).getProperty("SYSTEM_VERSION"));
                bundle25.putString("functionID", "SYSTEM_VERSION");
                bundle21.putBundle("Config", bundle25);
                owner.host.restoreState(bundle21);
            } else if(s.equals("OfflinePushDescription"))
            {
                Bundle bundle16 = new Bundle();
                bundle16.putString("FunctionType", "EventManager");
                bundle16.putString("FunctionEvent", "OfflinePushDescription");
                Bundle bundle17 = new Bundle();
                bundle17.putString("functionName", owner.getProps(owner.activity).getProperty("OfflinePushDescription"));
                bundle17.putString("functionID", "OfflinePushDescription");
                bundle16.putBundle("Config", bundle17);
                owner.host.restoreState(bundle16);
            } else if(s.equals("FlashingItemNameSetting"))
            {
                DialogUtils.createTwoButtonDialog(owner.activity, -999, owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_CUSTOM_FUNCTION_DESCRIPTION_TITLE", ""), owner.getProps(owner.activity).getProperty("FLASHING_NAME_COLUMN_DESCRIPTION", ""), owner.getProps(owner.activity).getProperty("CLOSE", ""), new FlashingItemCloseListener(SystemSettingClickListener.this), true).show();
            } else if(s.equals("StockDescriptionTagSetting"))
            {
                DialogUtils.createTwoButtonDialog(owner.activity, -999, owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_CUSTOM_FUNCTION_DESCRIPTION_TITLE", "\u529F\u80FD\u8AAA\u660E"), owner.getProps(owner.activity).getProperty("STOCK_DESCRIPTION_TAG_DESCRIPTION", ""), owner.getProps(owner.activity).getProperty("CLOSE", ""), new StockTagCloseListener(SystemSettingClickListener.this), true).show();
            } else if(s.equals("ActiveBack"))
            {
                Bundle bundle4 = new Bundle();
                bundle4.putString("FunctionType", "EventManager");
                bundle4.putString("FunctionEvent", "ActiveBack");
                Bundle bundle26 = new Bundle();
                bundle26.putString("functionName", owner.codeToTitle.get("ActiveBack"));
                bundle26.putString("functionID", "ActiveBack");
                bundle4.putBundle("Config", bundle26);
                owner.host.restoreState(bundle4);
            } else if(s.equals("LoginHtml"))
            {
                // The event name differs from the tag. Param holds the current session's user ID
                // and then the SYSTEM_SETTING_LOGIN_HTML property, in that order.
                Bundle bundle2 = new Bundle();
                bundle2.putString("FunctionType", "EventManager");
                bundle2.putString("FunctionEvent", "SECURITIES_NOTIFICATION");
                Bundle bundle27 = new Bundle();
                bundle27.putStringArray("Param", new String[] {
                    FlowManager.getInstance().getSettings().userId, owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_LOGIN_HTML", "")
                });
                bundle2.putBundle("Config", bundle27);
                owner.host.restoreState(bundle2);
            } else if(s.equals("FingerTouchAccount"))
            {
                Bundle bundle3 = new Bundle();
                bundle3.putString("FunctionType", "EventManager");
                bundle3.putString("FunctionEvent", "FingerTouchAccount");
                owner.host.restoreState(bundle3);
            } else if(s.equals(PreferenceKeys.SECURITIES_DECLARATION))
            {
                Bundle bundle28 = new Bundle();
                bundle28.putString("FunctionType", "EventManager");
                bundle28.putString("FunctionEvent", PreferenceKeys.SECURITIES_DECLARATION);
                Bundle bundle31 = new Bundle();
                bundle28.putBundle("Config", bundle31);
                owner.host.restoreState(bundle28);
            } else if(s.indexOf("SecuritiesTel:") > -1)
            {
                // Keeps the text from the first '0' onward, so "SecuritiesTel:0223456789" dials
                // "0223456789". The tag must contain a '0' for the substring to succeed.
                s = s.substring(s.indexOf("0"));
                if(DateUtil.isTelephonyEnabled(owner.activity))
                {
                    Intent intent2 = new Intent("android.intent.action.DIAL", Uri.parse((new StringBuilder()).append("tel:").append(s).toString()));
                    owner.startActivity(intent2);
                } else
                {
                    ToastUtility.showToast(owner.activity, ConfigLoader.loadMessageProperties((Context)owner.activity).getProperty("NO_TEL_MSG", "\u60A8\u76EE\u524D\u7684\u88DD\u7F6E\u7121\u6CD5\u4F7F\u7528\u6B64\u529F\u80FD\u3002"));
                }
            } else if(s.indexOf("CSCenter") > -1)
            {
                // Any tag containing "CSCenter" that no earlier test took lands here. The title is
                // passed without toString, so it is null when codeToTitle lacks it.
                Bundle bundle29 = new Bundle();
                bundle29.putString("FunctionType", "EventManager");
                bundle29.putString("FunctionEvent", "CSCenter");
                Bundle bundle32 = new Bundle();
                bundle32.putString("functionName", owner.codeToTitle.get("CSCenter"));
                bundle32.putString("functionID", "CSCenter");
                bundle29.putBundle("Config", bundle32);
                owner.host.restoreState(bundle29);
            } else if(s.equals(PreferenceKeys.PRIVACY_POLICY))
            {
                // An empty URL makes this a no-op instead of a VIEW intent with no target.
                if(!AppState.privacyPolicyUrl.isEmpty())
                {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(AppState.privacyPolicyUrl);
                    intent.setData(uri);
                    owner.startActivity(intent);
                }
            } else if(!s.equals("WatchTradeAccount"))
            {
                // Every remaining tag except "WatchTradeAccount" enters this block. Tags matched
                // by none of the tests below do nothing.
                if("WEARSUPPORTCHECK".equals(s))
                {
                    // On a domestic carrier the user confirms the TO_SAY_CHARGE message first.
                    // Otherwise the check page opens directly.
                    if(SessionState.isDomesticCarrier())
                    {
                        (new AlertDialog.Builder(owner.activity)).setTitle(owner.props.getProperty("MSG_NOTIFICATION")).setMessage(owner.props.getProperty("TO_SAY_CHARGE")).setPositiveButton(owner.props.getProperty("OK"), new WearCheckOkListener(SystemSettingClickListener.this)).setNegativeButton(owner.props.getProperty("CANCEL"), new WearCheckCancelListener(SystemSettingClickListener.this)).setOnCancelListener(new DescriptionCancelListener(SystemSettingClickListener.this)).show();
                    } else
                    {
                        owner.openUrl("http://www.android.com/wear/check/");
                    }
                } else
                if(s.contains("CertificationNoticeMessage"))
                {
                    // Matches any tag containing "CertificationNoticeMessage", not only an exact
                    // match.
                    Bundle bundle30 = new Bundle();
                    bundle30.putString("FunctionType", "EventManager");
                    bundle30.putString("FunctionEvent", "CertificationNoticeMessage");
                    owner.host.restoreState(bundle30);
                } else
                if(s.equals("AutoLogout"))
                {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("FunctionType", "EventManager");
                    bundle1.putString("FunctionEvent", "AutoLogout");
                    owner.host.restoreState(bundle1);
                }
            } else
            {
                Bundle bundle30 = new Bundle();
                bundle30.putString("FunctionType", "EventManager");
                bundle30.putString("FunctionEvent", "WatchTradeAccount");
                owner.host.restoreState(bundle30);
            }
        }

    }
}
