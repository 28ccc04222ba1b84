/*
 * Shows a paged list of product evaluations behind four filter tabs, each tab with a count taken
 * from the server response. getComment posts product_id, page_no and remark_type to an endpoint
 * built from the intent's url extra. It stores the parsed result and the counts in fields, then
 * sends a message to handler, which refreshes the adapter, the count labels and the
 * pull-to-refresh indicators. commentType and page are the shared state: tab clicks and header
 * pulls reset page to 1 and replace the list, while footer pulls advance page and append to it.
 */
package com.bridevio.iboss.activity.h5activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ajguan.library.PullToRefreshView;
import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.ProductDetailCommitTwoAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.entity.IbossEvaluationDetails;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;

import java.util.HashMap;

/*
* 商品、服务、价格详情评价页
* */
public class ProductEvaluationActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    /**
     * Views injected by ButterKnife.bind in onCreate; each is null until then. Each tab has a
     * label, a count and an underline view, and onClick recolors all three together.
     */
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_all_num)
    TextView tv_all_num;
    @BindView(R.id.tv_all_line)
    TextView tv_all_line;
    @BindView(R.id.tv_comment_hao)
    TextView tv_comment_hao;
    @BindView(R.id.tv_comment_hao_num)
    TextView tv_comment_hao_num;
    @BindView(R.id.tv_comment_hao_line)
    TextView tv_comment_hao_line;
    @BindView(R.id.tv_comment_zhong)
    TextView tv_comment_zhong;
    @BindView(R.id.tv_comment_zhong_num)
    TextView tv_comment_zhong_num;
    @BindView(R.id.tv_comment_zhong_line)
    TextView tv_comment_zhong_line;
    @BindView(R.id.tv_comment_cha)
    TextView tv_comment_cha;
    @BindView(R.id.tv_comment_cha_num)
    TextView tv_comment_cha_num;
    @BindView(R.id.tv_comment_cha_line)
    TextView tv_comment_cha_line;
    @BindView(R.id.lv_comment)
    ListView lv_comment;
    @BindView(R.id.layout_all)
    RelativeLayout layout_all;
    @BindView(R.id.layout_comment_hao)
    RelativeLayout layout_comment_hao;
    @BindView(R.id.layout_comment_zhong)
    RelativeLayout layout_comment_zhong;
    @BindView(R.id.layout_comment_cha)
    RelativeLayout layout_comment_cha;
    @BindView(R.id.layout_refresh)
    PullToRefreshView layout_refresh;

    /**
     * Backs lv_comment and is handed the whole current list after each successful load.
     */
    ProductDetailCommitTwoAdapter adapter;

    /**
     * Tab counts read from preview entries 0 to 3 of the last response and shown by the handler on
     * success.
     */
    private String all_num;
    private String comment_hao_num;
    private String comment_zhong_num;
    private String comment_cha_num;
    /**
     * Sent as remark_type. onClick sets it to 0, 3, 2 or 1 for the all, hao, zhong and cha tabs,
     * and it starts at 0, the same value the all tab sets.
     */
    private String commentType = "0";
    /**
     * page is the 1-based page_no of the latest request. pageCount holds the parsed count field,
     * which onFooterRefresh compares against page*10.
     */
    int page = 1;
    int pageCount = 1;

    /**
     * Latest response. After a load-more it holds the earlier rows plus the new page, so the next
     * append builds on it.
     */
    IbossEvaluationDetails mIbossEvaluationDetails = new IbossEvaluationDetails();


    /**
     * ButterKnife.bind has to run before initUI, because initUI dereferences the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_product_evaluation);
        ButterKnife.bind(this);
        initUI();

    }

    /**
     * Wires the listeners and gives the adapter the list from the starting details object, then
     * shows loading and requests page 1 of the default filter in replace mode.
     */
    void initUI(){
        btn_back.setOnClickListener(this);
        tv_title.setText(getIntent().getStringExtra("title"));
        adapter = new ProductDetailCommitTwoAdapter(this);
        adapter.setLayoutInflater(getLayoutInflater());
        adapter.update(mIbossEvaluationDetails.remark_content_list);
        lv_comment.setAdapter(adapter);
        layout_all.setOnClickListener(this);
        layout_comment_hao.setOnClickListener(this);
        layout_comment_zhong.setOnClickListener(this);
        layout_comment_cha.setOnClickListener(this);
        layout_refresh.setOnHeaderRefreshListener(this);
        layout_refresh.setOnFooterRefreshListener(this);
        showLoading();
        getComment(0);
    }

    /**
     * type 1 appends the new page after the rows already held; any other value replaces them. The
     * request reads page and commentType at call time, so callers set those first. The product id
     * and the url path come from the intent extras id and url, and api_version is fixed.
     */
    void getComment(final int type){
        HashMap<String, String> params = new HashMap<>();
        params.put("product_id", getIntent().getStringExtra("id"));
        params.put("api_version", "1.380");
        params.put("page_no", page+"");
        params.put("remark_type",commentType);
        BossHttpBase.doTaskPost(ProductEvaluationActivity.this, Constants.Http_url_imall + getIntent().getStringExtra("url"), params, IbossEvaluationDetails.class, new BossHttpBase.OnResult() {
            @Override
            public void onFail(String msg) {
                // A failure reaches the handler as what 0, with the toast text in obj.
                sendToHandler(0,"网络异常");
            }

            @Override
            public void onSuccess(Object object) {
                // Merge for load-more: the old rows are inserted at index 0 of the new list, so 10
                // held rows plus 10 fetched rows give 20, with the fetched ones last.
                IbossEvaluationDetails details = (IbossEvaluationDetails)object;
                if (type == 1) {
                    details.remark_content_list.addAll(0, mIbossEvaluationDetails.remark_content_list);
                }
                mIbossEvaluationDetails = details;
                // count must parse as a decimal integer, or Integer.parseInt throws
                // NumberFormatException. preview needs at least four entries, read in the order
                // all, hao, zhong, cha.
                pageCount = Integer.parseInt(mIbossEvaluationDetails.count);
                all_num = mIbossEvaluationDetails.preview.get(0).total_count;
                comment_hao_num = mIbossEvaluationDetails.preview.get(1).total_count;
                comment_zhong_num = mIbossEvaluationDetails.preview.get(2).total_count;
                comment_cha_num = mIbossEvaluationDetails.preview.get(3).total_count;
                // All fields are written before the message is sent, so the handler reads a
                // complete result.
                sendToHandler(1,"");

            }
        });
    }

    /**
     * Wraps what and the text into a message taken from handler's pool and queues it; what 0 is
     * failure and what 1 is success.
     */
    public void sendToHandler(int what,String data) {
        Message msg = handler.obtainMessage();
        msg.obj = data;
        msg.what = what;
        handler.sendMessage(msg);
    }
    /**
     * Created with the no-argument constructor while the activity is built, so it runs on the main
     * thread's looper. View updates therefore happen there, whatever thread the network callback
     * used.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Both refresh indicators are completed because either a header pull or a footer
                // pull may have started the request.
                case 0:
                    hideLoading();
                    ToastUtil.showMessage(msg.obj.toString());
                    layout_refresh.onFooterRefreshComplete();
                    layout_refresh.onHeaderRefreshComplete();
                    break;
                case 1:
                    hideLoading();
                    // The adapter receives remark_content_list, which after a load-more already holds
                    // the earlier pages followed by the new one.
                    adapter.update(mIbossEvaluationDetails.remark_content_list);
                    adapter.notifyDataSetChanged();
                    tv_all_num.setText(all_num);
                    tv_comment_cha_num.setText(comment_cha_num);
                    tv_comment_hao_num.setText(comment_hao_num);
                    tv_comment_zhong_num.setText(comment_zhong_num);
                    layout_refresh.onFooterRefreshComplete();
                    layout_refresh.onHeaderRefreshComplete();
                    break;

            }
        };
    };
    /**
     * Each tab case highlights its own label, count and underline in red and resets the others. It
     * makes only the selected tab unclickable, so that tab cannot reload itself, then sets
     * commentType, resets page to 1 and reloads in replace mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.layout_all:
                tv_all.setTextColor(getResources().getColor(R.color.red));
                tv_comment_cha.setTextColor(getResources().getColor(R.color.black));
                tv_comment_hao.setTextColor(getResources().getColor(R.color.black));
                tv_comment_zhong.setTextColor(getResources().getColor(R.color.black));
                tv_all_num.setTextColor(getResources().getColor(R.color.red));
                tv_comment_cha_num.setTextColor(getResources().getColor(R.color.black));
                tv_comment_hao_num.setTextColor(getResources().getColor(R.color.black));
                tv_comment_zhong_num.setTextColor(getResources().getColor(R.color.black));
                tv_all_line.setBackgroundColor(getResources().getColor(R.color.red));
                tv_comment_cha_line.setBackgroundColor(getResources().getColor(R.color.white));
                tv_comment_hao_line.setBackgroundColor(getResources().getColor(R.color.white));
                tv_comment_zhong_line.setBackgroundColor(getResources().getColor(R.color.white));
                layout_all.setClickable(false);
                layout_comment_cha.setClickable(true);
                layout_comment_hao.setClickable(true);
                layout_comment_zhong.setClickable(true);
                commentType = "0";
                page = 1;
                getComment(0);
                break;
            case R.id.layout_comment_hao:
                tv_all.setTextColor(getResources().getColor(R.color.black));
                tv_comment_cha.setTextColor(getResources().getColor(R.color.black));
                tv_comment_hao.setTextColor(getResources().getColor(R.color.red));
                tv_comment_zhong.setTextColor(getResources().getColor(R.color.black));
                tv_all_num.setTextColor(getResources().getColor(R.color.black));
                tv_comment_cha_num.setTextColor(getResources().getColor(R.color.black));
                tv_comment_hao_num.setTextColor(getResources().getColor(R.color.red));
                tv_comment_zhong_num.setTextColor(getResources().getColor(R.color.black));
                tv_all_line.setBackgroundColor(getResources().getColor(R.color.white));
                tv_comment_cha_line.setBackgroundColor(getResources().getColor(R.color.white));
                tv_comment_hao_line.setBackgroundColor(getResources().getColor(R.color.red));
                tv_comment_zhong_line.setBackgroundColor(getResources().getColor(R.color.white));
                layout_all.setClickable(true);
                layout_comment_cha.setClickable(true);
                layout_comment_hao.setClickable(false);
                layout_comment_zhong.setClickable(true);
                commentType = "3";
                page = 1;
                showLoading();
                getComment(0);
                break;
            case R.id.layout_comment_zhong:
                tv_all.setTextColor(getResources().getColor(R.color.black));
                tv_comment_cha.setTextColor(getResources().getColor(R.color.black));
                tv_comment_hao.setTextColor(getResources().getColor(R.color.black));
                tv_comment_zhong.setTextColor(getResources().getColor(R.color.red));
                tv_all_num.setTextColor(getResources().getColor(R.color.black));
                tv_comment_cha_num.setTextColor(getResources().getColor(R.color.black));
                tv_comment_hao_num.setTextColor(getResources().getColor(R.color.black));
                tv_comment_zhong_num.setTextColor(getResources().getColor(R.color.red));
                tv_all_line.setBackgroundColor(getResources().getColor(R.color.white));
                tv_comment_cha_line.setBackgroundColor(getResources().getColor(R.color.white));
                tv_comment_hao_line.setBackgroundColor(getResources().getColor(R.color.white));
                tv_comment_zhong_line.setBackgroundColor(getResources().getColor(R.color.red));
                layout_all.setClickable(true);
                layout_comment_cha.setClickable(true);
                layout_comment_hao.setClickable(true);
                layout_comment_zhong.setClickable(false);
                commentType = "2";
                page = 1;
                showLoading();
                getComment(0);
                break;
            case R.id.layout_comment_cha:
                tv_all.setTextColor(getResources().getColor(R.color.black));
                tv_comment_cha.setTextColor(getResources().getColor(R.color.red));
                tv_comment_hao.setTextColor(getResources().getColor(R.color.black));
                tv_comment_zhong.setTextColor(getResources().getColor(R.color.black));
                tv_all_num.setTextColor(getResources().getColor(R.color.black));
                tv_comment_cha_num.setTextColor(getResources().getColor(R.color.red));
                tv_comment_hao_num.setTextColor(getResources().getColor(R.color.black));
                tv_comment_zhong_num.setTextColor(getResources().getColor(R.color.black));
                tv_all_line.setBackgroundColor(getResources().getColor(R.color.white));
                tv_comment_cha_line.setBackgroundColor(getResources().getColor(R.color.red));
                tv_comment_hao_line.setBackgroundColor(getResources().getColor(R.color.white));
                tv_comment_zhong_line.setBackgroundColor(getResources().getColor(R.color.white));
                layout_all.setClickable(true);
                layout_comment_cha.setClickable(false);
                layout_comment_hao.setClickable(true);
                layout_comment_zhong.setClickable(true);
                commentType = "1";
                page = 1;
                showLoading();
                getComment(0);
                break;
            default:
                break;
        }

    }

    /**
     * Reloads page 1 of the current filter and replaces the list.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        page = 1;
        getComment(0);
    }

    /**
     * Loads the next page only while page*10 < pageCount, treating count as an item total at ten
     * per page. With count 25, page 1 gives 10<25 and fetches page 2, page 2 gives 20<25 and
     * fetches page 3, and page 3 gives 30 and stops. When nothing is fetched, the footer indicator
     * is closed here, because no handler message will close it.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if(page*10 < pageCount){
            // page advances before the request so that getComment sends the new page_no.
            ++page;
            getComment(1);
        }else{
            layout_refresh.onFooterRefreshComplete();
        }

    }
}
