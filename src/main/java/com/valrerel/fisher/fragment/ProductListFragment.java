/*
 * Shows a paged grid of products filtered by the type, category and tag passed in the fragment
 * arguments. onActivityCreated reads those arguments, wires refresh, load-more and click
 * listeners, and requests page 1. Each result reaches onResponce or onFailure, and pageNo decides
 * whether a response replaces or extends dataSet. The most recent request is kept so onStop can
 * cancel it.
 */
package com.valrerel.fisher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseFragment;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.volley.Request;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.fisher.R;
import com.valrerel.fisher.activity.mall.ProductDetailActivity;
import com.valrerel.fisher.adapter.ProductGridAdapter;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductListFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface {

    private List<Product> dataSet = new ArrayList<>();
    private ProductGridAdapter productGridAdapter;
    private int pageNo = 1;
    /**
     * Set from Bundle.getLong, which returns 0 when the key is absent, so these are never null
     * after onActivityCreated.
     */
    private Long categoryId;
    private Long tagId;
    private int type;
    /**
     * Only the latest request is held. Starting another one replaces the reference to the earlier
     * one.
     */
    private Request request;

    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @Bind(R.id.theme)
    GridView gridview;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_sales_volume, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments must be non-null here, so the fragment has to be created with an arguments
        // Bundle.
        categoryId = getArguments().getLong("categoryId");
        tagId = getArguments().getLong("tagId");
        type = getArguments().getInt("type");
        productGridAdapter = new ProductGridAdapter(mContext, dataSet);
        gridview.setAdapter(productGridAdapter);
        emptyLayout.setErrorType(2);
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                getProductList();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page is raised before the request. onFailure here does not lower it again.
                pageNo++;
                getProductList();
            }
        });
        getProductList();
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has no header, so the position indexes dataSet directly.
                Product item = dataSet.get(position);
                intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the empty layout always restarts from page 1.
                pageNo = 1;
                getProductList();
            }
        });
    }

    void getProductList() {
        // The response is parsed into ResultDO<Result>, so the products arrive inside the nested
        // productResults list.
        request = ApiClient.getApiService().productList(type, pageNo, categoryId, tagId, "", this, new TypeToken<ResultDO<Result>>() {
        }.getType());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels only the most recent request.
        if (request != null)
            request.cancel();
    }

    @Override
    public void onFailure() {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        emptyLayout.setErrorType(1);
    }

    @Override
    public void onResponce(String key, Object result) {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        // The key is not checked, because every response this fragment receives is read as a
        // product-list result.
        ResultDO<Result> resultDO = (ResultDO<Result>) result;
        if (resultDO.getCode() == 0) {
            // Page 1 replaces the list and later pages append. Two load-mores after a refresh show
            // pages 1 to 3.
            if (pageNo == 1)
                dataSet.clear();
            dataSet.addAll(resultDO.getResult().getProductResults());
            if (dataSet.size() == 0) {
                emptyLayout.setErrorType(3);
            } else {
                emptyLayout.setErrorType(4);
            }
            productGridAdapter.notifyDataSetChanged();
        } else {
            // A non-zero code only shows a toast. The list and the empty layout keep their current
            // state.
            ToastUtils.showToast(mContext, "系统异常");
        }
    }

    /**
     * The shape of the result payload: an object whose productResults array is filled into this
     * list.
     */
    class Result {
        private List<Product> productResults;

        public List<Product> getProductResults() {
            return productResults;
        }

        public void setProductResults(List<Product> productResults) {
            this.productResults = productResults;
        }
    }
}
