/*
 * Renders each entry of the fragment's displayList as one row of the branch list. Name, phone and
 * address come from the entry array at indexes 1, 2 and 3. The category label, the colours and the
 * extra tag text come from configProperties, keyed by the fragment's branch type. Sizes and
 * paddings use the fragment's screenScale and the text sizes scaled in its onCreate, so those must
 * be set before the list is drawn.
 */
package com.drateto.trade.secarea;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;

public class BranchAdapter extends BaseAdapter {

    final BranchListFragment activity;

    public BranchAdapter(BranchListFragment activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count follows displayList directly, so every change to that list must be followed by
        // notifyDataSetChanged, as MessageHandler and SearchTextWatcher do.
        return activity.displayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are looked up in displayList by position, never through getItem.
        return null;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup par) {
        final String data[] = activity.displayList.get(position);
        View convertView1 = LayoutInflater.from(activity.activity).inflate(TradeLayouts.ui_branchmap_adapter, null);
        TextView branchType = (TextView) convertView1.findViewById(TradeViewIds.branch_type);
        TextView branchName = (TextView) convertView1.findViewById(TradeViewIds.branch_name);
        TextView extendText = (TextView) convertView1.findViewById(TradeViewIds.extend_text);
        TextView branchAddress = (TextView) convertView1.findViewById(TradeViewIds.branch_address);
        TextView branchPhone = (TextView) convertView1.findViewById(TradeViewIds.branch_phone);
        ImageView image = (ImageView) convertView1.findViewById(TradeViewIds.image);
        //顯示branchType據點分類
        if (activity.configProperties.containsKey("Sec_Map_Branch_Name")) {
            // Sec_Map_Branch_Name is a comma list indexed by branchTypeIndex, each entry
            // "label|hexcolor"; for example "Branch|FF0000" gives the text "Branch" in red. An
            // index past the end of the list throws.
            final String[] branch = activity.configProperties.getProperty("Sec_Map_Branch_Name").split(",")[activity.branchTypeIndex].split("\\|");
            // Subtracting 0x1000000 from a six-digit RGB value sets the alpha byte: 0xFF0000 is
            // 16711680, minus 16777216 gives -65536, which as an int is 0xFFFF0000, opaque red.
            // Every configured colour below is converted the same way.
            if (branch.length > 1)
                branchType.setTextColor(Integer.parseInt(branch[1], 16) - 0x1000000);
            branchType.setText(branch[0]);
            branchType.setTextSize(activity.nameTextSize);
            branchType.setPadding((int) (10 * activity.screenScale), 0, 0, 0);
            branchType.setVisibility(View.VISIBLE);
        } else {
            // Without the setting the category label is hidden.
            branchType.setVisibility(View.GONE);
        }
        //依據點分類設定附加文字
        if (activity.configProperties.containsKey("Sec_Map_Extend_Text")) {
            // Entries are "type|text|color"; the first entry whose type equals the fragment's
            // branchType sets the tag text, colour and size, and any later entry for that type is
            // ignored.
            final String[] extend = activity.configProperties.getProperty("Sec_Map_Extend_Text").split(",");
            for (int i = 0; i < extend.length; i++) {
                final String[] fields = extend[i].split("\\|");
                if (fields[0].equals(activity.branchType)) {
                    if (fields.length > 1)
                        extendText.setText(fields[1]);
                    if (fields.length > 2)
                        extendText.setTextColor(Integer.parseInt(fields[2], 16) - 0x1000000);
                    extendText.setTextSize(activity.extendTextSize);
                    extendText.setPadding((int) (10 * activity.screenScale), 0, 0, 0);
                    break;
                }
            }
        }
        if (activity.configProperties.containsKey("Sec_Map_Show_ExtendText")) {
            // With "Y" the tag is always shown and the whole name field is displayed unchanged.
            if (activity.configProperties.getProperty("Sec_Map_Show_ExtendText").equals("Y")) {
                extendText.setVisibility(View.VISIBLE);
                branchName.setText(data[1]);
            } else {
                // Otherwise a comma in the name field marks a branch that gets the tag: "Main,24h"
                // shows the name "Main" with the tag visible, while plain "Main" hides the tag.
                // Only the part before the first comma is displayed.
                final String sp[] = data[1].split(",");
                if (sp.length > 1) {
                    extendText.setVisibility(View.VISIBLE);
                } else {
                    extendText.setVisibility(View.GONE);
                }
                branchName.setText(sp[0]);
            }
        } else {
            final String sp[] = data[1].split(",");
            if (sp.length > 1) {
                extendText.setVisibility(View.VISIBLE);
            } else {
                extendText.setVisibility(View.GONE);
            }
            branchName.setText(sp[0]);
        }
        branchName.setTextSize(activity.nameTextSize);
        // Default name colour, replaced when Sec_Map_Color_BranchName is set.
        branchName.setTextColor(0xFF00FFFF);
        branchName.setPadding((int) (10 * activity.screenScale), 0, 0, 0);
        if (activity.configProperties.containsKey("Sec_Map_Color_BranchName")) {
            branchName.setTextColor(Integer.parseInt(activity.configProperties.getProperty("Sec_Map_Color_BranchName"), 16) - 0x1000000);
        }
        branchAddress.setText(data[3]);
        // Address and phone both use the scaled addressTextSize in SP units.
        branchAddress.setTextSize(TypedValue.COMPLEX_UNIT_SP, activity.addressTextSize);
        branchAddress.setPadding((int) (10 * activity.screenScale), 0, 0, 0);
        if (activity.configProperties.containsKey("Sec_Map_Color_BranchAddress")) {
            branchAddress.setTextColor(Integer.parseInt(activity.configProperties.getProperty("Sec_Map_Color_BranchAddress"), 16) - 0x1000000);
        }
        branchPhone.setText(data[2]);
        branchPhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, activity.addressTextSize);
        // Only the phone line gets bottom padding.
        branchPhone.setPadding((int) (10 * activity.screenScale), 0, 0, (int) (10 * activity.screenScale));
        if (activity.configProperties.containsKey("Sec_Map_Color_BranchPhone")) {
            branchPhone.setTextColor(Integer.parseInt(activity.configProperties.getProperty("Sec_Map_Color_BranchPhone"), 16) - 0x1000000);
        }
        image.setPadding(0, 0, (int) (8 * activity.screenScale), 0);
        return convertView1;
    }
}
