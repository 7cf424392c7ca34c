package com.fenleno.common.entity;

/**
 * A picked date range, posted on the event bus: both ends are millisecond stamps.
 */
public class CalendarEvent {
    public long start;
    public long end;
}
