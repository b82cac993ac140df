/*
 * Turns per-car comparison data into rows of CompareNew cells for the compare table, and builds
 * its header strip. The parameter path runs in order: buildParameterTable flattens each car's
 * grouped parameters into one list and records the first car's group labels in static state.
 * alignParameterTable then uses those labels to build mergedParameters, the union of row labels,
 * and returns one row per car with a cell for each label, filling gaps with "-/-".
 * removeCommonColumns and removeZeroDefaults can thin such rows afterwards. News and discussion
 * rows are padded to a fixed width, and header delete clicks reach a weakly held listener.
 */
package com.ixroro.carcompare.compare;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.carcompare.model.CompareNew;
import com.ixroro.carcompare.model.comparebasic.ChildParm;
import com.ixroro.carcompare.model.comparebasic.CompareGroupParm;
import com.ixroro.carcompare.model.comparebasic.CompareParm;
import com.ixroro.carcompare.model.comparedisc.Discuss;
import com.ixroro.carcompare.model.comparenews.AutoNews;
import com.ixroro.carcompare.model.comparenews.NewsEntity;
import com.ixroro.mall.core.db.carcomparedb.ChooseCarModel;
import com.ixroro.mall.thirdshop.model.newcar.UserDiscussDetail;
import com.ixroro.util.Logger;
import com.ixroro.util.ScreenUtils;

import hxqc.mall.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 对比表格： 工具类
 */
public class CompareTableHelper {

    /**
     * Static and replaced on every createHeaderLayout call, so delete clicks from an earlier
     * header also reach the newest listener; the weak reference keeps the header from holding the
     * listener alive.
     */
    private static WeakReference<OnHeaderDeleteListener> listenerRef;
    /**
     * Group labels of the first car only, set by buildParameterTable and read by
     * alignParameterTable, which therefore must run after it.
     */
    private static List<String> groupLabels;
    /**
     * Union of row labels in display order, one cell per distinct label with an empty value,
     * rebuilt by each alignParameterTable call.
     */
    public static List<CompareNew> mergedParameters;
    private static final String EMPTY_VALUE = "-/-";

    /**
     * 根据{@link CompareParm} 生成 {@link CompareNew}
     */
    public static List<List<CompareNew>> buildParameterTable(List<List<CompareNew>>[] parameters, List<CompareParm> compare) {
        // The result is stored in parameters[0] as well as returned, since alignParameterTable
        // reads it from there; it holds one inner list per CompareParm, in the same order.
        parameters[0] = new ArrayList<>();
        groupLabels = new ArrayList<>();
        for (int j = 0; j < compare.size(); j++) {
            List<CompareNew> compareParm = new ArrayList<>();//保存所有的对比信息 包含GroupID
            for (int i = 0; i < compare.get(j).parameters.size(); i++) {
                if (j == 0) {
                    groupLabels.add(compare.get(j).parameters.get(i).getGroupLabel());
                }
                // Every child parameter becomes a cell tagged with its group label, so each inner
                // list is that car's groups flattened in order.
                for (int k = 0; k < compare.get(j).parameters.get(i).getChileParameter().size(); k++) {
                    compareParm.add(new CompareNew(compare.get(j).parameters.get(i).getGroupLabel(), compare.get(j).parameters.get(i).getChileParameter().get(k).getLabel(), compare.get(j).parameters.get(i).getChileParameter().get(k).getValue(), compare.get(j).parameters.get(i).getChileParameter().get(k).def));
                }
            }
            parameters[0].add(compareParm);
        }
        return parameters[0];

    }

