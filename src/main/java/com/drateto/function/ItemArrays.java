/*
 * Holds four parallel per-item arrays and their shared length; allocate replaces all four at once
 * with fresh arrays, so one index means one item in every array.
 */
package com.drateto.function;

class ItemArrays
{
  public int count;
  public boolean[] flags;
  public String[] names;
  public boolean[] selected;
  public String[] values;
  final AlertConditionSettingFragment fragment;
  
  ItemArrays(AlertConditionSettingFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public void allocate(int size)
  {
    this.count = size;
    this.names = new String[size];
    this.values = new String[size];
    this.flags = new boolean[size];
    this.selected = new boolean[size];
  }
}
