/*
 * Bottom sheet with three linked wheels (year, month, day) that edit one Calendar, registerDate,
 * and list no date later than the one captured at construction. Each wheel listener writes its
 * field into registerDate. Year and month changes then rebuild the lower wheels: months stop at
 * the current month in the current year, and days stop at today in the current month, or at the
 * month's length otherwise. Confirm posts registerDate on the EventBus. Views exist only after
 * onCreate, so setRegisterDate must be called after the dialog is shown.
 */
package com.calvolia.mscapp.carlife.newpackage.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.DatePickerConfirmEvent;
import com.calvolia.mscapp.carlife.scoreshopforyipin.widget.OnWheelChangedListener;
import com.calvolia.mscapp.carlife.scoreshopforyipin.widget.WheelView;
import com.calvolia.mscapp.carlife.scoreshopforyipin.widget.adapters.ArrayWheelAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 具有筛选功能的日期选择器
 * 1、月份选择【1-当前月】   2、单独选择当前月时,该月的日选择【1-当前日】
 */

public class DatePickerDialog extends Dialog {

    /**
     * Number of years on the year wheel, ending with the current year at index MAX_YEAR - 1.
     */
    private final int MAX_YEAR = 20;

    /**
     * Fixed reference "now", taken at construction; all month and day limits come from it.
     */
    private final Calendar calendar;

    private TextView tvCancel;
    private TextView tvConfirm;
    private WheelView wvYear;
    private WheelView wvMonth;
    private WheelView wvDay;

    private ArrayList<Integer> daysList;
    private ArrayList<Integer> monthList;

    /**
     * The date being edited; it starts at now, wheel listeners write into it, and it is the object
     * posted on confirm.
     */
    private Calendar registerDate;

    public DatePickerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        calendar = Calendar.getInstance();

