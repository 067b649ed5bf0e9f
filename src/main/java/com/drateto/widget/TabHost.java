/*
 * Shows a row of tab indicators in a TabWidget and one content view at a time in a FrameLayout.
 * setup must run first: it finds both children by their android ids and wires the key listener and
 * the tab selection listener. addTab then adds a TabSpec's indicator and selects index 0 when no
 * tab is selected yet. addTab and setCurrentTabByTag switch tabs through setCurrentTab, which
 * hides the old spec's content, attaches the new content view if it has no parent, moves focus and
 * reports the new tag. Focus is moved between content and tab strip on D-pad down and on leaving
 * touch mode.
 */
package com.drateto.widget;

import android.app.LocalActivityManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TabHost extends FrameLayout implements ViewTreeObserver.OnTouchModeChangeListener {
    /**
     * Indexes match the TabWidget's children, since addTab appends to both in the same call.
     */
    private List<TabSpec> tabSpecs = new ArrayList<TabSpec>(2);
    /**
     * -1 means no tab is selected; setCurrentTab and the getters rely on it.
     */
    protected int currentTab = -1;
    private View currentView = null;
    protected LocalActivityManager localActivityManager = null;

    private TabWidget tabWidget;
    FrameLayout tabContent;

    private OnTabIdChangedListener tabChangedListener;
    private OnKeyListener keyListener;

    public TabHost(Context context) {
        super(context);
        resetTabs();
    }

    public TabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetTabs();
    }

    /**
     * Shared by the constructors and clearAllTabs; with currentTab back at -1 the next addTab
     * selects index 0.
     */
    private void resetTabs() {
        setFocusableInTouchMode(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        currentTab = -1;
        currentView = null;
    }

    public TabSpec newTabSpec(String tag) {
        return new TabSpec(this, tag);
    }

    public void setupDefault() {
        setup(android.R.id.tabs);
    }

    /**
     * Throws RuntimeException when either the tab widget or the tabcontent FrameLayout is missing
     * from the children.
     */
    public void setup(int androidIdTabs) {
        tabWidget = (TabWidget) findViewById(androidIdTabs);
        if (tabWidget == null) {
            throw new RuntimeException("Your TabHost must have a TabWidget whose id attribute is " +
                "'android.R.id.tabs'");
        } else {
            keyListener = new TabHostKeyListener(this);
            tabWidget.setTabSelectionListener(new TabHostTabChangeListener(this));
            tabContent = (FrameLayout) findViewById(android.R.id.tabcontent);
            if (tabContent == null) {
                throw new RuntimeException("Your TabHost must have a FrameLayout whose id " +
                    "attribute is 'android.R.id.tabcontent'");
            }
        }
    }

    /**
     * Runs the default setup first, then keeps the LocalActivityManager in the protected field.
     */
    public void setup(LocalActivityManager activityGroup) {
        setupDefault();
        localActivityManager = activityGroup;
    }

    /**
     * The touch mode listener is added here and removed on detach, so the observer holds it only
     * while attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null) {
            observer.addOnTouchModeChangeListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null) {
            observer.removeOnTouchModeChangeListener(this);
        }
    }

    @Override
    public void onTouchModeChanged(boolean isInTouchMode) {
        // On leaving touch mode, focus moves to the selected indicator unless a view inside the
        // content holds focus.
        if (!isInTouchMode) {
            if (currentView != null) {
                if (!currentView.hasFocus() || currentView.isFocused()) {
                    tabWidget.getChildTabViewAt(currentTab).requestFocus();
                }

            }
        }
    }

    /**
     * Requires setup to have run, because the indicator is added to tabWidget.
     */
    public void addTab(TabSpec tabSpec) {
        if (tabSpec.indicatorSource == null) {
            throw new IllegalArgumentException("you must specify a way to create the tab indicator.");
        } else if (tabSpec.contentStrategy == null) {
            throw new IllegalArgumentException("you must specify a way to create the tab content");
        } else {
            View tabIndicator = tabSpec.indicatorSource.getView();
            tabIndicator.setOnKeyListener(keyListener);
            if (tabSpec.indicatorSource instanceof ViewIndicatorSource) {
                // A ViewIndicatorSource turns off the tab widget's bottom strips.
                tabWidget.setDrawBottomStrips(false);
            }

            tabWidget.addView(tabIndicator);
            tabSpecs.add(tabSpec);
            if (currentTab == -1) {
                setCurrentTab(0);
            }

        }
    }

    /**
     * Removes indicators, content views and specs and resets the selection; a later addTab selects
     * its first tab again.
     */
    public void clearAllTabs() {
        tabWidget.removeAllViews();
        resetTabs();
        tabContent.removeAllViews();
        tabSpecs.clear();
        requestLayout();
        invalidate();
    }

    public TabWidget getTabWidget() {
        return tabWidget;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Returns null when no tab is selected.
     */
    public String getCurrentTabTag() {
        return currentTab >= 0 && currentTab < tabSpecs.size() ? tabSpecs.get(currentTab).getTag() : null;
    }

    public View getCurrentTabView() {
        return currentTab >= 0 && currentTab < tabSpecs.size() ? tabWidget.getChildTabViewAt(currentTab) : null;
    }

    public View getCurrentView() {
        return currentView;
    }

    /**
     * Selects the first spec whose tag equals the given one; when none matches nothing changes.
     */
    public void setCurrentTabByTag(String tag) {
        for(int i = 0; i < tabSpecs.size(); ++i) {
            if (tabSpecs.get(i).getTag().equals(tag)) {
                setCurrentTab(i);
                break;
            }
        }

    }

    public FrameLayout getTabContentView() {
        return tabContent;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Children get the key first; the fallback below only handles what they leave unhandled.
        boolean handled = super.dispatchKeyEvent(event);
        // move focus from the content down onto the tab strip
        if (!handled && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                && currentView != null && currentView.hasFocus()
                && currentView.findFocus().focusSearch(View.FOCUS_DOWN) == null) {
            tabWidget.getChildTabViewAt(currentTab).requestFocus();
            playSoundEffect(2);
            handled = true;
        }

        return handled;
    }

    @Override
    public void dispatchWindowFocusChanged(boolean hasFocus) {
        // Nothing is dispatched if it is called before any tab is selected.
        if (currentView != null) {
            // super is not called, so only the current content view receives the change.
            currentView.dispatchWindowFocusChanged(hasFocus);
        }
    }

    public void setCurrentTab(int index) {
        // Out-of-range indexes and the already selected index are ignored, so the listener is not
        // told again.
        if (index >= 0 && index < tabSpecs.size() && index != currentTab) {
            if (currentTab != -1) {
                tabSpecs.get(currentTab).contentStrategy.hide();
            }

            currentTab = index;
            TabSpec spec = tabSpecs.get(index);
            tabWidget.setCurrentTab(currentTab);
            currentView = spec.contentStrategy.getContentView();
            // A content view already attached from an earlier selection is reused rather than
            // added twice.
            if (currentView.getParent() == null) {
                tabContent.addView(currentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            // Focus goes to the new content only when the tab strip doesn't hold it, so keyboard
            // navigation on the strip is kept.
            if (!tabWidget.hasFocus()) {
                currentView.requestFocus();
            }

            notifyTabChanged();
        }

    }

    public void setOnTabChangedListener(OnTabIdChangedListener l) {
        tabChangedListener = l;
    }

    private void notifyTabChanged() {
        if (tabChangedListener != null) {
            tabChangedListener.onTabIdChanged(getCurrentTabTag());
        }

    }
}
