/*
 * Custom LinearLayout that shows a best bid/ask ladder. It holds a header with buy and sell
 * titles, a container of rows bound by a BidAskListAdapter with thin dividers between them, and a
 * bar that splits the screen width into two volume shares. Rows and dividers alternate, so row n
 * sits at child index 2n. setAdapter registers a BidAskDataObserver, which reaches back through
 * package-private fields to call refreshItems and updateBidAskRation. Theme attributes set the
 * initial row count, bar visibility and divider height.
 */
package com.drateto.trade.classic.order;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.trade.TradeLayoutIds;
import com.drateto.trade.TradeStyleables;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.NumberUtils;

import java.math.BigDecimal;

public class OrderBestBidAskView extends LinearLayout {
    public static final int titleBuyId = TradeViewIds.Title_Buy;
    public static final int titleSellId = TradeViewIds.Title_Sell;
	private LayoutInflater inflater;
	private View rootView;
	private View bidAskRationBar;
	BidAskListAdapter adapter;
	private BidAskDataObserver dataObserver;

	/**
	 * Used for rows when there is no adapter or it is empty; setAdapter and BidAskDataObserver
	 * rewrite it. getItemView also uses it as a bound, so positions at or past it get no view.
	 */
	int itemCount;
	private boolean bidAskRationEnabled;
    private ViewGroup listContainer;
    /**
     * Divider thickness in dp; defaults to 1.
     */
    private int dividerHeight;
    private int listStartIndex = 0;
	/**
	 * Read by the two header listeners on every click, so it can be set or replaced after
	 * construction.
	 */
	OnHeaderClickListener headerClickListener;
    private Context context;

	public OrderBestBidAskView(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.context = context;
		initView(context);
	}

	private void initView(Context context) {
        TypedArray a = context.obtainStyledAttributes(TradeStyleables.OrderBestBidAskView);
        // Attributes come from the context theme only, since no AttributeSet is passed; the
        // defaults are 5 rows, bar enabled and a 1 dp divider.
        itemCount = a.getInt(TradeStyleables.OrderBestBidAskView_itemCounts, 5);
        bidAskRationEnabled = a.getBoolean(TradeStyleables.OrderBestBidAskView_enableInOutBar, true);
        dividerHeight = a.getInt(TradeStyleables.OrderBestBidAskView_dividerHeight, 1);
        // recycle must follow the last read, because the TypedArray can't be used after it.
        a.recycle();

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initViews(context);
		this.setOrientation(VERTICAL);
	}

	private void initViews(Context context) {
		// With attachToRoot true, inflate returns this view itself, and the layout's contents
		// become its children.
		rootView  = inflater.inflate(TradeLayoutIds.order_bestfive, this, true);
        listContainer = (ViewGroup) findViewById(TradeViewIds.order_bestfive_listitem);
        bidAskRationBar = rootView.findViewById(TradeViewIds.bid_ask_ration_bar_layout);
		View ll_title_0 = findViewById(TradeViewIds.Title_Buy);
		View ll_title_1 = findViewById(TradeViewIds.Title_Sell);

		ll_title_0.setOnClickListener(new BestBidClickListener(this));
		ll_title_1.setOnClickListener(new BestAskClickListener(this));

        // Runs before any adapter exists, so it builds itemCount unbound placeholder rows.
        refreshItems();
        setBidAskRationEnable(bidAskRationEnabled);
	}
	
	/**
	 * Stores the flag and, once the bar has been found, applies it at once.
	 */
	public void setBidAskRationEnable(boolean enable) {
		this.bidAskRationEnabled = enable;
        if (bidAskRationBar != null)
        {
            updateBidAskRation();
        }
	}

