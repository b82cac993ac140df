/*
 * Model for a mock driving-licence exam: a list of question ID strings and a list of QItems answer
 * records, flattened to and rebuilt from an Android Parcel.
 */
package com.ixroro.mall.drivingexam.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Description 驾照模拟考试实体
 */
public class DrivingLicenseExam implements Parcelable {

    public List<String> allQuestionID; // 题目ID组
    public List<QItems> QItems; // 做题记录答案列表

    public DrivingLicenseExam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters here: the Parcel constructor reads the string list first and then the
        // typed list, so both sides must stay in this order.
        dest.writeStringList(this.allQuestionID);
        dest.writeTypedList(this.QItems);
    }

    protected DrivingLicenseExam(Parcel in) {
        this.allQuestionID = in.createStringArrayList();
        // 字段与类型同名，用全名引用 CREATOR
        this.QItems = in.createTypedArrayList(com.ixroro.mall.drivingexam.model.QItems.CREATOR);
    }

    /**
     * Android reads this static CREATOR when unparcelling; newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<DrivingLicenseExam> CREATOR = new Parcelable.Creator<DrivingLicenseExam>() {
        @Override
        public DrivingLicenseExam createFromParcel(Parcel source) {
            return new DrivingLicenseExam(source);
        }

        @Override
        public DrivingLicenseExam[] newArray(int size) {
            return new DrivingLicenseExam[size];
        }
    };
}
