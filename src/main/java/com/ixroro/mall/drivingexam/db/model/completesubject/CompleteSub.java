/*
 * Marks one question of a subject as already practised, kept as a DBFlow model.
 */
package com.ixroro.mall.drivingexam.db.model.completesubject;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 已做过的题目（刷题进度）
 */
public class CompleteSub extends BaseModel {
    public Long id;
    public Integer kemu;
    public String questionId;
}