    /**
     * 横向对齐 参数
     */
    public static List<List<CompareNew>> alignParameterTable(List<List<CompareNew>>[] parameters) {
        // Collects, group by group in the first car's order, every car's cells of that group with
        // blank values; groups the first car lacks are never visited, so their cells never become
        // rows.
        mergedParameters = new ArrayList<>();
        for (int j = 0; j < groupLabels.size(); j++) {
            for (int i = 0; i < parameters[0].size(); i++) {
                for (int k = 0; k < parameters[0].get(i).size(); k++) {
                    if (parameters[0].get(i).get(k).getGroupTag().equals(groupLabels.get(j))) {
                        mergedParameters.add(
                                new CompareNew(
                                        parameters[0].get(i).get(k).getGroupTag(),
                                        parameters[0].get(i).get(k).getLabel(),
                                        "",
                                        parameters[0].get(i).get(k).def
                                )
                        );
                    }
                }
            }
        }
        // After this only the first cell of each label remains, which fixes the row order.
        removeDuplicateLabels(mergedParameters);
        List<List<CompareNew>> list = new ArrayList<>();//增加"-/-"的列表，无value的列都为"-/-"
        for (int i = 0; i < parameters[0].size(); i++) {
            List<CompareNew> row = new ArrayList<>();
            for (int j = 0; j < mergedParameters.size(); j++) {
                if (j < parameters[0].get(i).size()) {
                    // When the cell at j has another label, the car's list is searched for the
                    // wanted one. Example: merged labels [A,B,C] and a car with [A,C]. At j=0, A
                    // matches and its value is copied. At j=1, C is found instead of B, the search
                    // for B fails and "-/-" is added, and a B placeholder is inserted so the car
                    // reads [A,B,C]. At j=2, C then matches.
                    if (!parameters[0].get(i).get(j).getLabel().equals(mergedParameters.get(j).getLabel())) {
                        boolean findSame = false;
                        for (int k = 0; k < parameters[0].get(i).size(); k++) {
                            if (parameters[0].get(i).get(k).getLabel().equals(mergedParameters.get(j).getLabel())) {
                                row.add(new CompareNew(
                                        mergedParameters.get(j).getGroupTag(),
                                        mergedParameters.get(j).getLabel(),
                                        parameters[0].get(i).get(k).getValue(),
                                        mergedParameters.get(j).def));
                                findSame = true;
                                break;
                            }
                        }
                        if (!findSame) {
                            row.add(new CompareNew(
                                    mergedParameters.get(j).getGroupTag(),
                                    mergedParameters.get(j).getLabel(),
                                    EMPTY_VALUE,
                                    mergedParameters.get(j).def));
                        }
                        // The placeholder is inserted into the car's own list at j whether or not
                        // the label was found, shifting its later cells one place right so later
                        // indices line up; this changes the caller's parameters[0].
                        parameters[0].get(i).add(j, new CompareNew(
                                mergedParameters.get(j).getGroupTag(),
                                mergedParameters.get(j).getLabel(),
                                EMPTY_VALUE,
                                mergedParameters.get(j).def)
                        );
                    } else {
                        row.add(new CompareNew(
                                mergedParameters.get(j).getGroupTag(),
                                mergedParameters.get(j).getLabel(),
                                parameters[0].get(i).get(j).getValue(),
                                mergedParameters.get(j).def));
                    }
                } else {
                    // Past the end of the car's own list there is nothing to compare, so the cell
                    // is "-/-".
                    row.add(new CompareNew(
                            mergedParameters.get(j).getGroupTag(),
                            mergedParameters.get(j).getLabel(),
                            EMPTY_VALUE,
                            mergedParameters.get(j).def));
                }
            }
            list.add(row);
            Logger.debug("", row.toString());
        }
        return list;
    }

    /**
     * 去除相同的行 Label
     */
    public static void removeDuplicateLabels(List<CompareNew> mergedParameters) {
        // Keeps the first cell of each label; j walks backwards, so removing at j never skips a
        // cell still to be checked.
        for (int i = 0; i < mergedParameters.size() - 1; i++) {
            for (int j = mergedParameters.size() - 1; j > i; j--) {
                if (mergedParameters.get(j).getLabel().equals(mergedParameters.get(i).getLabel())) {
                    mergedParameters.remove(j);
                }
            }
        }
    }

