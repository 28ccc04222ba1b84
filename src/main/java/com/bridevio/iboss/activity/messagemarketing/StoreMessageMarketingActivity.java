/*
 * Collects the settings for a store SMS marketing campaign on one screen and submits them in two
 * server steps. The user picks a marketing type (1 or 2, 0 meaning none), then the short-link
 * goods item or topic for that type, a message template, a car-owner filter and a send time. The
 * goods, topic, template and filter screens hand their choices back through broadcasts that the
 * receiver handles. On create, the balance and each choice are checked locally;
 * calc_covered_car_owner_num then asks the server for the SMS cost, a confirmation dialog shows
 * it, and commit_marketing_sms posts the same parameters built by getHttpParams.
 */
package com.bridevio.iboss.activity.messagemarketing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.util.gson_util.DataPretreatmentUtil;
import com.bridevio.iboss.activity.fcchatting.util.gson_util.MyJsonUtils;
import com.bridevio.iboss.base.BaseReceiverActivity;
import com.bridevio.iboss.dialog.ConsumeShortCreedsDialogBuilder;
import com.bridevio.iboss.dialog.SelectMarketingDialogBuilder;
import com.bridevio.iboss.entity.CarOwnerCoverageAreaModel;
import com.bridevio.iboss.entity.SelectMessageTemplateModel;
import com.bridevio.iboss.entity.ShortLinkGoodsModel;
import com.bridevio.iboss.entity.ShortLinkTopicsModel;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.jorstinchanchatting.utils.ViewSetTextUtils;
import com.bridevio.iboss.jpush.LocalBroadcastManager;
import com.bridevio.iboss.utils.FastClick;
import com.bridevio.iboss.utils.HttpUrl;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.iboss.utils.glide.GlideImgManager;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.nostra13.universalimageloader.utils.L;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 门店短信营销
 */
public class StoreMessageMarketingActivity extends BaseReceiverActivity implements View.OnClickListener, OnDateSetListener {

	private RelativeLayout rlTitle;
	private Button btnBack;
	private Button btnLeft;
	private TextView tvTitle;
	private Button btnRight;
	private TextView tvRight;
	private TextView tvMessageBalance;//短信余量
	private LinearLayout llType;
	private TextView tvType;
	private LinearLayout llShortLinkGoods;
	private ImageView ivPicture;
	private TextView tvName;
	private LinearLayout llShortLinkTopics;
	private TextView tvShortLinkTopics;
	private TextView tvSelectTemplate;
	private TextView tvTemplateContent;
	private TextView tvTotalNumberOfWords;
	private TextView tvTotalNumberOfBranches;
	private LinearLayout llScreeningProspectiveCarOwners;
	private TextView tvScreeningProspectiveCarOwners;
	private LinearLayout llTime;
	private TextView tvTime;
	private TextView tvConfomCreate;
	private ShortLinkGoodsModel mShortLinkGoodsModel;
	private ShortLinkTopicsModel mShortLinkTopicsModel;
	private SelectMessageTemplateModel mSelectMessageTemplateModel;
	private ConsumeShortCreedsDialogBuilder mConsumeShortCreedsDialogBuilder;//确认发送短信
	/**
	 * The filter values start at these defaults and are replaced by the strings the filter screen
	 * broadcasts back. mIsAdaptive and mTypeScreeningProspectiveCarOwners are sent as
	 * need_to_match_the_model_library and car_owner_with_purchase_record.
	 */
	private String mIsAdaptive = "1";
	private String mTypeScreeningProspectiveCarOwners = "-1";
	private String mAreaAll = "1";
	/**
	 * Holds the raw string from the server. Only the exact value "0" blocks creation, so an empty
	 * value does not block it.
	 */
	private String mMessageBalance = "0";//短信余量
	private SelectMarketingDialogBuilder mSelectMarketingDialogBuilder;
	/**
	 * 0 means none, 1 single item, 2 topic. It decides which short-link row is shown and which id
	 * goes into the request, and it is passed to the template screen.
	 */
	private int mSelectMarketingType = 0;//营销类型
	/**
	 * Picked send time in milliseconds. 0 means no time has been picked and blocks creation; the
	 * request sends the formatted text of tvTime rather than this number.
	 */
	private long mMillseconds = 0;
	/**
	 * Raw region JSON from get_tmp_region, later replaced by the filter screen's version. Empty or
	 * null means the regions are not loaded yet.
	 */
	private String mCarOwnerCoverageAreaModels;

