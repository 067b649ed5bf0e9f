/*
 * Package-level Single and Multi mode enum, matching PopOption's nested StyleType.
 */
package com.drateto.trade.widget;

public enum StyleType
{
    Single,
    Multi;
}
