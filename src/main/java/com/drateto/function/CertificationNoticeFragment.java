/*
 * Builds a settings screen where the user turns the certification notice message on or off. In
 * onCreate the fragment opens an EncryptedPreferences store and reads the saved mode. It also
 * reads three integer dimension values that are later scaled as dp. onCreateView installs a custom
 * action bar and a spinner whose listener, CertificationNoticeItemListener, writes changes back to
 * the same store through the package-visible settingsStore and selectedMode fields. The back
 * button is handled by CertificationNoticeBackListener.
 */
package com.drateto.function;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.PreferenceKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.ColoredSpinnerAdapter;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;

public class CertificationNoticeFragment extends BaseFragment {
    /**
     * Opened once in onCreate and shared with CertificationNoticeItemListener, which writes the
     * new mode through it.
     */
    EncryptedPreferences settingsStore;
    /**
     * Spinner index of the current mode: 0 is ON, 1 is OFF. The item listener compares against it,
     * so it must match the stored preference before the spinner is wired.
     */
    int selectedMode = 0;
    private int contentTextSize;
    private int choiceTitleTextSize;
    private int spinnerTextSize;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsStore = new EncryptedPreferences(activity);
        settingsStore.openDefault();
        // The preference is stored as a decimal string, and a missing value counts as "0" (ON). A
        // stored value that is not a decimal integer makes parseInt throw here.
        selectedMode = Integer.parseInt(settingsStore.getString(PreferenceKeys.CERTIFICATION_NOTICE_MESSAGE, "0"));

        // These raw integers are passed through DimensionTextUtility.scaleDp in onCreateView, so
        // they act as dp values rather than pixels.
        contentTextSize = AppHelper.getIntegerValue(activity, DimenIds.charge_setting_frame_content_text_size);
        choiceTitleTextSize = AppHelper.getIntegerValue(activity, DimenIds.charge_setting_frame_choice_title_text_size);
        spinnerTextSize = AppHelper.getIntegerValue(activity, DimenIds.charge_setting_frame_spinner_text_size);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View actionBar = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
        // setup left-top button
        DratetoActionBarButton button = (DratetoActionBarButton) actionBar.findViewById(ViewIds.actionbar_left);
        // The empty default keeps the button blank rather than null when the message key is
        // absent.
        button.setText(props.getProperty("BACK", ""));
        // setup title
        DratetoTextView title = (DratetoTextView) actionBar.findViewById(ViewIds.actionbar_title);
        title.setTextColor(Color.WHITE);
        title.setText(props.getProperty("CERTIFICATION_NOTICE_MESSAGE_TITLE"));
        title.setTextSize(DimensionTextUtility.scaleDp(activity, 20));
        title.setGravity(Gravity.CENTER);
        // setup right-top button(not use right button)
        DratetoActionBarButton rightButton = (DratetoActionBarButton) actionBar.findViewById(ViewIds.actionbar_right);
        // The screen has no right-hand action, so the right button is hidden.
        rightButton.setVisibility(View.GONE);
        // use listener
        final View leftBackBtn = (View) button;
        leftBackBtn.setOnClickListener(new CertificationNoticeBackListener(this));
        // create Action bar
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(actionBar);
        // create content
        View contentView = inflater.inflate(LayoutIds.fragment_system_setting_combine, container, false);
        contentView.setBackgroundColor(Color.BLACK);
        Spinner spinner = (Spinner) contentView.findViewById(ViewIds.spinner1);
        // The order of these two entries fixes the index meaning used everywhere else: position 0
        // is ON and position 1 is OFF.
        String[] items =
                new String[]{props.getProperty("CERTIFICATION_NOTICE_MESSAGE_ON"),
                        props.getProperty("CERTIFICATION_NOTICE_MESSAGE_OFF")};
        ColoredSpinnerAdapter adapter = new ColoredSpinnerAdapter(this.activity, items);
        adapter.setTextSize((int) DimensionTextUtility.scaleDp(activity, spinnerTextSize));
        adapter.setTextColor(Color.WHITE);
        adapter.setGravity(Gravity.CENTER);
        spinner.setAdapter(adapter);
        // The listener is attached before setSelection. Spinner still reports the initial
        // selection, but that index equals selectedMode, so the listener neither rewrites the
        // store nor shows a toast.
        spinner.setOnItemSelectedListener(new CertificationNoticeItemListener(this));
        spinner.setSelection(selectedMode);

        TextView txt1 = (TextView) contentView.findViewById(ViewIds.textView1);
        txt1.setTextColor(Color.WHITE);
        txt1.setPadding(5, 5, 5, 5);
        // The prompt is fitted to the full screen width at the scaled choice-title size.
        DimensionTextUtility.setFittedText(
                txt1, props.getProperty("PLEASE_CHOICE_CERTIFICATION_NOTICE_MESSAGE_MODE"),
                (int) DimensionTextUtility.getScreenWidth(activity),
                DimensionTextUtility.scaleDp(activity,choiceTitleTextSize));

        TextView txt2 = (TextView) contentView.findViewById(ViewIds.textView2);
        txt2.setTextColor(Color.WHITE);
        txt2.setPadding(5, 5, 5, 5);
        // This size is scaled from 14 dp and applied as raw pixels, so the font does not get
        // scaled a second time.
        txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) DimensionTextUtility.scaleDp(activity, 14));
        // The generic DESCRIPTION heading and the notice-specific text are joined with a newline
        // into one TextView.
        txt2.setText(props.getProperty("DESCRIPTION") + "\n" + props.getProperty("CERTIFICATION_NOTICE_MESSAGE_DESCRIPTION"));
        return contentView;
    }
}
