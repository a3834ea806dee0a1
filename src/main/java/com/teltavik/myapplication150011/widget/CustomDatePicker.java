/*
 * Builds a dialog of five NumberPicker wheels each time show() is called. The wheels are preset to
 * a parsed, range-limited time, and on confirm their values are formatted back into a string for
 * the ResultHandler. The bounds are parsed once in the constructor. showSpecificTime and setIsLoop
 * only affect dialogs shown after they are called. Listeners on the year and month wheels keep the
 * day wheel's maximum in step with the chosen month.
 */
package com.teltavik.myapplication150011.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择器：年、月、日、时、分五个滚轮，点“确定”后把所选时间（yyyy-MM-dd HH:mm）交给 ResultHandler。
 * 时间范围由构造时的开始、结束时间给出（格式 yyyy-MM-dd HH:mm），超出范围的选择取最近的边界。
 */
public class CustomDatePicker {

    /**
     * 回调接口，获得选中的时间，格式 yyyy-MM-dd HH:mm（只选日期时时分取预置时间的时分）
     */
    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private Context context;
    private ResultHandler handler;
    private Calendar startCalendar;
    private Calendar endCalendar;
    // 是否显示时和分
    private boolean showTime = true;
    // 是否允许循环滚动
    private boolean loop = true;

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        // Both bounds must be parseable, because show() reads their years without a null check.
        startCalendar = parse(startDate);
        endCalendar = parse(endDate);
    }

    /**
     * 显示时和分（true），或只选日期（false）
     */
    public void showSpecificTime(boolean show) {
        showTime = show;
    }

    /**
     * 滚轮是否允许循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
    }

    /**
     * 弹出选择器，预置为 time（yyyy-MM-dd HH:mm，可带秒，也可只有日期；无法识别时取当前时间）
     */
    public void show(String time) {
        Calendar selected = parse(time);
        if (selected == null) {
            selected = Calendar.getInstance();
        }
        // Clamping first keeps the preset year inside the year wheel's start-to-end range.
        clamp(selected);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        final NumberPicker year = addPicker(layout, startCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.YEAR), selected.get(Calendar.YEAR));
        // Calendar months are 0-based while the wheel shows 1 to 12, hence the +1 here and the -1
        // when reading the wheel back.
        final NumberPicker month = addPicker(layout, 1, 12, selected.get(Calendar.MONTH) + 1);
        // The day range comes from the preset month. Example: a preset of 2024-02-10 gives days 1
        // to 29.
        final NumberPicker day = addPicker(layout, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH));
        final NumberPicker hour = addPicker(layout, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        final NumberPicker minute = addPicker(layout, 0, 59, selected.get(Calendar.MINUTE));
        // Hidden wheels keep their preset values and are still read by the confirm handler.
        if (!showTime) {
            hour.setVisibility(View.GONE);
            minute.setVisibility(View.GONE);
        }

        // 年或月变了，日的最大值跟着变（如 2 月只有 28 或 29 天）
        NumberPicker.OnValueChangeListener monthDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // clear() removes the current time's fields, and day 1 is always valid, so
                // getActualMaximum depends only on the chosen year and month. Example: 2023 and
                // month 2 give 28. Lowering the maximum below the current day also pulls the day
                // down to it, so 31 becomes 30 when April is picked.
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                // The wrap flag is set again after the range change so the loop setting still
                // holds.
                day.setWrapSelectorWheel(loop);
            }
        };
        year.setOnValueChangedListener(monthDays);
        month.setOnValueChangedListener(monthDays);

        new AlertDialog.Builder(context)
                .setTitle(showTime ? "选择时间" : "选择日期")
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // clear() zeroes seconds and milliseconds, so the result is exactly on the
                        // minute.
                        Calendar c = Calendar.getInstance();
                        c.clear();
                        c.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue());
                        // Clamping again is needed because the wheels can form a time outside the
                        // bounds. Example: with an end of 2025-06-30 12:00, picking 2025-06-30
                        // 18:00 returns the end time.
                        clamp(c);
                        handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(c.getTime()));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private NumberPicker addPicker(LinearLayout layout, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's inner text field from taking input, so
        // values can only be scrolled, not typed.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(loop);
        layout.addView(picker);
        return picker;
    }

    // 超出范围的时间取最近的边界
    private void clamp(Calendar c) {
        // The Calendar is changed in place. A time equal to a bound is neither before nor after
        // it, so both bounds are inclusive.
        if (c.before(startCalendar)) {
            c.setTimeInMillis(startCalendar.getTimeInMillis());
        } else if (c.after(endCalendar)) {
            c.setTimeInMillis(endCalendar.getTimeInMillis());
        }
    }

    // 先按 yyyy-MM-dd HH:mm 解析（后面多出的秒不管），不行再按 yyyy-MM-dd；都不行返回 null
    private static Calendar parse(String time) {
        // A date-only string matches the second format and gives midnight. SimpleDateFormat is
        // lenient by default, so "2024-13-01" rolls over to 2025-01-01 instead of failing. A null
        // string throws NullPointerException, which this catch does not handle.
        String[] formats = {FORMAT, "yyyy-MM-dd"};
        for (String format : formats) {
            try {
                Calendar c = Calendar.getInstance();
                c.setTime(new SimpleDateFormat(format, Locale.CHINA).parse(time));
                return c;
            } catch (ParseException e) {
                // 换下一种格式
            }
        }
        return null;
    }
}
