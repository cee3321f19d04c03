/*
 * Shows a conversation with the member whose id comes in the intent extra "memberId", and sends
 * that member text and images. Every server call passes this activity as its callback, and all
 * replies come back through onResponce, keyed by request path, or through onFailure. History pages
 * go in at the top of dataSet, while sent messages and pushed NewMessage events are added at the
 * bottom; mAdapter then redraws the list. Images pass from the picker through onActivityResult to
 * compression on a worker thread, then to handler, upload, and a send of the uploaded URLs.
 */
package com.valrerel.fisher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.event.EventBus;
import com.valrerel.common.imageselector.MultiImageSelectorActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ImageUtils;
import com.valrerel.common.utils.StringUtils;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.volley.toolbox.MultipartParams;
import com.valrerel.fisher.R;
import com.valrerel.fisher.adapter.MessageAdapter;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.event.NewMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    /**
     * mAdapter is built from this list, so each change here is followed by notifyDataSetChanged.
     * History is inserted at index 0 and new messages are added at the end.
     */
    private List<com.valrerel.fisher.model.Message> dataSet = new ArrayList<>();
    @Bind(R.id.et_sendmessage)
    EditText editText;
    @Bind(R.id.btn_more)
    Button moreButton;
    @Bind(R.id.btn_send)
    Button sendButton;
    @Bind(R.id.list)
    ListView listView;
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    /**
     * Read once in onCreate. It filters NewMessage events and goes with MyApplication.memberId
     * into every message request.
     */
    private String memberId;

    /**
     * Next history page to ask for. It goes up whenever a page brings messages, so a short last
     * page is not asked for again on the next pull.
     */
    private int pageNo = 1;

    private MessageAdapter mAdapter;

    /**
     * 选中图片
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * 选择图片
     */
    private static final int REQUEST_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        memberId = getIntent().getStringExtra("memberId");
        mAdapter = new MessageAdapter(mContext, dataSet);

        listView.setAdapter(mAdapter);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "a" gives length 1, so the send button shows and the more button hides.
                // Deleting back to "" reverses this, so exactly one of the two buttons is visible
                // at a time.
                if (s.length() > 0) {
                    sendButton.setVisibility(View.VISIBLE);
                    moreButton.setVisibility(View.GONE);
                } else {
                    moreButton.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.GONE);
                }
            }
        });
        // A pull asks for the page at the current pageNo, which is older history to go above what
        // is shown.
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getData();
            }
        });

        // The first load uses pageNo 1.
        getData();

        mAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter stores the image path as the tag of the clicked view, and
                // ShowBigImage receives it as "imgPath".
                String imgPath = (String) view.getTag();
                intent = new Intent(mContext, ShowBigImage.class);
                intent.putExtra("imgPath", imgPath);
                startActivity(intent);
            }
        });
    }

    /**
     * The reply arrives in onResponce under "mobi/member/message/list", and pageNo advances only
     * there.
     */
    private void getData() {
        ApiClient.getApiService().messageList(MyApplication.memberId, memberId, pageNo, this, new TypeToken<ResultDO<List<com.valrerel.fisher.model.Message>>>() {
        }.getType());
    }

    public void onEvent(NewMessage event) {
        // Only events from this conversation's member are fetched. For example, a sender of 42
        // matches a memberId of "42". Messages from anyone else are left to other listeners.
        if (String.valueOf(event.getSender()).equals(memberId)) {
            ApiClient.getApiService().getMsgsById(event.getIds(), memberId, this, new TypeToken<ResultDO<List<com.valrerel.fisher.model.Message>>>() {
            }.getType());
        }
    }

    @OnClick(R.id.et_sendmessage)
    public void editClick() {
        // Jumps to the last row, getCount() - 1, so the newest messages are in view while typing.
        listView.setSelection(listView.getCount() - 1);
    }

    public void toggleMore(View view) {
        // The picker allows the camera and at most 8 images. Its choice comes back to
        // onActivityResult under REQUEST_IMAGE.
        intent = new Intent(mContext, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 8);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        // 默认选择
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @OnClick(R.id.btn_send)
    public void sendMsg() {
        String msg = editText.getText().toString();
        // Clearing the box first fires afterTextChanged, which brings the more button back. The
        // text reaches the list only when the server's reply comes through the
        // "mobi/member/message/add" case.
        editText.setText("");
        // Here the intent's id comes first and MyApplication.memberId second, the reverse of the
        // order in getData. The image argument is left empty for a text message.
        ApiClient.getApiService().sendMsg(memberId, MyApplication.memberId, msg, "", this, new TypeToken<ResultDO<List<com.valrerel.fisher.model.Message>>>() {
        }.getType());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes do nothing. For images, the loading dialog stays
        // up through compression and upload, until the saveImages case or onFailure closes it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE:
                    mSelectPath = data.getStringArrayListExtra("select_result");
                    showLoadingDialog();
                    handleImages();
                    break;
            }
        }
    }

    @Override
    public void onResponce(String key, Object result) {
        // The key is the path of the request being answered. Each cast below must match the
        // TypeToken given when that request was made.
        switch (key) {
            case "core/mobi/imageUpload/saveImages":
                // Closing the dialog before the code check means it also goes away when the server
                // rejects the upload. In that case nothing is sent and no toast is shown.
                dissMissDialog();
                ResultDO<List<com.valrerel.fisher.model.Image>> imageResult = (ResultDO<List<com.valrerel.fisher.model.Image>>) result;
                List<String> images = new ArrayList<>();
                if (imageResult.getCode() == 0) {
                    // The server gets the save URLs, joined into a single send; its echo shows each
                    // image once, as it does a text message.
                    for (com.valrerel.fisher.model.Image image : imageResult.getResult()) {
                        images.add(image.getSaveUrl());
                    }
                    // The text argument is empty, and the joined URLs go in the slot that sendMsg
                    // leaves as "". Its reply comes back under the "add" key.
                    ApiClient.getApiService().sendMsg(memberId, MyApplication.memberId, "", StringUtils.listToString(images), this, new TypeToken<ResultDO<List<com.valrerel.fisher.model.Message>>>() {
                    }.getType());
                }
                break;
            case "mobi/member/message/add":
                ResultDO<List<com.valrerel.fisher.model.Message>> resultDO = (ResultDO<List<com.valrerel.fisher.model.Message>>) result;
                if (resultDO.getCode() == 0) {
                    // Echoed messages are added at the end.
                    dataSet.addAll(resultDO.getResult());
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(mContext, "消息发送失败");
                }
                break;
            case "mobi/member/message/list":
                // Both refresh indicators stop before the code is checked, so they also stop when
                // the server returns an error code.
                materialRefreshLayout.finishRefresh();
                materialRefreshLayout.finishRefreshLoadMore();
                ResultDO<List<com.valrerel.fisher.model.Message>> listResult = (ResultDO<List<com.valrerel.fisher.model.Message>>) result;
                if (listResult.getCode() == 0) {
                    if (listResult.getResult().size() > 0) {
                        pageNo++;
                    }
                    // Example: with 3 messages shown and a page of 10, the page fills indices 0 to
                    // 9 and the earlier 3 move to 10 to 12. setSelection is then given 13.
                    dataSet.addAll(0, listResult.getResult());
                    listView.setSelection(dataSet.size());
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case "mobi/member/message/getByIds":
                ResultDO<List<com.valrerel.fisher.model.Message>> byIdsResult = (ResultDO<List<com.valrerel.fisher.model.Message>>) result;
                if (byIdsResult.getCode() == 0) {
                    // Pushed messages are added after everything already shown.
                    dataSet.addAll(byIdsResult.getResult());
                    listView.setSelection(dataSet.size());
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onFailure() {
        dissMissDialog();
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
    }

    private void handleImages() {
        // Compression runs off the main thread and replaces each entry in place, so three picks
        // become three compressed paths in the same order. The empty message then hands control
        // back to handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mSelectPath.size(); i++) {
                    mSelectPath.set(i, ImageUtils.getCompressImagePath(mSelectPath.get(i)));
                }
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Built without a Looper while the activity is being constructed on the main thread, so
     * handleMessage runs there, where dialogs and requests can be started.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With no selected paths, no upload is made.
            if (mSelectPath != null && mSelectPath.size() > 0) {
                MultipartParams fileParams = new MultipartParams();
                for (String path : mSelectPath) {
                    File mainPic = new File(path);
                    fileParams.put(path, mainPic);
                }

                showLoadingDialog();
                // The upload is given the compressed paths in mSelectPath. Its reply is handled in
                // the "core/mobi/imageUpload/saveImages" case.
                ApiClient.getApiService().upload(mSelectPath, ChatActivity.this, new TypeToken<ResultDO<List<com.valrerel.fisher.model.Image>>>() {
                }.getType());
            }

        }
    };
}
