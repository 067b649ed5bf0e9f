/*
 * Holds two channel lists, the user's own channels and the remaining ones, as static fields shared
 * by every caller, and builds them from id arrays whose display names come from a message
 * properties file. loadMineChannels and loadOtherChannels clear and refill the lists and return
 * those same static list objects. markAsMine and markAsOther renumber items after a reorder and
 * set their selected flag.
 */
package com.drateto.widget.gridview;

import android.content.Context;

import com.drateto.variable.utility.ConfigLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ChannelManager  {
	public static List<ChannelItem> mineChannels = new ArrayList<ChannelItem>();
	public static List<ChannelItem> otherChannels = new ArrayList<ChannelItem>();
	public static ChannelManager instance = null;
	private boolean initialized = false;

	private ChannelManager() {
	}

	public static ChannelManager getInstance()
	{
		if( instance == null ) {
			instance = new ChannelManager();
		}

		return instance;
	}

	public static void addMineChannels( int aId[], String[] aName )
	{
		if( aName != null && aId != null ) {
			// Appends without clearing; aId must have at least aName.length entries. The 1 here
			// and the 0 in addOtherChannels match the selected values set by markAsMine and
			// markAsOther.
			for( int i = 0; i < aName.length; i++ ) {
				ChannelItem cItem = new ChannelItem(aId[i], aName[i], i, 1);
				mineChannels.add(cItem);
			}
		}
	}

	public static void addOtherChannels( int aId[], String[] aName )
	{
		if( aName != null && aId != null ) {
			for( int i = 0; i < aName.length; i++ ) {
				ChannelItem cItem = new ChannelItem(aId[i], aName[i], i, 0);
				otherChannels.add(cItem);
			}
		}
	}

	public List<ChannelItem> loadMineChannels(Context aContext, int aIds[], String aTexts[] )
	{
		Properties props = ConfigLoader.loadMessageProperties( aContext );

		if( mineChannels != null ) {
			mineChannels.clear();
		}

		String aName[]= new String[aIds.length];

		for( int i = 0; i < aIds.length; i++)
		{
			// Each id indexes aTexts to find a property key, e.g. id 3 reads aTexts[3]; a key
			// missing from the file yields an empty name.
			aName[i] = props.getProperty( aTexts[aIds[i]], "" );
		}

		addMineChannels( aIds, aName );

		return mineChannels;
	}

	public List<ChannelItem> loadOtherChannels(Context aContext, int aIds[],String aTexts[] )
	{
		if( aIds == null ) {
			otherChannels.clear();
			return otherChannels;
		}

		Properties props = ConfigLoader.loadMessageProperties( aContext );

		if( otherChannels != null ) {
			otherChannels.clear();
		}

		String aName[]= new String[aIds.length];

		for( int i = 0; i < aIds.length; i++)
		{
			aName[i] = props.getProperty( aTexts[aIds[i]], "" );
		}

		addOtherChannels( aIds, aName );

		return otherChannels;
	}

	public void markAsMine( List<ChannelItem> aList)
	{
		// Order ids follow list position, so after a reorder item i gets order i.
		for( int i = 0; i < aList.size(); i++ ) {
			ChannelItem item = aList.get(i);
			item.setOrderId(i);
			item.setSelected(Integer.valueOf(1));
		}
	}

	public void markAsOther( List<ChannelItem> aList )
	{
		for( int i = 0; i < aList.size(); i++ ) {
			ChannelItem item = aList.get(i);
			item.setOrderId(i);
			item.setSelected( Integer.valueOf(0) );
		}
	}
}
