/*
 * Keeps the state of an option strategy screen in one shared instance. That state is the order
 * being edited, detail info, two selected indexes, and two columns of radio buttons filled from
 * OptionList presets. Callers first hand over the button arrays, which sizes the matching flag
 * arrays. showLeftOptions and showRightOptions then relabel, tag and hide buttons, and
 * getSelectedTag or getSelectedText read the choice back from a RadioGroup. resolveStrategyType
 * separately classifies a SwappableOptionData into a type code.
 */
package com.drateto.trade.setup;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.securities.object.StrategyDetailInfo;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.order.PopOptionData;
import com.drateto.trade.order.SwappableOptionData;

public class StrategyState {
    private static StrategyState instance;
    private PopOptionData order;
    private StrategyDetailInfo detailInfo;
    public static boolean enabled;
    private int primaryIndex;
    private int secondaryIndex;
    public boolean loaded;
    private OptionList leftSetup;
    private OptionList rightSetup;
    private RadioButton[] leftButtons;
    private RadioButton[] rightButtons;
    private boolean[] leftChecked;
    private boolean[] rightChecked;

    static {
        StrategyState.enabled = true;
    }

    private StrategyState() {
        super();
        this.loaded = false;
        this.primaryIndex = 0;
        this.secondaryIndex = 0;
    }

    public static synchronized StrategyState getInstance() {
        if (StrategyState.instance == null) {
            StrategyState.instance = new StrategyState();
        }

        return StrategyState.instance;
    }

    public void setOrder(final PopOptionData order) {
        this.order = order;
    }

    public PopOptionData getOrder() {
        return this.order;
    }

    public void resetOrder() {
        this.order = null;
        this.order = new PopOptionData();
    }

    public String resolveStrategyType(final SwappableOptionData swappable) {
        // The first two branches run the same test. With the enable flags equal, primary must
        // equal secondary and secondaryEnabled must differ from altFlag. Then equal ranges give
        // "3" and different ranges give "4".
        if (swappable.primaryEnabled == swappable.altEnabled && swappable.primaryEnabled) {
            if (swappable.primary.equals(swappable.secondary)) {
                if (swappable.rangeLow.equals(swappable.altLow)) {
                    if ((!swappable.secondaryEnabled) == swappable.altFlag) {
                        return "3";
                    }
                }
                else if ((!swappable.secondaryEnabled) == swappable.altFlag) {
                    return "4";
                }
            }
        }
        else if (swappable.primaryEnabled == swappable.altEnabled && !swappable.primaryEnabled) {
            if (swappable.primary.equals(swappable.secondary)) {
                if (swappable.rangeLow.equals(swappable.altLow)) {
                    if ((!swappable.secondaryEnabled) == swappable.altFlag) {
                        return "3";
                    }
                }
                else if ((!swappable.secondaryEnabled) == swappable.altFlag) {
                    return "4";
                }
            }
        }
        else if (swappable.primaryEnabled != swappable.altEnabled) {
            if (swappable.primary.equals(swappable.secondary)) {
                if (swappable.rangeLow.equals(swappable.altLow)) {
                    if ((!swappable.secondaryEnabled) == swappable.altFlag) {
                        return "5";
                    }
                }
                else if (swappable.secondaryEnabled == swappable.altFlag) {
                    return "1";
                }
            }
            else if (swappable.rangeLow.equals(swappable.altLow) && swappable.secondaryEnabled == swappable.altFlag) {
                return "2";
            }
        }
        // Any combination not matched above yields an empty string.
        return "";
    }

    public void setPrimaryIndex(final int primaryIndex) {
        this.primaryIndex = primaryIndex;
    }

    public int getPrimaryIndex() {
        return this.primaryIndex;
    }

    public void setSecondaryIndex(final int secondaryIndex) {
        this.secondaryIndex = secondaryIndex;
    }

    public int getSecondaryIndex() {
        return this.secondaryIndex;
    }

    public void setDetailInfo(final StrategyDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
    }

    public StrategyDetailInfo getDetailInfo() {
        return this.detailInfo;
    }

