/*
 * Pairs an option key with its label; the no-argument constructor leaves both null.
 */
package com.ixroro.evaluate.model;

import java.io.Serializable;

/**
 * 问题选项 key和值的类
 */
public class QuestionOption implements Serializable{
    /**  key*/
    public String key;

    /**  对应的key的值*/
    public String label;

    public QuestionOption(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public QuestionOption() {
    }
}
