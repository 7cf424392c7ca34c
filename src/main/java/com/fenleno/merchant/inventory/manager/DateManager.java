package com.fenleno.merchant.inventory.manager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Converts between date texts and millisecond stamps in the device's time zone.
 */
public class DateManager {

    private static final DateManager INSTANCE = new DateManager();

    private DateManager() {
    }

    public static DateManager getInstance() {
        return INSTANCE;
    }

    /** The stamp of the date text read with the pattern, or null when it doesn't match. */
    public Long timeToStamp(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    public String stampToTime(long stamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(stamp));
    }
}
