/*
 * Collects the fields of an extended-warranty quote on a five-row form, asks WarrantyApi for a
 * quote and opens the confirm screen with it. Two tabs swap the row layout and the click listeners
 * wired to the rows, and autoKind ("10" or "20") decides which row index each value is read from
 * and written to. The chosen vehicle arrives as an AutoTypeHolder event over EventBus, which fills
 * autoTypeInfo and brand. Age, service range, amount and term come from WarrantyDialog pickers fed
 * by WarrantyApi lists. Service range and term read from the age entry picked earlier, so the age
 * row has to be chosen before them.
 */
package com.ixroro.mall.extendedwarranty.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.core.location.toast.ToastHelper;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.extendedwarranty.detail.WarrantyApi;
import com.ixroro.mall.extendedwarranty.detail.WarrantyDialog;
import com.ixroro.mall.extendedwarranty.event.AutoTypeHolder;
import com.ixroro.mall.extendedwarranty.model.EWBrand;
import com.ixroro.mall.extendedwarranty.model.EWQueryAmountInfo;
import com.ixroro.mall.extendedwarranty.model.ExtendedWarrantyAutoAge;
import com.ixroro.mall.extendedwarranty.model.ExtendedWarrantyAutoTypeInfo;
import com.ixroro.mall.extendedwarranty.model.ExtendedWarrantyInfo;
import com.ixroro.mall.extendedwarranty.navigation.ExtendedWarrantyNavigator;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.databinding.ExtendedWarrantyFormBinding;
import com.ixroro.util.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/extendedWarranty/form")
public class ExtendedWarrantyFormActivity extends BaseActivity3 {

    /**
     * Generated binding for activity_extended_warranty_form; every method here reaches the views
     * through it, so it must be set before initToolbar or bindListeners run.
     */
    private ExtendedWarrantyFormBinding binding;

    /**
     * True while the second tab is active; passed negated to setItemsForMode and forwarded to the
     * confirm screen together with the quote.
     */
    private boolean secondTabSelected = false;

    /**
     * Selects the row mapping: with "10" the rows are brand, age, service range, amount and term,
     * and with "20" they are brand, series, age, service range and term. Any other value skips
     * every kind-specific branch.
     */
    private String autoKind = "";
    /**
     * Vehicle from the latest AutoTypeHolder event; its originalPrice and its brand and series
     * names feed the quote request and the amount option list.
     */
    private ExtendedWarrantyAutoTypeInfo autoTypeInfo;
    /**
     * Brand recorded from the last brand pick; it is handed to the series chooser and copied back
     * over a series result so the vehicle keeps the earlier brand.
     */
    private EWBrand brand;
    // "0" while a brand is being chosen, "1" while a series is being chosen
    private String brandMode;
    /**
     * Age entries from the last non-empty getAutoAges result; each entry carries the serviceRange
     * and termOfService lists offered for that age.
     */
    private ArrayList<ExtendedWarrantyAutoAge> autoAges;
    /**
     * Position of the picked age, used to index both autoAges and ageNames; it starts at 0 and is
     * changed only by the age dialog.
     */
    private int selectedAgeIndex;
    /**
     * Display names of autoAges in the same order, so a dialog position maps straight onto the
     * matching autoAges entry.
     */
    private ArrayList<String> ageNames;

