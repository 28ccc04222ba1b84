/*
 * Callback for a tap on a grid cell, given the cell's holder and its adapter position.
 */
package com.bridevio.iboss.utils.gridSelected;

/**
 * 图片格子点击
 */
public interface OnImgClickListener {
    void onClick(GridSelectedAdapter.ViewHolder holder, int position);
}
