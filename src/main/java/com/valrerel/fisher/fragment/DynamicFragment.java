/*
 * Loads a paged list of Dynamic posts through ApiClient, with the page kind taken from the "flag"
 * argument, and lets the user praise, open comments, open a profile, delete a post or view its
 * images. Every request reports back to onResponce or onFailure, which tell requests apart by
 * their key string. pageNo and dataSet are shared between the refresh listener, the response
 * handler and the adapter callbacks. The empty layout is driven by numeric codes: 2 before a first
 * load or retry, 3 after an empty result, 4 when rows exist, and 1 on a failed or rejected
 * request.
 */
package com.valrerel.fisher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseFragment;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.Constants;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.MaterialFavoriteButton;
import com.valrerel.fisher.R;
import com.valrerel.fisher.activity.CommentsActivity;
import com.valrerel.fisher.activity.PersonalDataActivity;
import com.valrerel.fisher.activity.ShowBigImage;
import com.valrerel.fisher.adapter.DynamicAdapter;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Dynamic;
import com.valrerel.fisher.model.Phraise;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态列表，不同页面由 flag 参数区分
 */
public class DynamicFragment extends BaseFragment implements
        ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * Stays 0 when the fragment has no arguments, and is passed unchanged to getDynamic.
     */
    private int flag; //页面类型，由参数传入
    private DynamicAdapter mAdapter;
    private List<Dynamic> dataSet = new ArrayList<>();
    private int pageNo = 1;
    /**
     * Id of the post last praised, overwritten on every favorite change.
     */
    Long id;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dynamic, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            flag = getArguments().getInt("flag");
        }
        // Set before the first request, so the empty layout shows code 2 until onResponce or
        // onFailure replaces it.
        emptyLayout.setErrorType(2);
        mAdapter = new DynamicAdapter(mContext, dataSet);
        listView.setAdapter(mAdapter);
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                pageNo++;
                getData();
            }
        });
        getData();
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the empty layout retries from page 1 and puts back code 2 first.
                pageNo = 1;
                emptyLayout.setErrorType(2);
                getData();
            }
        });
        mAdapter.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
            @Override
            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                // The button must carry the post id as a Long tag; any other tag type would fail
                // this cast.
                id = (Long) buttonView.getTag();
                ApiClient.getApiService().doPraise(String.valueOf(id), MyApplication.memberId, DynamicFragment.this, new TypeToken<ResultDO<List<String>>>() {
                }.getType());
            }
        });
        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Views are told apart by id, and each case reads a different tag. Name and avatar
                // hold the row position under R.id.avater, comment holds the post id as a Long
                // under R.id.delete, and the delete button holds the row position as an int under
                // that same key.
                switch (v.getId()) {
                    case R.id.name:
                    case R.id.avater:
                        int p = (int) v.getTag(R.id.avater);
                        intent = new Intent(mContext, PersonalDataActivity.class);
                        intent.putExtra("memberId", String.valueOf(dataSet.get(p).getMemberId()));
                        startActivity(intent);
                        break;
                    case R.id.comment:
                        Long id = (Long) v.getTag(R.id.delete);
                        intent = new Intent(mContext, CommentsActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        break;
                    case R.id.delete:
                        int position = (int) v.getTag(R.id.delete);
                        // Sends the id of the post at that row, and on success onResponce reloads
                        // from page 1.
                        ApiClient.getApiService().deleteDynamic(MyApplication.memberId, String.valueOf(dataSet.get(position).getId()), DynamicFragment.this, new TypeToken<ResultDO<List<String>>>() {
                        }.getType());
                        break;
                    default:
                        // Any other view is taken as an image: tag_second holds its index and
                        // tag_first the list of paths handed to ShowBigImage.
                        int picPosition = (int) v.getTag(R.id.tag_second);
                        ArrayList<String> paths = (ArrayList<String>) v.getTag(R.id.tag_first);
                        Intent intent = new Intent(mContext, ShowBigImage.class);
                        intent.putExtra("data", paths);
                        intent.putExtra("index", picPosition);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Requests page pageNo of size PAGE_SIZE for the current member and flag, passing
     * "createTime". The result arrives in onResponce under the "core/mobi/dynamic/list" key.
     */
    public void getData() {
        ApiClient.getApiService().getDynamic(MyApplication.memberId, 0, flag, pageNo, Constants.PAGE_SIZE, "createTime", this, new TypeToken<ResultDO<List<Dynamic>>>() {
        }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        // The refresh layout is null once the binder has unbound the fragment, so it is checked
        // before use.
        if (materialRefreshLayout != null) {
            materialRefreshLayout.finishRefresh();
            materialRefreshLayout.finishRefreshLoadMore();
        }
        switch (key) {
            case "core/mobi/dynamic/list":
                ResultDO<List<Dynamic>> resultDO = (ResultDO<List<Dynamic>>) result;
                if (resultDO.getCode() == 0) {
                    if (pageNo == 1) {
                        dataSet.clear();
                    }
                    dataSet.addAll(resultDO.getResult());
                    // The empty check uses the merged list: a page 1 with no items gives code 3,
                    // while an empty page 3 after 40 rows still gives code 4.
                    if (dataSet.size() == 0) {
                        emptyLayout.setErrorType(3);
                    } else {
                        emptyLayout.setErrorType(4);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A non-zero code shows code 1 but leaves dataSet as it was.
                    emptyLayout.setErrorType(1);
                }
                break;
            case "core/mobi/dynamicComment/doGood":
                ResultDO<Phraise> praiseResult = (ResultDO<Phraise>) result;
                // Nothing further is done with a successful praise result.
                if (praiseResult.getCode() == 0) {
                }
                break;
            case "core/mobi/dynamic/delete":
                ResultDO deleteResult = (ResultDO) result;
                if (deleteResult.getCode() == 0) {
                    // After a delete the list is rebuilt from page 1.
                    pageNo = 1;
                    getData();
                }
                break;
        }
    }

    @Override
    public void onFailure() {
        if (materialRefreshLayout != null) {
            materialRefreshLayout.finishRefresh();
            materialRefreshLayout.finishRefreshLoadMore();
        }
        // Any failure sets code 1, whichever request failed and whether or not rows are already
        // shown.
        emptyLayout.setErrorType(1);
    }
}
