package com.fenleno.manager.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Shows millisecond stamps as date-times in the device's time zone. */
public class DateManager {

    private static final DateManager INSTANCE = new DateManager();

    private DateManager() {
    }

    public static DateManager getInstance() {
        return INSTANCE;
    }

    /** The stamp as "yyyy-MM-dd HH:mm:ss". */
    public String stampToTime(long stamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(stamp));
    }
}
