package picker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.NumberPicker;

/**
 * A dialog that lets the user pick one number from a range (both ends included) on a wheel. The
 * wheel opens at the given value; the confirm button hands the value to the select listener, each
 * turn of the wheel reports the new value to the change listener.
 */
public class OptionsPickerView {
    private final NumberPicker wheel;
    private final AlertDialog dialog;
    private OnOptionsChangeListener changeListener;

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener, int min, int max,
            int selected) {
        wheel = new NumberPicker(context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(selected);
        wheel.setWrapSelectorWheel(false);
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (changeListener != null) {
                changeListener.onOptionsChanged(newVal);
            }
        });
        dialog = new AlertDialog.Builder(context)
                .setView(wheel)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (selectListener != null) {
                        selectListener.onOptionsSelect(wheel.getValue());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setOnOptionsChangeListener(OnOptionsChangeListener listener) {
        this.changeListener = listener;
    }

    public void show() {
        dialog.show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(Object selected);
    }

    public interface OnOptionsChangeListener {
        void onOptionsChanged(int value);
    }
}
