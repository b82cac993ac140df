package com.ixroro.mall.drivingexam.db.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 考试做题记录（一场考试 dateTag 下的一道题）
 */
public class ExamRecord extends BaseModel {
    public Long id;
    public Long dateTag;       // 考试标记（开始时间）
    public String questionId;  // 题目ID
    public int num;            // 题号
    public String isFinish;    // 是否已答 "1"/"0"
    public String choose;      // 所选答案
    public String answer;      // 正确答案
    public String isRight;     // 是否答对 "1"/"0"
}
