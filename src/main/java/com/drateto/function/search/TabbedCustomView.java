/*
 * Builds a swipeable pager with one page per custom stock group, titled by group names that may be
 * rewritten for user-named groups. The constructor must call loadProperties, initSizesAndGroups
 * and buildPager in that order, because group naming reads CUSTOM_GROUP from the loaded properties
 * and the pager needs the finished names. Each page is a CustomItemView given its group index and
 * the mode. The tab strip drives the pager and reports selections back through selectPage. The
 * visible content lives in the inflated root returned by getView.
 */
package com.drateto.function.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.drateto.function.BoolRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.variable.object.EnumSet.CustomListType;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.PagerSlidingTabStrip;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Properties;

public class TabbedCustomView extends View {

	Activity activity;
	FragmentPageView account;
	private Properties configProps;
	private Properties customProps;

	private final String tag = "BaseCustomViewV3";
	@SuppressWarnings("unused")
	private final int maxCount = 200;
	@SuppressWarnings("unused")
	private final boolean lazyLoad = false;

	private View rootView;
	private ViewPager viewPager;
	private CustomPagerAdapter pagerAdapter;
	private ArrayList<View> pageViews;
	private ArrayList<String> pageTitles;
	private CustomItemView[] pageHolders;
	private String[] groupNames;
	private String[][] groupContents;
	private String[] groupKeys;
	private Bundle groupBundle;
	private String customGroup;
	private int tabHeight;
	private int tabWidth;
	private int iconWidth;
	private int lastTabWidth;
	private int mode = 0;
	private int currentPage;
    Bundle args;

	public TabbedCustomView(Context context, FragmentPageView account, Bundle bundle, int mode) {
		super(context);
		this.activity = (Activity) context;
		this.args = bundle;
        this.account = account;
		this.mode = mode;
		loadProperties();
		initSizesAndGroups();
		buildPager();
	}

	public View getView() {
		return this.rootView;
	}

	private void loadProperties() {
		this.configProps = ConfigLoader.loadMessageProperties(this.activity);
		this.customProps = ConfigLoader.loadConfigProperties(this.activity);
	}

	private void initSizesAndGroups() {
		// Available width is the screen width less six 5 dp gaps. On a 1080-pixel screen where 5
		// dp is 15 pixels this is 990, so tabWidth is 247 by integer division, and with 30 dp as
		// 90 pixels lastTabWidth is 990 - 247 - 90 = 653.
		int availableWidth = (int) (DimensionTextUtility.getScreenWidth(this.activity) - DimensionTextUtility.scaleDp(activity, 5) * 6);
		tabHeight = (int) DimensionTextUtility.scaleDp(this.activity, 48);
		tabWidth = availableWidth / 4;
		iconWidth = (int) DimensionTextUtility.scaleDp(this.activity, 30);
		lastTabWidth = availableWidth - tabWidth - iconWidth;

		this.groupBundle = CustomListManager.buildNameBundle(this.activity, CustomListType.ALL);

		ArrayList keyList = CustomListManager.getListCodes(this.activity, CustomListType.ALL);

        // The group keys fix the page order; the names and contents arrays are filled at the same
        // indices.
        this.groupKeys = (String[]) keyList.toArray(new String[keyList.size()]);

		int total = this.groupKeys.length;
		this.groupNames = new String[total];
		this.groupContents = new String[total][];
		this.customGroup = this.configProps.getProperty("CUSTOM_GROUP");

		for (int i = 0; i < total; ++i) {
			this.groupNames[i] = this.groupBundle.getString(this.groupKeys[i]);
			this.groupContents[i] = CustomStockUtility.toBundle(this.activity).getStringArray(this.groupKeys[i]);

			// Only groups whose name contains the CUSTOM_GROUP text are renamed; the others keep
			// their bundle name.
			if (this.groupNames[i].contains(customGroup)) {
				if (this.activity.getResources().getBoolean(BoolRes.IsOpenEditGroupName)) {
					if (CustomStockUtility.shouldEditGroupName(this.activity)) {
						String content = CustomStockUtility.getCachedData(this.activity).getData(false);
                        String[] groupItems;
                        // The default short name is the first two characters of CUSTOM_GROUP plus
                        // the group name's last character; CUSTOM_GROUP "ABCD" with group name
                        // "ABCD3" gives "AB3".
                        String key = customGroup.substring(0, 2)
                                + groupNames[i].substring(groupNames[i].length() - 1, groupNames[i].length());
                        // The cached data holds '@'-separated entries, and entry i is taken for
                        // group i. The text after its first ':' is URL-decoded as the user's name;
                        // with no ':', indexOf gives -1, so the whole entry is decoded.
                        groupItems = content.split("@");

                        int st = groupItems[i].indexOf(":");
                        try {
                            key = URLDecoder
                                    .decode(groupItems[i].substring(st + 1, groupItems[i].length()), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
						this.groupNames[i] = key;
					} else {
						this.groupNames[i] = customGroup.substring(0, 2)
								+ groupNames[i].substring(groupNames[i].length() - 1, groupNames[i].length());
					}
				} else {
					this.groupNames[i] = customGroup.substring(0, 2)
							+ groupNames[i].substring(groupNames[i].length() - 1, groupNames[i].length());
				}
			}
		}
	}

	private void buildPager() {
		this.rootView = this.activity.getLayoutInflater().inflate(LayoutIds.custom_content_v3, null);

		int[] tempWidths = new int[this.groupNames.length];
		for (int i = 0; i < tempWidths.length; i++) {
			tempWidths[i] = this.groupNames[i].length();
		}

		this.viewPager = (ViewPager) this.rootView.findViewById(ViewIds.viewpager);
		this.pageViews = new ArrayList<>();
		this.pageHolders = new CustomItemView[groupNames.length];
		for (int i = 0; i < groupNames.length; i++) {
			// Each page gets its group index along with the shared args and mode.
			pageHolders[i] = new CustomItemView(this.activity, this.account, this.args, i, mode);
			View pageView = pageHolders[i].getView();
			pageViews.add(pageView);
		}

		this.pageTitles = new ArrayList<>();
		for (int i = 0; i < groupNames.length; i++) {
			pageTitles.add(groupNames[i]);
		}

		pagerAdapter = new CustomPagerAdapter(this, pageViews, pageTitles);
		viewPager.setAdapter(pagerAdapter);

		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) this.rootView.findViewById(ViewIds.tabs);

		tabs.setViewPager(viewPager);
		tabs.setTextSize(14);
		tabs.setOnPageChangeListener(new CustomPageListener(this));

	}

	/**
	 * Tells that page's item view which tab is now shown and records it as the current page.
	 */
	final void selectPage(int page) {
		this.pageHolders[page].selectTab(page);
		this.currentPage = page;
	}

	private int pendingPage = 0;
	private int pendingState = 0;
}
