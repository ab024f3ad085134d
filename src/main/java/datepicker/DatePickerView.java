package datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.renmeto.videochat.app.util.TimeUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * A year / month / day wheel picker in a dialog. show(date) opens it at a "yyyy-MM-dd" date; confirm
 * hands the picked date in the same form and the age it gives today to the listener.
 */
public class DatePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(String date, int age);
    }

    private final Context context;
    private final Type type;
    private int startYear = 1900;
    private int endYear = 2100;
    private boolean cyclic = true;
    private boolean cancelable = true;
    private OnTimeSelectListener listener;
    private Dialog dialog;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    public DatePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show(String date) {
        if (dialog == null) {
            build();
        }
        int year = endYear, month = 1, day = 1;
        if (date != null) {
            String[] parts = date.split("-");
            try {
                year = Integer.parseInt(parts[0].trim());
                month = Integer.parseInt(parts[1].trim());
                day = Integer.parseInt(parts[2].trim());
            } catch (RuntimeException ignore) {
            }
        }
        yearPicker.setValue(Math.max(startYear, Math.min(endYear, year)));
        monthPicker.setValue(Math.max(1, Math.min(12, month)));
        updateDays();
        dayPicker.setValue(Math.max(1, Math.min(dayPicker.getMaxValue(), day)));
        dialog.show();
    }

    private void build() {
        yearPicker = picker(startYear, endYear);
        monthPicker = picker(1, 12);
        dayPicker = picker(1, 31);
        NumberPicker.OnValueChangeListener change = (p, oldVal, newVal) -> updateDays();
        yearPicker.setOnValueChangedListener(change);
        monthPicker.setOnValueChangedListener(change);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(yearPicker);
        wheels.addView(monthPicker);
        wheels.addView(dayPicker);

        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> {
            int y = yearPicker.getValue(), m = monthPicker.getValue(), d = dayPicker.getValue();
            dialog.dismiss();
            if (listener != null) {
                listener.onTimeSelect(String.format(Locale.ENGLISH, "%d-%02d-%02d", y, m, d), TimeUtils.getAge(y, m, d));
            }
        });

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(wheels);
        root.addView(confirm);

        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    private NumberPicker picker(int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setWrapSelectorWheel(cyclic);
        return picker;
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayPicker.setMaxValue(days);
        dayPicker.setWrapSelectorWheel(cyclic);
    }
}
