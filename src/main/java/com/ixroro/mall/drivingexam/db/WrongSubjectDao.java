/*
 * Reads and deletes wrong-answer rows (WrongA) through DbHelper, filtered by subject number, date
 * tag or question id, and turns each row into a QItems built from its question, media type,
 * options, media URL and knowledge text. Both read paths copy the same five fields, but only
 * getWrongSubjects also keeps each row's questionId. deleteSubjectRecords wipes one subject's data
 * from three tables: score records, progress (CompleteSub) and wrong answers.
 */
package com.ixroro.mall.drivingexam.db;

import com.ixroro.mall.core.db.DbHelper;
import com.ixroro.mall.drivingexam.db.model.AllWrongSub;
import com.ixroro.mall.drivingexam.db.model.ScoreRecord;
import com.ixroro.mall.drivingexam.db.model.ScoreRecord_Table;
import com.ixroro.mall.drivingexam.db.model.completesubject.CompleteSub;
import com.ixroro.mall.drivingexam.db.model.completesubject.CompleteSub_Table;
import com.ixroro.mall.drivingexam.db.model.wrongsubject.WrongA;
import com.ixroro.mall.drivingexam.db.model.wrongsubject.WrongA_Table;
import com.ixroro.mall.drivingexam.model.QItems;
import com.ixroro.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class WrongSubjectDao {
    /**
     * 根据数据库属性的kumu 查询错题数据
     */
    public static AllWrongSub getWrongSubjects(int kemu) {
        List<QItems> questions = new ArrayList<>();
        List<String> subIdList = new ArrayList<>();
        // The kemu argument is matched against the table's kumu column, so only rows saved with
        // that exact subject number come back; no match gives two empty lists.
        List<WrongA> wrongAs = queryWrongByKemu(kemu);
        for (WrongA wrongA : wrongAs) {
            Logger.log("WrongA", wrongA + "");
            QItems qItems = new QItems(
                    wrongA.question
                    , wrongA.mediaType
                    , wrongA.options
                    , wrongA.mediaUrl
                    , wrongA.konwledge
            );
            questions.add(qItems);
            // questions and subIdList are appended in the same pass, so index i in both lists of
            // the returned AllWrongSub refers to the same WrongA row.
            subIdList.add(wrongA.questionId);
        }

        return new AllWrongSub(questions, subIdList);
    }

    public static List<WrongA> queryWrongByKemu(int kemu) {
        return DbHelper.query(WrongA.class, WrongA_Table.kumu.eq(kemu));
    }

    public static List<QItems> getWrongByDate(long dateTag) {
        // dateTag must match exactly; the returned QItems carry no question ids.
        List<WrongA> wrongAs = DbHelper.query(WrongA.class, WrongA_Table.dateTag.eq(dateTag));
        List<QItems> questions = new ArrayList<>();
        for (WrongA wrongA : wrongAs) {
            QItems qItems = new QItems(wrongA.question
                    , wrongA.mediaType
                    , wrongA.options
                    , wrongA.mediaUrl
                    , wrongA.konwledge);
            questions.add(qItems);
        }
        return questions;
    }

    /**
     * 移除错题
     *
     * @param qid
     */
    public static void removeWrongQuestion(String qid) {
        // The row is looked up first and the delete runs only when one exists; the delete itself
        // removes every row with that questionId, not just the one found.
        WrongA wrongA = DbHelper.queryEntity(WrongA.class, WrongA_Table.questionId.eq(qid));
        if (wrongA != null) {
            DbHelper.delete(WrongA.class, WrongA_Table.questionId.eq(qid));
        }
    }

    /**
     * 删除所有记录
     */
    public static void deleteSubjectRecords(int kemu) {
        //清除考试记录
        DbHelper.delete(ScoreRecord.class, ScoreRecord_Table.kumu.eq(kemu));
        //清除刷题进度
        DbHelper.delete(CompleteSub.class, CompleteSub_Table.kemu.eq(kemu));
        //清除错题
        DbHelper.delete(WrongA.class, WrongA_Table.kumu.eq(kemu));
    }
}
