/*
 * Shows a one-column menu of service locations or links, and routes a tapped row to a branch map,
 * a nearby-location list or a web page. onAttach loads the message and config properties and keeps
 * the activity as a FragmentPageView. onCreateView fills the name, code and type arrays that
 * MenuAdapter and BranchMenuItemListener read by row position. Taps pass through requestBranchOpen
 * and confirmBranchOpen, which may insert a charge notice before openBranchMap, and each
 * navigation goes to callback.restoreState as a Bundle. Back, by button or by key, pops the
 * fragment and starts the login flow when no user is loaded.
 */
package com.syterio;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.drateto.function.BaseFragment;
import com.drateto.loginflow.SessionState;
import com.drateto.securities.object.UserGroup;
import com.drateto.trade.account.AccountLoginAdapter;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.text.DialogUtils;

import java.util.Properties;

public class BranchMenuFragment extends BaseFragment {
    private View contentView;
    private View actionBarView;
    private Button leftButton;
    private Button rightButton;
    private TextView titleView;
    private GridView gridView;
    private MenuAdapter adapter;
    private Bundle args;
    /**
     * Value 1 loads the location menu from config properties and 2 takes names and ids from the
     * arguments; any other value leaves the arrays unassigned. BranchMenuItemListener reads it to
     * decide how a tap is handled.
     */
    int columns;
    protected Properties  configProps2;
    protected Properties stringProps;
    Activity activity5;
    private FragmentPageView callback;
    private String headerName;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * Row labels for MenuAdapter. This is set to the same array as areaNames, so index i in
     * displayNames, areaNames, functionIds and, in mode 1, areaTypes all describe one row.
     */
    String[] displayNames;
    String[] areaNames;
    String[] areaTypes;
    String[] functionIds;

    public BranchMenuFragment() {
        this.contentView = null;
        this.actionBarView = null;
        // The item listener is created once here, so the same instance is attached each time
        // onCreateView builds a new grid.
        this.itemClickListener = new BranchMenuItemListener(this);
    }

