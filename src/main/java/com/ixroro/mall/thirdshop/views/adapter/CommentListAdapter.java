/*
 * Feeds a list with user car comments and binds each row's nickname, average grade, time and
 * content into the item_user_discuss layout. setData replaces the list and the show-all flag
 * together and then triggers a refresh. getCount decides how many rows the list asks for, so
 * getView and getItem only ever see positions below that count.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.newcar.UserGradeComment;

import java.util.ArrayList;
import java.util.List;

/**
 * 车评列表: 用户、评分、时间与内容; showAll 为 false 时最多显示3条
 */
public class CommentListAdapter extends BaseAdapter {
    /**
     * Row cap used when showAll is false.
     */
    private static final int SHORT_COUNT = 3;
    private final Context context;
    private boolean showAll;
    private List<UserGradeComment> comments = new ArrayList<>();

    public CommentListAdapter(Context context, boolean showAll) {
        this.context = context;
        this.showAll = showAll;
    }

    public void setData(List<UserGradeComment> comments, boolean showAll) {
        // A null list is stored as an empty one, so getCount can call size without a null check.
        this.comments = comments == null ? new ArrayList<UserGradeComment>() : comments;
        this.showAll = showAll;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Short mode caps the count: 5 comments give 3 rows and 2 comments give 2 rows, so
        // positions past the cap are never requested.
        return showAll ? comments.size() : Math.min(SHORT_COUNT, comments.size());
    }

    @Override
    public UserGradeComment getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and every text field is rewritten below, so no text
        // from an earlier comment stays on screen.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_discuss, parent, false);
        }
        // Missing user info or grade shows an empty string instead of dereferencing null, and the
        // grade's average is followed by 分.
        UserGradeComment comment = getItem(position);
        ((TextView) convertView.findViewById(R.id.user_name)).setText(comment.userInfo == null ? "" : comment.userInfo.nickName);
        ((TextView) convertView.findViewById(R.id.grade_value)).setText(comment.grade == null ? "" : comment.grade.average + "分");
        ((TextView) convertView.findViewById(R.id.time)).setText(comment.time);
        ((TextView) convertView.findViewById(R.id.content)).setText(comment.content);
        return convertView;
    }
}
