/*
 * Builds the alert-condition picker screen. onCreate records which condition types the caller
 * already has and resolves a file name. onCreateView builds the action bar and layout, then
 * loadConditionFile parses that app-private XML file into one item array and one condition array
 * per group. The parsed state sits in package-visible fields such as groupNames, groupConditions,
 * selectedIndex and groupAdapter, and ConditionAdapter, GroupSpinnerAdapter and the two listeners
 * are each given this fragment; the adapters are built only after loadConditionFile has filled
 * those fields. A null file name or any parse failure shows an OK dialog handled by
 * BackPressDialogListener2, and Back sends a cancelled result to the target fragment.
 */
package com.drateto.function;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.AppState;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.DratetoActionBarButton;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.text.DialogUtils;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AlertConditionFragment2 extends BaseFragment {
    private final String fragmentName = "AlertCondition";
    private final boolean flag = false;
    private View rootView;
    private ListView listView;
    private Spinner switchSpinner;
    private GroupSpinnerAdapter switchAdapter;
    ConditionAdapter groupAdapter;
    /**
     * Set of condition types already present in the incoming AlertConditionData, each stored as a
     * key mapped to true; items whose code is a key are kept out of groupConditions.
     */
    private Bundle conditionBundle;
    /**
     * Name of the app-private file to parse, resolved in onCreate; a null value makes
     * loadConditionFile show the no-file dialog instead of parsing.
     */
    private String fileName = "";
    /**
     * Names of the groups that still have at least one selectable condition, each followed by a
     * comma (for example "A,B,"); its order matches groupConditions.
     */
    String groupNames = "";
    /**
     * One array per GROUP element, holding every item entry of that group whether or not its code
     * is in conditionBundle.
     */
    private ArrayList<String[]> groupItems = new ArrayList<>();
    /**
     * One array per group that has at least one item not already in conditionBundle, holding only
     * those remaining entries.
     */
    ArrayList<String[]> groupConditions = new ArrayList<>();
    /**
     * This table and the two below are keyed by the normalized item code, so a later item with the
     * same code overwrites an earlier one.
     */
    private Hashtable<String, String> itemNames = new Hashtable<>();
    private Hashtable<String, String> itemUnits = new Hashtable<>();
    private Hashtable<String, String> itemEditable = new Hashtable<>();
    /**
     * Starts at -1 and is set to 0 in onCreateView once parsing has finished.
     */
    int selectedIndex = -1;
    /**
     * Read from the config in onCreate; when true, outside showMode 0, items with code "33" are
     * excluded.
     */
    private boolean skipNews = false;
    private AdapterView.OnItemClickListener itemClickListener = new ConditionPickerItemClickListener(this);
    private AdapterView.OnItemSelectedListener switchListener = new SpinnerItemSelectedListener(this);

    public AlertConditionFragment2() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.conditionBundle = new Bundle();
        // Each Bundle in the list contributes its ConditionType string as a key; if the list is
        // missing, conditionBundle stays empty and every item stays selectable.
        ArrayList<Bundle> conditionList = this.config.getParcelableArrayList("AlertConditionData");
        Iterator iterator;
        Bundle condition;
        if (conditionList != null) {
            iterator = conditionList.iterator();

            while (iterator.hasNext()) {
                condition = (Bundle) iterator.next();
                this.conditionBundle.putBoolean(condition.getString("ConditionType"), true);
            }
        }

        // The lookup key is MarketType followed directly by Type, with no separator.
        this.fileName = AppHelper.lookupAlertValue(this.activity, this.config.getString("MarketType") + this.config.getString("Type"));
        // Defaults to false when the config has no skipNews entry.
        this.skipNews = this.config.getBoolean("skipNews", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before loadConditionFile, because its error dialogs read their text from
        // props.
        this.props = ConfigLoader.loadMessageProperties((Context) this.activity);
        // The custom view set below is shown.
        this.getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View actionBarView;
        View backButton;
        // showMode 3 uses the normal_v2 action bar with an image back button and a plain title;
        // other modes use the simple bar with a text back button and a centred title of scaled
        // size 20.
        if (AppState.showMode == 3) {
            actionBarView = inflater.inflate(LayoutIds.actionbar_normal_v2, container, false);
            backButton = (Button) actionBarView.findViewById(ViewIds.left);
            backButton.setBackgroundResource(DrawableRes.btn_back_2);
            ((TextView) actionBarView.findViewById(ViewIds.text)).setText(this.props.getProperty("ALERT_CONDITION_TITLE", ""));
        } else {
            actionBarView = inflater.inflate(LayoutIds.actionbar_style_simple, container, false);
            backButton = actionBarView.findViewById(ViewIds.actionbar_left);
            ((DratetoActionBarButton) backButton).setText(this.props.getProperty("ALERT_CONDITION_BACK", ""));
            backButton.setContentDescription(this.props.getProperty("ALERT_CONDITION_BACK", ""));
            DratetoTextView titleView = (DratetoTextView) actionBarView.findViewById(ViewIds.actionbar_title);
            titleView.setTextSize(DimensionTextUtility.scaleDp(this.activity, 20));
            titleView.setGravity(Gravity.CENTER);
            titleView.setText(this.props.getProperty("ALERT_CONDITION_TITLE", ""));
        }

        // Both layouts share one back-button listener, assigned after the branch.
        backButton.setOnClickListener(new DismissResultListener(this));
        this.getActionBar().setCustomView(actionBarView);
        this.rootView = inflater.inflate(R.layout.fragment_alert_condition, container, false);
        // The select row gets height 48 and left, top and right margins of 10, each passed through
        // scaleDp; the params are reapplied below.
        LinearLayout.LayoutParams selectParams = (LinearLayout.LayoutParams) this.rootView.findViewWithTag("ViewConditionSelect").getLayoutParams();
        selectParams.height = (int) DimensionTextUtility.scaleDp(this.activity, 48);
        selectParams.leftMargin = (int) DimensionTextUtility.scaleDp(this.activity, 10);
        selectParams.topMargin = (int) DimensionTextUtility.scaleDp(this.activity, 10);
        selectParams.rightMargin = (int) DimensionTextUtility.scaleDp(this.activity, 10);
        if (AppState.showMode == 3) {
            this.rootView.setBackgroundColor(SkinUtility.getSkinColor(ThemeKeys.A25));
        }

        this.rootView.findViewWithTag("ViewConditionSelect").setLayoutParams(selectParams);
        ((TextView) this.rootView.findViewWithTag("TextConditionSelect")).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 18));
        ((TextView) this.rootView.findViewWithTag("TextConditionSelect")).setText(this.props.getProperty("ALERT_CONDITION_CLASS", ""));
        // With a null name the lists stay empty. On a parse failure they keep whatever groups were
        // read before the failure. Either way a dialog is shown, and the view is still built and
        // returned.
        this.loadConditionFile(this.fileName);
        // The first group is the initial selection.
        this.selectedIndex = 0;
        this.listView = (ListView) this.rootView.findViewWithTag("Listview");
        LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) this.listView.getLayoutParams();
        listParams.leftMargin = (int) DimensionTextUtility.scaleDp(this.activity, 10);
        listParams.topMargin = (int) DimensionTextUtility.scaleDp(this.activity, 10);
        listParams.rightMargin = (int) DimensionTextUtility.scaleDp(this.activity, 10);
        listParams.bottomMargin = (int) DimensionTextUtility.scaleDp(this.activity, 10);
        this.listView.setLayoutParams(listParams);
        this.groupAdapter = new ConditionAdapter(this);
        this.listView.setAdapter(this.groupAdapter);
        this.listView.setOnItemClickListener(this.itemClickListener);
        // The spinner is wired only when at least one group has selectable conditions; otherwise
        // switchSpinner and switchAdapter stay null.
        if (this.groupConditions.size() > 0) {
            this.switchSpinner = (Spinner) this.rootView.findViewWithTag("SpinnerConditionSwitch");
            this.switchAdapter = new GroupSpinnerAdapter(this);
            this.switchSpinner.setAdapter(this.switchAdapter);
            this.switchSpinner.setSelection(this.selectedIndex);
            this.switchSpinner.setOnItemSelectedListener(this.switchListener);
        }

        return this.rootView;
    }

    /**
     * Reads the named file from app-private storage with openFileInput and parses it as XML. Each
     * GROUP_ITEM under a GROUP becomes one comma-separated entry, collected into groupItems and,
     * without codes already in conditionBundle, into groupConditions.
     */
    private void loadConditionFile(String name) {
        // All outputs are reset first, so loading again never appends to earlier results.
        this.groupNames = "";
        this.groupItems.clear();
        this.groupConditions.clear();
        this.itemNames.clear();
        this.itemUnits.clear();
        this.itemEditable.clear();
        if (name == null) {
            DialogUtils.createOkDialog(this.activity, this.props.getProperty("ALERT_CONDITION_DIALOG_NO_FILE", ""), new BackPressDialogListener2(this)).show();
        } else {
            try {
                FileInputStream stream = this.activity.openFileInput(name);
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document document = builder.parse(stream);
                // Normalizing merges adjacent text nodes, so item(0) of each child element below
                // holds that element's whole text.
                document.getDocumentElement().normalize();
                NodeList groups = document.getElementsByTagName("GROUP");

                // Groups are handled in document order, which sets the order of groupItems,
                // groupNames and groupConditions; getElementsByTagName also finds nested GROUP
                // elements.
                for (int groupIndex = 0; groupIndex < groups.getLength(); ++groupIndex) {
                    Element group = (Element) groups.item(groupIndex);
                    String conditions = "";
                    NodeList groupItemNodes = group.getElementsByTagName("GROUP_ITEM");
                    String allItems = "";

                    for (int itemIndex = 0; itemIndex < groupItemNodes.getLength(); ++itemIndex) {
                        Element item = (Element) groupItemNodes.item(itemIndex);
                        // Each entry has the form inputType,hint,Y or N,name,code,unit, with a
                        // trailing comma. For example, inputType 1, hint 0, editable 1, name
                        // Price, code 05 and unit $ give "1,0,Y,Price,5,$,".
                        String itemText = item.getAttribute("inputType") + ",";
                        itemText = itemText + item.getAttribute("hint") + ",";
                        String editable;
                        // Only the exact value "1" counts as editable; any other value, including
                        // an absent attribute, gives N.
                        if (item.getAttribute("editable").equals("1")) {
                            editable = "Y";
                        } else {
                            editable = "N";
                        }

                        itemText = itemText + editable + ",";
                        // Takes the first text child of the first ITEM_NAME. If that element or
                        // its text is missing, a NullPointerException is thrown, and the outer
                        // catch turns it into the no-file dialog.
                        String itemName = ((Element) item.getElementsByTagName("ITEM_NAME").item(0)).getChildNodes().item(0).getNodeValue();
                        itemText = itemText + itemName + ",";
                        String itemCode = ((Element) item.getElementsByTagName("ITEM_CODE").item(0)).getChildNodes().item(0).getNodeValue();
                        // Codes below 10 with leading zeros are normalized, so "07" becomes "7"
                        // while "7" and "12" stay as they are. A non-numeric code throws
                        // NumberFormatException, which ends the parse through the catch.
                        if (Integer.parseInt(itemCode) < 10 && itemCode.length() > 1) {
                            itemCode = String.valueOf(Integer.parseInt(itemCode));
                        }

                        itemText = itemText + itemCode + ",";
                        String itemUnit = ((Element) item.getElementsByTagName("ITEM_UNIT").item(0)).getChildNodes().item(0).getNodeValue();
                        itemText = itemText + itemUnit + ",";
                        // The tables get every item unless skipNews is true with a non-zero
                        // showMode, or prodId is FEA, FET or FE1; in those cases code "33" is left
                        // out.
                        if ((!this.skipNews || AppState.showMode == 0) && !AppState.prodId.equals("FEA") && !AppState.prodId.equals("FET") && !AppState.prodId.equals("FE1")) {
                            this.itemNames.put(itemCode, itemName);
                            this.itemUnits.put(itemCode, itemUnit);
                            this.itemEditable.put(itemCode, editable);
                        } else if (!itemCode.equals("33")) {
                            this.itemNames.put(itemCode, itemName);
                            this.itemUnits.put(itemCode, itemUnit);
                            this.itemEditable.put(itemCode, editable);
                        }

                        // The trailing ';' lets the group string be split back into one entry per
                        // item.
                        String entry = itemText + ";";
                        // Items whose code is already a key in conditionBundle go only into
                        // allItems, not into the selectable conditions.
                        if (!this.conditionBundle.containsKey(itemCode)) {
                            if (!this.skipNews || !itemCode.equals("33")) {
                                conditions = conditions + entry;
                            } else {
                                conditions = "";
                            }
                        }

                        allItems = allItems + entry;
                    }

                    String filtered;
                    String[] parts;
                    // This uses the same restricted case as the tables above: entries whose text
                    // contains the substring "33" are removed before the group is added.
                    if ((!this.skipNews || AppState.showMode == 0) && !AppState.prodId.equals("FEA") && !AppState.prodId.equals("FET") && !AppState.prodId.equals("FE1")) {
                        this.groupItems.add(allItems.split(";"));
                    } else if (allItems.contains("33")) {
                        parts = allItems.split(";");
                        filtered = "";
                        String[] itemParts = parts;
                        int itemCount = parts.length;

                        for (int partIndex = 0; partIndex < itemCount; ++partIndex) {
                            String part = itemParts[partIndex];
                            if (!part.contains("33")) {
                                filtered = filtered + part + ";";
                            }
                        }

                        // For example, "a;b;" becomes "a;b", which splits to {"a","b"}. If every
                        // entry was removed, filtered is empty and split yields a one-element
                        // array holding an empty string.
                        if (filtered.endsWith(";")) {
                            filtered = filtered.substring(0, filtered.length() - 1);
                        }

                        this.groupItems.add(filtered.split(";"));
                    } else {
                        this.groupItems.add(allItems.split(";"));
                    }

                    // Groups with nothing selectable left add neither a name nor a conditions
                    // array. This keeps groupNames and groupConditions aligned index by index,
                    // while groupItems can have more rows.
                    if (!conditions.equals("")) {
                        // For example, groups A and B that both have remaining conditions give
                        // "A,B,".
                        this.groupNames = this.groupNames + group.getAttribute("name") + ",";
                        // The filtering here mirrors the groupItems step above.
                        if ((!this.skipNews || AppState.showMode == 0) && !AppState.prodId.equals("FEA") && !AppState.prodId.equals("FET") && !AppState.prodId.equals("FE1")) {
                            this.groupConditions.add(conditions.split(";"));
                        } else if (conditions.contains("33")) {
                            parts = conditions.split(";");
                            filtered = "";
                            String[] conditionParts = parts;
                            int conditionCount = parts.length;

                            for (int partIndex = 0; partIndex < conditionCount; ++partIndex) {
                                String part = conditionParts[partIndex];
                                if (!part.contains("33")) {
                                    filtered = filtered + part + ";";
                                }
                            }

                            if (filtered.endsWith(";")) {
                                filtered = filtered.substring(0, filtered.length() - 1);
                            }

                            this.groupConditions.add(filtered.split(";"));
                        } else {
                            this.groupConditions.add(conditions.split(";"));
                        }
                    }
                }
            } catch (Exception e) {
                // A missing file, malformed XML, a missing child element or a non-numeric code all
                // lead to the same no-file dialog.
                DialogUtils.createOkDialog(this.activity, this.props.getProperty("ALERT_CONDITION_DIALOG_NO_FILE", ""), new BackPressDialogListener2(this)).show();
            }

        }
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // On Back the target gets result code 0 (RESULT_CANCELED). In
        // composite mode a FUNCTION_CODE extra is added.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Without a target fragment no result is reported.
            Fragment target = this.getTargetFragment();
            if (target != null) {
                if (this.composite) {
                    Intent intent = new Intent();
                    intent.putExtra("FUNCTION_CODE", "AlertNotification");
                    target.onActivityResult(this.getTargetRequestCode(), 0, intent);
                } else {
                    target.onActivityResult(this.getTargetRequestCode(), 0, (Intent) null);
                }
            }
        }

        // The base handler runs for every key, after any result has been sent.
        return super.onKey(keyCode, event);
    }
}
