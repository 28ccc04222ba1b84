/*
 * Runs a one-to-one chat with a customer. It loads stored messages page by page, shows them
 * through ChatAdapter, and sends text, image and voice messages through IMManager while tracking
 * their delivery state. mMessages is the one list the adapter shows: new messages are appended and
 * older pages are inserted at the front. Each outgoing message first passes through newMessage,
 * which writes a Sending row and appends an entry before the network send. Session events from
 * ChattingSession, handled in update, later move messages to UnRead, SendFailure or AlreadyRead.
 * Images and voice are uploaded first and sent once their server address comes back.
 */
package com.bridevio.iboss.activity.fcchatting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.BigPicActivity;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.adapter.ChatAdapter;
import com.bridevio.iboss.activity.fcchatting.adapter.OnContentClickListener;
import com.bridevio.iboss.activity.fcchatting.adapter.OnMessageStateListener;
import com.bridevio.iboss.activity.fcchatting.bean.ChatMessage;
import com.bridevio.iboss.activity.fcchatting.bean.Data;
import com.bridevio.iboss.activity.fcchatting.bean.ReadMessage;
import com.bridevio.iboss.activity.fcchatting.bean.SendReceiveMessage;
import com.bridevio.iboss.activity.fcchatting.constant.ChatConstant;
import com.bridevio.iboss.activity.fcchatting.database.ChatDBUtil;
import com.bridevio.iboss.activity.fcchatting.database.ChatQueryDBUtil;
import com.bridevio.iboss.activity.fcchatting.database.ChattingInfo;
import com.bridevio.iboss.activity.fcchatting.database.UserInfo;
import com.bridevio.iboss.activity.fcchatting.enums.SendStatus;
import com.bridevio.iboss.activity.fcchatting.view.ChattingFooter;
import com.bridevio.iboss.activity.fcchatting.view.EmojiconStringHandler;
import com.bridevio.iboss.activity.fcchatting.view.MsgDialog;
import com.bridevio.iboss.activity.shop.ProductDetailActivity;
import com.bridevio.iboss.activity.shop.ShopDetailActivity;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.httprequest.HttpRequest;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.observer.ChattingSession;
import com.bridevio.iboss.observer.ChattingSessionInfo;
import com.bridevio.iboss.utils.PreferenceTAGs;
import com.bridevio.iboss.utils.PreferenceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 与一个客户的聊天界面
 * <p>
 * 启动参数：USER_INFO 聊天对象（UserInfo），identity 对方的客户端类型（可无）
 */
