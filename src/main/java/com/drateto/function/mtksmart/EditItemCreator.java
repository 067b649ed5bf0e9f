/*
 * Parcelable creator that rebuilds EditItem objects from a parcel. It passes each new item the
 * SmartEditGroup of the item handed to the constructor, together with the parcel.
 */
package com.drateto.function.mtksmart;

import android.os.Parcel;
import android.os.Parcelable;

import com.drateto.function.mtksmart.SmartEditGroup.EditItem;

class EditItemCreator implements Parcelable.Creator {

    final EditItem item;

    EditItemCreator(EditItem item) {

        this.item = item;
    }

    @Override
    public Object createFromParcel(Parcel source) {

        return createItem(source);
    }

    @Override
    public Object[] newArray(int size) {

        return createItemArray(size);
    }

    public EditItem createItem(Parcel source) {

        return new EditItem(item.group, source);
    }

    public EditItem[] createItemArray(int size) {

        // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
        return new EditItem[size];
    }
}
