/*
 * Lets the user take a photo or pick one from the gallery, saves the image through PhotoTools, and
 * returns its path. onClick starts the camera or the picker with a request code. onActivityResult
 * decodes the returned bitmap, saves it under a time-based name, and sends back "photo_path"
 * together with the caller's "upLoadTag". A failure to read or save shows a toast and leaves the
 * screen open.
 */
package com.bridevio.iboss.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.utils.PhotoTools;

import java.io.InputStream;

/**
 * 选择图片：拍照或从相册选择，以 "photo_path" 返回图片路径，并带回调用方给的 "upLoadTag"
 */
public class SelectPhotoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that tell the two sources apart in onActivityResult.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int PICK_PHOTO = 2;

    /** 由网页调起选图时为 true，返回后调用方复位 */
    public static boolean isFromH5 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);
        findViewById(R.id.btn_take_photo).setOnClickListener(this);
        findViewById(R.id.btn_pick_photo).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_take_photo://拍照
                startPick(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
                break;
            case R.id.btn_pick_photo://相册
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startPick(intent, PICK_PHOTO);
                break;
            // Covers the cancel button and any other id; it closes without setResult, so the
            // caller gets RESULT_CANCELED.
            default:
                finish();
                break;
        }
    }

    private void startPick(Intent intent, int requestCode) {
        // startActivityForResult throws when no app handles the Intent; the catch keeps the screen
        // alive and shows a toast.
        try {
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Toast.makeText(this, "无法打开相机或相册", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no Intent, returns silently and leaves the screen
        // open.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        try {
            if (requestCode == TAKE_PHOTO) {
                // Without EXTRA_OUTPUT the camera returns only a small thumbnail bitmap in the
                // "data" extra.
                bitmap = (Bitmap) data.getExtras().get("data");
            } else if (requestCode == PICK_PHOTO && data.getData() != null) {
                InputStream in = getContentResolver().openInputStream(data.getData());
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The name carries the current time in milliseconds; a null path is treated as a failed
        // save.
        String photoPath = PhotoTools.saveMyBitmap(this, bitmap, "photo_" + System.currentTimeMillis());
        if (photoPath == null) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent result = new Intent();
        result.putExtra("photo_path", photoPath);
        // Echoes the caller's tag, or 0 if none was given, so the caller can match the result to
        // its request.
        result.putExtra("upLoadTag", getIntent().getIntExtra("upLoadTag", 0));
        setResult(RESULT_OK, result);
        finish();
    }
}
