/*
 * Holds one answered question for a satisfaction submission: the question ID and the chosen option
 * key, both marked @Expose so Gson keeps them under expose-only serialisation.
 */
package com.ixroro.evaluate.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 提交满意度时候 问题和答案类
 */
public class AnswerOption implements Serializable {
    /**  问题ID*/
    @Expose
    public String questionID;

    /**  问答选项对应值*/
    @Expose
    public String answerKey;

    public AnswerOption(String questionID, String answerKey) {
        this.questionID = questionID;
        this.answerKey = answerKey;
    }

    public AnswerOption() {
    }

    @Override
    public String toString() {
        // Both values are quoted, e.g. AnswerOption{questionID='q1', answerKey='a'}.
        return "AnswerOption{" +
                "questionID='" + questionID + '\'' +
                ", answerKey='" + answerKey + '\'' +
                '}';
    }
}
