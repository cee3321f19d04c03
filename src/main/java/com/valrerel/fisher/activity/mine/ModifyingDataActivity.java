/*
 * Lets the member edit nickname, mobile, address and avatar. On start it fetches the current
 * member, whose reply in onResponce fills nickname and avatar. Picking an image stores its path in
 * mSelectPath. Submitting with a picked image first uploads it with a multipart request and sends
 * the profile update only after the upload succeeds, using the returned URLs; without a picked
 * image the update goes out at once. Upload and update replies both arrive in onResponse, told
 * apart by request path, and a successful update broadcasts UpdateInfoSuccess and closes the
 * screen.
 */
package com.valrerel.fisher.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.event.EventBus;
import com.valrerel.common.imageselector.MultiImageSelectorActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ImageUtils;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.common.utils.StringUtils;
import com.valrerel.common.volley.DefaultRetryPolicy;
import com.valrerel.common.volley.Response;
import com.valrerel.common.volley.RetryPolicy;
import com.valrerel.common.volley.VolleyError;
import com.valrerel.common.volley.toolbox.MultipartParams;
import com.valrerel.common.volley.toolbox.MultipartRequest;
import com.valrerel.common.volley.toolbox.StringRequest;
import com.valrerel.common.widgets.CircleImageView;
import com.valrerel.fisher.R;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.event.UpdateInfoSuccess;
import com.valrerel.fisher.model.Image;
import com.valrerel.fisher.model.Member;
import com.valrerel.fisher.model.Mine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 修改资料
 */

