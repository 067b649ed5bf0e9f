/*
 * A ListView with a pull-down header that requests a refresh and a pull-up footer that requests
 * more data. During a drag, the header's visible height or the footer's bottom margin grows by the
 * finger travel divided by OFFSET_RADIO. On release the matching request may start, and mScroller
 * with computeScroll animates the header or footer back. The list registers itself as the real
 * scroll listener to learn the total row count, and forwards every scroll callback to the listener
 * given to setOnScrollListener. Callers end a cycle with stopRefresh or stopLoadMore; until then
 * the matching flag blocks another request.
 */
package com.drateto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * 带下拉刷新header和上拉加载footer的ListView
 */

public class XListView extends ListView implements AbsListView.OnScrollListener
{

    /**
     * -1 means there is no reference point; onTouchEvent seeds it from the first event it sees, so
     * a gesture whose ACTION_DOWN was missed still gets one.
     */
    protected float mLastY = -1; // save event y
    protected Scroller mScroller; // used for scroll back
    protected OnScrollListener mScrollListener; // user's scroll listener

    protected XListViewHeader mHeaderView; // header view
    protected RelativeLayout mHeaderContent; // the layout of header view
    protected TextView mHeaderTime; // header view refresh time
    /**
     * Pixel threshold: a header taller than this at release starts a refresh, and during a refresh
     * the header settles back to this height.
     */
    protected int mRefreshHeight; // header view's height

    protected XListViewFooter mFooterView; // add footer view at bottom
                                           // of the list
    protected boolean mPullLoadEnable;
    protected boolean mPullRefreshEnable = true;

    protected int mScrollBackMode; // header or footer is scrolling back
    protected final static int SCROLLBACK_HEADER = 0;
    protected final static int SCROLLBACK_FOOTER = 1;

    protected final static int SCROLL_DURATION = 400; // scroll back duration
    protected final static int PULL_LOAD_MORE_DELTA = 50; // when pull up > 50px
                                                          // at bottom, trigger
                                                          // load more.
    protected final static float OFFSET_RADIO = 1.8f; // support iOS like pull
                                                      // feature.

    protected boolean mRefreshing = false; // is refreshing.
    /**
     * Set by startLoadMore or by the preload check in onTouchEvent; cleared by stopLoadMore and
     * setPullLoadEnable.
     */
    protected boolean mPullLoading; // is loading more.
    /**
     * Taken from the last onScroll call; for a ListView this count includes the header and footer
     * rows, like the visible positions it is compared with.
     */
    protected int mTotalItemCount;
    protected boolean mFooterAdded = false; // add footer to ListView.

    /**
     * Rows from the end at which dragging already starts a load; 0 turns this off.
     */
    private int mPreLoadCount = 0;

    protected ResetListener mPullLoadListener;
    protected FinishListener mRefreshListener;

    public XListView(Context context)
    {
        super(context);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }

    protected void initView(Context context)
    {
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // Goes to the superclass directly because setOnScrollListener is overridden to store the
        // caller's listener; this list gets the real callbacks and forwards them.
        super.setOnScrollListener(this);

        // init header view
        mHeaderView = new XListViewHeader(context);
        mHeaderContent = (RelativeLayout) mHeaderView
                .findViewById(ViewIds.xlistview_header_content);
        mHeaderTime = (TextView) mHeaderView
                .findViewById(ViewIds.xlistview_header_time);
        // The header is list position 0, which is why the pull-down checks test
        // getFirstVisiblePosition() == 0.
        addHeaderView(mHeaderView);

        // init footer view
        mFooterView = new XListViewFooter(context);

        // init header height
        mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(
                new XListViewLayoutListener(this));

        /**
         * 添加一开始默认 footer view是隐藏的
         */
        hideFooter();

        /**
         * 添加一开始默认 header view是隐藏的
         */
        hideHeader();
    }

