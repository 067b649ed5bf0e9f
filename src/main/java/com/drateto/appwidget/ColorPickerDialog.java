/*
 * Shows a dialog for choosing a widget's light or dark theme and the alpha of a color, and
 * previews the result as a hex string and a tinted swatch. Call setTheme, setColor and setListener
 * before the dialog is shown, because onCreate reads theme and color only once to preset the radio
 * buttons and the seek bar. Each listener object created in onCreate is given this dialog
 * instance, so it can reach the dialog's fields and updatePreview.
 */
package com.drateto.appwidget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

public class ColorPickerDialog extends Dialog {
    private Context context;
    /**
     * Receives the chosen result. It is only stored here and passed on through the dialog instance
     * that the listeners hold.
     */
    ColorSelectCallback listener;
    /**
     * Theme code: 0 checks the white radio button and any other value checks the black one; 1 also
     * makes the preview border white.
     */
    int theme;
    /**
     * Full ARGB color: the alpha byte drives the seek bar, and the RGB bytes are previewed as
     * opaque.
     */
    int color;

    public ColorPickerDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setListener(ColorSelectCallback listener) {
        this.listener = listener;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.appwidget_color_dialog);
        setCancelable(true);
        // Back can dismiss the dialog, but a stray tap outside it cannot.
        setCanceledOnTouchOutside(false);

        // Must run after setContentView, since updatePreview looks up the text and swatch views by
        // id.
        updatePreview();
        if (theme == 0) {
            ((RadioButton) findViewById(WidgetIds.color_theme_white)).setChecked(true);
            ((RadioButton) findViewById(WidgetIds.color_theme_black)).setChecked(false);
        } else {
            ((RadioButton) findViewById(WidgetIds.color_theme_white)).setChecked(false);
            ((RadioButton) findViewById(WidgetIds.color_theme_black)).setChecked(true);
        }
        RadioGroup rg = (RadioGroup) findViewById(WidgetIds.color_theme);
        rg.setOnCheckedChangeListener(new ThemeRadioListener(this));

        ((SeekBar) findViewById(WidgetIds.color_alpha)).setProgress(Color.alpha(color));
        ((SeekBar) findViewById(WidgetIds.color_alpha)).setOnSeekBarChangeListener(new AlphaSeekListener(this));

        Button okButton = (Button) findViewById(WidgetIds.okButton);
        okButton.setOnClickListener(new ConfirmClickListener(this));
        Button cancelButton = (Button) findViewById(WidgetIds.cancelButton);
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    final void updatePreview() {
        // Integer.toHexString drops leading zeros, so 0x80FF0000 shows "#80FF0000", but an alpha
        // below 0x10 gives fewer than eight digits.
        String colorString = "#" + Integer.toHexString(color).toUpperCase();
        ((TextView) findViewById(WidgetIds.color_text)).setText(colorString);
        // mutate() gives this view its own drawable state, so recoloring does not leak into other
        // views that share the same background resource; the cast requires the background to be a
        // GradientDrawable.
        GradientDrawable d = (GradientDrawable) ((TextView) findViewById(WidgetIds.color_rect)).getBackground().mutate();
        // The fill is forced opaque and the alpha is applied separately. For 0x80FF0000 the fill
        // is 0xFFFF0000 and setAlpha(128) fades the whole drawable, border included.
        d.setColor(color | 0xFF000000);
        d.setAlpha(Color.alpha(color));
        // 深色主題用白框，否則用黑框
        d.setStroke(2, theme == 1 ? Color.WHITE : Color.BLACK);
        d.invalidateSelf();
    }
}
