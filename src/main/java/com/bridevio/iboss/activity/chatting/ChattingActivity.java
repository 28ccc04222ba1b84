/*
 * Shows the stored history of one chat session as a two-line list of sender and content. onCreate
 * marks the session read, then opens a Cursor of its messages from IMessageSqlManager and binds it
 * to the list. onDestroy closes that Cursor.
 */
package com.bridevio.iboss.activity.chatting;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.chatting.db.IMessageSqlManager;

/**
 * 云通讯一个会话的聊天记录
 * <p>
 * 启动参数：recipients 会话id，contact_user 对方名字
 */
public class ChattingActivity extends GestureBaseActivity implements View.OnClickListener {

	private Cursor mCursor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chatting);
		String sessionId = getIntent().getStringExtra("recipients");
		findViewById(R.id.btn_back).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("contact_user"));
		// The "recipients" extra is the session id, and the same id drives both the read flag and
		// the query.
		IMessageSqlManager.setRead(sessionId);
		mCursor = IMessageSqlManager.queryMessages(sessionId);
		ListView listView = findViewById(R.id.chatting_history_lv);
		// Maps the "sender" and "content" columns to text1 and text2. SimpleCursorAdapter needs an
		// _id column and an open cursor while the list is shown, which is why the cursor is closed
		// only in onDestroy.
		listView.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, mCursor,
				new String[]{"sender", "content"}, new int[]{android.R.id.text1, android.R.id.text2}, 0));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mCursor.close();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			finish();
		}
	}
}