    /**
     * Leaves the order, the buttons and their flags untouched.
     */
    public void reset() {
        this.primaryIndex = 0;
        this.secondaryIndex = 0;
        this.detailInfo = null;
    }

    public void applyParameters(final TPParameters params) {
    }

    /**
     * Must run before showLeftOptions or isLeftChecked, which read leftChecked; the flag array
     * always matches the button count.
     */
    public void setLeftButtons(final RadioButton[] buttons) {
        this.leftButtons = buttons;
        this.leftChecked = new boolean[buttons.length];
        this.clearChecked(false);
    }

    /**
     * Must run before showRightOptions, which reads the rightChecked array sized here.
     */
    public void setRightButtons(final RadioButton[] buttons) {
        this.rightButtons = buttons;
        this.rightChecked = new boolean[buttons.length];
        this.clearChecked(true);
    }

    /**
     * Example: with four buttons and an index whose map has two entries, buttons 0 and 1 get
     * labels, tags and flag true. Buttons 2 and 3 turn GONE with flag false.
     */
    public void showLeftOptions(final int index) {
        this.clearChecked(false);
        // Re-reads the parameter map on each call by building a new OptionList.
        this.leftSetup = this.createSetup(index);
        this.fillButtons(this.leftSetup, this.leftButtons, this.leftChecked);
    }

    private OptionList createSetup(final int index) {
        return new OptionList(index);
    }

    /**
     * Walks the buttons, not the items. Items beyond buttons.length are never shown. A button
     * without an item is GONE and its flag is false. A filled button's flag is
     * true.
     */
    private void fillButtons(final OptionList setup, final RadioButton[] buttons, final boolean[] checked) {
        for (int i = 0, size = buttons.length; i < size; ++i) {
            final OptionItem item = setup.getItem(i);
            if (item == null) {
                checked[i] = false;
                buttons[i].setVisibility(View.GONE);
            }
            else {
                final RadioButton button = buttons[i];
                button.setText(item.label);
                button.setTag(item.value);
                checked[i] = true;
                button.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showRightOptions(final int index) {
        // Clears the right flags here.
        // fillButtons then rewrites every right flag either way.
        this.clearChecked(true);
        this.rightSetup = this.createSetup(index);
        this.fillButtons(this.rightSetup, this.rightButtons, this.rightChecked);
    }

    /**
     * The flag array for the chosen side is null until its set-buttons call has run.
     */
    private void clearChecked(final boolean right) {
        if (right) {
            for (int i = 0; i < this.rightChecked.length; ++i) {
                this.rightChecked[i] = false;
            }
        }
        else {
            for (int i = 0; i < this.leftChecked.length; ++i) {
                this.leftChecked[i] = false;
            }
        }
    }

    public String getSelectedTag(final RadioGroup group) {
        if (group == null) {
            return "";
        }
        // With nothing checked the id is -1 and the lookup finds no button, giving an empty
        // string.
        final RadioButton button = (RadioButton)group.findViewById(group.getCheckedRadioButtonId());
        if (button != null) {
            // A checked button that is not shown, such as one fillButtons set GONE, counts as no
            // selection.
            if (!button.isShown()) {
                return "";
            }
            // The tag is the item value set by fillButtons and must be a String for this cast.
            return (String)button.getTag();
        }
        else {
            return "";
        }
    }

    public String getSelectedText(final RadioGroup group) {
        if (group == null) {
            return "";
        }
        final RadioButton button = (RadioButton)group.findViewById(group.getCheckedRadioButtonId());
        if (button != null) {
            if (!button.isShown()) {
                return "";
            }
            // Returns the visible label, which is the item's map key, not its stored value.
            return button.getText().toString();
        }
        else {
            return "";
        }
    }

    public boolean isLeftChecked(final int index) {
        // Out-of-range indexes, negative or past the button count, return false instead of
        // throwing.
        if (index >= 0 && index < this.leftChecked.length) {
            return this.leftChecked[index];
        }
        return false;
    }

    public boolean isRightChecked(final int index) {
        if (index >= 0 && index < this.leftChecked.length) {
            return this.leftChecked[index];
        }
        return false;
    }
}
