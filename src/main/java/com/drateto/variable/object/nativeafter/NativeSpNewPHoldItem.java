package com.drateto.variable.object.nativeafter;

/**
 * One holder row of the new pledge and holdings table.
 */
public class NativeSpNewPHoldItem {
    public String name;
    public String title;
    public String nowGetNumber;
    public String setStockNumber;
    public String setStockRate;
    public String RelationshipGetNumber;
    public String RelationshipSetNumber;
    public String RelationshipSetRate;
}
