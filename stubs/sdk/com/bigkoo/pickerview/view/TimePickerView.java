// Stand-in for Android-PickerView's TimePickerView: an AlertDialog with Android's own DatePicker and
// 24-hour TimePicker; submit hands the picked date and time (seconds 0) to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final String title, cancelText, submitText;
    private final Calendar start, end, date;
    private AlertDialog dialog;

    /**
     * Android-PickerView builds this view from PickerOptions through TimePickerBuilder; this stub
     * takes only these settings directly.
     */
    public TimePickerView(Context context, OnTimeSelectListener listener, String title, String cancelText,
                          String submitText, Calendar start, Calendar end, Calendar date) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.cancelText = cancelText;
        this.submitText = submitText;
        this.start = start;
        this.end = end;
        this.date = date;
    }

    public void show() {
        DatePicker datePicker = new DatePicker(context);
        TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        if (start != null) {
            datePicker.setMinDate(start.getTimeInMillis());
            datePicker.setMaxDate(end.getTimeInMillis());
        }
        Calendar at = date != null ? date : Calendar.getInstance();
        datePicker.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(at.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(at.get(Calendar.MINUTE));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(datePicker);
        content.addView(timePicker);
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, (d, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            timePicker.getHour(), timePicker.getMinute(), 0);
                    // Passes the dialog's content layout as the view, whereas the library passes
                    // the view that was given to show(View).
                    listener.onTimeSelect(picked.getTime(), content);
                })
                .show();
    }

    public AlertDialog getDialog() {
        return dialog;
    }
}
