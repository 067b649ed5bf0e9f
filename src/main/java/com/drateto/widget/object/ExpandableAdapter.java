package com.drateto.widget.object;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.a.a.b.ParentListItem;
import com.a.a.c.ChildViewHolder;
import com.a.a.c.ParentViewHolder;
import com.expandable.list.holder.BaseDiagramViewHolder;
import com.expandable.list.holder.BaseViewHolder;
import com.expandable.list.holder.GroupToggleListener;
import com.expandable.list.model.ChildItem;
import com.expandable.list.model.ParentItem;
import com.expandable.list.util.GroupFlattener;

import java.util.ArrayList;
import java.util.List;

/**
 * 可展開群組的 RecyclerView Adapter
 */
public abstract class ExpandableAdapter<PVH extends ParentViewHolder, CVH extends ChildViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GroupToggleListener {

    /**
     * groups holds the source data. items is its flattened form: one ChildItem per group row,
     * followed by that group's child objects while it is expanded.
     */
    private List<? extends ParentItem> groups;
    /**
     * Attached RecyclerViews are tracked so expandGroup can reach their view holders.
     */
    private List<RecyclerView> recyclerViews;
    private ExpandCallback expandListener;
    protected List<Object> items;

    public ExpandableAdapter(@NonNull List<? extends ParentItem> groups) {
        this.groups = groups;
        this.items = GroupFlattener.flatten(groups);
        this.recyclerViews = new ArrayList();
    }

    /**
     * Rebuilds the flat list from the new groups without notifying observers.
     */
    public void setGroups(@NonNull List<? extends ParentItem> groups) {
        this.groups = groups;
        this.items = GroupFlattener.flatten(groups);
    }

    /**
     * Called only for group rows
     *
     * @return A new ViewHolder that holds the View of a group row
     */
    public abstract
    @NonNull
    PVH createGroupViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * Called only for child rows
     *
     * @return A new ViewHolder that holds the View of a child row
     */
    public abstract
    @NonNull
    CVH createChildViewHolder(@NonNull ViewGroup parent);

    /**
     * Called only for group rows
     */
    public abstract void bindDiagramHolder(@NonNull PVH holder, int position, @NonNull ParentListItem item);

    public abstract void bindDiagramHolderPayloads(@NonNull PVH holder, int position, @NonNull ParentListItem item, @NonNull List<Object> payloads);

    /**
     * Called only for child rows
     */
    public abstract void bindAlertHolder(@NonNull CVH holder, int position, @NonNull Object item);

