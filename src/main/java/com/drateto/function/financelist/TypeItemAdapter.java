/*
 * Lists the type items of one market category and opens a type-list popup when a row is tapped.
 * For each market type key from AppHelper.getAlertMarketCodes, the constructor loads a name array
 * and a code array from the config properties key_Name and key_Code, kept in step with typeKeys.
 * selectedIndex picks the active pair. setItems and setItemCodes overwrite that pair only when the
 * selected category equals one of the two literals also held in typeKeyFirst and typeKeySecond,
 * and a match on the second also sets optionSelected. The rows shown come from items;
 * TypeItemClickListener reads the selected pair and optionSelected.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

import java.util.ArrayList;
import java.util.Properties;

public class TypeItemAdapter extends BaseAdapter {
    private final boolean enabled;
    private final String logTag;
    String[][] itemCodes;
    String[][] itemNames;
    Bundle arguments;
    Activity activity;
    boolean optionSelected;
    FragmentPageView typeList;
    private Properties properties;
    private int nameWidth;
    private final String typeKeyFirst;
    private final String typeKeySecond;
    private String[] categoryKeys;
    private String[] typeKeys;
    private String[] items;
    private String[] allItems;
    private int arrowSize;
    private int itemHeight;
    /**
     * This field is static, so it is shared by every adapter: while one popup is showing, a tap in
     * any adapter opens nothing.
     */
    static PopupWindow popupWindow = null;
    /**
     * This index is used for itemNames, itemCodes and categoryKeys. Set it before setItems or
     * setItemCodes, because both write at this index.
     */
    int selectedIndex;

    public TypeItemAdapter(Activity activity, FragmentPageView typeList, Bundle arguments) {
        this.enabled = false;
        this.logTag = "TypeItemAdapter";
        this.typeKeyFirst = "\u671f\u8ca8";
        this.typeKeySecond = "\u9078\u64c7\u6b0a";
        this.selectedIndex = 0;
        this.optionSelected = false;
        this.itemHeight = DimensionTextUtility.dpToPx(activity, 48);
        this.arrowSize = DimensionTextUtility.dpToPx(activity, 16);
        // The name width is the screen width minus the arrow size and four 5 dp gaps. At density 3
        // on a 1080 px screen that is 1080 - 48 - 60 = 972.
        this.nameWidth = (int) ((DimensionTextUtility.getScreenWidth(activity) - ((float) this.arrowSize)) - (DimensionTextUtility.dpToPx(activity, 5) * 4.0f));
        // keys[0] holds the comma-separated type keys and keys[1] the category keys. categoryKeys
        // is read at selectedIndex, so it needs an entry for every index that is selected.
        String[] keys = AppHelper.getAlertMarketCodes(activity, arguments.getBoolean("IsFromAlertSetting"));
        this.activity = activity;
        this.typeList = typeList;
        this.arguments = arguments;
        this.typeKeys = keys[0].split(",");
        this.categoryKeys = keys[1].split(",");
        this.properties = ConfigLoader.getConfigProperties(activity);
        ArrayList<String> allItemsList = CustomListManager.getListNames(activity, EnumSet.CustomListType.ALL);
        this.allItems = allItemsList.toArray(new String[allItemsList.size()]);
        int allItemsLength = this.allItems.length;
        int typeKeysLength = this.typeKeys.length;
        this.itemNames = new String[typeKeysLength][];
        this.itemCodes = new String[typeKeysLength][];
        for (int i = 0; i < typeKeysLength; i++) {
            // Each type key must have both its _Name and _Code properties, since getProperty
            // returns null for a missing key and the split is applied to the result.
            this.itemNames[i] = this.properties.getProperty(this.typeKeys[i] + "_Name").split(",");
            this.itemCodes[i] = this.properties.getProperty(this.typeKeys[i] + "_Code").split(",");
        }
    }

    @Override
    public int getCount() {
        // There are no rows until setItems has been called.
        return this.items == null ? 0 : this.items.length;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * items always changes the rows shown, but itemNames at selectedIndex changes only for the two
     * matched categories.
     */
    public void setItems(String[] items) {
        this.items = items;
        if (this.categoryKeys[this.selectedIndex].equals("\u671f\u8ca8") || this.categoryKeys[this.selectedIndex].equals("\u9078\u64c7\u6b0a")) {
            this.itemNames[this.selectedIndex] = items;
            if (this.categoryKeys[this.selectedIndex].equals("\u9078\u64c7\u6b0a")) {
                this.optionSelected = true;
            }
        }
    }

    /**
     * Unlike setItems, this changes nothing for any other category.
     */
    public void setItemCodes(String[] itemsCodes) {
        if (this.categoryKeys[this.selectedIndex].equals("\u671f\u8ca8") || this.categoryKeys[this.selectedIndex].equals("\u9078\u64c7\u6b0a")) {
            this.itemCodes[this.selectedIndex] = itemsCodes;
            if (this.categoryKeys[this.selectedIndex].equals("\u9078\u64c7\u6b0a")) {
                this.optionSelected = true;
            }
        }
    }

    @Override
    public Object getItem(int position) {
        return this.items[position];
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TypeItemViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new TypeItemViewHolder(this);
            view = this.activity.getLayoutInflater().inflate(LayoutIds.item_common_type_v2, parent, false);
            view.getLayoutParams().height = this.itemHeight;
            holder.nameText = (TextView) view.findViewById(ViewIds.name);
            holder.nameText.getLayoutParams().width = this.nameWidth;
            holder.nameText.getLayoutParams().height = this.itemHeight;
            holder.arrowImage = (ImageView) view.findViewById(ViewIds.arrow);
            holder.arrowImage.getLayoutParams().width = this.arrowSize;
            holder.arrowImage.getLayoutParams().height = this.arrowSize;
            holder.nameText.setGravity(Gravity.CENTER_VERTICAL);
            view.setTag(holder);
        } else {
            holder = (TypeItemViewHolder)convertView.getTag();
            view = convertView;
        }
        // The text is cleared, then the item is fitted to nameWidth at 16 dp in the theme colour
        // for keyZ06.
        holder.nameText.setText("");
        DimensionTextUtility.fitTextWithColor(holder.nameText, (String) getItem(position), this.nameWidth, DimensionTextUtility.dpToPx(this.activity, 16), SkinUtility.getColor(ThemeKeys.keyZ06));
        // A new listener is set on every bind so that the stored position matches this row, even
        // when the view is recycled from another position.
        view.setOnClickListener(new TypeItemClickListener(this, position));
        return view;
    }
}
