/*
 * Builds the shop screen: a product list with a header holding an ad pager and a category grid,
 * plus buttons for a category dialog, product search and the cart. onActivityCreated sends three
 * requests, for header ads, page 1 of products and the full category list, all reporting back to
 * this fragment, and onResponce tells them apart by key. The product response fills the list and,
 * on page 1, the header grid, while the category response fills the parallel arrays the dialog
 * reads. pageNo is shared by refresh, load-more and the failure handler, and taps on rows, grid
 * cells, ads and dialog entries each open a detail or ranking activity.
 */
package com.valrerel.fisher.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseFragment;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.Constants;
import com.valrerel.common.utils.DeviceUtils;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.volley.toolbox.Volley;
import com.valrerel.common.widgets.gridview.NoScrollGridView;
import com.valrerel.fisher.R;
import com.valrerel.fisher.activity.WebViewActivity;
import com.valrerel.fisher.activity.detail.ActiveDetailActivity;
import com.valrerel.fisher.activity.detail.PointDetailActivity;
import com.valrerel.fisher.activity.mall.CartActivity;
import com.valrerel.fisher.activity.mall.ProductDetailActivity;
import com.valrerel.fisher.activity.mall.ProductListActivity;
import com.valrerel.fisher.activity.mall.ProductRankActivity;
import com.valrerel.fisher.adapter.MyPageAdapter;
import com.valrerel.fisher.adapter.ShopAdapter;
import com.valrerel.fisher.adapter.ShopCategoryAdapter;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Ads;
import com.valrerel.fisher.model.Category;
import com.valrerel.fisher.model.Product;
import com.valrerel.fisher.model.ShopAds;

import java.util.ArrayList;
import java.util.List;

