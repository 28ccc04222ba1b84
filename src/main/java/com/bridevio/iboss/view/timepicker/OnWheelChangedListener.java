package com.bridevio.iboss.view.timepicker;

/**
 * 滚轮当前项改变的回调。
 */
public interface OnWheelChangedListener {

    /**
     * @param wheel    当前项改变的滚轮
     * @param oldValue 原来的当前项
     * @param newValue 新的当前项
     */
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
