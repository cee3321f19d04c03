/*
 * Shows the signed-in member's profile, balances, level badge and two unread counters, and opens
 * the matching screen for each entry on the page. In onActivityCreated it registers on the event
 * bus and requests the member profile with itself as the callback. onResponce fills the views and
 * records the member on the application, while onFailure leaves everything as it was.
 * Profile-update and payment events trigger a new request, a points event updates score and badge
 * directly, and message or friend-request events refresh the counters. The counters live in shared
 * preferences, are re-read on every onResume, and are zeroed by the handlers that open the chat
 * and request lists.
 */
package com.valrerel.fisher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.valrerel.common.base.BaseFragment;
import com.valrerel.common.event.EventBus;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.common.volley.toolbox.Volley;
import com.valrerel.common.widgets.CircleImageView;
import com.valrerel.fisher.R;
import com.valrerel.fisher.activity.WebViewActivity;
import com.valrerel.fisher.activity.common.SettingActivity;
import com.valrerel.fisher.activity.mine.FishTicketActivity;
import com.valrerel.fisher.activity.mine.FishingFriendActivity;
import com.valrerel.fisher.activity.mine.ModifyingDataActivity;
import com.valrerel.fisher.activity.mine.MyActiveActivity;
import com.valrerel.fisher.activity.mine.MyCollectionActivity;
import com.valrerel.fisher.activity.mine.MyDiscountActivity;
import com.valrerel.fisher.activity.mine.MyOrderActivity;
import com.valrerel.fisher.activity.mine.MyPointsActivity;
import com.valrerel.fisher.activity.mine.MyReleaseActinity;
import com.valrerel.fisher.activity.mine.MyTheNewsActivity;
import com.valrerel.fisher.activity.mine.RecentChatActivity;
import com.valrerel.fisher.activity.mine.ScoreActivity;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.common.ApiClient;
import com.valrerel.fisher.common.ApiServiceImpl;
import com.valrerel.fisher.event.NewFriendsApply;
import com.valrerel.fisher.event.NewMessage;
import com.valrerel.fisher.event.PaySuccess;
import com.valrerel.fisher.event.PointSuccess;
import com.valrerel.fisher.event.UpdateInfoSuccess;
import com.valrerel.fisher.model.Member;
import com.valrerel.fisher.utils.SharePerferenceUtils;

/**
 * 我的
 *
 */
public class MineFragment extends BaseFragment implements ApiServiceImpl.HttpResponseInterface {

