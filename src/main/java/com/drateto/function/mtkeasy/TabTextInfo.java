/*
 * Plain data holder with three public text fields and no behavior.
 */
package com.drateto.function.mtkeasy;

public class TabTextInfo
{
	public String primaryText;
	public String secondaryText;
	public String tertiaryText;
}
