/*
 * Covers the notice screens: an announcement list whose tap marks the entry read and opens its
 * detail, paging of the message list, and the detail screen's error for a missing message. The
 * paging test calls Orders.notices with type 8 and a count of 11 between two loginFresh calls. The
 * second call sits in finally, so it runs even when an assertion fails.
 */
package com.bridevio.iboss.activity.notice;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.ListView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.wholesale.Seller;
import com.bridevio.iboss.entity.MessageDetail;
import com.bridevio.stubs.backend.Orders;

import org.junit.Test;

public class NoticeTest extends Seller {
    /** the announcements list opens one announcement, which is marked read and shown in full. */
    @Test
    public void readAnnouncement() {
        TypeMessageList a = start(TypeMessageList.class, new Intent().putExtra("name", "平台公告").putExtra("species_id", "10"));
        assertEquals("平台公告", text(a, R.id.tv_title));
        ListView lv = a.findViewById(R.id.list_messagedata);
        await(() -> lv.getAdapter().getCount() == 2);
        MessageDetail.NewsListBean first = (MessageDetail.NewsListBean) lv.getAdapter().getItem(0);
        lv.performItemClick(lv, 0, 0);
        // The adapter's own bean is updated in place, so status 1 shows on the same object taken
        // before the tap.
        assertEquals(1, first.getStatus());
        NoticeDetailActivity d = next(a, NoticeDetailActivity.class);
        assertEquals("公告详情", text(d, R.id.tv_title));
        await(() -> text(d, R.id.messageTittle).equals(first.getTitle()));
    }

    /** a pull-up adds the next page of messages below the first one. */
    @Test
    public void pullUpAddsNextPage() throws Exception {
        loginFresh();
        try {
            Orders.notices("8", 11);
            NoticeActivity a = start(NoticeActivity.class, null);
            ListView lv = a.findViewById(R.id.lv_notice);
            // The adapter is set only after the first answer, hence the null check; the first page
            // holds 10 rows.
            await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 10);
            // Calls the pull-up handler directly, with null as the view.
            a.onFooterRefresh(null);
            // 13 rows means the next page added 3 below the first 10.
            await(() -> lv.getAdapter().getCount() == 13);
        } finally {
            loginFresh();
        }
    }

    /** a message that no longer exists reports the backend's reason. */
    @Test
    public void missingMessage() {
        // notice_id 0 matches no record, so the backend's reason, 记录不存在, is shown as a toast.
        NoticeDetailActivity d = start(NoticeDetailActivity.class, new Intent().putExtra("notice_id", "0").putExtra("type_id", "8"));
        assertEquals("消息详情", text(d, R.id.tv_title));
        awaitToast("记录不存在");
    }
}
