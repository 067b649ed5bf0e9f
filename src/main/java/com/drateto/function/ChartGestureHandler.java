/*
 * Turns touch gestures on the chart screen into actions on ChartFragment. Taps toggle the header,
 * switch touch modes, cycle sub-chart indicators or open indicator settings. Drags scroll the
 * chart, move the selected bar or resize the bottom panel, flings switch stock, and pinches zoom.
 * Each callback branches on the id of the touched view and reads or changes fragment state such as
 * touchMode, inputLocked and headerCollapsed. baseIndex ties one drag together: the first drag
 * event records the chart's start index, and onTouchUp or a fling on a chart resets it to -1.
 */
package com.drateto.function;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.indicator2.IndicatorParams;
import com.drateto.finance.chart.widget.OnChartTouchListener;
import com.drateto.function.chartsetup.ParamSettingPopup;
import com.drateto.function.chartsetup.TechItem;
import com.drateto.variable.object.AppState;

class ChartGestureHandler implements OnChartTouchListener

{
	ChartGestureHandler(ChartFragment f)
	{
		fragment = f;
		// -1 means no drag is under way; onDrag then takes the current start index as its base.
		baseIndex = -1;
		lastEventTime = 0;
		gestureStartTime = 0;
	}
	@Override
	public boolean onDoubleTap(View view, float x, float y)
	{
		return false;
	}
	@Override
	public boolean onLongPress(View view, float x, float y)
	{
		return false;
	}
	@Override
	public boolean onSingleTap(View view, float x, float y)
	{
		boolean flag = false;
		fragment.dismissTips();
		if (view.getId() == R.id.pnl_header)
		{
			int i;
			// The visibility follows the new flag: VISIBLE when collapsed is set, GONE
			// when it is cleared.
			fragment.headerCollapsed = !fragment.headerCollapsed;
			View stockPanel = fragment.rootView.findViewById(R.id.pnl_stock);
			if (fragment.headerCollapsed)
				i = View.VISIBLE;
			else
				i = View.GONE;
			stockPanel.setVisibility(i);
			view.setSelected(fragment.headerCollapsed);
			flag = true;
		} else
		{
			if (view.getId() == R.id.chart_main || view.getId() == R.id.chart_sub1 || view.getId() == R.id.chart_sub2 || view.getId() == R.id.chart_sub3)
			{
				if (fragment.inputLocked)
					return false;
				// Taps left of the value scale act on the bars; taps within the rightmost
				// widthValueScale pixels go to the settings popup branch.
				if (x < view.getWidth() - fragment.chartView.widthValueScale)
				{
					// In touch mode 3 any chart view moves the selection to the tapped bar;
					// findIndexAt gives -1 off the bars, and the tap is then ignored.
					if (fragment.touchMode == 3)
					{
						int i = fragment.chartView.findIndexAt(x, y);
						if (i != -1)
							fragment.setSelectIndex(i);
					} else
					if (view.getId() == R.id.chart_main)
					{
						if (!fragment.inputLocked)
							if (fragment.touchMode == 2)
							{
								fragment.touchMode = 0;
								fragment.refreshMode();
							} else
							if (!fragment.headerCollapsed || fragment.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
							{
								fragment.touchMode = 2;
								fragment.refreshMode();
							}
					} else
					if (view.getId() == R.id.chart_sub1)
					{
						if (!fragment.inputLocked)
						{
							// nextItemId gives the indicator after the current one, or -1 when
							// there is none, in which case the sub chart keeps its indicator.
							byte sub1Type = fragment.techIndex.nextItemId(fragment.techIndex.sub1ChartType);
							if (sub1Type != -1)
							{
								fragment.techIndex.sub1ChartType = sub1Type;
								fragment.setSubIndicatorAt(0, fragment.techIndex.sub1ChartType);
								fragment.refreshBottom();
							}
						}
					} else
					if (view.getId() == R.id.chart_sub2)
					{
						if (!fragment.inputLocked)
						{
							byte sub2Type = fragment.techIndex.nextItemId(fragment.techIndex.sub2ChartType);
							if (sub2Type != -1)
							{
								fragment.techIndex.sub2ChartType = sub2Type;
								fragment.setSubIndicatorAt(1, fragment.techIndex.sub2ChartType);
								fragment.refreshBottom();
							}
						}
					} else
					if (view.getId() == R.id.chart_sub3 && !fragment.inputLocked)
					{
						byte sub3Type = fragment.techIndex.nextItemId(fragment.techIndex.sub3ChartType);
						if (sub3Type != -1)
						{
							fragment.techIndex.sub3ChartType = sub3Type;
							fragment.setSubIndicatorAt(2, fragment.techIndex.sub3ChartType);
							fragment.refreshBottom();
						}
					}
				} else
				if (!fragment.inputLocked)
				{
					// a tap on the value scale opens the parameter settings of the chart's indicator
					int i;
					int j;
					TechItem item = null;
					IndicatorParams indicatorParams;
					// Each chart passes its own pair of numbers to the popup: the main chart
					// passes 6 and 0, and the sub charts pass 7, 8 or 10 with their
					// assignValueOfSub entry.
					if (view.getId() == R.id.chart_main)
					{
						item = fragment.techIndex.findItem(fragment.techIndex.mainChartType);
						if (ChartFragment.techIndicator_MainChart != null)
							indicatorParams = ChartFragment.techIndicator_MainChart.getParams();
						else
							indicatorParams = null;
						j = 0;
						i = 6;
					} else
					if (view.getId() == R.id.chart_sub1)
					{
						i = 7;
						j = fragment.assignValueOfSub[0];
						item = fragment.techIndex.findItem(fragment.techIndex.sub1ChartType);
						if (fragment.techIndicator_Sub[0] != null)
							indicatorParams = fragment.techIndicator_Sub[0].getParams();
						else
							indicatorParams = null;
					} else
					if (view.getId() == R.id.chart_sub2)
					{
						i = 8;
						j = fragment.assignValueOfSub[1];
						item = fragment.techIndex.findItem(fragment.techIndex.sub2ChartType);
						if (fragment.techIndicator_Sub[1] != null)
							indicatorParams = fragment.techIndicator_Sub[1].getParams();
						else
							indicatorParams = null;
					} else
					if (view.getId() == R.id.chart_sub3)
					{
						i = 10;
						j = fragment.assignValueOfSub[2];
						item = fragment.techIndex.findItem(fragment.techIndex.sub3ChartType);
						if (fragment.techIndicator_Sub[2] != null)
							indicatorParams = fragment.techIndicator_Sub[2].getParams();
						else
							indicatorParams = null;
					} else
					{
						assert false;
						indicatorParams = null;
						j = 0;
						i = 0;
					}
					// No popup opens when the chart's indicator id has no matching TechItem.
					if (item != null)
					{
						ParamSettingPopup popup;
						if (indicatorParams == null)
							popup = new ParamSettingPopup(fragment.activity, fragment, i, j, item, fragment.techIndex, "", null);
						else
						{
							// The key joins the parameter class's simple name, the period type, an
							// underscore and sKeyCombination, e.g. class Params, period type D and
							// combination X give "ParamsD_X".
							String s = (new StringBuilder(String.valueOf(indicatorParams.getClass().getSimpleName()))).append(fragment.chartFrequency.periodType).append("_").append(fragment.sKeyCombination).toString();
							popup = new ParamSettingPopup(fragment.activity, fragment, i, j, item, fragment.techIndex, s, indicatorParams.copy());
						}
						Rect rect = new Rect();
						rect.top = 0;
						rect.bottom = view.getHeight();
						rect.right = view.getWidth();
						rect.left = rect.right - fragment.chartView.getWidthValueScale();
						View popupPanel = fragment.rootView.findViewById(R.id.pnl_popup_window);
						// With a popup panel in the layout the settings show inside it; otherwise
						// they show in a window at 90 percent of the root view's size, e.g. 1080
						// by 1920 gives 972 by 1728.
						if (popupPanel != null)
							popup.showInside(popupPanel);
						else
							popup.showPopup(view, (int)((double)fragment.rootView.getWidth() * 0.90000000000000002D), (int)((double)fragment.rootView.getHeight() * 0.90000000000000002D));
					}
				}
			} else
			if (view.getId() == R.id.chart_full)
			{
				// Centers the main chart on the tapped spot of the full-range chart: with width
				// 400 and left padding 20 the offset is 190, so a tap on index 500 scrolls to 310.
				int i = fragment.subChart.getPaddingLeft();
				int j = (fragment.subChart.getWidth() - i) / 2;
				int k = fragment.subChart.findIndexAt(x, y);
				fragment.chartView.scrollTo(k - j);
				fragment.refreshChart();
				flag = true;
			} else
			{
				if (AppState.showMode == 3 && fragment.config.getBoolean("Simple"))
				{
					if (fragment.pnl_SimpleMode.getVisibility() == View.GONE)
					{
						fragment.pnl_SimpleMode.setVisibility(View.VISIBLE);
						// The flag limits the shrink to the first time the panel is shown.
						if (!fragment.simplePanelResized)
						{
							RelativeLayout.LayoutParams panelParams = (RelativeLayout.LayoutParams)fragment.pnl_SimpleMode.getLayoutParams();
							// 2dp converted to pixels
							int i = (int)(fragment.getResources().getDisplayMetrics().density * 2.0F + 0.5F);
							panelParams.height -= i;
							fragment.pnl_SimpleMode.setLayoutParams(panelParams);
							fragment.simplePanelResized = true;
						}
					} else
					{
						fragment.pnl_SimpleMode.setVisibility(View.GONE);
					}
				}
			}
		}
		// flag is true only for header and full-chart taps; taps on the four charts return false
		// even when they acted.
		return flag;
	}
	@Override
	public boolean onDrag(View view, float prevX, float prevY, float x, float y)
	{
		boolean flag = false;
		if (fragment.inputLocked)
			return false;
		int i = view.getId();

		fragment.dismissTips();
		if (i == R.id.pnl_time || i == R.id.pnl_space || i == R.id.pnl_chart_sub1_ctrl)
		{
			// The new bottom height is the lower chart panel's height minus the touch y, so
			// dragging upward enlarges the bottom area.
			int j = (int)(((ViewGroup)((ViewGroup)fragment.rootView.findViewById(R.id.pnl_chart)).findViewById(R.id.pnl_chart_dn)).getHeight() - y);
			fragment.setBottomPanelHeight(j);
		}
		else if (i == R.id.chart_full)
		{
			int paddingLeft = fragment.subChart.getPaddingLeft();
			int halfWidth = (fragment.subChart.getWidth() - paddingLeft) / 2;
			int touchedIndex = fragment.subChart.findIndexAt(x, y);
			fragment.chartView.scrollTo(touchedIndex - halfWidth);
			fragment.refreshChart();
			flag = true;
		} else
		if (i == R.id.chart_main || (i == R.id.chart_sub1 || i == R.id.chart_sub2 || i == R.id.chart_sub3) && fragment.touchMode == 3)
		{
			if (fragment.inputLocked)
				return false;
			if (fragment.touchMode == 3)
			{
				int index = fragment.chartView.findIndexAt(x, y);
				if (index != -1)
				{
					ChartCursor timeScale = fragment.chartView.getTimeScale();
					// The selection is clamped to the visible range from startIndex to anchor, the last bar in view.
					if (index < timeScale.startIndex)
						index = timeScale.startIndex;
					if (index > timeScale.anchor)
						index = timeScale.anchor;
					fragment.setSelectIndex(index);
				}
			} else
			if (fragment.barSeries != null)
			{
				// repeated drags within a second scroll faster, up to four times
				long now = System.currentTimeMillis();
				float factor = 1.0F;
				// Drags within one second of the previous event speed up. The long division gives
				// whole steps, e.g. 5000 ms after the gesture began gives factor 2, kept between 1
				// and 4. A longer pause starts a new gesture time.
				if (now - lastEventTime < 1000L)
				{
					factor = (now - gestureStartTime) / 2000L;
					if (factor < 1.0F)
						factor = 1.0F;
					if (factor > 4F)
						factor = 4F;
				} else
				{
					gestureStartTime = now;
				}
				lastEventTime = now;
				ChartCursor timeScale = fragment.chartView.getTimeScale();
				// The offset counts bars between prevX and x, e.g. prevX 300, x 200, barWidth 10
				// and factor 1 give 10 bars; dragging left scrolls to later bars.
				int barOffset = (int)(factor * ((prevX - x) / timeScale.barWidth));
				// The base is fixed at the first drag event, so each event scrolls relative to
				// where the gesture began, not to the previous event.
				if (baseIndex == -1)
					baseIndex = timeScale.startIndex;
				int targetIndex = barOffset + baseIndex;
				fragment.chartView.scrollTo(targetIndex);
				fragment.refreshChart();
			}
		}
		return flag;
}
	/**
	 * Start index captured at the first drag event of a gesture, or -1 when no drag is under way;
	 * onTouchUp and chart flings reset it.
	 */
	private int baseIndex;
	@Override
	public boolean onFling(View view, float prevX, float prevY)
	{
		boolean flag = false;
		if (fragment.inputLocked)
			return false;
		fragment.dismissTips();
			// Because && binds tighter than ||, the header always handles flings, while sub charts
			// do so only outside touch mode 3.
			if (view.getId() == R.id.pnl_header || (view.getId() == R.id.chart_sub1 || view.getId() == R.id.chart_sub2 || view.getId() == R.id.chart_sub3) && fragment.touchMode != 3)
			{
				if (!fragment.headerCollapsed && fragment.stkItem != null)
				{
					fragment.rootView.findViewById(R.id.pnl_header_button);
					// A positive prevX shows the previous stock in show mode 2 or sends result
					// code 106 to the parent fragment in mode 3. Otherwise mode 2 resets and mode
					// 3 sends 105. Mode 1 does nothing either way.
					if (prevX > 0.0F)
					{
						fragment.backPressed = true;
						if (AppState.showMode == 2)
							fragment.showPreviousStock();
						else
						if (AppState.showMode == 3)
							fragment.getParentFragment().onActivityResult(106, 0, null);
						else
						if (AppState.showMode == 1)
						{
						}
					} else
					if (AppState.showMode == 2)
					{
						fragment.backPressed = true;
						fragment.reset();
					} else
					if (AppState.showMode == 3)
						fragment.getParentFragment().onActivityResult(105, 0, null);
					else
					if (AppState.showMode == 1)
					{
					}
				}
				// The fling counts as handled for these views even when the header is collapsed or
				// no stock is loaded.
				flag = true;
			} else
			if (view.getId() == R.id.chart_main || view.getId() == R.id.chart_sub1 || view.getId() == R.id.chart_sub2 || view.getId() == R.id.chart_sub3)
				baseIndex = -1;
		
		return flag;
	}

	

	@Override
	public boolean onTouchDown(View view, float x, float y)
	{
		
		return false;
	}

	@Override
	public boolean onTouchUp(View view)
	{
		// Ending a touch on a chart clears the drag base, so the next drag starts from the start
		// index at that time; every touch-up is reported as handled.
		if (view.getId() == R.id.chart_main || view.getId() == R.id.chart_sub1 || view.getId() == R.id.chart_sub2 || view.getId() == R.id.chart_sub3)
			baseIndex = -1;
		return true;
	}
	
	
	@Override
	public boolean onZoomIn(View view, float norm, int directions)
	{
		fragment.dismissTips();
		// Zooms with fewer than one direction are ignored; the four chart views hand the zoom to
		// ChartFragment.zoomBy, whose result is returned.
		if (directions < 1)
			return false;
		if (view.getId() == R.id.chart_main || view.getId() == R.id.chart_sub1 || view.getId() == R.id.chart_sub2 || view.getId() == R.id.chart_sub3)
			return ChartFragment.zoomBy(fragment, norm, directions);
		else
			return false;
	}
	@Override
	public boolean onZoomOut(View view, float norm, int directions)
	{
		// Here the direction check runs before tips are dismissed, so an ignored zoom-out leaves
		// tips showing.
		if (directions < 1)
			return false;
		fragment.dismissTips();
		if (view.getId() == R.id.chart_main || view.getId() == R.id.chart_sub1 || view.getId() == R.id.chart_sub2 || view.getId() == R.id.chart_sub3)
			return ChartFragment.zoomBy(fragment, norm, directions);
		else
			return false;
	}
final ChartFragment fragment;
	/**
	 * Times of the previous drag event and of the start of the current fast gesture, both from
	 * System.currentTimeMillis.
	 */
	long lastEventTime;
	long gestureStartTime;
}
