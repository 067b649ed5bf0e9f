/*
 * Button whose three constructors apply skin colors for the text and background right after the
 * platform constructor, so its look follows the skin active at creation time.
 */
package com.drateto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.SkinUtility;

public class DratetoButton extends Button {

    private View.OnClickListener clickListener;

    public DratetoButton(Context context) {
        super(context);
        init();
    }

    public DratetoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DratetoButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Private and reached only from the constructors, so a later skin change does not restyle an
     * existing button.
     */
    private void init() {
        setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        setBackgroundResource(SkinUtility.getSkinColor(ThemeKeys.buttonBackgroundKey));
    }

    void setButtonClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
