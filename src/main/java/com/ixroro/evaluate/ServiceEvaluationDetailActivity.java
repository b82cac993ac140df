/*
 * Shows one work order's evaluation. The order ID arrives in the intent; loadDetail fetches the
 * detail, and showDetail draws it as editable or read-only. submit validates the score and
 * required questions, posts the answers, then redraws read-only and may show a reward dialog.
 * detail is shared by all three steps, and its question objects carry the answers that submit
 * reads.
 */
package com.ixroro.evaluate;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.evaluate.model.AnswerOption;
import com.ixroro.evaluate.model.ServiceDetailModel;
import com.ixroro.evaluate.model.ServiceQuestionModel;
import com.ixroro.evaluate.model.ServiceUpdateReturn;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

import hxqc.mall.R;

/**
 * 服务评价详情：待评价的工单可打分并回答问题后提交，已评价的只读显示
 */
@Route(path = "/evaluate/ServiceEvaluationDetailActivity")
public class ServiceEvaluationDetailActivity extends BaseActivity2 {
    private String orderID;
    /**
     * Null until loadDetail parses a response; showDetail and submit read it.
     */
    private ServiceDetailModel detail;
    private RatingBar scoreBar;
    private Button submitButton;
    private ServiceQuestionAdapter questionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_evaluation_detail);
        setTitle("服务评价");
        orderID = getIntent().getStringExtra(EvaluationExtras.ORDER_ID);
        scoreBar = (RatingBar) findViewById(R.id.evaluation_score);
        submitButton = (Button) findViewById(R.id.evaluation_submit);
        RecyclerView questionList = (RecyclerView) findViewById(R.id.evaluation_questions);
        questionList.setLayoutManager(new LinearLayoutManager(this));
        questionAdapter = new ServiceQuestionAdapter(this);
        questionList.setAdapter(questionAdapter);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Called after the views and adapter are bound, since showDetail writes into them.
        loadDetail();
    }

    private void loadDetail() {
        new EvaluationApi().getOrderDetail(orderID, new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String content) {
                detail = JsonUtil.fromJson(content, ServiceDetailModel.class);
                // An unparseable response leaves the screen unfilled.
                if (detail != null) showDetail();
            }
        });
    }

    /**
     * Editable only when status is "10" and the EDITABLE extra is not false; the extra defaults to
     * true. showDetail runs again after a successful submit.
     */
    private void showDetail() {
        // 10：待评价，可编辑；其余只读
        boolean editable = "10".equals(detail.status) && getIntent().getBooleanExtra(EvaluationExtras.EDITABLE, true);
        ((TextView) findViewById(R.id.shopName)).setText(detail.shopShortName);
        ((TextView) findViewById(R.id.plateNumber)).setText(detail.plateNumber);
        ((TextView) findViewById(R.id.orderType)).setText("工单类型:" + detail.workOrderTypeText);
        ((TextView) findViewById(R.id.time)).setText("维修时间:" + detail.workOrderTime);
        // A non-numeric score is ignored and the bar keeps its current rating.
        if (!TextUtils.isEmpty(detail.orderScore)) {
            try {
                scoreBar.setRating(Float.parseFloat(detail.orderScore));
            } catch (NumberFormatException ignored) {
            }
        }
        // Indicator mode stops the user from changing the rating on read-only orders.
        scoreBar.setIsIndicator(!editable);
        submitButton.setVisibility(editable ? View.VISIBLE : View.GONE);
        // The list is new, but its question objects are the same ones in detail.question, which
        // submit later reads answers from.
        ArrayList<ServiceQuestionModel> questions = detail.question == null ? new ArrayList<ServiceQuestionModel>() : new ArrayList<>(detail.question);
        for (ServiceQuestionModel question : questions) {
            question.enable = editable;
            // 已评价的答案单独下发时按问题ID补上
            if (question.answer == null && detail.answer != null) {
                for (AnswerOption answer : detail.answer) {
                    // Answers are matched by questionID; if several match, the last one wins.
                    if (answer.questionID != null && answer.questionID.equals(question.questionID)) question.answer = answer;
                }
            }
        }
        questionAdapter.setQuestions(questions);
    }

    private void submit() {
        // The rating is truncated, e.g. 3.5 becomes 3; a rating below 1 counts as no score.
        int score = (int) scoreBar.getRating();
        if (score <= 0) {
            Toast.makeText(this, "请为本次服务打分", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<AnswerOption> answers = new ArrayList<>();
        if (detail.question != null) {
            for (ServiceQuestionModel question : detail.question) {
                String key = question.answer == null ? null : question.answer.answerKey;
                // A blank key is unanswered, and so is "0" on a "star" question; e.g. an unrated
                // star question with require "1" stops the submit.
                boolean answered = !TextUtils.isEmpty(key) && !("star".equals(question.qType) && "0".equals(key));
                // require "1" marks a mandatory question; the first unanswered one stops the
                // submit and is named in the toast.
                if ("1".equals(question.require) && !answered) {
                    Toast.makeText(this, "请完成必选评价：" + question.title, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only answered questions are sent; optional blanks are left out.
                if (answered) answers.add(new AnswerOption(question.questionID, key));
            }
        }
        // Answers go as a JSON array and the score as a string.
        new EvaluationApi().submitAnswer(orderID, JsonUtil.toJson(answers), String.valueOf(score), new ApiResponseHandler(this, "正在提交,请稍等") {
            @Override
            public void onSuccess(String content) {
                ServiceUpdateReturn result = JsonUtil.fromJson(content, ServiceUpdateReturn.class);
                // The status is set locally so the redraw is read-only even when the result can't
                // be parsed.
                detail.status = "20";
                showDetail();
                // The reward dialog appears only when the response parses.
                if (result != null) showScoreDialog(result);
            }
        });
    }

    /**
     * Every dialog action dismisses it; onExchange also submits an order built from the returned
     * gift and myAutoID.
     */
    private void showScoreDialog(final ServiceUpdateReturn result) {
        final ServiceScoreDialog dialog = new ServiceScoreDialog(this, result);
        dialog.setListener(new ServiceScoreDialog.ScoreDialogListener() {
            @Override
            public void onDismiss() {
                dialog.dismiss();
            }

            @Override
            public void onFirstAction() {
                dialog.dismiss();
            }

            @Override
            public void onExchange() {
                dialog.dismiss();
                new EvaluationApi().submitMultiOrder(result.gif.sGoodsID, result.myAutoID, result.gif.shopID, new ApiResponseHandler(mContext) {
                    @Override
                    public void onSuccess(String content) {
                        Toast.makeText(mContext, "兑换成功", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onSecondAction() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
