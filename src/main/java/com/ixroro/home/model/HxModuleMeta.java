/*
 * Serializable module tile whose fields are marked for Gson's @Expose filter, carrying display
 * data plus selection and edit flags. Identity is only the title and moduleName pair, so ArrayList
 * contains and remove match tiles by that pair whatever their icon, count or flags.
 */
package com.ixroro.home.model;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Objects;

public class HxModuleMeta implements Serializable {
    @Expose
    public String title;
    @Expose
    public String icon;
    @Expose
    public String routerPath;
    @Expose
    public String businessType;
    @Expose
    public String moduleName;
    @Expose
    public int msgNum=0;
    @Expose
    public boolean isDelete;
    @Expose
    public boolean isSelect=false;//判断是否被选择
    @Expose
    public boolean isMove;

    /**
     * java.util.Objects exists from Android API 19, hence the KITKAT requirement on this method.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HxModuleMeta moduleMeta = (HxModuleMeta) o;
        return Objects.equals(title, moduleMeta.title) && Objects.equals(moduleName, moduleMeta.moduleName);
    }

    @Override
    public int hashCode() {
        // Null fields count as 0, so a tile with null title and null moduleName hashes to 31*0+0 =
        // 0, staying consistent with equals.
        int result = title != null ? title.hashCode() : 0;
        return 31 * result + (moduleName != null ? moduleName.hashCode() : 0);
    }

}
