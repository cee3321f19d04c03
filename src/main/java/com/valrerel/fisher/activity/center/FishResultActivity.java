/*
 * Lets the user write text, attach up to eight photos and publish them as a post always sent with
 * type "1". The add tile opens MultiImageSelectorActivity. The returned paths are compressed on a
 * worker thread, and the handler redraws the image rows on the main thread. Publishing uploads any
 * photos first as one multipart request, collects the returned URLs into netImageList, then calls
 * submitData to post the text. A code-0 publish reply closes the screen. mSelectPath,
 * netImageList, width and params are shared by all these steps.
 */
package com.valrerel.fisher.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.imageselector.MultiImageSelectorActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.DeviceUtils;
import com.valrerel.common.utils.ImageUtils;
import com.valrerel.common.utils.StringUtils;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.volley.DefaultRetryPolicy;
import com.valrerel.common.volley.Response;
import com.valrerel.common.volley.RetryPolicy;
import com.valrerel.common.volley.VolleyError;
import com.valrerel.common.volley.toolbox.MultipartParams;
import com.valrerel.common.volley.toolbox.MultipartRequest;
import com.valrerel.common.volley.toolbox.StringRequest;
import com.valrerel.fisher.R;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FishResultActivity extends BaseActivity implements Response.ErrorListener, Response.Listener<String>, View.OnClickListener {
    /**
     * Tags the selector launch so onActivityResult can tell its result apart.
     */
    private static final int REQUEST_IMAGES = 3;
    /**
     * Id given to the add tile so onClick can recognise it, since the tile is built in code and
     * has no layout id.
     */
    private static final int ADD_IMAGE_ID = 2236962;
    /**
     * Created once in onCreate and moved by showImages to follow the photos while there is room.
     */
    private ImageView addImage;
    @Bind(R.id.edit_text)
    EditText editText;
    @Bind(R.id.image_layout)
    LinearLayout linearLayout;
    @Bind(R.id.image_layout1)
    LinearLayout linearLayout1;
    LinearLayout.LayoutParams params;
    /**
     * Null until the first selection. Compression later overwrites each entry with the path of its
     * compressed copy.
     */
    private ArrayList<String> mSelectPath;
    private Gson gson = new Gson();
    private int width;
    /**
     * Filled only by a code-0 upload reply, so a post without photos sends it empty.
     */
    private List<String> netImageList = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dynamic);
        ButterKnife.bind(this);
        addImage = new ImageView(mContext);
        addImage.setId(ADD_IMAGE_ID);
        // Four square tiles share the screen width minus 100 px. For example, a 720 px screen
        // gives (720 - 100) / 4 = 155 px.
        width = (DeviceUtils.getDisplay(mContext).widthPixels - 100) / 4;
        params = new LinearLayout.LayoutParams(width, width);
        params.setMargins(20, 10, 0, 0);
        addImage.setImageDrawable(getResources().getDrawable(R.drawable.graph));
        addImage.setLayoutParams(params);
        addImage.setOnClickListener(this);
        // At start the first row holds only the add tile.
        linearLayout.addView(addImage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case ADD_IMAGE_ID:
                intent = new Intent(mContext, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", true);
                // The selector is capped at eight photos, and an existing selection is passed back
                // as default_list.
                intent.putExtra("max_select_count", 8);
                intent.putExtra("select_count_mode", 1);
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    intent.putExtra("default_list", mSelectPath);
                }
                startActivityForResult(intent, REQUEST_IMAGES);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection leaves the earlier photos and rows as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGES:
                    mSelectPath = data.getStringArrayListExtra("select_result");
                    // The dialog stays up until the handler has redrawn the rows after
                    // compression.
                    showLoadingDialog();
                    handleImages();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Both rows are cleared and refilled each time, keeping the add tile after the last photo
     * while fewer than nine are shown.
     */
    private void showImages() {
        linearLayout.removeAllViews();
        linearLayout1.removeAllViews();
        // Four or fewer photos all go in row one. At exactly four the add tile moves to row two,
        // e.g. 2 photos give row one = 2 photos + tile.
        if (mSelectPath.size() < 5) {
            for (int i = 0; i < mSelectPath.size(); i++) {
                ImageView imageView = new ImageView(mContext);
                linearLayout.addView(imageView, params);
                File imageFile = new File(mSelectPath.get(i));
                Picasso.with(mContext).load(imageFile).placeholder(R.drawable.default_error).resize(width, width).centerCrop().into(imageView);
            }
            if (mSelectPath.size() < 4) {
                linearLayout.addView(addImage, params);
            } else {
                linearLayout1.setVisibility(View.VISIBLE);
                linearLayout1.addView(addImage, params);
            }
        } else {
            // Five or more photos put indexes 0 to 3 in row one and the rest in row two. For
            // example, 7 photos leave 3 photos plus the tile on row two.
            linearLayout1.setVisibility(View.VISIBLE);
            for (int i = 0; i < mSelectPath.size(); i++) {
                ImageView imageView = new ImageView(mContext);
                if (i < 4) {
                    linearLayout.addView(imageView, params);
                } else {
                    linearLayout1.addView(imageView, params);
                }
                File imageFile = new File(mSelectPath.get(i));
                Picasso.with(mContext).load(imageFile).placeholder(R.drawable.default_error).resize(width, width).centerCrop().into(imageView);
            }
            if (mSelectPath.size() < 9) {
                linearLayout1.addView(addImage, params);
            }
        }
    }

    /**
     * Built with the activity, so it runs on the main thread where views may be changed; the
     * worker only sends an empty message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showImages();
            dissMissDialog();
        }
    };

    /**
     * Compression runs off the main thread. Each entry is replaced by the path ImageUtils returns,
     * and only then is the handler told to redraw.
     */
    private void handleImages() {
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

    @OnClick(R.id.publish)
    void sendDynamic() {
        showLoadingDialog();
        // Photos must be uploaded before the post can reference them. Without photos, submitData
        // is called directly.
        if (mSelectPath != null && mSelectPath.size() > 0) {
            MultipartParams fileParams = new MultipartParams();
            for (String item : mSelectPath) {
                File mainPic = new File(item);
                // Each file part is keyed by its own local path.
                fileParams.put(item, mainPic);
            }
            MultipartRequest request = new MultipartRequest("core/mobi/imageUpload/saveImages", fileParams, this, this);
            // The timeout is 300 000 ms with zero retries and a multiplier of 1.0, so a large
            // upload is attempted once and given five minutes.
            RetryPolicy policy = new DefaultRetryPolicy(300 * 1000, 0, 1.0F);
            request.setRetryPolicy(policy);
            MyApplication.getInstance().getRequestQueue().add(request);
        } else {
            submitData();
        }
    }

    void submitData() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", MyApplication.memberId);
        params.put("content", editText.getText().toString());
        // Carries the URLs from the last successful upload, joined by StringUtils.
        params.put("images", StringUtils.listToString(netImageList));
        // The type is fixed, unlike a screen that reads it from the intent.
        params.put("type","1");
        StringRequest request = post("core/mobi/dynamic/publishDynamic", params, this, this);
        MyApplication.getInstance().getRequestQueue().add(request);
    }

    /**
     * Any failed upload or publish only hides the dialog; the user can tap publish again.
     */
    @Override
    public void onErrorResponse(String TAG, VolleyError error) {
        dissMissDialog();
    }

    @Override
    public void onResponse(String TAG, String response) {
        dissMissDialog();
        ResultDO resultDO;
        switch (TAG) {
            case "core/mobi/dynamic/publishDynamic":
                // Parsed as a raw ResultDO because only the code is read here.
                resultDO = gson.fromJson(response, ResultDO.class);
                // A non-zero code leaves the screen open with the dialog gone.
                if (resultDO.getCode() == 0) {
                    ToastUtils.showToast(mContext, "发布成功");
                    finish();
                }
                break;
            case "core/mobi/imageUpload/saveImages":
                ResultDO<List<Image>> resultDO1 = gson.fromJson(response, new TypeToken<ResultDO<List<Image>>>() {
                }.getType());
                if (resultDO1.getCode() == 0) {
                    // Clearing first keeps URLs from an earlier upload out of the new post.
                    netImageList.clear();
                    for (Image image : resultDO1.getResult()) {
                        netImageList.add(image.getSaveUrl());
                    }
                    // The post is sent from here so it always follows a successful upload and
                    // carries its URLs.
                    submitData();
                }
                break;
            default:
                break;
        }
    }
}
