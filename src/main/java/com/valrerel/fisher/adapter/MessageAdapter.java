/*
 * Chat history adapter with two row types. Messages whose sender equals MyApplication.memberId get
 * type 1 and the right-side layout; all others get type 0 and the left layout. Because
 * getViewTypeCount reports two, the list only passes back a recycled row of the same type, which
 * is why the layout is chosen only at inflation. Each row shows the sender's avatar and the time,
 * text hidden when empty, and an optional picture. The picture's URL is stored as the view's tag
 * for the shared click listener.
 */
package com.valrerel.fisher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.fisher.R;
import com.valrerel.fisher.base.MyApplication;
import com.valrerel.fisher.model.Message;

import java.util.List;

/**
 * 聊天记录, 我发的在右边, 对方发的在左边
 */
public class MessageAdapter extends BaseAdapter {
    private Context mContext;
    private List<Message> dataSet;
    private LayoutInflater layoutInflater;
    private View.OnClickListener onClickListener;
    /**
     * Avatar side from 40 through PixUtils.dip2px; message pictures use three times this value.
     */
    private int width;

    public MessageAdapter(Context context, List<Message> dataSet) {
        this.mContext = context;
        this.dataSet = dataSet;
        layoutInflater = LayoutInflater.from(mContext);
        width = PixUtils.dip2px(mContext, 40);
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, here 0 and 1, since list views expect
        // types from 0 to count minus 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.equals treats two nulls as equal, so a null sender with a null memberId is
        // drawn on the right.
        return TextUtils.equals(dataSet.get(position).getSender(), MyApplication.memberId) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        Message message = dataSet.get(position);
        if (convertView == null) {
            // Choosing the layout only at inflation works because a convertView handed in always
            // comes from a row of the same type.
            convertView = layoutInflater.inflate(getItemViewType(position) == 1 ? R.layout.list_item_message_right : R.layout.list_item_message_left, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (!TextUtils.isEmpty(message.getSenderLogo())) {
            Picasso.with(mContext).load(message.getSenderLogo()).resize(width, width).placeholder(R.drawable.default_avator).error(R.drawable.default_avator).into(viewHolder.avator);
        }
        viewHolder.time.setText(message.getCreateTime());
        viewHolder.content.setText(message.getContent());
        // Null or empty content hides the text view, so a picture-only message shows no empty text
        // line.
        viewHolder.content.setVisibility(TextUtils.isEmpty(message.getContent()) ? View.GONE : View.VISIBLE);
        // Visibility is set in both branches, so a recycled row never keeps a picture from its
        // previous message.
        if (TextUtils.isEmpty(message.getImages())) {
            viewHolder.image.setVisibility(View.GONE);
        } else {
            viewHolder.image.setVisibility(View.VISIBLE);
            // The picture fits inside a square of width times three with its aspect ratio kept;
            // for example, a width of 80 px gives a 240 px box.
            Picasso.with(mContext).load(message.getImages()).placeholder(R.drawable.fisher_detault).error(R.drawable.fisher_detault)
                    .resize(width * 3, width * 3).centerInside().into(viewHolder.image);
            // The URL as tag lets the shared listener know which picture was tapped.
            viewHolder.image.setTag(message.getImages());
            viewHolder.image.setOnClickListener(onClickListener);
        }
        return convertView;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    static class ViewHolder {
        @Bind(R.id.avator)
        ImageView avator;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.image)
        ImageView image;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