    /**
     * Adds the footer at most once, at the first layout where an adapter is set and its last row
     * is not visible. A list whose rows all fit gets no footer until a layout where they no longer
     * fit.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);

        /** 如果mFooter没被添加，mAdapter不为空，且最后一项不可见 */
        if (!mFooterAdded && null != getAdapter()
                && getLastVisiblePosition() != getAdapter().getCount() - 1)
        {
            mFooterAdded = true;
            addFooterView(mFooterView);
        }

    }

    @Override
    public void setAdapter(ListAdapter adapter)
    {
        super.setAdapter(adapter);
    }

    public void setPreLoadCount(int count)
    {
        mPreLoadCount = count;
    }

    /**
     * 启用下拉刷新，显示header view
     */
    public void setPullRefreshEnable(FinishListener listener)
    {
        // Enables pulling and stores the callback whose onFinish is the refresh request;
        // hideHeader reverses the first two steps.
        mPullRefreshEnable = true;
        mHeaderContent.setVisibility(View.VISIBLE);
        mRefreshListener = listener;
    }

    /**
     * 隐藏header view
     */
    public void hideHeader()
    {
        mPullRefreshEnable = false;
        mHeaderContent.setVisibility(View.INVISIBLE);
    }

    /**
     * 启用上拉加载，显示footer view
     */
    public void setPullLoadEnable(ResetListener listener)
    {
        // Clears mPullLoading so a load can start again, shows the footer in its normal state and
        // makes it clickable.
        mPullLoadEnable = true;
        mPullLoadListener = listener;
        mPullLoading = false;
        mFooterView.show();
        mFooterView.setState(0); // normal
        mFooterView.setOnClickListener(new XListViewFooterClickListener(this));
    }

    /**
     * 隐藏footer view
     */
    public void hideFooter()
    {
        mPullLoadEnable = false;
        mFooterView.hide();
        mFooterView.setOnClickListener(null);
    }

    /**
     * 停止刷新
     * 
     * @param descriptions
     *            Description you want to show on the view
     */
    public void stopRefresh(String descriptions)
    {
        // Acts only during a refresh. mRefreshing is cleared first so that resetHeaderHeight
        // animates the header back to zero rather than to mRefreshHeight.
        if (mRefreshing == true)
        {
            mRefreshing = false;
            mHeaderTime.setText(descriptions);
            resetHeaderHeight();
        }
    }

    /**
     * 停止加载更多
     */
    public void stopLoadMore()
    {
        if (mPullLoading == true)
        {
            mPullLoading = false;
            mFooterView.setState(0); // normal
        }
    }

    /**
     * 空实现，不设置刷新时间
     * 
     * @param time
     */
    public void setRefreshTime(String time)
    {
    }

    /**
     * 通知实现了ViewCallback的滚动监听器
     */
    protected void invokeScrollCallback()
    {
        // Only a scroll listener that also implements ViewCallback hears about header pulls and
        // scroll-back frames.
        if (mScrollListener instanceof ViewCallback)
        {
            ((ViewCallback) mScrollListener).onViewChanged(this);
        }
    }

    /**
     * 更新header view高度
     * 
     * @param delta
     *            delta里面已经添加了延迟因子
     */
    protected void updateHeaderHeight(float delta)
    {
        // delta arrives already divided by OFFSET_RADIO, so a 90-pixel downward drag grows the
        // header by 50. The state is ready only while the height exceeds mRefreshHeight, so
        // dragging back below it returns to normal.
        mHeaderView.setVisiableHeight((int) delta + mHeaderView.getVisiableHeight());
        if (mPullRefreshEnable == true && mRefreshing == false)
        {
            if (mHeaderView.getVisiableHeight() > mRefreshHeight)
            {
                mHeaderView.setState(1); // ready to refresh
            }
            else
            {
                mHeaderView.setState(0); // normal
            }
        }
        setSelection(0); // scroll to top each time
    }

    /**
     * reset header view's height
     */
    protected void resetHeaderHeight()
    {
        // Four cases: nothing visible does nothing; refreshing and not taller than mRefreshHeight
        // stays put; refreshing and taller scrolls back to mRefreshHeight; otherwise it scrolls
        // back to 0. Example: height 200, mRefreshHeight 120, refreshing: the scroll starts at 200
        // with a change of −80 over 400 ms.
        int height = mHeaderView.getVisiableHeight();
        if (height == 0) // not visible.
            return;
        // refreshing and header isn't shown fully. do nothing.
        if (mRefreshing == true && height <= mRefreshHeight)
            return;
        int finalHeight = 0; // default: scroll back to dismiss header.
        // is refreshing, just scroll back to show all the header.
        if (mRefreshing == true && height > mRefreshHeight)
            finalHeight = mRefreshHeight;
        mScrollBackMode = SCROLLBACK_HEADER;
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        // trigger computeScroll
        invalidate();
    }

    protected void updateFooterHeight(float delta)
    {
        // The footer's bottom margin is its pull distance, and more than 50 pixels marks it ready;
        // a 108-pixel upward drag adds 108 / 1.8 = 60.
        int height = mFooterView.getBottomMargin() + (int) delta;
        if (mPullLoadEnable == true && mPullLoading == false)
        {
            if (height > PULL_LOAD_MORE_DELTA)
            { // height enough to invoke load more.
                mFooterView.setState(1); // ready to load
            }
            else
            {
                mFooterView.setState(0); // normal
            }
        }
        mFooterView.setBottomMargin(height);
    }

    protected void resetFooterHeight()
    {
        // Animates the margin back to 0 whether or not a load has started.
        int bottomMargin = mFooterView.getBottomMargin();
        if (bottomMargin > 0)
        {
            mScrollBackMode = SCROLLBACK_FOOTER;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    protected void startLoadMore()
    {
        // On release, a load starts only if the margin still exceeds PULL_LOAD_MORE_DELTA and no
        // load is running; onReset on the listener is the load request.
        if (mPullLoadEnable == true)
        {
            if (mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA && mPullLoading == false)
            {
                mPullLoading = true;
                mFooterView.setState(2); // loading
                if (null != mPullLoadListener)
                {
                    mPullLoadListener.onReset();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (mLastY == -1)
        {
            mLastY = ev.getRawY();
        }

        switch (ev.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            mLastY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            final float deltaY = ev.getRawY() - mLastY;
            mLastY = ev.getRawY();

            // 如果第一个子项是可见的，且header view是可见的
            // delta < 0时，如果header view处于显示状态
            if (getFirstVisiblePosition() == 0
                    && (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)
                    && mRefreshing == false)
            {
                // Once this branch is chosen, the footer and preload checks are skipped for the
                // event, even when pull refresh is disabled.
                if (mPullRefreshEnable == true)
                {
                    // 处理 ContentView header view
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                    invokeScrollCallback();
                }
            }
            else if (getLastVisiblePosition() == mTotalItemCount - 1
                    && (mFooterView.getBottomMargin() > 0 || deltaY < 0)
                    && mPullLoading == false) // 最后一个子项处于显示状态
            {
                if (mPullLoadEnable == true)
                {
                    // 处理 ContentView footer view
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
            }
            else
            {
                // Preload: whenever neither the header nor the footer branch applies, a load
                // starts once the last visible position is within mPreLoadCount of the total.
                // Example: 40 rows and a count of 5 start loading when position 35 or later is
                // visible.
                if (mPreLoadCount != 0)
                {
                    if (mPullLoadEnable == true && mPullLoading == false
                            && getLastVisiblePosition() >= mTotalItemCount - mPreLoadCount)
                    {
                        mPullLoading = true;
                        mFooterView.setState(2); // loading
                        if (null != mPullLoadListener)
                        {
                            mPullLoadListener.onReset();
                        }

                    }
                }
            }
            break;
        default:
            mLastY = -1; // reset
            // 第一个子项是可见的
            if (getFirstVisiblePosition() == 0)
            {
                // invoke refresh
                startRefresh();
                // startRefresh runs first so that, when it sets mRefreshing, the header settles at
                // mRefreshHeight instead of collapsing.
                resetHeaderHeight();
            }
            else if (getLastVisiblePosition() == mTotalItemCount - 1) // 最后一个子项是可见的
            {
                // invoke load more.
                startLoadMore();
                resetFooterHeight();
            }
            break;
        }
        return super.onTouchEvent(ev);
    }

    protected void startRefresh()
    {
        // Needs the header to be taller than mRefreshHeight at release; onFinish on the listener
        // is the refresh request, and stopRefresh ends it.
        if (mPullRefreshEnable == true && mHeaderView.getVisiableHeight() > mRefreshHeight
                && mRefreshing == false)
        {
            mRefreshing = true;
            mHeaderView.setState(2); // refreshing
            if (null != mRefreshListener)
            {
                mRefreshListener.onFinish();
            }
        }
    }

    @Override
    public void computeScroll()
    {
        // Each frame writes mScroller's current value into the header height or the footer margin,
        // as picked by mScrollBackMode. It then posts another invalidate, which brings
        // computeScroll back until the scroller finishes.
        if (mScroller.computeScrollOffset())
        {
            if (mScrollBackMode == SCROLLBACK_HEADER)
            {
                mHeaderView.setVisiableHeight(mScroller.getCurrY());
            }
            else
            {
                mFooterView.setBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
            invokeScrollCallback();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l)
    {
        // Stored instead of passed to the superclass, so this list stays the registered listener
        // and forwards callbacks to it.
        mScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (mScrollListener != null)
        {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount)
    {
        // send to user's listener
        mTotalItemCount = totalItemCount;
        if (mScrollListener != null)
        {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

}
