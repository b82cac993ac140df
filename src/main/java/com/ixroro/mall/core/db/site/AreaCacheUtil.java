/*
 * Caches a grouped city list in the database as flat LocationCityBean rows tagged by dataType.
 * transformData flattens the groups into rows and records each row's group position.
 * dataChangeAndUpdate deletes the old rows for that type and saves the new ones. getCache reads
 * them back in id order and rebuilds the groups, and isExistCache only checks whether any row
 * exists for the type.
 */
package com.ixroro.mall.core.db.site;

import com.ixroro.mall.core.db.DbHelper;
import com.ixroro.mall.core.model.AreaCategory;
import com.ixroro.mall.core.model.LocationAreaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表的数据库缓存，按 dataType 区分
 */
public class AreaCacheUtil {

    public static boolean isExistCache(int dataType) {
        return DbHelper.queryEntity(LocationCityBean.class, LocationCityBean_Table.dataType.eq(dataType)) != null;
    }

    /** 读出缓存并按省份分组还原 */
    public static ArrayList<LocationAreaModel> getCache(int dataType) {
        // Rows are read in id order, which must follow the save order so that rows of one group
        // stay next to each other.
        List<LocationCityBean> rows = DbHelper.query(LocationCityBean.class, LocationCityBean_Table.id, true,
                LocationCityBean_Table.dataType.eq(dataType));
        ArrayList<LocationAreaModel> result = new ArrayList<>();
        LocationAreaModel group = null;
        Integer groupIndex = null;
        for (LocationCityBean row : rows) {
            // A new group starts whenever provinceGroup differs from the previous row. Only
            // adjacent rows are merged, so group numbers 0, 0, 1, 0 give three groups, not two.
            if (group == null || !row.provinceGroup.equals(groupIndex)) {
                group = new LocationAreaModel();
                group.provinceName = row.provinceName;
                group.provinceInitial = row.provinceInitial;
                group.areaGroup = new ArrayList<>();
                groupIndex = row.provinceGroup;
                result.add(group);
            }
            // Only the city name is restored into each Area; no other Area field is cached.
            AreaCategory.Area area = new AreaCategory.Area();
            area.province = row.province;
            group.areaGroup.add(area);
        }
        return result;
    }

    /** 把分组的城市列表展开为缓存行 */
    public static List<LocationCityBean> transformData(int dataType, List<LocationAreaModel> areas) {
        List<LocationCityBean> rows = new ArrayList<>();
        // The position i in the input list becomes provinceGroup, so two groups stay apart even
        // when they share a province name.
        for (int i = 0; i < areas.size(); i++) {
            LocationAreaModel group = areas.get(i);
            // A group without areaGroup produces no rows and disappears from the cache, but its
            // index is still used up: with input groups 0, 1 and 2 where group 1 is empty, the
            // rows carry 0 and 2.
            if (group.areaGroup == null) {
                continue;
            }
            for (AreaCategory.Area area : group.areaGroup) {
                LocationCityBean row = new LocationCityBean();
                row.dataType = dataType;
                row.provinceInitial = group.provinceInitial;
                row.provinceName = group.provinceName;
                row.provinceGroup = i;
                row.province = area.province;
                rows.add(row);
            }
        }
        return rows;
    }

    /** 用新数据替换 dataType 的缓存 */
    public static void dataChangeAndUpdate(int dataType, List<LocationCityBean> rows) {
        // Old rows of this type are deleted before saving, so they never mix with the new ones;
        // rows of other dataTypes are untouched.
        DbHelper.delete(LocationCityBean.class, LocationCityBean_Table.dataType.eq(dataType));
        for (LocationCityBean row : rows) {
            row.save();
        }
    }
}
