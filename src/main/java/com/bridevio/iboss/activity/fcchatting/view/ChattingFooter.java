/*
 * Builds a chat input bar that switches between four states: typing with the soft keyboard,
 * recording voice, picking smileys, and showing the camera/gallery panel. Three mode fields
 * record, for the voice, smiley and plus buttons, what the next tap on each will open. Each show
 * method sets its own field to the keyboard value, resets the other two to their closed values,
 * and swaps icons and visibility to match. Text sends, edit-start notices, camera/gallery requests
 * and finished recordings all leave through one OnChattingFooterLinstener, which must be set
 * before the user interacts. The constructor inflates the views first and then runs initData to
 * reset every mode.
 */
package com.bridevio.iboss.activity.fcchatting.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.view.audiorecord.AudioRecorderButton;
import com.bridevio.iboss.dialog.CommonDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class ChattingFooter extends LinearLayout implements
		View.OnClickListener, TextWatcher {
	private Context mContext;
	private EmojiconEditText mEmojiconEditText;
	private InputMethodManager mInputMethodManager;
	private ImageView mIvPlus;
	private ImageView mIvSmileyOrKeyboard;
	private ImageView mIvVoiceOrKeyboard;
	private LinearLayout mPhotoAndGalleryContainer;
	private SmileyPanel mSmileyPanel;
	private TextView mTvSend;
	private AudioRecorderButton mARPressVoice;
	public final static int CHATTING_MODE_KEYBORD = 1;
	public final static int CHATTING_MODE_VOICE = 2;
	public final static int CHATTING_MODE_SMILEY = 3;
	public final static int CHATTING_MODE_PLUS = 4;
	/**
	 * Each mode field holds the state that its button switches to on the next tap; 0 is only the
	 * value before initData runs in the constructor.
	 */
	private int mChattingModeSmileyOrKeyboard = 0;
	private int mChattingModeVoiceOrKeyboard = 0;
	private int mChattingModePlusOrKeyboard = 0;
	/**
	 * Cover view shown by isConnentSuccess(false). Its click goes to onClick, whose switch has no
	 * case for its id, so a tap on it triggers nothing there.
	 */
	private View mVChattingFootDotClick;

	/**
	 * Callbacks the host implements; the footer never handles sending, camera, gallery or voice
	 * files itself and only reports them here.
	 */
	public interface OnChattingFooterLinstener {
		void OnSendTextMessageRequest(CharSequence text);

		void OnEditting();

		/**
		 * 拍摄
		 */
		void OnCameraRequest();

		/**
		 * 图库
		 */
		void OnImageRequest();

		/**
		 * 发送语音消息
		 * @param sencond 录音时长
		 * @param voiceFilePath 录音文件路径
		 * @param voiceFileName 录音文件名称
		 */
		void OnVoiceFinish(int sencond, String voiceFilePath,
				String voiceFileName);
	}

	private OnChattingFooterLinstener mOnChattingFooterLinstener;
	private LinearLayout llCamera;
	private LinearLayout llImage;

	public ChattingFooter(Context context) {
		this(context, null);
	}

	public ChattingFooter(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChattingFooter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		// Fetched once through the input-method service name and reused to show and hide the
		// keyboard.
		this.mInputMethodManager = ((InputMethodManager) context
				.getSystemService("input_method"));
		// initData must run after initView because it reads and changes the views found there.
		initView(context);
		initData();
	}

	private void initView(Context context) {
		this.mContext = context;
		// Inflates the layout into this LinearLayout itself, so the findViewById calls below
		// search the footer's own children.
		inflate(context, R.layout.chatting_footer, this);
		mVChattingFootDotClick = findViewById(R.id.v_chatting_foot_dot_click);
		mVChattingFootDotClick.setOnClickListener(this);
		mEmojiconEditText = ((EmojiconEditText) findViewById(R.id.chatting_content_et));
		mEmojiconEditText.setOnClickListener(this);
		mEmojiconEditText.addTextChangedListener(this);
		mTvSend = ((TextView) findViewById(R.id.chatting_send_btn));
		mTvSend.setOnClickListener(this);
		mIvPlus = ((ImageView) findViewById(R.id.iv_plus));
		mIvVoiceOrKeyboard = ((ImageView) findViewById(R.id.iv_voice_or_keyboard));
		mIvPlus.setOnClickListener(this);
		mIvSmileyOrKeyboard = ((ImageView) findViewById(R.id.iv_smiley_or_keyboard));
		mIvSmileyOrKeyboard.setOnClickListener(this);
		mIvVoiceOrKeyboard.setOnClickListener(this);
		mARPressVoice = (AudioRecorderButton) findViewById(R.id.tv_start_voice);
		mARPressVoice
				.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
					@Override
					public void onFinish(int second, String filePath,
							String fileName) {
						Log.i("TAG", filePath);
						// A recording reported as 59 seconds is passed on as 60; any other length
						// goes through unchanged, e.g. 12 stays 12.
						mOnChattingFooterLinstener
								.OnVoiceFinish(
										second == 59 ? 60 : second,
										filePath,
										fileName);
					}
				});
		initPhotoAndGallery();
		mSmileyPanel = ((SmileyPanel) findViewById(R.id.smileyPanel));
		// Hidden until showSmileyPanel makes it visible.
		mSmileyPanel.setVisibility(View.GONE);
		mSmileyPanel
				.setOnEmojiItemClickListener(new EmojiGrid.OnEmojiItemClickListener() {
					@Override
					public void onEmojiItemClick(int position, String EmojiName) {
						if (null != mEmojiconEditText && null != EmojiName) {
							int startPos;
							int endPos;
							startPos = mEmojiconEditText.getSelectionStart();
							endPos = mEmojiconEditText.getSelectionEnd();
							// With no cursor (start below 0) the emoji is appended. Otherwise it
							// replaces the selection, and min/max handle a selection dragged
							// backwards: "abcd" with start 3 and end 1 becomes "a", the emoji,
							// then "d".
							if (startPos < 0) {
								mEmojiconEditText.append(EmojiName);
							} else {
								mEmojiconEditText
										.getText()
										.replace(Math.min(startPos, endPos),
												Math.max(startPos, endPos),
												EmojiName, 0, EmojiName.length());
							}
						}
					}

					@Override
					public void onEmojiDelClick() {
						// A DEL key down followed by a key up goes through the field's input
						// connection, so deletion takes the same path as a keyboard backspace.
						mEmojiconEditText
								.getInputConnection()
								.sendKeyEvent(
										new KeyEvent(KeyEvent.ACTION_DOWN,
												KeyEvent.KEYCODE_DEL));
						mEmojiconEditText
								.getInputConnection()
								.sendKeyEvent(
										new KeyEvent(KeyEvent.ACTION_UP,
												KeyEvent.KEYCODE_DEL));
					}
				});
	}

	private void initPhotoAndGallery() {
		mPhotoAndGalleryContainer = (LinearLayout) findViewById(R.id.photo_and_gallery_container);
		llCamera = (LinearLayout) findViewById(R.id.ll_camera);
		llImage = (LinearLayout) findViewById(R.id.ll_image);
		llCamera.setOnClickListener(this);
		llImage.setOnClickListener(this);
	}

	public void setOnChattingFooterLinstener(
			OnChattingFooterLinstener chattingFootListener) {
		this.mOnChattingFooterLinstener = chattingFootListener;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.chatting_content_et:
			showSoftInput();
			break;
		case R.id.chatting_send_btn:
			// The text is read before the field is cleared; clearing fires onTextChanged, which
			// swaps the send button back to the plus button.
			mOnChattingFooterLinstener.OnSendTextMessageRequest(mEmojiconEditText.getEmojiconTextString());
			mEmojiconEditText.setText("");
			break;
		case R.id.iv_plus:
			// PLUS means the panel is closed, so the tap opens it; any other value means the panel
			// is open, and the tap returns to the keyboard.
			if (mChattingModePlusOrKeyboard == CHATTING_MODE_PLUS)
				showPhotoAndGalleryContainer();
			else
				showSoftInput();
			break;
		case R.id.iv_smiley_or_keyboard:
			if (mChattingModeSmileyOrKeyboard == CHATTING_MODE_SMILEY)
				showSmileyPanel();
			else
				showSoftInput();
			break;
		case R.id.iv_voice_or_keyboard:
			// Without audio permission, an explanation dialog comes first, and the runtime request
			// starts only from its positive button.
			if (mContext.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
				CommonDialog commonDialog = new CommonDialog(mContext, "温馨提示", "授权枫车商家录制音频，方便您发送语音沟通，APP彻底关闭的时候不会收集您的语音信息","取消","去授权");
				commonDialog.setIDialogOnclickInterface(new CommonDialog.IDialogOnclickInterface() {
					@Override
					public void OnPositiveClick() {
						// Only a granted result toggles the mode; a refusal shows a toast and
						// leaves the footer as it was.
						RxPermissions.getInstance(mContext).request(Manifest.permission.RECORD_AUDIO).subscribe(new Action1<Boolean>() {
							@Override
							public void call(Boolean aBoolean) {
								if (aBoolean) {
									if (mChattingModeVoiceOrKeyboard == CHATTING_MODE_VOICE){
										showVoiceOrKeyboard();
									}else{
										showSoftInput();
									}
								} else {
									Toast.makeText(mContext, "请打开语音权限", Toast.LENGTH_SHORT).show();
								}
							}
						});
					}

					@Override
					public void OnNegativeClick() {

					}
				});
				// setCancelable(false) stops back presses and outside taps from closing it; the
				// negative button does nothing in this class.
				commonDialog.setCancelable(false);
				commonDialog.show();
			}else{
				// With permission already held, the request still goes through RxPermissions, and
				// the same toggle runs on its result.
				RxPermissions.getInstance(mContext).request(Manifest.permission.RECORD_AUDIO).subscribe(new Action1<Boolean>() {
					@Override
					public void call(Boolean aBoolean) {
						if (aBoolean) {
							if (mChattingModeVoiceOrKeyboard == CHATTING_MODE_VOICE) {
								showVoiceOrKeyboard();
							} else {
								showSoftInput();
							}
						} else {
							Toast.makeText(mContext, "请打开语音权限", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}

			break;
		case R.id.ll_camera:
			mOnChattingFooterLinstener.OnCameraRequest();
			break;
		case R.id.ll_image:
			mOnChattingFooterLinstener.OnImageRequest();
			break;
		}
	}

	/**
	 * Hides the keyboard and both panels but leaves the mode fields untouched, so the icons and
	 * next-tap states stay as they were.
	 */
	public void hideAll() {
		mInputMethodManager.hideSoftInputFromWindow(mEmojiconEditText.getWindowToken(), 2);// 隐藏键盘
		mSmileyPanel.onPause();
		mSmileyPanel.setVisibility(GONE);
		mPhotoAndGalleryContainer.setVisibility(GONE);
	}

	/**
	 * Counts only the photo/gallery panel and the smiley panel; a visible soft keyboard or record
	 * button returns false.
	 */
	public boolean isShow() {
		if (mPhotoAndGalleryContainer.getVisibility() == VISIBLE)
			return true;
		else
			return mSmileyPanel.getVisibility() == VISIBLE;
	}

	@Override
	public void afterTextChanged(Editable editable) {

	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start,
			int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start,
			int before, int count) {
		// Typing "a" shows send and hides plus; emptying the field, including the clear after a
		// send, restores plus.
		if (!TextUtils.isEmpty(mEmojiconEditText.getText().toString())) {
			mTvSend.setVisibility(View.VISIBLE);
			mIvPlus.setVisibility(View.GONE);
		} else {
			mTvSend.setVisibility(View.GONE);
			mIvPlus.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Switches to voice input: it hides the keyboard, puts the record button in place of the text
	 * field, and closes the smiley and plus panels if they are open.
	 */
	private void showVoiceOrKeyboard() {
		mOnChattingFooterLinstener.OnEditting();
		mInputMethodManager.hideSoftInputFromWindow(
				mEmojiconEditText.getWindowToken(), 2);// 隐藏键盘
		// KEYBORD here means the next tap on this button returns to text input.
		mChattingModeVoiceOrKeyboard = CHATTING_MODE_KEYBORD;
		mIvVoiceOrKeyboard.setImageResource(R.drawable.emj_keyboard);
		mARPressVoice.setVisibility(View.VISIBLE);
		mEmojiconEditText.setVisibility(View.GONE);
		if (mChattingModeSmileyOrKeyboard != CHATTING_MODE_SMILEY) {
			mChattingModeSmileyOrKeyboard = CHATTING_MODE_SMILEY;
			mIvSmileyOrKeyboard.setImageResource(R.drawable.emj_smiley);
			mSmileyPanel.onPause();
			mSmileyPanel.setVisibility(View.GONE);
		}
		if (mChattingModePlusOrKeyboard != CHATTING_MODE_PLUS) {
			mChattingModePlusOrKeyboard = CHATTING_MODE_PLUS;
			mPhotoAndGalleryContainer.setVisibility(View.GONE);
		}
		mEmojiconEditText.requestFocus();
	}

	private void showSmileyPanel() {
		mOnChattingFooterLinstener.OnEditting();
		mInputMethodManager.hideSoftInputFromWindow(
				mEmojiconEditText.getWindowToken(), 2);// 隐藏键盘
		if (mChattingModeVoiceOrKeyboard != CHATTING_MODE_VOICE) {
			mChattingModeVoiceOrKeyboard = CHATTING_MODE_VOICE;
			mIvVoiceOrKeyboard.setImageResource(R.drawable.emj_voice);
			mARPressVoice.setVisibility(View.GONE);
			mEmojiconEditText.setVisibility(View.VISIBLE);
		}
		if (mChattingModePlusOrKeyboard != CHATTING_MODE_PLUS) {
			mChattingModePlusOrKeyboard = CHATTING_MODE_PLUS;
			mPhotoAndGalleryContainer.setVisibility(View.GONE);
		}
		// onResume runs before the panel is made visible, pairing with the onPause calls made
		// wherever it is hidden.
		mChattingModeSmileyOrKeyboard = CHATTING_MODE_KEYBORD;
		mIvSmileyOrKeyboard.setImageResource(R.drawable.emj_keyboard);
		mSmileyPanel.onResume();
		mSmileyPanel.setVisibility(View.VISIBLE);
		mEmojiconEditText.requestFocus();
	}

	/**
	 * Opens the camera/gallery panel after closing the keyboard, voice mode and smiley panel; the
	 * plus field then points back to the keyboard.
	 */
	private void showPhotoAndGalleryContainer() {
		mOnChattingFooterLinstener.OnEditting();
		mInputMethodManager.hideSoftInputFromWindow(
				mEmojiconEditText.getWindowToken(), 2);// 隐藏键盘
		if (mChattingModeVoiceOrKeyboard != CHATTING_MODE_VOICE) {
			mChattingModeVoiceOrKeyboard = CHATTING_MODE_VOICE;
			mIvVoiceOrKeyboard.setImageResource(R.drawable.emj_voice);
			mARPressVoice.setVisibility(View.GONE);
			mEmojiconEditText.setVisibility(View.VISIBLE);
		}
		if (mChattingModeSmileyOrKeyboard != CHATTING_MODE_SMILEY) {
			mChattingModeSmileyOrKeyboard = CHATTING_MODE_SMILEY;
			mIvSmileyOrKeyboard.setImageResource(R.drawable.emj_smiley);
			mSmileyPanel.onPause();
			mSmileyPanel.setVisibility(View.GONE);
		}
		mChattingModePlusOrKeyboard = CHATTING_MODE_KEYBORD;
		mPhotoAndGalleryContainer.setVisibility(View.VISIBLE);
		mEmojiconEditText.requestFocus();
	}

	/**
	 * Returns all three mode fields to their closed values, restoring icons and the text field,
	 * and only then shows the keyboard on the focused field.
	 */
	private void showSoftInput() {
		mEmojiconEditText.requestFocus();
		mOnChattingFooterLinstener.OnEditting();
		if (mChattingModeSmileyOrKeyboard != CHATTING_MODE_SMILEY) {
			mChattingModeSmileyOrKeyboard = CHATTING_MODE_SMILEY;
			mIvSmileyOrKeyboard.setImageResource(R.drawable.emj_smiley);
			mSmileyPanel.onPause();
			mSmileyPanel.setVisibility(View.GONE);
		}
		if (mChattingModePlusOrKeyboard != CHATTING_MODE_PLUS) {
			mChattingModePlusOrKeyboard = CHATTING_MODE_PLUS;
			mPhotoAndGalleryContainer.setVisibility(View.GONE);
		}
		if (mChattingModeVoiceOrKeyboard != CHATTING_MODE_VOICE) {
			mChattingModeVoiceOrKeyboard = CHATTING_MODE_VOICE;
			mIvVoiceOrKeyboard.setImageResource(R.drawable.emj_voice);
			mARPressVoice.setVisibility(View.GONE);
			mEmojiconEditText.setVisibility(View.VISIBLE);
		}
		mEmojiconEditText.requestFocus();
		mInputMethodManager.showSoftInput(mEmojiconEditText, 0);// 显示键盘
	}

	/**
	 * Public, so callers can also use it to reset the footer to plain text input with both panels
	 * closed and the send button hidden.
	 */
	public void initData() {
		mChattingModeSmileyOrKeyboard = CHATTING_MODE_SMILEY;
		mIvSmileyOrKeyboard.setImageResource(R.drawable.emj_smiley);
		mSmileyPanel.onPause();
		mSmileyPanel.setVisibility(View.GONE);

		mChattingModePlusOrKeyboard = CHATTING_MODE_PLUS;
		mPhotoAndGalleryContainer.setVisibility(View.GONE);
		mIvPlus.setVisibility(View.VISIBLE);
		mTvSend.setVisibility(View.GONE);

		mChattingModeVoiceOrKeyboard = CHATTING_MODE_VOICE;
		mIvVoiceOrKeyboard.setImageResource(R.drawable.emj_voice);
		mARPressVoice.setVisibility(View.GONE);
		mEmojiconEditText.setVisibility(View.VISIBLE);
		
		mInputMethodManager.hideSoftInputFromWindow(mEmojiconEditText.getWindowToken(), 2);// 隐藏键盘
		mEmojiconEditText.requestFocus();
	}

	/**
	 * On a failed connection, the cover view is shown and every panel and the keyboard are closed;
	 * on success only the cover is hidden.
	 */
	public void isConnentSuccess(boolean success) {
		if(success){
			mVChattingFootDotClick.setVisibility(GONE);
		}else{
			mVChattingFootDotClick.setVisibility(VISIBLE);
			hideAll();
		}
	}

}
