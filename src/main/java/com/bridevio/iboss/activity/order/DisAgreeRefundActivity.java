/*
 * Rejects a refund: the user types a reason, may attach a photo, and save posts refund_id, content
 * and img_id to /order/reject_refund. Tapping the photo opens SelectPhotoActivity; the path it
 * returns is uploaded at once through HttpRequest. The fileid in the upload reply is kept in imgId
 * and sent with the later save, so the upload must finish before saving for the photo to count. On
 * a successful save the screen closes through onBackPressed.
 */
package com.bridevio.iboss.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.SelectPhotoActivity;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.SimpleResult;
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

public class DisAgreeRefundActivity extends GestureBaseActivity {

    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.img_photo)
    ImageView img_photo;

    /**
     * File id from the last successful upload; it stays the empty string until then and is sent as
     * img_id, and each new upload overwrites it.
     */
    private String imgId ="";

    private String upPath;
    /**
     * Request code 3, matched in onActivityResult to recognise the photo selector's result.
     */
    public int TO_SELECT_PHOTO =3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_disagree);
        // Binding also attaches the click handlers gotoFinish, setPhoto and disagree through the
        // generated ViewBinding.
        ButterKnife.bind(this);
        init();
    }

    void init(){
        tv_title.setText("拒绝退款");
    }

    @OnClick(R.id.btn_back)
    public void gotoFinish(View view){
        finish();
    }

    @OnClick(R.id.img_photo)
    public void setPhoto(View view){
        Intent intent = new Intent(DisAgreeRefundActivity.this,SelectPhotoActivity.class);
        // The chosen path comes back through onActivityResult with this request code.
        startActivityForResult(intent,TO_SELECT_PHOTO);
    }

    @OnClick(R.id.btn_save)
    public void disagree(View view){
        // Only an exactly empty reason is refused; e.g. a single space is not equal to "" and
        // passes.
        if (et_content.getText().toString().equals("")){
            ShowToast("请输入拒绝说明");
            return;
        }
        // The loading view opened here is hidden in both onSuccess and onFail.
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        // refund_id comes from the launching intent's extras.
        map.put("refund_id", getIntent().getStringExtra("refund_id"));
        // Sent as the empty string when no photo has been uploaded.
        map.put("img_id", imgId);
        map.put("content", et_content.getText().toString());
        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/order/reject_refund", map, SimpleResult.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object o) {
                hideLoading();
                BossHttpBase.LOG("-----------" + o.toString());
                ShowToast("拒绝成功");
                // onBackPressed closes this screen after a successful rejection.
                DisAgreeRefundActivity.this.onBackPressed();
            }
            @Override
            public void onFail(String s) {
                hideLoading();
                // The failure text from BossHttpBase is shown to the user as is.
                ShowToast(s);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 当拍照或其它操作正确完成 时
        if (resultCode == Activity.RESULT_OK) {
            // 取得返回的图片路径
            if (requestCode == TO_SELECT_PHOTO) {
                // Read only when the result is RESULT_OK and the request code is TO_SELECT_PHOTO;
                // the selector puts the path in the photo_path extra.
                upPath = data.getStringExtra("photo_path");
                // Upload starts right away with the logged-in user's upload_token.
                uploadFile(upPath, UserSerivce.getInstance().getLoginUser(getApplicationContext()).upload_token);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传文件
     *
     * @param path   上传文件路径
     * @param upload_token 上传token
     */

    void uploadFile(final String path, String upload_token) {
        showLoading();
        // If encoding throws, key keeps the raw token.
        String key = upload_token;
        try {
            // The token is URL-encoded because it is appended to the upload URL's query string;
            // e.g. a "+" becomes "%2B".
            key = URLEncoder.encode(upload_token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        updataImg(path,key);
    }

    private void updataImg(final String path, String key) {
        BossHttpBase.LOG("-------进来了");
        Map<String, String> params = new HashMap<String, String>();

        // fileData is added only for a non-empty path, so an empty path sends no file parameter.
        if (!TextUtils.isEmpty(path)) {
            params.put("fileData", path);
        }
        HttpRequest.getInstance().doUploadFormat(this,
                Constants.upload_url + "upload.php?app=rest&act=upload_in_files&token=" + key, null, params, new HttpRequest.OnUpLoadResult() {
                    @Override
                    public void onSuccess(String result) {
                        L.i("返回onSuccess=" + result);
                        hideLoading();
                        // Only a reply whose first character is "{" is parsed; any other text is
                        // logged above and ignored.
                        if (!TextUtils.isEmpty(result) && result.indexOf("{") == 0) {
                            try {
                                JSONObject resultJson = new JSONObject(result);
                                // A nonzero errcode shows the server's errmsg; a missing errcode
                                // reads as 0 through optInt and counts as success.
                                if (resultJson.optInt("errcode") != 0) {
                                    ShowToast(resultJson.optString("errmsg"));
                                } else if (!TextUtils.isEmpty(resultJson.optString("data")) && resultJson.optString("data").indexOf("{") == 0) {
                                    JSONObject jsonObj = new JSONObject(resultJson.optString("data"));
                                    // fileid is what the save request sends; file is the address
                                    // loaded into img_photo as a preview.
                                    imgId = jsonObj.optString("fileid");
                                    String file = jsonObj.optString("file");

                                    ShowToast("上传成功");
                                    BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(file,img_photo);
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged, leaving imgId as it was.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onProgress(long bytesWritten, long totalSize, boolean isDone) {
                        L.i("返回onProgress=" + bytesWritten + " " + totalSize + " " + isDone);
                    }

                    @Override
                    public void onFail(String result) {
                        L.i("返回onFail=" + result);
                        // On failure imgId keeps its earlier value, so a previously uploaded photo
                        // would still be sent.
                        hideLoading();
                        ShowToast("上传失败");
                    }
                }
        );
    }

}
