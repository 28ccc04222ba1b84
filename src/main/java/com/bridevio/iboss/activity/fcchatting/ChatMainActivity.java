/*
 * Shows two switchable lists: chat conversations read from the local chat database, each with its
 * last message and a swipe-to-delete item, and notice categories fetched from the server. onCreate
 * wires both lists and registers the screen with ChattingSession and IMConnectionManager, and
 * onDestroy unregisters it from both. refreshAdapter reloads every conversation on a background
 * task after a pull, a restart, an incoming message or a deletion, while updateLastMSG patches one
 * row in place. While the screen is resumed, a 3-second poll reads the IM state to show or hide
 * the network banner, and tapping a conversation opens ChatActivity, first fetching the user's
 * client id from the server if it is missing.
 */
package com.bridevio.iboss.activity.fcchatting;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.adapter.FriendsAdapter;
import com.bridevio.iboss.activity.fcchatting.bean.SendReceiveMessage;
import com.bridevio.iboss.activity.fcchatting.constant.ChatConstant;
import com.bridevio.iboss.activity.fcchatting.database.ChatDBUtil;
import com.bridevio.iboss.activity.fcchatting.database.ChattingInfo;
import com.bridevio.iboss.activity.fcchatting.database.UserInfo;
import com.bridevio.iboss.activity.fcchatting.im.network.IMConnectionManager;
import com.bridevio.iboss.utils.DensityUtil;
import com.bridevio.iboss.activity.fcchatting.util.UserServiceUtil;
import com.bridevio.iboss.activity.fcchatting.util.VibratorAndSoundUtil;
import com.bridevio.iboss.activity.fcchatting.view.swipemenulistview.SwipeMenu;
import com.bridevio.iboss.activity.fcchatting.view.swipemenulistview.SwipeMenuCreator;
import com.bridevio.iboss.activity.fcchatting.view.swipemenulistview.SwipeMenuItem;
import com.bridevio.iboss.activity.fcchatting.view.swipemenulistview.SwipeMenuListView;
import com.bridevio.iboss.activity.notice.TypeMessageList;
import com.bridevio.iboss.adapter.MessageAdapter;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.entity.ClientData;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.entity.MessageData;
import com.bridevio.iboss.httprequest.AnsycTaskHandler;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.jorstinchanchatting.view.NetWarnBannerView;
import com.bridevio.iboss.observer.ChattingSession;
import com.bridevio.iboss.observer.ChattingSessionInfo;
import com.bridevio.iboss.utils.HttpUrl;
import com.bridevio.iboss.utils.L;
import com.bridevio.iboss.utils.PreferenceTAGs;
import com.bridevio.iboss.utils.PreferenceUtils;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 会话列表界面
 *
 */
