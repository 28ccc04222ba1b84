/*
 * Stand-in for the TimePickerDialog library (com.jzxiang.pickerview, not served by any
 * registry): the chosen time, in milliseconds, on the main thread.
 */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {

    void onDateSet(TimePickerDialog timePickerDialog, long millseconds);
}
