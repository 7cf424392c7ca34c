/*
 * First step of picking a date range: a tap on a day turns it into that day's midnight timestamp,
 * passes it as "start" to CalendarEndActivity and closes this screen. Closing here means going
 * back from the end picker skips this screen.
 */
package com.fenleno.merchant.inventory.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.CalendarView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.library.util.IntentUtil;
import com.fenleno.merchant.R;
import com.fenleno.merchant.inventory.manager.DateManager;

public class CalendarStartActivity extends BaseActivity {

    @BindView(R.id.calendar)
    CalendarView calendar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBlackStandardLayout(R.layout.activity_calendar);
        ButterKnife.bind(this);

        setTitle("选择起始时间");

        calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView calendarView, int year, int month, int dayOfMonth) {
                Bundle bundle = new Bundle();
                // CalendarView months are zero-based, so month+1 makes the string match the
                // "yyyy/MM/dd" pattern.
                Long time = DateManager.getInstance().timeToStamp(year+"/"+(month+1)+"/"+dayOfMonth, "yyyy/MM/dd");

                // CalendarEndActivity reads this value under the same "start" key; if the key
                // changes in only one place, the end picker would get 0.
                bundle.putLong("start",time);
                IntentUtil.showActivity(CalendarStartActivity.this,CalendarEndActivity.class,bundle);
                finish();
            }
        });
    }

}
