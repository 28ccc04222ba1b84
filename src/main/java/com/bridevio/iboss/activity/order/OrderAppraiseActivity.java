/*
 * Shows the evaluations of one order and lets the seller rate each product line and post a reply.
 * The order passed in is read again as Order.OrderList. When its status code is "40" and both
 * evaluation flags are "1", the save button is hidden and the adapter is built read-only.
 * getAppraise loads the buyer's scores and the product lines into datas. The adapter reports edits
 * back through setEvaluation and setComment, and appraise serialises datas with setProductJsonData
 * and posts it.
 */
package com.bridevio.iboss.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.OrderAppraiseAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.Order;
import com.google.gson.Gson;
import com.bridevio.iboss.entity.OrderAppraise;
import com.bridevio.iboss.entity.SimpleResult;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderAppraiseActivity extends GestureBaseActivity implements OrderAppraiseAdapter.AppraiseCallback {

  /*评价*/
  @BindView(R.id.btn_back)
  Button btn_back;
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.tv_buyer)
  TextView tv_buyer;
  @BindView(R.id.rb_description)
  RatingBar rb_description;
  @BindView(R.id.rb_service)
  RatingBar rb_service;
  @BindView(R.id.rb_speed)
  RatingBar rb_speed;
  @BindView(R.id.rb_express)
  RatingBar rb_express;
  @BindView(R.id.lv_product)
  MyListView lv_product;
  @BindView(R.id.btn_save)
  Button btn_save;
  @BindView(R.id.sl_evaluation)
  ScrollView sl_evaluation;
  /**
   * True while the seller may still evaluate; it is passed to the adapter at construction, so it
   * must be settled before the adapter is built.
   */
  private boolean state = true;
  Order.OrderList order;
  OrderAppraiseAdapter adapter;
  /**
   * Product lines of the order: filled by getAppraise, edited by the adapter callbacks and read by
   * setProductJsonData.
   */
  ArrayList<OrderAppraise.GoodsInfo> datas = new ArrayList<OrderAppraise.GoodsInfo>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_appraise);
    MyApplication.getInstance().addActivity(this);
    ButterKnife.bind(this);
    init();
  }

  void init() {
    // 批发订单页传来的是 WholesaleOrder.OrderList，按同名字段转成零售订单行
    // The "order" extra is required, because its fields are read on the next line without a null
    // check.
    order = new Gson().fromJson(new Gson().toJson(getIntent().getSerializableExtra("order")), Order.OrderList.class);
    if (order.order_status_code.equals("40") && order.buyer_evaluation_status.equals("1")
            && order.seller_evaluation_status.equals("1")) {
      btn_save.setVisibility(View.GONE);
      state = false;
    }
    tv_title.setText("评价");
    adapter = new OrderAppraiseAdapter(this, state);
    adapter.setLayoutInflater(getLayoutInflater());
    adapter.update(datas);
    adapter.setCallbacl(this);
    lv_product.setAdapter(adapter);
    getAppraise();
  }

  void getAppraise() {
    showLoading();
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("token", UserSerivce.getInstance().getLoginUser(this).token);
    map.put("order_id", order.order_id);
    BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/order/evaluation", map, OrderAppraise.class,
            new BossHttpBase.OnResult() {
              @Override
              public void onSuccess(Object result) {
                OrderAppraise orderAppraises = (OrderAppraise) result;
                // Appends without clearing; it runs once, from init, onto the empty list.
                datas.addAll(orderAppraises.goods_info);
                tv_buyer.setText(orderAppraises.username);
                // Scores arrive as strings and are parsed with Float.valueOf, so a score that is
                // not a number throws inside this callback.
                rb_description.setRating(Float.valueOf(orderAppraises.match_description));
                rb_service.setRating(Float.valueOf(orderAppraises.service_attitude));
                rb_speed.setRating(Float.valueOf(orderAppraises.ship_speed));
                rb_express.setRating(Float.valueOf(orderAppraises.express_service));
                // Each line is reset to level "3" with an empty comment before display, so a line
                // the seller leaves untouched is sent as level 3 with no comment.
                for (int i = 0; i < datas.size(); i++) {
                  datas.get(i).p_evaluation = "3";
                  datas.get(i).p_comment = "";
                }
                adapter.update(datas);
                adapter.setContent(orderAppraises.my_content);
                adapter.notifyDataSetChanged();
                hideLoading();
                // The scroll to the top is posted 70 ms later, letting the refreshed list lay out
                // its rows first.
                new Handler().postDelayed(new Runnable() {
                  @Override
                  public void run() {
                    sl_evaluation.smoothScrollTo(0, 0);
                  }
                }, 70);
              }

              @Override
              public void onFail(String error) {
                BossHttpBase.LOG("-----------网络异常");
                hideLoading();
              }
            });
  }

  /**
   * Builds one JSON object per line, for example [{"rec_id":…,"comment":"","comment_level":"3"}];
   * an empty list gives "[]".
   */
  public String setProductJsonData() {
    JSONArray array = new JSONArray();
    try {
      for (int i = 0; i < datas.size(); i++) {
        JSONObject object = new JSONObject();
        object.put("rec_id", datas.get(i).rec_id);
        object.put("comment", datas.get(i).p_comment);
        object.put("comment_level", datas.get(i).p_evaluation);
        array.put(object);
      }
      BossHttpBase.LOG("------" + array.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return array.toString();
  }

  @OnClick(R.id.btn_back)
  public void gotoFinish(View v) {
    finish();
  }

  @OnClick(R.id.btn_save)
  public void appraise(View v) {
    showLoading();
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("token", UserSerivce.getInstance().getLoginUser(this).token);
    map.put("order_id", order.order_id);
    map.put("evaluate", setProductJsonData());
    BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/order/shop_evaluation", map, SimpleResult.class,
            new BossHttpBase.OnResult() {
              @Override
              public void onSuccess(Object result) {
                hideLoading();
                // Result code 2 tells the caller the evaluation was saved, and the adapter's
                // static inputData is cleared before leaving.
                setResult(2);
                ShowToast("评价成功");
                OrderAppraiseAdapter.inputData = "";
                onBackPressed();
              }

              @Override
              public void onFail(String error) {
                ShowToast(error);
                hideLoading();
              }
            });
  }

  @Override
  public void setEvaluation(int position, int evaluation) {
    // Stores the level as a string, so 5 becomes "5", which is the form setProductJsonData sends
    // as comment_level; the list is then refreshed.
    datas.get(position).p_evaluation = String.valueOf(evaluation);
    adapter.update(datas);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void setComment(int position, String p_comment) {
    // Only stored; unlike setEvaluation, no list refresh follows.
    datas.get(position).p_comment = p_comment;
  }
}
