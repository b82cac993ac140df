/*
 * Adapts a list of shop comments for a RecyclerView, one row per comment showing avatar, nickname,
 * star score, time, text and an optional horizontal strip of photos. Callers construct it with a
 * context and feed data through setComments, which swaps the list and redraws every row. Each
 * row's photo strip gets its own PhotoAdapter built from that comment's images, so the photo list
 * and its tap handling live in that adapter.
 */
package com.ixroro.mall.thirdshop.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.FourSonShopComment;
import com.ixroro.mall.thirdshop.views.MyRatingBarView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty so that binding and counting work before setComments is first called.
     */
    private ArrayList<FourSonShopComment> comments = new ArrayList<>();

    public CommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the passed list itself by reference; passing null makes getItemCount report zero rows.
     */
    public void setComments(ArrayList<FourSonShopComment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_four_son_shop_commend, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips binding when the list is empty; with a non-empty list, position must lie within
        // its size.
        if (!comments.isEmpty()) {
            FourSonShopComment comment = comments.get(position);
            // An empty avatar URL skips loading; userAvatar must not be null or this check throws.
            if (!comment.userAvatar.isEmpty()) {
                ImageLoader.loadImage(context, ((CommentViewHolder) holder).avatarView, comment.userAvatar);
            }
            ((CommentViewHolder) holder).nicknameView.setText(comment.userNickname);
            ((CommentViewHolder) holder).ratingView.setStar(comment.score);
            ((CommentViewHolder) holder).ratingView.setEnabled(false);
            ((CommentViewHolder) holder).timeView.setText(comment.createTime);
            ((CommentViewHolder) holder).contentView.setText(comment.content);
            // Rows without photos hide the strip; otherwise a new horizontal layout manager and
            // PhotoAdapter are attached on every bind, replacing whatever a recycled row held
            // before.
            if (comment.images.isEmpty())
                ((CommentViewHolder) holder).imagesView.setVisibility(View.GONE);
            else {
                ((CommentViewHolder) holder).imagesView.setVisibility(View.VISIBLE);
                PhotoAdapter photoAdapter = new PhotoAdapter(context, comment.images);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((CommentViewHolder) holder).imagesView.setLayoutManager(linearLayoutManager);
                ((CommentViewHolder) holder).imagesView.setAdapter(photoAdapter);
            }
        }
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatarView;// 头像
        private TextView nicknameView;//昵称
        private MyRatingBarView ratingView;//评分
        private TextView timeView;//评价时间
        private TextView contentView;//评价内容
        private RecyclerView imagesView;// 照片墙

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.comment_photo);
            nicknameView = (TextView) itemView.findViewById(R.id.name);
            ratingView = (MyRatingBarView) itemView.findViewById(R.id.starView);
            timeView = (TextView) itemView.findViewById(R.id.time);
            contentView = (TextView) itemView.findViewById(R.id.comment);
            imagesView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        }
    }
}