public class ModifyingDataActivity extends BaseActivity implements Response.ErrorListener, Response
  .Listener<String>, ApiServiceImpl.HttpResponseInterface {
    /**
     * Request code that ties the image picker's result back to onActivityResult.
     */
    private final static int REQUEST_IMAGE = 2;

    @Bind(R.id.nickname)
    EditText nickname;
    @Bind(R.id.modify)
    TextView modify;
    @Bind(R.id.head_portrait)
    CircleImageView headPortrait;
    @Bind(R.id.mobile)
    EditText mobile;
    @Bind(R.id.cityid)
    EditText address;

    /**
     * Pixel size of 80dp on this device, computed in onCreate and used for both sides of the
     * fetched avatar.
     */
    private int width;
    Gson gson = new Gson();
    /**
     * Server URLs of uploaded images, refilled on each successful upload and sent as logo by
     * updateData.
     */
    private List<String> imageList = new ArrayList<>();

    /**
     * 本地的主图路径
     */
    private String localMain;
    private String netMain;

    /**
     * Paths returned by the picker; when non-empty, modify() uploads them before updating.
     */
    private ArrayList<String> mSelectPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifying_data);
        ButterKnife.bind(this);

        width = PixUtils.dip2px(mContext, 80);
        ApiClient.getApiService()
          .obtain(MyApplication.memberId, "", this, new TypeToken<ResultDO<Member>>() {
          }.getType());
    }

    @OnClick(R.id.head_portrait)
    void pickAvatar() {
        this.intent = new Intent(mContext, MultiImageSelectorActivity.class);
        // The picker is asked for at most one image with the camera shown; a previous choice is
        // passed back under default_list only when one exists.
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 0);
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, keeping any earlier selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE:
                    mSelectPath = data.getStringArrayListExtra("select_result");
                    File imageFile = new File(mSelectPath.get(0));
                    localMain = ImageUtils.getCompressImagePath(mSelectPath.get(0));

                    // The preview is center-cropped to a square whose side is the avatar view's
                    // layout width.
                    int mItemSize = this.headPortrait.getLayoutParams().width;
                    Picasso.with(mContext)
                      .load(imageFile)
                      .placeholder(R.drawable.default_error)
                      .resize(mItemSize, mItemSize)
                      .centerCrop()
                      .into(this.headPortrait);
                    break;
            }
        }
    }

    @OnClick(R.id.modify)
    void modify() {
        showLoadingDialog();
        if (mSelectPath != null && mSelectPath.size() > 0) {
            MultipartParams fileParams = new MultipartParams();
            for (String item : mSelectPath) {
                File mainPic = new File(item);
                // Each selected path is both the part name and the file sent, so one pick uploads
                // one part keyed by its own path.
                fileParams.put(item, mainPic);
            }

            MultipartRequest request = new MultipartRequest("core/mobi/imageUpload/saveImages", fileParams, this,
              this);
            // In Volley's DefaultRetryPolicy argument order this is a 5*60*1000 = 300000 ms
            // (five-minute) timeout, 0 retries and a backoff multiplier of 1, so a slow upload
            // gets one long attempt.
            RetryPolicy policy = new DefaultRetryPolicy(5 * 60 * 1000, 0, 1);
            request.setRetryPolicy(policy);
            MyApplication.getInstance().getRequestQueue().add(request);
        } else {
            updateData();
        }

    }

    /**
     * 更新用户资料
     */
    void updateData() {
        HashMap<String, String> maps = new HashMap<>();
        // The member id is always sent; every other field is added only when its box is non-empty,
        // so a blank box sends no key for it.
        maps.put("id", MyApplication.memberId);
        if (!TextUtils.isEmpty(nickname.getText().toString())) {
            maps.put("nickname", nickname.getText().toString());
        }

        if (imageList.size() > 0) {
            // The uploaded URLs are joined into one string by StringUtils.listToString; with no
            // upload in this session, logo is left out.
            maps.put("logo", StringUtils.listToString(imageList));
        }

        if (!TextUtils.isEmpty(mobile.getText().toString())) {
            maps.put("mobile", mobile.getText().toString());
        }

        if (!TextUtils.isEmpty(address.getText().toString())) {
            maps.put("address", address.getText().toString());
        }

        StringRequest request = post("core/mobi/member/modify", maps, this, this);
        MyApplication.getInstance().getRequestQueue().add(request);
    }

    @Override
    public void onErrorResponse(String key, VolleyError error) {
        // An error from either request only closes the dialog; nothing is retried or shown.
        dissMissDialog();
    }

    @Override
    public void onResponse(String key, String response) {
        dissMissDialog();
        switch (key) {
            case "core/mobi/imageUpload/saveImages":
                // On code 0 imageList is replaced with each uploaded image's saveUrl and then the
                // profile update is sent; any other code stops the flow here.
                ResultDO<List<Image>> imageResult = gson.fromJson(response,
                  new TypeToken<ResultDO<List<Image>>>() {
                  }.getType());
                if (imageResult.getCode() == 0) {
                    imageList.clear();
                    for (Image item : imageResult.getResult()) {
                        imageList.add(item.getSaveUrl());
                    }
                    updateData();
                }
                break;
            case "core/mobi/member/modify":
                ResultDO<Mine> resultDO = gson.fromJson(response,
                  new TypeToken<ResultDO<Mine>>() {
                  }.getType());
                // Success notifies other screens through the EventBus event before finish closes
                // this one.
                if (resultDO.getCode() == 0) {
                    Toast.makeText(this, "修改成功", Toast.LENGTH_LONG).show();
                    EventBus.getDefault().post(new UpdateInfoSuccess());
                    finish();
                }
                break;
        }
    }

    @Override
    public void onResponce(String key, Object result) {
        dissMissDialog();

        // Only the member fetch uses this callback here, so the cast needs no key check; only
        // nickname and logo are copied, and empty values leave those views as they are.
        ResultDO<Member> resultDO = (ResultDO<Member>) result;
        if (resultDO.getCode() == 0) {
            Member member = resultDO.getResult();
            if (!TextUtils.isEmpty(member.getNickname())) {
                nickname.setText(member.getNickname());
            }

            if (!TextUtils.isEmpty(member.getLogo())) {
                Picasso.with(mContext)
                  .load(member.getLogo())
                  .resize(width, width)
                  .centerInside()
                  .into(headPortrait);
            }
        }
    }

    @Override
    public void onFailure() {
        dissMissDialog();
    }
}
