/*
 * Parcelable question with no fields, so writing and reading a parcel transfer nothing.
 */
package com.ixroro.mall.core.model.advisory;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 咨询中的提问
 */
public class Question implements Parcelable {

    public Question() {
    }

    /**
     * A field added to the class must be read here in the same order writeToParcel writes it.
     */
    protected Question(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };
}
