/*
 * Hosts a tabbed pager whose tab titles and page codes come from the SMART_NAME and SMART_CODE
 * config properties, with built-in defaults. onCreateView builds one page per code and wires up
 * the pager, the tab strip and TabSyncPageListener. onResume picks the starting tab, posts message
 * 3 and reloads group data, which posts message 5; TabMessageCallback handles both messages for
 * the page at currentTab. currentTab survives recreation through the saved state.
 */
package com.drateto.function.mtksmart;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.drateto.function.ViewIds;
import com.drateto.function.LayoutIds;
import com.drateto.function.BaseFragment;
import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.util.AppHelper;
import com.drateto.network.PacketCodec;
import com.drateto.network.StatusEvent;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoViewPager;
import com.drateto.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class SmartChooseFragment4 extends BaseFragment
{
    /**
     * Index of the shown page; -1 means none chosen yet, which lets initTab pick the starting tab.
     */
    int currentTab = -1;
    
    PagerSlidingTabStrip tabStrip;
    SmartFragmentAdapter pagerAdapter;
    /**
     * Set by selectTab and cleared by TabSyncPageListener on the next scroll-state change, which
     * then posts message 5.
     */
    boolean tabSwitching = false;
  
    /**
     * Null when no hint is showing; onKey and DismissHintClickListener depend on that.
     */
    PopupWindow hintPopup;
    private static String TAG = SmartChooseFragment4.class.getSimpleName();
    private static boolean firstLoad = false;
    private View rootView;
    private String[] tabNames;
    private String[] tabCodes;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> tabTitles;
    private DratetoViewPager viewPager;
    private final int initialMessage = 3;
    private final int refreshMessage = 5;
    /**
     * Bound to the looper of the thread that creates the fragment, so messages run there, in
     * posting order.
     */
    Handler handler = new Handler(new TabMessageCallback(this));
    private ViewPager.OnPageChangeListener pageChangeListener = new TabSyncPageListener(this);

    public SmartChooseFragment4()
    {
    }
    
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        if (bundle != null)
            currentTab = bundle.getInt("RecordedUserLastTab");
    }

    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        bundle.putInt("RecordedUserLastTab", currentTab);
    }

    

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        int i = 0;
        needRefresh = true;
        super.onCreateView(inflater, container, savedInstanceState);
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        host.initBottomMenu();
        host.setEnabled(true);
        
        // The adapter counts pages from the titles but fetches pages by index, so both lists need
        // the same number of entries.
        tabNames = ConfigLoader.loadConfigProperties(activity).getProperty("SMART_NAME", "\u81ea\u8a02,\u7cbe\u9078,\u6307\u6a19").split(",");
        tabCodes = ConfigLoader.loadConfigProperties(activity).getProperty("SMART_CODE", "SmartCustomPage,SmartFeaturedPage,SmartIndexFlagPage").split(",");
        rootView = inflater.inflate(LayoutIds.smart_choose_main_layout, container, false);
        viewPager = (DratetoViewPager)rootView.findViewById(ViewIds.smartchoose_viewpager);       
        fragments = new ArrayList();
        tabStrip = (PagerSlidingTabStrip)rootView.findViewById(ViewIds.tabs);
        // One page per code, in config order; unknown codes get a plain BaseFragment.
        for(int j = 0; j < tabCodes.length; j++)
        {
            Fragment fragment = createPage(tabCodes[j]);
            fragments.add(fragment);
        }

        tabTitles = new ArrayList();
        for(; i < tabNames.length; i++)
            tabTitles.add(tabNames[i]);

        pagerAdapter = new SmartFragmentAdapter(this, getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);      
        tabStrip.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(pageChangeListener);
       
        return rootView;
        
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        viewPager.removeOnPageChangeListener(pageChangeListener);
    }

    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);

        EncryptedPreferences prefs = new EncryptedPreferences(activity);
        prefs.openDefault();
        // Shows the hint only once: the flag defaults to true and is written false right after the
        // popup opens.
        if(prefs.getBoolean2("SmartFrist", true))
        {
            ViewPager hintPager = new ViewPager(activity);
            // The window layout params keep their default MATCH_PARENT size.
            hintPager.setBackgroundColor(Color.WHITE);
            hintPager.setLayoutParams(new WindowManager.LayoutParams(-1, -1));
            hintPager.setAdapter(new HintPagerAdapter(this));
            // Height is the screen height minus the status bar, e.g. 1920 - 72 = 1848 px, anchored
            // at the bottom.
            hintPopup = new PopupWindow(hintPager, ViewGroup.LayoutParams.MATCH_PARENT, (int)DimensionTextUtility.getScreenHeight(activity) - DimensionTextUtility.getStatusBarHeight(activity));
            hintPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            hintPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            prefs.putBoolean("SmartFrist", false);
        }
    }

    /**
     * Chooses the starting tab. A pending selfChooseLoaded flag is consumed and forces the
     * SmartCustomPage tab; otherwise a currentTab already set is kept; otherwise a stored
     * self-chosen group selects SmartCustomPage, and no group leaves tab 0.
     */
    private void initTab()
    {
        if (SmartGroupData.selfChooseLoaded)
        {
            SmartGroupData.selfChooseLoaded = false;
            int count = tabCodes.length;
            int selectIndex = 0;
            // With no break the last matching code wins, while the later loop stops at the first;
            // if no code matches, index 0 is used.
            for (int tabIndex = 0; tabIndex < count; tabIndex++)
                if (tabCodes[tabIndex].equals("SmartCustomPage"))
                {
                    selectIndex = tabIndex;
                }
            // 切換至自選分頁
            selectTab(selectIndex);
        }
        else if (currentTab >= 0)
            return;
        else
        {
            EncryptedPreferences prefs = new EncryptedPreferences(activity);
            prefs.openDefault();
            // A missing or empty stored group sets tab 0 directly, without moving the pager.
            if (!prefs.contains(SmartGroupData.selfChooseGroupKey) || prefs.getString(SmartGroupData.selfChooseGroupKey, "").isEmpty())
            {
                currentTab = 0;
                return;
            } else
            {
                int count = tabCodes.length;
                int selectIndex = 0;
                for (int tabIndex = 0; tabIndex < count; tabIndex++)
                    if (tabCodes[tabIndex].equals("SmartCustomPage"))
                    {
                        selectIndex = tabIndex;
                        break;
                    }
                // 切換至自選分頁
                selectTab(selectIndex);
            }
            
        }
    }

    public void onResume()
    {
        super.onResume();
        // initTab always leaves currentTab at 0 or above, which message 3 needs to find the page.
        initTab();              
        handler.sendEmptyMessage(3);
        refreshUserInfo();
    }

    protected void onResponse(StatusEvent event)
    {
        if(event.state == 0)
            refreshUserInfo();
    }

    public boolean onKey(int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK && hintPopup != null && hintPopup.isShowing())
        {
            hintPopup.dismiss();
            return true;
        }
        else
            return super.onKey(keyCode, event);
    }

    /**
     * Takes the session key and token from PacketCodec, fetching a token through
     * AppHelper.startFcmRequest when none is held, then loads group data and posts message 5.
     */
    private void refreshUserInfo()
    {
        PacketCodec packetcodec = PacketCodec.getInstance();
        String sessionKey = packetcodec.getSessionKey();
        String token = packetcodec.getToken();
        if(token == null)
        {
            token = AppHelper.startFcmRequest(getContext()).getToken();
            SmartGroupData.loadIfVersionMatch(token, sessionKey);
            handler.sendEmptyMessage(5);
        }
        else
        {
            SmartGroupData.loadIfVersionMatch(token, sessionKey);
            handler.sendEmptyMessage(5);
        }
    }

    /**
     * Any unknown code yields an empty BaseFragment, so the page list stays aligned with the
     * titles.
     */
    private BaseFragment createPage(String pageCode)
    {
        if(pageCode.equals("SmartCustomPage"))
            return new SmartChooseFragment();
        if(pageCode.equals("SmartFeaturedPage"))
            return new SmartChooseFragment2();
        if(pageCode.equals("SmartIndexFlagPage"))
            return new SmartChooseFragment3();
        else
            return new BaseFragment();     
    }

    /**
     * Records the tab, scrolls the pager smoothly and posts message 3; tabSwitching makes the
     * following scroll-state change post message 5 as well.
     */
    void selectTab(int tab)
    {
        this.currentTab = tab;
        tabSwitching = true;
        viewPager.setCurrentItem(currentTab, true);
        handler.sendEmptyMessage(3);
    }
}