public class ShopFragement extends BaseFragment implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @Bind(R.id.list_view)
    ListView listView;
    /**
     * Not bound by ButterKnife because it lives in the list header, which is inflated separately
     * from rootView; bindHeaderView looks it up instead.
     */
    ViewPager viewPager;
    private ShopAdapter shopAdapter;
    private ShopCategoryAdapter categoryAdapter;
    private int pageNo = 1;
    private List<Product> dataSet = new ArrayList<Product>();
    /**
     * Categories shown in the header grid; they come from the tagResults of a page-1 product
     * response, not from the full category request.
     */
    private List<Category> dataSetCategory=new ArrayList<Category>();

    //广告适配器
    private MyPageAdapter adsAdapter;
    //广告
    private List<Ads> adsData;
    /**
     * categoryNames and categoryIds are parallel arrays filled by the category list response; they
     * stay null until a response with code 0 arrives, which showCategory checks before opening the
     * dialog.
     */
    private String[] categoryNames;
    private Long[] categoryIds;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        shopAdapter = new ShopAdapter(mContext, dataSet);
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.shop_index_header, null);
        // The header is added before setAdapter, the order older ListView versions require, and it
        // takes position 0, so product rows start at position 1.
        listView.addHeaderView(headerView);
        bindHeaderView(headerView);
        listView.setAdapter(shopAdapter);
        materialRefreshLayout.setLoadMore(true);

        // All three requests pass this fragment as callback, and each TypeToken gives the type
        // that the matching case of onResponce casts the result to.
        ApiClient.getApiService().shopIndexAds(1,this,new TypeToken<ResultDO<List<ShopAds>>>(){}.getType());
        ApiClient.getApiService().shop(pageNo, Constants.PAGE_SIZE, this, new TypeToken<ResultDO<Result>>() {
        }.getType());
        //获取所有分类
        ApiClient.getApiService().getAllCategory(this,new TypeToken<ResultDO<List<Category>>>(){}.getType());
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                ApiClient.getApiService().shop(pageNo, Constants.PAGE_SIZE, ShopFragement.this, new TypeToken<ResultDO<Result>>() {
                }.getType());
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                pageNo += 1;
                ApiClient.getApiService().shop(pageNo, Constants.PAGE_SIZE, ShopFragement.this, new TypeToken<ResultDO<Result>>() {
                }.getType());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position < 1) {
                    return;
                }
                // Shifting by one skips the header: position 1 is dataSet index 0.
                Product item = dataSet.get(position-1);
                intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
    }

    private void bindHeaderView(View headerView) {
        categoryAdapter = new ShopCategoryAdapter(mContext, dataSetCategory);
        NoScrollGridView gridView = ButterKnife.findById(headerView,R.id.category);
        viewPager=ButterKnife.findById(headerView,R.id.view_pager);
        // The pager is made half as tall as the screen is wide, e.g. 540 pixels on a
        // 1080-pixel-wide display.
        int screenWidth = DeviceUtils.getDisplay(mContext).widthPixels;
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth/2);
        viewPager.setLayoutParams(params);
        gridView.setAdapter(categoryAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid taps open ProductRankActivity with the category id under "tagId", while the
                // dialog in showCategory passes its id under "id".
                Category item = dataSetCategory.get(position);
                intent=new Intent(mContext, ProductRankActivity.class);
                intent.putExtra("tagId",item.getId());
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.category)
    void showCategory(){
        if(categoryIds==null){
            ToastUtils.showToast(mContext,"正在获取分类");
        }else {
            // A new dialog is built on every tap; the chosen index which picks the id at the same
            // position as the name shown from categoryNames.
            AlertDialog alertDialog=null;
            if(alertDialog==null) {
                AlertDialog.Builder builder=new AlertDialog.Builder(mContext).setTitle("分类")
                        .setItems(categoryNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                long categoryId=categoryIds[which];
                                intent =new Intent(mContext, ProductRankActivity.class);
                                intent.putExtra("id",categoryId);
                                startActivity(intent);
                            }
                        });
                alertDialog=builder.create();
            }
            alertDialog.show();
        }
    }

    @OnClick(R.id.search_product)
    void searchProduct(){
        intent = new Intent(mContext, ProductListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.cart)
    void jumpToCart(){
        intent = new Intent(mContext, CartActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResponce(String key, Object result) {
        switch (key){
            case "mobi/adver/shopIndex":
                ResultDO<List<ShopAds>> resultDO = (ResultDO<List<ShopAds>>) result;
                if(resultDO.getCode()==0) {
                    // Each ads response replaces the list and adapter; the adapter is set on the
                    // pager first and notified after the loop has filled the list.
                    adsData = new ArrayList<Ads>();
                    adsAdapter = new MyPageAdapter(mContext, adsData);
                    viewPager.setAdapter(adsAdapter);
                    for (ShopAds item : resultDO.getResult()) {
                        Ads ads = new Ads();
                        ads.setImage(item.getFilePath());
                        ads.setType(item.getReltiveType());
                        // The related id is kept as a string in url and parsed back to a long on
                        // tap, e.g. id 42 becomes "42" and then 42L.
                        ads.setUrl(String.valueOf(item.getReltiveId()));
                        adsData.add(ads);
                    }
                    adsAdapter.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tapped view's tag is read as an Integer index into adsData.
                            Ads item=adsData.get((Integer) v.getTag());
                            intent=null;
                            // Type 1 opens a product, 2 an active and 3 a point detail with the
                            // parsed id, and 4 a web page whose address is Volley.HOST plus the
                            // h5Info path with the id as query.
                            switch (item.getType()){
                                case 1:
                                    intent=new Intent(mContext, ProductDetailActivity.class);
                                    intent.putExtra("id", Long.parseLong(item.getUrl()));
                                    break;
                                case 2:
                                    intent=new Intent(mContext, ActiveDetailActivity.class);
                                    intent.putExtra("activeId", Long.parseLong(item.getUrl()));
                                    break;
                                case 3:
                                    intent=new Intent(mContext, PointDetailActivity.class);
                                    intent.putExtra("id",Long.parseLong(item.getUrl()));
                                    break;
                                case 4:
                                    intent=new Intent(mContext, WebViewActivity.class);
                                    intent.putExtra("url", Volley.HOST + "mobi/refine/h5Info?id=" + item.getUrl());
                                    break;
                            }
                            // intent is cleared before the switch, so an unknown type opens nothing.
                            if(intent!=null) {
                                startActivity(intent);
                            }
                        }
                    });
                    adsAdapter.notifyDataSetChanged();
                }
                break;
            case "core/mobi/product/productIndex":
                // Only the product request drives the refresh layout, so only this case stops its
                // indicators when a response arrives.
                materialRefreshLayout.finishRefresh();
                materialRefreshLayout.finishRefreshLoadMore();
                ResultDO<Result> productResult = (ResultDO<Result>) result;
                if (productResult.getCode() == 0) {
                    if (pageNo == 1) {
                        dataSet.clear();
                        // On page 1 the header grid is replaced by the tagResults that come with
                        // the products; later pages leave the grid alone.
                        dataSetCategory.clear();
                        dataSetCategory.addAll(productResult.getResult().getTagResults());
                        categoryAdapter.notifyDataSetChanged();
                    }
                    dataSet.addAll(productResult.getResult().getProductResults());
                    shopAdapter.notifyDataSetChanged();
                } else {
                    // A non-zero code keeps the current rows and shows a toast.
                    ToastUtils.showToast(mContext, "系统异常");
                }
                break;
            case "core/mobi/product/carList":
                ResultDO<List<Category>> categoryResultDO= (ResultDO<List<Category>>) result;
                if(categoryResultDO.getCode()==0){
                    // Both arrays are sized from the same list and filled with one index, so
                    // categoryNames[i] and categoryIds[i] describe the same category; e.g. three
                    // categories give arrays of length 3. A non-zero code leaves any earlier
                    // arrays in place.
                    categoryNames=new String[categoryResultDO.getResult().size()];
                    categoryIds=new Long[categoryResultDO.getResult().size()];
                    int i=0;
                    for (Category item:categoryResultDO.getResult()){
                        categoryNames[i]=item.getName();
                        categoryIds[i]=item.getId();
                        i++;
                    }
                }
                break;
        }

    }

    @Override
    public void onFailure() {
        // onFailure receives no key, so it cannot tell which of the three requests failed and
        // stops both indicators in every case.
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        // Only a product load-more is sent past page 1, so this gives back the page that failed.
        if (pageNo > 1) {
            pageNo -= 1;
        }
    }

    /**
     * Payload of a product page, the type given in the shop request's TypeToken: productResults
     * feed the list and tagResults the header grid on page 1.
     */
    class Result{
        private List<Product> productResults;

        public List<Category> getTagResults() {
            return tagResults;
        }

        public void setTagResults(List<Category> tagResults) {
            this.tagResults = tagResults;
        }

        private List<Category> tagResults;

        public List<Product> getProductResults() {
            return productResults;
        }
        public void setProductResults(List<Product> productResults) {
            this.productResults = productResults;
        }
    }
}
