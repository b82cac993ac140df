/*
 * Persists the cars picked for comparison through DbHelper, keeping one row per extId and capping
 * how many rows stay checked. addChooseCar replaces any row with the same extId and saves the new
 * one as checked. When ten or more rows were already checked, it also unchecks the first checked
 * row it found. removeChooseCar deletes by extId, and queryChooseCars reads rows ordered by id,
 * narrowed by any operators passed in.
 */
package com.ixroro.carcompare.choosecar;

import com.ixroro.mall.core.db.DbHelper;
import com.ixroro.mall.core.db.carcomparedb.ChooseCarModel;
import com.ixroro.mall.core.db.carcomparedb.ChooseCarModel_Table;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;

import java.util.List;

public class ChooseCarStore {


    /**
     * 保存添加的对比车型
     *
     * @param extId 车型ID
     */
    public static void addChooseCar(String name, String vid, String extId, OnChooseCarSavedListener listener) {

        // The count covers the checked rows as they were before this save, and enableModel is the
        // first checked row in query order.
        List<ChooseCarModel> carModels = DbHelper.query(ChooseCarModel.class);
        int count = 0;
        ChooseCarModel enableModel = null;
        for (ChooseCarModel model : carModels) {
            if (model.getIsCheck() == 1) {
                if (count == 0) {
                    enableModel = model;
                }
                count++;
            }
        }
        ChooseCarModel model = new ChooseCarModel(name, vid, extId, 1);
        // Deleting by extId before saving keeps the same car from being stored twice; the new row
        // always starts checked.
        DbHelper.delete(ChooseCarModel.class, ChooseCarModel_Table.extId.eq(extId));
        model.save();
        if (count >= 10 && enableModel != null) {
            enableModel.setIsCheck(0);
            enableModel.update();
        }

        if (listener != null) {
            listener.onChooseCarSaved();
        }
    }

    /**
     * 移除保存对比车型
     *
     * @param extId 车型extId
     */
    public static void removeChooseCar(String extId) {
        DbHelper.delete(ChooseCarModel.class, ChooseCarModel_Table.extId.eq(extId));
    }

    /**
     * 查询对比车型
     */
    public static List<ChooseCarModel> queryChooseCars(SQLOperator... operators) {
        return DbHelper.query(ChooseCarModel.class, ChooseCarModel_Table.id, false, operators);
    }

    public interface OnChooseCarSavedListener {
        void onChooseCarSaved();
    }
}
