/*
 * The six warrant-menu function names of StockOptionV2.FunctionList, listed in another order.
 */
package com.drateto.function;

enum StockOptionV2FunctionList 
{
	SOS, SOT, WARRANT_FILTER, WARRANT_CALCULATOR, WARRANT_HOT, RISK_HEDGING
}
