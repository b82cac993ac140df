package com.ixroro.evaluate.model;

import java.io.Serializable;
import java.util.List;

/**
 * 问题类
 */
public class ServiceQuestionModel implements Serializable {
    /** 问题ID*/
    public String questionID;

    /**  问题标题*/
    public String title;

    /**  问题左侧标题*/
    public String title_sn;

    /**  问题相应答案*/
    public AnswerOption answer;

    /**  问题类型
     *   TEXT：文字回复
     *   RATE：等级
     *   OPTION：选项
     */
    public String qType;

    /**  问题选项*/
    public List<QuestionOption> option;

    /**  此问题是否可用*/
    public boolean enable=true;

    /**  问题是否必答*/
    public String require;

}
