/*
 * Dialog with a fixed layout, a close icon and a save button, sized to 80% of the screen width.
 * Saving decodes a bundled QR-code drawable, writes it through PhotoTools, and asks the media
 * scanner to index the file. On success it shows a toast and dismisses; on failure it shows a
 * toast and stays open.
 */
package com.bridevio.iboss.activity.fcchatting.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.dialog.BaseDialog;
import com.bridevio.iboss.utils.FastClick;
import com.bridevio.iboss.utils.PhotoTools;

import java.io.File;

/**
 * 取消关注对话框
 */
public class UnsubscribeCountDialog extends BaseDialog {

    private ImageView ivClose;
    private TextView tvSaveBtn;
    private Context context;


    public UnsubscribeCountDialog(Context context) {
        super(context);
        this.context = context;
        // The content is set in the constructor, before onCreate, so the findViewById calls in
        // onCreate find this layout's views.
        setContentView(R.layout.layout_unsubscribe_count_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivClose = (ImageView)findViewById(R.id.closeIcon);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSaveBtn = (TextView) findViewById(R.id.tvSaveBtn);
        tvSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save runs only when FastClick.isFastClick() returns true.
                if (FastClick.isFastClick()) {
                    saveQrcodeFile();
                }
            }
        });

        Display d = getWindow().getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // The width is truncated to an int: a 1080-pixel-wide display gives 864.
        p.width = (int) (d.getWidth() * 0.8);   //宽度设置为屏幕的0.8
        getWindow().setAttributes(p);     //设置生效
    }

    public void saveQrcodeFile(){
        // 按图片原始大小解码,不做缩放
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTargetDensity = (new TypedValue()).density;
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.customer_qrcode_pic, options);
        try {
            // 保存图片,图片命名为subscribeQrcode
            String filePath = PhotoTools.saveMyBitmap(context, bitmap, "subscribeQrcode");
            File file = new File(filePath);//filePath is the path of saving image
            // The scan broadcast makes the saved file visible to gallery apps without waiting for
            // a later media scan.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
            Toast.makeText(context,"保存图片成功",Toast.LENGTH_SHORT).show();
            dismiss();
        } catch (Exception e) {
            Toast.makeText(context,"保存图片失败",Toast.LENGTH_SHORT).show();
        }
    }
}
