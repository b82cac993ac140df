/*
 * Concrete message list whose newInstance stores the list enum, which is Serializable like every
 * enum, in the arguments that BaseMessageFragment.onCreate reads. createMessageHolder inflates
 * item_message_list rows and wraps them in MessageItemHolder.
 */
package com.ixroro.mall.message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ixroro.mall.message.activity.MessageListActivity;
import com.ixroro.mall.message.adapter.MessageListAdapter;

import hxqc.mall.R;

/**
 * 消息列表
 */
public class MessageListFragment extends BaseMessageFragment {

    public static MessageListFragment newInstance(MessageListActivity.MessageListTypeEnum mtype) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(messageTypeKey, mtype);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public MessageListAdapter.MessageHolder createMessageHolder() {
        // The row is inflated against recyclerView so the parent's layout params apply, but it is
        // not attached, because the RecyclerView adds rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_list, recyclerView, false);
        return  new MessageItemHolder(view);
    }

}
