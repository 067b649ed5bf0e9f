/*
 * Builds the overseas futures screen: a custom action bar, a ViewPager holding two ListViews under
 * a sliding tab strip, and the loading of each tab's menu file. Tab 0 maps to "ELIST" and tab 1 to
 * "PLIST"; selecting a tab calls loadMenuForTab. A file not yet loaded is requested from the
 * server and arrives through MenuDataCallback. One already loaded is read from the shared
 * CatalogManager at once. Either way a message carrying the file name and catalog names is posted
 * to messageHandler, and MenuMessageCallback puts the names into the matching list.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.CatalogManager;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class OverseasFuturesFragment extends BaseFragment
{

	private View rootView;

	private View titleView;

	private View leftButton;

	private View actionBarView;

	private ViewPager viewPager;

	private ViewPagerTabAdapter pagerAdapter;

	private ArrayList<String> tabTitles;

	/**
	 * The two tab pages; index 0 holds the ELIST menu and index 1 the PLIST menu, as
	 * MenuMessageCallback and SubMenuItemClickListener both expect.
	 */
	ArrayList<View> listViews;

	/**
	 * Built with no Looper argument, so the handler uses the looper of the thread that constructs
	 * the fragment.
	 */
	Handler messageHandler=new Handler(new MenuMessageCallback(this));

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,
			Bundle savedInstanceState)
	{

		host.setEnabled(true);

		props=ConfigLoader.loadMessageProperties(activity);
		configProps=ConfigLoader.loadConfigProperties(activity);

		// Show mode 3 uses the normal action bar with a menu button, and every other mode uses the
		// simple bar with a back button; both show the same title property.
		if(AppState.showMode==3)
		{
			actionBarView=inflater.inflate(LayoutIds.actionbar_normal_v2,container,false);
			leftButton=actionBarView.findViewById(ViewIds.left);
			leftButton.setBackgroundResource(DrawableRes.btn_menu);
			titleView=actionBarView.findViewById(ViewIds.text);
			leftButton.setOnClickListener(new OverseasMenuClickListener(this));
			((TextView)titleView).setTextColor(Color.WHITE);
			((TextView)titleView).setText(props.getProperty("OVERSEAS_FUTURES",""));
		}else
		{
			actionBarView=inflater.inflate(LayoutIds.actionbar_style_simple,container,false);
			leftButton=actionBarView.findViewById(ViewIds.actionbar_left);
			((DratetoActionBarButton)leftButton).setText(props.getProperty("BACK",""));
			titleView=actionBarView.findViewById(ViewIds.actionbar_title);
			leftButton.setOnClickListener(new OverseasBackClickListener(this));
			((DratetoTextView)titleView).setText(props.getProperty("OVERSEAS_FUTURES",""));
			((DratetoTextView)titleView).setTextSize(DimensionTextUtility.scaleDp(
					activity,20));
			((DratetoTextView)titleView).setGravity(Gravity.CENTER);
		}
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(actionBarView);

		rootView=inflater.inflate(LayoutIds.fragment_over_sea_frame,container,false);
		viewPager=(ViewPager)rootView.findViewById(ViewIds.viewpager);

		listViews=new ArrayList<View>();
		// Exactly two lists are created, one per menu file; each listener gets its index so that
		// clicks read the right catalog.
		for(int i=0;i<2;i++)
		{
			ListView listView=new ListView(activity);
			listView.setCacheColorHint(Color.TRANSPARENT);
			listView.setAdapter(new MenuListAdapter(this));
			listView.setOnItemClickListener(new SubMenuItemClickListener(this,i));
			listViews.add(listView);
		}

		tabTitles=new ArrayList<String>();
		// Tab titles come from one comma-separated property, so its entry count sets the tab
		// labels shown for the two lists.
		String[] overSeaTabBarTitle=props.getProperty("OVER_SEA_TAB_BAR_TITLE").split(",");
		for(int i=0;i<overSeaTabBarTitle.length;i++)
			tabTitles.add(overSeaTabBarTitle[i]);

		pagerAdapter=new ViewPagerTabAdapter(this,listViews,tabTitles);
		viewPager.setAdapter(pagerAdapter);

		PagerSlidingTabStrip tabStrip=(PagerSlidingTabStrip)rootView.findViewById(
				ViewIds.tabs);
		tabStrip.setViewPager(viewPager);
		tabStrip.setOnPageChangeListener(new TabPageChangeListener(this));

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// The catalog type is set to the first tab's file before its menu is requested, matching
		// the page the pager shows first.
		CatalogManager.getInstance().setType("ELIST");
		loadMenuForTab(0);
	}

	private void loadMenuFile(String file)
	{
		// Request the menu file from the server unless it has already been loaded
		boolean isDebugMode=file.equals("ELIST")&&!CatalogManager.debugMode;
		boolean isTestMode=file.equals("PLIST")&&!CatalogManager.testMode;

		if(isDebugMode||isTestMode)
		{
			host.refreshContent();

			// Server path for the file: a backslash-separated prefix followed by the current
			// product id.
			String path="PCOMS\\"+AppState.prodId;
			String request=TelegramRequestBuilder.getInstance().buildFileQuery(
					file,CatalogManager.getInstance().getVersion(file),path,".txt");
			int result=PublishTelegram.getInstance().query(
					"",request,new MenuDataCallback(this,file));
			// A negative result means the query was not sent, so the progress display started
			// above is cleared here.
			if(result<0)
			{
				ToastUtility.showToast(activity,getResString(result));
				host.clearData();
			}
		}
		else
		{
			// Already loaded: the type is switched so getCatalogNames returns this file's names,
			// and the same message MenuDataCallback would post is posted here.
			CatalogManager manager=CatalogManager.getInstance();
			manager.setType(file);

			Message msg=new Message();
			Bundle data=new Bundle();
			data.putString("File",file);
			data.putStringArray("MenuName",manager.getCatalogNames());
			msg.setData(data);
			messageHandler.sendMessage(msg);
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Clearing the lists makes MenuMessageCallback's size checks skip any menu message that
		// arrives after the views are gone.
		if(listViews!=null)
			listViews.clear();
	}

	void loadMenuForTab(int position)
	{
		// Positions other than 0 and 1 load nothing.
		switch(position)
		{
		case 0:
			loadMenuFile("ELIST");
			break;
		case 1:
			loadMenuFile("PLIST");
			break;
		default:
			break;
		}
	}
}
