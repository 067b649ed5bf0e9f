package com.drateto.variable.object;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Plain holder; both bundles and both lists start as null.
 */
public class ExtendedInfo
{
    public String name;
    public String caption;
    public String text;
    public String tag;

    public int width, height;
    
    public Bundle args;
    public Bundle extras;

    public ArrayList<String> names;
    public ArrayList<SubItemInfo> items;    
}
