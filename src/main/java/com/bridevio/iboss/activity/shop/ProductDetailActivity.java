/*
 * Shows one shop product. It reads a goods id from the launching intent, posts it with the login
 * token to the product detail endpoint, and fills a square image carousel, prices, sales, store
 * and review views from the reply. The network callback only copies reply fields into String
 * fields and signals a Handler with a numeric code, and the Handler does the view updates. A pull
 * layout switches between the native detail panel and a WebView page for the same goods id. While
 * the native panel is on top, scroll offsets fade the back button's background and tint the
 * navigation bar.
 */
package com.bridevio.iboss.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.BigPicActivity;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.h5activitys.ADViewPager;
import com.bridevio.iboss.activity.h5activitys.ProductDetailPullLayout;
import com.bridevio.iboss.activity.h5activitys.ProductEvaluationActivity;
import com.bridevio.iboss.activity.h5activitys.StoreDetailActivity;
import com.bridevio.iboss.adapter.ProductDescAdapter;
import com.bridevio.iboss.adapter.ProductDetailCommitAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.entity.IbossProductDetails;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.universial.BridevioImageLoader;
import com.bridevio.iboss.view.MyGridView;
import com.bridevio.iboss.view.MyListView;
import com.bridevio.iboss.view.ProgressWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Listens for clicks and long clicks, carousel page taps, the pull layout's header and footer
 * pulls, and its scroll offsets.
 */