    // Lets the item listener reach the private confirmation step
    static void requestBranchOpen(BranchMenuFragment fragment, String id, String name, boolean isClass) {
        fragment.confirmBranchOpen(id, name, isClass);
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity5 = activity;
        this.stringProps = ConfigLoader.loadMessageProperties(activity);
        this.configProps2 = ConfigLoader.loadConfigProperties(activity);

        // An activity that is not a FragmentPageView makes the cast throw; the exception is caught
        // and callback stays null.
        try {
            this.callback = (FragmentPageView) activity;
        } catch (Exception e) {
            this.callback = null;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.args = this.getArguments();
        this.headerName = this.args.getString("HeaderName");
        // Bundle.getInt returns 0 for a missing key, so an absent or zero Cols falls back to one
        // column.
        if (this.args.getInt("Cols") != 0) {
            this.columns = this.args.getInt("Cols");
        } else {
            this.columns = 1;
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.args = this.getArguments();
        // Repeats the argument reading from onCreate; here a missing HeaderName falls back to the
        // built-in title.
        this.headerName = this.args.getString("HeaderName") != null ? this.args.getString("HeaderName") : "服務據點";
        if (this.args.getInt("Cols") != 0) {
            this.columns = this.args.getInt("Cols");
        } else {
            this.columns = 1;
        }

        this.contentView = inflater.inflate(R.layout.fragment_menu_common, container, false);
        this.actionBarView = inflater.inflate(R.layout.actionbar_normal, container, false);
        this.leftButton = (Button) this.actionBarView.findViewWithTag("BtnLeft");
        this.leftButton.setText(this.stringProps.getProperty("BACK", ""));
        this.rightButton = (Button) this.actionBarView.findViewWithTag("BtnRight");
        // INVISIBLE rather than GONE keeps the right button's space in the action bar layout.
        this.rightButton.setVisibility(View.INVISIBLE);
        this.leftButton.setOnClickListener(new BackButtonListener(this));
        this.titleView = (TextView) this.actionBarView.findViewWithTag("Text");
        this.titleView.setTextColor(Color.WHITE);
        this.titleView.setText(this.headerName);
        // Replaces the action bar's home area and background with the inflated custom view that
        // holds the back button and the title.
        this.getActionBar().setDisplayShowCustomEnabled(true);
        this.getActionBar().setDisplayShowHomeEnabled(false);
        this.getActionBar().setBackgroundDrawable(null);
        this.getActionBar().setCustomView(this.actionBarView);
        if (this.columns == 1) {
            // The three config values are comma lists split in step. With SEC_AREA_Name "A,B" and
            // SEC_AREA_Type "1,3", row 0 opens the branch map for the first SEC_AREA_Code and row
            // 1 asks to use the location. Their lengths must match, or a tap can index past the
            // end of an array.
            this.areaNames = this.configProps2.getProperty("SEC_AREA_Name").split(",");
            this.functionIds = this.configProps2.getProperty("SEC_AREA_Code").split(",");
            this.areaTypes = this.configProps2.getProperty("SEC_AREA_Type").split(",");
        } else if (this.columns == 2) {
            // Mode 2 leaves areaTypes as it was, and BranchMenuItemListener reads it only in mode
            // 1.
            this.areaNames = this.args.getStringArray("functionName");
            this.functionIds = this.args.getStringArray("functionID");
        }

        this.gridView = (GridView) this.contentView.findViewById(R.id.content);
        this.displayNames = this.areaNames;
        this.adapter = new MenuAdapter(this);
        this.gridView.setAdapter(this.adapter);
        this.gridView.setCacheColorHint(Color.TRANSPARENT);
        // The grid always shows one column on screen; columns selects the data source, not the
        // grid layout.
        this.gridView.setNumColumns(1);
        this.gridView.setOnItemClickListener(this.itemClickListener);
        return this.contentView;
    }

    final void openNearBaseList() {
        // Asks the activity's event manager for the nearby-location list; this is reached from the
        // OK button of the location dialog.
        Bundle param = new Bundle();
        param.putString("FunctionType", "EventManager");
        param.putString("FunctionEvent", "TSSNearBaseListByParsingXML");
        this.callback.restoreState(param);
    }

    private void confirmBranchOpen(String id, String name, boolean isClass) {
        // Domestic carriers must first accept a charge notice. OK continues to openBranchMap
        // through BranchConfirmListener, and Cancel only dismisses. Other users open the map at
        // once.
        if(SessionState.isDomesticCarrier()){
            DialogUtils.createDialogWithIntFields(activity5,
                    android.R.drawable.ic_dialog_alert,
                    stringProps.getProperty("MSG_NOTIFICATION"),
                    stringProps.getProperty("TO_SAY_CHARGE"),
                    stringProps.getProperty("OK"),
                    new BranchConfirmListener(this, id, name, isClass),
                    stringProps.getProperty("CANCEL"),
                    new DismissNegativeListener(this)
            ).show();
        }else{
            openBranchMap(id, name, isClass);
        }
    }

    final void openBranchMap(String id, String name, boolean isClass) {
        // Packs the row's code, name and class flag into a nested Config bundle under the
        // BranchMapList event, then hands it to the activity.
        Bundle param = new Bundle();
        param.putString("FunctionType", "EventManager");
        param.putString("FunctionEvent", "BranchMapList");
        Bundle pageInfo = new Bundle();
        pageInfo.putString("Code", id);
        pageInfo.putString("Name", name);
        pageInfo.putBoolean("isClass", isClass);
        param.putBundle("Config", pageInfo);
        this.callback.restoreState(param);
    }

    final void popBackAndReset() {
        // popBackStack is asynchronous, so the login check below runs before the fragment has
        // actually been removed.
        this.getFragmentManager().popBackStack();

        if (UserGroup.getInstance().getUserInfo(0) == null) {
            // 公用程序無登入帳號時，需返回至登入頁面
            AccountLoginAdapter
                    .getInstance()
                    .login(1,
                            null);
        }
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        boolean processed = true;
        // The back key is handled like the back button and always reported as consumed.
        // Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same steps as popBackAndReset, written out inline.
            this.getFragmentManager().popBackStack();
            if (UserGroup.getInstance().getUserInfo(0) == null) {
                // 公用程序無登入帳號時，需返回至登入頁面
                AccountLoginAdapter.getInstance().login(1, null);
            }
        } else {
            processed = super.onKey(keyCode, event);
        }

        return processed;
    }
}
