/*
 * Wraps ZonedDateTime.from in a static method, so any temporal accessor becomes a zoned date-time,
 * or a DateTimeException is thrown when the accessor lacks the needed fields.
 */
package com.fasterxml.jackson.datatype.jsr310.deser;

import java.time.ZonedDateTime;
import java.time.temporal.TemporalAccessor;

public final class u92d2u65eeu528bu81ebu766du5664u5649u4f9bu7170_2 {

    public static ZonedDateTime 鼾觛项塘灅荩钭蘸烞愯堣(TemporalAccessor accessor) {
        return ZonedDateTime.from(accessor);
    }
}