public class ProductDetailActivity extends BaseActivity implements
		View.OnClickListener, ADViewPager.PageViewOnClickListener,
		View.OnLongClickListener, ProductDetailPullLayout.OnHeaderRefreshListener,
		ProductDetailPullLayout.OnFooterRefreshListener,
		ProductDetailPullLayout.OnScrollListener{
	ADViewPager ad_product;
	Bundle bundle;//事例化一个Bundle用于页面传递数据
	@BindView(R.id.btn_back)
	ImageView btn_back;//返回按钮
	@BindView(R.id.grid_desc)
	MyGridView grid_desc;//商品简介
	@BindView(R.id.rl_car)
	RelativeLayout rl_car;//已选车型的情况
	@BindView(R.id.rl_car_none)
	RelativeLayout rl_car_none;//没车的情况
	ImageView btn_notice;
	@BindView(R.id.layout_car)
	LinearLayout layout_car;
	@BindView(R.id.iv_brand)
	ImageView iv_brand;//汽车品牌logo
	@BindView(R.id.tv_car_brand)
	TextView tv_car_brand;//汽车品牌
	@BindView(R.id.tv_model)
	TextView tv_model;//汽车型号
	@BindView(R.id.tv_matched)
	TextView tv_matched;//汽车匹配情况
	@BindView(R.id.tv_product_name)
	TextView tv_product_name;//商品名称
	@BindView(R.id.tv_product_price)
	TextView tv_product_price;//商品价格
	@BindView(R.id.tv_discount_price)
	TextView tv_discount_price;//商品折扣价格
	@BindView(R.id.tv_sale_num)
	TextView tv_sale_num;//商品售出数量
	@BindView(R.id.tv_collect_num)
	TextView tv_collect_num;//商品收藏数量
	@BindView(R.id.tv_praise)
	TextView tv_praise;//商品好评率
	@BindView(R.id.tv_brand)
	TextView tv_brand;//商品品牌
	@BindView(R.id.img_store_logo)
	ImageView img_store_logo;//门店logo
	RatingBar rb_score;//星级评分
	@BindView(R.id.tv_store_name)
	TextView tv_store_name;//门店名字
	@BindView(R.id.tv_store_praise)
	TextView tv_store_praise;//门店好评率
	TextView tv_add;
	@BindView(R.id.lv_commit)
	MyListView lv_commit;
	@BindView(R.id.tv_comment_none)
	TextView tv_comment_none;
	@BindView(R.id.layout_bottom)
	RelativeLayout layout_bottom;//底部布局
	@BindView(R.id.ll_shop)
	LinearLayout ll_shop;//店铺布局
	@BindView(R.id.ll_commit)
	LinearLayout ll_commit;//评论布局
	@BindView(R.id.layout_main)
	LinearLayout layout_main;
	@BindView(R.id.layout_web)
	LinearLayout layout_web;
	@BindView(R.id.nav_bar)
	RelativeLayout nav_bar;
	ProductDetailPullLayout layout_pull;
	View v_line;
	private Drawable bgBackDrawable;

	List<String> imgUrls = new ArrayList<String>();//产品图片地址数组
	List<ImageView> imgs = new ArrayList<ImageView>();//产品图片控件数组

	ProductDetailCommitAdapter commitAdapter;
	ProductDescAdapter descAdapter;
	private String product_name;
	private String discount_price;
	private String product_price;
	private String sale_num;
	private String collect_num;
	private String praise;
	private String brand;
	private String store_logo;
	private String store_name;
	private String store_praise;
	private String store_score;
	private ProgressWebView myWebView = null;
	/**
	 * True while the native panel is showing. OnScrollListener only fades the bars while this
	 * holds.
	 */
	boolean isTopView = true;
	private DisplayMetrics metric;
	/**
	 * Added to the shared cart count when the Handler receives code 3.
	 */
	int buyNum = 0;
	private String goods_id_url;
	/**
	 * Set false by the WebView error callbacks; onPageFinished leaves the value as it is.
	 */
	private Boolean isSuccess = true;
	/**
	 * Starting alpha, on the 0 to 255 drawable scale, for the back button background. Scrolling
	 * subtracts the pixel offset from it, so the background is fully transparent after 100 pixels.
	 */
	private int alphaMax=100;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);//添加管理
		setContentView(R.layout.activity_product_detail);
		ButterKnife.bind(this);//初始化注解
		// The launching intent must carry extras with a "goods_id" string. This copy goes to the
		// API; the web page and review screen read the id from the intent again.
		goods_id_url = getIntent().getExtras().getString("goods_id");
		initUI();

	}
	
	void initUI(){

		/**********************获取屏幕的宽度与高度**************************/
		metric = new DisplayMetrics();
		// The screen width is used for both sides, so the carousel is square: on a 1080-pixel-wide
		// screen it is 1080 by 1080.
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		/***************ViewPager控制相关代码****************************/
		ad_product = (ADViewPager)findViewById(R.id.ad_product);
		v_line=(View)findViewById(R.id.v_line);
		RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(metric.widthPixels, metric.widthPixels);//设置广告大小
		ad_product.setLayoutParams(ivParams);
		ad_product.setFocusable(true);
		ad_product.setFocusableInTouchMode(true);
		ad_product.requestFocus();

		/**********************WebView相关代码**************************/
		myWebView = (ProgressWebView) findViewById(R.id.webkit);

		myWebView.setOnLongClickListener(this);
		WebSettings webSettings = myWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// GBK is only the fallback for pages that declare no charset of their own.
		webSettings.setDefaultTextEncodingName("GBK");

		myWebView.setWebViewClient(new ProductWebViewClient());

		myWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		myWebView.getSettings().setCacheMode(        WebSettings.LOAD_DEFAULT);
		myWebView.getSettings().setDomStorageEnabled(true);
		myWebView.getSettings().setDatabaseEnabled(true);
		String dir =this.getFilesDir().getAbsolutePath()+ "/Bridevio/Web";   //设置数据库缓存路径
		// Web database storage goes under the app's private files directory.
		myWebView.getSettings().setDatabasePath(dir);
		myWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		// The page can call the methods of WebAppInterface through the name "bridevio". Both of
		// them only log the parameter.
		myWebView.addJavascriptInterface(new WebAppInterface(this), "bridevio");

		// The fragment passes the goods id and hidden=true to the web page.
		myWebView.loadUrl(Constants.html_url_imall+"#product/detail~goods_id=" + getIntent().getStringExtra("goods_id") + "&hidden=true");


		rb_score = (RatingBar) findViewById(R.id.rb_score);
		
		commitAdapter = new ProductDetailCommitAdapter(this);//评论适配器
		commitAdapter.setLayoutInflater(getLayoutInflater());
		lv_commit.setAdapter(commitAdapter);
		descAdapter = new ProductDescAdapter(this);//说明适配器
		descAdapter.setLayoutInflater(getLayoutInflater());
		grid_desc.setAdapter(descAdapter);
		
		btn_back.setOnClickListener(this);
		rl_car.setOnClickListener(this);
		rl_car_none.setOnClickListener(this);
		ll_shop.setOnClickListener(this);
		// Review and shop taps stay disabled until Handler code 1 re-enables them after data
		// arrives.
		tv_comment_none.setClickable(false);
		ll_shop.setClickable(false);
		layout_pull = (ProductDetailPullLayout) findViewById(R.id.layout_pull);
		layout_pull.setOnHeaderRefreshListener(this);
		layout_pull.setOnFooterRefreshListener(this);
		// Only pull-up is allowed at first because the native panel is showing. The header and
		// footer handlers swap these two flags.
		layout_pull.setEnablePullBottom(true);
		layout_pull.setEnablePullTop(false);
		layout_pull.setAdView(ad_product, metric);
		layout_pull.setOnScrollListener(this);
		layout_main=(LinearLayout)findViewById(R.id.layout_main);
		// Keeps the back button's own background drawable, so later setAlpha calls change that
		// button's look directly.
		bgBackDrawable=btn_back.getBackground();
		bgBackDrawable.setAlpha(alphaMax);
		getData();

	}

	void getData(){
		// The loader is hidden again by Handler codes 0 and 1, and also by the WebView callbacks.
		showLoading();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("goods_id", goods_id_url);
		params.put("model_id", "");
		params.put("token", UserSerivce.getInstance().getLoginUser(ProductDetailActivity.this).token);
		params.put("api_version", "1.380");
		// The reply is parsed into IbossProductDetails before onSuccess receives it.
		BossHttpBase.doTaskPost(this, Constants.Http_url_imall+"product/detail", params, IbossProductDetails.class, new BossHttpBase.OnResult() {
			@Override
			public void onFail(String msg) {
				// A failure only posts code 0 with a fixed network-error message, which the
				// Handler shows as a toast.
				sendToHandler(0, "网络异常");
			}

			@Override
			public void onSuccess(Object obj) {
				// Only copies reply fields here; views are touched in the Handler. Banner URLs are
				// appended to imgUrls, which is not cleared first.
				mibossProductDetails = (IbossProductDetails) obj;
				for (int i = 0; i < mibossProductDetails.banner.size(); i++) {
					String url = new String();
					url = mibossProductDetails.banner.get(i).image_url;
					imgUrls.add(url);
				}
				product_name = mibossProductDetails.goods_name;
				discount_price = mibossProductDetails.discount_goods_price;
				product_price = mibossProductDetails.goods_price;
				sale_num = mibossProductDetails.sale_num;
				collect_num = mibossProductDetails.collection_num;
				praise = mibossProductDetails.positive_ratio;
				brand = mibossProductDetails.goods_brief.brand_name;
				store_name = mibossProductDetails.attached_to_shop.shop_name;
				store_praise = mibossProductDetails.attached_to_shop.praise_rate;
				store_logo = mibossProductDetails.attached_to_shop.store_logo;
				store_score = mibossProductDetails.attached_to_shop.credit_status.credit_value;

				sendToHandler(1, "");// 此处发出下一个动作的编号
			}
		});
	}
	/**
	 * Holds an empty object until a successful reply replaces it, and is then read by Handler code
	 * 1.
	 */
	IbossProductDetails mibossProductDetails = new IbossProductDetails();
	/**
	 * Packs a code and text into a pooled Message. The Handler was created with the activity, so
	 * handleMessage runs on that thread's Looper.
	 */
	public void sendToHandler(int what, String str) {
		Message msg = mHandler.obtainMessage();
		msg.obj = str;
		msg.what = what;
		mHandler.sendMessage(msg);
	}
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Code 0 shows the failure text, 1 fills the page from the reply, 3 updates the cart
			// count, and 4 only hides the loader.
			switch (msg.what) {
				case 0:
					ToastUtil.showMessage(msg.obj.toString());
					hideLoading();
					break;
				case 1://成功
					hideLoading();

					tv_comment_none.setClickable(true);
					ll_shop.setClickable(true);

					// Builds one cropped ImageView per banner URL, in the order the reply listed
					// them.
					for (int i = 0; i < imgUrls.size(); i++) {
						ImageView imageView = new ImageView(ProductDetailActivity.this);
						BridevioImageLoader.getLoaer(ProductDetailActivity.this).displayImage(imgUrls.get(i).toString(),
								imageView);
						imageView.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT));
						imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						imgs.add(imageView);

					}
					//当图片大于一时，设置广告轮换
					if (imgUrls.size() > 1) {
						ad_product.setAdapter(imgs, 5000, ProductDetailActivity.this,true);
					} else {
						ad_product.setAdapter(imgs, -1, ProductDetailActivity.this,false);
					}

					tv_product_name.setText(product_name);
					tv_product_price.setText("￥" + product_price);
					tv_sale_num.setText(sale_num);
					tv_collect_num.setText(collect_num);
					// The ratio arrives as a bare number, so "98" is shown as "98%".
					tv_praise.setText(praise + "%");
					tv_brand.setText(brand);
					// The store's credit value string is parsed as a float for the stars, so "4.5"
					// shows four and a half.
					rb_score.setRating(Float.valueOf(store_score));
					tv_store_name.setText(store_name);
					tv_store_praise.setText(store_praise + "%");
					BridevioImageLoader.getLoaer(ProductDetailActivity.this).displayImage(store_logo, img_store_logo);// 门店
						/*****************评论区域***************/
					commitAdapter.update(mibossProductDetails.goods_remark_list);
					commitAdapter.notifyDataSetChanged();							//数据填充
					// With no reviews the text says so and gets no click listener. Otherwise it
					// invites the user to see more reviews and opens the review screen when
					// tapped.
					if(mibossProductDetails.goods_remark_list.size()==0){
						tv_comment_none.setText("暂无评价");

					}else{
						tv_comment_none.setText("查看更多评价");
						tv_comment_none.setOnClickListener(ProductDetailActivity.this);
					}

						/*****************产品名称等界面设置*********************/
					if(!TextUtils.isEmpty(discount_price)) {
						tv_discount_price.setText(discount_price);
						tv_discount_price.setVisibility(View.VISIBLE);
						tv_discount_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
					}else{
						tv_discount_price.setVisibility(View.GONE);
					}

					/*****************商品简介*********************/
					descAdapter.update(mibossProductDetails.goods_desc);
					descAdapter.notifyDataSetChanged();
					break;
				case 3:
					hideLoading();
					// The cart count is kept as a string. Empty starts at buyNum; otherwise it is
					// parsed and added, so "2" with buyNum 3 becomes "5".
					if("".equals(Constants.SHOPPINGCART_NUM)){
						Constants.SHOPPINGCART_NUM=buyNum+"";
					}else{
						Constants.SHOPPINGCART_NUM = Integer.parseInt(Constants.SHOPPINGCART_NUM)+buyNum+"";
					}
					
					break;
				case 4:
					hideLoading();
					break;
				default:
					break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back:
				onBackPressed();
				break;
			case R.id.ll_shop:
				bundle=new Bundle();
				// The store screen receives the logged-in user's user_id as its shopId.
				bundle.putString("shopId", UserSerivce.getInstance().getLoginUser(this).user_id);
				gotoActivityWithData(this, StoreDetailActivity.class, bundle, false);
				break;
			// These two car-row cases only build a bundle; no screen is started from here.
			case R.id.rl_car:
				bundle=new Bundle();
				bundle.putString("type", "product");
				break;
			case R.id.rl_car_none:
				bundle=new Bundle();
				bundle.putString("type", "product");
				break;
			case R.id.tv_comment_none:
				bundle=new Bundle();
				// The review screen gets the goods id, the remark-list endpoint path and its
				// title.
				bundle.putString("id", getIntent().getStringExtra("goods_id"));
				bundle.putString("url", "product/get_remark_list");
				bundle.putString("title", "商品评价");
				gotoActivityWithData(this, ProductEvaluationActivity.class, bundle, false);
			default:
				break;
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onClick(ViewPager view, int i) {
		// Copies the URLs into an array and opens the one at the tapped page index, so i must be
		// below the number of banner images.
		String[] strImages =  new String[imgUrls.size()];
		for (int j = 0;j < imgUrls.size(); j++) {
			strImages[j] = imgUrls.get(j);
		}
		bundle = new Bundle();
		bundle.putString("url", strImages[i]);
		gotoActivityWithData(this, BigPicActivity.class, bundle, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a request code 2 with result code 3 and non-null data is handled. It shows the
		// chosen car as brand and line separated by two spaces, shows the model, and swaps the "no
		// car" row for the car row.
		if (requestCode == 2) {
			if (resultCode==3) {
				if (data!=null) {
					BridevioImageLoader.getLoaer(this).displayImage(data.getStringExtra("brand_img"), iv_brand);
					tv_car_brand.setText(data.getStringExtra("brand_name") + "  " + data.getStringExtra("line_name"));
					tv_model.setText(data.getStringExtra("model_name"));
					rl_car.setVisibility(View.VISIBLE);
					rl_car_none.setVisibility(View.GONE);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Tracks page load results in isSuccess and hides the loader after each load ends or fails.
	 */
	private class ProductWebViewClient extends WebViewClient {
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			hideLoading();
			isSuccess = false;
			BossHttpBase.LOG("--------加载失败onReceivedError");
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// The default WebViewClient handling cancels the load on an SSL error.
			super.onReceivedSslError(view, handler, error);
			hideLoading();
			isSuccess = false;
			BossHttpBase.LOG("--------加载失败onReceivedSslError");
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Runs after every finished page, including pages reached through links, and calls the
			// page's detectDevice function with 'android'.
			myWebView.loadUrl("javascript:detectDevice('android')");
			hideLoading();
			if (isSuccess) {
				isSuccess = true;
			} else {
				isSuccess = false;

			}
			BossHttpBase.LOG("--------加载完成onPageFinished");
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads each link in this same WebView and returns true, so navigation never leaves
			// for another app.
			view.loadUrl(url);
			return true;
		}
	}
	public class WebAppInterface {
		Context mContext;

		/** Instantiate the interface and set the context */
		WebAppInterface(Context c) {
			mContext = c;
		}

		@JavascriptInterface
		public void globalNavigate(String param) {
			BossHttpBase.LOG("---------"+param);
		}
		@JavascriptInterface
		public  void globalEventNavigate(String param) {
			BossHttpBase.LOG("---------"+param);

		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true consumes the long press, so the WebView's default long-press handling
		// does not run.
		return true;
	}

	/**
	 * Runs when the user pulls past the bottom. The web panel fades in from 0.1 to full opacity
	 * over 2 seconds and the native panel is hidden. The pull layout is told the refresh is
	 * complete, then only pull-down is allowed. The back button background goes transparent and
	 * the divider line appears.
	 */
	@Override
	public void onFooterRefresh(ProductDetailPullLayout view) {
		isTopView = false;
		layout_web.setVisibility(View.VISIBLE);
		// 渐变显示
		AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
		aa.setDuration(2000);
		layout_web.setAnimation(aa);
		layout_main.setVisibility(View.GONE);
		layout_pull.onFooterRefreshComplete();
		layout_pull.setEnablePullBottom(false);
		layout_pull.setEnablePullTop(true);
		bgBackDrawable.setAlpha(0);
		v_line.setVisibility(View.VISIBLE);

	}

	@Override
	public void onHeaderRefresh(ProductDetailPullLayout view) {
		isTopView = true;
		layout_web.setVisibility(View.GONE);
		layout_main.setVisibility(View.VISIBLE);
		// 渐变显示
		AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
		aa.setDuration(2000);
		layout_main.setAnimation(aa);
		layout_pull.onHeaderRefreshComplete();
		layout_pull.setEnablePullBottom(true);
		layout_pull.setEnablePullTop(false);
		bgBackDrawable.setAlpha(alphaMax);
		nav_bar.setBackgroundColor(getResources().getColor(R.color.transparent));
		v_line.setVisibility(View.GONE);
	}

	@Override
	public void OnScrollListener(int y) {
		BossHttpBase.LOG("---------"+y);

		if(isTopView){
			int alpha=alphaMax-y;
			if(alpha<0){
				alpha=0;
			}
			bgBackDrawable.setAlpha(alpha);
			if(y>0){
				nav_bar.setBackgroundColor(getResources().getColor(R.color.red));
				nav_bar.getBackground().setAlpha(Math.min(y, 255));
			}
		}


	}
}
