package com.drateto.function;

/**
 * Holds four parallel arrays indexed the same way; after allocate, count equals their length.
 */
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
  
  /**
   * Replaces all four arrays, so strings start null and flags false. A negative size throws.
   */
  public void allocate(int paramInt)
  {
    this.count = paramInt;
    this.names = new String[paramInt];
    this.values = new String[paramInt];
    this.flags = new boolean[paramInt];
    this.selected = new boolean[paramInt];
  }
}
