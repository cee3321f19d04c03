/*
 * Shows a paged list of SpecialChoice entries and opens an entry's url in WebViewActivity when
 * tapped. onActivityCreated wires pull-to-refresh and load-more, each of which adjusts pageNo
 * before calling getSelection, and then fetches page 1. onResponce and onFailure share pageNo and
 * dataSet with those triggers: a success on page 1 replaces the list, a later page appends, and a
 * failure steps pageNo back.
 */
package com.valrerel.fisher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseFragment;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.fisher.R;
import com.valrerel.fisher.activity.WebViewActivity;
import com.valrerel.fisher.adapter.SelectionAdapter;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.SpecialChoice;

import java.util.ArrayList;
import java.util.List;

public class SelectionFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @Bind(R.id.list_view)
    ListView listView;
    private SelectionAdapter selectionAdapter;
    private int pageNo = 1;
    /**
     * Backing list handed to SelectionAdapter; list positions map straight onto its indices
     * because the list has no header.
     */
    private List<SpecialChoice> dataSet = new ArrayList<SpecialChoice>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_selection, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        selectionAdapter = new SelectionAdapter(mContext, dataSet);
        listView.setAdapter(selectionAdapter);
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                getSelection();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // pageNo is restored when the request fails, so the next load-more asks for the
                // same page again.
                pageNo += 1;
                getSelection();
            }
        });
        getSelection();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SpecialChoice specialChoice = dataSet.get(position);
                // Entries without a url do nothing on tap; otherwise WebViewActivity gets the url
                // and an isShare flag set to true.
                if (!TextUtils.isEmpty(specialChoice.getUrl())) {
                    intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", specialChoice.getUrl());
                    intent.putExtra("isShare", true);
                    startActivity(intent);
                }
            }
        });
    }

    private void getSelection() {
        // The TypeToken subclass carries ResultDO<List<SpecialChoice>> at runtime, the type
        // onResponce casts the result to.
        ApiClient.getApiService().selection(pageNo, this, new TypeToken<ResultDO<List<SpecialChoice>>>() {
        }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        // Both indicators are stopped because the callback cannot tell whether a refresh or a
        // load-more sent the request.
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        ResultDO<List<SpecialChoice>> resultDO = (ResultDO<List<SpecialChoice>>) result;
        if (resultDO.getCode() == 0) {
            // Example: a refresh sets pageNo to 1, so the previous rows are cleared before the new
            // page is added; on page 3 the rows are appended after those of pages 1 and 2.
            if (pageNo == 1) {
                dataSet.clear();
            }
            dataSet.addAll(resultDO.getResult());
            selectionAdapter.notifyDataSetChanged();
        } else {
            // A non-zero code keeps the current rows and only shows a toast.
            ToastUtils.showToast(mContext, "系统异常");
        }
    }

    @Override
    public void onFailure() {
        // A network failure stops the indicators and shows no message, so the list keeps its
        // earlier items.
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        // The check keeps pageNo at 1 or above: a failed refresh stays on page 1, while a failed
        // load-more from 2 to 3 drops back to 2.
        if (pageNo > 1) {
            pageNo -= 1;
        }
    }
}
