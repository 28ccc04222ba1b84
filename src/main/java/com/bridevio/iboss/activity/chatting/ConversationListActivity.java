/*
 * Screen with two switchable tabs: a list of chat conversations backed by ConversationAdapter, and
 * a list of server notice categories backed by MessageAdapter. onCreate wires both lists, puts a
 * NetWarnBannerView header above the conversation list, registers for a session-deleted broadcast
 * and starts the HTTP request that fills the notice categories. Because the banner is a header,
 * every conversation click, long-click and menu action subtracts getHeaderViewsCount() from the
 * list position before asking the adapter. The adapter observes the message database only between
 * onResume and onPause. It is also refreshed after deletes, mute changes and matching broadcasts.
 */
package com.bridevio.iboss.activity.chatting;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.notice.TypeMessageList;
import com.bridevio.iboss.adapter.MessageAdapter;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.chatting.adapter.CCPListAdapter;
import com.bridevio.iboss.chatting.adapter.ConversationAdapter;
import com.bridevio.iboss.chatting.db.GroupSqlManager;
import com.bridevio.iboss.chatting.db.IMessageSqlManager;
import com.bridevio.iboss.chatting.utils.Conversation;
import com.bridevio.iboss.chatting.utils.GroupService;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.chatting.view.ECListDialog;
import com.bridevio.iboss.chatting.view.ECProgressDialog;
import com.bridevio.iboss.jorstinchanchatting.view.NetWarnBannerView;
import com.bridevio.iboss.entity.MessageData;
import com.bridevio.iboss.httprequest.HttpBase;
import com.bridevio.iboss.utils.IMChattingHelper;
import com.bridevio.iboss.utils.IMSDKCoreHelper;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupOption;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConversationListActivity extends GestureBaseActivity
		implements CCPListAdapter.OnListAdapterCallBackListener, View.OnClickListener,
		IMChattingHelper.OnMessageReportCallback {

	private ConversationListActivity.InternalReceiver internalReceiver;
	private static final String TAG = "ECSDK_Demo.ConversationListFragment";

	Button btn_back;
	TextView tv_title;
	TextView tv_notice_unread;
	TextView tv_chatting_unread;
	TextView btn_l;
	TextView btn_r;
	RelativeLayout layout_chatting;
	ListView list_message;
	int page = 1;
	int pageCount = 1;
	MessageAdapter messageAdapter;
	List<MessageData> messageData = new ArrayList<MessageData>();

	private ListView mListView;
	private ConversationAdapter mAdapter;
	private NetWarnBannerView mBannerView;

	/**
	 * Running total of pushed messages; onPushMessage adds each batch to it and shows the sum in
	 * tv_chatting_unread.
	 */
	int unread_count;

	/**
	 * 加载提示框
	 */
	private ECProgressDialog mPostingdialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_conversation);

		// Detaches any adapter and banner header left from an earlier setup so the header is not
		// added twice when the new one is attached below.
		if (mListView != null) {
			mListView.setAdapter(null);
			if (mBannerView != null) {
				mListView.removeHeaderView(mBannerView);
			}
		}

		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("聊天记录");
		tv_notice_unread = (TextView) findViewById(R.id.tv_notice_unread);
		tv_chatting_unread = (TextView) findViewById(R.id.tv_chatting_unread);

		btn_l = (TextView) findViewById(R.id.btn_l);
		btn_l.setOnClickListener(this);
		btn_r = (TextView) findViewById(R.id.btn_r);
		btn_r.setOnClickListener(this);

		layout_chatting = (RelativeLayout) findViewById(R.id.layout_chatting);

		mListView = (ListView) findViewById(R.id.main_chatting_lv);

		View mEmptyView = findViewById(R.id.empty_conversation_tv);

		mListView.setEmptyView(mEmptyView);

		mListView.setDrawingCacheEnabled(false);

		mListView.setScrollingCacheEnabled(false);

		list_message = (ListView) findViewById(R.id.list_message);
		list_message.setOnItemClickListener(mListener);
		messageAdapter = new MessageAdapter(this);
		list_message.setAdapter(messageAdapter);
		// messageData is still empty here; rows appear only after the getMessageType response
		// arrives and is appended to it.
		messageAdapter.update(messageData);
		mListView.setOnItemLongClickListener(mOnLongClickListener);
		mListView.setOnItemClickListener(mItemClickListener);
		mBannerView = new NetWarnBannerView(this);
		mBannerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reTryConnect();
			}
		});

		// The banner is added before setAdapter, which older ListView versions require for header
		// views; it occupies position 0, so every conversation row sits one position lower than
		// its adapter index.
		mListView.addHeaderView(mBannerView);
		// 聊天列表适配器
		mAdapter = new ConversationAdapter(this, this);
		mListView.setAdapter(mAdapter);

		registerForContextMenu(mListView);

		// handleReceiver refreshes the conversation list when this action is broadcast.
		String _session = "com.yuntonxun.ecdemo.ACTION_SESSION_DEL";
		registerReceiver(new String[] { _session });
		
		getMessageType();

	}

	/**
	 * Posts the login token to the species endpoint and, on success, appends one MessageData per
	 * entry of species_list to messageData, then refreshes the notice list. Entries are appended
	 * to whatever the list already holds. A missing key or malformed JSON stops the loop in the
	 * catch, keeping the entries added before the failure. On failure only hideLoading is called.
	 */
	private void getMessageType() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", UserSerivce.getInstance().getLoginUser(this).token);

		HttpBase.doTaskPostToString(Constants.HTTP_SERVER+"/message/get_news_species", params, new HttpBase.OnResult() {

			@Override
			public void onSuccess(Object response) {
				String respxxxonse = (String) response;
				System.out.println("-----xxxx-----" + respxxxonse);

				try {
					JSONObject jsonObj1 = new JSONObject(respxxxonse);
					JSONArray list = jsonObj1.getJSONArray("species_list");
					for (int i = 0; i < list.length(); i++) {
						MessageData message = new MessageData();
						message.setSpecies_title(list.getJSONObject(i).getString("species_title"));
						message.setNewest_time(list.getJSONObject(i).getString("newest_time"));
						message.setNewest_content(list.getJSONObject(i).getString("newest_content"));
						message.setSpecies_id(list.getJSONObject(i).getString("species_id"));
						message.setSpecies_name(list.getJSONObject(i).getString("species_name"));
						messageData.add(message);
					}
					messageAdapter.update(messageData);
					messageAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					Log.e(TAG, "get_news_species parse error", e);
				}
			}

			@Override
			public void onFail(String rs) {
				hideLoading();
			}
		});
	}

	/**
	 * Opens ChattingActivity for the tapped conversation, passing its session id as recipients and
	 * its username as contact_user. With one header, a tap at position 3 reads adapter item 2, and
	 * a tap on the banner itself returns early.
	 */
	private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View visew, int position, long id) {
			if (mAdapter == null) {
				return;
			}
			int headerViewsCount = mListView.getHeaderViewsCount();
			if (position < headerViewsCount) {
				return;
			}
			int _position = position - headerViewsCount;
			if (mAdapter == null || mAdapter.getItem(_position) == null) {
				return;
			}
			Conversation conversation = mAdapter.getItem(_position);
			Intent intent = new Intent(ConversationListActivity.this, ChattingActivity.class);
			intent.putExtra("recipients", conversation.getSessionId());
			intent.putExtra("contact_user", conversation.getUsername());
			startActivity(intent);
		}
	};

	/**
	 * Shows an ECListDialog built from buildMenu and returns true to consume the long press, so no
	 * ordinary click follows. The raw list position, header included, is kept in itemPosition
	 * because handleContentMenuClick subtracts the header count itself.
	 */
	private final AdapterView.OnItemLongClickListener mOnLongClickListener = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			if (mAdapter == null) {
				return false;
			}
			int headerViewsCount = mListView.getHeaderViewsCount();
			if (position < headerViewsCount) {
				return false;
			}
			int _position = position - headerViewsCount;
			if (mAdapter == null || mAdapter.getItem(_position) == null) {
				return false;
			}
			final Conversation conversation = mAdapter.getItem(_position);
			final int itemPosition = position;
			String[] menu = buildMenu(conversation);
			ECListDialog dialog = new ECListDialog(ConversationListActivity.this, menu);
			dialog.setOnDialogItemClickListener(new ECListDialog.OnDialogItemClickListener() {

				@Override
				public void onDialogItemClick(Dialog d, int position) {
					handleContentMenuClick(itemPosition, position);
				}
			});
			dialog.setTitle(conversation.getUsername());
			dialog.show();
			return true;
		}
	};

	/**
	 * Session ids starting with g or G are treated as groups. A group missing from the local table
	 * or no longer joined gets only the delete item. A joined group also gets a second item whose
	 * label depends on isNotice, so menu index 1 always means toggling notifications. Non-group
	 * sessions get delete only.
	 */
	private String[] buildMenu(Conversation conversation) {
		String[] items;
		if (conversation != null && conversation.getSessionId() != null
				&& conversation.getSessionId().toLowerCase().startsWith("g")) {
			ECGroup ecGroup = GroupSqlManager.getECGroup(conversation.getSessionId());
			if (ecGroup == null || !GroupSqlManager.getJoinState(ecGroup.getGroupId())) {
				items = new String[] { getString(R.string.main_delete) };
				return items;
			}
			if (ecGroup.isNotice()) {
				items = new String[] { getString(R.string.main_delete), getString(R.string.menu_mute_notify) };
			} else {
				items = new String[] { getString(R.string.main_delete), getString(R.string.menu_notify) };
			}
			return items;
		} else {
			items = new String[] { getString(R.string.main_delete) };
		}
		return items;
	}

	/**
	 * Refreshes the banner state, registers the adapter as a message database observer and forces
	 * a refresh, since changes made while paused were not observed.
	 */
	@Override
	public void onResume() {
		super.onResume();
		updateConnectState();
		IMessageSqlManager.registerMsgObserver(mAdapter);
		mAdapter.notifyChange();
	}

	@Override
	public void onPause() {
		super.onPause();
		IMessageSqlManager.unregisterMsgObserver(mAdapter);
	}

	/**
	 * Reinitialises the SDK only when the state is unknown or failed; tapping the banner while
	 * connecting or connected does nothing.
	 */
	private void reTryConnect() {
		ECDevice.ECConnectState connectState = IMSDKCoreHelper.getConnectState();
		if (connectState == null || connectState == ECDevice.ECConnectState.CONNECT_FAILED) {
			IMSDKCoreHelper.init(this);
		}
	}

	/**
	 * Maps the SDK connection state onto the banner. Connecting shows the connecting text with
	 * reconnect(true), failed shows the error text with reconnect(false), and success hides the
	 * banner. Any other state, including null, leaves the banner as it was.
	 */
	public void updateConnectState() {
		ECDevice.ECConnectState connect = IMSDKCoreHelper.getConnectState();
		if (connect == ECDevice.ECConnectState.CONNECTING) {
			mBannerView.setNetWarnText(getString(R.string.connecting_server));
			mBannerView.reconnect(true);
		} else if (connect == ECDevice.ECConnectState.CONNECT_FAILED) {
			mBannerView.setNetWarnText(getString(R.string.connect_server_error));
			mBannerView.reconnect(false);
		} else if (connect == ECDevice.ECConnectState.CONNECT_SUCCESS) {
			mBannerView.hideWarnBannerView();
		}
	}

	/**
	 * convresion is the raw list position and position is the menu index from buildMenu. Index 0
	 * deletes the session's stored messages on a background thread through ECHandlerHelper. Index
	 * 1 flips the group's notification rule through GroupService. Both show the progress dialog
	 * first and close it when the work finishes.
	 */
	private Boolean handleContentMenuClick(int convresion, int position) {
		if (mAdapter == null) {
			return null;
		}
		int headerViewsCount = mListView.getHeaderViewsCount();
		if (convresion < headerViewsCount) {
			return false;
		}
		int _position = convresion - headerViewsCount;
		if (mAdapter == null || mAdapter.getItem(_position) == null) {
			return false;
		}
		final Conversation conversation = mAdapter.getItem(_position);
		switch (position) {
		case 0:
			showProcessDialog();
			ECHandlerHelper handlerHelper = new ECHandlerHelper();
			handlerHelper.postRunnOnThead(new Runnable() {
				@Override
				public void run() {
					IMessageSqlManager.deleteChattingMessage(conversation.getSessionId());
					ToastUtil.showMessage(R.string.clear_msg_success);
					// Dialog and adapter changes must happen on the UI thread, so they are posted
					// back once the delete has run.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dismissPostingDialog();
							mAdapter.notifyChange();
						}
					});
				}
			});
			break;
		case 1:
			showProcessDialog();
			// The current setting is captured before the request: notifications on produce the
			// SILENCE rule, off produce NORMAL, and the completion toast reads the same value to
			// report which way it switched.
			final boolean notify = GroupSqlManager.isGroupNotify(conversation.getSessionId());
			ECGroupOption option = new ECGroupOption();
			option.setGroupId(conversation.getSessionId());
			option.setRule(notify ? ECGroupOption.Rule.SILENCE : ECGroupOption.Rule.NORMAL);
			GroupService.setGroupMessageOption(option, new GroupService.GroupOptionCallback() {

				@Override
				public void onComplete(String groupId) {
					if (mAdapter != null) {
						mAdapter.notifyChange();
					}
					ToastUtil.showMessage(notify ? R.string.new_msg_mute_notify : R.string.new_msg_notify);
					dismissPostingDialog();
				}

				@Override
				public void onError(ECError error) {
					dismissPostingDialog();
					ToastUtil.showMessage("设置失败");
				}
			});
			break;
		}
		return null;
	}

	@Override
	public void OnListAdapterCallBack() {

	}

	/**
	 * Refreshes the conversation list only for the group-sync and session-delete actions; any
	 * other action is ignored.
	 */
	@Override
	protected void handleReceiver(Context context, Intent intent) {
		String action = intent.getAction();

		if ("com.yuntongxun.ecdemo.ACTION_SYNC_GROUP".equals(action)
				|| "com.yuntonxun.ecdemo.ACTION_SESSION_DEL".equals(action)) {
			if (mAdapter != null)
				mAdapter.notifyChange();
		}
	}

	/**
	 * Each call creates a new dialog and overwrites mPostingdialog, so dismissPostingDialog can
	 * only close the most recent one.
	 */
	void showProcessDialog() {
		mPostingdialog = new ECProgressDialog(this, R.string.login_posting_submit);
		mPostingdialog.show();
	}

	/**
	 * dismiss dialog
	 */
	private void dismissPostingDialog() {
		// Returns early when no dialog is open; clearing the field after dismiss makes a repeated
		// call do nothing.
		if (mPostingdialog == null || !mPostingdialog.isShowing()) {
			return;
		}
		mPostingdialog.dismiss();
		mPostingdialog = null;
	}

	/**
	 * btn_l and btn_r work as a two-segment toggle. The selected side becomes unclickable with a
	 * red background and white text, and the other becomes clickable with a white background and
	 * red text. btn_l shows the conversation layout and hides the notice list; btn_r does the
	 * reverse.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			hideSoftKeyboard();
			finish();
			break;
		case R.id.btn_l:
			btn_l.setClickable(false);
			btn_r.setClickable(true);
			btn_r.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn_finamce_right_white));
			btn_r.setTextColor(Color.parseColor("#ef061b"));
			btn_l.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn_finamce_left_red));
			btn_l.setTextColor(Color.parseColor("#ffffff"));
			layout_chatting.setVisibility(View.VISIBLE);
			list_message.setVisibility(View.GONE);
			break;
		case R.id.btn_r:
			btn_l.setClickable(true);
			btn_r.setClickable(false);
			btn_l.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn_finamce_left_white));
			btn_l.setTextColor(Color.parseColor("#ef061b"));
			btn_r.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn_finamce_right_red));
			btn_r.setTextColor(Color.parseColor("#ffffff"));

			layout_chatting.setVisibility(View.GONE);
			list_message.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * 接收消息接口
	 */
	private class InternalReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Drops null intents and intents without an action before delegating to
			// handleReceiver.
			if (intent == null || intent.getAction() == null) {
				return;
			} else {
				handleReceiver(context, intent);
			}
		}

	}

	@Override
	public void onMessageReport(ECError error, ECMessage message) {

	}

	@Override
	public void onPushMessage(String sessionId, List<ECMessage> msgs) {
		// Batches accumulate, so a push of three messages followed by two shows 5.
		unread_count += msgs.size();
		tv_chatting_unread.setText("" + unread_count);
	}

	/**
	 * position indexes messageData directly because list_message has no header. The chosen
	 * category's title and species_id go to TypeMessageList, which is started for a result with
	 * request code 1.
	 */
	private AdapterView.OnItemClickListener mListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long idw) {
			Bundle bd = new Bundle();
			bd.putString("name", messageData.get(position).getSpecies_title());
			bd.putString("species_id", messageData.get(position).getSpecies_id());
			gotoActivityWithDataForResult(ConversationListActivity.this, TypeMessageList.class, bd, 1, false);

		}
	};

}
