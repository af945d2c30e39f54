// Stand-in for the lvfq pickerview library: a bottom dialog of date/time wheels; its confirm
// button reports the chosen time to the OnTimeSelectListener.
package com.lvfq.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lvfq.pickerview.adapter.ArrayWheelAdapter;
import com.lvfq.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView {
    private static final int START_YEAR = 1990;
    private static final int END_YEAR = 2100;

    public enum Type {
        ALL, YEAR_MONTH_DAY_HOUR
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Dialog dialog;
    private final Type type;
    private final WheelView year, month, day, hour, minute;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this(context, type, false);
    }

    /** @param showLabels shows the unit (年, 月, 日, 时, 分) beside each wheel's centre item */
    public TimePickerView(Context context, Type type, boolean showLabels) {
        this.type = type;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消");
        View space = new View(context);
        TextView submit = button(context, "确定");
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout wheels = new LinearLayout(context);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        year = wheel(context, wheels, range(START_YEAR, END_YEAR), showLabels ? "年" : null);
        month = wheel(context, wheels, range(1, 12), showLabels ? "月" : null);
        day = wheel(context, wheels, range(1, 31), showLabels ? "日" : null);
        hour = wheel(context, wheels, range(0, 23), showLabels ? "时" : null);
        minute = wheel(context, wheels, range(0, 59), showLabels ? "分" : null);
        if (type != Type.ALL) {
            minute.setVisibility(View.GONE);
        }
        WheelView.OnItemSelectedListener monthChanged = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fitDays();
            }
        };
        year.setOnItemSelectedListener(monthChanged);
        month.setOnItemSelectedListener(monthChanged);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onTimeSelect(getTime());
                }
            }
        });
        setTime(new Date());
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16f);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    private static WheelView wheel(Context context, LinearLayout parent, List<Integer> items, String label) {
        WheelView wheel = new WheelView(context);
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setLabel(label);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Gives the day wheel as many days as the chosen month has. */
    private void fitDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), 1);
        int current = day.getCurrentItem();
        day.setAdapter(new ArrayWheelAdapter<>(range(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))));
        day.setCurrentItem(current);
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        year.setCurrentItem(calendar.get(Calendar.YEAR) - START_YEAR);
        month.setCurrentItem(calendar.get(Calendar.MONTH));
        fitDays();
        day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        hour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        minute.setCurrentItem(calendar.get(Calendar.MINUTE));
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + year.getCurrentItem(), month.getCurrentItem(), day.getCurrentItem() + 1,
                hour.getCurrentItem(), type == Type.ALL ? minute.getCurrentItem() : 0, 0);
        return calendar.getTime();
    }

    public void setCyclic(boolean cyclic) {
        year.setCyclic(cyclic);
        month.setCyclic(cyclic);
        day.setCyclic(cyclic);
        hour.setCyclic(cyclic);
        minute.setCyclic(cyclic);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setTextSize(float size) {
        year.setTextSize(size);
        month.setTextSize(size);
        day.setTextSize(size);
        hour.setTextSize(size);
        minute.setTextSize(size);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
