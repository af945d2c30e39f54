package com.calvolia.mscapp.carlife.newpackage.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.calvolia.mscapp.carlife.R;

/**
 * Date picker dialog: confirm hands year, month (1-12) and day to the OnDatePickListener as
 * strings. Mode 1 picks year, month and day; mode 0 hides the day.
 */
public class DatePickerDialog extends Dialog {

    public interface OnDatePickListener {
        void onClick(String year, String month, String day);
    }

    private int mode = 1;
    private OnDatePickListener listener;
    private DatePicker datePicker;

    public DatePickerDialog(Context context) {
        super(context, R.style.choose_dialog);
    }

    public void setDialogMode(int mode) {
        this.mode = mode;
    }

    public void setDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pick_date);
        datePicker = (DatePicker) findViewById(R.id.date_picker);
        if (mode == 0) {
            View day = datePicker.findViewById(getContext().getResources().getIdentifier("day", "id", "android"));
            if (day != null) {
                day.setVisibility(View.GONE);
            }
        }
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(String.valueOf(datePicker.getYear()),
                            String.valueOf(datePicker.getMonth() + 1),
                            String.valueOf(datePicker.getDayOfMonth()));
                }
                dismiss();
            }
        });
    }

    /** The picker, once the dialog is shown. */
    public DatePicker getDatePicker() {
        return datePicker;
    }
}
