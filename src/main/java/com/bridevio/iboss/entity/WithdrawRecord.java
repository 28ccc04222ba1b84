/*
 * Withdrawal entry that can travel in an Android Parcel as five strings. writeToParcel and the
 * Parcel constructor must handle those strings in exactly the same order.
 */
package com.bridevio.iboss.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawRecord implements Parcelable {
    public WithdrawRecord() {
    }

    public String time;
    public String price;
    public String id;
    public String state;
    public String state_format;

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors are included.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order time, price, id, state, state_format must match the reads in
        // WithdrawRecord(Parcel). Swapping two lines on one side silently swaps those field
        // values.
        dest.writeString(this.time);
        dest.writeString(this.price);
        dest.writeString(this.id);
        dest.writeString(this.state);
        dest.writeString(this.state_format);
    }

    protected WithdrawRecord(Parcel in) {
        this.time = in.readString();
        this.price = in.readString();
        this.id = in.readString();
        this.state = in.readString();
        this.state_format = in.readString();
    }

    /**
     * The static CREATOR field that Parcelable requires. createFromParcel delegates to the
     * protected constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<WithdrawRecord> CREATOR = new Parcelable.Creator<WithdrawRecord>() {
        @Override
        public WithdrawRecord createFromParcel(Parcel source) {
            return new WithdrawRecord(source);
        }

        @Override
        public WithdrawRecord[] newArray(int size) {
            return new WithdrawRecord[size];
        }
    };
}
