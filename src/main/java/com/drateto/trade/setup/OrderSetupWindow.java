/*
 * Shows a full-screen popup where the user edits per-account order preferences held in an
 * OrderSetup object, plus options for a stored trade password. Each show() first hides sections
 * whose flag index is absent and wires the password checkboxes in applyVisibility, then copies
 * stored values into radio buttons and text fields in loadValues. The save helpers read the
 * widgets back into orderSettings. They are package-visible, so classes in this package that are
 * given this window, such as the button listeners, can call them. TradePwWatcher,
 * TradePwSaveListener and TradePwHideListener share this window's pwSaved and hideTradeDialog
 * fields and its showToast.
 */
package com.drateto.trade.setup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.OrderSetup;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.utility.CertManager;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.R;
import com.drateto.trade.TradeViewIds;

public class OrderSetupWindow {
    protected Context context;
    protected ACCInfo accInfo;
    /**
     * Settings are read by flag index: hasFlag decides whether a section exists, and
     * getValue/setValue move its string value.
     */
    protected OrderSetup orderSettings;
    /**
     * Root of the inflated layout. Every findViewById in this class searches it, and it stays the
     * popup's content for the window's whole life.
     */
    protected View setupView;
    protected String accountId;
    DoneCallback listener;
    protected View view = null;

    private Button backButton;
    private Button saveButton;
    PopupWindow popupWindow;
    private Toast toast;
    /**
     * pwSaved and hideTradeDialog are seeded from stored data in applyVisibility and then written
     * by the password checkbox listeners. They are package-visible so those classes can assign
     * them directly.
     */
    boolean pwSaved = false;
    boolean hideTradeDialog = false;
    /**
     * Kept so that a later show can detach this watcher before a new one is attached.
     */
    private TradePwWatcher tradePwWatcher;

    public OrderSetupWindow(Context context) {
        this.context = context;
        accInfo = ACCInfo.getInstance();
        LayoutInflater inflater = LayoutInflater.from(context);
        setupView = inflater.inflate(R.layout.order_setup_item, null);

        // The popup covers the whole screen.
        popupWindow = new PopupWindow(setupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation_Right);
        // The account id is taken from the ACCInfo singleton once, at construction, and
        // orderSettings is built for that id. The window therefore stays tied to the account that
        // was active when it was created.
        accountId = accInfo.getTpProdId();
        orderSettings = new OrderSetup(context, accountId);

        ColorDrawable drawable = new ColorDrawable(Color.BLACK);
        popupWindow.setBackgroundDrawable(drawable);
    }

    public void show(View view) {
        // The popup is placed at top centre with zero offsets; because its size is MATCH_PARENT in
        // both directions it fills the window of the given view.
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);

        // These flags are set after the popup is already showing. The update() call at the end of
        // show is what applies them to the visible popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Visibility runs before values, and both run on every show, so the widgets are refreshed
        // from orderSettings each time the popup opens.
        applyVisibility();
        loadValues();

        // The buttons are looked up and their listeners are set again on every show. Setting the
        // same listener objects again is harmless.
        backButton = (Button)setupView.findViewById(TradeViewIds.back_ordersetup);
        saveButton = (Button)setupView.findViewById(TradeViewIds.save_ordersetup);
        backButton.setOnClickListener(backClickListener);
        saveButton.setOnClickListener(saveClickListener);

