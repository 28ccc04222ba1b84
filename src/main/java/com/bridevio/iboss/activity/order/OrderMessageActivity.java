/*
 * Collects a short text message and an optional photo for a refund and posts them to the server.
 * Tapping the photo opens SelectPhotoActivity for a result, and a path it returns is uploaded with
 * the user's upload token. A successful upload stores the server's file id in upId and shows the
 * returned image. Tapping send posts the token, the launching intent's refund_id, upId and the
 * trimmed text to /order/comment, and a status of "0" returns result code 3 and closes the screen.
 * A text watcher caps the text at MAX_COUNT and keeps the remaining-count label current.
 */
package com.bridevio.iboss.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.SelectPhotoActivity;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.httprequest.HttpRequest;
import com.bridevio.iboss.universial.BridevioImageLoader;
import com.bridevio.iboss.utils.L;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderMessageActivity extends GestureBaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    Button btn_back;         //返回
    @BindView(R.id.et_message_content)
    EditText et_message_content;
    @BindView(R.id.tv_length)
    TextView tv_length;
    @BindView(R.id.im_message_photo)
    ImageView im_message_photo;
    @BindView(R.id.btn_message)
    Button btn_message;

    /**
     * Starts empty and is replaced only by a successful upload, so a message sent without a photo
     * posts an empty file_id, and after several uploads only the last id is sent.
     */
    String upId    = "";
    String upPath;
    /**
     * This cap applies to the raw character count, both in the watcher and in the label.
     */
    private static final int MAX_COUNT = 500;
    /**
     * Request code handed to startActivityForResult for the photo picker and checked again in
     * onActivityResult.
     */
    public static final int TO_SELECT_PHOTO = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_message);
        MyApplication.getInstance().addActivity(this);
        // Binding must come before init, because init dereferences the bound views.
        ButterKnife.bind(this);
        init();
    }

    void init() {
        tv_title.setText("留言");
        btn_back.setOnClickListener(this);
        im_message_photo.setOnClickListener(this);
        btn_message.setOnClickListener(this);
        et_message_content.addTextChangedListener(mTextWatcher);
        // Puts the caret after any text already in the field instead of at position 0.
        et_message_content.setSelection(et_message_content.length());
    }

    /**
     * Builds the form from current state at tap time; refund_id is read from the launching
     * intent's extras and is null if the caller did not supply it. showLoading is paired with
     * hideLoading in both callbacks.
     */
    void setMessage() {
        BossHttpBase.LOG("-------upId----" + upId);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        map.put("refund_id", getIntent().getStringExtra("refund_id"));
        map.put("file_id", upId);
        map.put("remark", et_message_content.getText().toString().trim());
        showLoading();
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER +
                        "/order/comment",
                map, new BossHttpBase.OnResult() {
                    @Override
                    public void onSuccess(Object result) {
                        hideLoading();
                        String data = (String) result;
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // Only status "0" is handled; any other status hides the spinner and
                            // leaves the screen open with no message. A missing status makes
                            // getString throw JSONException, which is only printed.
                            if (jsonObject.getString("status").equals("0")) {
                                ShowToast("提交成功 ！");
                                // The result code is set before leaving so the caller receives 3
                                // rather than the default cancelled result.
                                setResult(3);
                                onBackPressed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        hideLoading();
                        ShowToast(error);
                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.im_message_photo:
                Intent intent = new Intent(OrderMessageActivity.this, SelectPhotoActivity.class);
                startActivityForResult(intent, TO_SELECT_PHOTO);
                break;
            case R.id.btn_message:
                setMessage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both checks are needed: a cancelled picker, or a result for another request code,
        // triggers no upload.
        if (resultCode == Activity.RESULT_OK && requestCode == TO_SELECT_PHOTO) {
            final Intent selectIntent = data;

            upPath = selectIntent.getStringExtra("photo_path");

            BossHttpBase.LOG("-----------");
            // Uploads use the login user's upload_token, a separate value from the token sent with
            // the message.
            uploadFile(upPath, UserSerivce.getInstance().getLoginUser(getApplicationContext()).upload_token);
        }
    }

    /**
     * URL-encodes the token because it is appended to a query string. UTF-8 is a charset every
     * Java platform must support, so the catch, which would leave the raw token, is not reached in
     * practice.
     */
    void uploadFile(String filePath, String uploadToken) {
        showLoading();
        try {
            uploadToken = URLEncoder.encode(uploadToken, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        updataImg(filePath, uploadToken);
    }


    private void updataImg(String pic_url, String uploadToken2) {
        BossHttpBase.LOG("-------进来了");
        Map<String, String> params = new HashMap<String, String>();
        // The local file path is passed as fileData only when non-empty; with an empty path the
        // request carries no file parameter.
        if (!TextUtils.isEmpty(pic_url)) {
            params.put("fileData", pic_url);
        }
        HttpRequest.getInstance().doUploadFormat(this, Constants.upload_url +
                        "upload.php?app=rest&act=upload_in_files&token=" + uploadToken2,
                null, params, new HttpRequest.OnUpLoadResult() {
                    @Override
                    public void onSuccess(String data) {
                        L.i("返回onSuccess=" + data);
                        hideLoading();
                        // The body must be non-empty and start with "{" to be parsed; anything
                        // else only hides the spinner.
                        if (!TextUtils.isEmpty(data) && data.indexOf("{") == 0) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // optInt yields 0 when errcode is absent, so a response without
                                // errcode is treated as success.
                                if (jsonObject.optInt("errcode") == 0) {
                                    // The data field is read through optString, which returns an
                                    // object's JSON text as well as a plain string, so a nested
                                    // object or a JSON-encoded string both pass the "{" check and
                                    // are parsed.
                                    if (!TextUtils.isEmpty(jsonObject.optString("data")) &&
                                            jsonObject.optString("data").indexOf("{") == 0) {
                                        JSONObject info = new JSONObject(jsonObject.optString("data"));
                                        upId = info.optString("fileid");
                                        String url = info.optString("file");
                                        ShowToast("上传成功");
                                        // Shows the server copy of the file, not the local path,
                                        // so the preview reflects what was uploaded.
                                        BridevioImageLoader.getLoaer(getApplicationContext())
                                                .displayImage(url, im_message_photo);
                                    }
                                } else {
                                    ShowToast(jsonObject.optString("errmsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onProgress(long bytesWritten, long totalSize, boolean isDown) {
                        L.i("返回onProgress=" + bytesWritten + " " + totalSize + " " + isDown);

                    }

                    @Override
                    public void onFail(String error) {
                        L.i("返回onFail=" + error);
                        hideLoading();
                        ShowToast("上传失败");
                    }
                });

    }

    /**
     * Captures the text in onTextChanged and trims it in afterTextChanged; the selection fields
     * hold the caret taken at the start of each pass.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int selectionStart;
        private int selectionEnd;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // This sets the label to 500 minus the raw length. setLeftCount at the end of the
            // method sets it again from the field's current text.
            long inputCount = MAX_COUNT - s.length();
            tv_length.setText(inputCount + "");
            selectionStart = et_message_content.getSelectionStart();
            selectionEnd = et_message_content.getSelectionEnd();
            // When the text exceeds 500, it deletes from one character before the selection start
            // to the selection end. For example, typing a 501st character with the caret at 501
            // removes index 500 and leaves 500.
            if (temp.length() > MAX_COUNT) {
                s.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionStart - 1;
                // setText runs this same watcher again, because the listener stays attached to the
                // field.
                et_message_content.setText(s);
                long leftCount = MAX_COUNT - s.length();
                tv_length.setText(leftCount + "");
                // Puts the caret where the removed character was instead of at the start of the
                // field.
                et_message_content.setSelection(tempSelection);
            }
            setLeftCount();
        }
    };

    void setLeftCount() {
        // The label shows the raw character remainder, matching the cap the watcher applies.
        tv_length.setText(String.valueOf((MAX_COUNT - et_message_content.length())));
    }
}