	/**
	 * Opens the screen only when FastClick.isFastClick() returns true; otherwise the call does
	 * nothing.
	 */
	public static void start(Context context) {
		if (FastClick.isFastClick()) {
			Intent intent = new Intent(context, StoreMessageMarketingActivity.class);
			context.startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_message_marketing);
		// Views must be bound before loadData, because the request callbacks write into them.
		initView();
		loadData();
	}

	private void initView() {
		rlTitle = findViewById(R.id.rl_title);
		btnBack = findViewById(R.id.btn_back);
		btnLeft = findViewById(R.id.btn_left);
		tvTitle = findViewById(R.id.tv_title);
		ViewSetTextUtils.setTextViewText(tvTitle, "门店短信营销");
		btnRight = findViewById(R.id.btn_right);
		tvRight = findViewById(R.id.tv_right);
		tvMessageBalance = findViewById(R.id.tv_message_balance);
		llType = findViewById(R.id.ll_type);
		tvType = findViewById(R.id.tv_type);
		llShortLinkGoods = findViewById(R.id.ll_short_link_goods);
		ivPicture = findViewById(R.id.iv_picture);
		ivPicture.setVisibility(View.GONE);
		tvName = findViewById(R.id.tv_name);
		llShortLinkTopics = findViewById(R.id.ll_short_link_topics);
		tvShortLinkTopics = findViewById(R.id.tv_short_link_topics);
		tvSelectTemplate = findViewById(R.id.tv_select_template);
		tvTemplateContent = findViewById(R.id.tv_template_content);
		tvTotalNumberOfWords = findViewById(R.id.tv_total_number_of_words);
		tvTotalNumberOfBranches = findViewById(R.id.tv_total_number_of_branches);
		llScreeningProspectiveCarOwners = findViewById(R.id.ll_screening_prospective_car_owners);
		tvScreeningProspectiveCarOwners = findViewById(R.id.tv_screening_prospective_car_owners);
		llTime = findViewById(R.id.ll_time);
		tvTime = findViewById(R.id.tv_time);
		tvConfomCreate = findViewById(R.id.tv_confom_create);

		btnBack.setOnClickListener(this);
		llType.setOnClickListener(this);
		llShortLinkGoods.setOnClickListener(this);
		llShortLinkTopics.setOnClickListener(this);
		tvSelectTemplate.setOnClickListener(this);
		llScreeningProspectiveCarOwners.setOnClickListener(this);
		llTime.setOnClickListener(this);
		tvConfomCreate.setOnClickListener(this);

		// isFrist true forces the layout even though the type is already 0, so both short-link
		// rows start hidden.
		selectMarketingType(0, true);
		// The filter text stays hidden until the filter screen reports back, and create treats its
		// visibility as the sign that filtering was done.
		tvScreeningProspectiveCarOwners.setVisibility(View.GONE);
		tvTime.setVisibility(View.GONE);
		isSelectTemplate(false, "", "0", "0");

	}

