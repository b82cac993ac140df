/*
 * Pairs wrong-answer questions with their question ids; WrongSubjectDao fills both lists in one
 * loop, so equal indexes match.
 */
package com.ixroro.mall.drivingexam.db.model;

import com.ixroro.mall.drivingexam.model.QItems;

import java.util.List;

public class AllWrongSub {
    public List<QItems> qItemsList;
    public List<String> mIdList;

    public AllWrongSub(List<QItems> qItemsList, List<String> mIdList) {
        this.qItemsList = qItemsList;
        this.mIdList = mIdList;
    }
}
