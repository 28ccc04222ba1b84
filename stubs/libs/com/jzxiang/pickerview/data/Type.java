/*
 * Stand-in for the TimePickerDialog library (com.jzxiang.pickerview, not served by any
 * registry): which wheels the dialog shows. ALL: year, month, day, hour and minute.
 */
package com.jzxiang.pickerview.data;

public enum Type {
    ALL
}