	private void loadData() {


		// The two requests run independently, and each hides the loading view in its own
		// callbacks.
		get_total_sms_allowance();

		get_tmp_region();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_back://返回
				finish();
				break;
			case R.id.ll_type://类型
				showSelectMarketingDialog();
				break;
			case R.id.ll_short_link_goods://选择短链接商品
				// Passes the current selection's id, or an empty string when nothing is picked
				// yet.
				ShortLinkGoodsActivity.start(mContext, mShortLinkGoodsModel == null ? "" : mShortLinkGoodsModel.getSizeId());
				break;
			case R.id.ll_short_link_topics://选择短链接专题
				ShortLinkTopicsActivity.start(mContext, mShortLinkTopicsModel == null ? "" : mShortLinkTopicsModel.getId());
				break;
			case R.id.tv_select_template://选择模板
				// Templates depend on the type, so the template screen is not opened until a type
				// is chosen.
				if (mSelectMarketingType == 0) {
					ToastUtil.showMessage("请先选择营销类型");
					return;
				}
				SelectMessageTemplateActivity.start(mContext, mSelectMessageTemplateModel == null ? "" : mSelectMessageTemplateModel.getId(), mSelectMarketingType);
				break;
			case R.id.ll_screening_prospective_car_owners://筛选意向车主
				// If the regions are not loaded (the start-up request failed or is still running),
				// this retries the request and returns instead of opening the filter screen
				// without data.
				if (TextUtils.isEmpty(mCarOwnerCoverageAreaModels)) {
					ToastUtil.showMessage("正在加载");
					get_tmp_region();
					return;
				}
				ScreeningProspectiveCarOwnersActivity.start(mContext, mIsAdaptive, mTypeScreeningProspectiveCarOwners, mAreaAll, mCarOwnerCoverageAreaModels);
				break;
			case R.id.ll_time://发送时间
				// The earliest selectable time and the initial wheel position are both now plus 5
				// minutes (5 * 60 * 1000 = 300000 ms).
				showTimeSelect(System.currentTimeMillis() + 5 * 60 * 1000, 0, System.currentTimeMillis() + 5 * 60 * 1000);
				break;
			case R.id.tv_confom_create://确认创建
				// The checks run in this order and stop at the first failure with a toast:
				// balance, type, the type's short-link choice, template, filter, time. Only when
				// all pass is the cost requested.
				if ("0".equals(mMessageBalance)) {
					ToastUtil.showMessage("当前短信余量为0，不可发送短信");
					return;
				}
				switch (mSelectMarketingType) {
					case 0:
						ToastUtil.showMessage("请选择营销类型");
						return;
					case 1://单品营销
						if (mShortLinkGoodsModel == null) {
							ToastUtil.showMessage("请选择短链接商品");
							return;
						}
						break;
					case 2://专题营销
						if (mShortLinkTopicsModel == null) {
							ToastUtil.showMessage("请选择短链接专题");
							return;
						}
						break;
				}
				if (mSelectMessageTemplateModel == null) {
					ToastUtil.showMessage("请选择短信模板");
					return;
				}
				// Visibility of the filter text is the only record that the filter screen
				// completed at least once.
				if (tvScreeningProspectiveCarOwners.getVisibility() == View.GONE) {
					ToastUtil.showMessage("请选择筛选意向车主");
					return;
				}
				if (mMillseconds == 0) {
					ToastUtil.showMessage("请选择发送时间");
					return;
				}
				calc_covered_car_owner_num();
				break;
		}
	}

	@Override
	protected BroadcastReceiver initBroadcastReceiver() {
		return new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				switch (action) {
					case "select_short_link_goods"://选择短链接商品
						ShortLinkGoodsModel shortLinkGoodsModel = (ShortLinkGoodsModel) intent.getSerializableExtra("short_link_goods_model");
						// Choosing the same goods again (same size id) returns early, which keeps
						// the current model and skips reloading the image.
						if (mShortLinkGoodsModel!=null&&mShortLinkGoodsModel.getSizeId().equals(shortLinkGoodsModel.getSizeId())){
							return;
						}
						mShortLinkGoodsModel = shortLinkGoodsModel;
						ivPicture.setVisibility(View.VISIBLE);
						GlideImgManager.glideLoader(mContext, mShortLinkGoodsModel.getImage_url(), ivPicture);
						ViewSetTextUtils.setTextViewText(tvName, mShortLinkGoodsModel.getMedicShopName());
						break;
					case "select_short_link_topics"://选择短链接专题
						ShortLinkTopicsModel shortLinkTopicsModel = (ShortLinkTopicsModel) intent.getSerializableExtra("short_link_topics_model");
						// Choosing the same topic id again returns early and leaves the current
						// model in place.
						if (mShortLinkTopicsModel!=null&&mShortLinkTopicsModel.getId().equals(shortLinkTopicsModel.getId())){
							return;
						}
						mShortLinkTopicsModel = shortLinkTopicsModel;
						ViewSetTextUtils.setTextViewText(tvShortLinkTopics, mShortLinkTopicsModel.getTitle());
						break;
					case "select_message_template"://选择短信模板
						// The template is replaced on every broadcast, even when it is the same
						// one, and its content, word count and message count are shown.
						mSelectMessageTemplateModel = (SelectMessageTemplateModel) intent.getSerializableExtra("select_message_template_model");
						isSelectTemplate(true, mSelectMessageTemplateModel.getContent(), mSelectMessageTemplateModel.getWord_size(), mSelectMessageTemplateModel.getSms_num());
						break;
					case "screening_prospective_car_owners_completion"://筛选意向车主完成
						// All four filter values are overwritten. The region JSON now carries the
						// selection flags that getCityID reads.
						mTypeScreeningProspectiveCarOwners = intent.getStringExtra("type_screening_prospective_car_owners");
						mIsAdaptive = intent.getStringExtra("is_adaptive");
						mAreaAll = intent.getStringExtra("area_all");
						mCarOwnerCoverageAreaModels = intent.getStringExtra("car_owner_coverage_area_models");
						tvScreeningProspectiveCarOwners.setVisibility(View.VISIBLE);
						break;
				}
			}
		};
	}

	@Override
	protected IntentFilter initIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		// These action strings must match the cases in the receiver's switch, or the broadcasts
		// will not be delivered there.
		intentFilter.addAction("select_short_link_goods");//选择短链接商品
		intentFilter.addAction("select_short_link_topics");//选择短链接专题
		intentFilter.addAction("select_message_template");//选择短信模板
		intentFilter.addAction("screening_prospective_car_owners_completion");//筛选意向车主完成
		return intentFilter;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each dialog builder exists only if its dialog was shown at least once, hence the null
		// checks.
		if (mSelectMarketingDialogBuilder != null) {
			mSelectMarketingDialogBuilder.onDestroy();
		}
		if (mConsumeShortCreedsDialogBuilder != null) {
			mConsumeShortCreedsDialogBuilder.onDestroy();
		}
	}

	@Override
	public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
		// The raw value only marks that a time was picked. The request sends the minute-precision
		// text shown in tvTime, in the form yyyy-MM-dd HH:mm.
		mMillseconds = millseconds;
		Date date = new Date(millseconds);
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String time = sdf1.format(date);
		tvTime.setVisibility(View.VISIBLE);
		ViewSetTextUtils.setTextViewText(tvTime, time);
	}

	public void showSelectMarketingDialog() {
		// The builder is created on first use and reused afterwards, so its listener is attached
		// only once.
		if (mSelectMarketingDialogBuilder == null) {
			mSelectMarketingDialogBuilder = new SelectMarketingDialogBuilder(this);
			mSelectMarketingDialogBuilder.setSelectMarketingDialogListener(new SelectMarketingDialogBuilder.SelectMarketingDialogListener() {
				@Override
				public void selectType(int type) {
					// Picking the current type again keeps everything. A different type clears the
					// template and resets the word and message counts to "0", because the template
					// was chosen for the old type.
					if (type == mSelectMarketingType) {
						return;
					}
					mSelectMessageTemplateModel = null;
					isSelectTemplate(false, "", "0", "0");
					selectMarketingType(type, false);
				}
			});
		}
		mSelectMarketingDialogBuilder.show(mSelectMarketingType);
	}

	public void showConsumeShortCreedsDialog(String sms_num) {
		// Built once and reused; confirming the dialog is the only path to commit_marketing_sms.
		if (mConsumeShortCreedsDialogBuilder == null) {
			mConsumeShortCreedsDialogBuilder = new ConsumeShortCreedsDialogBuilder(this);
			mConsumeShortCreedsDialogBuilder.setConsumeShortCreedsDialogListener(new ConsumeShortCreedsDialogBuilder.ConsumeShortCreedsDialogListener() {
				@Override
				public void confirm() {
					commit_marketing_sms();
				}
			});
		}
		// sms_num is the cost string returned by calc_covered_car_owner_num.
		mConsumeShortCreedsDialogBuilder.show(sms_num);
	}

	private void selectMarketingType(int type, boolean isFrist) {
		// Returns early for the same type unless isFrist is true; initView uses that flag to lay
		// out type 0. Values other than 0, 1 and 2 are stored but leave the views unchanged.
		if (type == mSelectMarketingType && isFrist == false) {
			return;
		}
		mSelectMarketingType = type;
		switch (mSelectMarketingType) {
			case 0://未选择
				ViewSetTextUtils.setTextViewText(tvType, "");
				llShortLinkGoods.setVisibility(View.GONE);
				llShortLinkTopics.setVisibility(View.GONE);
				break;
			case 1://单品营销
				ViewSetTextUtils.setTextViewText(tvType, "单品营销");
				llShortLinkGoods.setVisibility(View.VISIBLE);
				llShortLinkTopics.setVisibility(View.GONE);
				break;
			case 2://专题营销
				ViewSetTextUtils.setTextViewText(tvType, "专题营销");
				llShortLinkGoods.setVisibility(View.GONE);
				llShortLinkTopics.setVisibility(View.VISIBLE);
				break;
		}
	}

	/**
	 * Word and message counts are shown in both modes; only the content text is hidden when
	 * nothing is selected. For sms_num "3", the second view reads 字（按3条短信计算）.
	 */
	private void isSelectTemplate(boolean isSelect, String content, String word_size, String sms_num) {
		if (isSelect) {
			tvTemplateContent.setVisibility(View.VISIBLE);
			ViewSetTextUtils.setTextViewText(tvTemplateContent, content);
		} else {
			tvTemplateContent.setVisibility(View.GONE);
		}
		ViewSetTextUtils.setTextViewText(tvTotalNumberOfWords, word_size);
		ViewSetTextUtils.setTextViewText(tvTotalNumberOfBranches, "字（按", sms_num, "条短信计算）");
	}

	/**
	 * Parses the stored region JSON into provinces. For each province flagged as selected, it
	 * appends the ids of all its child cities, comma-joined. For example, province A (selected,
	 * cities 11 and 12) and province B (not selected, city 21) give "11,12,", and after the
	 * trailing comma is cut, "11,12". A null parse result or no selected cities gives an empty
	 * string.
	 */
	private String getCityID() {
		StringBuilder stringBuilder = new StringBuilder();
		List<CarOwnerCoverageAreaModel> carOwnerCoverageAreaModels = (List) MyJsonUtils.JsonA(mCarOwnerCoverageAreaModels, CarOwnerCoverageAreaModel.class);
		if (carOwnerCoverageAreaModels == null) {
			return stringBuilder.toString();
		}
		for (int i = 0; i < carOwnerCoverageAreaModels.size(); i++) {
			CarOwnerCoverageAreaModel carOwnerCoverageAreaModel = carOwnerCoverageAreaModels.get(i);
			if (carOwnerCoverageAreaModel.isSelect()) {
				List<CarOwnerCoverageAreaModel.City> cities = carOwnerCoverageAreaModel.getChild();
				// A selected province with no child list adds nothing.
				if (cities == null) {
					continue;
				}
				for (int j = 0; j < cities.size(); j++) {
					CarOwnerCoverageAreaModel.City city = cities.get(j);
					stringBuilder.append(city.getId()).append(",");
				}
			}
		}
		String cityID = stringBuilder.toString();
		// Without this guard, an empty string would make substring(0, -1) throw.
		if (cityID.isEmpty()) {
			return cityID;
		}
		//去掉末尾的逗号
		return cityID.substring(0, cityID.length() - 1);
	}

	/**
	 * Shared by the cost check and the commit, so both requests carry identical parameters. It
	 * reads the models directly, so it must only run after the create checks have confirmed that
	 * the type's model and the template are set.
	 */
	private HashMap<String, String> getHttpParams() {
		HashMap<String, String> httpParams = new HashMap<>();
		httpParams.put("token", PreferenceUtils.getString(this, "token", ""));
		httpParams.put("api_version", "3.50");
		httpParams.put("search_type", mSelectMarketingType + "");
		// Only one of spec_id or topic_id is sent, chosen by the type. Type 0 never gets here,
		// because create returns first.
		switch (mSelectMarketingType) {
			case 1:
				httpParams.put("spec_id", mShortLinkGoodsModel.getSizeId());
				break;
			case 2:
				httpParams.put("topic_id", mShortLinkTopicsModel.getId());
				break;
		}
		httpParams.put("tpl_id", mSelectMessageTemplateModel.getId());
		httpParams.put("appointed_sstore_area", getCityID());
		httpParams.put("car_owner_with_purchase_record", mTypeScreeningProspectiveCarOwners);
		httpParams.put("need_to_match_the_model_library", mIsAdaptive);
		// send_date comes from the displayed text, not from mMillseconds.
		httpParams.put("send_date", tvTime.getText().toString());
		return httpParams;
	}

	private void showTimeSelect(long minMillseconds, long maxMillseconds, long currentMillseconds) {
		// This activity is the callback, so the picked time arrives in onDateSet. Wheels are
		// labelled year through minute and do not wrap.
		TimePickerDialog.Builder timeBuilder = new TimePickerDialog.Builder()
				.setCallBack(this)
				.setCancelStringId("取消")
				.setSureStringId("确定")
				.setCancelColorId(R.color.text_gray_05)
				.setSureColorId(R.color.red)
				.setTitleStringId("")
				.setYearText("年")
				.setMonthText("月")
				.setDayText("日")
				.setHourText("时")
				.setMinuteText("分")
				.setCyclic(false)
				.setMinMillseconds(minMillseconds)
				.setCurrentMillseconds(currentMillseconds)
				.setThemeColor(ContextCompat.getColor(mContext, R.color.bg_gray_031))
				.setType(Type.ALL)
				.setWheelItemTextNormalColor(ContextCompat.getColor(mContext, R.color.text_gray_05))
				.setWheelItemTextSelectorColor(ContextCompat.getColor(mContext, R.color.text_black))
				.setWheelItemTextSize(12);

		TimePickerDialog mTimePickerDialog = timeBuilder.build();
		mTimePickerDialog.show(getSupportFragmentManager(), "YEAR_MONTH_DAY_HOUR_MIN");
	}

	/**
	 *  剩余短信数
	 */
	protected void get_total_sms_allowance() {
		showLoading();
		HashMap<String, String> httpParams = new HashMap<>();
		httpParams.put("token", PreferenceUtils.getString(this, "token", ""));
		httpParams.put("api_version", "3.50");
		BossHttpBase.doTaskPostToString(mContext, HttpUrl.GET_TOTAL_SMS_ALLOWANCE, httpParams, new BossHttpBase.OnResult() {
			@Override
			public void onSuccess(Object rs) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideLoading();
						// A null result leaves the balance at its previous value, which starts as
						// "0" and blocks creation.
						if (rs == null) {
							L.i("短信余量为空");
							return;
						}
						// The balance is stored as returned. An empty value shows "-" but does not
						// block creation.
						mMessageBalance = DataPretreatmentUtil.getStringData(rs.toString(), "total_sms_allowance");
						Intent intent = new Intent("refresh_message_market");
						// Sends refresh_message_market each time a balance arrives.
						LocalBroadcastManager.getInstance(StoreMessageMarketingActivity.this).sendBroadcast(intent);//通知列表刷新
						ViewSetTextUtils.setTextViewText(tvMessageBalance, "短信余量：", TextUtils.isEmpty(mMessageBalance)?"-":mMessageBalance);
					}
				});
			}

			@Override
			public void onFail(String rs) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideLoading();
					}
				});
			}
		});
	}

	/**
	 * 计算覆盖车主人数
	 */
	protected void calc_covered_car_owner_num() {
		showLoading();
		// The server computes the cost from the same parameters that the commit will send.
		BossHttpBase.doTaskPostToString(mContext, HttpUrl.CALC_COVERED_CAR_OWNER_NUM, getHttpParams(), new BossHttpBase.OnResult() {
			@Override
			public void onSuccess(Object rs) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideLoading();
						if (rs == null) {
							L.i(" 本次预计消耗短信条数为空");
							return;
						}
						String sms_num = DataPretreatmentUtil.getStringData(rs.toString(), "calc_sms_cost");
						// Only the exact string "0" counts as no owners covered. Any other value,
						// including an empty one, opens the confirmation dialog.
						if ("0".equals(sms_num)) {
							ToastUtil.showMessage("本次覆盖车主为0，无法创建！");
							return;
						}
						showConsumeShortCreedsDialog(sms_num);
					}
				});
			}

			@Override
			public void onFail(String rs) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideLoading();
					}
				});
			}
		});
	}

	/**
	 * 创建短信营销
	 */
	protected void commit_marketing_sms() {
		showLoading();
		BossHttpBase.doTaskPostToString(mContext, HttpUrl.COMMIT_MARKETING_SMS, getHttpParams(), new BossHttpBase.OnResult() {
			@Override
			public void onSuccess(Object rs) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// On success, the screen tells listeners to refresh through
						// refresh_message_market and then closes itself.
						ToastUtil.showMessage("创建成功");
						hideLoading();
						Intent intent = new Intent("refresh_message_market");
						LocalBroadcastManager.getInstance(StoreMessageMarketingActivity.this).sendBroadcast(intent);
						finish();
					}
				});
			}

			@Override
			public void onFail(String rs) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideLoading();
						// A failure keeps the screen open with all choices intact and shows the
						// server's message.
						ToastUtil.showMessage(rs);
					}
				});
			}
		});
	}

	/**
	 * 获取区域
	 */
	protected void get_tmp_region() {
		showLoading();
		HashMap<String, String> httpParams = new HashMap<>();
		httpParams.put("token", PreferenceUtils.getString(this, "token", ""));
		httpParams.put("api_version", "3.50");
		BossHttpBase.doTaskPostToString(mContext, HttpUrl.GET_TMP_REGION, httpParams, new BossHttpBase.OnResult() {
			@Override
			public void onSuccess(Object rs) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideLoading();
						// A null result leaves the regions empty, so tapping the filter row will
						// retry this request.
						if (rs == null) {
							ToastUtil.showMessage("网络异常");
							return;
						}
						// The JSON is kept as a string and passed unchanged to the filter screen.
						mCarOwnerCoverageAreaModels = rs.toString();
					}
				});
			}

			@Override
			public void onFail(String rs) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideLoading();
					}
				});
			}
		});
	}
}