public class ChatActivity extends BaseActivity implements Observer, View.OnClickListener,
        ChattingFooter.OnChattingFooterLinstener, OnMessageStateListener, OnContentClickListener,
        MsgDialog.IDialogOnclickInterface {

    /**
     * 每次从数据库读出的消息条数
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Request codes for the camera and gallery results in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_IMAGE = 2;

    private TextView tv_title;
    private EasyRefreshLayout easylayout;
    private ListView mListView;
    private Button btn_delete_msgs;
    private ChattingFooter mChattingFooter;
    private ChatAdapter mAdapter;
    /**
     * Database helper for this session's message rows, created in onCreate before any query.
     */
    private ChatQueryDBUtil mChatQueryDBUtil;
    /**
     * The adapter holds this same list, so changes appear after notifyDataSetChanged.
     */
    private List<ChatMessage> mMessages = new ArrayList<>();
    private UserInfo mChatUser;
    private UserInfo mMyUser;
    /**
     * 会话id：自己的 client_id + 对方的 client_id
     */
    private String mUniqueId;
    /**
     * Camera target file. It is kept in the saved state because the activity can be recreated
     * while the camera app is open.
     */
    private File mCameraFile;
    /**
     * At most one player exists at a time; stopVoice releases it.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * 长按的消息位置
     */
    private int mLongClickPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target so that onActivityResult can still find the photo after
        // recreation.
        if (savedInstanceState != null && savedInstanceState.getString("camera_file") != null) {
            mCameraFile = new File(savedInstanceState.getString("camera_file"));
        }
        setContentView(R.layout.activity_chat);
        // The USER_INFO extra is used without a null check. identity overrides the stored value
        // only when it is non-empty.
        mChatUser = (UserInfo) getIntent().getSerializableExtra("USER_INFO");
        String identity = getIntent().getStringExtra("identity");
        if (!TextUtils.isEmpty(identity)) {
            mChatUser.setIdentity(identity);
        }
        mMyUser = ChatConstant.getIUserInfo(this);
        // Plain concatenation, so ids "a1" and "b2" give "a1b2". This string keys the stored
        // messages and nowChattingUser.
        mUniqueId = mMyUser.getClient_id() + mChatUser.getClient_id();
        mChatQueryDBUtil = new ChatQueryDBUtil(this);

        findViewById(R.id.btn_back).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(mChatUser.getShopName());
        btn_delete_msgs = findViewById(R.id.btn_delete_msgs);
        btn_delete_msgs.setOnClickListener(this);
        easylayout = findViewById(R.id.easylayout);
        // Only pull-down refresh is used, and it loads older pages.
        easylayout.setLoadMoreModel(LoadModel.NONE);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                loadOlderMessages();
            }
        });
        mListView = findViewById(R.id.chat_lv);
        mAdapter = new ChatAdapter(this, mMessages);
        mAdapter.setListView(mListView);
        mAdapter.setChatUser(mChatUser);
        mAdapter.setMyUser(mMyUser);
        mAdapter.setChatStateInterface(this);
        mAdapter.setOnContentClickListener(this);
        mListView.setAdapter(mAdapter);
        mChattingFooter = findViewById(R.id.chatting_footer);
        mChattingFooter.setOnChattingFooterLinstener(this);

        // 打开会话：对方记入会话列表，未读清零
        mChatUser.setConversationclose(0);
        // Opening the chat records the customer in the conversation list and resets their unread
        // count.
        ChatDBUtil.addUserInfo(mChatUser);
        ChatDBUtil.reSetUnread(mChatUser.getClient_id());
        // Marks this session as the one on screen. onResume sets it again, and onDestroy clears it
        // only if it still matches.
        ChatConstant.nowChattingUser = mUniqueId;
        // From here on, update receives session events; the observer is removed in onDestroy.
        ChattingSession.getinstance().addObserver(this);

        // First page: offset 0, at most PAGE_SIZE rows.
        mMessages.addAll(mChatQueryDBUtil.getScrollMessageOfChattingInfo(0, PAGE_SIZE, mUniqueId));
        mAdapter.notifyDataSetChanged();
        // Scrolls to the last entry, the newest.
        mListView.setSelection(mMessages.size() - 1);
        // Opening the chat counts as reading, so the latest received message is acknowledged at
        // once.
        sendReadAck();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCameraFile != null) {
            outState.putString("camera_file", mCameraFile.getAbsolutePath());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChatConstant.nowChattingUser = mUniqueId;
        // The footer is told whether the IM connection is up, checked again on every resume.
        mChattingFooter.isConnentSuccess(IMManager.getInstance().getmIMState() == IMBaseManager.IM_STATE_CONNECT_SUCCESS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChattingSession.getinstance().deleteObserver(this);
        // Clears the marker only if another chat screen has not claimed it since.
        if (mUniqueId.equals(ChatConstant.nowChattingUser)) {
            ChatConstant.nowChattingUser = "";
        }
        // Releases any playing voice so that playback does not outlive the screen.
        stopVoice();
    }

    /**
     * 下拉读出更早的一页消息
     */
    void loadOlderMessages() {
        // The offset is the number already loaded: with 40 entries shown, it asks for offset 40
        // and at most 20 rows.
        List<ChatMessage> older = mChatQueryDBUtil.getScrollMessageOfChattingInfo(mMessages.size(), PAGE_SIZE, mUniqueId);
        // Inserted at the front because they are older than everything shown.
        mMessages.addAll(0, older);
        mAdapter.notifyDataSetChanged();
        // Selecting index older.size() keeps the previously first entry in view; 20 new rows put
        // position 20 at the top.
        mListView.setSelection(older.size());
        // Stops the refresh indicator even when nothing came back.
        easylayout.refreshComplete();
        if (older.size() == 0) {
            ToastUtil.showMessage("没有更多消息了");
        }
    }

    /**
     * 告诉对方：他发来的最新一条消息已读
     */
    void sendReadAck() {
        // Null when the other side has sent nothing in this session, in which case no ack is sent.
        ChatMessage last = mChatQueryDBUtil.getLastReceiverMessage(mUniqueId, mMyUser.getClient_id(), mChatUser.getClient_id());
        if (last == null) {
            return;
        }
        ReadMessage readMessage = new ReadMessage();
        readMessage.setMessage_id(last.getMessage_id());
        readMessage.setDate(last.getDate());
        readMessage.setTo_client_id(mChatUser.getClient_id());
        readMessage.setFrom_client_id(mMyUser.getClient_id());
        readMessage.setFrom_store_id(mMyUser.getStoreId());
        // Sent from this user to the other side, naming that message's id and date.
        IMManager.getInstance().sendReadMessageAck(readMessage);
    }

    /**
     * 生成一条发给对方的消息，存入数据库并显示为发送中
     */
    SendReceiveMessage newMessage(int type, Data data) {
        // The returned message is what IMManager later sends, and the list entry and database row
        // share its id and date.
        SendReceiveMessage msg = new SendReceiveMessage();
        // A random UUID gives each outgoing message its own id, used later for status updates and
        // deletion.
        msg.setMessage_id(UUID.randomUUID().toString());
        // This time is also the key that updateStatusByDate uses to match send results.
        msg.setDate(System.currentTimeMillis());
        msg.setTo_client_id(mChatUser.getClient_id());
        msg.setTo_nick_name(mChatUser.getShopName());
        msg.setTo_client_avater(mChatUser.getAvater());
        if (!TextUtils.isEmpty(mChatUser.getClient_type())) {
            // Integer.parseInt throws NumberFormatException on a non-numeric client type.
            msg.setTo_client_type(Integer.parseInt(mChatUser.getClient_type()));
        }
        msg.setFrom_client_id(mMyUser.getClient_id());
        msg.setFrom_store_id(mMyUser.getStoreId());
        msg.setFrom_nick_name(mMyUser.getShopName());
        msg.setFrom_client_avater(mMyUser.getAvater());
        msg.setFrom_client_type(SendReceiveMessage.CLIENT_TYPE_BOSS);
        msg.setType(type);
        msg.setData(data);

        ChattingInfo info = new ChattingInfo();
        info.setMessage_id(msg.getMessage_id());
        info.setStatus(SendStatus.Sending);
        info.setFrom_client_id(msg.getFrom_client_id());
        info.setTo_client_id(msg.getTo_client_id());
        info.setDate(msg.getDate());
        // For images and voice, the caller sets the content to a fixed marker value rather than
        // the file.
        info.setContent(data.getContent());
        info.setUniqueId(mUniqueId);
        info.setClient_avater(mMyUser.getAvater());
        info.setOnMessageSync(ChatMessage.ONMESSAGESYNC_MY);
        info.setType(type);
        info.setImgurl(data.getImage_url());
        info.setVoiceurl(data.getVoice_url());
        if (!TextUtils.isEmpty(data.getVoice_duration())) {
            // The duration arrives as text seconds, so "5" becomes 5.
            info.setVoiceDuration(Integer.parseInt(data.getVoice_duration()));
        }
        // The row is stored before sending, so a failed send still leaves the message on the list
        // and available for resending.
        mChatQueryDBUtil.addChattingInfo(info);
        // sendImage reads the last list entry right after this call to get the entry for its
        // upload, so the append must come last.
        mMessages.add(toChatMessage(msg, ChatMessage.ONMESSAGESYNC_MY, SendStatus.Sending));
        refreshToBottom();
        return msg;
    }

    /**
     * Builds the display entry for either direction. client_id is always the recipient's id; the
     * avatar is this user's own for outgoing messages and the sender's otherwise.
     */
    ChatMessage toChatMessage(SendReceiveMessage msg, int onMessageSync, SendStatus status) {
        ChatMessage message = new ChatMessage();
        message.setMessage_id(msg.getMessage_id());
        message.setDate(msg.getDate());
        message.setType(msg.getType());
        message.setOnMessageSync(onMessageSync);
        message.setStatus(status);
        message.setUniqueID(mUniqueId);
        message.setClient_id(msg.getTo_client_id());
        message.setAvater(onMessageSync == ChatMessage.ONMESSAGESYNC_MY ? mMyUser.getAvater() : msg.getFrom_client_avater());
        Data data = msg.getData();
        message.setContent(data.getContent());
        message.setImgurl(data.getImage_url());
        message.setVoiceurl(data.getVoice_url());
        if (!TextUtils.isEmpty(data.getVoice_duration())) {
            message.setVoiceDuration(Integer.parseInt(data.getVoice_duration()));
        }
        message.setCommodity_data(data.getCommodity_data());
        message.setOrder_data(data.getOrder_data());
        return message;
    }

    /**
     * Refreshes the list and scrolls to the newest entry.
     */
    void refreshToBottom() {
        mAdapter.notifyDataSetChanged();
        mListView.setSelection(mMessages.size() - 1);
    }

    /**
     * 按消息时间（发送结果的标识）改发送状态
     */
    void updateStatusByDate(long date, SendStatus status) {
        // Every outgoing entry whose date equals the reported send time is updated, in memory and
        // in the database.
        for (ChatMessage message : mMessages) {
            if (message.getOnMessageSync() == ChatMessage.ONMESSAGESYNC_MY && message.getDate() == date) {
                message.setStatus(status);
                mChatQueryDBUtil.updateChattingStatus(message.getMessage_id(), status.getCode());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Ignores notifications that carry anything other than a ChattingSessionInfo.
        if (!(data instanceof ChattingSessionInfo)) {
            return;
        }
        final ChattingSessionInfo info = (ChattingSessionInfo) data;
        // runOnUiThread makes the list and view changes happen on the UI thread, whichever thread
        // sent the notification.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (info.getAction()) {
                    case ChattingSession.OB_IMManager_onMessageReceived:
                        SendReceiveMessage msg = (SendReceiveMessage) info.getData();
                        // Messages from other customers are skipped; this return ends only the
                        // Runnable.
                        if (!mChatUser.getClient_id().equals(msg.getFrom_client_id())) {
                            return;
                        }
                        ChatMessage message = toChatMessage(msg, ChatMessage.ONMESSAGESYNC_CHAT, SendStatus.ReceiverSuccessfully);
                        mMessages.add(message);
                        refreshToBottom();
                        // A message shown here counts as read: the unread count is reset and an
                        // ack is sent.
                        ChatDBUtil.reSetUnread(mChatUser.getClient_id());
                        sendReadAck();
                        break;
                    case ChattingSession.OB_IMManager_sendComplete:
                        // 已发出，等对方的已读回执
                        updateStatusByDate(info.getDate(), SendStatus.UnRead);
                        break;
                    case ChattingSession.OB_IMManager_sendError:
                        updateStatusByDate(info.getDate(), SendStatus.SendFailure);
                        break;
                    case ChattingSession.OB_IMManager_onAckMessageReceived:
                        ReadMessage readMessage = (ReadMessage) info.getData();
                        // Acks from other customers are ignored.
                        if (!mChatUser.getClient_id().equals(readMessage.getFrom_client_id())) {
                            return;
                        }
                        // Every UnRead entry turns AlreadyRead at once, whichever message the ack
                        // names. Only memory changes, not the database.
                        for (ChatMessage m : mMessages) {
                            if (m.getStatus() == SendStatus.UnRead) {
                                m.setStatus(SendStatus.AlreadyRead);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        break;
                    case ChattingSession.OB_IMManager_onConnected:
                        mChattingFooter.isConnentSuccess(true);
                        break;
                    case ChattingSession.OB_IMManager_onDisConnected:
                    // Disconnect, open error and kick-out all report the connection as down to the
                    // footer.
                    case ChattingSession.OB_IMManager_onOpenError:
                    case ChattingSession.OB_IMManager_onKickOut:
                        mChattingFooter.isConnentSuccess(false);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                hideSoftKeyboard();
                finish();
                break;
            case R.id.btn_delete_msgs:
                // Keyed by list position, with the message id as the value, for bulkDeleteMsg.
                SparseArray<String> checked = new SparseArray<>();
                // Walking backwards keeps lower indices valid while items are removed, so they
                // still match the list's checked positions.
                for (int i = mMessages.size() - 1; i >= 0; i--) {
                    if (mListView.isItemChecked(i)) {
                        checked.put(i, mMessages.get(i).getMessage_id());
                        mMessages.remove(i);
                    }
                }
                mChatQueryDBUtil.bulkDeleteMsg(checked);
                // Leaves multi-select mode and hides the delete button again.
                mListView.clearChoices();
                mListView.setChoiceMode(ListView.CHOICE_MODE_NONE);
                btn_delete_msgs.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void OnSendTextMessageRequest(CharSequence text) {
        // Empty text is dropped; nothing is stored or sent.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Data data = new Data();
        data.setContent(text.toString());
        // newMessage stores and shows the message before the send call.
        IMManager.getInstance().sendTextMessage(newMessage(ChatMessage.TYPE_TEXT, data));
    }

    @Override
    public void OnEditting() {
        // Keeps the newest message in view while typing.
        mListView.setSelection(mMessages.size() - 1);
    }

    @Override
    public void OnCameraRequest() {
        // Named by the current milliseconds, in the app's external cache directory.
        mCameraFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT, the camera writes the full image to this file instead of returning a
        // thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void OnImageRequest() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result sends nothing, and the camera file stays unused.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // The photo is in mCameraFile, not in the returned Intent, so data is not checked on
            // this branch.
            sendImage(mCameraFile.getAbsolutePath());
        } else if (requestCode == REQUEST_IMAGE && data != null && data.getData() != null) {
            // Resolves the picked content Uri to a file path through the MediaStore DATA column; a
            // null cursor or an empty result sends nothing.
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                sendImage(cursor.getString(0));
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void OnVoiceFinish(final int sencond, String voiceFilePath, String voiceFileName) {
        // Voice is uploaded first, so no list entry exists until the upload returns, and a failure
        // only shows a toast.
        upload(voiceFilePath, true, new UploadCallback() {
            @Override
            public void onUploaded(String url) {
                Data data = new Data();
                data.setContent(ChatMessage.VALUE_VOICE);
                data.setVoice_url(url);
                data.setVoice_duration(String.valueOf(sencond));
                IMManager.getInstance().sendVoiceMessage(newMessage(ChatMessage.TYPE_VOICE, data));
            }
        });
    }

    /**
     * 图片先显示为发送中的一条（本地图片，蒙版随上传进度），上传完再发出
     */
    void sendImage(String path) {
        Data data = new Data();
        data.setContent(ChatMessage.VALUE_IMAGE);
        // Local file address shown while uploading; onReSend detects this prefix to upload again.
        data.setImage_url("file://" + path);
        final SendReceiveMessage msg = newMessage(ChatMessage.TYPE_IMAGE, data);
        // The entry that newMessage has just appended.
        final ChatMessage message = mMessages.get(mMessages.size() - 1);
        upload(path, false, new UploadCallback() {
            @Override
            public void onUploaded(String url) {
                // Puts the server address into the message, the list entry and the database before
                // sending.
                msg.getData().setImage_url(url);
                message.setImgurl(url);
                mChatQueryDBUtil.updateImage(url, msg.getMessage_id());
                IMManager.getInstance().sendImageMessage(msg);
            }

            @Override
            public void onProgress(long totalBytes, long currentBytes) {
                // These sizes feed the adapter's progress mask on this entry.
                message.setTotalSize(totalBytes);
                message.setCurrentSize(currentBytes);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed() {
                // Resets the total size, then marks the entry failed through its date.
                message.setTotalSize(0);
                updateStatusByDate(message.getDate(), SendStatus.SendFailure);
            }
        });
    }

    /**
     * 上传的结果与进度，都在主线程回调
     */
    interface UploadCallback {
        /**
         * Only onUploaded is required; the progress and failure callbacks default to doing
         * nothing.
         */
        void onUploaded(String url);

        default void onProgress(long totalBytes, long currentBytes) {
        }

        default void onFailed() {
        }
    }

    /**
     * 上传到文件服务器，回调里拿到文件的地址
     */
    void upload(String path, boolean voice, final UploadCallback callback) {
        // Upload address carrying the logged-in user's upload token.
        String url = Constants.upload_url + "upload.php?app=rest&act=upload_in_files&token="
                + UserSerivce.getInstance().getLoginUser(this).upload_token;
        HttpRequest.OnUpLoadResult result = new HttpRequest.OnUpLoadResult() {
            @Override
            public void onSuccess(final String body) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject(body);
                            // Success only when errcode is the string "0". Any other code shows
                            // errmsg and falls through to onFailed.
                            if ("0".equals(obj.getString("errcode"))) {
                                callback.onUploaded(obj.getJSONObject("data").getString("file"));
                                return;
                            }
                            ToastUtil.showMessage(obj.getString("errmsg"));
                        } catch (Exception e) {
                            // Malformed JSON or missing fields also count as a failure.
                            ToastUtil.showMessage("上传失败");
                        }
                        callback.onFailed();
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showMessage("上传失败");
                        callback.onFailed();
                    }
                });
            }

            @Override
            public void onProgress(final long totalBytes, final long currentBytes, boolean done) {
                // Each progress report posts its own Runnable, so the list refreshes on every
                // report.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProgress(totalBytes, currentBytes);
                    }
                });
            }
        };
        // Voice and images use different HttpRequest upload methods, and only the image one takes
        // a Context.
        if (voice) {
            HttpRequest.getInstance().doUploadVoice(url, new HashMap<String, Object>(), path, result);
        } else {
            HttpRequest.getInstance().doUpload(this, url, new HashMap<String, Object>(), path, result);
        }
    }

    @Override
    public void onPlaySound(int position) {
        // Tapping the entry that is already playing stops it instead of restarting it.
        if (mAdapter.getIsStaring() == position) {
            stopVoice();
            return;
        }
        stopVoice();
        try {
            mMediaPlayer = new MediaPlayer();
            // The stored earpiece flag selects the voice-call stream; otherwise the music stream
            // is used.
            boolean receiver = PreferenceUtils.getBoolean(this, PreferenceTAGs.TELEPHONE_RECEIVER, false);
            mMediaPlayer.setAudioStreamType(receiver ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
            // The address is remote, or a local cache path once onDownloadVoice has replaced it.
            mMediaPlayer.setDataSource(mMessages.get(position).getVoiceurl());
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoice();
                }
            });
            // Synchronous prepare; any error lands in the catch, which resets the playing state
            // and shows a toast.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            mAdapter.startVoice(position);
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            stopVoice();
            ToastUtil.showMessage("播放失败");
        }
    }

    /**
     * Releases the player if there is one and clears the adapter's playing mark only when one is
     * set; calling it twice changes nothing more.
     */
    void stopVoice() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // The null check on mAdapter covers a call made before onCreate has set it.
        if (mAdapter != null && mAdapter.getIsStaring() != -1) {
            mAdapter.endVoice();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReSend(int position) {
        // Reuses the stored id and date so that send results match the original entry.
        ChatMessage message = mMessages.get(position);
        message.setStatus(SendStatus.Sending);
        mChatQueryDBUtil.updateChattingStatus(message.getMessage_id(), SendStatus.Sending.getCode());
        mAdapter.notifyDataSetChanged();
        SendReceiveMessage msg = new SendReceiveMessage();
        msg.setMessage_id(message.getMessage_id());
        msg.setDate(message.getDate());
        msg.setTo_client_id(mChatUser.getClient_id());
        msg.setTo_nick_name(mChatUser.getShopName());
        msg.setTo_client_avater(mChatUser.getAvater());
        msg.setFrom_client_id(mMyUser.getClient_id());
        msg.setFrom_store_id(mMyUser.getStoreId());
        msg.setFrom_nick_name(mMyUser.getShopName());
        msg.setFrom_client_avater(mMyUser.getAvater());
        msg.setType(message.getType());
        Data data = new Data();
        data.setContent(message.getContent());
        data.setImage_url(message.getImgurl());
        data.setVoice_url(message.getVoiceurl());
        // A duration is set only for voice; other types leave it unset.
        if (message.getType() == ChatMessage.TYPE_VOICE) {
            data.setVoice_duration(String.valueOf(message.getVoiceDuration()));
        }
        msg.setData(data);
        // An image still pointing at a local file is uploaded again before it is resent.
        if (message.getType() == ChatMessage.TYPE_IMAGE && message.getImgurl() != null
                && message.getImgurl().startsWith("file://")) {
            upload(message.getImgurl().substring("file://".length()), false, new UploadCallback() {
                @Override
                public void onUploaded(String url) {
                    msg.getData().setImage_url(url);
                    message.setImgurl(url);
                    mChatQueryDBUtil.updateImage(url, msg.getMessage_id());
                    // Resent messages go through the generic sendMsg rather than the type-specific
                    // senders.
                    IMManager.getInstance().sendMsg(msg);
                }

                @Override
                public void onFailed() {
                    message.setTotalSize(0);
                    updateStatusByDate(message.getDate(), SendStatus.SendFailure);
                }
            });
            return;
        }
        IMManager.getInstance().sendMsg(msg);
    }

    /**
     * 对方的语音先下载到本地语音缓存，再换成本地路径
     */
    @Override
    public void onDownloadVoice(String url, final int id, final int position) {
        // The download reuses the upload callback type, and onSuccess receives the local path.
        HttpRequest.getInstance().doDownload(url, ChatMessage.VOICE_DISK_CACHE_PATH, new HttpRequest.OnUpLoadResult() {
            @Override
            public void onSuccess(final String path) {
                // The database row is updated before the UI update is posted.
                mChatQueryDBUtil.updateVoice(path, id);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list can change during the download, so the entry is checked by
                        // position and row id before it is updated.
                        if (position < mMessages.size() && mMessages.get(position).getId() == id) {
                            mMessages.get(position).setVoiceurl(path);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showMessage("下载失败");
                    }
                });
            }

            @Override
            public void onProgress(long totalBytes, long currentBytes, boolean done) {
            }
        });
    }

    @Override
    public void toWholesaleWVActivity(String good_id) {
        Intent intent = new Intent(this, ShopDetailActivity.class);
        // The goods id is passed under "url", with "wholeurl" set to 1.
        intent.putExtra("url", good_id);
        intent.putExtra("wholeurl", 1);
        startActivity(intent);
    }

    @Override
    public void toAgencyWVActivity(String product_id) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("goods_id", product_id);
        startActivity(intent);
    }

    @Override
    public void onImageClick(int position) {
        Intent intent = new Intent(this, BigPicActivity.class);
        intent.putExtra("url", mMessages.get(position).getImgurl());
        startActivity(intent);
    }

    @Override
    public void onContentLongClick(int position) {
        // Remembered for the dialog callbacks, which all act on this position.
        mLongClickPosition = position;
        MsgDialog dialog = new MsgDialog(this, R.style.MyDialogStyle);
        dialog.show();
        int type = mMessages.get(position).getType();
        // Copy is offered only for text, and the earpiece switch only for voice.
        dialog.setIfCopyShow(type == ChatMessage.TYPE_TEXT);
        dialog.setIfPlayerDialogShow(type == ChatMessage.TYPE_VOICE);
        mMsgDialog = dialog;
    }

    /**
     * Set in onContentLongClick; each dialog callback dismisses it.
     */
    private MsgDialog mMsgDialog;

    @Override
    public void playerOnclick() {
        boolean receiver = PreferenceUtils.getBoolean(this, PreferenceTAGs.TELEPHONE_RECEIVER, false);
        // Flips the stored flag, and the toast names the new mode: a flag that was false before
        // gives earpiece playback.
        PreferenceUtils.setBoolean(this, PreferenceTAGs.TELEPHONE_RECEIVER, !receiver);
        ToastUtil.showMessage(receiver ? "已切换为扬声器播放" : "已切换为听筒播放");
        mMsgDialog.dismiss();
    }

    @Override
    public void copyOnclick() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        String text = EmojiconStringHandler.toEmojiText(mMessages.get(mLongClickPosition).getContent());
        clipboard.setPrimaryClip(ClipData.newPlainText("chat", text));
        ToastUtil.showMessage("已复制");
        mMsgDialog.dismiss();
    }

    @Override
    public void delOnclick() {
        // Removes the entry from the list and its row from the database by message id.
        ChatMessage message = mMessages.remove(mLongClickPosition);
        mChatQueryDBUtil.deleteChattingInfo(message.getMessage_id());
        mAdapter.notifyDataSetChanged();
        mMsgDialog.dismiss();
    }

    /**
     * 进入多选，选好后用删除按钮一起删
     */
    @Override
    public void moreOnclick() {
        // Checks the long-pressed entry first; the delete button then removes every checked entry.
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setItemChecked(mLongClickPosition, true);
        btn_delete_msgs.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
        mMsgDialog.dismiss();
    }
}
