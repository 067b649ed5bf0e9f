/*
 * Routes touch gestures from the chart views, the header, the full-chart view and the panel
 * dividers to a shared ChartController. Each gesture branches on the view id, on controller state
 * such as displayMode, readOnly and headerCollapsed, and on the global AppState.showMode. Taps
 * toggle the header, cycle sub-chart indicators, move the cursor or open parameter popups. Drags
 * resize panels, scroll or move the cursor, flings page between items, and zooms go to handleZoom.
 * Drag scrolling captures scrollOrigin on the first drag event, and onTouchUp and onFling reset it
 * to -1 so the next drag captures a fresh origin.
 */
package com.drateto.function;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drateto.finance.chart.ChartCursor;
import com.drateto.finance.chart.indicator2.IndicatorParams;
import com.drateto.finance.chart.widget.OnChartTouchListener;
import com.drateto.function.chartsetup.ParamSettingPopup;
import com.drateto.function.chartsetup.TechItem;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;

class ChartTouchListener3 implements OnChartTouchListener {
    final ChartController owner;
    /**
     * Start index of the visible window, captured on the first drag event of a gesture. -1 means
     * nothing has been captured yet. Drag offsets are applied relative to this origin rather than
     * added up event by event.
     */
    private int scrollOrigin;
    /**
     * Time in milliseconds of the previous drag event. A gap of 1000 ms or more makes the next
     * drag event start a new gesture.
     */
    long lastTouchTime;
    /**
     * Time the current drag gesture began, used to grow the scroll multiplier as the drag goes on.
     */
    long gestureStartTime;

    ChartTouchListener3(ChartController owner) {
        this.owner = owner;
        this.scrollOrigin = -1;
        this.lastTouchTime = 0;
        this.gestureStartTime = 0;
    }

