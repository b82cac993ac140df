/*
 * Base screen for content lists. A subclass supplies a content type and a title, and initData
 * fetches the articles of that type and shows each as a two-line row with the title over the body.
 * The same articles list backs the adapter, so subclasses look up a clicked row by its position in
 * articles. Item clicks do nothing unless a subclass overrides onItemClick.
 */
package com.ixroro.mall.drivingexam.ui.helpyoupass;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.base.mvp.BaseMvpActivity;
import com.ixroro.mall.core.views.customtoolbar.CustomToolBar;
import com.ixroro.mall.drivingexam.R;
import com.ixroro.mall.drivingexam.api.ExamApi;
import com.ixroro.mall.drivingexam.model.ExamArticle;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 学车帮各页：从服务器取一类内容，列表显示标题与正文
 */
public abstract class ArticleListActivity extends BaseMvpActivity implements AdapterView.OnItemClickListener {
    protected CustomToolBar toolBar;
    protected ListView listView;
    protected List<ExamArticle> articles = new ArrayList<>();

    /**
     * Type key sent with the articles request.
     */
    protected abstract String getType();

    protected abstract String getPageName();

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_articles;
    }

    @Override
    public void initViews() {
        toolBar = (CustomToolBar) findViewById(R.id.topbar);
        listView = (ListView) findViewById(R.id.lv);
        // The empty view shows until the fetch fills the adapter, and again if the fetch returns
        // no rows.
        listView.setEmptyView(findViewById(R.id.empty));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        toolBar.setTitle(getPageName());
        new ExamApi().getArticles(getType(), new ApiResponseHandler(mContext) {
            @Override
            public void onSuccess(String data) {
                List<ExamArticle> list = JsonUtil.fromJson(data, new TypeToken<List<ExamArticle>>() {
                });
                // A null parse keeps the existing list, which starts empty, instead of clearing
                // it.
                if (list != null) articles = list;
                // The adapter is set only on success, so the list stays empty if the request
                // fails. getView lets the base class inflate simple_list_item_2, then fills both
                // text views, since by default only text1 would be set.
                listView.setAdapter(new ArrayAdapter<ExamArticle>(mContext, android.R.layout.simple_list_item_2, android.R.id.text1, articles) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        ExamArticle article = getItem(position);
                        ((TextView) view.findViewById(android.R.id.text1)).setText(article.title);
                        ((TextView) view.findViewById(android.R.id.text2)).setText(article.content);
                        return view;
                    }
                });
            }
        });
    }

    /**
     * Left empty for subclasses that have no click action.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