        registerDate = Calendar.getInstance();
    }

    public void setRegisterDate(String date){
        // Empty input leaves the wheels and registerDate unchanged; an unparseable string does
        // too, since setTime is skipped when parse throws.
        if (TextUtils.isEmpty(date)) return;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            registerDate.setTime(format.parse(date));
            // Inverts initYear's formula: a year two before the current one maps to 20 - 2 - 1 =
            // 17. The month index is the 0-based Calendar month, and the day index is the day
            // minus one.
            wvYear.setCurrentItem(registerDate.get(Calendar.YEAR) + MAX_YEAR - calendar.get(Calendar.YEAR) - 1);
            wvMonth.setCurrentItem(registerDate.get(Calendar.MONTH));
            wvDay.setCurrentItem(registerDate.get(Calendar.DATE) - 1);
        } catch (ParseException e) {
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_picker);
        initWindow();
        initView();
        init();
    }

    private void initView() {
        wvYear = findViewById(R.id.wv_year);
        wvMonth = findViewById(R.id.wv_month);
        wvDay = findViewById(R.id.wv_day);

        tvCancel = findViewById(R.id.tv_cancle);
        tvConfirm = findViewById(R.id.tv_confirm);
    }

    private void init() {
        // 取消事件,关闭对话框
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // 确认事件,发出成功事件,并将值传回调用页面
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new DatePickerConfirmEvent<>(registerDate));
                dismiss();
            }
        });
        // 初始化数据
        initData();
        // 初始化年份选择器
        initYear();
        // 初始化月份选择器
        initMonth();
        // 初始化日期选择器
        initDay();
    }

    /**
     * The wheels show prefixes of these lists through subList, so index i always holds the value i
     * + 1.
     */
    private void initData() {
        daysList = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            daysList.add(i);
        }

        monthList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            monthList.add(i);
        }
    }

    /**
     * 初始化年份选择器,最初默认设置为当前年
     */
    private void initYear() {
        final Integer[] items = new Integer[MAX_YEAR];
        for (int i = 0; i < MAX_YEAR; i++) {
            // Oldest first: index 0 is the current year minus 19, and index 19 is the current
            // year.
            items[i] = calendar.get(Calendar.YEAR) + i - MAX_YEAR + 1;
        }
        wvYear.setViewAdapter(new ArrayWheelAdapter<>(getContext(), items));
        wvYear.clearChangingListener();
        wvYear.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                registerDate.set(Calendar.YEAR, items[newValue]);
                onYearChange();
            }
        });
        wvYear.setCurrentItem(MAX_YEAR - 1);
    }

    /**
     * 初始化月选择器,最初默认设置为当前月
     * 年增加可以动态刷新数据
     * 日增加无需变化
     */
    private void initMonth() {
        // Only months up to now are offered at first: if the current month index is 4, subList(0,
        // 5) gives months 1 to 5.
        wvMonth.setViewAdapter(new ArrayWheelAdapter<>(getContext(), monthList.subList(0, calendar.get(Calendar.MONTH) + 1).toArray()));
        wvMonth.clearChangingListener();
        wvMonth.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The day index is read before clamping, so onMonthChange can restore the original
                // day when the new month is long enough.
                int day = wvDay.getCurrentItem();
                //修正2月日数据异常
                if (day >= 28){
                    wvDay.setCurrentItem(27);
                }
                // The wheel index equals the 0-based Calendar month because monthList holds 1 at
                // index 0.
                registerDate.set(Calendar.MONTH, newValue);
                onMonthChange(day);
            }
        });
        wvMonth.setCurrentItem(calendar.get(Calendar.MONTH));
    }

    /**
     * 初始化日选择器,最初默认设置为当前日
     * 年月的增加可以动态刷新数据
     */
    private void initDay() {
        // 初始化数据
        wvDay.setViewAdapter(new ArrayWheelAdapter<>(getContext(), daysList.subList(0, calendar.get(Calendar.DATE)).toArray()));
        // 清空数据监听
        wvDay.clearChangingListener();
        // 添加数据监听
        wvDay.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                registerDate.set(Calendar.DATE, newValue + 1);
            }
        });
        // 设置默认值为当前日
        wvDay.setCurrentItem(calendar.get(Calendar.DATE) - 1);
    }

    private void onYearChange() {

        int day = wvDay.getCurrentItem();
        //修正2月日数据异常
        if (day >= 28){
            wvDay.setCurrentItem(27);
        }

        //如果不是选择本年 月全0~12都显示出来
        if (registerDate.get(Calendar.YEAR) < calendar.get(Calendar.YEAR)) {
            wvMonth.setViewAdapter(new ArrayWheelAdapter<>(getContext(), monthList.subList(0, 12).toArray()));
        } else {
            //如果是选择本年
            // 首先判断当前月是否已经超过当前月,如果超过需要将月份变为0,否则会出现数组越界
            if (wvMonth.getCurrentItem() > calendar.get(Calendar.MONTH)) {
                // Index 0 first keeps the selection inside the shorter list installed just below;
                // the posted task then applies the real target, the current month, after that
                // adapter is in place.
                wvMonth.setCurrentItem(0);
                // 延迟设置为当前月
                wvMonth.postDelayed(new Thread(){
                    @Override
                    public void run() {
                        wvMonth.setCurrentItem(calendar.get(Calendar.MONTH));
                    }
                }, 1);
            }
            ArrayWheelAdapter adapter = new ArrayWheelAdapter<>(getContext(), monthList.subList(0, calendar.get(Calendar.MONTH) + 1).toArray());
            wvMonth.setViewAdapter(adapter);
        }
        //重新赋值
        onMonthChange(day);
    }

    //        重新选取日的上限 例如当前月是2月的时候. 2月的下来最多只有1~28
    //        但是我们增加年的时候可能会出现2016-2-29 这样的日期. 囧

    private void onMonthChange(int lastDay) {
        // In the current year and month, days stop at today, and a later day falls back to today
        // through the same reset-then-post sequence used for months.
        if (registerDate.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && registerDate.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
            if (lastDay > calendar.get(Calendar.DATE) - 1) {
                wvDay.setCurrentItem(0);
                wvDay.postDelayed(new Thread(){
                    @Override
                    public void run() {
                        wvDay.setCurrentItem(calendar.get(Calendar.DATE) - 1);
                    }
                }, 1);
            }
            wvDay.setViewAdapter(new ArrayWheelAdapter<>(getContext(), daysList.subList(0, calendar.get(Calendar.DATE)).toArray()));
        } else {
            wvDay.setViewAdapter(new ArrayWheelAdapter<>(getContext(), daysList.subList(0, registerDate.getActualMaximum(Calendar.DATE)).toArray()));
            // Example: lastDay 30 (day 31) moving to a 30-day month gives max 30, and 30 > 29
            // selects index 29 (day 30). February gives 28 or 29 depending on registerDate's year.
            if (lastDay > registerDate.getActualMaximum(Calendar.DATE) - 1) {
                wvDay.setCurrentItem(registerDate.getActualMaximum(Calendar.DATE) - 1);
            }else {
                wvDay.setCurrentItem(lastDay);
            }
        }
    }

    /**
     * Returns the live registerDate rather than a copy, so it keeps changing while the wheels
     * move.
     */
    public Calendar getCalendar() {
        return registerDate;
    }

    private void initWindow() {
        // This sheet can be closed by back or an outside tap, in which case no confirm event is
        // posted.
        setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

}
