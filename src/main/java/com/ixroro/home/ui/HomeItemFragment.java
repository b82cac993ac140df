/*
 * Fragment showing one module group as a four-column grid. init reads the type from arguments and
 * picks its module list from the locally loaded module model. For the homepage type it starts from
 * Default, registers for EventBus, and replaces the list with the server's list when the user is
 * logged in; a "homeData" event can replace it again. A tap on a module opens it through Router by
 * name; a tap past the last module opens AllProjectActivity with the current list.
 */
package com.ixroro.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.conf.router.Router;
import com.ixroro.home.HomeApi;
import com.ixroro.home.HomeCategories;
import com.ixroro.home.HomeModuleUtils;
import com.ixroro.home.adapter.HomeModuleAdapter;
import com.ixroro.home.model.HomeItemModel;
import com.ixroro.home.model.HxModuleMeta;
import com.ixroro.home.model.ModuleJsonModel;
import com.ixroro.home.touch.RecyclerItemClickListener;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.base.mvvm.DataBindingFragment;
import com.ixroro.mall.core.model.Event;
import com.ixroro.util.JsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import hxqc.mall.R;
import hxqc.mall.binding.FragmentHomeItemBinding;

/**
 * 首页分页：一个模块分组的宫格。首页分组显示用户选择的模块（未登录为默认模块），末尾"更多"进入全部产品编辑
 */
public class HomeItemFragment extends DataBindingFragment<FragmentHomeItemBinding, HomeItemModel> {
    private static final String TYPE = "type";

    private String type;
    private ArrayList<HxModuleMeta> modules;
    private HomeModuleAdapter adapter;

    /**
     * Type is passed through arguments so it survives fragment re-creation.
     */
    public static HomeItemFragment newInstance(String type) {
        HomeItemFragment fragment = new HomeItemFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragement_home_item;
    }

    @Override
    public void init() {
        type = getArguments().getString(TYPE);
        ModuleJsonModel model = HomeModuleUtils.loadModuleModel(getActivity());
        boolean homepage = HomeCategories.homepageItemKey.equals(type);
        if (homepage) {
            // Homepage starts with the default modules; fetchModules may replace them once the
            // user's saved list arrives.
            modules = model.Default;
            EventBus.getDefault().register(this);
            fetchModules();
        } else {
            // Any type other than the first three named ones falls through to UsedCar.
            modules = "AfterSale".equals(type) ? model.AfterSale : "NewSale".equals(type) ? model.NewSale
                    : "Vip".equals(type) ? model.Vip : model.UsedCar;
        }
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter = new HomeModuleAdapter(mContext, modules, type);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(binding.recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                int position = viewHolder.getAdapterPosition();
                // Positions beyond the module list are treated as the trailing "more" cell.
                if (position < modules.size()) {
                    Router.open(mContext, modules.get(position).moduleName);
                } else {
                    // "更多"：编辑首页显示的模块
                    Intent intent = new Intent(mContext, AllProjectActivity.class);
                    // Passes a copy, so edits made on the next screen don't change this list
                    // directly.
                    intent.putExtra("homeData", new ArrayList<>(modules));
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongPress(RecyclerView.ViewHolder viewHolder) {
            }
        });
    }

    /**
     * 登录用户：服务器保存的首页模块名列表
     */
    private void fetchModules() {
        // Users who are not logged in keep the default modules.
        if (!AccountManager.getInstance().isLogin(mContext)) return;
        new HomeApi().fetchModuleList(new ApiResponseHandler(mContext, false) {
            @Override
            public void onSuccess(String response) {
                ArrayList<String> names = JsonUtil.fromJson(response, new TypeToken<ArrayList<String>>() {
                });
                // A null or empty reply keeps the current modules.
                if (names == null || names.isEmpty()) return;
                ArrayList<HxModuleMeta> list = new ArrayList<>();
                for (String name : names) {
                    HxModuleMeta module = HomeModuleUtils.findModuleByName(mContext, name);
                    // Names with no known module are dropped; e.g. [A, X, B] with X unknown gives
                    // [A, B].
                    if (module != null) list.add(module);
                }
                // modules is replaced as well as the adapter data, so click positions keep
                // matching what is shown.
                modules = list;
                adapter.setModules(modules);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        if ("homeData".equals(event.what)) {
            // The event list is copied before use, so later changes by the sender don't affect
            // this list.
            modules = new ArrayList<>((ArrayList<HxModuleMeta>) event.obj);
            adapter.setModules(modules);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the homepage instance registers, so the check skips unregistering the others.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }
}
