/*
 * One saved exam result with its subject, score, time used in seconds and date, kept as a DBFlow
 * model.
 */
package com.ixroro.mall.drivingexam.db.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 考试成绩记录
 */
public class ScoreRecord extends BaseModel {
    public Long id;
    public Integer kumu;    // 科目 1/4
    public String score;    // 分数
    public Long time;       // 用时（秒）
    public String date;     // 考试日期
}
