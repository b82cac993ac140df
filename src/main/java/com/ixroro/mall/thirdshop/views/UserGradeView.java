/*
 * Linear layout that inflates the series user-grade section and wires its 查看全部 link, which opens
 * total comments using modelId, seriesId and seriesName as they stand at click time. setUserGrade
 * fills the section from a PublicComment: a total-count label, a six-cell grid of category scores
 * and a comment list. showPublish reveals the publish area and links it to the publish screen.
 */
package com.ixroro.mall.thirdshop.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.newcar.GradeScore;
import com.ixroro.mall.thirdshop.model.newcar.PublicComment;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.mall.thirdshop.views.adapter.CommentListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserGradeView extends LinearLayout {
    private String modelId;
    private String seriesId, seriesName;
    private Context context;
    private GridView gradeGrid;
    private ListView commentList;

    public UserGradeView(Context context) {
        this(context, null);
    }

    /**
     * Only this constructor inflates the layout and runs initViews; the three-argument constructor
     * does neither.
     */
    public UserGradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_serieslist_usergrade, this);
        initViews();
    }

    public UserGradeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
        gradeGrid = (GridView) findViewById(R.id.user_grade_gv);
        commentList = (ListView) findViewById(R.id.user_grade_lv);
        // The total-comments link is registered here, but its handler reads the id and name fields
        // only when clicked.
        openTotalComments();
    }

    public void setGradeListener(String modelId, String seriesId, String seriesName, OnPublicCommentListener listener) {
    }

    /**
     * A null comment leaves every view untouched. For example, a count of 12 renders as "12人评价".
     */
    private void setUserGrade(PublicComment comment) {
        if (comment != null) {
            ((TextView) findViewById(R.id.user_grade_total)).setText(String.format("%d人评价", comment.count));

            GradeScore grade = comment.grade;

            // labels and grades are parallel arrays, so index i in one must match index i in the
            // other. The order shown here is the order of the grid cells.
            String[] labels = {"空间", "动力", "油耗", "舒适性", "外观", "内饰"};

            String[] grades = {grade.space,
                    grade.power,
                    grade.fuelConsumption,
                    grade.comfort,
                    grade.appearance,
                    grade.interiorTrimming};

            List<Map<String, String>> data = new ArrayList<>();
            for (int index = 0; index < labels.length; ++index) {
                Map<String, String> map = new HashMap<>();
                map.put("label", labels[index]);
                // Each score gets the suffix 分, so a grade of "4.5" shows as "4.5分".
                map.put("grade", grades[index] + "分");
                data.add(map);
            }

            // SimpleAdapter copies the "label" and "grade" map values into R.id.label and
            // R.id.grade in each item_user_grade cell.
            SimpleAdapter mAdapter = new SimpleAdapter(
                    context,
                    data,
                    R.layout.item_user_grade,
                    new String[]{"label", "grade"},
                    new int[]{R.id.label, R.id.grade});
            gradeGrid.setAdapter(mAdapter);

            // Each call makes a new comment adapter, which replaces the one set by any earlier
            // call.
            CommentListAdapter commentAdapter = new CommentListAdapter(context, false);
            commentList.setAdapter(commentAdapter);
            commentAdapter.setData(comment.userGradeComment, false);
        }
    }


    /**
     * The context is cast to Activity here, so this view must be created with an Activity context.
     * An empty string is passed as the fourth argument to toPublish.
     */
    public void showPublish(final String publishTitle) {
        findViewById(R.id.publish_lay).setVisibility(VISIBLE);
        findViewById(R.id.publish_lay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopNavigator.toPublish((Activity) context, modelId, seriesId, "", publishTitle);
            }
        });
    }

    public void openTotalComments() {
        findViewById(R.id.to_total).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopNavigator.toTotalComments(context, modelId, seriesId, seriesName);
            }
        });
    }

    public interface OnPublicCommentListener {
        void onCommentLoaded(PublicComment comment);
    }
}
