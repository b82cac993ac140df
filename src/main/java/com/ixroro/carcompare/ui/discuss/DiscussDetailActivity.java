/*
 * Shows a single discussion as a one-row comment list. A sticky event-bus post supplies the
 * UserDiscussDetail, and initData turns it into one UserGradeComment for CommentListAdapter.
 * listView must already be found by initViews when initData runs, because the adapter is attached
 * to it there.
 */
package com.ixroro.carcompare.ui.discuss;

import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.core.base.mvp.BaseMvpActivity;
import com.ixroro.mall.thirdshop.model.newcar.UserDiscussDetail;
import com.ixroro.mall.thirdshop.model.newcar.UserGradeComment;
import com.ixroro.mall.thirdshop.views.adapter.CommentListAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import hxqc.mall.R;

@Route(path = "/CarCompare/DiscussDetailActivity")
public class DiscussDetailActivity extends BaseMvpActivity {

    private ListView listView;
    private UserDiscussDetail discussDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_discuss_detail;
    }

    /**
     * Sticky, so a detail posted before this activity opened is still delivered when it registers;
     * a later post replaces the stored one.
     */
    @Subscribe(sticky = true)
    public void getData(UserDiscussDetail discussDetail) {
        this.discussDetail = discussDetail;
    }

    @Override
    public void initViews() {
        listView = (ListView) findViewById(R.id.listview);
    }

    @Override
    public void initData() {
        // Registering delivers the sticky UserDiscussDetail to getData before it is read below
        Tool().eventBus.register(this);
        // With no posted detail, the list is left without an adapter and stays empty.
        if (discussDetail != null) {
            // Wraps the detail's user, text, time, images and grade as one comment so the shared
            // comment adapter can render it.
            ArrayList<UserGradeComment> comments = new ArrayList<>();
            comments.add(new UserGradeComment(discussDetail.userInfo
                    , discussDetail.content, discussDetail.time, discussDetail.images, discussDetail.grade));
            CommentListAdapter adapter = new CommentListAdapter(this, false);
            listView.setAdapter(adapter);
            adapter.setData(comments, false);
        }
    }
}
