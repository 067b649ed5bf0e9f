/*
 * An EditText that themes itself when constructed. Every constructor calls applyThemeStyle, which
 * picks the cursor drawable and hint colour from AppState.showMode, then sets the text colour and
 * the background. setCursorColorDrawable later replaces the cursor drawable by writing the same
 * reflective field.
 */
package com.drateto.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.SkinUtility;

import java.lang.reflect.Field;

public class DratetoEditText extends EditText {

    public DratetoEditText(Context context) {
        super(context);
        applyThemeStyle();
    }

    public DratetoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyThemeStyle();
    }

    public DratetoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyThemeStyle();
    }

    private void applyThemeStyle() {
        try {
            // Sets TextView's private cursor resource field by reflection. Any exception, such as
            // the field being absent, is swallowed, so the colours and background below are still
            // applied.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);

            if (AppState.showMode == 3) {

                f.set(this, DrawableIds.bg_edittext_cursor_white);
            }else {
                f.set(this, DrawableIds.bg_edittext_cursor_black);
            }

        } catch (Exception ignored) {
        }

        // Only showMode 3 takes the keyA04 hint colour; every other mode uses keyZ05, which is the
        // same key as the text colour.
        if (AppState.showMode == 3) {

            setHintTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA04));
        }else {
            setHintTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));
        }

        setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ05));

        super.setBackgroundDrawable(getResources().getDrawable(DrawableIds.drateto_edit_text));

    }

    public void setCursorColorDrawable(int ResourceId) {

        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);

            f.set(this, ResourceId);

        } catch (Exception ignored) {
        }
    }


}
