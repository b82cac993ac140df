/*
 * One wrongly answered question saved with its subject, exam tag and full content, including its
 * media, explanation and options.
 */
package com.ixroro.mall.drivingexam.db.model.wrongsubject;

import com.ixroro.mall.drivingexam.model.Options;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * 错题
 */
public class WrongA extends BaseModel {
    public Long id;
    public Integer kumu;
    public Long dateTag;
    public String questionId;
    public String question;
    public String mediaType;
    public String mediaUrl;
    public String konwledge;
    public List<Options> options;
}
