/*
 * Builds and shows a new translucent password-entry dialog on each call and sets only its title
 * text. Any exception while building or showing it is logged through BossHttpBase.LOG rather than
 * thrown. No reference to the dialog is returned.
 */
package com.bridevio.iboss.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.httprequest.BossHttpBase;

public class PasswordDialog {

    public static void DialogControl(Context context, String title) {

        try {
            Dialog dialog = new Dialog(context, R.style.translucent);
            dialog.setContentView(R.layout.dialog_edittext_password);
            TextView tv_title = (TextView) dialog.findViewById(R.id.tv_password);
            tv_title.setText(title);
            dialog.show();
        } catch (Exception e) {
            BossHttpBase.LOG("----对话框异常---" + context + "---" + e);
        }

    }

}
