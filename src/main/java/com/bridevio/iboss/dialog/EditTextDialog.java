/*
 * Dialog with a tip line and a text field; the constructor inflates and attaches the views, so
 * setTip may be called right after construction. On confirm, non-empty input is passed with the
 * stored position to the InputCallback and the field is cleared, while empty input only shows a
 * toast. Both buttons dismiss the dialog.
 */
package com.bridevio.iboss.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridevio.iboss.activity.R;

public class EditTextDialog extends BaseDialog implements View.OnClickListener{
	Context context;
	public EditTextDialog(Context context) {
		super(context);
		this.context = context;
		initUI();
	}

	InputCallback mCallback = null;
	public void setCallback(InputCallback callback){
		this.mCallback = callback;
	}
	TextView tv_tip;
	EditText et_code;
	TextView yes;
	TextView cancel;
	Button dec_btn,add_btn;
	String id;
	int position;
	public void setTip(String tip){
		tv_tip.setText(tip);
	}
	public void setPosition(int p){
		this.position=p;
	}
	public void initUI(){
		LayoutInflater _inflater= getLayoutInflater();
		View v =_inflater.inflate(R.layout.dialog_edittext_tip, null, false);
		// Wrap-content params keep the added view at its measured size rather than stretching it
		// to the window.
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		tv_tip=(TextView)v. findViewById(R.id.tv_tip);
		cancel=(TextView)v. findViewById(R.id.cancel);
		et_code=(EditText)v.findViewById(R.id.et_code);
		cancel.setOnClickListener(this);
		yes=(TextView)v. findViewById(R.id.yes);
		yes.setOnClickListener(this);

		addContentView(v, params);
	}
	@Override
	public void addContentView(View view, ViewGroup.LayoutParams params) {

		super.addContentView(view, params);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.cancel:
				dismiss();
				break;
			case R.id.yes:
				// Confirming with an empty field never reaches the callback; otherwise setCallback
				// must have been called first, since mCallback is used without a null check.
				if(et_code.getText().toString().equals(""))
					Toast.makeText(context,"请输入",1000).show();
				else {
					mCallback.setNum(et_code.getText().toString(),position);
					et_code.setText("");
				}
				// Dismiss runs on both branches, so an empty entry also closes the dialog after
				// the toast.
				dismiss();
				break;
		}
	}
	public interface InputCallback{
		void setNum(String tip,int p);
	}
}