    /**
     * Removes from every row of list each column whose value in parameters is the same for every
     * car. For column i, equalIndex counts the rows 1 to n-1 that equal row 0, and the column goes
     * once that count reaches n-1. mIndex counts the removed columns, so i - mIndex is the
     * column's current position in list. Both lists must share column order, and with a single row
     * nothing is removed.
     */
    public static List<List<CompareNew>> removeCommonColumns(List<List<CompareNew>> parameters, List<List<CompareNew>> list) {
        int mIndex = 0;
        for (int i = 0; i < parameters.get(0).size(); i++) {
            int equalIndex = 0;
            for (int j = 0; j < parameters.size(); j++) {
                if (j < parameters.size() - 1) {
                    if (parameters.get(0).get(i).getValue().equals(parameters.get(j + 1).get(i).getValue())) {
                        equalIndex++;
                        if (equalIndex == parameters.size() - 1) {
                            Logger.debug("equals", "" + i);
                            for (List<CompareNew> row : list) {
                                row.remove(i - mIndex);
                            }
                            mIndex++;
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 构建News list
     */
    public static void fillNewsRows(List<List<CompareNew>> rows, List<AutoNews> compareNews) {
        // Every car gets exactly four cells: its first four news titles with their infoID, padded
        // with empty strings when it has fewer.
        for (AutoNews news : compareNews) {
            List<CompareNew> item = new ArrayList<>();
            List<NewsEntity> newsEntities = news.getAutoNews();
            for (int index = 0; index < 4; index++) {
                String title = index < newsEntities.size() ? newsEntities.get(index).title : "";
                String infoID = index < newsEntities.size() ? newsEntities.get(index).infoID : "";
                CompareNew compareNew = new CompareNew("", "", title, infoID);
                item.add(compareNew);
            }
            rows.add(item);
        }
    }

    /**
     * 构建对比讨论结果
     *
     * @return rows
     */
    public static List<List<CompareNew>> buildDiscussRows(boolean isDetail, List<Discuss> discussList) {
        // Rows share one width: the longest grade list, capped at three. Example: grade lists of
        // sizes 5 and 1 give width 3, so the second row gets one real cell and two empty ones.
        int maxLength = 0;//计算每个讨论大小的最大值
        for (Discuss discuss : discussList) {
            maxLength = maxLength < discuss.getUserGrade().size() ? discuss.getUserGrade().size() : maxLength;
        }
        maxLength = maxLength > 3 ? 3 : maxLength;
        List<List<CompareNew>> rows = new ArrayList<>();
        // Each row ends with one extra cell holding label "0" and the discussion's total grade
        // count, so every row is maxLength + 1 cells long.
        for (Discuss discuss : discussList) {
            List<CompareNew> item = new ArrayList<>();
            List<UserDiscussDetail> userGrade = discuss.getUserGrade();
            for (int index = 0; index < maxLength; index++) {
                String gradeID = index < userGrade.size() ? userGrade.get(index).gradeID : "";
                String content = index < userGrade.size() ? userGrade.get(index).content : "";
                String time = index < userGrade.size() ? userGrade.get(index).time : "";
                String nickName = index < userGrade.size() ? userGrade.get(index).userInfo.nickName : "";
                CompareNew compareNew = new CompareNew("", gradeID, content, nickName, time);
                item.add(compareNew);
            }
            //讨论中增加一个查看更多
            item.add(new CompareNew("", "0", discuss.getUserGradeCount(), "", ""));
            rows.add(item);
        }
        return rows;
    }

    /**
     * 以默认值来过滤 不显示内容
     */
    public static void removeZeroDefaults(List<List<CompareNew>> parameters) {
        for (List<CompareNew> comparePs : parameters) {
            for (int i = 0; i < comparePs.size(); i++) {
                // Filtering is done row by row, so rows whose cars differ in def can end up with
                // different lengths.
                if (comparePs.get(i).def == 0) {
                    comparePs.remove(i);
                    i--;//移除数据后，引索移位
                }
            }
        }
    }

    /**
     * 动态构造Header
     */
    public static LinearLayout createHeaderLayout(Context context, List<ChooseCarModel> models, OnHeaderDeleteListener listener, View.OnClickListener addOnClickListener) {
        listenerRef = new WeakReference<>(listener);
        LinearLayout headerLayout = new LinearLayout(context);
        headerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        int number = models.size();
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Each tile, car or add button, is a fixed 120dp wide, and all tiles share this one params
        // object.
        headerParams.width = ScreenUtils.dpToPx(context, 120.0F);
        // 构造已有车型
        for (int i = 0; i < number; i++) {
            RelativeLayout view = (RelativeLayout) View.inflate(context, R.layout.item_compare_header, null);
            TextView textView = (TextView) view.findViewById(R.id.txt_view);
            textView.setGravity(Gravity.CENTER);
            textView.setText(models.get(i).getModelName());
            ImageView[] deleteImgs = new ImageView[number];
            //添加删除
            deleteImgs[i] = (ImageView) view.findViewById(R.id.delete);
            // The tile's index i is captured, so the listener receives the car's position in
            // models.
            deleteImgs[i].setOnClickListener(new HeaderDeleteClickListener(i));
            view.setLayoutParams(headerParams);
            headerLayout.addView(view);
        }
        // 构造添加按钮
        if (models.size() < 10) {
            // The add tile is appended after the car tiles only while fewer than ten cars are
            // shown.
            RelativeLayout view = (RelativeLayout) View.inflate(context, R.layout.item_add, null);
            view.setLayoutParams(headerParams);
            view.setOnClickListener(addOnClickListener);
            headerLayout.addView(view);
        }
        return headerLayout;

    }

    /**
     * 删除Header Click
     */
    private static class HeaderDeleteClickListener implements View.OnClickListener {

        private int position;

        public HeaderDeleteClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Does nothing once the listener has been collected.
            if (listenerRef.get() != null) {
                listenerRef.get().onDeleteClick(v, position);
            }
        }
    }

    public interface OnHeaderDeleteListener {
        void onDeleteClick(View v, int position);
    }
}
