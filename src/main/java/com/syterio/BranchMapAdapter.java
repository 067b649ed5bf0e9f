/*
 * Renders each branch row of the owning fragment's displayList. Each item is a string array where
 * index 1 holds the name, optionally followed by comma-separated extras, index 2 the phone and
 * index 3 the address. The type label depends only on the fragment title, and text colours can be
 * overridden by hex values in configProperties.
 */
package com.syterio;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.securities.object.ACCInfo;
import com.drateto.trade.secarea.BranchAdapter;
import com.drateto.variable.utility.DimensionTextUtility;

class BranchMapAdapter extends BranchAdapter {
    final BranchMapFragment owner;
    public BranchMapAdapter(BranchMapFragment owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.displayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are read straight from displayList in getView, so no item object is returned.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        String[] item = owner.displayList.get(position);
        View view = LayoutInflater.from(owner.activity).inflate(R.layout.ui_branchmap_adapter, null);
        TextView type = (TextView) view.findViewById(R.id.branch_type);
        TextView name = (TextView) view.findViewById(R.id.branch_name);
        TextView extend = (TextView) view.findViewById(R.id.extend_text);
        TextView address = (TextView) view.findViewById(R.id.branch_address);
        TextView phone = (TextView) view.findViewById(R.id.branch_phone);        
        ImageView image = (ImageView) view.findViewById(R.id.image);
    
        type.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)DimensionTextUtility.scaleDp(owner.activity, 18));
        // A title containing 證券 marks every row with a red 證券; any other title marks them with a
        // green 銀行.
        if(owner.title.contains("證券")) {
        	type.setTextColor(Color.RED);
        	type.setText("證券");
        } else {
        	type.setTextColor(Color.GREEN);
        	type.setText("銀行");
        }
        type.setVisibility(View.VISIBLE);
        
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)DimensionTextUtility.scaleDp(owner.activity, 18));
        name.setTextColor(Color.CYAN);
        // Only the part before the first comma is shown as the name; any further part turns on the
        // extra red label. Example: "Main,Annex" shows Main plus the label.
        String[] title = item[1].split(",");
        name.setText(title[0]);
        name.setPadding((int) (10 * owner.screenScale), 0, 0, 0);
        if (title.length > 1) {
        	extend.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)DimensionTextUtility.scaleDp(owner.activity, 18));
        	extend.setTextColor(Color.RED);
        	extend.setText(ACCInfo.getInstance().getMessage("BRANCH_TITLE_OPTION"));
        	extend.setPadding((int) (10 * owner.screenScale), 0, 0, 0);
        	extend.setVisibility(View.VISIBLE);
        }
        
        // These override the size set above: setTextSize(float) uses sp, while the earlier call
        // used scaled pixels.
        name.setTextSize(owner.nameTextSize);
        name.setTextColor(Color.CYAN);
        name.setPadding((int) (10 * owner.screenScale), 0, 0, 0);
        // The hex value is read as RRGGBB and 0x1000000 subtracted, which in int arithmetic gives
        // 0xFFRRGGBB, an opaque colour. Example: FFFFFF is 16777215, minus 16777216 gives -1,
        // opaque white.
        if(owner.configProperties.containsKey("Sec_Map_Color_BranchName"))
            name.setTextColor(
              Integer.parseInt(owner.configProperties.getProperty("Sec_Map_Color_BranchName"),16)-
              0x1000000);                        
        address.setText(item[3]);
        address.setTextSize(TypedValue.COMPLEX_UNIT_SP,owner.addressTextSize);
        address.setPadding((int) (10 * owner.screenScale), 0, 0, 0);
        if(owner.configProperties.containsKey("Sec_Map_Color_BranchAddress"))
            address.setTextColor(
              Integer.parseInt(owner.configProperties.getProperty("Sec_Map_Color_BranchAddress"),16)-
              0x1000000);
        
        phone.setText(item[2]);
        phone.setTextSize(TypedValue.COMPLEX_UNIT_SP,owner.addressTextSize);
        phone.setPadding((int) (10 * owner.screenScale), 0, 0, (int) (10 * owner.screenScale));   
        if(owner.configProperties.containsKey("Sec_Map_Color_BranchPhone"))
            phone.setTextColor(
              Integer.parseInt(owner.configProperties.getProperty("Sec_Map_Color_BranchPhone"),16)-
              0x1000000);
        
        image.setPadding(0, 0, (int) (8 * owner.screenScale), 0);
        return view;
    }
}
