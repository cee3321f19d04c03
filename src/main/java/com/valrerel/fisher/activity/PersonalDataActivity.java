/*
 * Shows another member's profile, identified by the "memberId" extra, and offers actions on it.
 * onCreate requests the member once. onResponce then dispatches on the request key: the view reply
 * fills the name, ID, avatar, level text and badge, and hides the add button for an existing
 * relation, while the friend-apply reply only shows a toast. Button handlers open the member's
 * points, activity list or chat, or send a friend request with this member and the signed-in
 * member.
 */
package com.valrerel.fisher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.valrerel.common.base.BaseActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.fisher.R;
import com.valrerel.fisher.activity.mine.MyActiveActivity;
import com.valrerel.fisher.activity.mine.MyPointsActivity;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.model.Member;

/**
 * 个人资料
 */
public class PersonalDataActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface{
    @Bind(R.id.avator)
    ImageView avator;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.member)
    TextView member;
    @Bind(R.id.modifying_data)
    TextView modifyingData;
    @Bind(R.id.add_friends)
    Button buttonAdd;
    /**
     * Avatar size in pixels, used for both sides of the Picasso resize.
     */
    private int width;
    /**
     * Must hold a decimal number when setPoint or setActive run, since both pass it through
     * Long.parseLong.
     */
    private String memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        ButterKnife.bind(this);
        // 60dp converted to pixels for the current screen.
        width = PixUtils.dip2px(mContext,60f);
        memberId = getIntent().getStringExtra("memberId");
        // The shown member goes as id and the signed-in member as the viewer, so the reply carries
        // their relation.
        ApiClient.getApiService().obtain(memberId,MyApplication.memberId,this,new TypeToken<ResultDO<Member>>() {}.getType());
    }

    @OnClick(R.id.point) void setPoint() {
        Intent intent = new Intent(mContext, MyPointsActivity.class);
        // The points and activity screens take the id as a long, while chat takes the string.
        intent.putExtra("id",Long.parseLong(memberId));
        startActivity(intent);
    }
    @OnClick(R.id.active) void setActive() {
        Intent intent = new Intent(mContext, MyActiveActivity.class);
        intent.putExtra("id",Long.parseLong(memberId));
        startActivity(intent);
    }
    @OnClick(R.id.add_friends) void setAdd() {
        // Only the result code of this reply is read, so the raw ResultDO type is enough.
        ApiClient.getApiService().addFriends(memberId,MyApplication.memberId,this,new TypeToken<ResultDO>(){}.getType());
    }
    @OnClick(R.id.send_message) void sendMessage() {
        intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra("memberId",memberId);
        startActivity(intent);
    }

    @Override
    public void onResponce(String key,Object result) {
        // The key tells which of the two requests answered. Any other key is ignored.
        switch (key) {
            case "core/mobi/member/view" :
                ResultDO<Member> resultDO = (ResultDO<Member>)result;
                if(resultDO.getCode() == 0 ) {
                    Member member = resultDO.getResult();
                    // Each field is written only when it is non-empty, so the layout's defaults
                    // stay otherwise.
                    if(!TextUtils.isEmpty(member.getNickname())) {
                        name.setText(member.getNickname());
                    }
                    if(!TextUtils.isEmpty(member.getId().toString())) {
                        this.member.setText("ID:"+member.getId().toString());
                    }
                    if(!TextUtils.isEmpty(member.getLogo())) {
                        // Scaled to a width-by-width square with centerInside, and fisher_detault
                        // is shown if loading fails.
                        Picasso.with(mContext).load(member.getLogo()).resize(width,width)
                                .error(R.drawable.fisher_detault).centerInside().into(avator);
                    }
                    if(!TextUtils.isEmpty(member.getLevelName())) {
                        modifyingData.setText(member.getLevelName());
                    }
                    // Any non-zero relation hides the add button. Zero leaves it visible.
                    if (member.getRelation() != 0){
                        buttonAdd.setVisibility(View.GONE);
                    }
                    setLevel(resultDO.getResult().getLevel());
                }
                break;
            case "core/mobi/friend/apply/add":
                ResultDO addResult =(ResultDO)result;
                // Code 0 shows the success toast, and any other code shows the failure toast.
                if(addResult.getCode() ==0){
                    ToastUtils.showToast(mContext,"添加成功");
                }else {
                    ToastUtils.showToast(mContext,"添加失败");
                }
                break;
        }
    }
    /**
     * Levels 1 to 10 each pick their own badge. Any other value, such as 0, a negative or 12,
     * falls to the default and also gets grade_ten.
     */
    private void setLevel(int num) {
        switch (num){
            case 1:
                modifyingData.setBackgroundResource(R.drawable.grade_one);
                break;
            case 2:
                modifyingData.setBackgroundResource(R.drawable.grade_two);
                break;
            case 3:
                modifyingData.setBackgroundResource(R.drawable.grade_three);
                break;
            case 4:
                modifyingData.setBackgroundResource(R.drawable.grade_four);
                break;
            case 5:
                modifyingData.setBackgroundResource(R.drawable.grade_five);
                break;
            case 6:
                modifyingData.setBackgroundResource(R.drawable.grade_six);
                break;
            case 7:
                modifyingData.setBackgroundResource(R.drawable.grade_seven);
                break;
            case 8:
                modifyingData.setBackgroundResource(R.drawable.grade_eight);
                break;
            case 9:
                modifyingData.setBackgroundResource(R.drawable.grade_nine);
                break;
            case 10:
                modifyingData.setBackgroundResource(R.drawable.grade_ten);
                break;
            default:
                modifyingData.setBackgroundResource(R.drawable.grade_ten);
                break;
        }
    }
    /**
     * Failures change nothing on screen, so views keep whatever they last showed.
     */
    @Override
    public void onFailure() {
    }
}