        popupWindow.update();
    }

    private boolean enabled = false;

    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * Hides or reveals layout sections according to which flag indexes orderSettings has, and
     * seeds the trade-password widgets. Sections for flags 0 to 14 are only ever set to GONE here
     * and never back to VISIBLE, so once hidden they stay hidden in this view.
     */
    private void applyVisibility() {
        if (!orderSettings.hasFlag(0)) {
            LinearLayout layout = (LinearLayout)setupView.findViewById(TradeViewIds.DefaultBSLayout);
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
        if (!orderSettings.hasFlag(1)) {
            LinearLayout layout = (LinearLayout)setupView.findViewById(TradeViewIds.DefaultPriceLayout);
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
        if (!orderSettings.hasFlag(2)) {
            LinearLayout layout = (LinearLayout)setupView.findViewById(TradeViewIds.TouchBSLayout);
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
        if (!orderSettings.hasFlag(3)) {
            LinearLayout layout = (LinearLayout)setupView.findViewById(TradeViewIds.ComfirmLayout);
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
        if (!orderSettings.hasFlag(4)) {
            LinearLayout layout = (LinearLayout)setupView.findViewById(TradeViewIds.ClearLayout);
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
        if (!orderSettings.hasFlag(5)) {
            LinearLayout layout = (LinearLayout)setupView.findViewById(TradeViewIds.SwitchItemLayout);
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
        if (!orderSettings.hasFlag(6)) {
            LinearLayout layout = (LinearLayout)setupView.findViewById(TradeViewIds.StockTypeLayout);
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
        if (!orderSettings.hasFlag(7)) {
            LinearLayout layout = (LinearLayout)setupView.findViewById(TradeViewIds.OrcnLayout);
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
        if (!orderSettings.hasFlag(8)) {
            LinearLayout layout = (LinearLayout)setupView.findViewById(TradeViewIds.StockVolLayout);
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
        if (!orderSettings.hasFlag(9)) {
            LinearLayout layout = (LinearLayout)setupView.findViewById(TradeViewIds.StockVolZeroLayout);
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
        if (!orderSettings.hasFlag(10)) {
            LinearLayout layout = (LinearLayout)setupView.findViewById(TradeViewIds.FutureVolLayout);
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
        if (!orderSettings.hasFlag(11)) {
            LinearLayout layout = (LinearLayout)setupView.findViewById(TradeViewIds.OptionVolLayout);
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
        if (!orderSettings.hasFlag(12)) {
            LinearLayout layout = (LinearLayout)setupView.findViewById(TradeViewIds.GOVolLayout);
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
        if (!orderSettings.hasFlag(13)) {
            LinearLayout layout = (LinearLayout)setupView.findViewById(TradeViewIds.EOVolLayout);
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
        // The shared volume container is hidden only when all six volume flags, 8 through 13, are
        // absent. For example, if only flag 10 is present, VolLayout and FutureVolLayout stay
        // visible and the other five rows are gone.
        if (!orderSettings.hasFlag(8)
                && !orderSettings.hasFlag(9)
                && !orderSettings.hasFlag(10)
                && !orderSettings.hasFlag(11)
                && !orderSettings.hasFlag(12)
                && !orderSettings.hasFlag(13)) {
            LinearLayout layout = (LinearLayout)setupView.findViewById(TradeViewIds.VolLayout);
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
        if (!orderSettings.hasFlag(14)) {
            LinearLayout layout = (LinearLayout)setupView.findViewById(TradeViewIds.OrderMPLayout);
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
        }
        // This works the opposite way to the sections above. The margin layout is made visible
        // when margin index 0 is set, and is otherwise left as the layout defines it.
        if (orderSettings.isMarginSet(0)) {
            LinearLayout mll= (LinearLayout)setupView.findViewById(TradeViewIds.MarginTypeLayout);
            mll.setVisibility(View.VISIBLE);
        }

        // The password section appears only when both TPParameters values equal 1. In every other
        // case, both password layouts are hidden in the else branch.
        if (TPParameters.getInstance().getTPwd() == 1
                && TPParameters.getInstance().getKpTPwd() == 1) {
            CheckBox cb = (CheckBox) setupView.findViewById(TradeViewIds.SaveTradePWSCB);
            CheckBox hidden = (CheckBox) setupView.findViewById(TradeViewIds.SaveTradePWTCB);
            EditText edit= (EditText)setupView.findViewById(TradeViewIds.SaveTradePWFET);
            // The old watcher is detached and the checkbox listeners are cleared first, so that
            // the setText and setChecked calls below do not fire listeners left over from an
            // earlier show. Otherwise TradePwSaveListener could, for example, react to the
            // restored state and show toasts.
            if (tradePwWatcher != null) {
                edit.removeTextChangedListener(tradePwWatcher);
            }
            cb.setOnCheckedChangeListener(null);
            hidden.setOnCheckedChangeListener(null);
            UserGroup group = UserGroup.getInstance();
            // Both keys include the current user's id, so the stored password and the hide choice
            // are kept separately for each user.
            String k = SecurityUtil.buildUserKey("TWPD", group.getUserInfo().getId());
            String kh = SecurityUtil.buildUserKey("HideTradeDialog", group.getUserInfo().getId());
            // If stored bytes exist, they are decoded as UTF-8 into the field and the save box is
            // checked. If they are absent, the field and the box are left as they were.
            byte[] data = CertManager.getStoredBytes(context, k);
            if (data != null) {
                edit.setText(FileStore.decodeUtf8(data));
                cb.setChecked(true);
                pwSaved = true;
            }
            // The hide box works in reverse. When the hide key is present, the box is unchecked
            // and hideTradeDialog is true. When the key is absent, the box is checked and
            // hideTradeDialog is false.
            data = CertManager.getStoredBytes(context, kh);
            if (data != null) {
                hidden.setChecked(false);
                hideTradeDialog = true;
            } else {
                hidden.setChecked(true);
                hideTradeDialog = false;
            }

            // The watcher and the checkbox listeners are attached only after the state has been
            // seeded, so from here on only user changes reach them.
            tradePwWatcher = new TradePwWatcher(this, cb);
            edit.addTextChangedListener(tradePwWatcher);
            cb.setOnCheckedChangeListener(new TradePwSaveListener(this, edit, cb, hidden));
            hidden.setOnCheckedChangeListener(new TradePwHideListener(this, cb, hidden));
        } else {
            View v = setupView.findViewById(TradeViewIds.TradePWSettingLayout);
            v.setVisibility(View.GONE);
            v = setupView.findViewById(TradeViewIds.SaveTradePWLayout);
            v.setVisibility(View.GONE);
        }

        // The extended section is set in both directions on every call. A group title is visible
        // only if at least one of its two flags is present. For example, with flag 15 present and
        // 16 absent, the stock title and unit row show and the money row is gone.
        if (orderSettings.hasExtendedFlags()) {
            setupView.findViewById(TradeViewIds.order_safty_care).setVisibility(View.VISIBLE);
            if (orderSettings.hasFlag(15) || orderSettings.hasFlag(16)) {
                setupView.findViewById(TradeViewIds.order_safty_care_stock_title).setVisibility(View.VISIBLE);
                if (orderSettings.hasFlag(15)) {
                    setupView.findViewById(TradeViewIds.order_safty_care_stock_single_order_unit_restrict).setVisibility(View.VISIBLE);
                }
                else {
                    setupView.findViewById(TradeViewIds.order_safty_care_stock_single_order_unit_restrict).setVisibility(View.GONE);
                }
                if (orderSettings.hasFlag(16)) {
                    setupView.findViewById(TradeViewIds.order_safty_care_stock_single_order_money_restrict).setVisibility(View.VISIBLE);
                }
                else {
                    setupView.findViewById(TradeViewIds.order_safty_care_stock_single_order_money_restrict).setVisibility(View.GONE);
                }
            }
            else {
                setupView.findViewById(TradeViewIds.order_safty_care_stock_title).setVisibility(View.GONE);
                setupView.findViewById(TradeViewIds.order_safty_care_stock_single_order_unit_restrict).setVisibility(View.GONE);
                setupView.findViewById(TradeViewIds.order_safty_care_stock_single_order_money_restrict).setVisibility(View.GONE);
            }
            if (orderSettings.hasFlag(17) || orderSettings.hasFlag(18)) {
                setupView.findViewById(TradeViewIds.order_safty_care_futures_options_title).setVisibility(View.VISIBLE);
                if (orderSettings.hasFlag(17)) {
                    setupView.findViewById(TradeViewIds.order_safty_care_futures_options_unit_restrict).setVisibility(View.VISIBLE);
                }
                else {
                    setupView.findViewById(TradeViewIds.order_safty_care_futures_options_unit_restrict).setVisibility(View.GONE);
                }
                if (orderSettings.hasFlag(18)) {
                    setupView.findViewById(TradeViewIds.order_safty_care_futures_option_order_condition).setVisibility(View.VISIBLE);
                }
                else {
                    setupView.findViewById(TradeViewIds.order_safty_care_futures_option_order_condition).setVisibility(View.GONE);
                }
            }
            else {
                setupView.findViewById(TradeViewIds.order_safty_care_futures_options_title).setVisibility(View.GONE);
                setupView.findViewById(TradeViewIds.order_safty_care_futures_options_unit_restrict).setVisibility(View.GONE);
                setupView.findViewById(TradeViewIds.order_safty_care_futures_option_order_condition).setVisibility(View.GONE);
            }
        }
        else {
            setupView.findViewById(TradeViewIds.order_safty_care).setVisibility(View.GONE);
        }
    }

    /**
     * Copies stored values from orderSettings into the widgets of each present flag.
     */
    private void loadValues() {
        if (orderSettings.hasFlag(0)) {
            final String value = orderSettings.getValue(0);

            // Values "1", "2" and "3" map to the three radio buttons in order. Any other value
            // checks nothing, so the group keeps whatever state the layout or an earlier show
            // left.
            if (value.equals("1")) {
                ((RadioButton)setupView.findViewById(TradeViewIds.RB_DefaultBS_NO)).setChecked(true);
            } else if (value.equals("2")) {
                ((RadioButton)setupView.findViewById(TradeViewIds.RB_DefaultBS_BUY)).setChecked(true);
            } else if (value.equals("3")) {
                ((RadioButton)setupView.findViewById(TradeViewIds.RB_DefaultBS_SELL)).setChecked(true);
            }
        }
        if (orderSettings.hasFlag(1)) {
            final String value = orderSettings.getValue(1);

            if (value.equals("1")) {
                ((RadioButton)setupView.findViewById(TradeViewIds.RB_DefaultPrice_DEAL)).setChecked(true);
            } else if (value.equals("2")) {
                ((RadioButton)setupView.findViewById(TradeViewIds.RB_DefaultPrice_BUY)).setChecked(true);
            } else if (value.equals("3")) {
                ((RadioButton)setupView.findViewById(TradeViewIds.RB_DefaultPrice_SELL)).setChecked(true);
            }
        }
        if (orderSettings.hasFlag(2)) {
            final String value = orderSettings.getValue(2);

            if (value.equals("1")) {
                ((RadioButton)setupView.findViewById(TradeViewIds.RB_TouchBS_NO)).setChecked(true);
            } else if (value.equals("2")) {
                ((RadioButton)setupView.findViewById(TradeViewIds.RB_TouchBS_SAME)).setChecked(true);
            } else if (value.equals("3")) {
                ((RadioButton)setupView.findViewById(TradeViewIds.RB_TouchBS_DIFF)).setChecked(true);
            }
        }
        if (orderSettings.hasFlag(3)) {
            // Flags 3 to 5 have two states: "0" checks the Close button, and any other value
            // checks the Open button.
            if (orderSettings.getValue(3).equals("0")) {
                ((RadioButton)setupView.findViewById(TradeViewIds.ComfirmClose)).setChecked(true);
            } else {
                ((RadioButton)setupView.findViewById(TradeViewIds.ComfirmOpen)).setChecked(true);
            }
        }
        if (orderSettings.hasFlag(4)) {
            if (orderSettings.getValue(4).equals("0")) {
                ((RadioButton)setupView.findViewById(TradeViewIds.RB_ClearClose)).setChecked(true);
            } else {
                ((RadioButton)setupView.findViewById(TradeViewIds.RB_ClearOpen)).setChecked(true);
            }
        }
        if (orderSettings.hasFlag(5)) {
            if (orderSettings.getValue(5).equals("0")) {
                ((RadioButton)setupView.findViewById(TradeViewIds.RB_SwitchItemClose)).setChecked(true);
            } else {
                ((RadioButton)setupView.findViewById(TradeViewIds.RB_SwitchItemOpen)).setChecked(true);
            }
        }
        if (orderSettings.hasFlag(6)) {
            final String value = orderSettings.getValue(6);

            if (value.equals("1")) {
                ((RadioButton)setupView.findViewById(TradeViewIds.RadioButton01)).setChecked(true);
            } else if (value.equals("2")) {
                ((RadioButton)setupView.findViewById(TradeViewIds.RadioButton02)).setChecked(true);
            } else if (value.equals("3")) {
                ((RadioButton)setupView.findViewById(TradeViewIds.RadioButton03)).setChecked(true);
            }
        }
        if (orderSettings.hasFlag(7)) {
            final String value = orderSettings.getValue(7);

            if (value.equals("1")) {
                ((RadioButton)setupView.findViewById(TradeViewIds.RB_ROD)).setChecked(true);
            } else if (value.equals("2")) {
                ((RadioButton)setupView.findViewById(TradeViewIds.RB_IOC)).setChecked(true);
            } else if (value.equals("3")) {
                ((RadioButton)setupView.findViewById(TradeViewIds.RB_FOK)).setChecked(true);
            }
        }

        // The range watcher is attached before setText, so the stored value also passes through
        // RangeTextWatcher. The upper values passed are 499, 999, 100 and 200 for flags 8 to 11.
        if (orderSettings.hasFlag(8)) {
            final EditText volEdit = (EditText)setupView.findViewById(TradeViewIds.ET_STOCK_VOL);
            watchVolumeInput(volEdit, 499);
            volEdit.setText(orderSettings.getValue(8));
        }
        if (orderSettings.hasFlag(9)) {
            final EditText volEdit = (EditText)setupView.findViewById(TradeViewIds.ET_STOCK_ZERO_VOL);
            watchVolumeInput(volEdit, 999);
            volEdit.setText(orderSettings.getValue(9));
        }
        if (orderSettings.hasFlag(10)) {
            EditText volEdit = (EditText)setupView.findViewById(TradeViewIds.ET_FUTURE_VOL);
            watchVolumeInput(volEdit, 100);
            volEdit.setText(orderSettings.getValue(10));
        }
        if (orderSettings.hasFlag(11)) {
            EditText volEdit = (EditText)setupView.findViewById(TradeViewIds.ET_OPTION_VOL);
            watchVolumeInput(volEdit, 200);
            volEdit.setText(orderSettings.getValue(11));
        }
        // Flags 12 and 13 get their text set without any range watcher.
        if (orderSettings.hasFlag(12)) {
            final EditText volEdit = (EditText)setupView.findViewById(TradeViewIds.ET_GO_VOL);
            volEdit.setText(orderSettings.getValue(12));
        }
        if (orderSettings.hasFlag(13)) {
            final EditText volEdit = (EditText)setupView.findViewById(TradeViewIds.ET_EO_VOL);
            volEdit.setText(orderSettings.getValue(13));
        }

        loadOrderMpValue();

        if (orderSettings.isMarginSet(0)) {
            String value = orderSettings.getMarginValue(0);

            if (value.equals("1")) {
                ((RadioButton)setupView.findViewById(TradeViewIds.RB_CheckAfterButton)).setChecked(true);
            } else if (value.equals("2")) {
                ((RadioButton)setupView.findViewById(TradeViewIds.RB_CheckAfterChange)).setChecked(true);
            } else if (value.equals("3")) {
                ((RadioButton)setupView.findViewById(TradeViewIds.RB_CheckAfterType)).setChecked(true);
            }
        }

        if (orderSettings.hasExtendedFlags()) {
            if (orderSettings.hasFlag(15)) {
                // A missing value defaults to "0", and "0" is shown as an empty field.
                // saveSafetyCare writes "0" back for an empty field, so zero and blank round-trip
                // to each other.
                String value = orderSettings.getValueOrDefault(15, "0");
                final EditText volEdit = (EditText)setupView.findViewById(TradeViewIds.order_safty_care_stock_single_order_unit_restrict_input);
                volEdit.setText(value.equals("0") ? "" : value);
            }
            if (orderSettings.hasFlag(16)) {
                String value = orderSettings.getValueOrDefault(16, "0");
                final EditText volEdit = (EditText)setupView.findViewById(TradeViewIds.order_safty_care_stock_single_order_money_restrict_input);
                volEdit.setText(value.equals("0") ? "" : value);
            }
            if (orderSettings.hasFlag(17)) {
                String value = orderSettings.getValueOrDefault(17, "0");
                final EditText volEdit = (EditText)setupView.findViewById(TradeViewIds.order_safty_care_futures_options_unit_restrict_input);
                volEdit.setText(value.equals("0") ? "" : value);
            }
            if (orderSettings.hasFlag(18)) {
                String value = orderSettings.getValue(18);
                final RadioGroup optionCondition = (RadioGroup)setupView.findViewById(TradeViewIds.order_safty_care_futures_option_order_condition_rediogroup);
                // "0" selects radiobutton_open, and any other value selects radiobutton_close.
                // This matches the encoding in saveSafetyCare.
                if(value.equals("0")) {
                    optionCondition.check(TradeViewIds.radiobutton_open);
                }
                else {
                    optionCondition.check(TradeViewIds.radiobutton_close);
                }
            }
        }
    }

    private void loadOrderMpValue() {
        if (orderSettings.hasFlag(14)) {
            String value = orderSettings.getValue(14);

            if (value.equals("1")) {
                ((RadioButton)setupView.findViewById(TradeViewIds.RB_OrderMP_NO)).setChecked(true);
            } else if (value.equals("2")) {
                ((RadioButton)setupView.findViewById(TradeViewIds.RB_OrderMP_ALL)).setChecked(true);
            } else if (value.equals("3")) {
                ((RadioButton)setupView.findViewById(TradeViewIds.RB_OrderMP_ONE)).setChecked(true);
            }
        }
    }

    /**
     * Each call adds a new RangeTextWatcher bound to this window, the field and the given upper
     * value.
     */
    private void watchVolumeInput(final EditText edit, Integer max) {
        edit.addTextChangedListener(new RangeTextWatcher(this, edit, max));
    }

    /**
     * Stores the field's text under flagIndex only if the flag is present and the text is
     * non-empty. A blank field leaves the stored value unchanged; for example, clearing a volume
     * field keeps the old volume.
     */
    void saveTextField(int textId, int flagIndex) {
        final EditText volEdit = (EditText)setupView.findViewById(textId);
        String vol = volEdit.getText().toString();
        if (orderSettings.hasFlag(flagIndex) && !vol.equals("")) {
            orderSettings.setValue(flagIndex, vol);
        }
    }

    private View.OnClickListener backClickListener = new CancelClickListener(this);

    private View.OnClickListener saveClickListener = new SaveClickListener(this);

    /**
     * 保存 OrderMP 選項
     */
    final void saveOrderMp() {
        // This is the inverse of loadOrderMpValue: a checked button maps back to "1", "2" or "3".
        // If no button is checked, the stored value is left as it was.
        if (orderSettings.hasFlag(14)) {
            if (((RadioButton)setupView.findViewById(TradeViewIds.RB_OrderMP_NO)).isChecked()) {
                orderSettings.setValue(14, "1");
            } else if (((RadioButton)setupView.findViewById(TradeViewIds.RB_OrderMP_ALL)).isChecked()) {
                orderSettings.setValue(14, "2");
            } else if (((RadioButton)setupView.findViewById(TradeViewIds.RB_OrderMP_ONE)).isChecked()) {
                orderSettings.setValue(14, "3");
            }
        }
    }

    /**
     * 保存 CheckAfter 選項
     */
    final void saveCheckAfter() {
        // The margin value is encoded back as "1" to "3" from the checked button. If none is
        // checked, it is left unchanged.
        if (orderSettings.isMarginSet(0)) {

            if (true == ((RadioButton) setupView.findViewById(TradeViewIds.RB_CheckAfterButton)).isChecked()) {
                orderSettings.setMarginValue(0,"1");
            } else if (true == ((RadioButton) setupView.findViewById(TradeViewIds.RB_CheckAfterChange)).isChecked()) {
                orderSettings.setMarginValue(0,"2");
            } else if (true == ((RadioButton) setupView.findViewById(TradeViewIds.RB_CheckAfterType)).isChecked()) {
                orderSettings.setMarginValue(0,"3");
            }
        }

    }

    final void saveSafetyCare() {
        if (orderSettings.hasExtendedFlags()) {
            if (orderSettings.hasFlag(15)) {
                String value = ((EditText)setupView.findViewById(TradeViewIds.order_safty_care_stock_single_order_unit_restrict_input)).getText().toString();
                // An empty field is stored as "0"; otherwise leading zeros are stripped first, so
                // "0050" is stored as "50".
                orderSettings.setValue(15, TextUtils.isEmpty(value) ? "0" : stripLeadingZeros(value));
            }
            if (orderSettings.hasFlag(16)) {
                String value = ((EditText)setupView.findViewById(TradeViewIds.order_safty_care_stock_single_order_money_restrict_input)).getText().toString();
                orderSettings.setValue(16, TextUtils.isEmpty(value) ? "0" : stripLeadingZeros(value));
            }
            if (orderSettings.hasFlag(17)) {
                String value = ((EditText)setupView.findViewById(TradeViewIds.order_safty_care_futures_options_unit_restrict_input)).getText().toString();
                orderSettings.setValue(17, TextUtils.isEmpty(value) ? "0" : stripLeadingZeros(value));
            }
            if (orderSettings.hasFlag(18)) {
                String value = "0";
                RadioGroup group = (RadioGroup)setupView.findViewById(TradeViewIds.order_safty_care_futures_option_order_condition_rediogroup);
                // Any state other than open, including no selection (where getCheckedRadioButtonId
                // returns -1), stores "1".
                value = group.getCheckedRadioButtonId() == TradeViewIds.radiobutton_open ? "0" : "1";
                orderSettings.setValue(18, value);
            }
        }
    }

    /**
     * Normalises a digit string for storage. For example, "007" becomes "07" and then "7". "000"
     * shrinks to "0" and, at length 1, returns "0". Empty input also returns "0".
     */
    private String stripLeadingZeros(String value) {
        if (TextUtils.isEmpty(value) || value.equals("0")) {
            return"0";
        }
        while (value.startsWith("0")) {
            if (value.length() > 1) {
                value = value.substring(1);
            }
            else {
                return "0";
            }
        }
        return value;
    }

    /**
     * A single Toast is created once and reused, so a new message replaces the current text
     * instead of queueing several toasts.
     */
    final void showToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
    public void setListener(DoneCallback listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        // Guards against a null popup, so this returns false rather than failing.
        return popupWindow != null && popupWindow.isShowing();
    }
}
