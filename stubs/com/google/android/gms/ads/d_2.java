/*
 * Stand-in for Google's mobile ads SDK (com.google.android.gms.ads), which is not served here: a
 * plain replacement that lets the app's code run and shows no ad. Only the members the app calls.
 */
package com.google.android.gms.ads;

/** The ad request that the request builder makes. */
public class d_2 extends d {
}
