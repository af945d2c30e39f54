/*
 * A bottom-sheet picker listing the next seven days, starting with tomorrow, and two time options.
 * A day is chosen through the public onDaysSelected, and a time through a click on either option.
 * The adapter records the chosen row, and the time label is kept in a field. Once both a day and a
 * time have been picked, the dialog dismisses itself. onStop then posts a DialogClossEvent
 * carrying the dialog, and a subscriber can read getResult or getDate from it.
 */
package com.calvolia.mscapp.carlife.newpackage.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolia.mscapp.carlife.R;
import com.calvolia.mscapp.carlife.newpackage.adapter.OnlyOneTypeAdapter;
import com.calvolia.mscapp.carlife.newpackage.utils.eventbus.DialogClossEvent;
import com.calvolia.mscapp.carlife.newpackage.viewholder.DayViewHolder;
import com.calvolia.mscapp.carlife.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TimePickerDialog extends Dialog implements View.OnClickListener {


    private RecyclerView rvDay;

    /**
     * Labels of the listed days, built once in initRVdata.
     */
    private List<String> data;
    private ImageView ivClose;
    private TextView tvTimeNoon;
    private TextView tvTimeAfternoon;
    /**
     * This is moved forward one day per list entry, so after initRVdata it points seven days
     * ahead.
     */
    private Calendar calendar;
    private OnlyOneTypeAdapter<String> adapter;

    private String time;
    private String days;

    // 监听时间和天数是否同时选择
    private boolean daysFlag = false;
    private boolean timeFlag = false;
    /**
     * The number of days offered. Entry i is today plus i+1 days.
     */
    private final int SIZE = 7;


    public TimePickerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_picker);
        // initRv and bindListener both use views found by initView, so it must come before them.
        init();
        initView();
        initRv();
        bindListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This runs for every dismissal: the automatic one after both picks, the close icon, and a
        // back-key cancel, which setCancelable(true) allows.
        EventBus.getDefault().post(new DialogClossEvent<>(this));
    }

    /**
     * 初始化View
     */
    private void initView() {
        rvDay = findViewById(R.id.rv_day);
        ivClose = findViewById(R.id.iv_close);
        tvTimeNoon = findViewById(R.id.tv_time_noon);
        tvTimeAfternoon = findViewById(R.id.tv_time_afternoon);
    }


    /**
     * 绑定按钮监听事件
     */
    private void bindListener() {
        rvDay.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvTimeNoon.setOnClickListener(this);
        tvTimeAfternoon.setOnClickListener(this);
    }


    private void init() {
        setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    private void initRv() {

        adapter = new OnlyOneTypeAdapter<>(DayViewHolder.class);
        adapter.setList(initRVdata());
        rvDay.setAdapter(adapter);

        rvDay.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private List<String> initRVdata() {
        calendar = Calendar.getInstance();
        data = new ArrayList<>();
        for (int i = 0; i < SIZE; i++) {
            // The day is advanced before it is read, so the first entry is tomorrow. Calendar
            // rolls the month and year over by itself.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            // The label has the form month number plus 月, day of month plus 日, then the weekday
            // from TimeUtils in brackets.
            data.add((calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日" + " [" + TimeUtils.getDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK)) + "]");

        }

        return data;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time_noon:
                onTimeSelected(tvTimeNoon);
                break;
            case R.id.tv_time_afternoon:
                onTimeSelected(tvTimeAfternoon);
                break;
            case R.id.iv_close:
                // 点击关闭按钮dialog消失
                this.dismiss();
                break;
        }

    }

    /**
     * position is the row index in the seven-day list. notifyDataSetChanged redraws every row so
     * that the previous highlight clears. The dialog only closes here if a time was already
     * picked.
     */
    public void onDaysSelected(String s, int position) {
        // 天数被选中
        daysFlag = true;
        days = s;
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        if (daysFlag && timeFlag) {
            this.dismiss();
        }

    }

    private void onTimeSelected(TextView v) {
        timeFlag = true;
        // Both options are cleared first so that exactly one shows as selected.
        tvTimeNoon.setSelected(false);
        tvTimeAfternoon.setSelected(false);
        v.setSelected(true);
        // The stored time is the option's visible label text.
        time = v.getText().toString();
        if (daysFlag && timeFlag) {
            this.dismiss();
        }

    }

    /**
     * The date is recomputed from the current day and the selected row, not taken from the days
     * label. For example, row 2 gives three days from today. The method returns "" if no row is
     * selected (the adapter uses -1 for that) or no time has been picked.
     */
    public String getTime() {
        if (adapter.getSelectedPosition() == -1 || TextUtils.isEmpty(time)) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, adapter.getSelectedPosition() + 1);
        return (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日" + " [" + TimeUtils.getDayOfWeek(c.get(Calendar.DAY_OF_WEEK)) + "] " + time;
    }

    /**
     * Returns the selected day as a Calendar, or null if day or time is not selected.
     */
    public Calendar getDate() {
        if (adapter.getSelectedPosition() == -1 || TextUtils.isEmpty(time)) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, adapter.getSelectedPosition() + 1);

        return c;
    }

    /**
     * Returns the selected day and time as text, or "" if not selected.
     */
    public String getResult() {
        Calendar c = getDate();
        if (c == null || TextUtils.isEmpty(time)) {
            return "";
        }
        // This builds the same text as getTime. For row 0, that is tomorrow's month and day, the
        // weekday in brackets, a space, and then the time label.
        return (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日" + " [" + TimeUtils.getDayOfWeek(c.get(Calendar.DAY_OF_WEEK)) + "] " + time;
    }


}
