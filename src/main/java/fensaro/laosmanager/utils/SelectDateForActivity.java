package fensaro.laosmanager.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择,选中后以广播发出
 */
public class SelectDateForActivity {

    /**
     * Opens a date picker set to today. The picked date goes out as a broadcast with action
     * Constants.SelectDataAction and the extra "dateIn" (yyyy-MM-dd).
     */
    public static void Open(final Activity activity) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // month 从 0 开始
                String dateIn = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                Intent intent = new Intent(Constants.SelectDataAction);
                intent.putExtra("dateIn", dateIn);
                activity.sendBroadcast(intent);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
}
