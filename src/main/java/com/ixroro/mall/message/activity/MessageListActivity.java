/*
 * Reads a message type code from the launching intent, maps it to one of three list kinds, sets
 * the action bar title for that kind and shows a MessageListFragment for it. The fragment receives
 * the enum itself and derives its own API type code from it.
 */
package com.ixroro.mall.message.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.message.fragment.MessageListFragment;

import hxqc.mall.R;

@Route(path = "/Message/list")
public class MessageListActivity extends BaseActivity2 {


    /**
     * Intent extra key. Its string equals BaseMessageFragment's argument key, but the two are used
     * on different bundles.
     */
    public static final String messageTypeKey = "message_type";

    /**
     * The codes 0, 1 and 20 are the same values BaseMessageFragment later sends to the server as
     * typeCode.
     */
    public static  enum MessageListTypeEnum {
        promotion(0),
        order(1),
        useCarNotify(20);


        private int value = 0;

        MessageListTypeEnum(int i) {
            value = i;
        }

        /**
         * Overloads the built-in valueOf(String) with an int version. Any code other than 1 or 20
         * falls back to promotion, so a code of 5 opens the promotion list.
         */
        public static  MessageListTypeEnum valueOf(int value) {    //    手写的从int到enum的转换函数
            switch (value) {
                case 0:
                    return promotion;
                case 1:
                    return order;
                case 20:
                    return useCarNotify;
                default:
                    return promotion;
            }
        }
        public int value() {
            return this.value;
        }
    }

    ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        MessageListTypeEnum typeEnum ;
        // With no extras at all, the list falls back to code 0, which is promotion.
        if (getIntent().getExtras()!=null) {
            // 路由链接（如首页“用车提醒”）的参数为字符串
            Object type = getIntent().getExtras().get(messageTypeKey);
            // For a non-string extra, getInt returns 0 when the key is absent or not an int, which
            // again selects promotion.
            typeEnum= MessageListTypeEnum.valueOf(type instanceof String ? Integer.parseInt((String) type) : getIntent().getExtras().getInt(messageTypeKey, 0));
        }else{
            typeEnum=MessageListTypeEnum.valueOf(0x0);
        }
         ActionBar actionbar = getSupportActionBar();
        String title = null;
        switch (typeEnum) {
            case promotion:
                title = getString(R.string.newsitem_promotion);
                break;
            case order:
                title = getString(R.string.title_activity_message_list);
                break;
            case useCarNotify:
                title = getString(R.string.newsitem_use_car);
                break;
        }

        MessageListFragment fragment = MessageListFragment.newInstance(typeEnum);
        assert actionbar != null;
        actionbar.setTitle(title);
        // After recreation the fragment manager restores the earlier fragment. Adding the new one
        // again would put a second list into message_content, so the instance built above is only
        // used on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.message_content, fragment).commit();
        }
    }

}
