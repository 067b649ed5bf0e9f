/*
 * Builds a news category menu. onAttach loads the message and configuration properties, and
 * onCreateView picks code and name arrays from configuration, inflates a custom action bar and
 * attaches MenuAdapter2 to either a list or a single-column grid. Both the action bar and the
 * container depend on whether AppState.showMode is 3. The back key pops this fragment's back stack
 * or, when it is empty, sends a Menu event to the manager.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;


public class NewsMenuFragment extends BaseFragment {

    private View rootView = null;
    private View actionBarView = null;

    private GridView gridView;
    private ListView listView;

    private MenuAdapter2 adapter;
    /**
     * Split from separate comma-separated properties, so the two arrays have equal length only if
     * both properties list the same number of entries.
     */
    String[] codes;
    String[] names;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both property sets are loaded here because onCreateView reads configProps and props
        // before doing anything else.
        this.props =
                ConfigLoader.loadMessageProperties((Context) activity);
        this.configProps =
                ConfigLoader.loadConfigProperties((Context) activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        host.initBottomMenu();
        host.setMenuEnabled(true);

        // Without a NewsKey the NEWS lists are used. A NewsKey of CHARATERISTIC, matched ignoring
        // case, selects those lists, and any other key selects the MESSAGE lists. Example: a code
        // property of "a,b,c" gives three codes.
        if (!config.containsKey("NewsKey")) {
            codes = configProps.getProperty("NEWS_Code").split(",");
            names = configProps.getProperty("NEWS_Name").split(",");
        } else {
            if (config.getString("NewsKey").equalsIgnoreCase("CHARATERISTIC")) {
                codes = configProps.getProperty("CHARATERISTIC_Code").split(",");
                names = configProps.getProperty("CHARATERISTIC_Name").split(",");
            } else {
                codes = configProps.getProperty("MESSAGE_Code").split(",");
                names = configProps.getProperty("MESSAGE_Name").split(",");
            }
        }

        rootView = inflater.inflate(LayoutIds.fragment_menu_common, container, false);
        // Show mode 3 gets a 30 by 30 dp menu button with a 5 dp left margin, wired to
        // MenuButtonClickListener.
        if (AppState.showMode == 3) {
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
            Button dratetoButton = (Button) actionBarView.findViewById(ViewIds.left);
            dratetoButton.setBackgroundResource(DrawableRes.btn_menu);
            ((ViewGroup.MarginLayoutParams) dratetoButton.getLayoutParams()).leftMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
            ((ViewGroup.MarginLayoutParams) dratetoButton.getLayoutParams()).width = (int) DimensionTextUtility.scaleDp(activity, 30);
            ((ViewGroup.MarginLayoutParams) dratetoButton.getLayoutParams()).height = (int) DimensionTextUtility.scaleDp(activity, 30);
            dratetoButton.setOnClickListener(new MenuButtonClickListener(this));

            TextView titleText = ((TextView) actionBarView.findViewById(ViewIds.text));
            titleText.setTextColor(0xFFFFFFFF);

            // The title comes from the message properties when there is no NewsKey, otherwise from
            // the TitleName argument, which is empty if absent.
            if (!config.containsKey("NewsKey")) {
                titleText.setText(props.getProperty("NEWS_TITLE", ""));
            } else {
                titleText.setText(config.getString("TitleName", ""));
            }
        } else {
            // Other modes use the simple bar, with a back button labelled from the BACK property
            // and a centred 20 dp title.
            actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
            ((DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_left)).setText(props.getProperty("BACK", ""));
            ((DratetoActionBarButton) actionBarView.findViewById(ViewIds.actionbar_left)).setOnClickListener(new PopBackStackListener3(this));
            ((DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title)).setTextSize(DimensionTextUtility.scaleDp(activity, 20));
            ((DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title)).setGravity(Gravity.CENTER);
            if (!config.containsKey("NewsKey")) {
                ((DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title)).setText(props.getProperty("NEWS_TITLE", ""));
            } else {
                ((DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title)).setText(config.getString("TitleName", ""));
            }
        }
        // Setting only DISPLAY_SHOW_CUSTOM drops the standard title and icons, leaving just the
        // bar inflated above.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(actionBarView);
        getActionBar().show();


        // In mode 3 the grid container is hidden and a separate list view shows the adapter; only
        // the grid branch attaches NewsMenuItemClickListener.
        if (AppState.showMode == 3) {
            rootView.findViewById(ViewIds.content).setVisibility(View.GONE);
            listView = ((ListView) rootView.findViewById(ViewIds.menu_stage3_listview));
            listView.setVisibility(View.VISIBLE);
            adapter = new MenuAdapter2(this);
            listView.setAdapter(adapter);
        } else {
            gridView = (GridView) rootView.findViewById(ViewIds.content);
            gridView.setContentDescription("GridView");
            adapter = new MenuAdapter2(this);
            gridView.setAdapter(adapter);

            // A zero (transparent) cache color hint makes the grid draw over its real background
            // while scrolling.
            gridView.setCacheColorHint(0x00000000);

            int columns = 1;
            gridView.setNumColumns(columns);
            gridView.setOnItemClickListener(new NewsMenuItemClickListener(this));
        }
        return rootView;
    }


    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // The back key is always consumed here; other keys go to the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        } else {
            return super.onKey(keyCode, event);
        }
    }

    private void goBack() {
        // With an empty back stack there is nothing to pop, so a Menu event with Back set to false
        // goes to the manager instead.
        if (this.getFragmentManager().getBackStackEntryCount() == 0) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("Back", false);
            this.sendManagerEvent("Menu", bundle);
        } else {
            this.getFragmentManager().popBackStack();

        }
    }
}
