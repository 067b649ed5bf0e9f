/*
 * Feeds a RecyclerView grid of condition cells for the tab selected in SmartChooseFragment3. The
 * adapter holds one SmartFace list per tab. On every call it reads host.selectedTab,
 * host.addChooseStock, host.alreadyChooseCount and the host's sizes, so changes to these only show
 * after a rebind. Positions below the tab's size are condition cells and the position equal to it
 * is a footer hint row; add mode adds two invisible blank spacers after the footer. Name colours
 * come from the strategy's HorL label in SmartGroupData, through colorFor.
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
import com.drateto.variable.object.StockInfo;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

class SmartIndexFlagAdapter extends RecyclerView.Adapter <SmartIndexFlagViewHolder> {

    private Context context;

    /**
     * One SmartFace list per tab, indexed by host.selectedTab.
     */
    ArrayList<ArrayList<SmartFace>> groups;

    final SmartChooseFragment3 host;
    /**
     * View-type codes fixed in the constructor: 1 is a blank spacer, 2 a condition cell and 3 the
     * footer.
     */
    private final int typeBlank, typeItem, typeFooter;
    private final int typeEmpty;

    public SmartIndexFlagAdapter(SmartChooseFragment3 host, Context context) {
        super();
        this.host = host;
        typeBlank = 1;
        typeItem = 2;
        typeFooter = 3;
        typeEmpty = 4;
        this.context = context;
    }

    /**
     * Stores the tab lists by reference. A null argument clears them, which makes getItemCount
     * return 0.
     */
    public void setGroups(ArrayList<ArrayList<SmartFace>> groups) {
        if(groups != null) this.groups = groups;
        else this.groups = null;
    }

    /**
     * With no groups, every position counts as a condition cell; otherwise the position is
     * compared with the current tab's size. Example: with 5 conditions, positions 0–4 are cells, 5
     * is the footer and 6–7 (add mode only) are blanks.
     */
    @Override
    public int getItemViewType(int position) {
        if(groups == null || groups.size() <= 0 )
            return typeItem;
        int itemCount = groups.get(host.selectedTab).size();
        return position == itemCount ? typeFooter : position > itemCount ? typeBlank : typeItem;
    }

    @Override
    public SmartIndexFlagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout, and binding hides or resizes parts of it by
        // type. The height is first set to host.cellHeight; footers and blanks replace it when
        // bound. Holders are recycled per view type, so those size changes stay within their own
        // type.
        View v = LayoutInflater.from(host.activity).inflate(LayoutIds.indexflag_grid_adapterholder_view, parent, false);
        ((RecyclerView.LayoutParams) v.getLayoutParams()).height = host.cellHeight;
        return new SmartIndexFlagViewHolder(host, context, v);
    }

    /**
     * Sets the badge from face.tagType: 1 shows icon_latest, 2 icon_hot, 3 icon_experience and 4
     * icon_paid. Null or any other number leaves the badge invisible. Hiding it first clears any
     * badge left on a recycled holder. A non-numeric tagType throws NumberFormatException.
     */
    private void bindIcon(SmartFace face, SmartIndexFlagViewHolder holder) {
        holder.targetImg.setVisibility(View.INVISIBLE);

        if(face.tagType != null) {

            int type = Integer.valueOf(face.tagType).intValue();
            if(type == 1) {

                holder.targetImg.setVisibility(View.VISIBLE);
                holder.targetImg.setImageDrawable(host.getActivity().getResources().getDrawable(DrawableRes.icon_latest));
            } else if(type == 2) {

                holder.targetImg.setVisibility(View.VISIBLE);
                holder.targetImg.setImageDrawable(host.getActivity().getResources().getDrawable(DrawableRes.icon_hot));
            } else if(type == 4) {

                holder.targetImg.setVisibility(View.VISIBLE);
                holder.targetImg.setImageDrawable(host.getActivity().getResources().getDrawable(DrawableRes.icon_paid));
            } else if(type == 3) {

                holder.targetImg.setVisibility(View.VISIBLE);
                holder.targetImg.setImageDrawable(host.getActivity().getResources().getDrawable(DrawableRes.icon_experience));
            } else {

                holder.targetImg.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.targetImg.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onBindViewHolder(SmartIndexFlagViewHolder holder, int position) {

        if(getItemViewType(position) == typeItem) {

            holder.rootView.setVisibility(View.VISIBLE);
            holder.hintRoot.setVisibility(View.GONE);
            if (groups != null && groups.size() > 0) {

                bindIcon(groups.get(host.selectedTab).get(position), holder);

                // Once at least one condition is chosen, each cell shows the 餘 / count / 檔符合 line.
                // A match count of exactly "0" is drawn all in -6050126; otherwise the count is
                // white between labels in -15958084. Each text is fitted to half of
                // host.cellHeight, for example 60 px in a 120 px cell.
                if(host.alreadyChooseCount > 0) {
                    holder.remainderText.setVisibility(View.VISIBLE);
                    if(groups.get(host.selectedTab).get(position).matchCount != null
                            && groups.get(host.selectedTab).get(position).matchCount.equals("0")) {
                        DimensionTextUtility.fitHeightText(holder.remainderText, "餘", host.cellHeight / 2, host.captionTextSize, -6050126);
                        DimensionTextUtility.fitHeightText(holder.conditionCountText, groups.get(host.selectedTab).get(position).matchCount == null ? "" : groups.get(host.selectedTab).get(position).matchCount, host.cellHeight / 2, host.captionTextSize, -6050126);
                        DimensionTextUtility.fitHeightText(holder.messageText, "檔符合", host.cellHeight / 2, host.captionTextSize, -6050126);
                    } else {
                        DimensionTextUtility.fitHeightText(holder.remainderText, "餘", host.cellHeight / 2, host.captionTextSize, -15958084);
                        DimensionTextUtility.fitHeightText(holder.conditionCountText, groups.get(host.selectedTab).get(position).matchCount == null ? "" : groups.get(host.selectedTab).get(position).matchCount, host.cellHeight / 2, host.captionTextSize, Color.WHITE);
                        DimensionTextUtility.fitHeightText(holder.messageText, "檔符合", host.cellHeight / 2, host.captionTextSize, -15958084);
                    }
                } else {
                    // With nothing chosen, the 餘 label is hidden and the count plus 檔符合 use
                    // -6050126. A null count shows as empty text.
                    holder.remainderText.setVisibility(View.GONE);
                    DimensionTextUtility.fitHeightText(holder.conditionCountText, groups.get(host.selectedTab).get(position).matchCount == null ? "" : groups.get(host.selectedTab).get(position).matchCount, host.cellHeight / 2, host.captionTextSize, -6050126);
                    DimensionTextUtility.fitHeightText(holder.messageText, "檔符合", host.cellHeight / 2, host.captionTextSize, -6050126);
                }

                // In add mode the cell shows one of three states: locked (id equals
                // host.matchCannotClick), unselected (selected 0) or selected. Selection is
                // read from host.indexAdapter.groups at the same position.
                if (host.addChooseStock) {
                    // When host.indexAdapter.groups is null, the cell falls back to the unselected
                    // look below.
                    if(host.indexAdapter.groups != null && position >= 0) {
                        if(host.indexAdapter.groups.get(host.selectedTab).get(position).id.equals(host.matchCannotClick)) {

                            // Locked cell: the count row and the tick are hidden, and the name is
                            // centred and fitted to host.groupNameWidth at host.titleTextSize
                            // instead of half the cell height.
                            holder.rootView.setBackgroundColor(-1973791);
                            holder.conditionGroup.setBackgroundColor(-15064795);
                            holder.conformCountGroup.setVisibility(View.GONE);
                            holder.clickChooseImg.setVisibility(View.GONE);
                            holder.chooseGroupName.setGravity(Gravity.CENTER);

                            DimensionTextUtility.setFittedTextColor(holder.chooseGroupName, groups.get(host.selectedTab).get(position).name == null ? "" : groups.get(host.selectedTab).get(position).name, host.groupNameWidth, host.titleTextSize, colorFor(groups.get(host.selectedTab).get(position).id));

                        } else {
                            // Unselected: the count row is visible and the name sits
                            // bottom-aligned above it at caption size. Selected: the count row is
                            // hidden, the tick is shown and the name is centred at title size.
                            if(host.indexAdapter.groups.get(host.selectedTab).get(position).selected == 0) {

                                holder.rootView.setBackgroundColor(-14144208);
                                holder.conditionGroup.setBackgroundColor(-15657962);
                                holder.conformCountGroup.setVisibility(View.VISIBLE);
                                holder.clickChooseImg.setVisibility(View.GONE);
                                holder.chooseGroupName.setGravity(Gravity.CENTER | Gravity.BOTTOM);

                                DimensionTextUtility.fitHeightText(holder.chooseGroupName, groups.get(host.selectedTab).get(position).name == null ? "" : groups.get(host.selectedTab).get(position).name, host.cellHeight / 2, host.captionTextSize, colorFor(groups.get(host.selectedTab).get(position).id));
                            } else {

                                holder.rootView.setBackgroundColor(-15954993);
                                holder.conditionGroup.setBackgroundColor(-15657962);
                                holder.conformCountGroup.setVisibility(View.GONE);
                                holder.clickChooseImg.setVisibility(View.VISIBLE);
                                holder.chooseGroupName.setGravity(Gravity.CENTER);

                                DimensionTextUtility.setFittedTextColor(holder.chooseGroupName, groups.get(host.selectedTab).get(position).name == null ? "" : groups.get(host.selectedTab).get(position).name, host.groupNameWidth, host.titleTextSize, colorFor(groups.get(host.selectedTab).get(position).id));
                            }
                        }
                    } else {

                        holder.rootView.setBackgroundColor(-14144208);
                        holder.conditionGroup.setBackgroundColor(-15657962);
                        holder.conformCountGroup.setVisibility(View.VISIBLE);
                        holder.clickChooseImg.setVisibility(View.GONE);
                        holder.chooseGroupName.setGravity(Gravity.CENTER | Gravity.BOTTOM);

                        DimensionTextUtility.fitHeightText(holder.chooseGroupName, groups.get(host.selectedTab).get(position).name == null ? "" : groups.get(host.selectedTab).get(position).name, host.cellHeight / 2, host.captionTextSize, colorFor(groups.get(host.selectedTab).get(position).id));
                    }
                } else {

                    // Outside add mode, cells have no selected or locked look; only the name, the
                    // count and the badge are drawn.
                    holder.chooseGroupName.setGravity(Gravity.CENTER | Gravity.BOTTOM);

                    DimensionTextUtility.fitHeightText(holder.chooseGroupName, groups.get(host.selectedTab).get(position).name == null ? "" : groups.get(host.selectedTab).get(position).name, host.cellHeight / 2, host.captionTextSize, colorFor(groups.get(host.selectedTab).get(position).id));
                }

            }

        } else if(getItemViewType(position) == typeFooter) {

            // Footer: both condition rows are hidden and the hint row is shown in a 28 dp strip.
            // The hint texts themselves are set once, in the view holder constructor.
            holder.conditionGroup.setVisibility(View.GONE);
            holder.conformCountGroup.setVisibility(View.GONE);
            holder.rootView.setVisibility(View.VISIBLE);
            holder.rootView.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(host.activity, 28);
            holder.rootView.setBackgroundColor(-15657962);
            holder.hintRoot.setVisibility(View.VISIBLE);

        } else {

            // Blank spacer: invisible, but it still takes 9% of the screen height. The int cast
            // happens before the arithmetic, so a 2000 px screen gives 2000*9/100 = 180 px.
            holder.rootView.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)DimensionTextUtility.getScreenHeight(host.activity)*9/100);
            holder.rootView.setLayoutParams(params);
        }

        // The content description carries the adapter position, for example SmartGridIndex3 for
        // the fourth cell.
        if(holder.itemView != null)
            holder.itemView.setContentDescription("SmartGridIndex" + position);
    }

    @Override
    public int getItemCount() {

        // Add mode adds the footer plus two blank spacers (size + 3); otherwise only the footer is
        // added (size + 1). A null or empty groups list, or a null list for the selected tab,
        // gives 0. Example: 8 conditions give 11 items in add mode and 9 otherwise.
        if(host.addChooseStock) {

            return (groups == null || groups.size() <= 0 || groups.get(host.selectedTab) == null) ? 0 : groups.get(host.selectedTab).size() + 3;
        } else {

            return (groups == null || groups.size() <= 0 || groups.get(host.selectedTab) == null) ? 0 : groups.get(host.selectedTab).size() + 1;
        }
    }

    /**
     * Falls back to -6050126 when the ID is null, no strategies are loaded or the ID is unknown.
     * Otherwise the strategy's HorL label picks the colour through SmartGroupData.colorForLabel.
     */
    private int colorFor(String id) {

        if(id == null) return -6050126;
        if(SmartGroupData.strategyMap == null) return -6050126;
        StockInfo info = SmartGroupData.strategyMap.get(id);
        if(info == null) return -6050126;
        return SmartGroupData.colorForLabel(info.horL);
    }

}
