/*
 * Feeds an expandable list from the owner's groups and picks one of two row layouts from the
 * owner's showImage flag. In image mode each child row pairs two consecutive items with their
 * pictures, so the row count is half the item count rounded up, and each cell gets its own click
 * listener that maps the row back to an item index. In text mode each row shows one item name with
 * a small icon. Pictures are loaded from config assets by an item@id key and kept in the owner's
 * imageCache, which every row shares.
 */
package com.drateto.function;

import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

import java.util.ArrayList;
import java.util.List;

class SmartChooseStockAdapter extends BaseExpandableListAdapter {
    private List<List<String>> childNames;
    /**
     * The click listeners read this list directly when a cell is tapped, so their group indices
     * resolve against this same list.
     */
    ArrayList<SmartChooseGroup> groups;
    /**
     * Supplies the display-mode flag, the activity context, the shared image cache and the host
     * that the listeners call.
     */
    final SmartChooseStockFragment owner;

    public SmartChooseStockAdapter(SmartChooseStockFragment fragment, ArrayList arrayList) {
        super();
        this.owner = fragment;
        this.groups = arrayList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // In image mode a child is a row of two items, so its first item sits at 2*childPosition;
        // in text mode the position is the item index itself. For example, image row 3 returns
        // name 6.
        return this.groups.get(groupPosition).functionNames[this.owner.showImage ? childPosition * 2 : childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child and group reports id 0, which matches hasStableIds returning false.
        return 0L;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View childView;
        if (this.owner.showImage) {
            // Image mode: each row holds two items side by side
            childView = LayoutInflater.from(this.owner.activity).inflate(R.layout.smart_choose_stock_expandablelistview_child_image, parent, false);
            // The row spans the full width at a fixed 96dp height.
            childView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimensionTextUtility.dpToPixel(this.owner.activity, 96)));
            // Both cells take the themed item background from the skin.
            childView.findViewById(R.id.smart_choose_stock_area_1).setBackgroundResource(SkinUtility.getSkinValue(ThemeKeys.ITEM_BACKGROUND));
            childView.findViewById(R.id.smart_choose_stock_area_2).setBackgroundResource(SkinUtility.getSkinValue(ThemeKeys.ITEM_BACKGROUND));
            // The images are sized in code to 64x48dp, which overrides whatever the layout
            // declares.
            childView.findViewById(R.id.smart_choose_stock_image_1).getLayoutParams().width = (int) DimensionTextUtility.dpToPixel(this.owner.activity, 64);
            childView.findViewById(R.id.smart_choose_stock_image_1).getLayoutParams().height = (int) DimensionTextUtility.dpToPixel(this.owner.activity, 48);
            childView.findViewById(R.id.smart_choose_stock_image_2).getLayoutParams().width = (int) DimensionTextUtility.dpToPixel(this.owner.activity, 64);
            childView.findViewById(R.id.smart_choose_stock_image_2).getLayoutParams().height = (int) DimensionTextUtility.dpToPixel(this.owner.activity, 48);
            // Outer edges get the full margin and each inner edge gets half of it, so the two
            // halves add up to one full margin between the cells.
            int margin = (int) DimensionTextUtility.dpToPixel(this.owner.activity, 4);
            ViewGroup.MarginLayoutParams leftAreaParams = (ViewGroup.MarginLayoutParams) childView.findViewById(R.id.smart_choose_stock_area_1).getLayoutParams();
            leftAreaParams.leftMargin = margin;
            leftAreaParams.rightMargin = margin / 2;
            leftAreaParams.topMargin = margin;
            // Only the last row adds a bottom margin, because each row's top margin already
            // separates it from the row above.
            if (isLastChild) {
                leftAreaParams.bottomMargin = margin;
            }
            childView.findViewById(R.id.smart_choose_stock_area_1).setLayoutParams(leftAreaParams);
            ViewGroup.MarginLayoutParams rightAreaParams = (ViewGroup.MarginLayoutParams) childView.findViewById(R.id.smart_choose_stock_area_2).getLayoutParams();
            rightAreaParams.leftMargin = margin / 2;
            rightAreaParams.rightMargin = margin;
            rightAreaParams.topMargin = margin;
            if (isLastChild) {
                rightAreaParams.bottomMargin = margin;
            }
            childView.findViewById(R.id.smart_choose_stock_area_2).setLayoutParams(rightAreaParams);
            // Both text labels get the same bottom margin.
            ViewGroup.MarginLayoutParams leftTextParams = (ViewGroup.MarginLayoutParams) childView.findViewById(R.id.smart_choose_stock_text_1).getLayoutParams();
            leftTextParams.bottomMargin = margin;
            childView.findViewById(R.id.smart_choose_stock_text_1).setLayoutParams(leftTextParams);
            ViewGroup.MarginLayoutParams rightTextParams = (ViewGroup.MarginLayoutParams) childView.findViewById(R.id.smart_choose_stock_text_2).getLayoutParams();
            rightTextParams.bottomMargin = margin;
            childView.findViewById(R.id.smart_choose_stock_text_2).setLayoutParams(rightTextParams);
            ((TextView) childView.findViewById(R.id.smart_choose_stock_text_1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.dpToPixel(this.owner.activity, 14));
            ((TextView) childView.findViewById(R.id.smart_choose_stock_text_2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.dpToPixel(this.owner.activity, 14));
            SmartChooseGroup group = this.groups.get(groupPosition);
            // Oddness is judged from functionIds, so functionNames and functionItems must be at
            // least as long. For example, five ids give rows 0 to 2, and in row 2 only item 4
            // exists.
            if (group.functionIds.length % 2 != 0 && isLastChild) {
                // Last row of an odd-sized group shows only the left item
                childView.findViewById(R.id.smart_choose_stock_area_1).setVisibility(View.VISIBLE);
                // INVISIBLE, so the empty right cell still takes its space and the left cell
                // keeps its width.
                childView.findViewById(R.id.smart_choose_stock_area_2).setVisibility(View.INVISIBLE);
                String name = group.functionNames[childPosition * 2];
                // The key joins item and id with @ and also names the asset file
                // SmartChooseStock/<key>.png.
                String imageKey = group.functionItems[childPosition * 2] + "@" + group.functionIds[childPosition * 2];
                ((TextView) childView.findViewById(R.id.smart_choose_stock_text_1)).setText(name);
                ImageView imageView = (ImageView) childView.findViewById(R.id.smart_choose_stock_image_1);
                Bitmap bitmap;
                // The cache is checked first, and only a successful load is stored, so a missing
                // image is looked up in assets again each time the row is rebuilt.
                if (this.owner.imageCache.get(imageKey) == null) {
                    bitmap = ConfigLoader.loadBitmap(this.owner.activity, "SmartChooseStock/" + imageKey + ".png");
                    if (bitmap != null) {
                        this.owner.imageCache.put(imageKey, bitmap);
                    }
                } else {
                    bitmap = this.owner.imageCache.get(imageKey);
                }
                // INVISIBLE keeps the image's space, so the cell's layout does not shift when a
                // picture is missing.
                if (bitmap == null) {
                    imageView.setVisibility(View.INVISIBLE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(bitmap);
                }
                // The lone cell uses SingleClickListener, which resolves the tap to item
                // 2*childPosition.
                childView.findViewById(R.id.smart_choose_stock_area_1).setOnClickListener(new SingleClickListener(this, groupPosition, childPosition));
            } else {
                // Both branches set the visibility of both cells, so neither relies on the
                // layout's default.
                childView.findViewById(R.id.smart_choose_stock_area_1).setVisibility(View.VISIBLE);
                childView.findViewById(R.id.smart_choose_stock_area_2).setVisibility(View.VISIBLE);
                String leftName = group.functionNames[childPosition * 2];
                String rightName = group.functionNames[childPosition * 2 + 1];
                String leftKey = group.functionItems[childPosition * 2] + "@" + group.functionIds[childPosition * 2];
                // The right item 2*childPosition+1 exists here because the odd last row was
                // handled above; for example, row 1 shows items 2 and 3.
                String rightKey = group.functionItems[childPosition * 2 + 1] + "@" + group.functionIds[childPosition * 2 + 1];
                ((TextView) childView.findViewById(R.id.smart_choose_stock_text_1)).setText(leftName);
                ((TextView) childView.findViewById(R.id.smart_choose_stock_text_2)).setText(rightName);
                ImageView leftImage = (ImageView) childView.findViewById(R.id.smart_choose_stock_image_1);
                Bitmap leftBitmap;
                // This is the same cache-then-load step as the single-item case, done separately
                // for each cell.
                if (this.owner.imageCache.get(leftKey) == null) {
                    leftBitmap = ConfigLoader.loadBitmap(this.owner.activity, "SmartChooseStock/" + leftKey + ".png");
                    if (leftBitmap != null) {
                        this.owner.imageCache.put(leftKey, leftBitmap);
                    }
                } else {
                    leftBitmap = this.owner.imageCache.get(leftKey);
                }
                if (leftBitmap == null) {
                    leftImage.setVisibility(View.INVISIBLE);
                } else {
                    leftImage.setVisibility(View.VISIBLE);
                    leftImage.setImageBitmap(leftBitmap);
                }
                ImageView rightImage = (ImageView) childView.findViewById(R.id.smart_choose_stock_image_2);
                Bitmap rightBitmap;
                if (this.owner.imageCache.get(rightKey) == null) {
                    rightBitmap = ConfigLoader.loadBitmap(this.owner.activity, "SmartChooseStock/" + rightKey + ".png");
                    if (rightBitmap != null) {
                        this.owner.imageCache.put(rightKey, rightBitmap);
                    }
                } else {
                    rightBitmap = this.owner.imageCache.get(rightKey);
                }
                if (rightBitmap == null) {
                    rightImage.setVisibility(View.INVISIBLE);
                } else {
                    rightImage.setVisibility(View.VISIBLE);
                    rightImage.setImageBitmap(rightBitmap);
                }
                // Each cell gets its own listener that carries the row; the left one maps to the
                // even item and the right one to the odd item.
                childView.findViewById(R.id.smart_choose_stock_area_1).setOnClickListener(new PairLeftClickListener(this, groupPosition, childPosition));
                childView.findViewById(R.id.smart_choose_stock_area_2).setOnClickListener(new PairRightClickListener(this, groupPosition, childPosition));
            }
        } else {
            // Text mode puts one item on each row, indexed directly by childPosition.
            RelativeLayout layout = (RelativeLayout) ((LayoutInflater) this.owner.activity.getSystemService("layout_inflater")).inflate(R.layout.smart_choose_stock_expandablelistview_context, null);
            childView = layout;
            ((TextView) layout.findViewById(R.id.scs_tv_item_name)).setText(this.groups.get(groupPosition).functionNames[childPosition]);
            // The item name is also set as the row's content description for accessibility
            // services.
            layout.setContentDescription(this.groups.get(groupPosition).functionNames[childPosition]);
            ImageView icon = (ImageView) layout.findViewById(R.id.scs_tv_item_icon);
            // The icon is fixed in code to a 16dp square.
            icon.getLayoutParams().height = (int) DimensionTextUtility.dpToPixel(this.owner.activity, 16);
            icon.getLayoutParams().width = (int) DimensionTextUtility.dpToPixel(this.owner.activity, 16);
        }
        return childView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count;
        if (this.owner.showImage) {
            // Rows are the item count divided by two and rounded up: 5 ids give 3 rows, 4 ids give
            // 2, and zero ids give none.
            count = this.groups.get(groupPosition).functionIds.length % 2 == 0 ? this.groups.get(groupPosition).functionIds.length / 2 : this.groups.get(groupPosition).functionIds.length / 2 + 1;
            return count;
        }
        // Text mode shows one row per id.
        return this.groups.get(groupPosition).functionIds.length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The group's name is returned here and used by getGroupView as the header text.
        return this.groups.get(groupPosition).groupName;
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0L;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        // The header row is inflated against the parent on every call, given the skin's header
        // background, and labelled with the group name.
        LinearLayout linearLayout = (LinearLayout) ((LayoutInflater) this.owner.activity.getSystemService("layout_inflater")).inflate(R.layout.smart_choose_stock_expandablelistview_header, viewGroup, false);
        linearLayout.setBackgroundColor(SkinUtility.getSkinValue(ThemeKeys.HEADER_BACKGROUND));
        ((TextView) linearLayout.findViewById(R.id.scs_tv_header)).setText((String) this.getGroup(groupPosition));
        return linearLayout;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports itself selectable, so the list treats each row as enabled and
        // clickable.
        return true;
    }
}
