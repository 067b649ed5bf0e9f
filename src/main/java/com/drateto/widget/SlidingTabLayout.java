/*
 * Provides a horizontally scrolling row of tab titles bound to a ViewPager. A single
 * SlidingTabStrip child holds one view per adapter page. setViewPager clears the strip, registers
 * a PageChangeListener on the pager, builds the tabs through populateTabs, then highlights the
 * current tab and defers scrolling to it until layout. Tab layout, text size and padding are plain
 * fields read only while tabs are built, so they must be set before setViewPager to take effect.
 * Scrolling keeps the selected tab a density-scaled offset from the left edge, except for the
 * first tab at rest.
 */
package com.drateto.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeColors;
import com.drateto.variable.theme.ThemeDrawables;

public class SlidingTabLayout extends HorizontalScrollView {

    // 滚动到选项卡时左侧保留的偏移量 (dp)
    private static final int TITLE_OFFSET_DIPS = 24;

    protected ViewPager viewPager;

    protected final SlidingTabStrip tabStrip;
    ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * These raw values are read both as dp, scaled in createDefaultTabView, and as pixels, applied
     * directly in populateTabs.
     */
    private int tabPaddingLeft, tabPaddingTop, tabPaddingRight, tabPaddingBottom;

    // 手动设定CustomTabView
    private int tabLayoutId;
    private int tabTextId;
    /**
     * populateTabs applies this in pixels, not sp.
     */
    private float tabTextSize = 12f;
    private int scrollOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 禁用scrollview滚动指示
        setHorizontalScrollBarEnabled(false);
        // 确保 Tab Strip 填满视口
        setFillViewport(true);
        // Converts 24 dp to pixels; on a density-2 screen scrollOffset is 48.
        scrollOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);

        tabStrip = new SlidingTabStrip(context);
        // HorizontalScrollView takes one direct child, so all tabs go into this strip rather than
        // into the layout itself.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        setBackgroundColor(ThemeDrawables.colorSlate);
        // Defaults to the bundled text-view layout with tab text id 0. populateTabs therefore
        // inflates this layout and uses its root as the title whenever no child view matches that
        // id.
        setTabLayout(LayoutIds.sliding_tab_textview, 0);
        tabPaddingLeft   = 8;
        tabPaddingTop    = 8;
        tabPaddingRight  = 8;
        tabPaddingBottom = 8;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer){
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    /**
     * Sets the colors to be used for indicating the selected tab.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * Sets the colors to be used for tab dividers.
     */
    public void setDividerColors(int... colors) {
        tabStrip.setDividerColors(colors);
    }

    /**
     * Set the {@link ViewPager.OnPageChangeListener}.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // This only stores the listener; it is not registered on the pager here.
        pageChangeListener = listener;
    }

    /**
     * 手动设定CustomTabView 不给则按照默认
     * Set custom tab views id's.
     */
    public void setTabLayout(int tab_layout_id, int tab_txt_id) {
        tabLayoutId = tab_layout_id;
        tabTextId = tab_txt_id;
    }

    /**
     * Set the {@link ViewPager} for use in this view. The adapter present in the pager
     * will be used to obtain the titles for the tabs.
     *
     * @param viewPager - ViewPager to bind this layout to
     */
    public void setViewPager(ViewPager viewPager) {
        // Clearing first lets this method be called again without duplicating tabs. Passing null
        // leaves the strip empty.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;

        if (viewPager != null) {
            // This replaces any listener the pager already had, because ViewPager's
            // setOnPageChangeListener holds a single listener.
            viewPager.setOnPageChangeListener(new PageChangeListener(this));
            populateTabs();
            // Must follow populateTabs, because highlighting walks the tab views that were just
            // added.
            scrollToCurrentTabOnLayout();
        }
    }

    /**
     * 创建默认选项卡
     * Create a default view to be used for tabs.
     */
    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                    outValue, true);
            textView.setBackgroundResource(outValue.resourceId);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // ICS 以上可设定全大写
            textView.setAllCaps(true);
        }
        // The padding is scaled by density here, but populateTabs later sets the raw values as
        // pixels on the title view, which for a default tab is this same view.
        textView.setPadding((int)(tabPaddingLeft * getResources().getDisplayMetrics().density),
                (int)(tabPaddingTop * getResources().getDisplayMetrics().density),
                (int)(tabPaddingRight * getResources().getDisplayMetrics().density),
                (int)(tabPaddingBottom * getResources().getDisplayMetrics().density));
        return textView;
    }

    private void populateTabs() {
        final PagerAdapter adapter = viewPager.getAdapter();
        final SlidingTabClickListener tabClickListener = new SlidingTabClickListener(this);

        // Requires the pager to have an adapter. One tab is built per page in page order, so tab
        // index i matches page i.
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTextView = null;

            if (tabLayoutId != 0) {
                // 使用自定义布局，取得标题 TextView
                tabView = LayoutInflater.from(getContext())
                        .inflate(tabLayoutId, tabStrip, false);
                // If the inflated layout has no view with tabTextId, the check below tries the
                // root itself as the title.
                tabTextView = (TextView) tabView.findViewById(tabTextId);
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            // Covers both the default view and an inflated root that is itself a TextView.
            if (tabTextView == null && TextView.class.isInstance(tabView)) {
                tabTextView = (TextView) tabView;
            }

            tabTextView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            tabTextView.setTextColor(ThemeColors.colorSilver);
            tabTextView.setPadding(tabPaddingLeft, tabPaddingTop, tabPaddingRight, tabPaddingBottom);

            tabStrip.addView(tabView);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewPager != null) {
            // Reapplies the scroll to the pager's current page whenever the view is attached
            // again.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    final void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        // Out-of-range indices are ignored, including any call made before tabs exist.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // For example, a tab at left 300 with offset 0 and scrollOffset 48 scrolls to 252,
            // leaving 48 pixels before it. Tab 0 at rest scrolls to its own left edge instead.
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child OR if we're scrolling, we want to subtract
                // the scroll offset.
                targetScrollX -= scrollOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    public void setIsFillScreen(boolean isFill){
        if(isFill){
            // This only swaps the layout id; existing tabs change only when setViewPager rebuilds
            // them.
            setTabLayout(LayoutIds.sliding_tab_fill_screen_textview, 0);
        } else {
            setTabLayout(LayoutIds.sliding_tab_textview, 0);
        }
    }

    public void setTabViewTextSize(float textSize){
        tabTextSize = textSize;
    }

    public void setTabPadding(int left, int top, int right, int bottom){
        tabPaddingLeft   = left;
        tabPaddingTop    = top;
        tabPaddingRight  = right;
        tabPaddingBottom = bottom;
    }

    final void scrollToCurrentTabOnLayout() {
        int position = viewPager.getCurrentItem();
        // Child positions are zero until layout, so the scroll is handed to a global-layout
        // listener on the selected tab. Nothing is scheduled when the current item has no tab.
        final View selectedChild = highlightSelectedTab();
        if (selectedChild != null) {
            // 在布局完成后滚动到当前选项卡
            selectedChild.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ScrollOnLayoutListener(this, position)
            );
        }
    }

    protected View highlightSelectedTab() {
        View result = null;
        int position = viewPager.getCurrentItem();
        for(int i = 0; i < tabStrip.getChildCount(); i++){
            // The cast requires every tab root to be a TextView, so a custom layout with another
            // root type fails here.
            TextView textView = (TextView) tabStrip.getChildAt(i);
            // The tab at the pager's current item gets the highlight color and is returned. Every
            // other tab is reset to silver, which clears any earlier highlight.
            if (i == position) {
                textView.setTextColor(ThemeColors.colorTealDeep);
                result = textView;
            }else{
                textView.setTextColor(ThemeColors.colorSilver);
            }
        }
        return result;
    }

}
