/*
 * RecyclerView adapter for the list of saved groups. It shows one row per SmartFace plus one extra
 * row, and only one row when faces is null. When there is at least one face, the extra last row is
 * the hint row (type 3), which hides the title and content and shrinks to 28dp. Normal rows (type
 * 2) show the group title, the names of its strategies looked up in SmartGroupData.strategyMap,
 * and its stock count. All sizes and text sizes come from the owning fragment.
 */
package com.drateto.function.mtksmart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.function.LayoutIds;
import com.drateto.variable.object.SmartFace;
import com.drateto.variable.object.StockInfo;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

class SmartChooseAdapter extends RecyclerView.Adapter {

    final SmartChooseFragment owner;
    /**
     * Holds the list that was passed in, not a copy. SmartChooseHandler sets the fragment's list
     * here and then calls notifyDataSetChanged.
     */
    private ArrayList<SmartFace> faces;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindHolder((SmartChooseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    public SmartChooseAdapter(SmartChooseFragment owner, Context context) {

        this.owner = owner;
        this.context = context;
    }

    public void setFaces(ArrayList<SmartFace> faces) {

        if (faces != null)
            this.faces = faces;
        else
            this.faces = null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // The hint type applies only at index faces.size() when there is at least one face. For
        // example, 3 faces give types 2,2,2,3, while null or empty faces make the single row a
        // normal row.
        if (faces != null && faces.size() > 0 && position == faces.size()) {
            return 3;
        } else {
            return 2;
        }
    }

    public SmartChooseViewHolder createHolder(ViewGroup parent, int viewType) {

        View root;
        SmartChooseViewHolder holder;

        // Inflated without attaching to the parent, then fixed to owner.rowHeight so every row has
        // the same height.
        root = LayoutInflater
                .from(owner.activity).inflate(LayoutIds.choose_gird_adapterholder_view, parent, false);

        ((RecyclerView.LayoutParams) root.getLayoutParams()).height = owner.rowHeight;

        holder = new SmartChooseViewHolder(owner, context, root);
        root.setBackgroundColor(0xff2c3235);

        return holder;
    }

    public void bindHolder(SmartChooseViewHolder holder, int position) {

        if (getItemViewType(position) == 2) {
            // This guard lets the single row of an empty list through without data, so that row
            // shows only the two fixed labels set below.
            if (faces != null && position < faces.size() && faces.get(position) != null) {

                String[] parts;
                String str;
                StringBuilder builder;
                StockInfo stockInfo;

                // A data row hides the hint area.
                holder.hintRoot.setVisibility(View.GONE);
                // The title gets 40% of the row height, e.g. rowHeight 200 gives 80px.
                DimensionTextUtility.fitHeightText(holder.titleView, faces.get(position).title,
                        owner.rowHeight * 4 / 10, owner.titleTextSize,
                        0xffedeeee);
                // contentTextSize is applied in pixels, not sp.
                holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.contentTextSize);

                builder = new StringBuilder();
                // stockCodes is a comma-separated list of codes, each looked up in strategyMap,
                // and unknown codes are skipped. For example, "a,b,c" with only a and c known
                // gives "nameA、nameC" after trimming.
                parts = faces.get(position).stockCodes.split(",");
                for (int i = 0; i < parts.length; i++) {
                    stockInfo = SmartGroupData.strategyMap.get(parts[i]);
                    if (stockInfo != null) {
                        builder.append(stockInfo.name).append("、");
                    }
                }

                // Removes the trailing separator left by the last name.
                if (builder.toString().endsWith("、"))
                    str = builder.toString().substring(0, builder.toString().length() - 1);
                else
                    str = builder.toString();

                // Long lists of names are capped at three lines.
                holder.contentView.setMaxLines(3);
                holder.contentView.setText(str);

                // The stock count gets two fifths of the row height, in the amber count colour.
                DimensionTextUtility.fitHeightText(holder.stocksCountView, faces.get(position).totalCount,
                        owner.rowHeight * 2 / 5, owner.countTextSize,
                        0xffffb600);
            }

            // The two fixed labels each get a fifth of the row height; for example, rowHeight 200
            // gives 40px each.
            DimensionTextUtility.fitHeightText(holder.totalCountView, "共", owner.rowHeight / 5,
                    owner.titleTextSize, 0xffedeeee);
            DimensionTextUtility.fitHeightText(holder.stocksTextView, "檔", owner.rowHeight / 5,
                    owner.titleTextSize, 0xffedeeee);
        } else {

            holder.contentRoot.setVisibility(View.GONE);
            holder.titleRoot.setVisibility(View.GONE);
            holder.root.setVisibility(View.VISIBLE);
            // The hint row is forced to 28dp, whatever rowHeight the holder was created with.
            holder.root.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(owner.activity, 28);
            holder.root.setBackgroundColor(0xff2c3235);
            holder.root.setPadding(0, 0, 0, 0);
            holder.hintRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {

        // Always one more than the number of faces, for the extra trailing row.
        return faces != null ? faces.size() + 1 : 1;
    }
}
