/*
 * Keeps one shared manager that fetches brand, series and model lists through MyAutoApi and
 * remembers the last result of each. Each of the four load methods sends one asynchronous request,
 * parses the JSON reply into an ArrayList, stores it in its field, then passes the same list to
 * the caller's callback. The getters return those fields, which stay null until the matching load
 * succeeds. On failure each load reports true for an HttpHostConnectException and false for any
 * other error, and release drops the client and the shared instance.
 */
package com.ixroro.mall.auto.data;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.auto.api.MyAutoApi;
import com.ixroro.mall.auto.model.AutoModel;
import com.ixroro.mall.auto.model.AutoModelGroup;
import com.ixroro.mall.auto.model.Brand;
import com.ixroro.mall.auto.model.BrandGroup;
import com.ixroro.mall.auto.model.SeriesGroup;
import com.ixroro.mall.auto.callback.Callbacks.ResultCallback;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import cz.msebera.android.httpclient.conn.HttpHostConnectException;

public class AutoDataManager {
    private static final String LOG_TAG = "Log.J";
    private static AutoDataManager instance;
    /**
     * Set only by the constructor and cleared by release; a manager kept past release has a null
     * client, so its load calls throw a NullPointerException.
     */
    private MyAutoApi apiClient;

    /**
     * Each of these four caches holds the list from the latest successful load of its kind and is
     * replaced, not merged, on the next success.
     */
    private ArrayList<BrandGroup> brandGroups;
    private ArrayList<SeriesGroup> seriesGroups;
    private ArrayList<AutoModel> autoModels;
    private ArrayList<AutoModelGroup> autoModelGroups;

    private AutoDataManager() {
        apiClient = new MyAutoApi();
    }

    /**
     * The outer null check skips locking once the manager exists, and the inner one stops a thread
     * that waited for the lock from building a second manager.
     */
    public static AutoDataManager getInstance() {
        if (instance == null) {
            synchronized (AutoManager.class) {
                if (instance == null) {
                    instance = new AutoDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * The next getInstance call after this builds a fresh manager with empty caches, while callers
     * still holding this one keep a null client.
     */
    public void release() {
        if (apiClient != null) {
            apiClient = null;
        }
        if (instance != null) {
            instance = null;
        }
    }

    public ArrayList<BrandGroup> getBrandGroups() {
        return brandGroups;
    }

    public ArrayList<SeriesGroup> getSeriesGroups() {
        return seriesGroups;
    }

    public ArrayList<AutoModel> getAutoModels() {
        return autoModels;
    }

    public ArrayList<AutoModelGroup> getAutoModelGroups() {
        return autoModelGroups;
    }

    public void loadBrands(Context context, String shopID, @NonNull final ResultCallback<ArrayList<BrandGroup>> callback) {
        apiClient.getBrands(shopID, new ApiResponseHandler(context, true, false) {
            @Override
            public void onSuccess(String response) {
                // The anonymous TypeToken subclass carries the full generic type
                // ArrayList<BrandGroup> to the parser at run time, which a plain class literal
                // would lose.
                ArrayList<BrandGroup> list = JsonUtil.fromJson(response, new TypeToken<ArrayList<BrandGroup>>() {
                });
                // The cache is set before the callback runs, so a callback that calls
                // getBrandGroups already sees this list.
                brandGroups = list;
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // The base handler's failure logic runs first; the boolean then tells the callback
                // whether connecting to the host failed (true) or the request failed another way
                // (false).
                super.onFailure(i, headers, s, throwable);
                if (throwable instanceof HttpHostConnectException) {
                    callback.onFailure(true);
                } else {
                    callback.onFailure(false);
                }
            }
        });
    }

    public void loadSeries(Context context, String shopID, String brandName, String brandID, @NonNull final ResultCallback<ArrayList<SeriesGroup>> callback) {
        Logger.debug(LOG_TAG, apiClient.toString());
        apiClient.getSeriesByBrand(shopID, brandName, brandID, new ApiResponseHandler(context, true, false) {
            @Override
            public void onSuccess(String response) {
                ArrayList<SeriesGroup> list = JsonUtil.fromJson(response, new TypeToken<ArrayList<SeriesGroup>>() {
                });
                seriesGroups = list;
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
                if (throwable instanceof HttpHostConnectException) {
                    callback.onFailure(true);
                } else {
                    callback.onFailure(false);
                }
            }
        });
    }

    public void loadAutoModels(Context context, String shopID, String brandName, String brandID, String seriesName, String seriesID, @NonNull final ResultCallback<ArrayList<AutoModel>> callback) {
        apiClient.getModelsBySeriesIds(shopID, brandName, brandID, seriesName, seriesID, new ApiResponseHandler(context, true, false) {
            @Override
            public void onSuccess(String response) {
                ArrayList<AutoModel> list = JsonUtil.fromJson(response, new TypeToken<ArrayList<AutoModel>>() {
                });
                autoModels = list;
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
                if (throwable instanceof HttpHostConnectException) {
                    callback.onFailure(true);
                } else {
                    callback.onFailure(false);
                }
            }
        });
    }

    public void loadAutoModelGroups(Context context, String shopID, String brandName, String brandID, String seriesName, String seriesID, @NonNull final ResultCallback<ArrayList<AutoModelGroup>> callback) {
        // Takes the same five identifiers as loadAutoModels but calls getModelList and caches
        // grouped results in autoModelGroups instead.
        apiClient.getModelList(shopID, brandName, brandID, seriesName, seriesID, new ApiResponseHandler(context, true, false) {
            @Override
            public void onSuccess(String response) {
                ArrayList<AutoModelGroup> list = JsonUtil.fromJson(response, new TypeToken<ArrayList<AutoModelGroup>>() {
                });
                autoModelGroups = list;
                callback.onSuccess(list);
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                super.onFailure(i, headers, s, throwable);
                if (throwable instanceof HttpHostConnectException) {
                    callback.onFailure(true);
                } else {
                    callback.onFailure(false);
                }
            }
        });
    }

    /**
     * Puts two spaces between brand names. For example, groups holding "A" and "B" give "A  B".
     * An empty list gives "".
     */
    public String joinBrandNames(ArrayList<BrandGroup> brandGroups) {
        String brandNames = "";
        for (BrandGroup b : brandGroups) {
            for (Brand brand : b.group) {
                // The separator depends on the text built so far, so leading empty names add
                // nothing: names "", "B", "C" give "B  C".
                brandNames += (brandNames.isEmpty() ? "" : "  ") + brand.brandName;
            }
        }
        return brandNames;
    }

    /**
     * Copies every brand into one new list, keeping group order and then order within each group:
     * groups [A, B] and [C] give [A, B, C]. Empty groups add nothing, and the parameter shadows
     * the cached field, so the cache is left as it was.
     */
    public ArrayList<Brand> flattenBrands(ArrayList<BrandGroup> brandGroups) {
        ArrayList<Brand> flattenList = new ArrayList<>();
        for (int i = 0; i < brandGroups.size(); i++) {
            for (int z = 0; z < brandGroups.get(i).group.size(); z++) {
                flattenList.add(brandGroups.get(i).group.get(z));
            }
        }
        return flattenList;
    }
}
