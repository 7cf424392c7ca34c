/*
 * Shows a strip of up to seven service days starting from a chosen day, and for the checked day
 * fetches and shows four time-slot order counts. onCreate binds the views and calls initView,
 * which fills the strip from today. The date picker's callback refills the strip from the picked
 * day. showServiceDate writes the weekday and day-number labels and a tag string for each slot.
 * setChecked then marks a slot, rebuilds a yyyy-MM-dd date from nowSelectYear plus that slot's
 * tag, and hands it to loadData, whose response updateView parses into the count labels.
 */
package com.fenleno.merchant.delivery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.fenleno.jicaolibrary.base.BaseActivity;
import com.fenleno.jicaolibrary.network.ApiClient;
import com.fenleno.jicaolibrary.network.DefaultTransformer;
import com.fenleno.jicaolibrary.network.HttpDisposable;
import com.fenleno.jicaolibrary.network.interfaces.CommonApiService;
import com.fenleno.library.util.JsonUtil;
import com.fenleno.merchant.R;
import com.fenleno.widget.CheckableTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务日历界面
 */

public class ServiceCalendarActivity extends BaseActivity {

    //接口调用
    private CommonApiService commonApiService;

    @BindView(R.id.tv_date)
    TextView tvServiceDate;//顶部显示的日期
    @BindView(R.id.image_date_selector)
    ImageView imageView;//选择日期
    @BindView(R.id.current_date)
    TextView tvCurrentDate;//顶部显示的日期

    @BindView(R.id.tv_time1_counts)
    TextView tvtimeOne;
    @BindView(R.id.tv_time2_counts)
    TextView tvtimeTwo;
    @BindView(R.id.tv_time3_counts)
    TextView tvtimeThree;
    @BindView(R.id.tv_time4_counts)
    TextView tvtimeFour;

    //显示的星期日
    @BindView(R.id.week_one)
    TextView tvWeekOne;
    @BindView(R.id.week_two)
    TextView tvWeekTwo;
    @BindView(R.id.week_three)
    TextView tvWeekThree;
    @BindView(R.id.week_four)
    TextView tvWeekFour;
    @BindView(R.id.week_five)
    TextView tvWeekFive;
    @BindView(R.id.week_six)
    TextView tvWeekSix;
    @BindView(R.id.week_seven)
    TextView tvWeekSeven;
    //显示的日期
    @BindView(R.id.day_one)
    CheckableTextView tvDayone;
    @BindView(R.id.day_two)
    CheckableTextView tvDayTwo;
    @BindView(R.id.day_three)
    CheckableTextView tvDayThree;
    @BindView(R.id.day_four)
    CheckableTextView tvDayFour;
    @BindView(R.id.day_five)
    CheckableTextView tvDayFive;
    @BindView(R.id.day_six)
    CheckableTextView tvDaySix;
    @BindView(R.id.day_seven)
    CheckableTextView tvDaySeven;

    /**
     * Parses the date rebuilt in setChecked: the selected year plus the leading 'MM月dd日' part of a
     * slot tag, e.g. 'Y年03月05日'.
     */
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Formats the parsed date for the request, so the example above is sent as 'Y-03-05'.
     */
    private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Upper bound for the date picker, set in initView to today's month and day one year ahead;
     * stays 0 until initView runs.
     */
    private int maxYear = 0;//最大日期年
    private int maxMonth = 0;//最大日期月份
    private int maxDay = 0;

    /**
     * Year of the strip on screen; slot tags carry only month and day, so setChecked prepends this
     * year to rebuild a full date.
     */
    private String nowSelectYear;//当前选择的年份

    /**
     * Index i of both arrays is one column: its weekday label and its checkable day number. Both
     * arrays must keep the same length, because clearDateAndDayLabel indexes both with one
     * counter.
     */
    private TextView tvWeekArray[] = new TextView[7];
    private CheckableTextView tvDateArray[] = new CheckableTextView[7];

