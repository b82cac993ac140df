/*
 * Lets the user pick and order home-page modules from six grouped catalogues, with an
 * eleven-module cap on additions. loadModules builds the six group lists, the selected list (from
 * the intent when logged in, otherwise the JSON defaults) and the trailing add tile before any
 * grid exists, so init must call it first. The top grid shows selectedModules and the six lower
 * grids show their groups; all share mutable HxModuleMeta objects whose isSelect flags are kept in
 * step by matching title and moduleName. A long press enters edit mode, where group taps add or
 * remove modules and selected tiles can be dragged, and the result reaches the home page through
 * EventBus.
 */
package com.ixroro.home.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.conf.router.Router;
import com.ixroro.home.HomeApi;
import com.ixroro.home.HomeModuleUtils;
import com.ixroro.home.adapter.ChangeItemAdapter;
import com.ixroro.home.adapter.ModuleGridAdapter;
import com.ixroro.home.model.AllProjectModel;
import com.ixroro.home.model.HxModuleMeta;
import com.ixroro.home.model.ModuleJsonModel;
import com.ixroro.home.touch.RecyclerItemClickListener;
import com.ixroro.home.touch.RecyclerItemClickListener2;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.base.binding.DataBindingActivity;
import com.ixroro.mall.core.model.Event;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;
import com.jalnotor.afterbooking.base.notification.ToastUtils;

import hxqc.mall.R;
import hxqc.mall.binding.AppHomeAllProjectBinding;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 全部产品
 */
@Route(path = "/home/AllProjectActivity")
public class AllProjectActivity extends DataBindingActivity<AppHomeAllProjectBinding, AllProjectModel> {

    private boolean editMode;// true表示处于编辑模式

    private ChangeItemAdapter projectAdapter;//已选产品列表数据源

    /**
     * All six groups flattened in order; read only in loadModules to mark group entries that match
     * a selected module.
     */
    private ArrayList<HxModuleMeta> allModules;

    /**
     * Same list instance the ChangeItemAdapter renders, so edits show after a notify; outside edit
     * mode its last element is addModule.
     */
    private ArrayList<HxModuleMeta> selectedModules;//已选产品列表数据源
    private ArrayList<HxModuleMeta> afterSaleModules;
    private ArrayList<HxModuleMeta> newSaleModules;
    private ArrayList<HxModuleMeta> vipModules;
    private ArrayList<HxModuleMeta> usedCarModules;
    private ArrayList<HxModuleMeta> maintenanceModules;
    private ArrayList<HxModuleMeta> autoServiceModules;

    /**
     * The six group lists in fixed order 0 to 5 (afterSale, newSale, vip, usedCar, maintenance,
     * autoService); indexes must match groupAdapters and the numbers passed to onGroupItemClick.
     */
    private ArrayList<ArrayList<HxModuleMeta>> moduleGroups;

    private ModuleGridAdapter afterSaleAdapter;
    private ModuleGridAdapter newSaleAdapter;
    private ModuleGridAdapter vipAdapter;
    private ModuleGridAdapter usedCarAdapter;
    private ModuleGridAdapter maintenanceAdapter;
    private ModuleGridAdapter autoServiceAdapter;

    private ArrayList<ModuleGridAdapter> groupAdapters;

    /**
     * Its moduleName stays null, so removing it by equals matches title "添加" with a null
     * moduleName.
     */
    private HxModuleMeta addModule;//点击添加按钮对应的Item数据模型
    /**
     * Last tile removed through the minus badge; only read inside that handler.
     */
    private HxModuleMeta clickedModule;

    private ItemTouchHelper itemTouchHelper;//用于调整顺序和排序

    @Override
    public int getLayoutId() {
        return R.layout.app_home_all_project_activity;
    }

    /**
     * loadModules must run first, because every grid and adapter is built from the lists it fills.
     */
    @Override
    public void init() {
        loadModules();
        initViews();
    }

    private void initViews() {
        initProjectGrid();
        initAfterSaleGrid();
        initNewSaleGrid();
        initVipGrid();
        initUsedCarGrid();
        initMaintenanceGrid();
        initAutoServiceGrid();
        // Runs last because it collects the six adapters that the grid initialisers just created.
        initAdapterGroups();
    }

