/*
 * Holds one order row's display and layout values in plain fields behind getters and setters. The
 * Encryptable hooks change no values: encrypted() hands out a field-by-field copy, and decrypted()
 * hands back this same instance. The level field starts at 4, while every other field starts at
 * the Java default.
 */
package com.drateto.finance.sqlite.record;

import com.drateto.finance.sqlite.contract.Encryptable;

public class OrderRecord2 implements Encryptable {

    /**
     * Starts at 4 rather than 0, and copyRecord carries whatever value it holds into the copy.
     */
    private int level = 4;
    private int ordinal;
    private int kind;
    private String title;
    private int backgroundColor;
    private int themeMode;
    private int depth;
    private String label;
    private String caption;
    private String note;

    @Override
    public Object encrypted() {
        // Returns a separate object holding the same values, so changes to the result leave this
        // record untouched.
        return copyRecord();
    }

    @Override
    public Object decrypted() {
        // Returns this instance itself, so any change made through the result also changes this
        // record.
        return selfRecord();
    }

    public void setCaption(String _caption) {
        this.caption = _caption;
    }

    public String getCaption() {
        // A null caption is read back as an empty string. getTitle, getLabel and getNote return
        // null unchanged.
        if (this.caption == null) {
            return "";
        }
        return this.caption;
    }

    public void setOrdinal(int index) {
        ordinal = index;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public void setKind(int k) {
        kind = k;
    }

    public int getKind() {
        return kind;
    }

    public void setTitle(String iTitle) {
        title = iTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setLabel(String iLabel) {
        label = iLabel;
    }

    public String getLabel() {
        return label;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setThemeMode(int mode) {
        themeMode = mode;
    }

    public int getThemeMode() {
        return themeMode;
    }

    public void setDepth(int d) {
        depth = d;
    }

    public int getDepth() {
        return depth;
    }

    public void setLevel(int l) {
        level = l;
    }

    public int getLevel() {
        return level;
    }

    public void setNote(String n) {
        note = n;
    }

    public String getNote() {
        return note;
    }

    /**
     * Assigns every field directly on a fresh instance. A field added later must also be copied
     * here, or the copy keeps its default: 0, null, or 4 for level.
     */
    public OrderRecord2 copyRecord() {
        OrderRecord2 record = new OrderRecord2();
        record.ordinal = this.ordinal;
        record.kind = this.kind;
        record.backgroundColor = this.backgroundColor;
        record.themeMode = this.themeMode;
        record.depth = this.depth;
        record.level = this.level;
        record.title = this.title;
        record.label = this.label;
        record.caption = this.caption;
        record.note = this.note;
        return record;
    }

    public OrderRecord2 selfRecord() {
        return this;
    }
}
