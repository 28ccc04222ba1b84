/*
 * Turns a list of ChatMessage entries into ListView rows for a chat: received messages on the
 * left, sent ones on the right, order cards in the middle. getItemViewType maps each message's
 * sender flag and numeric type to a row type. getView then builds or reuses a holder for that
 * type, while initLeftData and initRightData fill the timestamp, avatar, long press and selection
 * parts that bubbles share. Rows read the ListView's choice mode and checked state, the two
 * UserInfo objects and currentVoicePosition, so setListView and setChatUser must be called before
 * the list draws. Clicks are handed on to the two listener interfaces.
 */
package com.bridevio.iboss.activity.fcchatting.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.bean.ChatMessage;
import com.bridevio.iboss.activity.fcchatting.bean.CommodityData;
import com.bridevio.iboss.activity.fcchatting.bean.Entity;
import com.bridevio.iboss.activity.fcchatting.database.UserInfo;
import com.bridevio.iboss.activity.fcchatting.util.DateUtils;
import com.bridevio.iboss.activity.fcchatting.util.ImageUtil;
import com.bridevio.iboss.activity.fcchatting.view.EmojiconTextView;
import com.bridevio.iboss.activity.fcchatting.view.ProcessImageView;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.universial.BridevioImageLoader;
import com.bridevio.iboss.utils.Arith;
import com.bridevio.iboss.utils.DensityUtil;
import com.bridevio.iboss.wholesale.WholesaleOrderDetailActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ta.util.extend.draw.DensityUtils;

import java.util.Date;
import java.util.List;

/**
 * 聊天适配器
 */
public class ChatAdapter extends BaseObjectListAdapter {

    /**
     * 文本
     */
    public static final int TYPE_LEFT_TEXT = 0;
    /**
     * Each right-side type is a different number from its left twin (text 0 and 5, image 1 and 6,
     * file 2 and 8, voice 3 and 7, product 4 and 9); getItemViewType picks the side from who sent
     * the message.
     */
    public static final int TYPE_RIGHT_TEXT = 5;
    /**
     * 图片
     */
    public static final int TYPE_LEFT_IMAGE = 1;
    public static final int TYPE_RIGHT_IMAGE = 6;
    /**
     * 文件
     */
    public static final int TYPE_LEFT_FILE = 2;
    public static final int TYPE_RIGHT_FILE = 8;
    /**
     * 音频
     */
    public static final int TYPE_LEFT_VOICE = 3;
    public static final int TYPE_RIGHT_VOICE = 7;
    /**
     * 商品特卖else
     */
    public static final int TYPE_LEFT_PRODUCT = 4;
    public static final int TYPE_RIGHT_PRODUCT = 9;
    /**
     * 系统通知
     */
    public static final int TYPE_MIDDLE_NOTICE = 10;
    /*
    中间订单
     */
    public static final int TYPE_MIDDLE_ORDER = 11;
    /**
     * 左边商品列表
     */
    public static final int TYPE_LEFT_COMMODITY = 12;
    /**
     * 右边商品列表
     */
    public static final int TYPE_RIGHT_COMMODITY = 13;

    /**
     * Row type getItemViewType returns for a null message, an empty chat-user client id or an
     * unmapped message type; endVoice also stores it to mean no voice is playing. As a row type,
     * -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so such rows are not kept for recycling, and
     * getView sends them to its default branch.
     */
    private static final int ITEM_POSITION = -1;
    /**
     * 自己的用户信息
     */
    private UserInfo mMyUser;

    /**
     * 当前聊天对象的信息
     */
    private UserInfo mChatUser;

    /**
     * Queried on every bind for its choice mode and checked items; getView and
     * backgroudCheckChange use it without a null check, so setListView has to run before the first
     * row is drawn.
     */
    private ListView mListView;

    /**
     * Receives play, download, resend and product-page requests raised by the rows.
     */
    private OnMessageStateListener mOnMessageStateListener;

    /**
     * Receives image taps and content long presses; each handler returns early when this is null.
     */
    private OnContentClickListener mOnContentClickListener;

    /**
     * ImageLoader  设置
     */
    private MyImageLoading myImageLoading = new MyImageLoading();