    /**
     * 已选产品的grid  带编辑模式
     */
    private void initProjectGrid() {
        //编辑模式，完成
        ((TextView) findViewById(R.id.tv_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitModules();
            }
        });
        binding.homeList.setLayoutManager(new GridLayoutManager(this, 4));
        projectAdapter = new ChangeItemAdapter(selectedModules, this);
        binding.homeList.setAdapter(projectAdapter);
//        我的产品grid   4列
        binding.homeList.setNestedScrollingEnabled(false);
        //点击右上角减号事件
        projectAdapter.setOnItemClickListener(new ChangeItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Minus badge: clears the flag on this tile and, via deselectModule, on matching
                // group tiles, then removes it by position and redraws.
                clickedModule = selectedModules.get(position);
                clickedModule.isSelect = false;
                deselectModule(clickedModule);
                selectedModules.remove(position);
                projectAdapter.notifyDataSetChanged();
            }
        });
        //项目grid控件
        binding.homeList.addOnItemTouchListener(new RecyclerItemClickListener2(binding.homeList) {
            @Override
            public void onItemClick(@NotNull RecyclerView.ViewHolder holder) {
                // The add tile, present only outside edit mode, enters edit mode on a plain tap;
                // any other tile opens its module through Router in either mode.
                if ("添加".equals(selectedModules.get(holder.getLayoutPosition()).title)) {
                    onGridItemLongPress(holder);
                } else {
                    Router.open(mContext, selectedModules.get(holder.getLayoutPosition()).moduleName);
                }

            }

            @Override
            public void onItemLongClick(@NotNull RecyclerView.ViewHolder holder) {
                // A long press on a real tile enters edit mode or, when already editing, starts a
                // drag; the add tile ignores long presses.
                if (!"添加".equals(selectedModules.get(holder.getLayoutPosition()).title)) {
                    onGridItemLongPress(holder);
                }
            }
        });
        // Reorders selectedModules in place while dragging; swiping is never allowed.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int swipeFlag = 0;
                int dragFlag = 0;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    // Grids may drag in any direction; any other layout manager drags only
                    // vertically.
                    dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
                    swipeFlag = 0;
                } else{
                    swipeFlag = 0;
                    dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                return makeMovementFlags(dragFlag, swipeFlag);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                // Adjacent swaps shift the dragged item while keeping the others in order, e.g.
                // [A,B,C,D] from 0 to 2: swap(0,1) gives [B,A,C,D], then swap(1,2) gives
                // [B,C,A,D].
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(selectedModules, i, i + 1);
                    }
                } else {
                    for (int i = from; i > to; i--) {
                        Collections.swap(selectedModules, i, i - 1);
                    }
                }
                // Animates the single move; returning true tells ItemTouchHelper the data has
                // moved.
                projectAdapter.notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                // Off, so drags start only via startDrag in onGridItemLongPress, that is from a
                // long press while editing.
                return false;
            }



            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Both drag start and clearView give the tile a transparent background.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }
        });
        itemTouchHelper.attachToRecyclerView(binding.homeList);
        //返回时移除'添加'项并通过EventBus更新首页数据
        binding.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops the add tile, if it is present, before handing the list to the home page.
                selectedModules.remove(addModule);
                // Posted whether or not the edits were submitted, so the home page gets the
                // current order even for a signed-out user.
                EventBus.getDefault().post(new Event(selectedModules, "homeData"));
                finish();
            }
        });
    }

    /**
     * 取消已选选中状态
     */
    private void deselectModule(HxModuleMeta clickedModule) {
        // contains uses HxModuleMeta.equals, so a group matches on title and moduleName; every
        // matching group is cleared, including when the tile appears in several.
        for (int i = 0; i < moduleGroups.size(); i++) {
            ArrayList<HxModuleMeta> list = moduleGroups.get(i);
            if(list.contains(clickedModule)){
                deselectModuleInGroup(clickedModule,i);
            }
        }
    }

    /**
     * 对于其他模块组中 取消对应的已选模块（清除选中状态）
     */
    private void deselectModuleInGroup(HxModuleMeta clickedModule, int index) {
        // Matches by title and moduleName rather than reference, since the selected tile may be a
        // separate object from the group's own entry.
        for (HxModuleMeta module : moduleGroups.get(index)) {
            if (module.title.equals(clickedModule.title) && module.moduleName.equals(clickedModule.moduleName)) {
                module.isSelect = false;
            }
            groupAdapters.get(index).notifyDataSetChanged();
        }
    }


    private void onGridItemLongPress(@NotNull RecyclerView.ViewHolder holder) {
        // In edit mode a long press begins a manual drag with a 70 ms vibration.
        if (editMode) {
            //一、编辑模式  ItemTouchHelper的拖拽和滑动（未长按）
            itemTouchHelper.startDrag(holder);
            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(70);
        } else {
            //二、非编辑模式   （长按进入编辑模式）
            //将非编辑模式下添加删除按钮的文字调整为下为显示
            binding.okText.setVisibility(View.VISIBLE);
            binding.infoText.setText("以上应用在首页展示(最多11个)");
            //删除已选grid列表中的'添加模块'占用的位置（添加模块事件触发后重新放入原位置）
            selectedModules.remove(addModule);
            //状态切换，对应的布局变化也调整到位
            projectAdapter.isStartAnimation(true);
            // With the add tile gone the selected list holds only real modules, so drags and the
            // eleven-tile cap in onGroupItemClick count real tiles only.
            projectAdapter.notifyDataSetChanged();
            editMode = true;
            // Group adapters hold their own edit flag, which onGroupItemClick reads back.
            setEditMode(editMode);
        }
    }

    private void setEditMode(boolean editMode) {
        for (ModuleGridAdapter adapter : groupAdapters) {
            adapter.setEditMode(editMode);
        }
    }


    private void submitModules() {
        // Collects moduleName in on-screen order; while editing the add tile has been removed, so
        // only real names are sent.
        ArrayList<String> mList = new ArrayList<>();
        for (HxModuleMeta module : selectedModules) {
            mList.add(module.moduleName);
        }
        Logger.info("moduleList", mList.toString());
        // Logged-in users leave edit mode only from onSuccess, the one callback overridden here;
        // signed-out users leave at once and reach the home page through the back button's post.
        if (AccountManager.getInstance().isLogin(mContext)) {
            //提交用户选择的模块列表到服务器，成功后更新到首页
            new HomeApi().saveModuleList(mList, new ApiResponseHandler(mContext) {
                @Override
                public void onSuccess(String response) {
                    EventBus.getDefault().post(new Event(selectedModules, "homeData"));
                    cancelEdit();
                }
            });
        } else {
            //未登录状态直接改变界面就好了（编辑模式变回非编辑模式的按钮状态）
            cancelEdit();
        }

    }

    private void cancelEdit() {
        // Restores normal mode: the add tile is appended after the last selected module whatever
        // order was dragged into, and group adapters drop their edit flag.
        editMode = false;
        selectedModules.add(addModule);
        projectAdapter.isStartAnimation(false);
        projectAdapter.notifyDataSetChanged();
        binding.okText.setVisibility(View.GONE);
        binding.infoText.setText("以上应用在首页展示");
        setEditMode(false);
    }

    /**
     * 除已选区以外其他的grid触发点击事件   跟已选区域有所不同---不需要排序
     *
     * @param holder
     * @param groupList 对应分组的数据源
     * @param groupPosition    对应的分组（在所有分组的位置）
     */
    private void onGroupItemClick(RecyclerView.ViewHolder holder, ArrayList<HxModuleMeta> groupList, int groupPosition) {
        // The layout position indexes the group list directly, since the grid shows that list as
        // is.
        HxModuleMeta module = groupList.get(holder.getLayoutPosition());
        if (groupAdapters.get(groupPosition).isEditMode()) {
            // Only tiles with isDelete set can be toggled; others are just redrawn.
            if (module.isDelete) {
                //四、编辑模式
                if (module.isSelect) {
                    // remove uses equals on title and moduleName, so it also drops a matching
                    // selected tile that is a different object.
                    selectedModules.remove(module);
                } else {
                    // The cap counts real tiles only, since the add tile is out of the list while
                    // editing: with 11 selected, a twelfth tap shows the toast and changes
                    // nothing.
                    if (selectedModules.size() >= 11) {
                        ToastUtils.showMessage("最多选择11个常用应用");
                        return;
                    }
                    selectedModules.add(module);
                }
                // Flips the flag after the list change, so the redrawn group tile shows its new
                // state.
                module.isSelect = !module.isSelect;
            }
            groupAdapters.get(groupPosition).notifyItemChanged(holder.getLayoutPosition());
            // Full refresh, since a removal may shrink the selected list at any position.
            projectAdapter.notifyDataSetChanged();
        } else {
            //三、非编辑模式
            Router.open(mContext, module.moduleName);
        }
    }


    private void initAdapterGroups() {
        // Order must match moduleGroups and the group numbers 0 to 5 given in each grid's click
        // handler, as both are indexed by that number.
        groupAdapters = new ArrayList<>();
        groupAdapters.add(afterSaleAdapter);
        groupAdapters.add(newSaleAdapter);
        groupAdapters.add(vipAdapter);
        groupAdapters.add(usedCarAdapter);
        groupAdapters.add(maintenanceAdapter);
        groupAdapters.add(autoServiceAdapter);
    }

    private void loadModules() {
        // JSON from HomeModuleUtils is parsed into one list per group plus Default.
        String jsonStr = HomeModuleUtils.readHomePageJson(this);
        ModuleJsonModel modules = JsonUtil.fromJson(jsonStr, ModuleJsonModel.class);

        allModules = new ArrayList<>();

        afterSaleModules = modules.AfterSale;
        newSaleModules = modules.NewSale;
        vipModules = modules.Vip;
        usedCarModules = modules.UsedCar;
        maintenanceModules = modules.Maintenance;
        autoServiceModules = modules.AutoService;

        moduleGroups = new ArrayList<>();

        moduleGroups.add(afterSaleModules);
        moduleGroups.add(newSaleModules);
        moduleGroups.add(vipModules);
        moduleGroups.add(usedCarModules);
        moduleGroups.add(maintenanceModules);
        moduleGroups.add(autoServiceModules);

        allModules = new ArrayList<>();
        allModules.addAll(afterSaleModules);
        allModules.addAll(newSaleModules);
        allModules.addAll(vipModules);
        allModules.addAll(usedCarModules);
        allModules.addAll(maintenanceModules);
        allModules.addAll(autoServiceModules);



        // Logged-in users start from the list passed in the intent under "homeData"; signed-out
        // users always get the JSON Default list instead.
        selectedModules = (ArrayList<HxModuleMeta>) getIntent().getSerializableExtra("homeData");
        if (!AccountManager.getInstance().isLogin(mContext)) {
            selectedModules = modules.Default;
        }

        // Entries already in the selected list are marked here; group entries are marked next by
        // matching title and moduleName, since they may be separate objects.
        if (selectedModules != null) {
            for (HxModuleMeta module : selectedModules) {
                module.isSelect = true;
            }
        }

        for (HxModuleMeta module : allModules) {
            for (HxModuleMeta selectedModule : selectedModules) {
                if (selectedModule.title.equals(module.title) && selectedModule.moduleName.equals(module.moduleName)) {
                    module.isSelect = true;
                }
            }
        }

        // The add tile is appended last, so outside edit mode it sits after every selected module.
        addModule = new HxModuleMeta();
        addModule.title = "添加";
        addModule.icon = "function_icon_add";
        selectedModules.add(addModule);
    }

    /**
     * Each group grid gets four columns, no nested scrolling, its own adapter over the group list,
     * and taps routed to onGroupItemClick with the group's fixed index (0 here); long presses do
     * nothing.
     */
    private void initAfterSaleGrid() {
        binding.afterSaleList.setNestedScrollingEnabled(false);
        binding.afterSaleList.setLayoutManager(new GridLayoutManager(this, 4));
        afterSaleAdapter = new ModuleGridAdapter(this, afterSaleModules);
        binding.afterSaleList.setAdapter(afterSaleAdapter);
        binding.afterSaleList.addOnItemTouchListener(new RecyclerItemClickListener(binding.afterSaleList) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                onGroupItemClick(viewHolder, afterSaleModules, 0);
            }

            @Override
            public void onItemLongPress(RecyclerView.ViewHolder viewHolder) {
            }
        });
    }

    private void initNewSaleGrid() {
        binding.newSaleList.setNestedScrollingEnabled(false);
        binding.newSaleList.setLayoutManager(new GridLayoutManager(this, 4));
        newSaleAdapter = new ModuleGridAdapter(this, newSaleModules);
        binding.newSaleList.setAdapter(newSaleAdapter);
        binding.newSaleList.addOnItemTouchListener(new RecyclerItemClickListener(binding.newSaleList) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // Index 1 ties this grid to newSaleModules in moduleGroups and newSaleAdapter in
                // groupAdapters.
                onGroupItemClick(viewHolder, newSaleModules, 1);
            }

            @Override
            public void onItemLongPress(RecyclerView.ViewHolder viewHolder) {
            }
        });
    }

    private void initVipGrid() {
        binding.vipList.setNestedScrollingEnabled(false);
        binding.vipList.setLayoutManager(new GridLayoutManager(this, 4));
        vipAdapter = new ModuleGridAdapter(this, vipModules);
        binding.vipList.setAdapter(vipAdapter);
        binding.vipList.addOnItemTouchListener(new RecyclerItemClickListener(binding.vipList) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // Index 2 ties this grid to vipModules and vipAdapter.
                onGroupItemClick(viewHolder, vipModules, 2);
            }

            @Override
            public void onItemLongPress(RecyclerView.ViewHolder viewHolder) {
            }
        });
    }

    private void initUsedCarGrid() {
        binding.usedCarList.setNestedScrollingEnabled(false);
        binding.usedCarList.setLayoutManager(new GridLayoutManager(this, 4));
        usedCarAdapter = new ModuleGridAdapter(this, usedCarModules);
        binding.usedCarList.setAdapter(usedCarAdapter);
        binding.usedCarList.addOnItemTouchListener(new RecyclerItemClickListener(binding.usedCarList) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // Index 3 ties this grid to usedCarModules and usedCarAdapter.
                onGroupItemClick(viewHolder, usedCarModules, 3);
            }

            @Override
            public void onItemLongPress(RecyclerView.ViewHolder viewHolder) {
            }
        });
    }

    private void initMaintenanceGrid() {
        binding.maintenanceList.setNestedScrollingEnabled(false);
        binding.maintenanceList.setLayoutManager(new GridLayoutManager(this, 4));
        maintenanceAdapter = new ModuleGridAdapter(this, maintenanceModules);
        binding.maintenanceList.setAdapter(maintenanceAdapter);
        binding.maintenanceList.addOnItemTouchListener(new RecyclerItemClickListener(binding.maintenanceList) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // Index 4 ties this grid to maintenanceModules and maintenanceAdapter.
                onGroupItemClick(viewHolder, maintenanceModules, 4);
            }

            @Override
            public void onItemLongPress(RecyclerView.ViewHolder viewHolder) {

            }
        });
    }

    private void initAutoServiceGrid() {
        binding.autoServiceList.setNestedScrollingEnabled(false);
        binding.autoServiceList.setLayoutManager(new GridLayoutManager(this, 4));
        autoServiceAdapter = new ModuleGridAdapter(this, autoServiceModules);
        binding.autoServiceList.setAdapter(autoServiceAdapter);
        binding.autoServiceList.addOnItemTouchListener(new RecyclerItemClickListener(binding.autoServiceList) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // Index 5 ties this grid to autoServiceModules and autoServiceAdapter.
                onGroupItemClick(viewHolder, autoServiceModules, 5);
            }

            @Override
            public void onItemLongPress(RecyclerView.ViewHolder viewHolder) {

            }
        });
    }


}
