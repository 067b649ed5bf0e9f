/*
 * Holds a result made of an item array, status strings, counts and several JSON blocks, and saves
 * it to and restores it from an Android Bundle. toBundle writes each field under a key equal to
 * its field name and turns the JSON values into their string form. fromBundle reads the same keys
 * back and parses the JSON again. mTableObject and mInformationObject are optional on both sides,
 * while mHeaderArray, mButtonArray and mCountObject are expected to be present.
 */
package com.drateto.securities.object;

import android.os.Bundle;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.drateto.securities.utility.BundleHelper;

/**
 * JSONCollection是資料收集者的物件
 */
public class JSONCollection implements Serializable
{
    private static final long serialVersionUID = 2012158086498581279L;

    public JSONItem[] JSONItemArray;

    public String FUN;

    public String SNO;

    public String RET;

    public String ERRMSG;

    public String PageCommand;

    public int nonFixedColumnCount = 0;

    public int fixedCount = 0;

    public int COUNTS;

    public int PAGECOUNT;

    public JSONArray mHeaderArray = null;

    public JSONObject mTableObject = null;

    public JSONArray mButtonArray = null;

    public JSONObject mCountObject = null;

    public JSONObject mInformationObject = null;


    public JSONCollection()
    {

    }

    /**
     * mHeaderArray, mButtonArray and mCountObject must be non-null before calling, because
     * toString is called on them unconditionally; the two optional objects just leave their key
     * out when they are null.
     */
    public Bundle toBundle()
    {
        Bundle outState = new Bundle();
        BundleHelper.putJsonItemArray(outState, "JSONItemArray", JSONItemArray);

        outState.putString("FUN", FUN);
        outState.putString("SNO", SNO);
        outState.putString("RET", RET);
        outState.putString("ERRMSG", ERRMSG);
        outState.putInt("nonFixedColumnCount", nonFixedColumnCount);
        outState.putInt("fixedCount", fixedCount);
        outState.putInt("COUNTS", COUNTS);
        outState.putInt("PAGECOUNT", PAGECOUNT);

        outState.putString("mHeaderArray", mHeaderArray.toString());
        if (mTableObject != null)
        {
            outState.putString("mTableObject", mTableObject.toString());
        }
        outState.putString("mButtonArray", mButtonArray.toString());
        outState.putString("mCountObject", mCountObject.toString());
        if (mInformationObject != null)
        {
            outState.putString("mInformationObject", mInformationObject.toString());
        }
        outState.putString("PageCommand", PageCommand);

        return outState;
    }

    public void fromBundle(Bundle savedInstanceState)
    {
        JSONItemArray = BundleHelper.getJsonItemArray(savedInstanceState, "JSONItemArray");

        FUN = savedInstanceState.getString("FUN");
        SNO = savedInstanceState.getString("SNO");
        RET = savedInstanceState.getString("RET");
        ERRMSG = savedInstanceState.getString("ERRMSG");
        PageCommand = savedInstanceState.getString("PageCommand");
        nonFixedColumnCount = savedInstanceState.getInt("nonFixedColumnCount");
        fixedCount = savedInstanceState.getInt("fixedCount");
        COUNTS = savedInstanceState.getInt("COUNTS");
        PAGECOUNT = savedInstanceState.getInt("PAGECOUNT");

        // Parsing runs in the order header, button, count, information, table. A JSONException is
        // only printed, so the fields before the failing one hold new values and the rest keep
        // what they had.
        try
        {
            mHeaderArray = new JSONArray(savedInstanceState.getString("mHeaderArray"));
            mButtonArray = new JSONArray(savedInstanceState.getString("mButtonArray"));
            mCountObject = new JSONObject(savedInstanceState.getString("mCountObject"));
            // A key that is absent from the Bundle reads back as null, so an object that was null
            // when saved is left untouched here.
            if (savedInstanceState.getString("mInformationObject") != null)
            {
                mInformationObject = new JSONObject(savedInstanceState.getString("mInformationObject"));
            }
            if (savedInstanceState.getString("mTableObject") != null)
            {
                mTableObject = new JSONObject(savedInstanceState.getString("mTableObject"));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

}