public class ChatMainActivity extends BaseActivity implements Observer, View.OnClickListener, IMConnectionManager.NetEventHandler {
    /**
     * Handle of the 3-second IM status poll; null means no poll is running, which lets
     * startTimeDisposable skip starting a second one on repeated onResume calls.
     */
    private Disposable mDisposable;
    private NetWarnBannerView mViewNet;
    private FriendsAdapter mAdapter;
    private EasyRefreshLayout easylayout;
    private TextView tv_title;
    private Button btn_back;
    private SwipeMenuListView mChatListView;
    /**
     * Conversation rows behind mAdapter, replaced as a whole by refreshAdapter and kept in
     * UserInfo's sort order. Because of the header view, index 0 here is list position 1 in the
     * row click handler.
     */
    private List<UserInfo> mUsersList = new ArrayList<>();
    /**
     * The current user's chat info; its client id prefixes every conversation key (own client id
     * followed by partner client id).
     */
    private UserInfo mMyUser;
    private ListView list_message;
    /**
     * Notice categories behind list_message; getMessageType clears and refills this same list
     * object, so the adapter and mListener always index the current contents.
     */
    private List<MessageData> messageData = new ArrayList<>();
    private MessageAdapter messageAdapter;
    private TextView btn_l, btn_r;
    private TextView empty_conversation_tv;  //无最近会话提示
    /**
     * Opens TypeMessageList for the tapped category with request code 1, passing its title and
     * species id; position is used directly because list_message has no header.
     */
    private AdapterView.OnItemClickListener mListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            Bundle bundle = new Bundle();
            bundle.putString("name", messageData.get(position).getSpecies_title());
            bundle.putString("species_id", messageData.get(position).getSpecies_id());
            gotoActivityWithDataForResult(ChatMainActivity.this, TypeMessageList.class, bundle, 1, false);
        }
    };
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            int what = message.what;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        // Registered for ChattingSession updates; update posts its view work through
        // runOnUiThread.
        ChattingSession.getinstance().addObserver(this);
        easylayout = findViewById(R.id.easylayout);
        // Only pull-to-refresh is used: load-more is turned off and onLoadMore is left empty.
        easylayout.setLoadMoreModel(LoadModel.NONE);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                refreshAdapter();
            }
        });
        btn_l = findViewById(R.id.btn_l);
        btn_l.setOnClickListener(this);
        btn_r = findViewById(R.id.btn_r);
        btn_r.setOnClickListener(this);
        mChatListView = (SwipeMenuListView) findViewById(R.id.main_chatting_lv);
        mAdapter = new FriendsAdapter();
        mAdapter.setLayoutInflater(getLayoutInflater());
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("消息");
        mChatListView.setAdapter(mAdapter);
        //获取自定义的头部view
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.head_chat_main, null);
        mViewNet = (NetWarnBannerView) headerView.findViewById(R.id.view_net);
        empty_conversation_tv = (TextView) headerView.findViewById(R.id.empty_conversation_tv);
        //添加头布局
        mChatListView.addHeaderView(headerView);

        list_message = findViewById(R.id.list_message);
        list_message.setOnItemClickListener(mListener);

        messageAdapter = new MessageAdapter(this);
        list_message.setAdapter(messageAdapter);
        // Binds the still-empty category list; getMessageType fills it later.
        messageAdapter.update(messageData);

        // Must be set before refreshAdapter, whose background task builds conversation keys from
        // mMyUser's client id.
        mMyUser = ChatConstant.getIUserInfo(this);
        refreshAdapter();

        mChatListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("mChatListView", "position=" + position + "  mUsersList=" + mUsersList.size());
                //去掉headview的点击
                if (position >= 1 && position <= mUsersList.size()) {
                    position = position - 1;
                    UserInfo userInfo = mUsersList.get(position);
                    // Unread count is reset and the row is saved before redrawing, so the cleared
                    // badge and the open-conversation flag persist in the database.
                    ChatDBUtil.reSetUnread(userInfo.getClient_id());
                    // 设置为为打开 会话列表状态
                    userInfo.setConversationclose(0);
                    ChatDBUtil.updateUserInfo(userInfo);
                    mAdapter.notifyDataSetChanged();
                    //根据position 获取客服
                    getMyClientId(position);
                }
            }
        });

        initSwipeMenu();
        getMessageType();
        // netDisConnect will then show the network banner through setChatReConnectLoading.
        IMConnectionManager.getInstance(this).addNetEventListener(this);
    }


    /**
     * @param position 要进入客服的position
     */
    private void getMyClientId(int position) {
        // Without a stored client id, the id is fetched from the server before any chat opens;
        // otherwise startChatting opens the chat at once.
        if (TextUtils.isEmpty(UserSerivce.getInstance().getLoginUser(this).client_id)) {
            // The row is captured before the request, so the callback opens this partner even if a
            // refresh replaces mUsersList in the meantime.
            final UserInfo chosenUser = mUsersList.get(position);
            showLoading();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
            hashMap.put("user_id", UserSerivce.getInstance().getLoginUser(getApplicationContext()).user_id);
            // On success the customer client id is stored, chat constants are re-initialised for
            // the user, the IM connection is checked, and ChatActivity opens with the chosen row.
            // On failure only a toast asks for another tap.
            BossHttpBase.doTaskPost(this, HttpUrl.GET_USER_CLIENT, hashMap, ClientData.class, new BossHttpBase.OnResult() {
                @Override
                public void onSuccess(Object object) {
                    //在服务器获取
                    hideLoading();
                    ClientData clientData = (ClientData) object;
                    L.i("获取到的clientId=" + clientData.toString());
                    LoginInfo loginInfo = UserSerivce.getInstance().getLoginUser(ChatMainActivity.this);
                    // Written back with setLoginUser, so the next tap finds the id and skips this
                    // request.
                    loginInfo.client_id = clientData.getCustomer_client_id();
                    UserSerivce.getInstance().setLoginUser(ChatMainActivity.this, loginInfo);
                    //给聊天信息赋值
                    ChatConstant.init(getApplicationContext(), true,
                            UserSerivce.getInstance().getLoginUser(getApplicationContext()).user_id);
                    IMManager.getInstance().checkIM();
                    L.i("聊天对象");
                    L.i(chosenUser.toString());
                    Intent intent = new Intent(ChatMainActivity.this, ChatActivity.class);
                    intent.putExtra("USER_INFO", chosenUser);
                    startActivity(intent);
                }

                @Override
                public void onFail(String string) {
                    //服务器请求失败
                    hideLoading();
                    ToastUtil.showMessage("获取聊天信息失败，请重新点击");
                }
            });
        } else {
            //已有信息不需要提交服务器
            startChatting(position);
        }
    }

    /**
     * 刷新会话列表
     */
    void refreshAdapter() {
        // Database reads run in onExecute and view changes in onSuccess. Each call starts its own
        // task, so overlapping refreshes each replace mUsersList when they succeed.
        new AnsycTaskHandler(this) {

            @Override
            protected Object onExecute() throws Exception {
                List<UserInfo> usersList = ChatDBUtil.getAllDataOfUserInfo();
                for (int i = 0; i < usersList.size(); i++) {
                    UserInfo userInfo = usersList.get(i);
                    //加上自己的clientid表示2人唯一的聊天号码
                    ChattingInfo chattingInfo = ChatDBUtil.getLastMessage(mMyUser.getClient_id() + userInfo.getClient_id());
                    String lastMsg = chattingInfo.getContent();
                    // The time is overwritten only when a last message exists, so a partner with
                    // no messages keeps its stored time; lastMsg is set in both cases.
                    if (!TextUtils.isEmpty(lastMsg)) {
                        userInfo.setLastTime(chattingInfo.getDate());
                    }
                    userInfo.setLastMsg(lastMsg);
                }
                // Ordering comes from UserInfo's compareTo, which updateLastMSG also relies on
                // after changing a row's time.
                Collections.sort(usersList);
                return usersList;
            }

            @Override
            protected void onSuccess(Object bean) {
                super.onSuccess(bean);
                // The list reference is replaced, so later index-based clicks and swipes use the
                // new order.
                mUsersList = (List<UserInfo>) bean;
                if (mUsersList.size() > 0) {
                    empty_conversation_tv.setVisibility(View.GONE);
                } else {
                    empty_conversation_tv.setVisibility(View.VISIBLE);
                }
                // Ends the pull-to-refresh spinner, including when the refresh was not started by
                // a pull.
                easylayout.refreshComplete();
                mAdapter.update(mUsersList);
                mAdapter.notifyDataSetChanged();
            }
        }.start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Both lists are reloaded on return, so rows reflect changes made while this screen was
        // hidden.
        refreshAdapter();
        getMessageType();
    }


    /**
     * Posts the token and rebuilds messageData from species_list. Each field is read with
     * optString or optInt, so a missing key gives an empty string or 0 instead of throwing.
     */
    void getMessageType() {
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("token", UserSerivce.getInstance().getLoginUser(ChatMainActivity.this).token);
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/notice/get_news_species?api_version=3.50",
                parameter, new BossHttpBase.OnResult() {
                    @Override
                    public void onSuccess(Object object) {
                        BossHttpBase.LOG("-----xxxx-----" + (String) object);
                        try {
                            JSONObject result = new JSONObject((String) object);
                            // getJSONArray throws when species_list is absent, and the catch then
                            // only logs. Because clear comes after this line, the old categories
                            // stay on screen in that case.
                            JSONArray jsonArray = result.getJSONArray("species_list");
                            messageData.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // This local shadows the field of the same name, which is why the
                                // add below names ChatMainActivity.this.messageData explicitly.
                                MessageData messageData = new MessageData();
                                messageData.setSpecies_title(jsonArray.getJSONObject(i).optString("species_title"));
                                messageData.setNewest_time(jsonArray.getJSONObject(i).optString("newest_time"));
                                messageData.setNewest_content(jsonArray.getJSONObject(i).optString("newest_content"));
                                messageData.setSpecies_id(jsonArray.getJSONObject(i).optString("species_id"));
                                messageData.setSpecies_name(jsonArray.getJSONObject(i).optString("species_name"));
                                messageData.setUnread_count(jsonArray.getJSONObject(i).optInt("unread_count"));
                                ChatMainActivity.this.messageData.add(messageData);
                            }
                            messageAdapter.update(ChatMainActivity.this.messageData);
                            messageAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Log.e("ChatMainActivity", "get_news_species parse error", e);
                        }
                    }

                    @Override
                    public void onFail(String string) {
                        // A failed request only hides the loading indicator, and the previous
                        // categories stay.
                        hideLoading();
                    }
                });
    }


    /**
     * 打开聊天界面
     *
     * @param position
     */
    void startChatting(int position) {
        // position is an index into mUsersList that has already been shifted past the header.
        UserInfo userInfo = mUsersList.get(position);
        L.i("聊天对象");
        L.i(userInfo.toString());
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("USER_INFO", userInfo);
        startActivity(intent);
    }

    /**
     * 更新最后消息
     *
     * @param id   会话id（自己的clientId加对方的clientId）
     * @param lmsg 最后消息
     * @param date 日期
     */
    void updateLastMSG(final String id, final String lmsg,
                       final long date) {
        // onExecute does no work; onCompleted finds the first row whose joined key equals id,
        // updates its text and time, re-sorts and redraws. Ids with no matching row change
        // nothing.
        new AnsycTaskHandler(this) {

            @Override
            protected Object onExecute() throws Exception {

                return null;
            }

            @Override
            protected void onCompleted(boolean result) {
                super.onCompleted(result);
                for (int i = 0; i < mUsersList.size(); i++) {
                    UserInfo userInfo = mUsersList.get(i);
                    if ((mMyUser.getClient_id() + userInfo.getClient_id()).equals(id)) {
                        userInfo.setLastMsg(lmsg);
                        userInfo.setLastTime(date);
                        // The loop breaks right after sorting, so the reordered list is not walked
                        // any further.
                        Collections.sort(mUsersList);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

        }.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status poll runs only between onResume and onPause.
        startTimeDisposable();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTimeDisposable();
        // The flag is set on every pause, and the next poll tick resets it to false.
        Constants.isNeedStartService = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both registrations from onCreate are removed here, and the poll is stopped again in case
        // it is still running.
        ChattingSession.getinstance().deleteObserver(this);
        IMConnectionManager.getInstance(this).removeNetEventListener(this);
        stopTimeDisposable();
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only ChattingSessionInfo payloads are handled. Action 3001 patches one row's last
        // message, action 3005 may vibrate and reloads the whole list, and any other action is
        // ignored.
        if (data != null && data instanceof ChattingSessionInfo) {
            final ChattingSessionInfo chattingSessionInfo = (ChattingSessionInfo) data;
            switch (chattingSessionInfo.getAction()) {
                // 最后一条消息更新
                case 3001:
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            String clientid = chattingSessionInfo.getId();
                            // No update is made when the id equals ChatConstant.nowChattingUser.
                            if (clientid.equals(ChatConstant.nowChattingUser)) {
                                return;
                            }
                            String lmsg = (String) chattingSessionInfo.getData();
                            Log.d("Session.NEW_LAST_MSG", lmsg);
                            long date = chattingSessionInfo.getDate();
                            updateLastMSG(clientid, lmsg, date);
                        }
                    });
                    break;

                // 收到新消息
                case 3005:
                    if (chattingSessionInfo.getData() != null &&
                            chattingSessionInfo.getData() instanceof SendReceiveMessage) {
                        final SendReceiveMessage m = (SendReceiveMessage) chattingSessionInfo.getData();
                        // Vibrates only while this screen is in front, the CHAT_RING preference is
                        // on (default true) and the message type is not 13. The list below is
                        // reloaded in every case.
                        if (mIsFront && PreferenceUtils.getBoolean(this, PreferenceTAGs.CHAT_RING, true)
                                && m.getType() != 13) {
                            //震动 声音
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    VibratorAndSoundUtil.showVibrator(ChatMainActivity.this);
                                }
                            });
                        }
                        refreshAdapter();
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The two tabs act as a toggle: the chosen one turns red with white text and stops taking
        // clicks, and the other turns white with red text. btn_l shows the conversation list and
        // btn_r shows the notice list.
        switch (v.getId()) {
            case R.id.btn_l:
                btn_l.setClickable(false);
                btn_r.setClickable(true);
                btn_r.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn_finamce_right_white));
                btn_r.setTextColor(Color.parseColor("#ef061b"));
                btn_l.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn_finamce_left_red));
                btn_l.setTextColor(Color.parseColor("#ffffff"));
                easylayout.setVisibility(View.VISIBLE);
                list_message.setVisibility(View.GONE);
                break;
            case R.id.btn_r:
                btn_l.setClickable(true);
                btn_r.setClickable(false);
                btn_l.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn_finamce_left_white));
                btn_l.setTextColor(Color.parseColor("#ef061b"));
                btn_r.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn_finamce_right_red));
                btn_r.setTextColor(Color.parseColor("#ffffff"));
                easylayout.setVisibility(View.GONE);
                list_message.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_back:
                // The keyboard is hidden before finishing so it does not stay open over the
                // previous screen.
                hideSoftKeyboard();
                finish();
                break;
        }
    }

    @Override
    public void netConnect() {

    }

    @Override
    public void netDisConnect() {
        // Shows the banner with a fixed no-network message; netConnect leaves it alone, and the
        // next poll tick updates it.
        setChatReConnectLoading("世界上最遥远的距离就是没网，请检查网络");
    }

    /**
     * 初始化左滑删除
     */
    void initSwipeMenu() {
        // Every row gets one red delete item, 90 dp wide, with white 18-size text.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xE5, 0x00,
                        0x14)));
                // set item width
                deleteItem.setWidth(DensityUtil.dip2px(90));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        mChatListView.setMenuCreator(creator);
        //点击删除按钮的事件
        mChatListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                Log.i("mChatListView", "position=" + position + "  mUsersList=" + mUsersList.size());
                // position is used directly as an mUsersList index, with no header shift as in the
                // row click; out-of-range values are ignored.
                if (position >= 0 && position < mUsersList.size()) {
                    // The partner is deleted in the database and the list is then reloaded,
                    // instead of removing the row from mUsersList, so the screen always mirrors
                    // the stored data.
                    ChatDBUtil.deleteUserInfo(mUsersList.get(position).getClient_id());
                    refreshAdapter();
                }
            }
        });
    }

    /**
     * Emits at once and then every 3 seconds; Flowable.interval runs on RxJava's computation
     * scheduler, which is why the banner helpers post to the UI thread. If the user is logged out,
     * the IM status service and this poll are both stopped.
     */
    public void startTimeDisposable() {
        if (mDisposable == null) {
            mDisposable = Flowable.interval(0, 3, TimeUnit.SECONDS).doOnNext(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    if (!UserServiceUtil.isLogin(ChatMainActivity.this)) {
                        //不处于登录态,需要关闭定时检测 和关闭服务
                        IMStatusMonitorService.stopService(mContext);
                        stopTimeDisposable();
                        return;
                    }
                    if (Constants.isNeedStartService) {
                        //服务未启动的情况下
                        Constants.isNeedStartService = false;
                    }
                    // 按连接状态显示或隐藏网络提示
                    switch (IMManager.getInstance().getmIMState()) {
                        case 1:
                            //隐藏
                            hideChatReConnectLoading(true);
                            break;
                        case 2:
                            setChatReConnectLoading(getString(R.string.failed_to_connect_to_customer_service_trying_to_connect_again));
                            //尝试重连
                            IMManager.getInstance().reConnect();
                            break;
                        case 3:
                            setChatReConnectLoading(getString(R.string.connecting_to_customer_service_please_wait));
                            break;
                        case 4:
                            setChatReConnectLoading(getString(R.string.disconnected_from_customer_service_trying_to_reconnection));
                            //尝试重连
                            IMManager.getInstance().reConnect();
                            break;
                        case 5:
                            //隐藏
                            hideChatReConnectLoading(false);
                            break;
                        case 6:
                            setChatReConnectLoading(getString(R.string.connecting_to_customer_service_please_wait));
                            break;
                        case 7:
                            setChatReConnectLoading(getString(R.string.you_have_been_kicked_off_the_line_please_log_in_again));
                            break;
                    }
                }
            }).subscribe();
        }
    }

    /**
     * Disposes the poll and clears the handle so a later startTimeDisposable can start a fresh
     * one; with no poll running it does nothing. It is also called from inside the poll when the
     * user is logged out.
     */
    public void stopTimeDisposable() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * Hides the banner on the UI thread, since the poll calls this from a background scheduler.
     */
    private void hideChatReConnectLoading(boolean isSendMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mViewNet.hideWarnBannerView();
            }
        });
    }

    /**
     * Makes the banner visible, sets its text and puts it in its reconnecting mode on the UI
     * thread. Callers are the poll and netDisConnect.
     */
    private void setChatReConnectLoading(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mViewNet.setVisibility(View.VISIBLE);
                mViewNet.setNetWarnText(msg);
                mViewNet.reconnect(true);
            }
        });
    }
}
