/*
 * Second step of picking a date range: it takes the start timestamp passed in the extras and waits
 * for the user to tap an end day. The tapped day's midnight timestamp is moved to 23:59:59 of that
 * day. If the start is later than the tapped day, a toast rejects it. Otherwise a CalendarEvent
 * with start and end is posted on the event bus and this screen closes.
 */
package com.fenleno.merchant.inventory.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.CalendarView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.common.entity.CalendarEvent;
import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.manager.EventBusManager;
import com.fenleno.merchant.R;
import com.fenleno.merchant.inventory.manager.DateManager;

import java.text.SimpleDateFormat;

public class CalendarEndActivity extends BaseActivity {


    @BindView(R.id.calendar)
    CalendarView calendar;
    private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBlackStandardLayout(R.layout.activity_calendar);
        ButterKnife.bind(this);

        setTitle("选择结束时间");

        Bundle bundle = getIntent().getExtras();
        // Without extras there is no start to compare against, so the screen closes and returns
        // before the listener is set.
        if(bundle == null){
            finish();
            return;
        }
        // Bundle.getLong gives 0 when the "start" key is absent, which would let any day pass the
        // check below.
        Long start = bundle.getLong("start");
        calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView calendarView, int year, int month, int dayOfMonth) {
                // CalendarView months are zero-based, hence month+1: a tap on the first day of
                // month 0 is parsed as year/1/1 at midnight.
                Long time = DateManager.getInstance().timeToStamp(year+"/"+(month+1)+"/"+dayOfMonth, "yyyy/MM/dd");
                // Adding 23 h, 59 min and 59 s (82,800,000 + 3,540,000 + 59,000 = 86,399,000 ms)
                // gives the last whole second of the tapped day.
                Long endTime = time+23*60*60*1000;
                Long timestamp=endTime+59*60*1000;
                Long timestamp1=timestamp+59*1000;

                Log.e("tag","返回的时间为："+timestamp1);
                // Compares with the tapped day's midnight, not its end, so choosing the same day
                // as the start is allowed.
                if(start>time){
                    Toast.makeText(CalendarEndActivity.this,"起始时间不能大于结束时间",Toast.LENGTH_SHORT).show();
                }else{
                    CalendarEvent calendarEvent = new CalendarEvent();
                    calendarEvent.end = timestamp1;
                    calendarEvent.start = start;
                    // Both bounds travel together in one event, and any subscribed screen receives
                    // the range.
                    EventBusManager.postEvent(calendarEvent);
                    finish();
                }


            }
        });

    }

}
