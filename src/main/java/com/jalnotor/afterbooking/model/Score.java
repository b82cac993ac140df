/*
 * Points balance stored as a string; getBalance parses it and returns -1 when the text is not a
 * whole number.
 */
package com.jalnotor.afterbooking.model;

import java.io.Serializable;

public class Score implements Serializable {
    public String balance = "";

    public Score() {
    }

    public Score(String balance) {
        this.balance = balance;
    }

    /**
     * Any parse failure, null included, gives -1, which callers read as no valid balance.
     */
    public long getBalance() {
        try {
            return Long.parseLong(balance);
        } catch (Exception e) {
            return -1;
        }
    }
}
