/*
 * Parcelable answer with no fields, so writing and reading a parcel transfer nothing.
 */
package com.ixroro.mall.core.model.advisory;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 咨询中的回答
 */
public class Answer implements Parcelable {

    public Answer() {
    }

    /**
     * A field added to the class must be read here in the same order writeToParcel writes it.
     */
    protected Answer(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Answer> CREATOR = new Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel in) {
            return new Answer(in);
        }

        @Override
        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };
}
