/*
 * Groups sample photos under one collision part, with isSelect marking whether the part is
 * selected. When a part is tapped, TakePhotoTitleAdapter sets the flag to 1 on that part and to 0
 * on all the others.
 */
package com.ixroro.emergencyhelper.model;

import java.util.List;

public class EmergencyTakePhotoModel {
    //碰撞部位
    public String accdient;
    //图片
    public List<EmergencyTakePhotoSample> samples;
    //是否为默认的
    public int isSelect;

    @Override
    public String toString() {
        return "EmergencyTakePhotoModel{" +
                "accdient='" + accdient + '\'' +
                ", samples=" + samples +
                ", isSelected=" + isSelect +
                '}';
    }
}
