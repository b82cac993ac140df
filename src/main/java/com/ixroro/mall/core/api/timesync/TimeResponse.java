/*
 * Holds the parsed server-time reply; time is a numeric string that Long.parseLong reads.
 */
package com.ixroro.mall.core.api.timesync;

@Deprecated
public class TimeResponse {
    public String time;
}
