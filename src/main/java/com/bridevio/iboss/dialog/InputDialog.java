/*
 * Dialog with a text field; onCreate sets its layout and stretches the window to full width.
 * Confirm passes the trimmed input, which may be empty, to the Callback and dismisses; cancel only
 * dismisses.
 */
package com.bridevio.iboss.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;

public class InputDialog extends BaseDialog implements View.OnClickListener{
	Context context;
	public InputDialog(Context context) {
		super(context);
		this.context = context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_input);
		// The width is changed on the attributes object in place, before the views are looked up.
		getWindow().getAttributes().width= ViewGroup.LayoutParams.MATCH_PARENT;
		initUI();
	}
	Callback mCallback = null;
	public void setCallback(Callback callback){
		this.mCallback = callback;
	}
	TextView tip;
	EditText ed;
	TextView yes;
	TextView cancel;
	 String id;
	 String msg;
	public void initUI(){
		tip=(TextView) findViewById(R.id.tip_tv);
		cancel=(TextView) findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		yes=(TextView) findViewById(R.id.yes);
		yes.setOnClickListener(this);
		ed=(EditText)findViewById(R.id.ed_input);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.cancel:
				dismiss();
				break;
			case R.id.yes:
				// Whitespace-only input arrives as an empty string; mCallback is called without a
				// null check, so setCallback must come before the user can confirm.
				mCallback.getMsg(""+ed.getText().toString().trim());
				dismiss();
				break;
		}
	}
	public interface Callback{
		void getMsg(String msg);
	}
}
