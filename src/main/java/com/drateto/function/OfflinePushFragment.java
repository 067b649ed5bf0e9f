/*
 * Builds the screen that turns offline push on or off. onAttach reads the message properties and
 * the function name and ID from the config bundle. onCreateView builds a custom action bar, fills
 * a two-entry spinner (OFF at index 0, ON at index 1), selects the stored state and sets the label
 * texts. The stored state is read from two cache keys into switchState as "0" or "1".
 * SpinnerItemListener compares each selection with switchState, sets changed and calls
 * saveOfflinePushSetting, which writes the new state only when changed is true. Adapter creation,
 * view setup, loading and saving each act only when the function ID is "OfflinePushSetting".
 */
package com.drateto.function;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.variable.utility.ToastUtility;

public class OfflinePushFragment extends BaseFragment
{
    private final boolean enabled = false;
    private View contentView = null;
    private View actionBarView = null;

    private TextView titleView, descriptionView, modeDescriptionView;
    private TextView modeTitleView;
    private Spinner spinner;

    private Button leftButton, rightButton;
    private String functionId;
    private String functionName;
    /**
     * Current spinner state as a string index, "1" for ON and "0" for OFF. It starts at "1" and is
     * overwritten by loadOfflinePushStatus, and by SpinnerItemListener when the user picks another
     * entry.
     */
    String switchState = "1";
    /**
     * Set by SpinnerItemListener and true only when the latest selection differs from switchState.
     * saveOfflinePushSetting writes nothing while it is false.
     */
    boolean changed = false;
    private ArrayAdapter<String> spinnerAdapter = null;

    @Override
    public void onAttach (Activity activity)
    {
        super.onAttach(activity);

        // Both property sets come from the attached activity, so they are ready before
        // onCreateView uses props for the button, spinner and label texts.
        props = ConfigLoader.loadMessageProperties(activity);//載入字串設定
        configProps = ConfigLoader.loadConfigProperties(activity);
		
        // The name becomes the action bar title. The ID decides whether the offline push views,
        // spinner entries and storage are used at all.
        functionName = this.config.getString("functionName");
        functionId = this.config.getString("functionID");
	}

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach ()
    {
        super.onDetach();
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        actionBarView = inflater.inflate (LayoutIds.actionbar_normal, container, false);
        // In show mode 3 the first inflated bar is replaced by its own layout. Both layouts are
        // expected to hold views tagged BtnLeft, BtnRight and Text.
        if(AppState.showMode == 3)
        {
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v3, container, false);
        }
        leftButton = (Button)actionBarView.findViewWithTag("BtnLeft");
        leftButton.setText(props.getProperty("BACK", ""));
        leftButton.setOnClickListener(new BackButtonListener4(this));

        rightButton = (Button)actionBarView.findViewWithTag("BtnRight");
        // INVISIBLE rather than GONE keeps the button's space in the bar's layout.
        rightButton.setVisibility(View.INVISIBLE);

        titleView = (TextView)actionBarView.findViewWithTag("Text");
        titleView.setTextColor(Color.WHITE);
        titleView.setText(functionName);

        // The inflated bar becomes the action bar's content, and hiding the home icon and clearing
        // the background leaves only that bar visible.
        getActionBar().setDisplayShowCustomEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setBackgroundDrawable(null);
        getActionBar().setCustomView(actionBarView);

        this.contentView = inflater.inflate(LayoutIds.fragment_system_setting_combine, container, false);
        contentView.setBackgroundColor(Color.BLACK);

        spinner = (Spinner) contentView.findViewById(ViewIds.spinner1);

        // The adapter is null when the function ID is not "OfflinePushSetting", so the drop-down
        // layout is only set on a real adapter.
        spinnerAdapter= createSpinnerAdapter();

        if (spinnerAdapter != null)
        {
            spinnerAdapter.setDropDownViewResource(LayoutIds.spinner_drop_textview);
        }
        spinner.setAdapter(spinnerAdapter);
        // The listener is attached before setSelection, so the initial selection reaches
        // SpinnerItemListener. Because loadOfflinePushStatus has just put the same index into
        // switchState, that call finds no change and saves nothing.
        spinner.setOnItemSelectedListener(new SpinnerItemListener(this));
        // loadOfflinePushStatus also stores its result in switchState. The returned "0" or "1" is
        // parsed into the spinner index; for example, a stored "true" gives "1" and selects the ON
        // entry.
        spinner.setSelection(Integer.parseInt(loadOfflinePushStatus()));


