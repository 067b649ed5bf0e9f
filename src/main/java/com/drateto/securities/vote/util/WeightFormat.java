/*
 * Formats a whole number with a grouping separator every three digits; for example, 1234567
 * becomes "1,234,567" under a comma-grouping default locale.
 */
package com.drateto.securities.vote.util;

import java.text.DecimalFormat;

public class WeightFormat
{
	public static String getNewFormat( long value )
	{
		String result = "";
		DecimalFormat decimalFormat = new DecimalFormat( "###,###,###,###,###,###,###" );
		result = decimalFormat.format( value );
		
		return result;
	}
	
	public static String getNewFormat( String value )
	{
		String result = "";
		// An empty string returns empty. A null value throws NullPointerException, and non-digit
		// text or a value outside the long range throws NumberFormatException.
		if( value.equals( "" ) )
		{
			return result;
		}
		
		DecimalFormat decimalFormat = new DecimalFormat( "###,###,###,###,###,###,###" );
		result = decimalFormat.format( Long.parseLong( value ) );
		
		return result;
	}
}
