/*
 * Carries a lottery draw count, kept as a String.
 */
package com.ixroro.evaluate.model;

import java.io.Serializable;

/**
 * 抽奖次数
 */
public class LuckDrawCount implements Serializable {
    public String count;
}
