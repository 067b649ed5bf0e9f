/*
 * Computes the SHA-1 digest of a string's ISO-8859-1 bytes and returns it as 40 lowercase hex
 * characters.
 */
package com.drateto.securities.vote.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA1
{
	
	private static String convertToHex(byte[] data)
	{
		StringBuilder buf = new StringBuilder();
		
		for( byte i : data )
		{
			// Each byte becomes two characters, high nibble first. For example, byte -89 (0xA7)
			// gives 10 → 'a', then 7 → '7'. The unsigned shift and the mask keep negative bytes in
			// the range 0–15.
			int halfbyte = (i >>> 4) & 0x0F;
			int two_halfs = 0;
			do
			{
				buf.append(( 0 <= halfbyte ) && ( halfbyte <= 9 )
						? ( char ) ( '0' + halfbyte )
								: ( char ) ( 'a' + ( halfbyte - 10 ) ) );
				halfbyte = i & 0x0F;
			}while( ++two_halfs < 2 );
		}
		
		return buf.toString();
	}
	
	public static String getResult( String text ) throws UnsupportedEncodingException, NoSuchAlgorithmException
	{
		MessageDigest md;
		md = MessageDigest.getInstance( "SHA-1" );
		md.update( text.getBytes( "iso-8859-1" ), 0, text.length() );
		byte[] sha1hash = md.digest();
		
		return convertToHex(sha1hash);
	}
}
