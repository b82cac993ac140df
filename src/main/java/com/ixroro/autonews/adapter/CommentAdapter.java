/*
 * Fills a list of comments for an information detail page with one row per Comment, reusing rows
 * through a holder stored in the row's tag. Each row shows the commenter's name, or "name 回复
 * target" when the comment answers someone, followed by the trimmed content. Its separator lines
 * depend on where the row sits in the list. Tapping the content opens a small popup with two
 * options: reply hands the comment's commentID to the OnReplyListener given at construction, and
 * copy puts the content on the clipboard.
 */
package com.ixroro.autonews.adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixroro.autonews.model.Comment;
import com.ixroro.mall.core.location.ViewSizeUtils;

import hxqc.mall.R;

import java.util.ArrayList;

/**
 * 资讯详情评论适配器
 */

public class CommentAdapter extends BaseAdapter {
    ArrayList<Comment> comments;
    Context context;
    OnReplyListener replyListener;

    LayoutInflater inflater;

    public CommentAdapter(Context context, ArrayList<Comment> comments, OnReplyListener replyListener) {
        this.context = context;
        this.comments = comments;
        this.replyListener = replyListener;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be created before any comments arrive.
        return comments == null ? 0 : comments.size();
    }

    /**
     * Has no bounds or null check; callers must pass a position below getCount.
     */
    public Comment getComment(int position) {
        return comments.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getComment(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids; the id is simply the position.
        return position;
    }


    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder viewHolder;
        // Only a new row inflates the layout and looks up its views; a recycled row gets its
        // holder back from the tag set here.
        if (convertView == null) {
            // Inflated without a parent, which is why the lint warning is suppressed on this
            // method.
            convertView = inflater.inflate(R.layout.item_comment_detail_hy, null);
            viewHolder = new CommentViewHolder();
            viewHolder.topLine = convertView.findViewById(R.id.comment_top);
            viewHolder.dividerLine = convertView.findViewById(R.id.comment_divider);
            viewHolder.bottomLine = convertView.findViewById(R.id.comment_bottom);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.comment_name);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.comment_content);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentViewHolder) convertView.getTag();
        }

        // With three comments, row 0 shows the top line and a divider, row 1 shows only a divider,
        // and row 2 shows the bottom line. A single comment shows both top and bottom lines and no
        // divider. Each branch sets visibility in both directions because recycled rows keep their
        // last state.
        final Comment comment = comments.get(position);
        //首项显示顶部线，末项显示底部线
        if (position == 0) {
            viewHolder.topLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topLine.setVisibility(View.GONE);
        }
        if (position == comments.size() - 1) {
            viewHolder.dividerLine.setVisibility(View.GONE);
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dividerLine.setVisibility(View.VISIBLE);
            viewHolder.bottomLine.setVisibility(View.GONE);
        }

        // A reply target counts only when toUser exists and has a non-empty nickName; otherwise
        // only the commenter's trimmed nickName is shown. commentUser, its nickName and content
        // must be non-null here.
        if (comment.toUser != null && !TextUtils.isEmpty(comment.toUser.nickName)) {
            viewHolder.nameText.setText(comment.commentUser.nickName.trim() + " 回复 " + comment.toUser.nickName);
        } else {
            viewHolder.nameText.setText(comment.commentUser.nickName.trim());
        }
        viewHolder.contentText.setText(comment.content.trim());

        viewHolder.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_option_two, null);
                // A focusable popup sized to its content; the background drawable is set so that a
                // touch outside the popup closes it.
                final PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                mPopupWindow.setTouchable(true);
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });

                TextView textView = (TextView) contentView.findViewById(R.id.option_left);
                textView.setText("回复");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is optional, and the popup closes either way.
                        if (replyListener != null) {
                            replyListener.onReply(comment.commentID);
                        }
                        mPopupWindow.dismiss();
                    }
                });

                TextView textView1 = (TextView) contentView.findViewById(R.id.option_right);
                textView1.setText("复制");
                textView1.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                android.content.ClipboardManager clip
                                        = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                // Copies the same trimmed text the row shows, under the label
                                // "simple text".
                                ClipData clipData = ClipData.newPlainText("simple text", comment.content.trim());
                                clip.setPrimaryClip(clipData);
                                mPopupWindow.dismiss();
                            }
                        }
                );
                // Shifts the popup 200 px right and moves it up by the anchor's height plus the
                // popup's own measured height, so it sits above the tapped text. For a 60 px text
                // and a 40 px popup, the y offset is -100.
                mPopupWindow.showAsDropDown(v, 200, -v.getHeight() - ViewSizeUtils.measureHeight(contentView));
            }
        });

        return convertView;
    }

    /**
     * Implemented by the page that owns the list to start a reply to the given comment.
     */
    public interface OnReplyListener {
        void onReply(String commentID);
    }

    class CommentViewHolder {
        View topLine;
        View dividerLine;
        View bottomLine;
        TextView nameText;
        TextView contentText;
    }
}
