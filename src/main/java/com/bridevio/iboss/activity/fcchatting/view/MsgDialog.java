/*
 * Shows a message action dialog with player, copy, delete and more options, and sends each tap to
 * the hosting Context. That Context must implement IDialogOnclickInterface, because onClick casts
 * it on every click. The two setIf methods change option visibility using views found in onCreate,
 * so they work only after the dialog has been created, for example after show().
 */
package com.bridevio.iboss.activity.fcchatting.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.utils.PreferenceTAGs;
import com.bridevio.iboss.utils.PreferenceUtils;

public class MsgDialog extends Dialog implements
		View.OnClickListener {
	private LinearLayout txtPlayerDialog;
	private TextView tvPlayer;
	private LinearLayout delLayout;
	private LinearLayout copyLayout;
	private LinearLayout transmitLayout;
	private Context context;
	private IDialogOnclickInterface dialogOnclickInterface;

	public MsgDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog);
		txtPlayerDialog = (LinearLayout) findViewById(R.id.txt_player_dialog);
		tvPlayer = (TextView) findViewById(R.id.tv_player);
		delLayout = (LinearLayout) findViewById(R.id.txt_del_dialog);
		copyLayout = (LinearLayout) findViewById(R.id.txt_copy_dialog);
		transmitLayout = (LinearLayout) findViewById(R.id.txt_more_dialog);
		txtPlayerDialog.setOnClickListener(this);
		delLayout.setOnClickListener(this);
		copyLayout.setOnClickListener(this);
		transmitLayout.setOnClickListener(this);
	}

	public void setIfCopyShow(boolean isShow) {
		if (isShow) {
			copyLayout.setVisibility(View.VISIBLE);
		} else {
			copyLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * The player label depends on the stored TELEPHONE_RECEIVER flag, which is read fresh on each
	 * call and counts as false when unset.
	 */
	public void setIfPlayerDialogShow(boolean isShow) {
		if (isShow) {
			txtPlayerDialog.setVisibility(View.VISIBLE);
			Boolean bool = PreferenceUtils.getBoolean(context,
					PreferenceTAGs.TELEPHONE_RECEIVER, false);
			if (bool) {
				tvPlayer.setText("扬声器播放");
			} else {
				tvPlayer.setText("听筒播放");
			}
		} else {
			txtPlayerDialog.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {

		// The field is overwritten from the Context on each click, so a Context that does not
		// implement the interface throws ClassCastException at the first tap.
		dialogOnclickInterface = (IDialogOnclickInterface)context;
		switch (v.getId()) {
		case R.id.txt_player_dialog:
			dialogOnclickInterface.playerOnclick();
			break;
		case R.id.txt_copy_dialog:
			dialogOnclickInterface.copyOnclick();
			break;
		case R.id.txt_del_dialog:
			dialogOnclickInterface.delOnclick();
			break;
		case R.id.txt_more_dialog:
			dialogOnclickInterface.moreOnclick();
			break;

		}
	}

	public interface IDialogOnclickInterface {
		void playerOnclick();

		void copyOnclick();

		void delOnclick();

		void moreOnclick();
	}
}
