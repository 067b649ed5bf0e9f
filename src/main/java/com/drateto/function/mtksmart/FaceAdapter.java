/*
 * Feeds the selection grid by turning the fragment's face list into grid cells, followed by a
 * footer cell that shows a hint and, in add mode with a non-empty list, two invisible spacer
 * cells. getItemCount and getItemViewType together fix this layout, and FeaturedSpanSizeLookup and
 * GridItemDecoration query them to size and space each cell. Binding reads shared fragment state
 * (chooseCount, isAddChooseStock, disabledId, featuredHeight and the text sizes), so changes to
 * that state show only after notifyDataSetChanged, which MessageCallback calls. Every cell uses
 * the same inflated layout, and bindViewHolder alone decides which parts of it are shown.
 */
package com.drateto.function.mtksmart;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.variable.object.SmartFace;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

class FaceAdapter extends RecyclerView.Adapter {

    final SmartChooseFragment2 fragment;

    /**
     * Type codes returned by getItemViewType. FeaturedSpanSizeLookup tests for the footer by the
     * literal 3, so typeAddButton must keep that value.
     */
    private final int typeSpacer = 1;
    private final int typeFace = 2;
    private final int typeAddButton = 3;
    private final int typeReserved = 4;
    private Context context;

    /**
     * After setFaces this is the same list object as the fragment's faces. Positions below its
     * size map one-to-one onto its entries.
     */
    ArrayList<SmartFace> faces;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createFaceHolder builds a SmartConditionViewHolder for every view
        // type.
        bindViewHolder((SmartConditionViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFaceHolder(parent, viewType);
    }

    public FaceAdapter(SmartChooseFragment2 host, Context context){
        fragment = host;
        this.context = context;
    }

    /**
     * Keeps the reference as given, null included. The callers shown follow this with
     * notifyDataSetChanged so the grid redraws.
     */
    public void setFaces(ArrayList<SmartFace> faces){
        if(faces != null){
            this.faces = faces;
        }
        else{
            this.faces = null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // With no faces, every position is the footer. Otherwise the index equal to size is the
        // footer and anything past it is a spacer. Example: 4 faces in add mode give a count of 7,
        // so 0 to 3 are faces, 4 is the footer, and 5 and 6 are spacers; with 0 faces in add mode,
        // all 3 positions are footers.
        int type;
        if(faces == null || faces.size() <= 0)
            type = typeAddButton;
        else
        {
            final int size = faces.size();
            if(position == size)
                type = typeAddButton;
            else if(position > size)
                type = typeSpacer;
            else
                type = typeFace;
        }

        return type;
    }

    /**
     * viewType is ignored: every cell inflates the same layout with its height preset to
     * featuredHeight, and bindViewHolder later overrides that height for footer and spacer cells.
     */
    public SmartConditionViewHolder createFaceHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(fragment.activity).inflate(LayoutIds.featured_choose_holder_layout, parent, false);
        RecyclerView.LayoutParams rv = (RecyclerView.LayoutParams) v.getLayoutParams();
        rv.height = fragment.featuredHeight;
        return new SmartConditionViewHolder(fragment, context, v);
    }

    private void bindFaceIcon(SmartFace face, SmartConditionViewHolder holder)
    {
        // Hidden first so that a recycled holder does not keep the badge of the face it showed
        // before.
        holder.targetImage.setVisibility(View.INVISIBLE);
        if(face.iconType != null){
            // iconType must be decimal text, or Integer.valueOf throws NumberFormatException.
            // Codes 1 to 4 each pick a badge, and any other number hides it.
            int iconType = Integer.valueOf(face.iconType);
            if(iconType == 1){  //上架
                holder.targetImage.setVisibility(View.VISIBLE);
                holder.targetImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(DrawableRes.icon_latest));
            }
            else if(iconType == 2){     //熱門
                holder.targetImage.setVisibility(View.VISIBLE);
                holder.targetImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(DrawableRes.icon_hot));
            }
            else if(iconType == 4){
                holder.targetImage.setVisibility(View.VISIBLE);
                holder.targetImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(DrawableRes.icon_paid));
            }
            else if(iconType == 3){     //體驗
                holder.targetImage.setVisibility(View.VISIBLE);
                holder.targetImage.setImageDrawable(fragment.getActivity().getResources().getDrawable(DrawableRes.icon_experience));
            }
            else{
                holder.targetImage.setVisibility(View.INVISIBLE);
            }
        }
        else{
            holder.targetImage.setVisibility(View.INVISIBLE);
        }
    }

    public void bindViewHolder(SmartConditionViewHolder holder, int position)
    {
        // The type is recomputed from the position instead of being read from the holder, so it
        // follows the current faces and mode.
        int type = getItemViewType(position);

        if(type == typeFace)
        {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.hintRoot.setVisibility(View.GONE);
            if(faces != null && faces.size() > 0)
            {
                bindFaceIcon(faces.get(position), holder);

                // Each text is fitted to half of featuredHeight. With a positive chooseCount the
                // leading label shows, and the count is white between blue labels unless it is
                // exactly "0", which keeps everything gray. With no choices the leading label is
                // removed and all text is gray.
                if (fragment.chooseCount > 0) {
                    holder.remainderText.setVisibility(View.VISIBLE);
                    if (faces.get(position).count != null && faces.get(position).count.equals("0")) {
                        DimensionTextUtility.fitHeightText(holder.remainderText, "餘", fragment.featuredHeight / 2, fragment.smallTextSize, 0xFFA3AEB2);
                        DimensionTextUtility.fitHeightText(holder.confirmText, (faces.get(position).count == null) ? "" : faces.get(position).count, fragment.featuredHeight / 2, fragment.smallTextSize, 0xFFA3AEB2);
                        DimensionTextUtility.fitHeightText(holder.messageText, "檔符合", fragment.featuredHeight / 2, fragment.smallTextSize, 0xFFA3AEB2);
                    } else {
                        DimensionTextUtility.fitHeightText(holder.remainderText, "餘", fragment.featuredHeight / 2, fragment.smallTextSize, 0xFF0C7FBC);
                        DimensionTextUtility.fitHeightText(holder.confirmText, (faces.get(position).count == null) ? "" : faces.get(position).count, fragment.featuredHeight / 2, fragment.smallTextSize, Color.WHITE);
                        DimensionTextUtility.fitHeightText(holder.messageText, "檔符合", fragment.featuredHeight / 2, fragment.smallTextSize, 0xFF0C7FBC);
                    }
                } else {
                    holder.remainderText.setVisibility(View.GONE);
                    DimensionTextUtility.fitHeightText(holder.confirmText, (faces.get(position).count == null) ? "" : faces.get(position).count, fragment.featuredHeight / 2, fragment.smallTextSize, 0xFFA3AEB2);
                    DimensionTextUtility.fitHeightText(holder.messageText, "檔符合", fragment.featuredHeight / 2, fragment.smallTextSize, 0xFFA3AEB2);
                }

                // In add mode a cell has three looks: the disabledId face is dark with a centred
                // name and no confirm area; a face with checked 0 shows the confirm area under a
                // bottom-aligned name; any other checked value gets the blue background and the
                // arrow.
                if (fragment.isAddChooseStock) {
                    if (fragment.faceAdapter.faces != null && position >= 0) {
                        // fragment.faceAdapter is the adapter the fragment installs in
                        // onCreateView, so this reads the same list as faces.
                        if (fragment.faceAdapter.faces.get(position).id.equals(fragment.disabledId)) {
                            holder.itemView.setBackgroundColor(0xFFE1E1E1);
                            holder.groupLayout.setBackgroundColor(0xFF1A2125);
                            holder.confirmLayout.setVisibility(View.GONE);
                            holder.arrowImage.setVisibility(View.GONE);
                            holder.nameText.setGravity(Gravity.CENTER);
                            DimensionTextUtility.setFittedTextColor(holder.nameText, (faces.get(position).name == null) ? "" : faces.get(position).name, fragment.textOffsetX, fragment.largeTextSize, fragment.getStockColor(faces.get(position).id));
                        } else if (fragment.faceAdapter.faces.get(position).checked == 0) {
                            holder.itemView.setBackgroundColor(0xFF282D30);
                            holder.groupLayout.setBackgroundColor(0xFF111416);
                            holder.confirmLayout.setVisibility(View.VISIBLE);
                            holder.arrowImage.setVisibility(View.GONE);
                            holder.nameText.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                            DimensionTextUtility.fitHeightText(holder.nameText, (faces.get(position).name == null) ? "" : faces.get(position).name, fragment.featuredHeight / 2, fragment.smallTextSize, fragment.getStockColor(faces.get(position).id));
                        } else {
                            holder.itemView.setBackgroundColor(0xFF0C8BCF);
                            holder.groupLayout.setBackgroundColor(0xFF111416);
                            holder.confirmLayout.setVisibility(View.GONE);
                            holder.arrowImage.setVisibility(View.VISIBLE);
                            holder.nameText.setGravity(Gravity.CENTER);
                            DimensionTextUtility.setFittedTextColor(holder.nameText, (faces.get(position).name == null) ? "" : faces.get(position).name, fragment.textOffsetX, fragment.largeTextSize, fragment.getStockColor(faces.get(position).id));
                        }
                    } else {
                        holder.itemView.setBackgroundColor(0xFF282D30);
                        holder.groupLayout.setBackgroundColor(0xFF111416);
                        holder.confirmLayout.setVisibility(View.VISIBLE);
                        holder.arrowImage.setVisibility(View.GONE);
                        holder.nameText.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                        DimensionTextUtility.fitHeightText(holder.nameText, (faces.get(position).name == null) ? "" : faces.get(position).name, fragment.featuredHeight / 2, fragment.smallTextSize, fragment.getStockColor(faces.get(position).id));
                    }
                } else {
                    // Outside add mode only the name is restyled; the backgrounds, confirm area
                    // and arrow keep whatever the layout or an earlier bind left.
                    holder.nameText.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    DimensionTextUtility.fitHeightText(holder.nameText, (faces.get(position).name == null) ? "" : faces.get(position).name, fragment.featuredHeight / 2, fragment.smallTextSize, fragment.getStockColor(faces.get(position).id));
                }
                holder.nameText.invalidate();
            }
        }
        else if(type == typeAddButton)
        {
            holder.groupLayout.setVisibility(View.GONE);
            holder.confirmLayout.setVisibility(View.GONE);

            holder.itemView.setVisibility(View.VISIBLE);
            // The footer is a fixed 28 dp strip showing only the hint; the group and confirm parts
            // are hidden.
            holder.itemView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(fragment.activity, 28);
            holder.itemView.setBackgroundColor(0xFF111416);
            holder.hintRoot.setVisibility(View.VISIBLE);
        }
        else    //typeSpacer
        {
            // Spacers stay invisible but take 9% of the screen height, e.g. 172 px on a 1920 px
            // screen, which leaves room below the footer.
            holder.itemView.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, (int)(DimensionTextUtility.getScreenHeight(fragment.activity))*9/100);
            holder.itemView.setLayoutParams(lp);
        }

        // Every cell, whatever its type, gets a content description built from its position.
        if(holder.itemView != null)
            holder.itemView.setContentDescription("SmartGridFeatured" + position);
    }

    @Override
    public int getItemCount() {
        int count;

        // Add mode counts the faces, the footer and two spacers, and returns 0 until faces arrive.
        // Otherwise it counts the faces plus the footer, so an unloaded list still shows one
        // footer. Example: 5 faces give 8 in add mode and 6 otherwise.
        if(fragment.isAddChooseStock)
        {
            if(faces != null)
                count = faces.size() + 3;
            else
                count = 0;
        }
        else
        {
            if(faces != null)
                count = faces.size() + 1;
            else
                count = 1;
        }

        return count;
    }
}
