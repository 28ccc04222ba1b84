/*
 * Shows a consent dialog whose message has two tappable links, each opening
 * RegistrationProtocolActivity with its own constant. initView inflates the layout, wires both
 * buttons to this class and fills tv_msg with the Spannable text from getPrivacyContent. That text
 * is built from getUserLink and getPrivacyLink. A button press closes the dialog and is then
 * forwarded to the listener set through setListener. The dialog can't be cancelled, so the two
 * buttons are the only way out.
 */
package com.bridevio.iboss.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.login.RegistrationProtocolActivity;

public class UserAndPrivacyTipsDialog extends BaseDialog implements View.OnClickListener {

    TextView tv_title;
    TextView tv_msg;
    Button btn_left;
    Button btn_right;
    View btn_lines;
    Context context;
    /**
     * This is the nested OnClickListener declared at the bottom of this class, not
     * View.OnClickListener. It is assigned through setListener, and while it is null the buttons
     * only close the dialog.
     */
    OnClickListener listener;

    public UserAndPrivacyTipsDialog(Context context) {
        this(context, 0);
    }

    public UserAndPrivacyTipsDialog(Context context, int theme) {
        super(context);
        this.context = context;
        this.listener = listener;
        initView();
    }

    private void initView() {

        LayoutInflater mInflater = getLayoutInflater();
        // The layout is inflated with no parent, so its root layout attributes are dropped, and
        // the LayoutParams built below decide its size when addContentView attaches it.
        View v = mInflater.inflate(R.layout.dialog_user_and_privacy_tips, null, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // LayoutParams.setMargins takes raw pixels, so these margins shrink on denser screens
        // rather than scaling like dp values.
        params.setMargins(20, 20, 20, 20);

        tv_title = (TextView) v.findViewById(R.id.tv_title);
        tv_msg = (TextView) v.findViewById(R.id.tv_msg);
        btn_lines = v.findViewById(R.id.btn_lines);
        btn_left = (Button) v.findViewById(R.id.btn_left);
        btn_right = (Button) v.findViewById(R.id.btn_right);

        // Both buttons share this class's onClick, which tells them apart by view id.
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);

        // The highlight is fully transparent, so tapping a link paints no background behind the
        // pressed text.
        tv_msg.setHighlightColor(Color.parseColor("#00000000"));
        // Without LinkMovementMethod, touches on tv_msg never reach the ClickableSpans, and the
        // links would only be coloured text.
        tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
        tv_msg.setText(getPrivacyContent(context));

        // Together these block the back key and outside taps, so only btn_left or btn_right, both
        // of which call dismiss, can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);


        addContentView(v, params);
    }

    /**
     * 获取带协议链接的提示文字
     */
    private static SpannableStringBuilder getPrivacyContent(Context context) {
        // Appended in order: intro sentence, user link, a separator, privacy link, a closing
        // clause, a newline and a final sentence. Appending a SpannableString keeps its spans, so
        // the colour and click spans survive in the combined text.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("感谢您信任并使用示例应用！请您务必仔细阅读并透彻理解相关条款内容，在确认充分理解并同意后使用示例应用相关产品或服务，点击同意即代表您已阅读并同意")
                .append(getUserLink(context))
                .append("、")
                .append(getPrivacyLink(context))
                .append("，如果您不同意，将可能影响使用示例应用的产品和服务。")
                .append("\n")
                .append("我们将按法律法规要求，采取相关安全保护措施，尽力保护您的个人信息安全可控。");
        return spannableStringBuilder;
    }

    private static SpannableString getUserLink(Context context) {
        SpannableString spannableString = new SpannableString("《用户协议》");
        // The span runs from 0 to the full length of "《用户协议》", six characters, so the brackets are
        // coloured and clickable too.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3268CC")), 0, spannableString.toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The context is captured from the static method's argument, which is the dialog's
                // own context. The activity is started with it, an empty string and
                // Constants.yonghuxieyi.
                RegistrationProtocolActivity.start(context, "", Constants.yonghuxieyi);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, spannableString.toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private static SpannableString getPrivacyLink(Context context) {
        // Built exactly like getUserLink, except for the text, and the click passes
        // Constants.yinsizhengce instead.
        SpannableString spannableString = new SpannableString("《隐私政策》");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3268CC")), 0, spannableString.toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RegistrationProtocolActivity.start(context, "", Constants.yinsizhengce);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 0, spannableString.toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first for every click, including clicks with no listener set, so
        // callbacks run with the dialog already closed.
        dismiss();
        int id = v.getId();
        if (id == R.id.btn_left) {
            if (listener != null)
                listener.onLefttButtonClick(UserAndPrivacyTipsDialog.this);
        } else if (id == R.id.btn_right) {
            if (listener != null)
                listener.onRightButtonClick(UserAndPrivacyTipsDialog.this);
        }
    }

    /**
     * Returns this so setup can be chained, e.g. new
     * UserAndPrivacyTipsDialog(ctx).setListener(l).show().
     */
    public UserAndPrivacyTipsDialog setListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * btn_left is routed to onLefttButtonClick and btn_right to onRightButtonClick. Both receive
     * this dialog instance.
     */
    public interface OnClickListener {
        void onLefttButtonClick(UserAndPrivacyTipsDialog dialog);

        void onRightButtonClick(UserAndPrivacyTipsDialog dialog);
    }
}
