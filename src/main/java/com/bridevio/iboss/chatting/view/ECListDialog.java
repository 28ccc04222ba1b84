/*
 * Shows the given strings as a list in a dialog; a tapped row closes the dialog and then passes
 * its index to the listener, if one is set.
 */
package com.bridevio.iboss.chatting.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * 列出几个选项的对话框，点一项后关闭并回调
 */
public class ECListDialog extends Dialog {

	public interface OnDialogItemClickListener {
		void onDialogItemClick(Dialog d, int position);
	}

	private OnDialogItemClickListener mListener;

	public ECListDialog(Context context, String[] items) {
		super(context);
		ListView listView = new ListView(context);
		listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dismissed before the callback, so the listener runs with this dialog already
				// closed.
				dismiss();
				// mListener is read at tap time, so it may be set after construction; without one
				// a tap only closes the dialog.
				if (mListener != null) {
					mListener.onDialogItemClick(ECListDialog.this, position);
				}
			}
		});
		setContentView(listView);
	}

	public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
		mListener = listener;
	}
}
