/*
 * One question with its options, media and explanation. It is Parcelable and writes its options as
 * a typed list through Options.CREATOR. getAnswer derives the correct answer from the options'
 * flags instead of storing it.
 */
package com.ixroro.mall.drivingexam.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 题目
 */
public class QItems implements Parcelable {
    public String questionID;
    public String question;     // 题干
    public String mediaType;    // 媒体类型 image/video，空为无
    public List<Options> options;
    public String mediaUrl;
    public String konwledge;    // 解析

    public QItems() {
    }

    /**
     * questionID is not set here and stays null.
     */
    public QItems(String question, String mediaType, List<Options> options, String mediaUrl, String konwledge) {
        this.question = question;
        this.mediaType = mediaType;
        this.options = options;
        this.mediaUrl = mediaUrl;
        this.konwledge = konwledge;
    }

    /**
     * 正确答案，如 "A" 或多选 "AC"
     */
    public String getAnswer() {
        // Letters are added in list order: options A(1) B(0) C(1) D(0) give "AC", while null
        // options or no flagged option give "".
        StringBuilder sb = new StringBuilder();
        if (options != null) {
            for (Options o : options) {
                if (o.isAnswer()) sb.append(o.option);
            }
        }
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the read order in the Parcel constructor exactly.
        dest.writeString(questionID);
        dest.writeString(question);
        dest.writeString(mediaType);
        // writeTypedList pairs with createTypedArrayList on the read side; a null list is written
        // as null and read back as null.
        dest.writeTypedList(options);
        dest.writeString(mediaUrl);
        dest.writeString(konwledge);
    }

    protected QItems(Parcel in) {
        questionID = in.readString();
        question = in.readString();
        mediaType = in.readString();
        // The creator must be the element type's own, because each option is rebuilt through
        // Options' Parcel constructor.
        options = in.createTypedArrayList(Options.CREATOR);
        mediaUrl = in.readString();
        konwledge = in.readString();
    }

    public static final Creator<QItems> CREATOR = new Creator<QItems>() {
        @Override
        public QItems createFromParcel(Parcel source) {
            return new QItems(source);
        }

        @Override
        public QItems[] newArray(int size) {
            return new QItems[size];
        }
    };
}
