/*
 * Presents the owner FeedbackActivity's conversation replies in a list, each as a date line and a
 * content bubble. Every method reads owner.conversation.getReplyList() again, so the rows show
 * what the conversation holds when notifyDataSetChanged runs. Replies that are DevReply instances
 * sit on the left with the left bubble; all others sit on the right.
 */
package com.evrotia.app.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.app.bgz.R;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

class ReplyListAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater mInflater;

    public ReplyListAdapter(FeedbackActivity owner, Context context) {
        this.owner = owner;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        List<Reply> replyList = owner.conversation.getReplyList();
        // A null list counts as zero rows.
        if (replyList == null) {
            return 0;
        }

        return replyList.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.conversation.getReplyList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyViewHolder holder = null;
        // A new row is inflated and its two text views are cached in a ReplyViewHolder tag; a
        // recycled row reuses that holder instead of finding the views again.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.umeng_fb_list_item, null);
            holder = new ReplyViewHolder(this);
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.umeng_fb_reply_date);
            holder.contentView = (TextView) convertView
                    .findViewById(R.id.umeng_fb_reply_content);
            convertView.setTag(holder);
        } else {
            holder = (ReplyViewHolder) convertView.getTag();
        }

        Reply reply = owner.conversation.getReplyList().get(position);

        // A new params object is made for each row, so a recycled row does not keep the alignment
        // rule from its previous side.
        RelativeLayout.LayoutParams layouParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (reply instanceof DevReply) {
            layouParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            holder.contentView.setLayoutParams(layouParams);
            holder.contentView
                    .setBackgroundResource(R.drawable.umeng_fb_reply_left_bg);
        } else {
            layouParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.contentView.setLayoutParams(layouParams);
            holder.contentView
                    .setBackgroundResource(R.drawable.umeng_fb_reply_right_bg);
        }

        // Uses the default date-time format for the current locale.
        DateFormat df = SimpleDateFormat.getDateTimeInstance();
        holder.dateView.setText(df.format(reply.getDatetime()));
        holder.contentView.setText(reply.getContent());

        return convertView;
    }

    /**
     * Set once in the constructor; its conversation supplies every row.
     */
    final FeedbackActivity owner;

}
