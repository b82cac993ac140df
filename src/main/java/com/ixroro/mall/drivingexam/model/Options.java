/*
 * One answer option of a question, made Parcelable so that questions can travel in Bundles and
 * Intents.
 */
package com.ixroro.mall.drivingexam.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 题目选项
 */
public class Options implements Parcelable {
    public String option;   // 选项标记 A/B/C/D
    public String content;  // 选项内容
    /**
     * Only the value 1 marks a correct option; any other number counts as wrong.
     */
    public int isAnswer;    // 1 为正确选项

    public Options() {
    }

    public boolean isAnswer() {
        return isAnswer == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order (option, content, isAnswer) must match the read order in the Parcel
        // constructor, or the fields are read from the wrong slots.
        dest.writeString(option);
        dest.writeString(content);
        dest.writeInt(isAnswer);
    }

    protected Options(Parcel in) {
        option = in.readString();
        content = in.readString();
        isAnswer = in.readInt();
    }

    /**
     * Used by QItems to rebuild its option list from a Parcel.
     */
    public static final Creator<Options> CREATOR = new Creator<Options>() {
        @Override
        public Options createFromParcel(Parcel source) {
            return new Options(source);
        }

        @Override
        public Options[] newArray(int size) {
            return new Options[size];
        }
    };
}