    /**
     * Used only for image messages: the touming drawable shows while loading, for an empty uri and
     * on failure. Images are not scaled, are decoded as RGB_565 (two bytes per pixel) and are
     * cached in memory and on disk. Avatars and commodity pictures load with other options.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.touming)
            .showImageForEmptyUri(R.drawable.touming).showImageOnFail(R.drawable.touming)
            .imageScaleType(ImageScaleType.NONE).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
            .cacheInMemory(true).cacheOnDisk(true).build();



    public ChatAdapter(Context context, List<? extends Entity> mDatas) {
        super(context, mDatas);
         // Field initializers run before this body, so the 0 given at the field declaration is
         // replaced here by 170dp in pixels, the bar width that a full-length voice message scales
         // against.
         MAX_VOICE_WIDTH= DensityUtils.dipTopx(mContext,170);

    }

    @Override
    public int getViewTypeCount() {
        // ListView reuses a convertView only for rows of the same type, so this count must exceed
        // the largest row constant; 14 covers types 0 through 13.
        return 14;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cast without a check, so the list must hold only ChatMessage objects.
        ChatMessage message = (ChatMessage) getItem(position);
        View v = null;

        // Because convertView comes from the pool for this same type, each case can cast its tag
        // straight to the matching holder class.
        int type = getItemViewType(position);
        switch (type) {
            // Reached by row types that have no case here: file messages (2 and 8), sent products
            // (9), notices (10), sent commodity cards (13) and -1. Each of them gets a newly built
            // red error bubble.
            default:
                return convertViewBug(position, "不存在此类型");
            case TYPE_LEFT_TEXT: // 文本 左边
                ViewHolderLeftLeftText mViewHolderLeftLeftText;
                // A new row inflates the received template and the text body once and stores the
                // found views in the holder as the tag, so reuse skips inflation and findViewById.
                if (convertView == null) {
                    mViewHolderLeftLeftText = new ViewHolderLeftLeftText();
                    v = initLeftView(mViewHolderLeftLeftText);
                    mViewHolderLeftLeftText.mView = mInflater.inflate(R.layout.message_text, null);
                    mViewHolderLeftLeftText.mLayoutMessageContainer.addView(mViewHolderLeftLeftText.mView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    mViewHolderLeftLeftText.mEtvTextContent = (EmojiconTextView) mViewHolderLeftLeftText.mView
                            .findViewById(R.id.message_etv_msgtext);
                    v.setTag(mViewHolderLeftLeftText);
                } else {
                    mViewHolderLeftLeftText = (ViewHolderLeftLeftText) convertView.getTag();
                    v = convertView;
                }
                // Runs on new and reused rows alike, so timestamp, avatar, long press and check
                // box follow this position rather than the one the view was last used for.
                initLeftData(position, mViewHolderLeftLeftText);
                mViewHolderLeftLeftText.mEtvTextContent.setText(message.getContent());
                break;
            // Same build as the received text row but on the sent template, which adds the state,
            // spinner and read views.
            case TYPE_RIGHT_TEXT: // 文本 右边
                ViewHolderRightText mViewHolderRightText;
                if (convertView == null) {
                    mViewHolderRightText = new ViewHolderRightText();
                    v = initRightView(mViewHolderRightText);
                    mViewHolderRightText.mView = mInflater.inflate(R.layout.message_text, null);
                    mViewHolderRightText.mEtvTextContent = (EmojiconTextView) mViewHolderRightText.mView
                            .findViewById(R.id.message_etv_msgtext);
                    mViewHolderRightText.mLayoutMessageContainer.addView(mViewHolderRightText.mView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    v.setTag(mViewHolderRightText);
                } else {
                    mViewHolderRightText = (ViewHolderRightText) convertView.getTag();
                    v = convertView;
                }
                initRightData(position, mViewHolderRightText);

                mViewHolderRightText.mEtvTextContent.setText(message.getContent());
                // The colour is set on each bind; sent bubbles use white text.
                mViewHolderRightText.mEtvTextContent.setTextColor(mContext.getResources().getColor(R.color.white));
                break;

            // Image rows follow the same pattern with a ProcessImageView body.
            case TYPE_LEFT_IMAGE: //图片 左边
                ViewHolderLeftLeftImage mViewHolderLeftImage;
                if (convertView == null) {
                    mViewHolderLeftImage = new ViewHolderLeftLeftImage();
                    v = initLeftView(mViewHolderLeftImage);
                    // Image bubbles drop the container's background and padding so the picture
                    // shows without the bubble frame.
                    mViewHolderLeftImage.mLayoutMessageContainer.setBackground(null);
                    mViewHolderLeftImage.mLayoutMessageContainer.setPadding(0, 0, 0, 0);
                    mViewHolderLeftImage.mView = mInflater.inflate(R.layout.message_image, null);
                    mViewHolderLeftImage.mIvImageContent = (ProcessImageView) mViewHolderLeftImage.mView
                            .findViewById(R.id.message_iv_msgimage);
                    mViewHolderLeftImage.mLayoutMessageContainer.addView(mViewHolderLeftImage.mView);
                    v.setTag(mViewHolderLeftImage);
                } else {
                    mViewHolderLeftImage = (ViewHolderLeftLeftImage) convertView.getTag();
                    v = convertView;
                }
                initLeftData(position, mViewHolderLeftImage);

                // Listeners are set on every bind, not only at creation, because each anonymous
                // class captures position and a recycled view would otherwise report the row it
                // was built for.
                mViewHolderLeftImage.mIvImageContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null == mOnContentClickListener) {
                            return;
                        }
                        mOnContentClickListener.onImageClick(position);
                    }
                });

                mViewHolderLeftImage.mIvImageContent.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (null == mOnContentClickListener) {
                            // Returns true even without a listener, so the long press is consumed.
                            return true;
                        }
                        mOnContentClickListener.onContentLongClick(position);
                        return true;
                    }
                });

                // While rows are being multi-selected the image stops taking taps and long presses
                // so it does not consume them; single mode turns them back on, since a recycled
                // row may carry either setting.
                if (mListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) { //多选状态
                    mViewHolderLeftImage.mIvImageContent.setClickable(false);
                    mViewHolderLeftImage.mIvImageContent.setLongClickable(false);

                } else {
                    mViewHolderLeftImage.mIvImageContent.setClickable(true);
                    mViewHolderLeftImage.mIvImageContent.setLongClickable(true);
                }
                // An empty url skips the loader call; a set url is loaded with options and then
                // resized by myImageLoading.
                if (!TextUtils.isEmpty(message.getImgurl())) {
                    BridevioImageLoader.getLoaer(mContext).displayImage(message.getImgurl(), mViewHolderLeftImage.mIvImageContent, options, myImageLoading);
                }
                // Progress is taken from the message on each bind, so a recycled image view shows
                // this message's value.
                mViewHolderLeftImage.mIvImageContent.setProgress(message.getProgress());

                break;
            // Mirrors the received image case on the sent template.
            case TYPE_RIGHT_IMAGE: // 图片 右边
                ViewHolderRightImage mViewHolderRightImage;
                if (convertView == null) {
                    mViewHolderRightImage = new ViewHolderRightImage();
                    v = initRightView(mViewHolderRightImage);
                    mViewHolderRightImage.mLayoutMessageContainer.setBackground(null);
                    mViewHolderRightImage.mLayoutMessageContainer.setPadding(0, 0, 0, 0);
                    mViewHolderRightImage.mView = mInflater.inflate(R.layout.message_image, null);
                    mViewHolderRightImage.mIvImageContent = (ProcessImageView) mViewHolderRightImage.mView
                            .findViewById(R.id.message_iv_msgimage);
                    mViewHolderRightImage.mLayoutMessageContainer.addView(mViewHolderRightImage.mView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    v.setTag(mViewHolderRightImage);
                } else {
                    mViewHolderRightImage = (ViewHolderRightImage) convertView.getTag();
                    v = convertView;
                }
                initRightData(position, mViewHolderRightImage);

                mViewHolderRightImage.mIvImageContent.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (null == mOnContentClickListener) {
                            return;
                        }
                        mOnContentClickListener.onImageClick(position);
                    }
                });

                mViewHolderRightImage.mIvImageContent.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (null == mOnContentClickListener) {
                            // Unlike the received image, this returns false without a listener,
                            // leaving the long press unconsumed.
                            return false;
                        }
                        mOnContentClickListener.onContentLongClick(position);
                        return true;
                    }
                });

                if (mListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                    mViewHolderRightImage.mIvImageContent.setClickable(false);
                    mViewHolderRightImage.mIvImageContent.setLongClickable(false);
                } else {
                    mViewHolderRightImage.mIvImageContent.setClickable(true);
                    mViewHolderRightImage.mIvImageContent.setLongClickable(true);
                }
                if (!TextUtils.isEmpty(message.getImgurl())) {
                    BridevioImageLoader.getLoaer(mContext).displayImage(message.getImgurl(), mViewHolderRightImage.mIvImageContent, options, myImageLoading);
                }
                mViewHolderRightImage.mIvImageContent.setProgress(message.getProgress());

                break;

            case TYPE_LEFT_VOICE: //语音 左边
                ViewHolderLeftLeftVoice mViewHolderLeftVoice;
                if (convertView == null) {
                    mViewHolderLeftVoice = new ViewHolderLeftLeftVoice();
                    v = initLeftView(mViewHolderLeftVoice);
                    mViewHolderLeftVoice.mView = mInflater.inflate(R.layout.message_left_voice, null);
                    mViewHolderLeftVoice.mLayoutMessageContainer.addView(mViewHolderLeftVoice.mView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    mViewHolderLeftVoice.linearVoice = (LinearLayout) mViewHolderLeftVoice.mView.findViewById(R.id.linear_voice);

                    mViewHolderLeftVoice.txt_voice = (TextView) mViewHolderLeftVoice.mView.findViewById(R.id.txt_voice_left);
                    mViewHolderLeftVoice.image_voice = (ImageView) mViewHolderLeftVoice.mView.findViewById(R.id.image_voice_left);
                    v.setTag(mViewHolderLeftVoice);
                } else {
                    mViewHolderLeftVoice = (ViewHolderLeftLeftVoice) convertView.getTag();
                    v = convertView;
                }
                initLeftData(position, mViewHolderLeftVoice);
                // The bar scales with duration: MAX_VOICE_WIDTH times the quotient Arith.div gives
                // for the duration over 60, cast to int, with a floor of 16dp. If that quotient is
                // 0.25 the bar is a quarter of 170dp; a quotient near zero falls under the floor
                // and gets 16dp. Nothing caps the top, so a quotient above 1 makes the bar wider
                // than 170dp.
                Double voiceD = Arith.div(message.getVoiceDuration(), 60);
                int voiceWidth = (int) (MAX_VOICE_WIDTH * voiceD);
                int _voiceWidth = voiceWidth < DensityUtil.dip2px(mContext, 16.0f) ? DensityUtil.dip2px(mContext, 16.0f) : voiceWidth;
                // The cast requires the duration text's parent to be a LinearLayout; writing the
                // params back with setLayoutParams makes the new width take effect.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewHolderLeftVoice.txt_voice.getLayoutParams();
                params.width = _voiceWidth;
                mViewHolderLeftVoice.txt_voice.setLayoutParams(params);
                // A voice counts as ready when its url is empty or already points into the local
                // /Bridevio/VoiceCache folder; a tap then plays it and the label shows the
                // duration followed by a double quote as a seconds mark. Any other url is treated
                // as remote: the label is cleared and a download is requested, again on each bind
                // of this row until the message's url changes.
                if (TextUtils.isEmpty(message.getVoiceurl()) || message.getVoiceurl().contains("/Bridevio/VoiceCache")) {
                    mViewHolderLeftVoice.linearVoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null == mOnContentClickListener) {
                                return;
                            }
                            mOnMessageStateListener.onPlaySound(position);
                        }
                    });
                    mViewHolderLeftVoice.txt_voice.setText(message.getVoiceDuration() + "\"");
                } else {
                    mViewHolderLeftVoice.txt_voice.setText("");
                    mOnMessageStateListener.onDownloadVoice(message.getVoiceurl(), message.getId(), position);
                }

                mViewHolderLeftVoice.linearVoice.setOnLongClickListener(
                        new OnLongClickListener() {

                            @Override
                            public boolean onLongClick(View v) {
                                if (null == mOnContentClickListener) {
                                    return false;
                                }
                                mOnContentClickListener.onContentLongClick(position);
                                return true;
                            }
                        });

                if (mListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                    mViewHolderLeftVoice.linearVoice.setClickable(false);
                    mViewHolderLeftVoice.linearVoice.setLongClickable(false);

                } else {
                    mViewHolderLeftVoice.linearVoice.setClickable(true);
                    mViewHolderLeftVoice.linearVoice.setLongClickable(true);

                }
                // The speaker icon's background must be an AnimationDrawable. Only the row at
                // currentVoicePosition animates; each other voice row is reset to frame 0 and
                // stopped, which also halts an animation left running in a recycled view. The
                // shared field ends up holding the drawable of the last voice row bound.
                animationDrawable = (AnimationDrawable) mViewHolderLeftVoice.image_voice.getBackground();
                if (currentVoicePosition == position) {
                    animationDrawable.start();
                } else {
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                }
                break;
            // Sent voice rows use message_right_voice and their own view ids, with the same holder
            // pattern.
            case TYPE_RIGHT_VOICE: //语音 右边
                ViewHolderRightVoice mViewHolderRightVoice;
                if (convertView == null) {
                    mViewHolderRightVoice = new ViewHolderRightVoice();
                    v = initRightView(mViewHolderRightVoice);
                    mViewHolderRightVoice.mView = mInflater.inflate(R.layout.message_right_voice, null);
                    mViewHolderRightVoice.mLayoutMessageContainer.addView(mViewHolderRightVoice.mView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    mViewHolderRightVoice.linearVoice = (LinearLayout) mViewHolderRightVoice.mView.findViewById(R.id.linear_voice);
                    mViewHolderRightVoice.tvVoiceRight = (TextView) mViewHolderRightVoice.mView.findViewById(R.id.tv_voice_right);
                    mViewHolderRightVoice.ivVoiceRight = (ImageView) mViewHolderRightVoice.mView.findViewById(R.id.iv_voice_right);
                    v.setTag(mViewHolderRightVoice);
                } else {
                    mViewHolderRightVoice = (ViewHolderRightVoice) convertView.getTag();
                    v = convertView;
                }
                initRightData(position, mViewHolderRightVoice);
                // Same sizing as the received voice bar: duration over 60 times MAX_VOICE_WIDTH,
                // never below 16dp.
                Double mMessageVoiceDuration = Arith.div(message.getVoiceDuration(), 60);
                int mVoiceWidth = (int) (MAX_VOICE_WIDTH * mMessageVoiceDuration);
                int _mVoiceWidth = mVoiceWidth < DensityUtils.dipTopx(mContext, 16) ? DensityUtils.dipTopx(mContext, 16) : mVoiceWidth;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewHolderRightVoice.tvVoiceRight.getLayoutParams();
                layoutParams.width = _mVoiceWidth;
                mViewHolderRightVoice.tvVoiceRight.setLayoutParams(layoutParams);

                // Sent voices have no download path; the bar is always tappable and always shows
                // the duration.
                mViewHolderRightVoice.linearVoice.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (null == mOnContentClickListener) {
                            return;
                        }
                        mOnMessageStateListener.onPlaySound(position);
                    }
                });

                mViewHolderRightVoice.linearVoice.setOnLongClickListener(
                        new OnLongClickListener() {

                            @Override
                            public boolean onLongClick(View v) {
                                if (null == mOnContentClickListener) {
                                    return false;
                                }
                                mOnContentClickListener.onContentLongClick(position);
                                return true;
                            }
                        });

                if (mListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                    mViewHolderRightVoice.linearVoice.setClickable(false);
                    mViewHolderRightVoice.linearVoice.setLongClickable(false);
                } else {
                    mViewHolderRightVoice.linearVoice.setClickable(true);
                    mViewHolderRightVoice.linearVoice.setLongClickable(true);

                }

                mViewHolderRightVoice.tvVoiceRight.setText(message.getVoiceDuration() + "\"");
                animationDrawable = (AnimationDrawable) mViewHolderRightVoice.ivVoiceRight.getBackground();
                if (currentVoicePosition == position) {
                    animationDrawable.start();
                } else {
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                }
                break;
            // Received product messages reuse the text holder and layout; the message content is
            // both the shown text and the link opened on tap.
            case TYPE_LEFT_PRODUCT: // 特卖else 左边
                ViewHolderLeftLeftText mViewHolderLeftLeftText_TYPE_LEFT_PRODUCT;
                if (convertView == null) {
                    mViewHolderLeftLeftText_TYPE_LEFT_PRODUCT = new ViewHolderLeftLeftText();
                    v = initLeftView(mViewHolderLeftLeftText_TYPE_LEFT_PRODUCT);
                    mViewHolderLeftLeftText_TYPE_LEFT_PRODUCT.mView = mInflater.inflate(R.layout.message_text, null);
                    mViewHolderLeftLeftText_TYPE_LEFT_PRODUCT.mLayoutMessageContainer.addView(mViewHolderLeftLeftText_TYPE_LEFT_PRODUCT.mView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    mViewHolderLeftLeftText_TYPE_LEFT_PRODUCT.mEtvTextContent = (EmojiconTextView) mViewHolderLeftLeftText_TYPE_LEFT_PRODUCT.mView
                            .findViewById(R.id.message_etv_msgtext);
                    v.setTag(mViewHolderLeftLeftText_TYPE_LEFT_PRODUCT);
                } else {
                    mViewHolderLeftLeftText_TYPE_LEFT_PRODUCT = (ViewHolderLeftLeftText) convertView.getTag();
                    v = convertView;
                }
                initLeftData(position, mViewHolderLeftLeftText_TYPE_LEFT_PRODUCT);

                mViewHolderLeftLeftText_TYPE_LEFT_PRODUCT.mEtvTextContent.setText(message.getContent());
                mViewHolderLeftLeftText_TYPE_LEFT_PRODUCT.mLayoutMessageContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The content is wrapped as a type 0 CommodityData, so toWVActivity
                        // appends &fromSeller=true to it: content X opens X&fromSeller=true.
                        CommodityData urlInfo = new CommodityData();
                        urlInfo.setCommodity_type(0);
                        urlInfo.setGoods_url(message.getContent());
                        toWVActivity(urlInfo);
                    }
                });

                if (mListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                    // In multi-select mode the bubble stops taking taps, so the product link does
                    // not open while rows are being chosen.
                    mViewHolderLeftLeftText_TYPE_LEFT_PRODUCT.mLayoutMessageContainer.setClickable(false);
                    mViewHolderLeftLeftText_TYPE_LEFT_PRODUCT.mLayoutMessageContainer.setLongClickable(false);
                } else {
                    mViewHolderLeftLeftText_TYPE_LEFT_PRODUCT.mLayoutMessageContainer.setClickable(true);
                    mViewHolderLeftLeftText_TYPE_LEFT_PRODUCT.mLayoutMessageContainer.setLongClickable(true);
                }
                break;
            // Order cards use their own layout with no avatar, timestamp or check box, so neither
            // init helper runs. getOrder_data is dereferenced without a check, so type 13 messages
            // must carry order data.
            case TYPE_MIDDLE_ORDER:
                ViewHolderMiddleOrder viewHolderMiddleOrder;
                if (convertView == null) {
                    viewHolderMiddleOrder = new ViewHolderMiddleOrder();
                    v = mInflater.inflate(R.layout.message_middle_order, null);
                    viewHolderMiddleOrder.mMiddleOrderNumber = (TextView) v.findViewById(R.id.tv_order_number);
                    viewHolderMiddleOrder.tvViewOrderDetails = (TextView) v.findViewById(R.id.tv_view_order_details);
                    v.setTag(viewHolderMiddleOrder);
                } else {
                    viewHolderMiddleOrder = (ViewHolderMiddleOrder) convertView.getTag();
                    v = convertView;
                }

                viewHolderMiddleOrder.mMiddleOrderNumber.setText("订单号：" + message.getOrder_data().getOrder_sn());
                viewHolderMiddleOrder.tvViewOrderDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the order detail page with the order's id and type and with
                        // is_refund_applying set to false.
                        Intent intent = new Intent(mContext, WholesaleOrderDetailActivity.class);
                        intent.putExtra("order_id", message.getOrder_data().getOrder_id());
                        intent.putExtra("orderType", message.getOrder_data().getOrder_type());
                        intent.putExtra("is_refund_applying", false);
                        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start it;
                        // FLAG_ACTIVITY_CLEAR_TOP reuses a detail page already in the task by
                        // finishing the activities above it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mContext.startActivity(intent);

                    }
                });
                break;

            case TYPE_LEFT_COMMODITY:
                ViewHolderLeftCommodity viewHolderLeftCommodity;
                // Only this case also checks the tag's class, rebuilding the row when the reused
                // view carries some other holder.
                if (convertView == null || !(convertView.getTag() instanceof ViewHolderLeftCommodity)) {
                    viewHolderLeftCommodity = new ViewHolderLeftCommodity();
                    v = initLeftView(viewHolderLeftCommodity);
                    // The container is set to full width so the commodity card stretches across
                    // the row instead of wrapping its content.
                    viewHolderLeftCommodity.mLayoutMessageContainer.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LayoutParams.MATCH_PARENT,
                                    LayoutParams.WRAP_CONTENT));
                    viewHolderLeftCommodity.mView = mInflater.inflate(R.layout.message_left_commodity, null);
                    viewHolderLeftCommodity.mLayoutMessageContainer.addView(viewHolderLeftCommodity.mView,
                            new LinearLayout.LayoutParams(
                                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    viewHolderLeftCommodity.ivHeadMap = (ImageView) viewHolderLeftCommodity.mView.findViewById(R.id.iv_head_map);
                    viewHolderLeftCommodity.productName = (TextView) viewHolderLeftCommodity.mView.findViewById(R.id.product_name);
                    viewHolderLeftCommodity.tvBottomPrice = (TextView) viewHolderLeftCommodity.mView.findViewById(R.id.tv_bottom_price);
                    v.setTag(viewHolderLeftCommodity);
                } else {
                    viewHolderLeftCommodity = (ViewHolderLeftCommodity) convertView.getTag();
                    v = convertView;
                }
                initLeftData(position, viewHolderLeftCommodity);
                // Missing commodity data yields a red error bubble instead; the holder bound just
                // above is not returned on this call.
                if (message.getCommodity_data() == null) {
                    return convertViewBug(position, "commodity_data" + "=null");
                }

                viewHolderLeftCommodity.mLayoutMessageContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toWVActivity(message.getCommodity_data());
                    }
                });
                if (mListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                    viewHolderLeftCommodity.mLayoutMessageContainer.setClickable(false);
                    viewHolderLeftCommodity.mLayoutMessageContainer.setLongClickable(false);
                } else {
                    viewHolderLeftCommodity.mLayoutMessageContainer.setClickable(true);
                    viewHolderLeftCommodity.mLayoutMessageContainer.setLongClickable(true);
                }
                // The price gets a yuan sign in front; the picture loads with the loader's default
                // settings, not options or myImageLoading, and only when its url is non-empty.
                viewHolderLeftCommodity.tvBottomPrice.setText("¥" + message.getCommodity_data().getGoods_price());
                viewHolderLeftCommodity.productName.setText(message.getCommodity_data().getGoods_name());
                if (!TextUtils.isEmpty(message.getCommodity_data().getGoods_image())) {
                    BridevioImageLoader.getLoaer(mContext).displayImage(message.getCommodity_data().getGoods_image(),viewHolderLeftCommodity.ivHeadMap);

                }


                break;

        }
        // Either the newly inflated row or the recycled convertView.
        return v;
    }

    /**
     * 显示bug,查看代码是否正确;
     */
    private View convertViewBug(int position, String bugString) {
        // Builds a sent text row from scratch on every call and sets no tag. The row still shows
        // this message's timestamp, avatar and send status from initRightData, but its red text
        // reads 这是一个bug: followed by the reason. Callers return it directly.
        ViewHolderRightText mViewHolderRightText;

        mViewHolderRightText = new ViewHolderRightText();
        View v = initRightView(mViewHolderRightText);
        mViewHolderRightText.mView = mInflater.inflate(R.layout.message_text, null);
        mViewHolderRightText.mEtvTextContent = (EmojiconTextView) mViewHolderRightText.mView
                .findViewById(R.id.message_etv_msgtext);
        mViewHolderRightText.mLayoutMessageContainer.addView(mViewHolderRightText.mView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        initRightData(position, mViewHolderRightText);

        mViewHolderRightText.mEtvTextContent.setText("这是一个bug:" + bugString);
        mViewHolderRightText.mEtvTextContent.setTextColor(mContext.getResources().getColor(R.color.red));

        return v;
    }


    @Override
    public void setData(List<? extends Entity> mEntities) {
        // Only delegates to the base adapter.
        super.setData(mEntities);
    }

    /**
     * 设置聊天的ListView
     *
     * @param mListView
     */
    public void setListView(ListView mListView) {
        // Must be set before the list draws, because row binding reads the choice mode and checked
        // items from it.
        this.mListView = mListView;
    }

    /**
     * 设置当前聊天对象的信息
     *
     * @param mChatUser
     */
    public void setChatUser(UserInfo mChatUser) {
        // Must be set before the list asks for row types: getItemViewType reads its client id for
        // every row, and an empty id makes every row type -1. Its avatar also fills received rows.
        this.mChatUser = mChatUser;
    }

    /**
     * 设置我自己的信息
     *
     * @param mMyUser
     */
    public void setMyUser(UserInfo mMyUser) {
        // Its avatar fills sent rows whose message has a non-empty avatar.
        this.mMyUser = mMyUser;
    }

    /**
     * 设置聊天的状态接口
     *
     * @param mOnMessageStateListener
     */
    public void setChatStateInterface(OnMessageStateListener mOnMessageStateListener) {
        // Without this, commodity and product taps do nothing and resend taps are ignored.
        this.mOnMessageStateListener = mOnMessageStateListener;
    }

    /**
     * 设置listview内容的监听
     *
     * @param mOnContentClickListener
     */
    public void setOnContentClickListener(OnContentClickListener mOnContentClickListener) {
        // Without this, image taps do nothing and content long presses only return.
        this.mOnContentClickListener = mOnContentClickListener;
    }


    /**
     * Inflates the received template and fills the shared left holder fields; the caller adds its
     * own content view into mLayoutMessageContainer afterwards.
     */
    private View initLeftView(BaseViewHolderLeft mLeftViewHolder) {
        View v;
        v = mInflater.inflate(R.layout.message_group_receive_template, null);
        mLeftViewHolder.mLayoutMessageContainer = (LinearLayout) v
                .findViewById(R.id.left_message_layout_messagecontainer);

        mLeftViewHolder.mHtvTimeStampTime = (TextView) v.findViewById(R.id.message_timestamp_htv_time);

        mLeftViewHolder.mCheckBox = (CheckBox) v.findViewById(R.id.message_check_btn);

        mLeftViewHolder.mIvLeftAvatar = (ImageView) v.findViewById(R.id.left_message_iv_userphoto);
        return v;
    }

    private void initLeftData(final int position, BaseViewHolderLeft mLeftViewHolder) {
        final ChatMessage mMessage = (ChatMessage) getItem(position);

        // The first row always shows its timestamp; later rows show it only when at least 90
        // seconds passed since the previous row. A gap of 80000 ms is below 90000 and hides it; a
        // gap of exactly 90000 is not below the limit and shows it. A negative gap also hides it.
        if (position > 0) {
            ChatMessage message = (ChatMessage) getItem(position - 1);
            long isShow = mMessage.getDate() - message.getDate();
            if (isShow < 1000 * 90) { //如果两个消息时间差小于90秒，则不显示时间戳
                mLeftViewHolder.mHtvTimeStampTime.setVisibility(View.GONE);
            } else {
                mLeftViewHolder.mHtvTimeStampTime.setVisibility(View.VISIBLE);
                mLeftViewHolder.mHtvTimeStampTime.setText(DateUtils.getTimestampString(new Date(mMessage
                        .getDate())));
            }
        } else {
            mLeftViewHolder.mHtvTimeStampTime.setVisibility(View.VISIBLE);
            mLeftViewHolder.mHtvTimeStampTime.setText(DateUtils.getTimestampString(new Date(mMessage
                    .getDate())));
        }

        // Registered on every bind for the current position; it consumes the long press even when
        // no listener is set.
        mLeftViewHolder.mLayoutMessageContainer.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null == mOnContentClickListener) {
                    return true;
                }
                mOnContentClickListener.onContentLongClick(position);
                return true;
            }
        });


        // The message's avatar string only picks the branch. Empty gives the default icon, decoded
        // and cropped on every bind; non-empty loads mChatUser's avatar as a round image, not the
        // message's own value.
        if (TextUtils.isEmpty(mMessage.getAvater())) {
            Bitmap defaultAvater = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_left_avater);
            defaultAvater = ImageUtil.ClipSquareBitmap(defaultAvater,
                    200, defaultAvater.getWidth());
            mLeftViewHolder.mIvLeftAvatar.setImageBitmap(defaultAvater);
        } else {
            BridevioImageLoader.getLoaer(mContext).displayImage(mChatUser.getAvater(), mLeftViewHolder.mIvLeftAvatar, BridevioImageLoader.round(mContext));
        }

        // Passes null for the state icon, which received rows lack.
        backgroudCheckChange(position, mLeftViewHolder.mCheckBox, mLeftViewHolder.mLayoutMessageContainer, null);
    }


    /**
     * Like initLeftView but for the sent template, which adds the retry icon, sending spinner and
     * read label that initRightData toggles.
     */
    private View initRightView(BaseViewHolderRight mRightViewHolder) {
        View v;
        v = mInflater.inflate(R.layout.message_group_send_template, null);
        mRightViewHolder.mHtvTimeStampTime = (TextView) v.findViewById(R.id.message_timestamp_htv_time);

        mRightViewHolder.mLayoutMessageContainer = (LinearLayout) v
                .findViewById(R.id.right_message_layout_messagecontainer);

        mRightViewHolder.mCheckBox = (CheckBox) v.findViewById(R.id.message_check_btn);

        mRightViewHolder.mImgState = (ImageView) v.findViewById(R.id.img_chatstate);

        mRightViewHolder.mImgSending = (ImageView) v.findViewById(R.id.img_sending);

        mRightViewHolder.mtvIsRead = (TextView) v.findViewById(R.id.tv_isread);

        mRightViewHolder.mIvRightAvatar = (ImageView) v.findViewById(R.id.right_message_iv_userphoto);
        return v;
    }

    /**
     * Same timestamp, long press and avatar steps as initLeftData, with mMyUser as the avatar
     * source, plus the send-status views.
     */
    private void initRightData(final int position, BaseViewHolderRight mRightViewHolder) {
        final ChatMessage mMessage = (ChatMessage) getItem(position);

        if (position > 0) {
            ChatMessage message = (ChatMessage) getItem(position - 1);
            long isShow = mMessage.getDate() - message.getDate();
            if (isShow < 1000 * 90) { //如果两个消息时间差小于90秒，则不显示时间戳
                mRightViewHolder.mHtvTimeStampTime.setVisibility(View.GONE);
            } else {
                mRightViewHolder.mHtvTimeStampTime.setVisibility(View.VISIBLE);
                mRightViewHolder.mHtvTimeStampTime.setText(DateUtils.getTimestampString(new Date(mMessage
                        .getDate())));
            }
        } else {
            mRightViewHolder.mHtvTimeStampTime.setVisibility(View.VISIBLE);
            mRightViewHolder.mHtvTimeStampTime.setText(DateUtils.getTimestampString(new Date(mMessage
                    .getDate())));
        }

        mRightViewHolder.mLayoutMessageContainer.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null == mOnContentClickListener) {
                    return true;
                }
                mOnContentClickListener.onContentLongClick(position);
                return true;
            }
        });


        if (TextUtils.isEmpty(mMessage.getAvater())) {
            Bitmap defaultAvater = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_left_avater);
            defaultAvater = ImageUtil.ClipSquareBitmap(defaultAvater,
                    200, defaultAvater.getWidth());
            mRightViewHolder.mIvRightAvatar.setImageBitmap(defaultAvater);
        } else {
            BridevioImageLoader.getLoaer(mContext).displayImage(mMyUser.getAvater(), mRightViewHolder.mIvRightAvatar, BridevioImageLoader.round(mContext));
        }

        // Tapping the state icon asks for a resend; the switch below makes the icon visible only
        // for SendFailure.
        mRightViewHolder.mImgState.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null == mOnMessageStateListener) {
                    return;
                }
                mOnMessageStateListener.onReSend(position);
            }
        });
        backgroudCheckChange(position, mRightViewHolder.mCheckBox, mRightViewHolder.mLayoutMessageContainer,
                mRightViewHolder.mImgState);


        // The status picks which marker shows. Sending runs the spinner; SendSuccessfully and
        // AlreadyRead both show a grey 已读 label; SendFailure shows the retry icon; UnRead shows an
        // orange 未读 label; Unknown shows nothing and logs a warning with a stack trace. Every
        // branch but Sending stops the spinner, so a recycled row does not keep it turning. A null
        // status throws NullPointerException from the enum switch.
        switch (mMessage.getStatus()) {
            case Sending:
                mRightViewHolder.mImgState.setVisibility(View.GONE);
                mRightViewHolder.mImgSending.setVisibility(View.VISIBLE);
                mRightViewHolder.mtvIsRead.setVisibility(View.GONE);
                // startAnim casts the ImageView's drawable, its src and not its background, to
                // AnimationDrawable, so img_sending's image must be one.
                startAnim(mRightViewHolder.mImgSending);
                break;
            case SendSuccessfully:
            case AlreadyRead:
                mRightViewHolder.mImgState.setVisibility(View.GONE);
                mRightViewHolder.mImgSending.setVisibility(View.GONE);
                mRightViewHolder.mtvIsRead.setVisibility(View.VISIBLE);
                mRightViewHolder.mtvIsRead.setText("已读");
                mRightViewHolder.mtvIsRead.setTextColor(Color.parseColor("#999999"));
                stopAnim(mRightViewHolder.mImgSending);
                break;


            case SendFailure:
                mRightViewHolder.mImgState.setVisibility(View.VISIBLE);
                mRightViewHolder.mImgSending.setVisibility(View.GONE);
                mRightViewHolder.mtvIsRead.setVisibility(View.GONE);
                stopAnim(mRightViewHolder.mImgSending);
                break;
            case UnRead:
                mRightViewHolder.mImgState.setVisibility(View.GONE);
                mRightViewHolder.mImgSending.setVisibility(View.GONE);
                mRightViewHolder.mtvIsRead.setVisibility(View.VISIBLE);
                mRightViewHolder.mtvIsRead.setText("未读");
                mRightViewHolder.mtvIsRead.setTextColor(Color.parseColor("#ff6600"));
                stopAnim(mRightViewHolder.mImgSending);

                break;
            case Unknown:
                mRightViewHolder.mImgState.setVisibility(View.GONE);
                mRightViewHolder.mImgSending.setVisibility(View.GONE);
                mRightViewHolder.mtvIsRead.setVisibility(View.GONE);
                stopAnim(mRightViewHolder.mImgSending);
                Log.w("ChatAdapter", new Throwable("聊天信息状态 SendStatus = Unknown"));
                break;
        }
    }

    /**
     * In multi-choice mode it shows the check box and turns off taps and long presses on the
     * bubble and the state icon; otherwise it hides the box and turns them back on. The box is
     * then set from the ListView's own checked state for this position, so selection survives
     * recycling.
     */
    void backgroudCheckChange(int position, CheckBox mCheckBox, LinearLayout mBackLayout, ImageView mRightState) {
        if (mListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
            mCheckBox.setVisibility(View.VISIBLE);
            mBackLayout.setClickable(false);
            mBackLayout.setLongClickable(false);
            if (null != mRightState) {
                mRightState.setClickable(false);
                mRightState.setLongClickable(false);
            }
        } else {
            mCheckBox.setVisibility(View.GONE);
            mBackLayout.setClickable(true);
            mBackLayout.setLongClickable(true);
            if (null != mRightState) {
                mRightState.setClickable(true);
                mRightState.setLongClickable(true);
            }
        }
        if (mListView.isItemChecked(position)) {
            mCheckBox.setChecked(true);
        } else {
            mCheckBox.setChecked(false);
        }
    }

    /**
     * Resizes each loaded chat image: landscape images get width 480 and all others 320, and the
     * height keeps the aspect ratio. 1000 by 500 becomes 480 by 240; 600 by 900 becomes 320 by
     * 480; a square becomes 320 by 320.
     */
    private class MyImageLoading implements ImageLoadingListener {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            int imageWidth = loadedImage.getWidth();
            int imageHeight = loadedImage.getHeight();

            // The view's existing LayoutParams object is edited in place.
            LayoutParams params = view.getLayoutParams();
            if (imageWidth > imageHeight) {
                params.width = 480;
            } else {
                params.width = 320;
            }
            // Multiplying before dividing keeps integer precision: 480 * 500 / 1000 is 240, while
            // dividing first would give 480 * (500 / 1000) = 0.
            params.height = params.width * imageHeight / imageWidth;
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }

    }

    /**
     * 类型
     *
     * @param position
     * @return
     * @see android.widget.BaseAdapter#getItemViewType(int)
     */
    @Override
    public int getItemViewType(int position) {
        // getOnMessageSync decides the side: 0 means a right-hand row, any other value a left-hand
        // one. Message type numbers differ from the row constants; a sent type 0 becomes row 5.
        // Types 5 and 13 map to the middle rows from either side, and any number other than 0 to
        // 5, 12 and 13 returns -1.
        ChatMessage chatMessage = (ChatMessage) getItem(position);
        // mChatUser is read with no null check, so setChatUser must come before the list asks for
        // types.
        if (chatMessage == null || TextUtils.isEmpty(mChatUser.getClient_id())) {
            Log.i("getItemViewType", "getItemViewType");
            return ITEM_POSITION;
        }
        if (chatMessage.getOnMessageSync() == 0) { //我发的消息
            int type = chatMessage.getType();
            if (type == 0) {
                return TYPE_RIGHT_TEXT;
            }
            if (type == 1) {
                return TYPE_RIGHT_IMAGE;
            }
            if (type == 2) {
                return TYPE_RIGHT_FILE;
            }
            if (type == 3) {
                return TYPE_RIGHT_VOICE;
            }
            if (type == 4) {
                return TYPE_RIGHT_PRODUCT;
            }
            if (type == 5) {
                return TYPE_MIDDLE_NOTICE;
            }

            if (type == 12) {
                return TYPE_RIGHT_COMMODITY;
            }

            if (type == 13) {
                return TYPE_MIDDLE_ORDER;
            }


            return ITEM_POSITION;
        }

        int type = chatMessage.getType();
        if (type == 0) {
            return TYPE_LEFT_TEXT;
        }
        if (type == 1) {
            return TYPE_LEFT_IMAGE;
        }
        if (type == 2) {
            return TYPE_LEFT_FILE;
        }
        if (type == 3) {
            return TYPE_LEFT_VOICE;
        }

        if (type == 4) {
            return TYPE_LEFT_PRODUCT;
        }

        if (type == 5) {
            return TYPE_MIDDLE_NOTICE;
        }

        if (type == 12) {
            return TYPE_LEFT_COMMODITY;
        }

        if (type == 13) {
            return TYPE_MIDDLE_ORDER;
        }
        return ITEM_POSITION;

    }


    private class ViewHolderMiddleMsg {
        private TextView mMiddleText, mHtvTimeStampTime;
    }

    /**
     * Used only by the order-card case.
     */
    private class ViewHolderMiddleOrder {
        private TextView mMiddleOrderNumber, tvViewOrderDetails;

    }

    /**
     * 左边内容  -- 包括用户头像，时间
     */
    private class BaseViewHolderLeft {
        protected LinearLayout mLayoutMessageContainer;

        protected ImageView mIvLeftAvatar; //用户头像

        protected TextView mHtvTimeStampTime;

        protected CheckBox mCheckBox;
    }

    /**
     * Fields for sent rows, filled by initRightView; besides the shared ones it holds the retry
     * icon, sending spinner and read label.
     */
    private class BaseViewHolderRight {
        protected LinearLayout mLayoutMessageContainer;

        protected ImageView mIvRightAvatar; //用户头像

        protected CheckBox mCheckBox;

        protected ImageView mImgState;
        protected ImageView mImgSending;
        protected TextView mHtvTimeStampTime;
        protected TextView mtvIsRead;
    }

    /**
     * 左边文字ViewHolder
     */
    private class ViewHolderLeftLeftText extends BaseViewHolderLeft {
        /**
         * mView is the inflated content layout that getView adds into mLayoutMessageContainer.
         */
        private View mView;
        private EmojiconTextView mEtvTextContent;
    }

    /**
     * 左边图片ViewHolder
     */
    private class ViewHolderLeftLeftImage extends BaseViewHolderLeft {
        private View mView;
        private ProcessImageView mIvImageContent;
    }

    /**
     * 右边图片ViewHolder
     */
    private class ViewHolderRightImage extends BaseViewHolderRight {
        private View mView;
        private ProcessImageView mIvImageContent;
    }

    /**
     * 右边文字ViewHolder
     */
    private class ViewHolderRightText extends BaseViewHolderRight {
        private View mView;
        private EmojiconTextView mEtvTextContent;
    }

    /**
     * Holder for received commodity cards; mView is the message_left_commodity layout added to the
     * full-width container.
     */
    private class ViewHolderLeftCommodity extends BaseViewHolderLeft {
        private View mView;
        private ImageView ivHeadMap;
        private TextView productName;
        private TextView tvBottomPrice;
    }

    public class ViewHolderRightVoice extends BaseViewHolderRight {
        private View mView;
        private LinearLayout linearVoice;
        private TextView tvVoiceRight;
        private ImageView ivVoiceRight;
    }

    /**
     * 左边声音
     */
    private class ViewHolderLeftLeftVoice extends BaseViewHolderLeft {
        private View mView;
        /**
         * linearVoice takes taps, txt_voice is the duration bar whose width is set per message,
         * and image_voice carries the animated speaker background.
         */
        public LinearLayout linearVoice;
        public TextView txt_voice;
        private ImageView image_voice;
    }

    /**
     * Reassigned on each voice-row bind, so it refers to the last voice icon bound.
     */
    private AnimationDrawable animationDrawable;

    /**
     * Position of the voice now playing, or -1; getView animates only the voice row whose position
     * equals it.
     */
    private int currentVoicePosition = -1;
    /**
     * Stays 0 until the constructor sets it.
     */
    private int  MAX_VOICE_WIDTH = 0;
    /**
     * 开启动画
     */
    void startAnim(ImageView view) {
        ((AnimationDrawable) view.getDrawable()).start();
    }

    /**
     * 关闭动画
     */
    void stopAnim(ImageView view) {
        ((AnimationDrawable) view.getDrawable()).stop();
    }

    /**
     * Only records the position; rows pick up the change the next time they are bound, which this
     * method does not trigger.
     */
    public void startVoice(int position) {
        currentVoicePosition = position;
    }

    public void endVoice() {
        // -1 matches no row position, so each voice icon resets on its next bind.
        currentVoicePosition = ITEM_POSITION;
    }

    public int getIsStaring() {
        // Returns the playing position, or -1 when none.
        return currentVoicePosition;
    }

    /**
     * Does nothing when mOnMessageStateListener is null. Commodity type 0 sends the goods url with
     * &fromSeller=true appended to toWholesaleWVActivity; type 1 sends the spec id to
     * toAgencyWVActivity; any other type shows a toast saying the product-detail type is wrong.
     */
    private void toWVActivity(CommodityData data) {
        if (mOnMessageStateListener != null) {
            switch (data.getCommodity_type()) {
                case 0:
                    {
                        String  url=data.getGoods_url()+"&fromSeller=true";
                        mOnMessageStateListener.toWholesaleWVActivity(url);
                    }
                    break;
                case 1:
                    mOnMessageStateListener.toAgencyWVActivity(data.getSpec_id());
                    break;

                default: {
                    ToastUtil.showMessage("查看商品详情类型错误");

                }
            }
        }
    }

    /**
     * Turns a percentage into a fraction capped at 1: 45 gives 0.45 and 150 gives 1.0. Only the
     * top is capped, so -10 gives -0.1.
     */
    private float getPecent(int per) {
        float pecent;
        if (per <= 100) {
            pecent = per * 1.0f / 100;
        } else {
            pecent = 1;
        }
        return pecent;
    }
}
