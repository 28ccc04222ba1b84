/*
 * Drives the wholesale after-sale screens against the local backend. Each test creates an order
 * through Orders.b2b and opens a screen, then waits for the server data to render. It then clicks
 * through and asserts on the next activity or on the backend's own answer. refundOf reads an
 * order's refund id from the order-info endpoint. refundRow uses that id to find the refund's row
 * in the refund list, and refundStateFollowsProgress uses it to open the refund directly.
 */
package com.bridevio.iboss.wholesale;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.WholesaleOrderRefund;
import com.bridevio.stubs.backend.Orders;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class WholesaleAfterSaleTest extends Seller {
    /**
     * The id is taken from data.order_list.refund_id of the order-info answer, so an order without
     * that member makes this throw instead of returning.
     */
    private static String refundOf(String order) throws Exception {
        return data("/sellerapp.php/b2bOrder/get_b2b_order_info", "order_id=" + order).getAsJsonObject("order_list").get("refund_id").getAsString();
    }

    /** The refund of a fresh order with a refund applied, as the list shows it. */
    private static int refundRow(WholesaleOrderRefundActivity a, String orderId) throws Exception {
        String refundId = refundOf(orderId);
        ListView lv = a.findViewById(R.id.lv_refund_order);
        // The count must exceed 1, and the search below starts at 1, so position 0 is never taken
        // as a refund row.
        await(() -> lv.getAdapter().getCount() > 1);
        for (int i = 1; i < lv.getAdapter().getCount(); i++) {
            if (refundId.equals(((WholesaleOrderRefund.RefundList) lv.getAdapter().getItem(i)).getId())) {
                return i;
            }
        }
        throw new AssertionError("no refund " + refundId);
    }

    /** a refund from the list shows its progress and the buyer's voucher, which opens full size. */
    @Test
    public void refundDetailAndVoucher() throws Exception {
        String order = Orders.b2b("45");
        WholesaleOrderRefundActivity a = start(WholesaleOrderRefundActivity.class, null);
        ListView lv = a.findViewById(R.id.lv_refund_order);
        // The index found by refundRow is the click position, so the detail opened is this order's
        // refund and not simply the first one listed.
        lv.performItemClick(lv, refundRow(a, order), 0);
        WholesaleRefundDetailsActivity d = next(a, WholesaleRefundDetailsActivity.class);
        await(() -> text(d, R.id.tv_refund_guide).equals("买家申请退款：质量问题"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.im_refund_voucher1).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.im_refund_voucher2).getVisibility());
        // Waits past the one-screen-per-800 ms limit, so the voucher tap right after the detail
        // screen opened is not dropped.
        pause();
        click(d, R.id.im_refund_voucher1);
        WholesalePreviewPictureActivity p = next(d, WholesalePreviewPictureActivity.class);
        assertEquals("图片预览", text(p, R.id.tv_title));
        // Only checks that the URL handed over as im_url is a path containing /files/, not the
        // exact file.
        assertTrue(p.getIntent().getStringExtra("im_url").contains("/files/"));
    }

    /** Refund states: the current step is the last one with a time, refreshed on return. */
    @Test
    public void refundStateFollowsProgress() throws Exception {
        String order = Orders.b2b("45");
        String refundId = refundOf(order);
        // Built through a controller rather than start(), so the same instance can later be paused
        // and resumed.
        ActivityController<WholesaleRefundDetailsActivity> c = Robolectric.buildActivity(WholesaleRefundDetailsActivity.class,
                new Intent().putExtra("refund_id", refundId)).setup();
        WholesaleRefundDetailsActivity d = c.get();
        await(() -> text(d, R.id.tv_refund_guide).startsWith("买家申请退款"));
        ListView steps = d.findViewById(R.id.lv_refund_state);
        // Right after the buyer's application, the progress list holds exactly one step.
        assertEquals(1, steps.getAdapter().getCount());
        post("/sellerapp.php/order/agree_refund", "refund_id=" + refundId); // handled on the PC side
        // The agreement was made through the backend and not on this screen, so pausing and
        // resuming makes the screen load the refund again. The guide text and a second step must
        // then appear.
        c.pause().resume();
        await(() -> text(d, R.id.tv_refund_guide).equals("卖家同意退款"));
        assertEquals(2, steps.getAdapter().getCount());
    }

    /** a finished order's evaluation is opened from its detail and answered. */
    @Test
    public void replyToEvaluation() throws Exception {
        String order = Orders.b2b("40");
        WholesaleOrderDetailActivity d = start(WholesaleOrderDetailActivity.class, new Intent().putExtra("order_id", order));
        // The evaluate entry becomes visible only once the detail has loaded for this order, so
        // the click waits for it.
        await(() -> d.findViewById(R.id.ll_evaluate).getVisibility() == View.VISIBLE);
        pause();
        click(d, R.id.ll_evaluate);
        EvaluateListActivity e = next(d, EvaluateListActivity.class);
        RecyclerView rv = list(e, R.id.rv_evaluate_list);
        View reply = null;
        for (int i = 0; reply == null; i++) { // first goods row, under the header
            reply = row(rv, i).findViewById(R.id.bt_evaluate_reply);
        }
        click(reply);
        // The reply button opens a text-input dialog, taken here as the latest dialog shown.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_text_input)).setText("感谢惠顾");
        click(input.findViewById(R.id.tv_dialog_confirm));
        awaitToast("提交成功，内容需审核通过后，方可展示");
        await(() -> { // the reply waits for approval: its review no longer offers 回复
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                View b = row(rv, i).findViewById(R.id.bt_evaluate_reply);
                if (b != null && shown(b)) {
                    return false;
                }
            }
            return true;
        });
        // The final check goes to the backend: the order's show_evaluation answer contains the
        // reply text, even though the app no longer offers a reply for that review.
        assertTrue(post("/sellerapp.php/b2bOrder/show_evaluation", "order_id=" + order).contains("感谢惠顾"));
    }
}
