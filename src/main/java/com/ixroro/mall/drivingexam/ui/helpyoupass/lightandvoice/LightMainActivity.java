/*
 * Article list for the light type. Tapping a row opens a dialog with that article's title and
 * content.
 */
package com.ixroro.mall.drivingexam.ui.helpyoupass.lightandvoice;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.drivingexam.ui.dialog.ConfirmDialog;
import com.ixroro.mall.drivingexam.ui.helpyoupass.ArticleListActivity;
import com.ixroro.mall.drivingexam.model.ExamArticle;

/**
 * 科目三灯光模拟：语音指令列表，点击看应操作的灯光
 */
@Route(path = "/DrivingExam/LightMainActivity")
public class LightMainActivity extends ArticleListActivity {

    @Override
    protected String getType() {
        return "light";
    }

    @Override
    protected String getPageName() {
        return "灯光模拟";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows map to articles by position because the adapter wraps the same list.
        ExamArticle article = articles.get(position);
        // The dialog closes on an outside touch and is shown under the tag light.
        ConfirmDialog.create(this).setMessage(article.title, article.content).setCancelOnTouchOutside().showUnlessFinishing("light");
    }
}
