/*
 * Pairs one Question with its Answer and carries both across Android Parcels. The Creator rebuilds
 * an Advisory by reading the two objects back in the same order that writeToParcel wrote them.
 */
package com.ixroro.mall.core.model.advisory;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提问和它的回答封装
 */
public class Advisory implements Parcelable {

    public Question question;
    public Answer answer;

    /**
     * Reads question first and answer second, matching writeToParcel; each read uses its own
     * class's loader so the nested Parcelable can be resolved.
     */
    protected Advisory(Parcel in) {
        question = in.readParcelable(Question.class.getClassLoader());
        answer = in.readParcelable(Answer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(question, flags);
        dest.writeParcelable(answer, flags);
    }

    public static final Creator<Advisory> CREATOR = new Creator<Advisory>() {
        @Override
        public Advisory createFromParcel(Parcel in) {
            return new Advisory(in);
        }

        @Override
        public Advisory[] newArray(int size) {
            return new Advisory[size];
        }
    };

}
