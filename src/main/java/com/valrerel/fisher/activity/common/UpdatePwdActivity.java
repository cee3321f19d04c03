/*
 * Lets the current member change their password. onCreate binds three input fields. updatePwd
 * checks them, then posts the member id with the original and new passwords to the modify-password
 * endpoint. The activity is its own listener, so the reply comes back to onResponse or
 * onErrorResponse. onResponse parses the JSON as a ResultDO. Code 0 shows a success toast and
 * closes the screen, and any other code is reported as a wrong original password. onCreate must
 * run before updatePwd, because the fields only hold views once ButterKnife.bind has run.
 */
package com.valrerel.fisher.activity.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.volley.AuthFailureError;
import com.valrerel.common.volley.Response;
import com.valrerel.common.volley.VolleyError;
import com.valrerel.common.volley.toolbox.StringRequest;
import com.valrerel.fisher.R;
import com.valrerel.fisher.base.MyApplication;

import java.util.HashMap;
import java.util.Map;

public class UpdatePwdActivity extends BaseActivity implements Response.Listener<String>, Response.ErrorListener {

    @Bind(R.id.original_pwd)
    EditText oldEditText;

    @Bind(R.id.new_pwd)
    EditText newPwd;

    @Bind(R.id.new_pwd_confirm)
    EditText confirmPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        // mContext is set before any toast can be shown, since every message in this class is
        // shown through it.
        mContext = this;
        ButterKnife.bind(this);
    }

    /**
     * Takes a View so it fits a click-handler signature; v itself is not read. The checks run in
     * order: original empty, new empty, new and confirm differ. An empty confirm field is caught
     * by the third check, e.g. new "abc" and confirm "" fails equals.
     */
    public void updatePwd(View v) {
        String originalPwd = oldEditText.getText().toString();

        if (TextUtils.isEmpty(originalPwd)) {
            ToastUtils.showToast(mContext, "请输入原密码");
            return;
        }

        String pwd = newPwd.getText().toString();
        String pwdConfirm = confirmPwd.getText().toString();

        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(mContext, "请输入新密码");
            return;
        }

        if (!pwd.equals(pwdConfirm)) {
            ToastUtils.showToast(mContext, "两次输入密码不一样");
            return;
        }
        // The map is final because the anonymous request subclass below reads it from getParams.
        final HashMap<String, String> map = new HashMap<String,String>();
        map.put("id", MyApplication.memberId);
        map.put("newPwd", pwd);
        map.put("origPwd", originalPwd);
        // 1 = POST
        StringRequest request = new StringRequest(1, "core/mobi/member/modifyPwd",this,this){
            // Supplies the id, newPwd and origPwd values as the form parameters of the POST.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return map;
            }
        };
        // Queuing returns at once; the result arrives later in onResponse or onErrorResponse.
        MyApplication.getInstance().getRequestQueue().add(request);
    }

    /**
     * A network failure is reported with a toast, and the screen stays open.
     */
    @Override
    public void onErrorResponse(String key, VolleyError error) {
        ToastUtils.showToast(mContext, "网络不给力");

    }

    /**
     * Only code 0 counts as success; every other code shows the same wrong-original-password
     * toast, and the screen stays open.
     */
    @Override
    public void onResponse(String key, String response) {
        Gson gson = new Gson();
        ResultDO resultDO = gson.fromJson(response,ResultDO.class);
        if (resultDO.getCode()==0){
            ToastUtils.showToast(mContext, "密码成功");
            // Closing the activity ends the flow; the return after it leaves nothing else to run.
            finish();
            return;
        }else {
            ToastUtils.showToast(mContext,"原密码错误");
        }

    }
}
