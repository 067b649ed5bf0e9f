package com.drateto.widget;

/**
 * The row filter of the expandable menu dialog (DialogUtils.createExpandableDialog) under the
 * name the group menu uses; it is ItemFilter.
 */
public interface MenuItemSelectListener extends ItemFilter {
}
