/*
 * Parcelable creator for Message: the untyped interface methods delegate to typed ones that
 * rebuild a Message from a Parcel or allocate a Message array.
 */
package com.drateto.securities.object;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageCreator implements Parcelable.Creator{
	@Override
	public Object createFromParcel(Parcel parcel) {
        return newMessage(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newMessageArray(i);
    }

    public Message newMessage(Parcel parcel){
    	return new Message(parcel);
    }
    
    public Message[] newMessageArray(int i){
    	return new Message[i];
    }
}
