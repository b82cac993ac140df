/*
 * Hosts a three-page picker in its child fragment manager: a brand list, a series list and a model
 * list, shown one at a time in R.id.fragment_container. Each child page calls back into this
 * fragment, which stores the pick in its fields, hides the current page, shows or adds the next
 * one and moves step from 1 up to 3, while the back button moves step down again. Child pages read
 * brandName, brandId, brandLogoUrl and models from this parent, so those fields are set before a
 * page is added. The mode given to setMode before the view is built decides which model callback
 * is wired and which outward listener gets the final result.
 */
package com.ixroro.mall.usedcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.model.AutoModel;

import java.util.ArrayList;

/**
 * @brief      选择品牌、车系、车型的侧滑菜单
 * @details    （模式1）估价，依次选择品牌，车系，车型，回调带估价车型id
 * @details    （模式2）筛选，依次选择品牌，车系，车型，回调只带车型名称
 */
public class CarChooseFragment extends BaseFragment implements View.OnClickListener,
        BrandChooseFragment.OnBrandSelectedListener,
        ModelChooseFragment.OnModelNameSelectedListener,
        ModelChooseFragment.OnCarModelSelectedListener,
        ModelChooseFragment.OnValuationModelSelectedListener,
        SeriesChooseFragment.OnSeriesSelectedListener {

    /**
     * createPages copies the mode into every child page; MODE_BRAND is the default and, like
     * MODE_MODEL, sends model picks through onCarSelected to carSelectedListener.
     */
    public static final int MODE_BRAND = 0;
    /**
     * MODE_VALUATION sends model picks to onValuationSelected, and the series page uses the
     * valuation request.
     */
    public static final int MODE_VALUATION = 1;// 估价
    /**
     * MODE_SERIES sends model picks to onModelNameSelected, and the series page looks series up by
     * brand name.
     */
    public static final int MODE_SERIES = 2; // 筛选
    public static final int MODE_MODEL = 3;

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    /**
     * removeOldPages uses these tags to find children that an earlier view of this fragment left
     * in the child manager.
     */
    private static final String TAG_BRAND = "car_choose_brand";
    private static final String TAG_SERIES = "car_choose_series";
    private static final String TAG_MODEL = "car_choose_model";

    private ImageView backButton;
    private TextView titleView;

    private OnCarSelectedListener carSelectedListener;
    private OnModelSelectedListener modelListener;
    private OnValuationSelectedListener valuationListener;

    private BrandChooseFragment brandFragment;
    private SeriesChooseFragment seriesFragment;
    private ModelChooseFragment modelFragment;

    /**
     * SeriesChooseFragment reads these public fields in its onCreateView. onBrandSelected sets
     * them before it adds that page.
     */
    public String brandName;
    public String brandId;
    public String brandLogoUrl;
    public String seriesId;
    private String selectedModelId;
    public String seriesName;
    private String selectedModelName;

    /**
     * When false, onSeriesSelected reports the result at once with empty model slots and never
     * opens the model page.
     */
    private boolean modelStepEnabled = true; // 是否进入选择型号那一页  默认是

    /**
     * Current page, where 1 is brand, 2 is series and 3 is model; onClick uses it to decide where
     * back leads.
     */
    private int step;
    private int mode = MODE_BRAND;

    /**
     * ModelChooseFragment.loadData reads this through getParentFragment, so it is set before the
     * model page is added.
     */
    public ArrayList<AutoModel> models; // 车系选完后的车型列表

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose, container, false);
        titleView = (TextView) view.findViewById(R.id.title);
        backButton = (ImageView) view.findViewById(R.id.back);
        backButton.setOnClickListener(this);

        removeOldPages();
        // The children must exist before showBrandPage adds brandFragment.
        createPages();
        showBrandPage();
        return view;
    }

    /**
     * Builds new page instances and gives each the current mode, so setMode must be called before
     * onCreateView for a mode other than the default to apply. Only one model listener is wired:
     * for example, mode 1 (MODE_VALUATION) wires only setValuationListener, so that page never
     * calls onCarSelected.
     */
    private void createPages() {
        brandFragment = new BrandChooseFragment();
        brandFragment.setMode(mode);
        brandFragment.setBrandListener(this);

        seriesFragment = new SeriesChooseFragment();
        seriesFragment.setMode(mode);
        seriesFragment.setSeriesListener(this);

        modelFragment = new ModelChooseFragment();
        modelFragment.setMode(mode);

        if (mode == MODE_VALUATION) {
            modelFragment.setValuationListener(this);
        } else if (mode == MODE_SERIES) {
            modelFragment.setModelNameListener(this);
        } else {
            modelFragment.setCarListener(this);
        }
    }

    /**
     * Drops pages left in the child manager from an earlier view, so the rebuilt pages start alone.
     */
    private void removeOldPages() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (String tag : new String[]{TAG_BRAND, TAG_SERIES, TAG_MODEL}) {
            Fragment old = fm.findFragmentByTag(tag);
            if (old != null) {
                ft.remove(old);
            }
        }
        ft.commit();
        // Runs the removal now, so the adds that follow in onCreateView do not meet fragments that
        // still hold the same tags.
        fm.executePendingTransactions();
    }

    private void showBrandPage() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container, brandFragment, TAG_BRAND);
        ft.commit();
        // The first page has nothing to go back to, so the back arrow is hidden but keeps its
        // space in the layout.
        backButton.setVisibility(View.INVISIBLE);
        titleView.setText(getResources().getString(R.string.brand_navigation));
        step = 1;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setModelStepEnabled(boolean modelStepEnabled) {
        this.modelStepEnabled = modelStepEnabled;
    }

    @Override
    public String getPageTitle() {
        return "选择品牌车型车系的侧滑菜单";
    }

    @Override
    public void onBrandSelected(String brand_name, String brand_id, String logo_url) {
        brandName = brand_name;
        brandId = brand_id;
        brandLogoUrl = logo_url;

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out);
        // On the first brand pick the series page is added and loads in its onCreateView from the
        // fields set above. On later picks it already exists, so it is shown and told to reload
        // for the new brand.
        if (seriesFragment.isAdded()) {
            ft.show(seriesFragment);
            seriesFragment.loadSeries(brand_name, brand_id, logo_url);
        } else {
            ft.add(R.id.fragment_container, seriesFragment, TAG_SERIES);
        }
        ft.hide(brandFragment).commit();
        step = 2;
        backButton.setVisibility(View.VISIBLE);
        titleView.setText(getResources().getString(R.string.choose_series));
    }

    @Override
    public void onSeriesSelected(String name, String id, ArrayList<AutoModel> models) {
        seriesName = name;
        seriesId = id;
        this.models = models;
        // With the model step off, the series pick is final: carSelectedListener gets the brand
        // and series with empty model name and model id, whatever the mode.
        if (!modelStepEnabled) {
            carSelectedListener.onCarSelected(this.brandName, this.seriesName,
                    "", this.brandId, this.seriesId, "");
        } else {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out);
            // This follows the same add-or-show pattern as onBrandSelected: a new model page pulls
            // this.models itself, and an existing one is handed the new list.
            if (modelFragment.isAdded()) {
                ft.show(modelFragment);
                modelFragment.setModels(models);
            } else {
                ft.add(R.id.fragment_container, modelFragment, TAG_MODEL);
            }
            ft.hide(seriesFragment).commit();
            step = 3;
            backButton.setVisibility(View.VISIBLE);
            titleView.setText(getResources().getString(R.string.choose_model));
        }
    }

    /**
     * 车型选择回调，把所选品牌、车系、车型传给监听者
     *
     * @param model_name 车型名称
     * @param id         车型id
     */
    @Override
    public void onCarSelected(String model_name, String id) {
        // seriesName and seriesId hold the series picked in onSeriesSelected, so they fill the
        // series_name and series_id slots. brandId fills model_name.
        this.selectedModelName = model_name;
        this.selectedModelId = id;
        // carSelectedListener must be set before a model is picked in any mode other than
        // valuation or series.
        carSelectedListener.onCarSelected(this.brandName, this.seriesName,
                this.selectedModelName, this.brandId, this.seriesId, this.selectedModelId);
    }

    @Override
    public void onClick(View v) {
        // On the brand page, back does not change page; it reports an all-empty result through
        // carSelectedListener.
        if (step == 1) {
            carSelectedListener.onCarSelected("", "", "", "", "", "");
        } else if (step == 2) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.fragment_left_in, R.anim.fragment_right_out);
            ft.show(brandFragment);
            ft.hide(seriesFragment).commit();
            step = 1;
            backButton.setVisibility(View.INVISIBLE);
            titleView.setText(getResources().getString(R.string.brand_navigation));
        } else if (step == 3) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.fragment_left_in, R.anim.fragment_right_out);
            ft.show(seriesFragment);
            ft.hide(modelFragment).commit();
            step = 2;
            backButton.setVisibility(View.VISIBLE);
            titleView.setText(getResources().getString(R.string.choose_series));
        }
    }

    /**
     * 模式1，把所选品牌、车系、车型及估价车型id传给监听者
     *
     * @param model_name   车型名称
     * @param id           车型id
     * @param valuation_id 车型对应估价车型id
     */
    @Override
    public void onValuationSelected(String model_name, String id, String valuation_id) {
        this.selectedModelName = model_name;
        this.selectedModelId = id;
        // valuationListener must be set in MODE_VALUATION. brandId again fills the model_name
        // slot, followed by the series id, the model id and the valuation id.
        valuationListener.onValuationSelected(this.brandName, this.seriesName,
                this.selectedModelName, this.brandId, this.seriesId, this.selectedModelId, valuation_id);
    }

    /**
     * 模式2，把所选品牌、车系、车型名称传给监听者
     *
     * @param model_name 车型名称
     */
    @Override
    public void onModelNameSelected(String model_name) {
        // modelListener must be set in MODE_SERIES. seriesName here is the picked series name.
        this.selectedModelName = model_name;
        modelListener.onModelSelected(this.brandName, this.seriesName, this.selectedModelName);
    }

    /**
     * Slots are filled as brand, series name, model name, brandId field, series id, model id.
     * Empty strings mean no selection.
     */
    public interface OnCarSelectedListener {
        void onCarSelected(String brand_name, String series_name, String value_name, String model_name, String series_id, String id);
    }

    //模式1，估价车型回调
    public interface OnValuationSelectedListener {
        /**
         * Slots are in the same order as OnCarSelectedListener, with the valuation model id added
         * last.
         */
        void onValuationSelected(String brand_name, String series_name, String value_name, String model_name, String series_id, String id, String valuation_id);
    }

    //模式2，筛选页面的车型回调
    public interface OnModelSelectedListener {
        void onModelSelected(String brand_name, String series_name, String name);
    }

    public void setCarSelectedListener(OnCarSelectedListener carSelectedListener) {
        this.carSelectedListener = carSelectedListener;
    }

    public void setValuationListener(OnValuationSelectedListener valuationListener) {
        this.valuationListener = valuationListener;
    }

    public void setModelListener(OnModelSelectedListener listener) {
        this.modelListener = listener;
    }
}
