/*
 * Shared constants: the "ok" result string, three state codes numbered 0 to 2, and a marker
 * annotation.
 */
package com.ixroro.business.status;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ResultCodes {

    public static final String OK = "ok";

    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_DONE = 2;

    /**
     * With SOURCE retention, the compiler discards this annotation, so it is not visible at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceOnly {
    }
}
