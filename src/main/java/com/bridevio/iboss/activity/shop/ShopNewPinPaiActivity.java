/*
 * Lets the user pick a product category, either by stepping through three levels of lists loaded
 * from the server or by keyword search. The choice goes back to the caller with result code 3 and
 * the extras product_type_name, product_type_id and is_pn_required. onCreate binds the views,
 * builds one adapter per level with its item click, installs the search watcher and loads level
 * one. A level-one click loads level two using that item's cate_id as parent_id. A level-two click
 * loads level three the same way, and picking at level three, or finding that level three is
 * empty, ends the activity. data1, data2, data3 and searchData hold the latest responses, and
 * every item click indexes into them by list position.
 */
package com.bridevio.iboss.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.ShopCategorySearchAdapter;
import com.bridevio.iboss.adapter.ShopProductRightAdapter;
import com.bridevio.iboss.adapter.ShopProductleftAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.CategoryLeftInfo;
import com.bridevio.iboss.entity.CategoryRightInfo;
import com.bridevio.iboss.entity.CategorySearchInfo;
import com.bridevio.iboss.entity.ShopProductSearchInfo;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.utils.Pinyin_Comparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ShopNewPinPaiActivity extends GestureBaseActivity implements ShopProductRightAdapter.CallbackRight {

    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.img_search)
    ImageView img_search;
    @BindView(R.id.ed)
    EditText etSearch;
    @BindView(R.id.lv_1)
    ListView lv_1;
    @BindView(R.id.lv_2)
    ListView lv_2;
    @BindView(R.id.lv_3)
    ListView lv_3;
    @BindView(R.id.lv_search)
    ListView lv_search;
    @BindView(R.id.lv_searchresult)
    ListView lv_searchresult;
    @BindView(R.id.tv_nosearchresult)
    TextView tv_nosearchresult;

    ShopProductleftAdapter leftAdapter;
    /**
     * There is one adapter per level. initUI creates each adapter once, and later responses only
     * refill it through update.
     */
    ShopProductleftAdapter adapter1, adapter2,adapter3;
    /**
     * onClick refreshes this adapter after it toggles a selection.
     */
    ShopProductRightAdapter rightAdapter;
    ShopCategorySearchAdapter searchAdapter;
    ArrayList<CategoryLeftInfo> leftDatas = new ArrayList<>();
    ArrayList<CategoryRightInfo> rightDatas1 = new ArrayList<>();
    ArrayList<CategoryRightInfo> rightDatas2 = new ArrayList<>();
    /**
     * switchString appends entries here in pinyin title order, and onClick toggles them by
     * position.
     */
    ArrayList<CategoryRightInfo> rightDatasSort =new ArrayList<>();
    ArrayList<String> strData = new ArrayList<>();
    ArrayList<ShopProductSearchInfo> searchDatasS = new ArrayList<>();
    /**
     * The data objects are read by initUI before any response arrives, and each is replaced by the
     * response object of its level's request.
     */
    CategoryLeftInfo data1=new CategoryLeftInfo();
    CategoryLeftInfo data2=new CategoryLeftInfo();
    CategoryLeftInfo data3=new CategoryLeftInfo();
    CategorySearchInfo searchData=new CategorySearchInfo();
    /**
     * These hold the names of the level-one and level-two picks, which are joined into the display
     * name when a level-three item is chosen.
     */
    String lv1string="",lv2string="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_new_pinpai);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        // initUI must run before initSearch and initlv1, because their callbacks refill and show
        // the adapters it sets up.
        initUI();
        initSearch();
        initlv1();
    }

    /**
     * Every text change sends its own request, with no delay or cancel, so typing quickly can
     * leave several searches in flight.
     */
    void initSearch(){//搜索

        //输入为空时回到一级分类，否则搜索
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field reloads level one, and that response also hides the search
                // list.
                if (s.length()==0){
                    initlv1();
                }else {
                    invokeSearch(s.toString());
                }

            }
        });
        tv_nosearchresult.setVisibility(View.GONE);
    }
    /**
     * Posts the keyword together with the login token. A response is used only if the field still
     * holds the same text. For example, with "ab" typed, then "abc", a late reply for "ab" fails
     * the check below and is dropped.
     */
    void invokeSearch(final String str){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", UserSerivce.getInstance().getLoginUser(
                getApplicationContext()).token);
        map.put("keyword",str);
        BossHttpBase.doTaskPost(ShopNewPinPaiActivity.this, Constants.HTTP_SERVER + "/shop/search_category", map, CategorySearchInfo.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object obj) {
                ShopNewPinPaiActivity.this.hideLoading();
                if (!str.equals(etSearch.getText().toString())) {
                    return;
                }
                searchData = (CategorySearchInfo)obj;
                // A null response or an empty list shows the no-result message and hides every
                // list. Otherwise the search list replaces the three level lists.
                if (searchData != null && searchData.list.size() != 0) {
                    searchAdapter = new ShopCategorySearchAdapter(getApplicationContext(),searchData,etSearch.getText().toString().trim());
                    tv_nosearchresult.setVisibility(View.GONE);
                    lv_search.setAdapter(searchAdapter);
                    lv_search.setVisibility(View.VISIBLE);
                    lv_1.setVisibility(View.INVISIBLE);
                    lv_2.setVisibility(View.INVISIBLE);
                    lv_3.setVisibility(View.INVISIBLE);
                    // The listener reads searchData when the item is clicked, so it always indexes
                    // the most recently accepted response.
                    lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Intent intent =new Intent();
                            // A search hit returns only its own cate_name, not the joined path
                            // that a level-three pick returns.
                            intent.putExtra("product_type_name",searchData.list.get(position).cate_name);
                            intent.putExtra("product_type_id",searchData.list.get(position).cate_id);
                            intent.putExtra("is_pn_required",searchData.list.get(position).is_pn_required);
                            // Result code 3 followed by finish is the single return contract
                            // shared by the search, level-three and empty-level-three exits.
                            setResult(3,intent);
                            finish();
                        }
                    });
                }else {
                    tv_nosearchresult.setVisibility(View.VISIBLE);
                    lv_1.setVisibility(View.INVISIBLE);
                    lv_2.setVisibility(View.INVISIBLE);
                    lv_2.setVisibility(View.INVISIBLE);
                    lv_3.setVisibility(View.INVISIBLE);
                    lv_search.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFail(String error) {
                ShopNewPinPaiActivity.this.hideLoading();
                ShowToast(error);
            }
        });
    }

    /**
     * Each adapter gets the layout inflater before its first update, since it builds its rows from
     * it.
     */
    void  initUI(){

        //左一
        adapter1 = new ShopProductleftAdapter();
        adapter1.setLayoutInflater(getLayoutInflater());
        adapter1.update(data1.list);
        lv_1.setAdapter(adapter1);
        //左2
        adapter2 = new ShopProductleftAdapter();
        adapter2.setLayoutInflater(getLayoutInflater());
        adapter2.update(data2.list);
        lv_2.setAdapter(adapter2);
        //左3
        adapter3 = new ShopProductleftAdapter();
        adapter3.setLayoutInflater(getLayoutInflater());
        adapter3.update(data3.list);
        lv_3.setAdapter(adapter3);
        // At start only lv_1 is visible. The other levels appear as items are picked.
        lv_2.setVisibility(View.INVISIBLE);
        lv_3.setVisibility(View.INVISIBLE);
        //左1item点击事件
        lv_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // initlv2 is asynchronous, so lv_2 is shown at once with its previous data until
                // the response refills adapter2.
                initlv2(position);//初始化左面2
                lv1string=data1.list.get(position).cate_name;
                tv_nosearchresult.setVisibility(View.GONE);
                lv_1.setVisibility(View.INVISIBLE);//直接显示第二个
                lv_2.setVisibility(View.VISIBLE);
                lv_3.setVisibility(View.INVISIBLE);


            }
        });
        //左2item点击事件
        lv_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {


                // position indexes data2 as it is now. initlv3 reads the same index again when its
                // response arrives.
                initlv3(position);
                lv2string=data2.list.get(position).cate_name;
                tv_nosearchresult.setVisibility(View.GONE);
                lv_1.setVisibility(View.INVISIBLE);
                lv_2.setVisibility(View.INVISIBLE);
                lv_3.setVisibility(View.VISIBLE);
            }
        });
        lv_3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Intent intent =new Intent();
                // The chosen level-three item is also passed whole under the key obj, alongside
                // the flat fields.
                intent.putExtra("obj",data3.list.get(position));
                // The names are joined with two spaces. For example, picks A, then B, then C give
                // "A  B  C".
                intent.putExtra("product_type_name", lv1string+"  "+lv2string+"  "+data3.list.get(position).cate_name);
                intent.putExtra("product_type_id",data3.list.get(position).cate_id);
                intent.putExtra("is_pn_required",data3.list.get(position).is_pn_required);
                setResult(3,intent);
                finish();
            }
        });

    }
    /**
     * Sends only the token, with no parent. It uses no showLoading of its own and resets the
     * screen to level one: lv_1 visible, while the search list, lv_2 and lv_3 are GONE.
     */
    void initlv1(){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", UserSerivce.getInstance().getLoginUser(
                getApplicationContext()).token);
        BossHttpBase.doTaskPost(ShopNewPinPaiActivity.this, Constants.HTTP_SERVER + "/shop/get_category", map, CategoryLeftInfo.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object obj) {
                ShopNewPinPaiActivity.this.hideLoading();
                data1 = (CategoryLeftInfo)obj;
                adapter1.update(data1.list);
                lv_1.setAdapter(adapter1);
                tv_nosearchresult.setVisibility(View.GONE);
                lv_1.setVisibility(View.VISIBLE);
                lv_search.setVisibility(View.GONE);
                lv_2.setVisibility(View.GONE);
                lv_3.setVisibility(View.GONE);
            }

            @Override
            public void onFail(String error) {
                ShopNewPinPaiActivity.this.hideLoading();
                ShowToast(error);
            }
        });
    }
    /**
     * Shows the loading state, then asks for the children of the level-one item at position,
     * passing its cate_id as parent_id.
     */
    public void initlv2(int position) {
        showLoading();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", UserSerivce.getInstance().getLoginUser(
                getApplicationContext()).token);
        map.put("parent_id", data1.list.get(position).cate_id);
        BossHttpBase.doTaskPost(ShopNewPinPaiActivity.this, Constants.HTTP_SERVER + "/shop/get_category_two", map, CategoryLeftInfo.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object obj) {
                ShopNewPinPaiActivity.this.hideLoading();

                data2 = (CategoryLeftInfo)obj;
                adapter2.update(data2.list);
                lv_2.setAdapter(adapter2);
                // lv_2 was already made visible by the click handler, so the success path only
                // refreshes lv_2 and hides lv_3.
                lv_3.setVisibility(View.INVISIBLE);
                tv_nosearchresult.setVisibility(View.GONE);

            }

            @Override
            public void onFail(String error) {
                ShopNewPinPaiActivity.this.hideLoading();
                ShowToast(error);
            }
        });
    }
    /**
     * position is final because the success callback uses it to read the level-two item when no
     * third level exists.
     */
    public void initlv3(final int position) {
        showLoading();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", UserSerivce.getInstance().getLoginUser(
                getApplicationContext()).token);
        map.put("parent_id", data2.list.get(position).cate_id);
        BossHttpBase.doTaskPost(ShopNewPinPaiActivity.this, Constants.HTTP_SERVER + "/shop/get_category_three", map, CategoryLeftInfo.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object obj) {
                ShopNewPinPaiActivity.this.hideLoading();
                data3 = (CategoryLeftInfo)obj;
                adapter3.update(data3.list);
                lv_3.setAdapter(adapter3);
                lv_3.setVisibility(View.VISIBLE);
                tv_nosearchresult.setVisibility(View.GONE);
                //没有三级分类时直接返回所选的二级分类
                if (data3.list.size()==0){
                    Intent intent =new Intent();
                    intent.putExtra("product_type_name", data2.list.get(position).cate_name);
                    intent.putExtra("product_type_id",data2.list.get(position).cate_id);
                    intent.putExtra("is_pn_required",data2.list.get(position).is_pn_required);
                    setResult(3,intent);
                    finish();
                }

            }

            @Override
            public void onFail(String error) {
                ShopNewPinPaiActivity.this.hideLoading();
                ShowToast(error);
            }
        });
    }


    /**
     * Finishing without setResult gives the caller the platform's default canceled result, with no
     * extras.
     */
    @OnClick({R.id.btn_back})
    public void onClickack(View view){
        finish();
    }
    @OnClick({R.id.img_search})
    public void onClickimg_search(View view){
    }
    /**
     * Copies the titles, sorts them with Pinyin_Comparator, then walks the sorted titles and
     * appends every item whose title matches. Each title is compared against the whole list, so
     * the work grows with the square of its size. Nothing clears rightDatasSort first, so each
     * call appends to what is already there.
     */
    void switchString(ArrayList<CategoryRightInfo> rightData ){
        strData=new ArrayList<String>();
        for (CategoryRightInfo r:rightData){
            strData.add(r.title);
        }
        sortedTitles = strData.toArray(new String[strData.size()]);
        Arrays.sort(sortedTitles, new Pinyin_Comparator());
        for (int j = 0;j<sortedTitles.length;j++){
            for (int k = 0;k<rightData.size();k++){
                if (sortedTitles[j].equals(rightData.get(k).title)){
                    this.rightDatasSort.add(rightData.get(k));
                }

            }

        }

    }
    /**
     * Holds the title array from the last switchString call, in sorted order.
     */
    String[] sortedTitles;
    /**
     * This is the ShopProductRightAdapter.CallbackRight method. position indexes rightDatasSort,
     * and the entry's isSelected is flipped before the adapter redraws.
     */
    @Override
    public void onClick(int position) {
        if (rightDatasSort.get(position).isSelected){
            rightDatasSort.get(position).isSelected=false;
        }else {
            rightDatasSort.get(position).isSelected=true;

        }
        rightAdapter.notifyDataSetChanged();
    }

}
