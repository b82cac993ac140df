/*
 * Looks up home-page module metadata and drawable resources. Module data comes from the asset
 * homePageModule.json, read as UTF-8 text and parsed with JsonUtil into a ModuleJsonModel holding
 * six module groups; the two find methods flatten those groups in a fixed order and return the
 * first module whose name or title matches, or null. Each call re-reads and re-parses the file, so
 * nothing is cached between lookups.
 */
package com.ixroro.home;

import android.content.Context;
import android.content.res.AssetManager;

import com.ixroro.home.model.HxModuleMeta;
import com.ixroro.home.model.ModuleJsonModel;
import com.ixroro.util.JsonUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class HomeModuleUtils {

    public static int getDrawableId(String drawableName, Context context) {
        return getResourceId(drawableName, "drawable", context);
    }

    /**
     * getIdentifier resolves by name at runtime and returns 0 when no resource of that name and
     * type exists in this app's package.
     */
    public static int getResourceId(String variableName, String resName, Context context) {
        return context.getResources().getIdentifier(variableName, resName, context.getPackageName());
    }



    /**
     * 读取json文件，返回json内容
     *
     * @param context Context
     *
     * @return
     */
    public static String readHomePageJson(Context context) {
        // Lines are joined without separators, which leaves the JSON meaning unchanged since line
        // breaks are only whitespace between tokens.
        StringBuilder builder = new StringBuilder();
        AssetManager am = context.getAssets(); // assetManager
        String fileName = "homePageModule.json";
        // Try-with-resources closes the reader chain even when reading fails; on any IOException,
        // including a missing asset, the error is printed and whatever was read so far, possibly
        // an empty string, is returned.
        try (InputStream in = am.open(fileName);
             InputStreamReader inputReader = new InputStreamReader(in, "utf-8");
             BufferedReader bufReader = new BufferedReader(inputReader)) {

            String line = "";
            while ((line = bufReader.readLine()) != null) {
                builder.append(line);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * 加载homePageModule.json，转成模块类
     *
     * @param context Context
     *
     * @return
     */
    public static ModuleJsonModel loadModuleModel(Context context) {
        String json = readHomePageJson(context);
        return JsonUtil.fromJson(json, ModuleJsonModel.class);
    }

    /**
     * 根据名字字段查找模块数据对象
     *
     * @param context    Context
     * @param moduleName 模块名字字段
     *
     * @return
     */
    public static HxModuleMeta findModuleByName(Context context, String moduleName) {
        String json = readHomePageJson(context);
        ModuleJsonModel model = JsonUtil.fromJson(json, ModuleJsonModel.class);

        // Order here sets precedence: if two groups hold the same module name, the AfterSale one
        // wins, then NewSale, Vip, UsedCar, Maintenance and AutoService.
        ArrayList<HxModuleMeta> allModules = new ArrayList<>();

        ArrayList<HxModuleMeta> afterSaleModules = model.AfterSale;
        ArrayList<HxModuleMeta> newSaleModules = model.NewSale;

        ArrayList<HxModuleMeta> vipModules = model.Vip;
        ArrayList<HxModuleMeta> usedCarModules = model.UsedCar;
        ArrayList<HxModuleMeta> maintenanceModules = model.Maintenance;
        ArrayList<HxModuleMeta> autoServiceModules = model.AutoService;

        // Every group must be present in the JSON, since addAll needs a non-null collection.
        allModules.addAll(afterSaleModules);
        allModules.addAll(newSaleModules);
        allModules.addAll(vipModules);
        allModules.addAll(usedCarModules);
        allModules.addAll(maintenanceModules);
        allModules.addAll(autoServiceModules);

        for (HxModuleMeta module : allModules) {
            // Calls equals on the module's field, so a null moduleName argument matches nothing
            // and returns null after the full scan.
            if (module.moduleName.equals(moduleName)) {
                return module;
            }
        }
        return null;
    }

    /**
     * 根据标题字段查找模块数据对象
     *
     * @param context    Context
     * @param title      模块标题字段
     *
     * @return
     */
    public static HxModuleMeta findModuleByTitle(Context context, String title) {
        String json = readHomePageJson(context);
        ModuleJsonModel model = JsonUtil.fromJson(json, ModuleJsonModel.class);

        ArrayList<HxModuleMeta> allModules = new ArrayList<>();

        ArrayList<HxModuleMeta> afterSaleModules = model.AfterSale;
        ArrayList<HxModuleMeta> newSaleModules = model.NewSale;

        ArrayList<HxModuleMeta> vipModules = model.Vip;
        ArrayList<HxModuleMeta> usedCarModules = model.UsedCar;
        ArrayList<HxModuleMeta> maintenanceModules = model.Maintenance;
        ArrayList<HxModuleMeta> autoServiceModules = model.AutoService;

        allModules.addAll(afterSaleModules);
        allModules.addAll(newSaleModules);
        allModules.addAll(vipModules);
        allModules.addAll(usedCarModules);
        allModules.addAll(maintenanceModules);
        allModules.addAll(autoServiceModules);

        for (HxModuleMeta module : allModules) {
            // Same search as findModuleByName but compares title.
            if (module.title.equals(title)) {
                return module;
            }
        }
        // Null when no module title equals the argument, including when title is null.
        return null;
    }
}
