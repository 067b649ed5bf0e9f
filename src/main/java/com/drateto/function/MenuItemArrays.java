package com.drateto.function;

/**
 * Holds parallel per-item menu arrays that are indexed together by item position and sized by
 * allocate.
 */
class MenuItemArrays
{
    public int size;
    public String[] names;
    public String[] codes;
    public boolean[] selected;
    public boolean[] enabled;

    final SystemSettingCustomFragment2 owner;

    MenuItemArrays(SystemSettingCustomFragment2 owner)
    {
        this.owner = owner;
    }

    /**
     * Replaces all four arrays with new ones of length iSize and drops the old contents. Names and
     * codes start null, flags start false, and a negative size throws.
     */
    public void allocate(int iSize)
    {
        size = iSize;
        names = new String[iSize];
        codes = new String[iSize];
        selected = new boolean[iSize];
        enabled = new boolean[iSize];
    };
}
