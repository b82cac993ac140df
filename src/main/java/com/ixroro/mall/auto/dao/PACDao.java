/*
 * Looks up a single PAC through DbHelper.queryEntity, filtering on the plate-number column or the
 * province column. Both lookups are static, so no instance or Context is needed for reads.
 */
package com.ixroro.mall.auto.dao;

import android.content.Context;

import com.ixroro.mall.auto.model.PAC;
import com.ixroro.mall.auto.model.PAC_Table;
import com.ixroro.mall.core.db.DbHelper;

public class PACDao {
    private static final String TAG = "PACDao";

    /**
     * Matches the plateNumber column exactly with an equality condition; which row comes back when
     * several match is decided by DbHelper.queryEntity.
     */
    public static PAC findByPlateNumber(String plateNumber) {
        return DbHelper.queryEntity(PAC.class, PAC_Table.plateNumber.eq(plateNumber));
    }

    public static PAC findByProvince(String province) {
        return DbHelper.queryEntity(PAC.class, PAC_Table.province.eq(province));
    }

    public void insert(Context context, PAC model) {


    }

    public void update(Context context, PAC model) {


    }

    public void delete(Context context, PAC model) {


    }
}
