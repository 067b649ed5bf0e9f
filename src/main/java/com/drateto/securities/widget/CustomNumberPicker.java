/*
 * A small number spinner made of an increment button, a decrement button and a text field, all
 * inflated from a layout. Clicks go through setValue, which wraps around the range. Typed text
 * goes through commitText, which keeps only in-range results. Every change records previousValue,
 * tells the listener the old and new values, then rewrites the field through updateDisplay, either
 * as a formatted number or as an entry of displayedValues. A long press posts repeatRunnable to
 * the handler, and the paired button clears the incrementing or decrementing flag when it is
 * released.
 */
package com.drateto.securities.widget;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.securities.LayoutIds;
import com.drateto.securities.ResourceIds;

public class CustomNumberPicker extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnLongClickListener {

    /**
     * 文字格式器
     */
    public static final ValueFormatter defaultFormatter = new TwoDigitFormatter();

    /**
     * 要把難以解釋的String轉成數字的設定
     */
    String[] displayedValues;

    private int minValue;

    int maxValue;

    int value;

    private int previousValue;

    private OnValueChangedListener onChangeListener;

    private ValueFormatter formatter;

    /**
     * 重複動作中
     */
    boolean incrementing;

    /**
     * Set by a long press on the decrement button and cleared by stopDecrement when that button is
     * released; package-visible, like incrementing, so classes in this package can read it.
     */
    boolean decrementing;

    /**
    * 連發模式
    */
    private final Runnable repeatRunnable = new RepeatRunnable(this);

    long speed = 300;

    final Handler handler;

    final InputFilter inputFilter;

    private CustomNumberPickerButton incrementButton;

    private CustomNumberPickerButton decrementButton;

    private final EditText editText;