    /**
     * Bound by MineFragment$$ViewBinder in onCreateView; the two unread badges are hidden whenever
     * their stored count is zero.
     */
    @Bind(R.id.unread_number_msg)
    TextView unreadNumber;
    @Bind(R.id.unread_number_apply)
    TextView unreadNumberApply;
    @Bind(R.id.modifying_data)
    TextView modifyingdata;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.avator)
    CircleImageView avator;
    @Bind(R.id.member)
    TextView member;
    @Bind(R.id.grade)
    TextView grade;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.score)
    TextView score;

    /**
     * Null until the first successful user-info response; fishActive and fishPoint pass its id
     * only once it is set.
     */
    private Member membe;
    /**
     * Avatar size in pixels for 80dp, used as both width and height of the Picasso resize.
     */
    private int width;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_my, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView; events reach this fragment only between the
        // two calls.
        EventBus.getDefault().register(this);
        // The response comes back through onResponce or onFailure, because this fragment is passed
        // as the callback.
        getUserInfo();
        width = PixUtils.dip2px(mContext, 80f);



    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a counter zeroed by newMessage or friendsApply hides its
        // badge when the user comes back.
        updateApplyMsg();
        updateUnreadMsg();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(UpdateInfoSuccess updateInfoSuccess) {
        // A profile change triggers a full re-fetch instead of a local update.
        getUserInfo();
    }

    public void onEvent(PaySuccess paySuccess) {
        // A payment can change the balances, so the profile is fetched again.
        getUserInfo();
    }

    public void onEvent(PointSuccess pointSuccess) {
        // Updates score and badge from the event alone, without a new request; concatenating an
        // empty string turns the score into text.
        score.setText(pointSuccess.getScore() + "");
        setLevel(pointSuccess.getLevel());
    }

    public void onEvent(NewFriendsApply apply) {
        updateApplyMsg();
    }

    public void onEvent(NewMessage message) {
        updateUnreadMsg();
    }

    private void updateUnreadMsg() {
        // Example: a stored count of 3 shows the badge with the text 3, while a missing key reads
        // as 0 and hides it.
        int messageNum = SharePerferenceUtils.getIns().getInt("NEW_MSG_NUMBER", 0);
        if (messageNum == 0) {
            unreadNumber.setVisibility(View.GONE);
        } else {
            unreadNumber.setVisibility(View.VISIBLE);
            unreadNumber.setText("" + messageNum);
        }
    }

    private void updateApplyMsg() {
        // Same rule as updateUnreadMsg, applied to the friend-request counter under its own key.
        int messageNum = SharePerferenceUtils.getIns().getInt("FRIENDS_APPLY_NUM", 0);
        if (messageNum == 0) {
            unreadNumberApply.setVisibility(View.GONE);
        } else {
            unreadNumberApply.setVisibility(View.VISIBLE);
            unreadNumberApply.setText("" + messageNum);
        }
    }

    @OnClick(R.id.new_message)
    void newMessage() {
        Intent intent = new Intent();
        intent.setClass(mContext, RecentChatActivity.class);
        // The counter is cleared on tap, before the chat list opens, not when the messages are
        // read.
        SharePerferenceUtils.getIns().putInt("NEW_MSG_NUMBER", 0);
        startActivity(intent);
    }

    @OnClick(R.id.friends_apply)
    void friendsApply() {
        Intent intent = new Intent();
        intent.setClass(mContext, MyTheNewsActivity.class);
        // Friend requests are cleared the same way, on tap.
        SharePerferenceUtils.getIns().putInt("FRIENDS_APPLY_NUM", 0);
        startActivity(intent);
    }

    @OnClick(R.id.fish_friends)
    void fishFriends(){
        Intent intent = new Intent();
        intent.setClass(mContext, FishingFriendActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.active)
    void fishActive() {
        Intent intent = new Intent();
        intent.setClass(mContext, MyActiveActivity.class);
        // Before the profile arrives no id is passed, and the screen shows the signed-in member's.
        if (membe != null)
            intent.putExtra("id", membe.getId());
        startActivity(intent);
    }


    @OnClick(R.id.my_release)
    void myRelease() {
        Intent intent = new Intent();
        intent.setClass(mContext, MyReleaseActinity.class);
        startActivity(intent);
    }

    @OnClick(R.id.fishPoint)
    void fishPoint() {
        Intent intent = new Intent();
        intent.setClass(mContext, MyPointsActivity.class);
        if (membe != null)
            intent.putExtra("id", membe.getId());
        startActivity(intent);
    }

    @OnClick(R.id.myCollect)
    void collect() {
        Intent intent = new Intent();
        intent.setClass(mContext, MyCollectionActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.order)
    void order() {
        Intent intent = new Intent();
        intent.setClass(mContext, MyOrderActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.discount)
    void discount() {
        Intent intent = new Intent();
        intent.setClass(mContext, MyDiscountActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.modifying_data)
    void modifyingdata() {
        Intent intent = new Intent();
        intent.setClass(mContext, WebViewActivity.class);
        // The web view receives the host constant followed by a fixed path, under the key url.
        intent.putExtra("url", Volley.HOST+"mobi/dict/socre/rule/detail");
        startActivity(intent);
    }


    @OnClick(R.id.set_up)
    void setup() {
        Intent intent = new Intent();
        intent.setClass(mContext, SettingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.avator)
    void setavator() {
        Intent intent = new Intent(mContext, ModifyingDataActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.fish_ticket)
    void fishTicketRecord() {
        Intent intent = new Intent(mContext, FishTicketActivity.class);
        // Passes whatever the money view shows now: the ecoupon value after a successful response,
        // or the layout's own text before one.
        intent.putExtra("data", money.getText().toString());
        startActivity(intent);
    }

    @OnClick(R.id.integral)
    void scoreRecord() {
        Intent intent = new Intent(mContext, ScoreActivity.class);
        // Same for the score text, which onResponce or a points event last set.
        intent.putExtra("data", score.getText().toString());
        startActivity(intent);
    }

    @Override
    public void onResponce(String key, Object result) {
        // The key is not checked, so any response is read as the member profile; code 0 is the
        // only case that changes anything.
        ResultDO<Member> resultDO = (ResultDO) result;
        if (resultDO.getCode() == 0) {
            membe = resultDO.getResult();
            // The member is also kept on the application object.
            MyApplication.getInstance().setMember(membe);
            // Each view is overwritten only by a non-empty value, so an empty field keeps the
            // previous or layout text.
            if (!TextUtils.isEmpty(membe.getNickname())) {
                name.setText(membe.getNickname());
            }
            if (!TextUtils.isEmpty(membe.getLogo())) {
                // Falls back to the default avatar if loading fails, and scales the image inside a
                // width-by-width square.
                Picasso.with(mContext).load(membe.getLogo()).error(R.drawable.default_avator).resize(width, width).centerInside().into(avator);
            }

            if (!TextUtils.isEmpty(membe.getMobile())) {
                member.setText(membe.getMobile());
            }

            // The ecoin value fills the grade view and is also saved on the application; the
            // ecoupon value further down fills the money view.
            if (!TextUtils.isEmpty(membe.getEcoin())) {
                grade.setText(membe.getEcoin());
                MyApplication.getInstance().setEcoin(membe.getEcoin());
            }

            if (!TextUtils.isEmpty(membe.getEcoupon())) {
                money.setText(membe.getEcoupon());
            }
            if (!TextUtils.isEmpty(membe.getLevelName())) {
                // The level name becomes the text of the modifying_data view, whose background
                // setLevel then sets.
                modifyingdata.setText(membe.getLevelName());
            }

            if (!TextUtils.isEmpty(membe.getScore().toString())) {
                score.setText(membe.getScore().toString());
            }
            setLevel(membe.getLevel());
        }
    }

    private void setLevel(int level) {
        // Levels 1 to 10 each pick their own grade drawable; any other value, such as 0, 11 or a
        // negative level, falls back to grade_ten.
        switch (level) {
            case 1:
                modifyingdata.setBackgroundResource(R.drawable.grade_one);
                break;
            case 2:
                modifyingdata.setBackgroundResource(R.drawable.grade_two);
                break;
            case 3:
                modifyingdata.setBackgroundResource(R.drawable.grade_three);
                break;
            case 4:
                modifyingdata.setBackgroundResource(R.drawable.grade_four);
                break;
            case 5:
                modifyingdata.setBackgroundResource(R.drawable.grade_five);
                break;
            case 6:
                modifyingdata.setBackgroundResource(R.drawable.grade_six);
                break;
            case 7:
                modifyingdata.setBackgroundResource(R.drawable.grade_seven);
                break;
            case 8:
                modifyingdata.setBackgroundResource(R.drawable.grade_eight);
                break;
            case 9:
                modifyingdata.setBackgroundResource(R.drawable.grade_nine);
                break;
            case 10:
                modifyingdata.setBackgroundResource(R.drawable.grade_ten);
                break;
            default:
                modifyingdata.setBackgroundResource(R.drawable.grade_ten);
                break;
        }
    }


    @Override
    public void onFailure() {

    }

    /**
     * The anonymous TypeToken subclass captures ResultDO<Member> as a generic type, so Gson can
     * parse the response into that type for onResponce.
     */
    private void getUserInfo() {
        // obtain leaves an empty memberId out of the request.
        ApiClient.getApiService().obtain(MyApplication.memberId, "", this, new TypeToken<ResultDO<Member>>() {}.getType());
    }
}
