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

    SystemSettingClickListener(SystemSettingCustomFragment fragment)
    {
        super();
        owner = fragment;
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
        String tag;
        tag = (String)view.getTag();

        // An installed handler may consume the click before the default handling below
        if (!TradeRegistry.hostCallbacks.isPermit(owner.activity, "SystemSettingCustom", "onMenuItemClick", tag)) {
            // Config only sets IsFromSetting to true. No title or function ID is sent for this
            // event.
            if(tag.equals("ShowMode"))
            {
                Bundle event = new Bundle();
                event.putString("FunctionType", "EventManager");
                event.putString("FunctionEvent", "ShowMode");
                Bundle config = new Bundle();
                config.putBoolean("IsFromSetting", true);
                event.putBundle("Config", config);
                owner.host.restoreState(event);
            } else if(tag.equals("CSTel"))
            {
                // A stored CSTel number wins. The settingItemStore default at index 0 is used only
                // when nothing is stored.
                EncryptedPreferences prefs = new EncryptedPreferences(owner.activity);
                prefs.openDefault();
                String phone = prefs.getString("CSTel", owner.settingItemStore.getSystemSetting(0, owner.activity));
                // Without telephony a toast is shown instead. ACTION_DIAL only prefills the dialer
                // and never places the call itself.
                if(DateUtil.isTelephonyEnabled(owner.activity))
                {
                    Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse((new StringBuilder()).append("tel:").append(phone).toString()));
                    owner.startActivity(dialIntent);
                } else
                {
                    ToastUtility.showToast(owner.activity, ConfigLoader.loadMessageProperties((Context)owner.activity).getProperty("NO_TEL_MSG", "\u60A8\u76EE\u524D\u7684\u88DD\u7F6E\u7121\u6CD5\u4F7F\u7528\u6B64\u529F\u80FD\u3002"));
                }
                // The number is written under both SERVICE_TEL and CSTel, in the encrypted
                // preferences and in the SQLite cache, whether or not it could be dialled. So the
                // first click also stores the default.
                prefs.putString("SERVICE_TEL", phone);
                SqliteCacheUtility.putString(owner.activity, "SERVICE_TEL", phone);
                prefs.putString("CSTel", phone);
                SqliteCacheUtility.putString(owner.activity, "CSTel", phone);
            } else if(tag.equals("OrderTel"))
            {
                // OrderTel and SaleTel build the same input view. The field width is the screen
                // width less scaleDp(40) and scaleDp(30). If those give 120 and 90 px on a 1080 px
                // screen, the field is 870 px.
                View inputView = ((LayoutInflater)owner.activity.getSystemService("layout_inflater")).inflate(R.layout.item_phone_setting, null);
                ((DratetoEditText)inputView.findViewById(R.id.editText)).getLayoutParams().width = (int)(DimensionTextUtility.getScreenWidth(owner.activity) - DimensionTextUtility.scaleDp(owner.activity, 40) - DimensionTextUtility.scaleDp(owner.activity, 30));
                ((DratetoEditText)inputView.findViewById(R.id.editText)).setHint(owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_PLEASE_INPUT_PHONE_NUMBER", "\u8ACB\u8F38\u5165\u96FB\u8A71\u865F\u78BC"));
                // codeToTitle must hold a title for "OrderTel", or toString fails before the
                // dialog shows. The confirm listener reads the number back from inputView, so the same
                // view goes to both.
                DialogUtils.createViewConfirmDialog(owner.activity, owner.codeToTitle.get("OrderTel").toString(), inputView, owner.getProps(owner.activity).getProperty("CONFIRM", ""), new OrderTelConfirmListener(SystemSettingClickListener.this, inputView), owner.getProps(owner.activity).getProperty("CANCEL", ""), new OrderTelCancelListener(SystemSettingClickListener.this)).show();
            } else if(tag.equals("SaleTel"))
            {
                View inputView = ((LayoutInflater)owner.activity.getSystemService("layout_inflater")).inflate(R.layout.item_phone_setting, null);
                ((DratetoEditText)inputView.findViewById(R.id.editText)).getLayoutParams().width = (int)(DimensionTextUtility.getScreenWidth(owner.activity) - DimensionTextUtility.scaleDp(owner.activity, 40) - DimensionTextUtility.scaleDp(owner.activity, 30));
                ((DratetoEditText)inputView.findViewById(R.id.editText)).setHint(owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_PLEASE_INPUT_PHONE_NUMBER", "\u8ACB\u8F38\u5165\u96FB\u8A71\u865F\u78BC"));
                // Same as OrderTel except for the title and the listeners. SaleTelConfirmListener
                // sends arg1 2 and stores under "SaleTel".
                DialogUtils.createViewConfirmDialog(owner.activity, owner.codeToTitle.get("SaleTel").toString(), inputView, owner.getProps(owner.activity).getProperty("CONFIRM", ""), new SaleTelConfirmListener(SystemSettingClickListener.this, inputView), owner.getProps(owner.activity).getProperty("CANCEL", ""), new SaleTelCancelListener(SystemSettingClickListener.this)).show();
            } else if(tag.equals("OfflinePushSetting"))
            {
                // The description dialogs here have a single Close action that only dismisses.
                // Nothing is saved.
                DialogUtils.createTwoButtonDialog(owner.activity, -999, owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_CUSTOM_FUNCTION_DESCRIPTION_TITLE", "\u529F\u80FD\u8AAA\u660E"), owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_OFFLINE_PUSH_DESCRIPTION", ""), owner.getProps(owner.activity).getProperty("CLOSE", ""), new OfflinePushCloseListener(SystemSettingClickListener.this), true).show();
            } else if(tag.equals("PushMessageSetting"))
            {
                Bundle event = new Bundle();
                event.putString("FunctionType", "EventManager");
                event.putString("FunctionEvent", "PushMessageSetting");
                Bundle config = new Bundle();
                config.putString("functionName", owner.codeToTitle.get("PushMessageSetting").toString());
                config.putString("functionID", "PushMessageSetting");
                event.putBundle("Config", config);
                owner.host.restoreState(event);
            } else if(tag.equals("DownloadSystem"))
            {
                DialogUtils.createConfirmDialog(owner.activity, owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_CUSTOM_DOWNLOAD_NEWEST_VERSION_MESSAGE", ""), owner.getProps(owner.activity).getProperty("CONFIRM", ""), new UpdateDownloadClickListener(SystemSettingClickListener.this), owner.getProps(owner.activity).getProperty("CANCEL", ""), new DismissClickListener7(SystemSettingClickListener.this)).show();
            } else if(tag.equals("Phone"))
            {
                Bundle event = new Bundle();
                event.putBundle("Config", owner.config);
                event.putString("FunctionType", "EventManager");
                event.putString("FunctionEvent", "Phone");
                Bundle config = new Bundle();
                config.putString("functionName", owner.codeToTitle.get("Phone").toString());
                config.putString("functionID", "Phone");
                event.putBundle("Config", config);
                owner.host.restoreState(event);
            } else if(tag.equals("OrderSetup"))
            {
                TradeRegistry.orderHandler.bindView(owner.activity, owner.rootView);
            } else if(tag.equals("Screen"))
            {
                DialogUtils.createTwoButtonDialog(owner.activity, -999, owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_CUSTOM_FUNCTION_DESCRIPTION_TITLE", "\u529F\u80FD\u8AAA\u660E"), owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_SCREEN_MODE_DESCRIPTION", ""), owner.getProps(owner.activity).getProperty("CLOSE", ""), new DismissSecondaryClickListener(SystemSettingClickListener.this), true).show();
            } else if(tag.equals("Charge"))
            {
                Bundle event = new Bundle();
                event.putString("FunctionType", "EventManager");
                event.putString("FunctionEvent", "Charge");
                Bundle config = new Bundle();
                config.putString("functionName", owner.codeToTitle.get("Charge").toString());
                config.putString("functionID", "Charge");
                event.putBundle("Config", config);
                owner.host.restoreState(event);
            } else if(tag.equals("FinanceListColumn"))
            {
                Bundle event = new Bundle();
                event.putString("FunctionType", "EventManager");
                event.putString("FunctionEvent", "FinanceListColumn");
                Bundle config = new Bundle();
                config.putString("functionName", owner.codeToTitle.get("FinanceListColumn").toString());
                config.putString("functionID", "FinanceListColumn");
                event.putBundle("Config", config);
                owner.host.restoreState(event);
            } else if(tag.equals("FinanceInOut"))
            {
                DialogUtils.createTwoButtonDialog(owner.activity, -999, owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_CUSTOM_FUNCTION_DESCRIPTION_TITLE", "\u529F\u80FD\u8AAA\u660E"), owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_CUSTOM_IN_OUT_DESCRIPTION", ""), owner.getProps(owner.activity).getProperty("CLOSE", ""), new DismissTertiaryClickListener(SystemSettingClickListener.this), true).show();
            } else if(tag.equals("FinanceKBar"))
            {
                DialogUtils.createTwoButtonDialog(owner.activity, -999, owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_CUSTOM_FUNCTION_DESCRIPTION_TITLE", ""), owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_CUSTOM_KBAR_DESCRIPTION", ""), owner.getProps(owner.activity).getProperty("CLOSE", ""), new KBarDescriptionCloseListener(SystemSettingClickListener.this), true).show();
            } else if(tag.equals("MobileAuthorize"))
            {
                // Set before handleEvent so the flag is already true while the event is handled.
                // This branch never resets it.
                AppState.isFromeSystemSettingToAuthorize = true;
                Bundle event = new Bundle();
                event.putString("FunctionType", "EventManager");
                event.putString("FunctionEvent", "MobileAuthorize");
                Bundle config = new Bundle();
                config.putString("functionName", owner.codeToTitle.get("MobileAuthorize").toString());
                config.putString("functionID", "MobileAuthorize");
                event.putBundle("Config", config);
                owner.host.restoreState(event);
            } else if(tag.equals("InvestUnrealizeColumn"))
            {
                Bundle event = new Bundle();
                event.putString("FunctionType", "EventManager");
                event.putString("FunctionEvent", "InvestUnrealizeColumn");
                owner.host.restoreState(event);
            } else if(tag.equals("InvestRealizeColumn"))
            {
                Bundle event = new Bundle();
                event.putString("FunctionType", "EventManager");
                event.putString("FunctionEvent", "InvestRealizeColumn");
                owner.host.restoreState(event);
            } else if(tag.equals("PATENT"))
            {
                Bundle event = new Bundle();
                event.putString("FunctionType", "EventManager");
                event.putString("FunctionEvent", "PATENT");
                Bundle config = new Bundle();
                // Here the title comes from the properties keyed by the tag, not from codeToTitle.
                // A missing property sends null as functionName.
                config.putString("functionName", owner.getProps(owner.activity).getProperty("PATENT"));
                config.putString("functionID", "PATENT");
                event.putBundle("Config", config);
                owner.host.restoreState(event);
            } else if(tag.equals("L_MB_MTK1") || tag.equals((new StringBuilder()).append("L_MB_").append(com.drateto.variable.object.AppState.prodId).append("1").toString()))
            {
                // Both the fixed "L_MB_MTK1" tag and "L_MB_" + prodId + "1" raise the same event.
                // functionID keeps the tag as clicked. For example, with prodId "ABC" the tag
                // "L_MB_ABC1" lands here.
                Bundle event = new Bundle();
                event.putString("FunctionType", "EventManager");
                event.putString("FunctionEvent", "L_MB_MTK1");
                Bundle config = new Bundle();
                config.putString("functionName", owner.getProps(owner.activity).getProperty("L_MB_MTK1"));
                config.putString("functionID", tag);
                event.putBundle("Config", config);
                owner.host.restoreState(event);
            } else if(tag.equals("L_MB_MTK2") || tag.equals((new StringBuilder()).append("L_MB_").append(com.drateto.variable.object.AppState.prodId).append("2").toString()))
            {
                // Same pattern as above for the "2" variant. The event name stays fixed and
                // functionID keeps the clicked tag.
                Bundle event = new Bundle();
                event.putString("FunctionType", "EventManager");
                event.putString("FunctionEvent", "L_MB_MTK2");
                Bundle config = new Bundle();
                config.putString("functionName", owner.getProps(owner.activity).getProperty("L_MB_MTK2"));
                config.putString("functionID", tag);
                event.putBundle("Config", config);
                owner.host.restoreState(event);
            } else if(tag.equals("SYSTEM_VERSION"))
            {
                Bundle event = new Bundle();
                event.putString("FunctionType", "EventManager");
                event.putString("FunctionEvent", "SYSTEM_VERSION");
                Bundle config = new Bundle();
                config.putString("functionName", owner.getProps(owner.activity).getProperty("SYSTEM_VERSION"));
                config.putString("functionID", "SYSTEM_VERSION");
                event.putBundle("Config", config);
                owner.host.restoreState(event);
            } else if(tag.equals("OfflinePushDescription"))
            {
                Bundle event = new Bundle();
                event.putString("FunctionType", "EventManager");
                event.putString("FunctionEvent", "OfflinePushDescription");
                Bundle config = new Bundle();
                config.putString("functionName", owner.getProps(owner.activity).getProperty("OfflinePushDescription"));
                config.putString("functionID", "OfflinePushDescription");
                event.putBundle("Config", config);
                owner.host.restoreState(event);
            } else if(tag.equals("FlashingItemNameSetting"))
            {
                DialogUtils.createTwoButtonDialog(owner.activity, -999, owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_CUSTOM_FUNCTION_DESCRIPTION_TITLE", ""), owner.getProps(owner.activity).getProperty("FLASHING_NAME_COLUMN_DESCRIPTION", ""), owner.getProps(owner.activity).getProperty("CLOSE", ""), new FlashingItemCloseListener(SystemSettingClickListener.this), true).show();
            } else if(tag.equals("StockDescriptionTagSetting"))
            {
                DialogUtils.createTwoButtonDialog(owner.activity, -999, owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_CUSTOM_FUNCTION_DESCRIPTION_TITLE", "\u529F\u80FD\u8AAA\u660E"), owner.getProps(owner.activity).getProperty("STOCK_DESCRIPTION_TAG_DESCRIPTION", ""), owner.getProps(owner.activity).getProperty("CLOSE", ""), new StockTagCloseListener(SystemSettingClickListener.this), true).show();
            } else if(tag.equals("ActiveBack"))
            {
                Bundle event = new Bundle();
                event.putString("FunctionType", "EventManager");
                event.putString("FunctionEvent", "ActiveBack");
                Bundle config = new Bundle();
                config.putString("functionName", owner.codeToTitle.get("ActiveBack"));
                config.putString("functionID", "ActiveBack");
                event.putBundle("Config", config);
                owner.host.restoreState(event);
            } else if(tag.equals("LoginHtml"))
            {
                // The event name differs from the tag. Param holds the current session's user ID
                // and then the SYSTEM_SETTING_LOGIN_HTML property, in that order.
                Bundle event = new Bundle();
                event.putString("FunctionType", "EventManager");
                event.putString("FunctionEvent", "SECURITIES_NOTIFICATION");
                Bundle config = new Bundle();
                config.putStringArray("Param", new String[] {
                    FlowManager.getInstance().getSettings().userId, owner.getProps(owner.activity).getProperty("SYSTEM_SETTING_LOGIN_HTML", "")
                });
                event.putBundle("Config", config);
                owner.host.restoreState(event);
            } else if(tag.equals("FingerTouchAccount"))
            {
                Bundle config = new Bundle();
                config.putString("FunctionType", "EventManager");
                config.putString("FunctionEvent", "FingerTouchAccount");
                owner.host.restoreState(config);
            } else if(tag.equals(PreferenceKeys.SECURITIES_DECLARATION))
            {
                Bundle event = new Bundle();
                event.putString("FunctionType", "EventManager");
                event.putString("FunctionEvent", PreferenceKeys.SECURITIES_DECLARATION);
                Bundle config = new Bundle();
                event.putBundle("Config", config);
                owner.host.restoreState(event);
            } else if(tag.indexOf("SecuritiesTel:") > -1)
            {
                // Keeps the text from the first '0' onward, so "SecuritiesTel:0223456789" dials
                // "0223456789". The tag must contain a '0' for the substring to succeed.
                tag = tag.substring(tag.indexOf("0"));
                if(DateUtil.isTelephonyEnabled(owner.activity))
                {
                    Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse((new StringBuilder()).append("tel:").append(tag).toString()));
                    owner.startActivity(dialIntent);
                } else
                {
                    ToastUtility.showToast(owner.activity, ConfigLoader.loadMessageProperties((Context)owner.activity).getProperty("NO_TEL_MSG", "\u60A8\u76EE\u524D\u7684\u88DD\u7F6E\u7121\u6CD5\u4F7F\u7528\u6B64\u529F\u80FD\u3002"));
                }
            } else if(tag.indexOf("CSCenter") > -1)
            {
                // Any tag containing "CSCenter" that no earlier test took lands here. The title is
                // passed without toString, so it is null when codeToTitle lacks it.
                Bundle event = new Bundle();
                event.putString("FunctionType", "EventManager");
                event.putString("FunctionEvent", "CSCenter");
                Bundle config = new Bundle();
                config.putString("functionName", owner.codeToTitle.get("CSCenter"));
                config.putString("functionID", "CSCenter");
                event.putBundle("Config", config);
                owner.host.restoreState(event);
            } else if(tag.equals(PreferenceKeys.PRIVACY_POLICY))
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
            } else if(!tag.equals("WatchTradeAccount"))
            {
                // Every remaining tag except "WatchTradeAccount" enters this block. Tags matched
                // by none of the tests below do nothing.
                if("WEARSUPPORTCHECK".equals(tag))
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
                if(tag.contains("CertificationNoticeMessage"))
                {
                    // Matches any tag containing "CertificationNoticeMessage", not only an exact
                    // match.
                    Bundle event = new Bundle();
                    event.putString("FunctionType", "EventManager");
                    event.putString("FunctionEvent", "CertificationNoticeMessage");
                    owner.host.restoreState(event);
                } else
                if(tag.equals("AutoLogout"))
                {
                    Bundle event = new Bundle();
                    event.putString("FunctionType", "EventManager");
                    event.putString("FunctionEvent", "AutoLogout");
                    owner.host.restoreState(event);
                }
            } else
            {
                Bundle event = new Bundle();
                event.putString("FunctionType", "EventManager");
                event.putString("FunctionEvent", "WatchTradeAccount");
                owner.host.restoreState(event);
            }
        }

    }
}