    /**
     * Slot that is currently checked; day clicks uncheck it first, and setChecked either replaces
     * it or checks it again. Null until showServiceDate first runs.
     */
    private CheckableTextView currDayChecked;//当前被选中的日期

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStandardLayout(R.layout.activity_service_calendar);
        ButterKnife.bind(this);
        // Must be set before initView, because initView ends in a request through this service.
        commonApiService = ApiClient.getInstance(CommonApiService.class);
        initView();
    }

    private void initView() {
        setTitle("服务日历");
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, hence the +1 for maxMonth below; maxYear, maxMonth and maxDay
        // together give the picker's end date.
        maxYear = calendar.get(Calendar.YEAR) + 1;
        String nowYear = calendar.get(Calendar.YEAR) + "";
        maxMonth = calendar.get(Calendar.MONTH) + 1;
        String nowMonth = maxMonth + "";
        //当前展示的服务日期
        if (maxMonth < 10) {
            nowMonth = "0" + maxMonth;
        }
        maxDay = calendar.get(Calendar.DATE);
        String nowDay = calendar.get(Calendar.DATE) + "";
        // The header holds only year and month, e.g. 'Y年03月'.
        String lastDay = nowYear + "年" + nowMonth + "月";

        // The arrays must be filled before showServiceDate, which writes through them.
        tvWeekArray[0] = tvWeekOne;
        tvWeekArray[1] = tvWeekTwo;
        tvWeekArray[2] = tvWeekThree;
        tvWeekArray[3] = tvWeekFour;
        tvWeekArray[4] = tvWeekFive;
        tvWeekArray[5] = tvWeekSix;
        tvWeekArray[6] = tvWeekSeven;
        tvDateArray[0] = tvDayone;
        tvDateArray[1] = tvDayTwo;
        tvDateArray[2] = tvDayThree;
        tvDateArray[3] = tvDayFour;
        tvDateArray[4] = tvDayFive;
        tvDateArray[5] = tvDaySix;
        tvDateArray[6] = tvDaySeven;

        tvServiceDate.setText(lastDay);

        // This fills the week labels and loads the counts of the first day, which it selects.
        showServiceDate(nowYear, nowMonth, nowDay);

    }

    /**
     * Requests the counts for one day given as yyyy-MM-dd, and shows a progress dialog until
     * either callback dismisses it.
     */
    protected void loadData(String date) {
        showProgressDialog();
        commonApiService.getInServiceTimeSlotNum(date).compose(new DefaultTransformer<String>())
                .subscribe(new HttpDisposable<String>() {
                    @Override
                    public void success(String data) {
                        dismissProgressDialog();
                        // An empty response leaves the previous counts on screen.
                        if (!TextUtils.isEmpty(data)) {
                            updateView(data);
                            Log.e("tag", "data = " + data);
                        }
                    }

                    @Override
                    public void error(String message) {
                        dismissProgressDialog();
                        // On failure the counts are left unchanged and the message is shown in a
                        // dialog.
                        showNoticeDlg(message);
                    }
                });
    }

    /**
     * Reads the integer keys one to four into the four count labels, each with the suffix 单. A
     * missing or non-integer key throws JSONException, which is only printed, so labels before
     * that key are updated and the rest keep their old values.
     */
    protected void updateView(String data) {
        JSONObject jsonObject = null;
        try {
            jsonObject = JsonUtil.getJSONObject(data);
            tvtimeOne.setText(jsonObject.getInt("one") + "单");
            tvtimeTwo.setText(jsonObject.getInt("two") + "单");
            tvtimeThree.setText(jsonObject.getInt("three") + "单");
            tvtimeFour.setText(jsonObject.getInt("four") + "单");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示服务日期
     */
    private void showServiceDate(String year, String month, String day) {
        // Clearing first matters: slots past the end of the month keep empty text, and setChecked
        // treats empty text as a slot that cannot be chosen.
        clearDateAndDayLabel();
        nowSelectYear = year;
        int intYear = Integer.parseInt(year);
        int intMonth = Integer.parseInt(month);
        int intDay = Integer.parseInt(day);
        int monthDays = getMonthDays(intYear, intMonth);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, intYear);
        calendar.set(Calendar.MONTH, intMonth - 1);
        // Counts the days left in the month, including the start day; zero or less means the start
        // day is past the month's end, and the strip stays blank.
        if (monthDays - intDay + 1 <= 0) {
            return;
        }
        int labelSum = 7;
        // The strip never runs into the next month: day 27 of a 30-day month gives 30 - 27 + 1 = 4
        // labels, leaving slots 4 to 6 empty.
        if (monthDays - intDay + 1 < 7) {
            labelSum = monthDays - intDay + 1;
        }
        String week = "";
        for (int i = 0; i < labelSum; i++) {
            // Setting the date on each pass, after year and month, makes DAY_OF_WEEK refer to that
            // exact day. Calendar numbers Sunday 1 through Saturday 7, and the switch maps these
            // to Chinese weekday characters.
            calendar.set(Calendar.DATE, intDay);
            int nweek = calendar.get(Calendar.DAY_OF_WEEK);
            switch (nweek) {
                case 1:
                    week = "日";
                    break;
                case 2:
                    week = "一";
                    break;
                case 3:
                    week = "二";
                    break;
                case 4:
                    week = "三";
                    break;
                case 5:
                    week = "四";
                    break;
                case 6:
                    week = "五";
                    break;
                case 7:
                    week = "六";
                    break;
            }
            tvWeekArray[i].setText(week);
            day = intDay + "";
            tvDateArray[i].setText(day);
            // The first slot is checked and recorded, so currDayChecked is non-null before the
            // setChecked call below and before any day click.
            if (i == 0) {
                tvDateArray[i].setChecked(true);
                currDayChecked = tvDateArray[i];
            }
            // The tag is built from the month string as passed in, so its MM part keeps the
            // caller's format.
            loadTagValue(tvDateArray[i], month, week, intDay, i);
            intDay++;
        }
        // Selecting the first slot shows its tag in the current-date label and requests its
        // counts.
        setChecked(tvDateArray[0]);
    }

    /**
     * 设置日期标签值
     */
    private void loadTagValue(CheckableTextView textView, String month, String week, int day, int position) {
        // Builds 'MM月dd日 星期X' with the day zero-padded, e.g. day 5 gives '05日'; setChecked relies
        // on the single space to cut off the weekday part.
        String tagContent = "";
        if (day < 10) {
            tagContent = month + "月" + "0" + day + "日" + " " + "星期" + week;
        } else {
            tagContent = month + "月" + day + "日" + " " + "星期" + week;
        }
        textView.setTag(tagContent);
        // Only the first slot updates the current-date label here, matching the slot that
        // showServiceDate checks.
        if (position == 0) {
            tvCurrentDate.setText(tagContent);
        }
    }

    /**
     * Month is 1-based: February follows the leap-year rule, April, June, September and November
     * have 30 days, and all others have 31.
     */
    private int getMonthDays(int year, int month) {
        int days = 30;
        if (month == 2) {
            days = getSecendMonthDays(year);
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            days = 30;
        } else {
            days = 31;
        }
        return days;
    }

    private int getSecendMonthDays(int year) {
        // Gregorian rule: a year divisible by 400, or by 4 and not by 100, is a leap year, so a
        // century year not divisible by 400 gives 28.
        if ((year % 400 == 0) || (year % 4 == 0 && year % 100 != 0)) {
            return 29;//闰年
        } else {
            return 28;//平年
        }
    }

    /**
     * Resets all seven slots: empty text marks a slot as unavailable, and unchecking leaves at
     * most one slot checked after a refill.
     */
    private void clearDateAndDayLabel() {
        for (int i = 0; i < tvWeekArray.length; i++) {
            tvWeekArray[i].setText("");
            tvDateArray[i].setText("");
            if (tvDateArray[i].isChecked()) {
                tvDateArray[i].setChecked(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Both the header date and the selector icon open the picker. Its range runs from a fixed
     * start date to maxYear/maxMonth/maxDay, and it opens on today.
     */
    @OnClick({R.id.image_date_selector, R.id.tv_date})
    public void onViewClicked() {
        DatePicker datePicker = new DatePicker(this);
        Calendar calendar = Calendar.getInstance();
        datePicker.setRangeStart(2018, 9, 1);
        datePicker.setRangeEnd(maxYear, maxMonth, maxDay);
        datePicker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Refills the strip first, then sets the header from the picked year and month.
                showServiceDate(year, month, day);
                String titleDate = year + "年" + month + "月";
                tvServiceDate.setText(titleDate);
            }
        });
        datePicker.show();
    }

    /**
     * The current slot is unchecked before setChecked runs, and setChecked checks it again if the
     * clicked column is empty.
     */
    @OnClick({R.id.ll_day_one, R.id.ll_day_two, R.id.ll_day_three, R.id.ll_day_four, R.id.ll_day_five, R.id.ll_day_six, R.id.ll_day_seven})
    public void onViewClicked(View view) {
        currDayChecked.setChecked(false);
        switch (view.getId()) {
            case R.id.ll_day_one:
                setChecked(tvDateArray[0]);
                break;
            case R.id.ll_day_two:
                setChecked(tvDateArray[1]);
                break;
            case R.id.ll_day_three:
                setChecked(tvDateArray[2]);
                break;
            case R.id.ll_day_four:
                setChecked(tvDateArray[3]);
                break;
            case R.id.ll_day_five:
                setChecked(tvDateArray[4]);
                break;
            case R.id.ll_day_six:
                setChecked(tvDateArray[5]);
                break;
            case R.id.ll_day_seven:
                setChecked(tvDateArray[6]);
                break;
        }
    }

    /**
     * Empty text means the slot lies past the month's end, so the previous selection is restored
     * and no request is made. Otherwise this slot becomes current, its tag is shown, and its
     * counts are fetched.
     */
    private void setChecked(CheckableTextView checkableTextView) {
        if (TextUtils.isEmpty(checkableTextView.getText())) {
            currDayChecked.setChecked(true);
        } else {
            checkableTextView.setChecked(true);
            currDayChecked = checkableTextView;
            String currentDate = (String) checkableTextView.getTag();
            tvCurrentDate.setText(currentDate);
            try {
                // Keeps the part before the space, so '03月05日 星期X' with nowSelectYear Y becomes
                // 'Y年03月05日'. A ParseException is only printed, and no request is sent.
                String selectDate = nowSelectYear + "年" + currentDate.split(" ")[0];
                Date date = sdf1.parse(selectDate);
                loadData(sdf2.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the checked slot view.
        currDayChecked = null;
    }
}
