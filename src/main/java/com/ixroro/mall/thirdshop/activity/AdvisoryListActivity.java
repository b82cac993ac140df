/*
 * Shows a vertical list of advisory question-and-answer pairs passed in through the launching
 * intent. onCreate reads the parcelable list stored under ADVISORIES_KEY, then binds each Advisory
 * to one row whose question view and answer view receive the model's question and answer.
 */
package com.ixroro.mall.thirdshop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.adapter.BaseRecyclerAdapter;
import com.ixroro.mall.core.adapter.BaseViewHolder2;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.model.advisory.Advisory;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.views.AdvisoryAnswerView;
import com.ixroro.mall.thirdshop.maintenance.views.AdvisoryQuestionView;

import java.util.ArrayList;

public class AdvisoryListActivity extends BaseActivity2 {
    /**
     * Stays null when the intent carries no extras at all, and it is handed to the adapter either
     * way.
     */
    public ArrayList<Advisory> advisories;
    private RecyclerView recyclerView;
    private RequestFailView failView;
    public static final String ADVISORIES_KEY = "advisories_items";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisory_list);
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
           ArrayList<Advisory> items = bundle.getParcelableArrayList(ADVISORIES_KEY);
            // When extras exist but hold no list under the key, an empty list is used, so the
            // screen shows no rows.
            if(items != null){
                // Reads the same key again through the intent rather than the bundle; both come
                // from the intent's extras.
                advisories = getIntent().getParcelableArrayListExtra(ADVISORIES_KEY);
            }else{
                advisories = new ArrayList<Advisory>();
            }
        }
        recyclerView = (RecyclerView)findViewById(R.id.advisory_list);
        failView = (RequestFailView) findViewById(R.id.request_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The anonymous adapter supplies both the row layout and the binding, and every position
        // uses the same layout.
        recyclerView.setAdapter(new BaseRecyclerAdapter<Advisory>(this,advisories) {
            @Override
            protected void bindItem(BaseViewHolder2 holder, int position, Advisory model) {
                AdvisoryQuestionView question = (AdvisoryQuestionView) holder.getView(R.id.question);
                AdvisoryAnswerView answer = (AdvisoryAnswerView) holder.getView(R.id.answer);
                question.showQuestion(model.question);
                answer.showAnswer(model.answer);
            }
            @Override
            protected int getItemLayoutId(int position) {
                return R.layout.item_advisors_list;
            }
        });

    }
}
