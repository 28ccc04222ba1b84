/*
 * Shows a one-option dialog from layout_copy_dialog and forwards a tap on that option to the
 * IDialogOnclickInterface given through the setter. Views are looked up in onCreate, so they exist
 * only once the dialog has been shown. The listener must be set before the user taps, because
 * onClick calls it directly.
 */
package com.bridevio.iboss.activity.fcchatting.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;

public class CopyDialog extends Dialog implements
		View.OnClickListener {
	private LinearLayout txtPlayerDialog;
	private TextView tvPlayer;
	private Context context;
	private IDialogOnclickInterface dialogOnclickInterface;

	public CopyDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_copy_dialog);
		txtPlayerDialog = (LinearLayout) findViewById(R.id.txt_player_dialog);
		tvPlayer = (TextView) findViewById(R.id.tv_player);
		txtPlayerDialog.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_player_dialog:
			dialogOnclickInterface.Onclick();
			break;
		
		}
	}

	public void setIDialogOnclickInterface(IDialogOnclickInterface dialogOnclickInterface) {
		this.dialogOnclickInterface = dialogOnclickInterface;
	}

	public interface IDialogOnclickInterface {
		void Onclick();
	}
}
