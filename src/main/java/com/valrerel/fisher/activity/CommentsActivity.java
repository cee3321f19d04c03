/*
 * Lets the user write a comment on the item whose id comes in the intent extra "id". release sends
 * the text with MyApplication.memberId. onResponce closes the screen after a success toast, or
 * keeps it open with its text after a failure toast.
 */
package com.valrerel.fisher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.fisher.R;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;

public class CommentsActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.etInput)
    EditText editText;
    private Long dynamicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        // When the extra is missing, -1 is kept and is later sent as "-1".
        dynamicId = getIntent().getLongExtra("id", -1);
    }

    @OnClick(R.id.release)
    void release() {
        String content = editText.getText().toString();
        // Empty input sends nothing and only shows a prompt toast. Input of a single space has
        // length 1, so it passes this check and is sent.
        if (!TextUtils.isEmpty(content)) {
            ApiClient.getApiService().commentDynamic(String.valueOf(dynamicId), null, MyApplication.memberId, content, this, new TypeToken<ResultDO>() {
            }.getType());
        } else {
            ToastUtils.showToast(mContext, "说点儿什么");
        }

    }

    @Override
    public void onResponce(String key, Object result) {
        // This screen makes only one kind of request, so the key is not checked. A code of 0 means
        // the comment was saved.
        ResultDO resultDO = (ResultDO) result;
        if (resultDO.getCode() == 0) {
            ToastUtils.showToast(mContext, "评论成功");
            finish();
        } else {
            ToastUtils.showToast(mContext, "评论失败");
        }
    }

    @Override
    public void onFailure() {

    }
}