    public abstract void bindAlertHolderPayloads(@NonNull CVH holder, int position, @NonNull Object item, @NonNull List<Object> payloads);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // 0、2、3 為群組列，1 為子項目列
        if (viewType == 0) {
            // Only type 0 gets this adapter as toggle listener. Types 2 (a group on the last row)
            // and 3 are created without one. getItemViewType below returns only 0, 1 or 2.
            viewHolder = createGroupViewHolder(parent, viewType);
            ((PVH) viewHolder).setToggleListener(this);
        } else if (viewType == 1) {
            viewHolder = createChildViewHolder(parent);
        } else if (viewType == 2) {
            viewHolder = createGroupViewHolder(parent, viewType);
        } else if (viewType == 3) {
            viewHolder = createGroupViewHolder(parent, viewType);
        } else {
            //This technically will never happen.
            throw new IllegalStateException("Incorrect ViewType found");
        }
        return viewHolder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // ChildItem rows are group rows and bind as groups. Any other non-null object is a child
        // row. getItem returns null out of range, which throws.
        Object item = getItem(position);
        if (item instanceof ChildItem) {
            BaseDiagramViewHolder baseDiagramViewHolder = (BaseDiagramViewHolder) holder;
            // Reset first, then apply the group's expanded state, so a recycled holder ends up
            // matching the data.
            if (baseDiagramViewHolder.needsReset()) {
                baseDiagramViewHolder.reset();
            }
            ChildItem group = (ChildItem) item;
            baseDiagramViewHolder.setExpanded(group.isExpanded());
            bindDiagramHolder((PVH) holder, position, (ParentListItem) group.getParentItem());
        } else if (item != null) {
            bindAlertHolder((CVH) holder, position, item);
        } else {
            throw new IllegalStateException("Incorrect ViewHolder found");
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Same dispatch as above, with payloads passed through for partial rebinding.
        Object item = getItem(position);
        if (item instanceof ChildItem) {
            BaseDiagramViewHolder baseDiagramViewHolder = (BaseDiagramViewHolder) holder;
            if (baseDiagramViewHolder.needsReset()) {
                baseDiagramViewHolder.reset();
            }
            ChildItem group = (ChildItem) item;
            baseDiagramViewHolder.setExpanded(group.isExpanded());
            bindDiagramHolderPayloads((PVH) holder, position, (ParentListItem) group.getParentItem(), payloads);
        } else if (item != null) {
            bindAlertHolderPayloads((CVH) holder, position, item, payloads);
        } else {
            throw new IllegalStateException("Incorrect ViewHolder found");
        }
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * @param position
     * @return Returns 0 for a group row (2 if it is the last row) or 1 for a child row
     */
    public int getItemViewType(int position) {
        // Example: with 5 rows, a group at position 4 gets type 2, and a group anywhere else gets
        // 0.
        Object item = getItem(position);
        int res;
        if (item instanceof ChildItem) {
            res = (position == (items.size() - 1)) ? 2 :
                           0;
        } else if (item != null) {
            res = 1;
        } else {
            throw new IllegalStateException("Null object added");
        }

        return res;
    }

    /**
     * @return The list of parent list objects
     */
    public List<? extends ParentItem> getGroups() {
        return groups;
    }

    @Override
    public void onGroupExpand(int position) {
        // Positions that are not group rows are ignored.
        Object item = getItem(position);
        if (item instanceof ChildItem) {
            expand((ChildItem) item, position, true);
        }
    }

    @Override
    public void onGroupCollapse(int position) {
        Object item = getItem(position);
        if (item instanceof ChildItem) {
            collapse((ChildItem) item, position, true);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerViews.add(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerViews.remove(recyclerView);
    }

    /**
     * Expand the given group.
     *
     * @param group the group to expand
     */
    @SuppressWarnings("unchecked")
    public void expandGroup(ParentItem group) {
        // index is -1 when no row wraps this group, and then nothing happens.
        ChildItem expandableGroup = findGroup(group);
        int index = items.indexOf(expandableGroup);
        if (index != -1) {
            expandForViews(expandableGroup, index);
        }
    }

    protected Object getItem(int position) {
        // Out-of-range positions yield null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @SuppressWarnings("unchecked")
    private void expandForViews(ChildItem group, int index) {
        // expand runs once per attached RecyclerView. After the first call the group is already
        // expanded and later calls change nothing. With no attached RecyclerView the group is
        // expanded by the call after the loop.
        for (RecyclerView recyclerView : recyclerViews) {
            BaseDiagramViewHolder baseDiagramViewHolder = (BaseDiagramViewHolder) recyclerView.findViewHolderForAdapterPosition(index);
            // Only holders currently bound at index are updated directly. Others take the state
            // from onBindViewHolder.
            if (baseDiagramViewHolder != null && !baseDiagramViewHolder.isExpanded()) {
                baseDiagramViewHolder.setExpanded(true);
                baseDiagramViewHolder.setAnimating(false);
            }
            expand(group, index, false);
        }
        expand(group, index, false);
    }

    private void expand(ChildItem group, int index, boolean isAction) {
        // No-op when already expanded, so repeated calls never insert the children twice.
        if (!group.isExpanded()) {
            group.setExpanded(true);
            List items = group.getChildren();
            if (items != null) {
                int added = 0;
                for (int i = 0, size = items.size(); i < size; i++, added++) {
                    // Children go right after the group row in their own order. For example, a
                    // group at 2 with 3 children fills rows 3, 4 and 5.
                    this.items.add(index + i + 1, items.get(i));
                }
                // Observers are notified only when there is a child list. A null list still marks
                // the group expanded.
                notifyItemRangeInserted(index + 1, added);
            }
            if (isAction && expandListener != null) {
                // index minus the child rows above it is the group's 0-based ordinal. For example,
                // a group at flat row 4 with 2 child rows above gives 2.
                int parentPos = index - countGroupsBefore(index);
                expandListener.onExpand(parentPos);
            }
        }
    }

    private void collapse(ChildItem group, int index, boolean isAction) {
        if (group.isExpanded()) {
            group.setExpanded(false);
            List items = group.getChildren();
            if (items != null) {
                int removed = 0;
                // Removes from the last child backwards so each index still points at the intended
                // row.
                for (int i = items.size() - 1; i >= 0; i--, removed++) {
                    this.items.remove(index + i + 1);
                }
                notifyItemRangeRemoved(index + 1, removed);
            }
            if (isAction && expandListener != null) {
                int parentPos = index - countGroupsBefore(index);
                expandListener.onCollapse(parentPos);
            }
        }
    }

    /**
     * Counts the rows before index that are not ChildItem, which are the child rows.
     */
    private int countGroupsBefore(int index) {
        int count = 0;
        if (index != 0) {
            for (int i = 0; i < index; i++) {
                final Object item = getItem(i);
                if (!(item instanceof ChildItem)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Notify any registered observers that the {@link ParentItem}s at positions and its children will
     * be changed.
     * This will also trigger an item changed for views
     *
     * @param groupPosition Position of parent
     * @see #notifyGroupChangedWith(int, Object)
     */
    public void notifyGroupChanged(int groupPosition) {
        // groupPosition indexes groups, and findFlatPosition maps it to its flat row.
        ParentItem group = groups.get(groupPosition);
        int flatStartPosition = findFlatPosition(groupPosition);
        int count = refreshChildren(flatStartPosition, group);
        notifyItemRangeChanged(flatStartPosition, count);
    }

    /**
     * Notify any registered observers that the {@link ParentItem}s at positions and its children will
     * be changed.
     * This will also trigger an item changed for views
     * The payload can be used to update the view.
     *
     * @param groupPosition Position of parent
     * @param payload       Optional parameter, use {@code null} to identify a "full" update
     * @see #notifyGroupChanged(int)
     */
    public void notifyGroupChangedWith(int groupPosition, Object payload) {
        ParentItem group = groups.get(groupPosition);
        int flatStartPosition = findFlatPosition(groupPosition);
        int count = refreshChildren(flatStartPosition, group);
        notifyItemRangeChanged(flatStartPosition, count, payload);
    }

    private int refreshChildren(int flatStartPosition, ParentItem group) {
        // Rows are overwritten in place, not inserted or removed, so the child count must equal
        // the number of rows inserted at expand time.
        ChildItem expandableGroup = (ChildItem) items.get(flatStartPosition);
        expandableGroup.setParentItem(group);
        // count is the group row plus its visible children. A collapsed group gives 1.
        int count = 1;
        if (expandableGroup.isExpanded()) {
            final List<?> children = expandableGroup.getChildren();
            count += children.size();
            for (int j = 0, size = children.size(); j < size; j++) {
                final Object child = children.get(j);
                items.set(flatStartPosition + j + 1, child);
            }
        }
        return count;
    }

    /**
     * Remove child item in the ChildItem at the specified index
     *
     * @param parentIndex parent position in the list of parents
     * @param childIndex  child position in the ChildItem's list of children: 0 based
     */
    public void removeChild(int parentIndex, int childIndex) {
        final int flatParentPosition = findFlatPosition(parentIndex);
        ChildItem group = (ChildItem) items.get(flatParentPosition);
        // Only the flat row is removed; the group's own child list is left as is. A collapsed
        // group is not changed.
        if (group.isExpanded()) {
            items.remove(flatParentPosition + childIndex + 1);
            notifyItemRemoved(flatParentPosition + childIndex + 1);
        }
    }

    private int findFlatPosition(int parentIndex) {
        // Returns the flat row of the group with 0-based ordinal parentIndex, or -1. For example,
        // rows [G, c, c, G] with parentIndex 1 give 3.
        for (int i = 0, cnt = 0, size = items.size(); i < size; i++) {
            if (items.get(i) instanceof ChildItem) {
                cnt++;
                if (cnt > parentIndex) return i;
            }
        }
        return -1;
    }

    /**
     * Search in items for the ChildItem that wraps the given ParentItem
     *
     * @param group object to be searched with
     * @return the required {@link ChildItem} or {@code null} if not found
     */
    @SuppressWarnings("unchecked")
    private ChildItem findGroup(ParentItem group) {
        for (int i = 0, size = items.size(); i < size; i++) {
            final Object object = items.get(i);
            // Matches by equals on the wrapped ParentItem, and the first match wins.
            if (object instanceof ChildItem && ((ChildItem) object).getParentItem().equals(group)) {
                return (ChildItem) object;
            }
        }
        return null;
    }
}
