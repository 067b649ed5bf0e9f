package com.drateto.widget.object;

/**
 * 群組展開/收合通知
 */
public interface ExpandCallback {

    /**
     * Called when an ExpandableAdapter expands a group
     *
     * @param group group position
     */
    void onExpand(int group);

    /**
     * Called when an ExpandableAdapter collapses a group
     *
     * @param group group position
     */
    void onCollapse(int group);
}
