/*
 * Stand-in for the TimePickerDialog library (com.jzxiang.pickerview, not served by any registry):
 * a bottom dialog with a bar (cancel, title, sure) over wheels for year, month, day, hour and
 * minute, starting at the current millis and never earlier than the minimum; "sure" hands the
 * chosen millis to the callback.
 */
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    /** No maximum is given: the years run from the minimum's to ten after it. */
    private static final int YEARS = 10;

    private Builder builder;
    private final Calendar min = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();
    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;
    private NumberPicker hour;
    private NumberPicker minute;

    public static class Builder {

        private OnDateSetListener callBack;
        private String cancelString = "取消";
        private String sureString = "确定";
        private String titleString = "";
        private int cancelColorId;
        private int sureColorId;
        private String yearText = "";
        private String monthText = "";
        private String dayText = "";
        private String hourText = "";
        private String minuteText = "";
        private boolean cyclic;
        private long minMillseconds;
        private long currentMillseconds = System.currentTimeMillis();
        private int themeColor = 0xFFFFFFFF;
        private int normalColor = 0xFF999999;
        private int selectorColor = 0xFF333333;
        private int textSize = 16;

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setCancelStringId(String cancel) {
            cancelString = cancel;
            return this;
        }

        public Builder setSureStringId(String sure) {
            sureString = sure;
            return this;
        }

        public Builder setCancelColorId(int colorRes) {
            cancelColorId = colorRes;
            return this;
        }

        public Builder setSureColorId(int colorRes) {
            sureColorId = colorRes;
            return this;
        }

        public Builder setTitleStringId(String title) {
            titleString = title;
            return this;
        }

        public Builder setYearText(String text) {
            yearText = text;
            return this;
        }

        public Builder setMonthText(String text) {
            monthText = text;
            return this;
        }

        public Builder setDayText(String text) {
            dayText = text;
            return this;
        }

        public Builder setHourText(String text) {
            hourText = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            minuteText = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            minMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            currentMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            themeColor = color;
            return this;
        }

        /** ALL, the only type, shows all five wheels. */
        public Builder setType(Type type) {
            // The argument is ignored and all five wheels always show, whereas the library's own
            // Type also has values that show only some wheels, such as year, month and day.
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            normalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            selectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int sp) {
            textSize = sp;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.builder = this;
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        min.setTimeInMillis(builder.minMillseconds);
        selected.setTimeInMillis(Math.max(builder.minMillseconds, builder.currentMillseconds));
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(builder.themeColor);
        TextView cancel = barText(context, builder.cancelString, padding);
        if (builder.cancelColorId != 0) {
            cancel.setTextColor(context.getColor(builder.cancelColorId));
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = barText(context, builder.titleString, padding);
        title.setGravity(Gravity.CENTER);
        TextView sure = barText(context, builder.sureString, padding);
        if (builder.sureColorId != 0) {
            sure.setTextColor(context.getColor(builder.sureColorId));
        }
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (builder.callBack != null) {
                    builder.callBack.onDateSet(TimePickerDialog.this, selected.getTimeInMillis());
                }
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        year = addWheel(wheels, builder.yearText);
        month = addWheel(wheels, builder.monthText);
        day = addWheel(wheels, builder.dayText);
        hour = addWheel(wheels, builder.hourText);
        minute = addWheel(wheels, builder.minuteText);
        root.addView(wheels);
        updateWheels();

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private static TextView barText(Context context, String text, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private NumberPicker addWheel(LinearLayout wheels, String unit) {
        NumberPicker picker = new NumberPicker(wheels.getContext());
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize, getResources().getDisplayMetrics());
        picker.setTextSize(size);
        picker.setTextColor(builder.normalColor);
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (picker.getChildAt(i) instanceof EditText) {
                ((EditText) picker.getChildAt(i)).setTextColor(builder.selectorColor);
            }
        }
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
                updateWheels();
            }
        });
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView label = new TextView(wheels.getContext());
        label.setText(unit);
        label.setTextColor(builder.selectorColor);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
        wheels.addView(label);
        return picker;
    }

    private void readWheels() {
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(Calendar.YEAR, year.getValue());
        selected.set(Calendar.MONTH, month.getValue() - 1);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        selected.set(Calendar.HOUR_OF_DAY, hour.getValue());
        selected.set(Calendar.MINUTE, minute.getValue());
        if (selected.before(min)) {
            selected.setTimeInMillis(min.getTimeInMillis());
        }
    }

    /** Each wheel starts at the minimum while the wheels before it stand on the minimum's values. */
    private void updateWheels() {
        boolean atMin = setRange(year, min.get(Calendar.YEAR), min.get(Calendar.YEAR) + YEARS, selected.get(Calendar.YEAR), Calendar.YEAR, true);
        atMin = setRange(month, atMin ? min.get(Calendar.MONTH) + 1 : 1, 12, selected.get(Calendar.MONTH) + 1, Calendar.MONTH, atMin);
        atMin = setRange(day, atMin ? min.get(Calendar.DAY_OF_MONTH) : 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH), Calendar.DAY_OF_MONTH, atMin);
        atMin = setRange(hour, atMin ? min.get(Calendar.HOUR_OF_DAY) : 0, 23, selected.get(Calendar.HOUR_OF_DAY), Calendar.HOUR_OF_DAY, atMin);
        setRange(minute, atMin ? min.get(Calendar.MINUTE) : 0, 59, selected.get(Calendar.MINUTE), Calendar.MINUTE, atMin);
    }

    private boolean setRange(NumberPicker picker, int from, int to, int value, int field, boolean atMin) {
        picker.setMinValue(from);
        picker.setMaxValue(to);
        picker.setValue(value);
        picker.setWrapSelectorWheel(builder.cyclic);
        return atMin && selected.get(field) == min.get(field);
    }
}