        //init view
        initOfflinePushViews();
        return contentView;
    }

    private ArrayAdapter<String> createSpinnerAdapter()
    {
        spinnerAdapter = null;
        if(functionId.equals("OfflinePushSetting"))
        {
            // Entry order matters: index 0 is OFF and index 1 is ON, matching the switchState
            // values "0" and "1" used when loading and saving.
            spinnerAdapter= new ArrayAdapter<String>(activity, LayoutIds.spinner_textview, new String[] {props.getProperty("OFFLINE_PUSH_OFF", ""),props.getProperty("OFFLINE_PUSH_ON", "") });
        }
        return spinnerAdapter;
    }

    private void initOfflinePushViews()
    {
        if (functionId.equals("OfflinePushSetting"))
        {
            modeTitleView = (TextView) contentView.findViewById(ViewIds.textView1);
            modeTitleView.setTextColor(Color.WHITE);
            modeTitleView.setPadding(5, 5, 5, 5);
            String modeTitle = props.getProperty("PLEASE_CHOICE_OFFLINE_PUSH_MODE", "");
            // The title text is fitted to the full screen width at a base size of 18 dp, scaled
            // for the device.
            int width = (int) DimensionTextUtility.getScreenWidth(activity);
            int size = (int) DimensionTextUtility.scaleDp(activity, 18);
            DimensionTextUtility.setFittedText(modeTitleView, modeTitle, width, size);

            descriptionView = (TextView) contentView.findViewById(ViewIds.textView2);
            descriptionView.setTextColor(Color.WHITE);
            descriptionView.setPadding(5, 5, 5, 5);
            String description = props.getProperty("DESCRIPTION","") + ":" ;
            int descriptionWidth = (int) DimensionTextUtility.getScreenWidth(activity);
            int descriptionSize = (int) DimensionTextUtility.scaleDp(activity, 18);
            DimensionTextUtility.setFittedText(descriptionView, description, descriptionWidth, descriptionSize);

            modeDescriptionView = (TextView) contentView.findViewById(ViewIds.textView3);
            // Two full-width spaces indent the first line of the mode description. This text is
            // sized directly at 18 dip instead of being fitted.
            modeDescriptionView.setText("　　"+props.getProperty("SYSTEM_SETTING_OFFLINE_PUSH_MODE_DESCRIPTION", ""));
            modeDescriptionView.setTextColor(Color.WHITE);
            modeDescriptionView.setPadding(5, 5, 5, 5);
            modeDescriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }
    }

    final void saveOfflinePushSetting()
    {
        // Re-selecting the current entry, including the spinner's initial selection, neither
        // writes storage nor shows a toast.
        if(changed)
        {
            if (functionId.equals("OfflinePushSetting"))
            {
                final EncryptedPreferences preference = new EncryptedPreferences(activity);
                preference.openDefault();
                // "1" is the ON index. The same "true" or "false" goes to both cache keys and to
                // the encrypted preference under the function ID, which here is always
                // "OfflinePushSetting".
                if(switchState.equals("1"))
                {
                    SqliteCacheUtility.putString(activity, "offlinePushStatus", "true");
                    SqliteCacheUtility.putString(activity, "OfflinePushSetting", "true");
                    preference.putString(this.functionId, "true");
                }
                else
                {
                    SqliteCacheUtility.putString(activity, "offlinePushStatus", "false");
                    SqliteCacheUtility.putString(activity, "OfflinePushSetting", "false");
                    preference.putString(this.functionId, "false");
                }
                // The toast confirms the new mode using the matching message property.
                if(switchState.equals("1")){
                    ToastUtility.makeToast(activity,props.getProperty("OFFLINE_PUSH_MODE_ON")).show();
                }else{
                    ToastUtility.makeToast(activity,props.getProperty("OFFLINE_PUSH_MODE_OFF")).show();
                }             		
           }
      }

    }

    private String loadOfflinePushStatus()
    {
        if(functionId.equals("OfflinePushSetting")) {
            // If either cache key is missing or empty, the state falls back to "0" (OFF), even if
            // the other key holds "true".
            if ((SqliteCacheUtility.getString(activity, "offlinePushStatus") == null || SqliteCacheUtility.getString(activity, "offlinePushStatus").equals("")) ||
                    (SqliteCacheUtility.getString(activity, "OfflinePushSetting") == null || SqliteCacheUtility.getString(activity, "OfflinePushSetting").equals(""))
                    ) {
                switchState = "0";
            } else {
                if ((SqliteCacheUtility.getString(activity, "OfflinePushSetting") == null && SqliteCacheUtility.getString(activity, "OfflinePushSetting").equals(""))) {
                    switchState = SqliteCacheUtility.getString(activity, "offlinePushStatus");
                } else {
                    switchState = SqliteCacheUtility.getString(activity, "OfflinePushSetting");
                }
                // Only the exact string "true" maps to "1"; any other stored value, such as
                // "false", gives "0".
                if (switchState.equals("true")) {
                    switchState = "1";
                } else {
                    switchState = "0";
                }
            }
        }
        // For other function IDs nothing is read, and the current switchState, "1" by default, is
        // returned.
        return switchState;
    }
}
