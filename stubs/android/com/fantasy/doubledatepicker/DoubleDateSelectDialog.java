// Stand-in for the fantasy double date picker library's DoubleDateSelectDialog (not served by any
// registry here): an AlertDialog with a start and an end DatePicker, both bounded by the allowed
// dates; 确定 reports the two dates as yyyy-MM-dd.
package com.fantasy.doubledatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DoubleDateSelectDialog extends AlertDialog {
    private final DatePicker startPicker;
    private final DatePicker endPicker;
    private OnDateSelectFinished onDateSelectFinished;

    public interface OnDateSelectFinished {
        void onSelectFinished(String startTime, String endTime);
    }

    /**
     * All dates are yyyy-MM-dd; both pickers start on defaultDate.
     */
    public DoubleDateSelectDialog(Context context, String allowedSmallestTime, String allowedBiggestTime,
                                  String defaultChooseDate) {
        super(context);
        long smallest = parse(allowedSmallestTime);
        long biggest = parse(allowedBiggestTime);
        Calendar defaultDate = Calendar.getInstance();
        defaultDate.setTimeInMillis(parse(defaultChooseDate));

        startPicker = newPicker(context, smallest, biggest, defaultDate);
        endPicker = newPicker(context, smallest, biggest, defaultDate);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(label(context, "开始日期"));
        content.addView(startPicker);
        content.addView(label(context, "结束日期"));
        content.addView(endPicker);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        setView(scroll);

        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onDateSelectFinished != null) {
                    onDateSelectFinished.onSelectFinished(format(startPicker), format(endPicker));
                }
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
    }

    public void setOnDateSelectFinished(OnDateSelectFinished onDateSelectFinished) {
        this.onDateSelectFinished = onDateSelectFinished;
    }

    private static DatePicker newPicker(Context context, long min, long max, Calendar date) {
        // spinner mode (the base DatePicker style), compact enough for two in one dialog
        DatePicker picker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        picker.setCalendarViewShown(false);
        picker.setMinDate(min);
        // the whole last day is allowed
        picker.setMaxDate(max + 24L * 60 * 60 * 1000 - 1);
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        return picker;
    }

    private static TextView label(Context context, String text) {
        TextView label = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, 0);
        label.setText(text);
        return label;
    }

    private static long parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("not yyyy-MM-dd: " + date, e);
        }
    }

    private static String format(DatePicker picker) {
        return String.format(Locale.US, "%04d-%02d-%02d",
                picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }
}
