// Stand-in for com.bigkoo.pickerview.view.TimePickerView of Android-PickerView
// (com.contrarywind:Android-PickerView, not served by Maven Central): a dialog with one number
// wheel per shown field (year, month, day, hours, minutes, seconds) kept inside the date range;
// submit hands the picked date to the listener, cancel just closes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Calendar start = options.startDate;
        Calendar end = options.endDate;
        Calendar initial = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        if (start != null && initial.before(start)) initial.setTimeInMillis(start.getTimeInMillis());
        if (end != null && initial.after(end)) initial.setTimeInMillis(end.getTimeInMillis());

        dialog = new Dialog(options.context);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);

        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(options.titleBgColor);
        TextView cancel = button(options.cancelText, options.cancelColor);
        TextView title = button(options.titleText, options.titleColor);
        title.setTextSize(options.titleSize);
        TextView submit = button(options.submitText, options.submitColor);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
        bar.addView(submit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout row = new LinearLayout(options.context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= options.type.length || !options.type[i]) continue;
            NumberPicker wheel = new NumberPicker(options.context);
            wheel.setWrapSelectorWheel(options.cyclic);
            int offset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            // Without a start date, this stub's year wheel starts at the calendar's smallest year,
            // while the library starts at 1900.
            wheel.setMinValue(FIELDS[i] == Calendar.YEAR && start != null ? start.get(Calendar.YEAR)
                    : initial.getActualMinimum(FIELDS[i]) + offset);
            // The day wheel's range comes from the initial month and stays fixed here, while the
            // library refits the days when the year or month changes.
            wheel.setMaxValue(FIELDS[i] == Calendar.YEAR ? (end != null ? end.get(Calendar.YEAR) : 2100)
                    : initial.getActualMaximum(FIELDS[i]) + offset);
            wheel.setValue(initial.get(FIELDS[i]) + offset);
            wheels[i] = wheel;
            row.addView(wheel);
            if (options.labels[i] != null && !options.labels[i].isEmpty()) row.addView(button(options.labels[i], options.textColorCenter));
        }
        root.addView(row);

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            Calendar picked = (Calendar) initial.clone();
            for (int i = 0; i < FIELDS.length; i++) {
                if (wheels[i] != null) picked.set(FIELDS[i], wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
            if (start != null && picked.before(start)) picked = (Calendar) start.clone();
            if (end != null && picked.after(end)) picked = (Calendar) end.clone();
            dialog.dismiss();
            options.listener.onTimeSelect(picked.getTime(), v);
        });
        dialog.setContentView(root);
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(options.contentTextSize);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    public void show() {
        dialog.show();
    }
}
