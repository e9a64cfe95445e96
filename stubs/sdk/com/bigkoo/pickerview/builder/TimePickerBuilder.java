// Stand-in for Android-PickerView's TimePickerBuilder: collects what the stand-in picker dialog
// uses (title, button texts, range, start time). Columns, labels, sizes and colours style the
// wheels of the real picker, which Android's own pickers replace here.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private String title = "", cancelText = "取消", submitText = "确定";
    private Calendar start, end, date;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The type array is ignored here, whereas the library shows only the columns whose entries are
     * true.
     */
    public TimePickerBuilder setType(boolean[] type) { return this; }
    public TimePickerBuilder setLabel(String y, String mo, String d, String h, String mi, String s) { return this; }
    public TimePickerBuilder isCenterLabel(boolean v) { return this; }
    public TimePickerBuilder setTitleSize(int v) { return this; }
    public TimePickerBuilder setTitleColor(int v) { return this; }
    public TimePickerBuilder setCancelColor(int v) { return this; }
    public TimePickerBuilder setSubmitColor(int v) { return this; }
    public TimePickerBuilder setContentTextSize(int v) { return this; }
    public TimePickerBuilder setTextColorCenter(int v) { return this; }
    public TimePickerBuilder setLineSpacingMultiplier(float v) { return this; }
    public TimePickerBuilder setDividerColor(int v) { return this; }

    public TimePickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public TimePickerBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public TimePickerBuilder setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, title, cancelText, submitText, start, end, date);
    }
}
