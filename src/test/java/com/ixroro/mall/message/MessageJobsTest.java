/*
 * The test signs in user U1 through the server's users table and the "account" preferences, then
 * uses MainJobsTest's helpers to run the launcher and open the Me tab. It goes from the news icon
 * to the message center and on to the order message list. The checks are that only U1's messages
 * are listed and that tapping one sends /Message/setRead, after which the server stores the
 * message as read.
 */
package com.ixroro.mall.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixroro.mall.main.MainJobsTest;
import com.ixroro.mall.main.activity.MainActivity;
import com.ixroro.mall.message.activity.MessageListActivity;
import com.ixroro.mall.message.activity.MyMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import hxqc.mall.AppTestSupport;
import hxqc.mall.LinkStart;
import hxqc.mall.R;

/** The message center and the message list, from the Me tab's news icon. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @Test
    public void messageCenterListsTheUsersMessagesAndMarksThemRead() {
        AppTestSupport.server().put("users", "[{\"userID\":\"U1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000001\",\"nickName\":\"老王\"}]");
        // M3 belongs to U2 and must not appear; M1 is unread and is the message marked read at the
        // end.
        AppTestSupport.server().put("messages", "["
                + "{\"messageID\":\"M1\",\"userID\":\"U1\",\"typeCode\":\"1\",\"title\":\"订单已发货\",\"content\":\"您的订单已发货\",\"date\":\"2026-12-15 10:00\",\"isRead\":0},"
                + "{\"messageID\":\"M2\",\"userID\":\"U1\",\"typeCode\":\"1\",\"title\":\"订单已支付\",\"content\":\"支付成功\",\"date\":\"2026-12-14 09:00\",\"isRead\":1},"
                + "{\"messageID\":\"M3\",\"userID\":\"U2\",\"typeCode\":\"1\",\"title\":\"别人的消息\",\"content\":\"x\",\"date\":\"2026-12-16 09:00\",\"isRead\":0}]");
        // The local login matches the server's user and token tk1 and is written before the
        // launcher runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("token", "tk1").putString("user", "{\"userID\":\"U1\",\"token\":\"tk1\",\"phoneNumber\":\"13800000001\"}").commit();
        MainActivity main = MainJobsTest.startApp();
        View me = MainJobsTest.meTab(main).getView();
        // the user's data binds on the next frames
        LinkStart.frames(main);
        AppTestSupport.tap(me.findViewById(R.id.news_icon));
        Activity center = MainJobsTest.opened(MyMessageActivity.class);
        List<String> texts = AppTestSupport.texts(center.findViewById(R.id.message_order));
        assertTrue(texts.toString(), texts.contains("订单已发货"));

        // Tapping the order section of the center starts the message list.
        AppTestSupport.tap(center.findViewById(R.id.message_order));
        Activity list = AppTestSupport.startNext();
        assertTrue(list instanceof MessageListActivity);
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        List<String> rows = AppTestSupport.texts(recycler);
        assertTrue(rows.toString(), rows.contains("订单已发货") && rows.contains("订单已支付"));
        assertTrue(!rows.contains("别人的消息"));
        // The first row is expected to be M1, the message whose setRead request and stored flag
        // are checked.
        AppTestSupport.tap(recycler.getChildAt(0).findViewById(R.id.message_content));
        assertEquals("M1", AppTestSupport.server().lastRequest("/Message/setRead").param("messageID"));
        // The server's record of M1 changes its isRead from 0 to 1.
        assertEquals(1, AppTestSupport.server().where("messages", "messageID", "M1").get(0).get("isRead").getAsInt());
    }
}