    static final char[] digits = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'
    };

    public CustomNumberPicker(Context context) {
        this(context, null);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with attachToRoot true puts the layout's children under this view, so the
        // findViewById calls below can find them.
        inflater.inflate(LayoutIds.custom_number_picker, this, true);

        handler = new Handler();

        final DisplayedValuesFilter filter = new DisplayedValuesFilter(this);
        inputFilter = new NumericKeyListener(this);

        incrementButton = (CustomNumberPickerButton) findViewById(ResourceIds.increment);
        incrementButton.setOnClickListener(this);
        incrementButton.setOnLongClickListener(this);
        incrementButton.setNumberPicker(this);

        decrementButton = (CustomNumberPickerButton) findViewById(ResourceIds.decrement);
        decrementButton.setOnClickListener(this);
        decrementButton.setOnLongClickListener(this);
        decrementButton.setNumberPicker(this);

        editText = (EditText) findViewById(ResourceIds.timepicker_input);
        editText.setOnFocusChangeListener(this);
        editText.setFilters(new InputFilter[] {filter});
        editText.setRawInputType(InputType.TYPE_CLASS_NUMBER);

        // A disabled state read from XML reaches only this layout; calling setEnabled(false)
        // passes it on to both buttons and the text field.
        if (!isEnabled()) {
            setEnabled(false);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        incrementButton.setEnabled(enabled);
        decrementButton.setEnabled(enabled);
        editText.setEnabled(enabled);
    }

    public void setOnChangeListener(OnValueChangedListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    /**
     * Resets the value to minValue and leaves any displayedValues from an earlier
     * setRangeWithValues in use.
     */
    public void setRange(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.value = minValue;

        updateDisplay();
    }

    public void setRangeWithValues(int minValue, int maxValue, String[] displayedValues) {
        // Must be set before updateDisplay below, which indexes it with value - minValue.
        this.displayedValues = displayedValues;

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.value = minValue;

        updateDisplay();
    }

    /**
     * No range check and no listener call here; with displayedValues, a value outside
     * minValue..maxValue makes updateDisplay index outside the array.
     */
    public void setCurrent(int current) {
        this.value = current;

        updateDisplay();
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    // 加減修正
    @Override
    public void onClick(View v) {
        // Commits typed text first, so the +1 or -1 below starts from what the user typed.
        commitView(editText);
        if (!editText.hasFocus())
            editText.requestFocus();
        if (ResourceIds.increment == v.getId()) {
            setValue(this.value + 1);
        } else if (ResourceIds.decrement == v.getId()) {
            setValue(this.value - 1);
        }
    }

    private String formatValue(int value) {
        return (formatter != null) ? formatter.format(value) : String.valueOf(value);
    }

    /**
    * Sets the value of the picker
    *
    * @param value The new value
    */
    final void setValue(int value) {
        // Wraps instead of clamping: with a range of 1..12, 13 becomes 1 and 0 becomes 12.
        if (value > maxValue)
            value = minValue;
        else if (value < minValue)
            value = maxValue;

        this.previousValue = this.value;
        this.value = value;

        // The listener runs before the field is rewritten, so the old text is still shown while it
        // runs.
        notifyChanged();
        updateDisplay();
    }

    private void notifyChanged() {

        if (onChangeListener != null)
            onChangeListener.onValueChanged(this, previousValue, value);
    }

    private void updateDisplay() {
        /*
        * If we don't have displayed values then use the
        * raw value. Otherwise use the format to get the
        * display value from the value.
        */
        if (displayedValues == null)
            editText.setText(formatValue(value));
        else
            editText.setText(displayedValues[value - minValue]);

        editText.setSelection(editText.getText().length());
    }

    private void commitText(CharSequence text) {
        int resumeValue = 0;
        /*
         * Try to extract the new value taking into account the displayed
         * values if any provided.
         */
        resumeValue = parseValue(text.toString());

        /*
         * 如果發現內容變更就按照最新的內容執行
         */
        if (resumeValue >= minValue && resumeValue <= maxValue) {
            // Reached only for in-range input; with a range of 1..12, typing 15 skips this and
            // updateDisplay below puts the old value back.
            this.previousValue = this.value;
            this.value = resumeValue;
            notifyChanged();
        }
        updateDisplay();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Leaving the field commits what was typed; a long press relies on this because it
            // clears focus first.
            commitView(v);
        }
    }

    private void commitView(View view) {
        String text = String.valueOf(((TextView) view).getText());
        // Empty text is not parsed; the current value is simply shown again.
        if ("".equals(text)) {
            updateDisplay();
        } else {
            commitText(text);
        }
    }

    @Override
    public boolean onLongClick(View v) {

        editText.clearFocus();

        if (ResourceIds.increment == v.getId()) {
            incrementing = true;
            handler.post(repeatRunnable);
        } else if (ResourceIds.decrement == v.getId()) {
            decrementing = true;
            handler.post(repeatRunnable);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    public void stopIncrement() {
        incrementing = false;
    }

    public void stopDecrement() {
        decrementing = false;
    }

    /**
     * Without displayedValues, non-numeric text makes Integer.parseInt throw NumberFormatException
     * to the caller.
     */
    int parseValue(String text) {
        if (displayedValues == null) {
            return Integer.parseInt(text);
        } else {
            for (int i=0; i<displayedValues.length; i++) {
                /*
                 * Don't force the user to type in jan when ja will do.
                 */
                text = text.toLowerCase();
                // Case-insensitive prefix match, and the first entry wins: with entries Jan, Feb,
                // Mar and minValue 1, "fe" gives 2 and "ma" gives 3.
                if (displayedValues[i].toLowerCase().startsWith(text)) {
                    return minValue + i;
                }
            }

            /*
            * The user might have typed in a number into the month field i.e.
            * 10 instead of OCT so support that too.
            */
            try {
                return Integer.parseInt(text);
            } catch (NumberFormatException e) {
                /* Ignore as if it's not a number we don't care */
            }
        }
        // Text that matches no entry and is not a number falls back to minValue.
        return minValue;
    }

    public int getCurrent() {
        return value;
    }
}
