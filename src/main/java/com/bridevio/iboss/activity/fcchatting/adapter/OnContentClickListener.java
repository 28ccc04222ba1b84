/*
 * Receives image taps and content long presses, each keyed by list position.
 */
package com.bridevio.iboss.activity.fcchatting.adapter;

public interface OnContentClickListener {

	void onImageClick(int position);

	void onContentLongClick(int position);

}