    /**
     * Sizes the two bar halves in pixels from the full screen width, not from this view's width.
     * When the inside volume and the total volume are both set and non-zero, the share comes from
     * their quotient; otherwise it comes from the stock's outer ratio. InGreen always takes mW
     * minus InRed's width, so the halves fill the full width. Without an adapter or stock item the
     * bar is hidden.
     */
    final void updateBidAskRation() {
        if (bidAskRationBar != null) {
            if (bidAskRationEnabled) {
                if (!bidAskRationBar.isShown()) {
                    bidAskRationBar.setVisibility(View.VISIBLE);
                }

                if (adapter != null && adapter.getStockItem() != null) {
                    bidAskRationBar.setVisibility(View.VISIBLE);
                    STKItem stk = adapter.getStockItem();
                    int mW = getScreenWidth(context);
                    String inVolume = stk.insideVolume;
                    String in = stk.volume;

                    // Both strings must be non-empty and not "0", which also keeps a zero total
                    // out of the division.
                    if (!TextUtils.isEmpty(inVolume) && !inVolume.equals("0") && !TextUtils.isEmpty(in) && !in.equals("0")) {
                        String inValue = NumberUtils.divide(stk.insideVolume, stk.volume);
                        inValue = NumberUtils.multiply(inValue, "100");
                        // The cast truncates, so a percent string of 25.9 gives redPr 25 and
                        // greenPr 75.
                        int redPr = (int) Double.parseDouble(inValue);
                        int greenPr = 100 - redPr;

                        if (redPr == 0) {
                            ((TextView) rootView.findViewById(TradeViewIds.InRed)).setWidth(mW);
                            ((TextView) rootView.findViewById(TradeViewIds.InGreen)).setWidth(0);
                        } else if (greenPr == 0) {
                            ((TextView) rootView.findViewById(TradeViewIds.InRed)).setWidth(0);
                            ((TextView) rootView.findViewById(TradeViewIds.InGreen)).setWidth(mW);
                        } else {
                            int InRedWidth = greenPr * mW / 100;
                            ((TextView) rootView.findViewById(TradeViewIds.InRed)).setWidth(InRedWidth);
                            ((TextView) rootView.findViewById(TradeViewIds.InGreen)).setWidth(mW - InRedWidth);
                        }
                    } else {
                        String InRedRate = stk.outerRatio;
                        // Example: outerRatio "40" on a 1080 px screen gives red 432 px and green 648
                        // px. An empty or "null" rate gives red 0, so green fills the width.
                        float InRedWidth = (Float.parseFloat((TextUtils.isEmpty(InRedRate) || InRedRate.equals("null") ? "0" : InRedRate)) / 100) * mW;
                        // intValue truncates toward zero, so 432.9 becomes 432, and InGreen takes
                        // the rest.
                        BigDecimal b = new BigDecimal(InRedWidth);
                        ((TextView) rootView.findViewById(TradeViewIds.InRed)).setWidth(b.intValue());
                        ((TextView) rootView.findViewById(TradeViewIds.InGreen)).setWidth(mW - b.intValue());
                        ((TextView) rootView.findViewById(TradeViewIds.InRed)).postInvalidate();
                        ((TextView) rootView.findViewById(TradeViewIds.InGreen)).postInvalidate();
                    }
				}
				else {
					// No adapter or stock item yet, so the bar is hidden even when it is enabled.
					bidAskRationBar.setVisibility(View.GONE);
				}
			}
			else {
				// isShown is false when any ancestor is hidden, and in that case the bar's own
				// visibility is left as it is.
				if (bidAskRationBar.isShown()) {
					bidAskRationBar.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Unregisters the observer from the old adapter first, so the old adapter stops driving this
	 * view.
	 */
	public void setAdapter(BidAskListAdapter adapter) {
        if (this.adapter != null && dataObserver != null)
        {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }

		this.adapter = adapter;

        if (this.adapter != null)
        {
            // An empty adapter sets itemCount to 0, so refreshItems clears the container and
            // builds no rows.
            itemCount = this.adapter.getCount();
            dataObserver = new BidAskDataObserver(this);
            this.adapter.registerDataSetObserver(dataObserver);
        }
        else
        {
            // Without an adapter, five placeholder rows are shown.
            itemCount = 5;
        }

        refreshItems();
        updateBidAskRation();
		requestLayout();
		invalidate();
	}

	public BidAskListAdapter getAdapter()
	{
		return adapter;
	}

	/**
	 * Reuses the view in each row's slot and asks getItemView to bind it. A returned view that
	 * differs from the old one replaces it at the same index. A slot with no view yet gets the new
	 * row appended, followed by a divider.
	 */
	final void refreshItems()
	{
        if (listContainer != null)
        {

            // This local shadows the field; the field is used only when there is no adapter or the
            // adapter is empty.
            int itemCount;

            if(adapter != null)
                itemCount = adapter.getCount();
            else
                itemCount = this.itemCount;
            // After the container is emptied, the field decides what is rebuilt. Through
            // setAdapter it is 0, so nothing is. Through BidAskDataObserver.onChanged it is 5, so
            // five rows are built from the adapter's empty entries.
            if(itemCount == 0)
            {
                listContainer.removeAllViews();
                itemCount = this.itemCount;
            }
            /**
             * 逐行建立或回收項目 View
             */
            for(int position = 0 ; position < itemCount ; position++ )
            {
                /**
                 * 要 L(0+index)
                 * 與 L(0+index)的 divider
                 * 的位置所對應，所以部用直接getChild(index)
                 */
                int offset = position*2;
                View itemView = listContainer.getChildAt(offset);
                /**
                 * 有舊資料存在時
                 */
                boolean hasData = (itemView != null)?true:false;
                /**
                 * 交由ListAdapter 進行資料的貼附
                 */
                View v = getItemView(listContainer, itemView, position);
                if(hasData)
                {
                    /**
                     * 新舊資料不一致的狀況
                     */
                     if(v != itemView)
                     {
                        /**
                         * 從原來的父物件中移除，再行置入正確的父物件
                         */
                        ((ViewGroup)itemView.getParent()).removeView(itemView);

                        // An adapter may return a view that still has another parent, and addView
                        // throws IllegalStateException for such a child, so it is detached first.
                        if(v.getParent() != null) {
                             ((ViewGroup) v.getParent()).removeView(v);
                        }
                        // Inserted at the same even index, which keeps rows and dividers
                        // alternating.
                        listContainer.addView(v, offset);
                    }
                }else if (v != null){
					// A view that already has a parent is not added again; a null view, past
					// itemCount, adds neither a row nor a divider.
					if (v.getParent() == null)
						listContainer.addView(v);

                    // No divider follows the last row; e.g. 5 rows give 9 children: row, divider,
                    // row, divider, row, divider, row, divider, row.
                    if(position != itemCount - 1)
                        addDivider(getContext(), listContainer);
                }
            }
            listContainer.requestLayout();

        }

     }

    private void addDivider(Context context, ViewGroup listContainer) {
        View divider = new View(context);
        // Adding 0.5 before the int cast rounds to the nearest pixel; e.g. 1 dp at density 1.5 is
        // 1.5 + 0.5 = 2.0, so 2 px rather than 1.
        float dividerHeightInPixels = dpToPx(context, this.dividerHeight) + .5f;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)dividerHeightInPixels);
        divider.setLayoutParams(layoutParams);
        divider.setBackgroundColor(0xFF909090); // 使用硬編碼的顏色值
        divider.setTag("divider");
        listContainer.addView(divider);
    }

    private float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    protected View getItemView(ViewGroup containerLayout, View oldView, int position)
    {
        // A position outside 0 to itemCount-1 gets null, which refreshItems treats as nothing to
        // add.
        if (position < 0 || position >= itemCount) {
            return null;
        }

        // Without an adapter oldView is ignored, so each refresh inflates a new unbound row that
        // replaces the existing placeholder.
        return this.adapter != null ?
                this.adapter.getView(position, oldView, containerLayout) :
                inflater.inflate(TradeLayoutIds.order_bestfive_item, containerLayout, false);
    }

	public void setOnHeaderClickListener(OnHeaderClickListener headerClickListener) {
		this.headerClickListener = headerClickListener;
	}

	public OnHeaderClickListener getOnHeaderClickListener() {
		return headerClickListener;
	}

	/**
	 * Returns the full display width in pixels, using getSize above API level 12 and the older
	 * getWidth at or below it.
	 */
	public int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int displayWidth;
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
			Point size = new Point();
			display.getSize(size);
			displayWidth = size.x;
		} else {
			displayWidth = display.getWidth();
		}
		return displayWidth;
	}
}