    @Override
    public boolean onSingleTap(View v, float x, float y) {
        boolean handled = true;
        this.owner.dismissTips();
        if (v.getId() == ViewIds.pnl_header) {
            boolean collapsed;
            ChartController chartController = this.owner;
            // Flips headerCollapsed on every header tap.
            if (this.owner.headerCollapsed) {
                collapsed = false;
            } else {
                collapsed = true;
            }
            chartController.headerCollapsed = collapsed;
            View stk = this.owner.rootView.findViewById(ViewIds.pnl_stock);
            // The stock panel is shown exactly when
            // headerCollapsed is true.
            int visibility = !this.owner.headerCollapsed ? View.GONE : View.VISIBLE;
            stk.setVisibility(visibility);
            // The header's selected state mirrors the flag.
            v.setSelected(this.owner.headerCollapsed);
        } else {
            if (v.getId() != ViewIds.chart_main && v.getId() != ViewIds.chart_sub1 && v.getId() != ViewIds.chart_sub2 && v.getId() != ViewIds.chart_sub3) {
                if (v.getId() == ViewIds.chart_full) {
                    // Shifts the tapped index back by half of (height − top) before scrolling. For
                    // example, top 20, height 220 and tapped index 500 give scrollTo(400).
                    int top = this.owner.layoutInfo.getTop();
                    int offset = (this.owner.layoutInfo.getHeight() - top) / 2;
                    int index = this.owner.layoutInfo.findIndexAt(x, y);
                    this.owner.chartView.scrollTo(index - offset);
                    this.owner.redrawCharts();
                    return true;
                }
                // In showMode 3 with the "Simple" flag set, a tap on any other non-chart view
                // toggles simpleBar.
                if (AppState.showMode == 3 && this.owner.config.getBoolean("Simple")) {
                    if (this.owner.simpleBar.getVisibility() == View.GONE) {
                        this.owner.simpleBar.setVisibility(View.VISIBLE);
                        // The height reduction is applied only once, guarded by simpleApplied. The
                        // shrink is 2 dp rounded to pixels: density 3.0 gives (int)(6.0 + 0.5) = 6
                        // px.
                        if (!this.owner.simpleApplied) {
                            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) this.owner.simpleBar.getLayoutParams();
                            int shrink = (int) ((this.owner.getResources().getDisplayMetrics().density * 2.0f) + 0.5f);
                            rp.height -= shrink;
                            this.owner.simpleBar.setLayoutParams(rp);
                            this.owner.simpleApplied = true;
                        }
                    } else {
                        this.owner.simpleBar.setVisibility(View.GONE);
                    }
                } else if (v.getId() == ViewIds.panel_setup_bar) {
                    // the setup bar has no tap action
                }
            } else {
                // Read-only path, which always returns false. Sub-charts in displayMode 3 move the
                // cursor; otherwise a tap cycles their indicator and calls refreshSub instead of
                // refreshIndicators.
                if (this.owner.readOnly) {
                    byte newIndex;
                    if (v.getId() == ViewIds.chart_sub1) {
                        if (this.owner.displayMode == 3) {
                            // The value scale takes the rightmost getWidthValueScale() pixels, so
                            // taps on it do not move the cursor.
                            if (x < ((float) (v.getWidth() - this.owner.chartView.getWidthValueScale()))) {
                                int index = this.owner.chartView.findIndexAt(x, y);
                                if (index != -1) {
                                    this.owner.setCursorIndex(index);
                                }
                            }
                        } else {
                            // nextItemId returning -1 leaves the chart type unchanged. Indicator
                            // slots 0, 1 and 2 correspond to sub1, sub2 and sub3.
                            newIndex = this.owner.techData.nextItemId((int) this.owner.techData.sub1ChartType);
                            if (newIndex != -1) {
                                this.owner.techData.sub1ChartType = newIndex;
                                this.owner.setIndicator(0, this.owner.techData.sub1ChartType);
                                this.owner.refreshSub();
                            }
                        }
                    } else if (v.getId() == ViewIds.chart_sub2) {
                        if (this.owner.displayMode == 3) {
                            if (x < ((float) (v.getWidth() - this.owner.chartView.getWidthValueScale()))) {
                                int index = this.owner.chartView.findIndexAt(x, y);
                                if (index != -1) {
                                    this.owner.setCursorIndex(index);
                                }
                            }
                        } else {
                            newIndex = this.owner.techData.nextItemId((int) this.owner.techData.sub2ChartType);
                            if (newIndex != -1) {
                                this.owner.techData.sub2ChartType = newIndex;
                                this.owner.setIndicator(1, this.owner.techData.sub2ChartType);
                                this.owner.refreshSub();
                            }
                        }
                    } else if (v.getId() == ViewIds.chart_sub3) {
                        if (this.owner.displayMode == 3) {
                            if (x < ((float) (v.getWidth() - this.owner.chartView.getWidthValueScale()))) {
                                int index = this.owner.chartView.findIndexAt(x, y);
                                if (index != -1) {
                                    this.owner.setCursorIndex(index);
                                }
                            }
                        } else {
                            newIndex = this.owner.techData.nextItemId((int) this.owner.techData.sub3ChartType);
                            if (newIndex != -1) {
                                this.owner.techData.sub3ChartType = newIndex;
                                this.owner.setIndicator(2, this.owner.techData.sub3ChartType);
                                this.owner.refreshSub();
                            }
                        }
                    } else if (AppState.showMode == 2 && this.owner.layoutMode == 2 && v.getId() == ViewIds.chart_main) {
                        if (this.owner.displayMode == 3) {
                            if (x < ((float) (v.getWidth() - this.owner.chartView.getWidthValueScale()))) {
                                int index = this.owner.chartView.findIndexAt(x, y);
                                if (index != -1) {
                                    this.owner.setCursorIndex(index);
                                }
                            }
                        } else if (this.owner.overlayView.getVisibility() == View.GONE) {
                            this.owner.overlayView.setVisibility(View.VISIBLE);
                        } else {
                            this.owner.overlayView.setVisibility(View.GONE);
                        }
                    } else if (AppState.showMode == 2 && this.owner.layoutMode != 2 && v.getId() == ViewIds.chart_main
                            && this.owner.displayMode == 3 && x < ((float) (v.getWidth() - this.owner.chartView.getWidthValueScale()))) {
                        int index = this.owner.chartView.findIndexAt(x, y);
                        if (index != -1) {
                            this.owner.setCursorIndex(index);
                        }
                    }
                    return false;
                }
                // Editable path: a tap left of the value scale acts on the chart, and a tap on the
                // value scale opens the parameter popup.
                if (x < ((float) (v.getWidth() - this.owner.chartView.getWidthValueScale()))) {
                    if (this.owner.displayMode == 3) {
                        int index = this.owner.chartView.findIndexAt(x, y);
                        if (index != -1) {
                            this.owner.setCursorIndex(index);
                        }
                    } else {
                        byte newIndex;
                        if (v.getId() == ViewIds.chart_main) {
                            if (!this.owner.readOnly) {
                                // A main-chart tap switches displayMode from 2 back to 0. Entering
                                // mode 2 needs the header expanded or the activity requesting
                                // portrait orientation.
                                if (this.owner.displayMode == 2) {
                                    this.owner.displayMode = 0;
                                    this.owner.refreshChart();
                                } else if (!this.owner.headerCollapsed || this.owner.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                                    this.owner.displayMode = 2;
                                    this.owner.refreshChart();
                                }
                            }
                        } else if (v.getId() == ViewIds.chart_sub1) {
                            if (!this.owner.readOnly) {
                                newIndex = this.owner.techData.nextItemId((int) this.owner.techData.sub1ChartType);
                                if (newIndex != -1) {
                                    this.owner.techData.sub1ChartType = newIndex;
                                    this.owner.setIndicator(0, this.owner.techData.sub1ChartType);
                                    this.owner.refreshIndicators();
                                }
                            }
                        } else if (v.getId() == ViewIds.chart_sub2) {
                            if (!this.owner.readOnly) {
                                newIndex = this.owner.techData.nextItemId((int) this.owner.techData.sub2ChartType);
                                if (newIndex != -1) {
                                    this.owner.techData.sub2ChartType = newIndex;
                                    this.owner.setIndicator(1, this.owner.techData.sub2ChartType);
                                    this.owner.refreshIndicators();
                                }
                            }
                        } else if (v.getId() == ViewIds.chart_sub3 && !this.owner.readOnly) {
                            newIndex = this.owner.techData.nextItemId((int) this.owner.techData.sub3ChartType);
                            if (newIndex != -1) {
                                this.owner.techData.sub3ChartType = newIndex;
                                this.owner.setIndicator(2, this.owner.techData.sub3ChartType);
                                this.owner.refreshIndicators();
                            }
                        }
                    }
                } else if (!this.owner.readOnly) {
                    // tap on the value scale opens the indicator parameter settings
                    TechItem data = null;
                    int type;
                    IndicatorParams iparam;
                    int periodType;
                    // The popup gets type 6, 7, 8 or 10 for main, sub1, sub2 and sub3. The main
                    // chart always passes periodType 0 and reads its parameters from the static
                    // mainIndicator.
                    if (v.getId() == ViewIds.chart_main) {
                        type = 6;
                        data = this.owner.techData.findItem(this.owner.techData.mainChartType);
                        if (ChartController.mainIndicator != null) {
                            iparam = ChartController.mainIndicator.getParams();
                            periodType = 0;
                        } else {
                            iparam = null;
                            periodType = 0;
                        }
                    } else if (v.getId() == ViewIds.chart_sub1) {
                        type = 7;
                        periodType = this.owner.periodTypes[0];
                        data = this.owner.techData.findItem(this.owner.techData.sub1ChartType);
                        if (this.owner.subIndicators[0] != null) {
                            iparam = this.owner.subIndicators[0].getParams();
                        } else {
                            iparam = null;
                        }
                    } else if (v.getId() == ViewIds.chart_sub2) {
                        type = 8;
                        periodType = this.owner.periodTypes[1];
                        data = this.owner.techData.findItem(this.owner.techData.sub2ChartType);
                        if (this.owner.subIndicators[1] != null) {
                            iparam = this.owner.subIndicators[1].getParams();
                        } else {
                            iparam = null;
                        }
                    } else if (v.getId() != ViewIds.chart_sub3) {
                        // For any other view id, data stays null, so no popup is shown when
                        // assertions are disabled.
                        assert false;
                        iparam = null;
                        periodType = 0;
                        type = 0;
                    } else {
                        type = 10;
                        periodType = this.owner.periodTypes[2];
                        data = this.owner.techData.findItem(this.owner.techData.sub3ChartType);
                        if (this.owner.subIndicators[2] != null) {
                            iparam = this.owner.subIndicators[2].getParams();
                        } else {
                            iparam = null;
                        }
                    }
                    // A popup appears only when techData has an item for the chart's current type.
                    // Without indicator parameters it gets an empty key.
                    if (data != null) {
                        ParamSettingPopup popup;
                        if (iparam == null) {
                            popup = new ParamSettingPopup(this.owner.activity, this.owner, type, periodType, data, this.owner.techData, "", null);
                        } else {
                            // The key joins the indicator class's simple name, timeFrame.type, "_"
                            // and settingKey. For example, class Foo, type 3 and settingKey abc
                            // give "Foo3_abc".
                            String key = iparam.getClass().getSimpleName() + String.valueOf(this.owner.timeFrame.type) + "_" + this.owner.settingKey;
                            popup = new ParamSettingPopup(this.owner.activity, this.owner, type, periodType, data, this.owner.techData, key, iparam.copy());
                        }
                        Rect rect = new Rect();
                        rect.top = 0;
                        rect.bottom = v.getHeight();
                        rect.right = v.getWidth();
                        rect.left = rect.right - this.owner.chartView.getWidthValueScale();
                        View popupWindow = this.owner.rootView.findViewById(ViewIds.pnl_popup_window);
                        // The popup is embedded in pnl_popup_window when the layout has one.
                        // Otherwise it floats at 90% of the root size, so a 1080×1920 root gives
                        // 972×1728.
                        if (popupWindow != null) {
                            popup.showInside(popupWindow);
                        } else {
                            popup.showPopup(v, (int) (this.owner.rootView.getWidth() * 0.9), (int) (this.owner.rootView.getHeight() * 0.9));
                        }
                    }
                }
            }
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean onTouchDown(View v, float x, float y) {
        return false;
    }

    @Override
    public boolean onTouchUp(View v) {
        // Releasing on a chart view clears scrollOrigin so the next drag recaptures startIndex.
        // This method always returns true.
        if (v.getId() == ViewIds.chart_main || v.getId() == ViewIds.chart_sub1 || v.getId() == ViewIds.chart_sub2 || v.getId() == ViewIds.chart_sub3) {
            this.scrollOrigin = -1;
        }
        return true;
    }

    @Override
    public boolean onLongPress(View v, float x, float y) {
        boolean handled = false;
        this.owner.dismissTips();
        if (v.getId() == ViewIds.chart_main || v.getId() == ViewIds.chart_sub1 || v.getId() == ViewIds.chart_sub2 || v.getId() == ViewIds.chart_sub3) {
            int index;
            if (this.owner.overlayView != null && this.owner.overlayView.getVisibility() == View.VISIBLE) {
                this.owner.overlayView.setVisibility(View.GONE);
            }
            if (this.owner.displayMode == 3) {
                this.owner.setCursorIndex(-1);
            } else {
                if (this.owner.crosshair != null) {
                    this.owner.crosshair.setInterceptMode(3);
                }
                index = this.owner.chartView.findIndexAt(x, y);
                if (index == -1) {
                    this.owner.setCursorIndex(this.owner.chartView.getTimeScale().anchor);
                } else {
                    this.owner.setCursorIndex(index);
                }
            }
            if (this.owner.crosshair != null && this.owner.crosshair.dragListener != null) {
                this.owner.crosshair.dragListener.onDragStateChanged(false);
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onDoubleTap(View v, float x, float y) {
        String FRAME = this.owner.config.getString("FRAME");
        if (FRAME == null) {
            this.owner.dismissTips();
            if (v.getId() == ViewIds.chart_main) {
                if (this.owner.readOnly && AppState.showMode == 2) {
                    return false;
                }
                if (AppState.showMode == 1 && AppState.isNewOneMode) {
                    this.owner.toggleFullScreen();
                } else {
                    if (AppState.showMode == 2) {
                        this.owner.toggleFullScreen();
                    } else if (AppState.showMode == 3 && this.owner.config.getBoolean("Full")) {
                        this.owner.toggleFullScreen();
                    } else if (AppState.showMode == 3) {
                        // In showMode 3 without "Full", request code 101 goes straight to the
                        // parent fragment's onActivityResult.
                        this.owner.getParentFragment().onActivityResult(101, 0, null);
                        return true;
                    }
                }
            } else if (AppState.showMode == 3 && this.owner.config.getBoolean("Simple")) {
                if (this.owner.config.getBoolean("Simple")) {
                    // The "Area" config int is passed as the result code.
                    this.owner.getParentFragment().onActivityResult(100, this.owner.config.getInt("Area"), null);
                }
            } else {
                int createModel;
                int i = 0;
                // Searches subButtons for the tapped view. When periodTypes[i] is 3 it passes 2 to
                // togglePeriod, otherwise 3; for example, periodTypes[1] == 3 gives
                // togglePeriod(1, 2). With no match the loop ends and true is still returned.
                while (i < 3) {
                    if (this.owner.subButtons[i] == null || v.getId() != this.owner.subButtons[i].getId()) {
                        i++;
                    } else {
                        if (this.owner.periodTypes[i] == 3) {
                            createModel = 2;
                        } else {
                            createModel = 3;
                        }
                        this.owner.togglePeriod(i, createModel);
                        return true;
                    }
                }
            }
        } else if (AppState.showMode == 2) {
            this.owner.overlayView.setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            bundle.putString("FRAME", FRAME);
            com.drateto.function.object.ObserverCenter.instance.notifyObservers(EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE, bundle, null);
        }
        return true;
    }

    @Override
    public boolean onDrag(View v, float sx, float sy, float x, float y) {
        if (ChartTouchListener3.this.owner.readOnly && ChartTouchListener3.this.owner.displayMode != 3) {
            return false;
        }
        int id = v.getId();
        ChartTouchListener3.this.owner.dismissTips();
        int index;
        if (id == ViewIds.pnl_time || id == ViewIds.pnl_space || id == ViewIds.pnl_chart_sub1_ctrl) {
            // The new panel height is the height of pnl_chart_dn minus y. For example, a height of
            // 800 and y of 250 give 550.
            ChartTouchListener3.this.owner.setPanelHeight((int) (((float) ((ViewGroup) ((ViewGroup) ChartTouchListener3.this.owner.rootView.findViewById(ViewIds.pnl_chart)).findViewById(ViewIds.pnl_chart_dn)).getHeight()) - y));
        } else if (id == ViewIds.chart_full) {
            int top = ChartTouchListener3.this.owner.layoutInfo.getTop();
            int offset = (ChartTouchListener3.this.owner.layoutInfo.getHeight() - top) / 2;
            index = ChartTouchListener3.this.owner.layoutInfo.findIndexAt(x, y);
            ChartTouchListener3.this.owner.chartView.scrollTo(index - offset);
            ChartTouchListener3.this.owner.redrawCharts();
            return true;
        } else if (id == ViewIds.chart_main || (id == ViewIds.chart_sub1 || id == ViewIds.chart_sub2 || id == ViewIds.chart_sub3)
                && (ChartTouchListener3.this.owner.displayMode == 3 || !ChartTouchListener3.this.owner.touchEnabled)) {
            if (ChartTouchListener3.this.owner.displayMode == 3) {
                index = ChartTouchListener3.this.owner.chartView.findIndexAt(x, y);
                if (index != -1) {
                    ChartCursor cursor = ChartTouchListener3.this.owner.chartView.getTimeScale();
                    // Keeps the cursor within [startIndex, anchor] of the time scale.
                    if (index < cursor.startIndex) {
                        index = cursor.startIndex;
                    }
                    if (index > cursor.anchor) {
                        index = cursor.anchor;
                    }
                    ChartTouchListener3.this.owner.setCursorIndex(index);
                }
            } else if (ChartTouchListener3.this.owner.series != null) {
                float scale;
                long now = System.currentTimeMillis();
                // A pause of at least 1 s since the previous event starts a new gesture at scale
                // 1.
                if (now - ChartTouchListener3.this.lastTouchTime >= 1000) {
                    scale = 1.0f;
                    ChartTouchListener3.this.gestureStartTime = now;
                } else {
                    // speeds up scrolling the longer the drag keeps going
                    scale = (now - ChartTouchListener3.this.gestureStartTime) / 2000L;
                    if (scale < 1.0f) {
                        scale = 1.0f;
                    }
                    if (scale > 4.0f) {
                        scale = 4.0f;
                    }
                }
                ChartTouchListener3.this.lastTouchTime = now;
                ChartCursor cursor = ChartTouchListener3.this.owner.chartView.getTimeScale();
                // dx is the number of bars in the total displacement sx − x, times the scale,
                // truncated. For example, 90 px at barWidth 10 and scale 2 give 18. Dragging right
                // makes dx negative, so the chart scrolls to earlier bars.
                int dx = (int) (scale * ((sx - x) / cursor.barWidth));
                if (ChartTouchListener3.this.scrollOrigin == -1) {
                    ChartTouchListener3.this.scrollOrigin = cursor.startIndex;
                }
                ChartTouchListener3.this.owner.chartView.scrollTo(dx + ChartTouchListener3.this.scrollOrigin);
                ChartTouchListener3.this.owner.redrawCharts();
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean onFling(View v, float vx, float vy) {
        if (ChartTouchListener3.this.owner.readOnly || !ChartTouchListener3.this.owner.touchEnabled) {
            return false;
        }
        ChartTouchListener3.this.owner.dismissTips();
        if (v.getId() == ViewIds.pnl_header || ((v.getId() == ViewIds.chart_sub1 || v.getId() == ViewIds.chart_sub2 || v.getId() == ViewIds.chart_sub3) && ChartTouchListener3.this.owner.displayMode != 3)) {
            if (!ChartTouchListener3.this.owner.headerCollapsed && ChartTouchListener3.this.owner.stkItem != null) {
                ChartTouchListener3.this.owner.rootView.findViewById(ViewIds.pnl_header_button);
                if (vx > 0.0f) {
                    // pendingSwipe is set for left flings in every showMode and for right flings
                    // only in showMode 2.
                    ChartTouchListener3.this.owner.pendingSwipe = true;
                    if (AppState.showMode == 2) {
                        ChartTouchListener3.this.owner.openLeftPage();
                    } else if (AppState.showMode == 3) {
                        ChartTouchListener3.this.owner.getParentFragment().onActivityResult(106, 0, null);
                    } else if (AppState.showMode == 1) {
                        ChartTouchListener3.this.owner.openLeftPage();
                    }
                } else if (AppState.showMode == 2) {
                    ChartTouchListener3.this.owner.pendingSwipe = true;
                    ChartTouchListener3.this.owner.openRightPage();
                } else if (AppState.showMode == 3) {
                    ChartTouchListener3.this.owner.getParentFragment().onActivityResult(105, 0, null);
                } else if (AppState.showMode == 1) {
                    ChartTouchListener3.this.owner.openRightPage();
                }
            }
            return true;
        } else if (v.getId() == ViewIds.chart_main || v.getId() == ViewIds.chart_sub1 || v.getId() == ViewIds.chart_sub2 || v.getId() == ViewIds.chart_sub3) {
            ChartTouchListener3.this.scrollOrigin = -1;
        }
        return false;
    }

    @Override
    public boolean onZoomIn(View v, float x, int level) {
        ChartTouchListener3.this.owner.dismissTips();
        if (level < 1) {
            return false;
        }
        if (v.getId() == ViewIds.chart_main || v.getId() == ViewIds.chart_sub1 || v.getId() == ViewIds.chart_sub2 || v.getId() == ViewIds.chart_sub3) {
            return ChartTouchListener3.this.owner.handleZoom(x, level);
        }
        return false;
    }

    @Override
    public boolean onZoomOut(View v, float x, int level) {
        // Unlike onZoomIn, tips are dismissed only after the level check passes.
        if (level < 1) {
            return false;
        }
        ChartTouchListener3.this.owner.dismissTips();
        if (v.getId() == ViewIds.chart_main || v.getId() == ViewIds.chart_sub1 || v.getId() == ViewIds.chart_sub2 || v.getId() == ViewIds.chart_sub3) {
            return ChartTouchListener3.this.owner.handleZoom(x, level);
        }
        return false;
    }
}