    private static final String EMPTY_TEXT = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_extended_warranty_form);
        // Because the tabs are created here, before bindListeners attaches the tab listener, the
        // automatic selection of the first added tab does not reach onTabSelected; that row setup
        // runs only on later tab changes.
        initToolbar();
        bindListeners();
    }

    /**
     * Registers for EventBus and wires the toolbar, the tabs, the initial row listeners and the
     * next button; called once from onCreate.
     */
    private void bindListeners() {
        // Paired with the unregister in onDestroy; registration needs the @Subscribe method
        // further down to be present.
        EventBus.getDefault().register(this);


        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.explain.setOnClickListener(closeClickListener);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // First tab: the rows are wired as brand, age, service range, amount and term, the
                // order the "10" branches read and write.
                if (tab.getPosition() == 0) {
                    secondTabSelected = false;
                    binding.formItem.setItemsForMode(!secondTabSelected);
                    autoKind = "";
                    binding.formItem.setRightClickListeners(brandClickListener, ageClickListener, serviceRangeClickListener, amountClickListener, termClickListener);
                } else if (tab.getPosition() == 1) {
                    secondTabSelected = true;
                    binding.formItem.setItemsForMode(!secondTabSelected);
                    autoKind = "";
                    binding.formItem.setRightClickListeners(brandClickListener, seriesClickListener, ageClickListener, serviceRangeClickListener, termClickListener);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting a tab does nothing, so the rows are not rebuilt.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Evaluated once, at bind time, with whatever autoKind holds then: "10" gets the working
        // pickers, and "20" gets pickers that each open an empty dialog.
        if ("10".equals(autoKind)) {
            binding.formItem.setRightClickListeners(brandClickListener, ageClickListener, serviceRangeClickListener, amountClickListener, termClickListener);
        } else if ("20".equals(autoKind)) {
            binding.formItem.setRightClickListeners(emptyPickerClickListener, emptyPickerClickListener, emptyPickerClickListener, emptyPickerClickListener, emptyPickerClickListener);
        }

        // Submit: all five rows must be non-empty, otherwise a toast is shown and no request is
        // made; which row holds which value depends on autoKind.
        binding.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("10".equals(autoKind)) {
                    if (TextUtils.isEmpty(binding.formItem.getOneRightText())
                            || TextUtils.isEmpty(binding.formItem.getTwoRightText())
                            || TextUtils.isEmpty(binding.formItem.getThreeRightText())
                            || TextUtils.isEmpty(binding.formItem.getFourRightText())
                            || TextUtils.isEmpty(binding.formItem.getFiveRightText())) {
                        ToastHelper.show("");
                    } else {
                        // For "10", row 1 is the age, row 2 the service range, row 3 the amount
                        // (compen) and row 4 the term. Row 0 is written here only by
                        // onEventMainThread, which stores autoTypeInfo in the same call.
                        final EWQueryAmountInfo queryInfo = new EWQueryAmountInfo();
                        queryInfo.originalPrice = autoTypeInfo.originalPrice;
                        queryInfo.age = binding.formItem.getTwoRightText();
                        queryInfo.compen = binding.formItem.getFourRightText();
                        queryInfo.termOfService = binding.formItem.getFiveRightText();
                        queryInfo.serviceRange = binding.formItem.getThreeRightText();
                        queryInfo.serie = autoTypeInfo.brandName;
                        queryInfo.brand = autoTypeInfo.seriesName;
                        queryInfo.model = autoTypeInfo.modelName;
                        queryInfo.autoKind = autoKind;

                        Logger.log("Log.J", "ewQueryAmountInfo: " + queryInfo.toString());

                        // The query fields are passed one by one; queryInfo is final so that the
                        // callback can forward the same object to the confirm screen.
                        WarrantyApi.getInstance().getWarrantyInfo(ExtendedWarrantyFormActivity.this,
                                queryInfo.originalPrice,
                                queryInfo.age,
                                queryInfo.compen,
                                queryInfo.termOfService,
                                queryInfo.serviceRange,
                                queryInfo.serie,
                                queryInfo.brand,
                                queryInfo.model,
                                queryInfo.autoKind,
                                new Callbacks.ResultCallback<ExtendedWarrantyInfo>() {
                            @Override
                            public void onSuccess(ExtendedWarrantyInfo extendedWarrantyInfo) {
                                Logger.log("Log.J", "ExtendedWarrantyInfo: " + extendedWarrantyInfo);
                                // A null result leaves the user on the form; only a non-null quote
                                // opens the confirm screen, carrying the tab flag, the query and
                                // the quote.
                                if (extendedWarrantyInfo != null) {
                                    ExtendedWarrantyNavigator.openConfirm(ExtendedWarrantyFormActivity.this, secondTabSelected, queryInfo, extendedWarrantyInfo);
                                }
                            }

                            @Override
                            public void onFailure(boolean b) {

                            }
                        });
                    }
                } else if ("20".equals(autoKind)) {
                    if (TextUtils.isEmpty(binding.formItem.getOneRightText())
                            || TextUtils.isEmpty(binding.formItem.getTwoRightText())
                            || TextUtils.isEmpty(binding.formItem.getThreeRightText())
                            || TextUtils.isEmpty(binding.formItem.getFourRightText())
                            || TextUtils.isEmpty(binding.formItem.getFiveRightText())) {
                        ToastUtil.showToast(ExtendedWarrantyFormActivity.this, "");
                    } else {
                        // For "20", each field sits one row further down, after the series row:
                        // row 2 is the age, row 3 the service range and row 4 the term.
                        // originalPrice, compen and model are not set here, so they are sent with
                        // whatever EWQueryAmountInfo defaults them to.
                        final EWQueryAmountInfo queryInfo = new EWQueryAmountInfo();
                        queryInfo.age = binding.formItem.getThreeRightText();
                        queryInfo.termOfService = binding.formItem.getFiveRightText();
                        queryInfo.serviceRange = binding.formItem.getFourRightText();
                        queryInfo.serie = autoTypeInfo.seriesName;
                        queryInfo.brand = autoTypeInfo.brandName;
                        queryInfo.autoKind = autoKind;

                        Logger.log("Log.J", "ewQueryAmountInfo: " + queryInfo.toString());

                        WarrantyApi.getInstance().getWarrantyInfo(ExtendedWarrantyFormActivity.this,
                                queryInfo.originalPrice,
                                queryInfo.age,
                                queryInfo.compen,
                                queryInfo.termOfService,
                                queryInfo.serviceRange,
                                queryInfo.serie,
                                queryInfo.brand,
                                queryInfo.model,
                                queryInfo.autoKind,
                                new Callbacks.ResultCallback<ExtendedWarrantyInfo>() {
                            @Override
                            public void onSuccess(ExtendedWarrantyInfo extendedWarrantyInfo) {
                                Logger.log("Log.J", "ExtendedWarrantyInfo: " + extendedWarrantyInfo);
                                if (extendedWarrantyInfo != null) {
                                    ExtendedWarrantyNavigator.openConfirm(ExtendedWarrantyFormActivity.this, secondTabSelected, queryInfo, extendedWarrantyInfo);
                                }
                            }

                            @Override
                            public void onFailure(boolean b) {

                            }
                        });
                    }
                }
            }
        });


    }

    /**
     * Used by the explain view; closes the form without submitting, the same as the toolbar back
     * arrow.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Installed on every row for "20" at bind time; opens a picker with no title and no items.
     */
    private View.OnClickListener emptyPickerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            WarrantyDialog.getInstance(ExtendedWarrantyFormActivity.this).buildForm(EMPTY_TEXT, new ArrayList<String>()).show();
        }
    };

    private void initToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(binding.toolbar);

        // Tabs are added only when the layout supplies none, so the two tabs are never doubled.
        if (binding.tabLayout.getTabCount() == 0) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(""));
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(""));
        }

    }

    /**
     * Starts a brand pick; brandMode "0" tells the event handler to store the brand it receives.
     */
    private View.OnClickListener brandClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            brandMode = "0";

            // For "20" the series row is cleared, so a series from the previous brand is not left
            // beside the new brand.
            if ("20".equals(autoKind)) binding.formItem.setRightTextAt(1, "");

            ExtendedWarrantyNavigator.openChooseBrand(ExtendedWarrantyFormActivity.this, autoKind, "", null);
        }
    };
    /**
     * Starts a series pick with brandMode "1" and the stored brand, and the event handler then
     * puts that brand back on the returned vehicle. brand stays null until a brand pick has been
     * handled.
     */
    private View.OnClickListener seriesClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            brandMode = "1";

            ExtendedWarrantyNavigator.openChooseBrand(ExtendedWarrantyFormActivity.this, autoKind, "", brand);
        }
    };

    /**
     * Same request as a brand pick, but the series row is not cleared.
     */
    private View.OnClickListener modelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            brandMode = "0";

            ExtendedWarrantyNavigator.openChooseBrand(ExtendedWarrantyFormActivity.this, autoKind, "", null);
        }
    };

    /**
     * Fetches the age list for autoKind on every click and shows it in a picker; a pick sets
     * selectedAgeIndex and fills the age row.
     */
    private View.OnClickListener ageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            WarrantyApi.getInstance().getAutoAges(ExtendedWarrantyFormActivity.this, autoKind, new Callbacks.ResultCallback<ArrayList<ExtendedWarrantyAutoAge>>() {
                @Override
                public void onSuccess(ArrayList<ExtendedWarrantyAutoAge> extendedWarrantyAutoAges) {

                    // A null or empty result keeps autoAges and ageNames from the previous fetch,
                    // and the dialog is still shown with those older names.
                    if (extendedWarrantyAutoAges != null && !extendedWarrantyAutoAges.isEmpty()) {
                        autoAges = extendedWarrantyAutoAges;
                        ageNames = new ArrayList<>();
                        for (ExtendedWarrantyAutoAge age : extendedWarrantyAutoAges) {
                            ageNames.add(age.age);
                        }
                    }

                    // The listener is attached after show(), and picks are handled only through
                    // it.
                    WarrantyDialog dialog = WarrantyDialog.getInstance(ExtendedWarrantyFormActivity.this);
                    dialog.buildForm("请选择车辆年龄", ageNames).show();

                    dialog.setListener(new WarrantyDialog.OnItemSelectListener() {
                        @Override
                        public void onItemSelected(int position, String item) {
                            // Example: names [A, B, C]; picking B gives index 1, the age row shows
                            // B, and the later service range and term pickers read
                            // autoAges.get(1).
                            selectedAgeIndex = position;

                            // The age is in row 1 under "10" and in row 2 under "20", behind the
                            // extra series row.
                            if ("10".equals(autoKind)) {
                                binding.formItem.setRightTextAt(1, ageNames.get(selectedAgeIndex));
                            } else if ("20".equals(autoKind)) {
                                binding.formItem.setRightTextAt(2, ageNames.get(selectedAgeIndex));
                            }
                        }
                    });
                }

                @Override
                public void onFailure(boolean b) {

                }
            });


        }
    };

    /**
     * Offers the service ranges of the picked age. It requires a filled age row, a non-null
     * autoAges and a non-null serviceRange at selectedAgeIndex; otherwise it prompts the user to
     * choose the age first.
     */
    private View.OnClickListener serviceRangeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if ("10".equals(autoKind)) {
                if (TextUtils.isEmpty(binding.formItem.getTwoRightText())
                        || autoAges == null
                        || autoAges.get(selectedAgeIndex).serviceRange == null) {
                    ToastUtil.showToast(ExtendedWarrantyFormActivity.this, "请先选择车辆年龄");
                    return;
                }
            } else if ("20".equals(autoKind)) {
                if (TextUtils.isEmpty(binding.formItem.getThreeRightText())
                        || autoAges == null
                        || autoAges.get(selectedAgeIndex).serviceRange == null) {
                    ToastUtil.showToast(ExtendedWarrantyFormActivity.this, "请先选择车辆年龄");
                    return;
                }
            }

            // For a kind other than "10" or "20" no guard runs, and autoAges is used as it stands.
            WarrantyDialog dialog = WarrantyDialog.getInstance(ExtendedWarrantyFormActivity.this);
            dialog.buildForm(EMPTY_TEXT, autoAges.get(selectedAgeIndex).serviceRange).show();

            dialog.setListener(new WarrantyDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(int position, String item) {
                    if ("10".equals(autoKind)) {
                        binding.formItem.setRightTextAt(2, autoAges.get(selectedAgeIndex).serviceRange.get(position));
                    } else if ("20".equals(autoKind)) {
                        binding.formItem.setRightTextAt(3, autoAges.get(selectedAgeIndex).serviceRange.get(position));
                    }
                }
            });
        }
    };

    /**
     * Lists amount options priced from autoTypeInfo.originalPrice; under "10" row 0 must be filled
     * first, because that row is filled by the same event that sets autoTypeInfo.
     */
    private View.OnClickListener amountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if ("10".equals(autoKind) && TextUtils.isEmpty(binding.formItem.getOneRightText())) {
                ToastUtil.showToast(ExtendedWarrantyFormActivity.this, EMPTY_TEXT);
            } else {
                // Kinds other than "10" skip the check, so autoTypeInfo must already have been set
                // by an earlier vehicle event.
                WarrantyApi.getInstance().getOptionList(ExtendedWarrantyFormActivity.this, autoTypeInfo.originalPrice, autoKind, new Callbacks.ResultCallback<ArrayList<String>>() {
                    @Override
                    public void onSuccess(final ArrayList<String> options) {
                        WarrantyDialog dialog = WarrantyDialog.getInstance(ExtendedWarrantyFormActivity.this);
                        dialog.buildForm(EMPTY_TEXT, options).show();

                        dialog.setListener(new WarrantyDialog.OnItemSelectListener() {
                            @Override
                            public void onItemSelected(int position, String item) {
                                // Only the "10" layout has an amount row, at index 3; under other
                                // kinds the pick is ignored.
                                if ("10".equals(autoKind)) {
                                    binding.formItem.setRightTextAt(3, options.get(position));
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(boolean b) {

                    }
                });
            }
        }
    };

    /**
     * Offers the terms of service of the picked age, behind the same age guard as the service
     * range picker.
     */
    private View.OnClickListener termClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if ("10".equals(autoKind)) {
                if (TextUtils.isEmpty(binding.formItem.getTwoRightText())
                        || autoAges == null
                        || autoAges.get(selectedAgeIndex).serviceRange == null) {
                    ToastUtil.showToast(ExtendedWarrantyFormActivity.this, "请先选择车辆年龄");
                    return;
                }
            } else if ("20".equals(autoKind)) {
                if (TextUtils.isEmpty(binding.formItem.getThreeRightText())
                        || autoAges == null
                        || autoAges.get(selectedAgeIndex).serviceRange == null) {
                    ToastUtil.showToast(ExtendedWarrantyFormActivity.this, "请先选择车辆年龄");
                    return;
                }
            }

            WarrantyDialog dialog = WarrantyDialog.getInstance(ExtendedWarrantyFormActivity.this);
            dialog.buildForm(EMPTY_TEXT, autoAges.get(selectedAgeIndex).termOfService).show();

            dialog.setListener(new WarrantyDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(int position, String item) {
                    // The term is the last row in both layouts, so index 4 is written whatever
                    // autoKind holds.
                    binding.formItem.setRightTextAt(4, autoAges.get(selectedAgeIndex).termOfService.get(position));
                }
            });

        }
    };

    /**
     * Receives the chosen vehicle. autoTypeInfo is the holder's own object, so the brand fields
     * copied into it under brandMode "1" also change autoTypeHolder.autoType.
     */
    @Subscribe
    public void onEventMainThread(AutoTypeHolder autoTypeHolder) {
        if (autoTypeHolder != null) {
            autoTypeInfo = autoTypeHolder.autoType;

            if ("10".equals(autoKind)) {
                // Under "10" one pick gives brand and series together. Row 0 shows price and
                // series: a price of 150000 with series S shows as 150000/S.
                brand = new EWBrand();
                brand.brandID = autoTypeInfo.brandID;
                brand.brandName = autoTypeInfo.brandName;
                brand.brandThumb = autoTypeInfo.brandThumb;
                binding.formItem.setRightTextAt(0, autoTypeHolder.autoType.originalPrice + "/" + autoTypeHolder.autoType.seriesName);
            } else if ("20".equals(autoKind)) {
                // Under "20", brandMode tells which pick this event answers: "0" stores the brand
                // and shows its name in row 0, and "1" keeps the stored brand on the vehicle and
                // shows the series in row 1.
                if ("0".equals(brandMode)) {
                    brand = new EWBrand();
                    brand.brandID = autoTypeInfo.brandID;
                    brand.brandName = autoTypeInfo.brandName;
                    brand.brandThumb = autoTypeInfo.brandThumb;
                    binding.formItem.setRightTextAt(0, autoTypeHolder.autoType.brandName);
                } else if ("1".equals(brandMode)) {
                    // Example: brand X is picked first, then a series whose result carries other
                    // brand fields; those fields are overwritten with X's, so the quote uses X
                    // with the chosen series.
                    if (brand != null) {
                        autoTypeInfo.brandID = brand.brandID;
                        autoTypeInfo.brandName = brand.brandName;
                        autoTypeInfo.brandThumb = brand.brandThumb;
                    }
                    binding.formItem.setRightTextAt(1, autoTypeHolder.autoType.seriesName);
                }
            }

            Logger.log("Log.J", "auto: " + autoTypeHolder.autoType.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in bindListeners, so no further AutoTypeHolder events reach this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }


}
