/*
 * Adds an installment-loan calculator to a car-detail screen it inherits from. When the car detail
 * is bound, the loan plans are split into those with balloon ("special") kinds and those with
 * no-balloon installment kinds, a default plan is picked, and the matching radio button is
 * checked. The radio callback picks a plan and passes it to applyLoanInfo. applyLoanInfo groups
 * that plan's kinds by down-payment scale and by month into two numerically sorted maps. The
 * linked seek bars, month tags and loan-amount field then choose a kind from those maps and call
 * updatePaymentViews, which computes the payments through calculateInstallment and the BigDecimal
 * helpers in DecimalMath. The chosen kind's fields are sent with the appointment request.
 */
package com.ixroro.mall.thirdshop.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.HXWebActivity;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.core.location.LocationHelper;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.Directory;
import com.ixroro.mall.thirdshop.model.InstallmentKind;
import com.ixroro.mall.thirdshop.model.LoanInfo;
import com.ixroro.mall.thirdshop.model.ThirdCarDetailModel;
import com.ixroro.mall.thirdshop.views.AppointmentDialog;
import com.ixroro.mall.thirdshop.views.LeftThirdStateSeekBar;
import com.ixroro.mall.thirdshop.views.RightThirdStateSeekBar;
import com.ixroro.mall.thirdshop.views.flowlayout.FlowParentView;
import com.ixroro.mall.thirdshop.views.flowlayout.TagAdapter;
import com.ixroro.mall.thirdshop.views.flowlayout.TagFlowLayout;
import com.ixroro.util.Logger;

import cz.msebera.android.httpclient.Header;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The route annotation registers this path with the router, so other modules can open the screen
 * by path without referring to the class.
 */
@Route(path = "/4S/InstallmentCarDetail")
public class InstallmentCarDetailActivity1 extends FavorableCarDetailActivity implements RadioGroup.OnCheckedChangeListener, AppointmentDialog.OnConfirmListener {
    private static final String TAG = InstallmentCarDetailActivity1.class.getSimpleName();

    private LinearLayout variousShowContent;
    private View autoLoanView;// 车贷款方案详情
    private RadioGroup balanceGroup;
    private RadioButton hasBalanceButton;
    private RadioButton noBalanceButton;
    private TagFlowLayout installmentNameFlowLayout;// 贷款方案名称
    private TextView downPaymentScaleText; // 首付比例
    private LeftThirdStateSeekBar leftSeekBar;
    private TextView loanScaleText; // 贷款比例
    private RightThirdStateSeekBar rightSeekBar;
    private TagFlowLayout monthFlowLayout;
    private EditText loanMoneyInput; // 贷款金额
    private TextView firstPayText;
    private TextView monthPayText;
    private TextView finalPayText;
    private Dialog loanQuestionDialog;
    protected AppointmentDialog testDriveDialog;

    /**
     * Holds a key of downPaymentMap as a plain integer string, because the map's comparator parses
     * keys with Integer.valueOf. findKindByDownPayment compares each kind's downPaymentScale
     * against it.
     */
    private String lastSelectedDownPayment; // 当前选中的首付比例
    private InstallmentKind selectedInstallmentKind; // 当前选中的分期方案
    private LoanInfo selectedLoanInfo;// 当前选中的车贷款方案
    private int selectedLoanPosition;// 当前选中的车贷款方案位置
    /**
     * Stored as a whole percent. updateScaleViews keeps it and loanScale summing to 100, and
     * calculateInstallment reads both as percentages of the car price.
     */
    private int downPaymentScale;//首付比例
    private int loanScale;//贷款比例
    private final int LOAN_MODE_NO_BALANCE = 0;// 贷款方案：无尾款；
    private final int LOAN_MODE_HAS_BALANCE = 1;// 贷款方案：有尾款；
    /**
     * Set from the data in bindCarDetail and then by onCheckedChanged. It picks the branch in
     * updatePaymentViews and tells applyLoanInfo whether to read special or installmentKind lists.
     */
    private int selectedLoanMode = -1;// 1：有尾款；0：无尾款；-1：初始值
    /**
     * When true, calculateInstallment takes the loan amount from the input field instead of from
     * loanScale or its money argument. Moving either seek bar or tapping a plan tag resets it to
     * false.
     */
    private boolean manualLoanInput = false; // 手动输入贷款金额
    /**
     * Stays -1 if no plan has isDefault == 1. onCheckedChanged then falls back to the first index
     * of the active group.
     */
    private int defaultLoanIndex = -1;// 默认贷款方案的 index ，初始值为 -1；
    private ArrayList<LoanInfo> loanInfos = new ArrayList<>();// 全部贷款方案
    private ArrayList<String> loanNames = new ArrayList<>();
    private HashMap<String, String> requestParams = new HashMap<>();
    /**
     * Holds indexes into loanInfos, in ascending order. A plan whose special and installmentKind
     * lists are both non-empty appears in this list and in installmentLoanIndexes.
     */
    private ArrayList<Integer> specialLoanIndexes = new ArrayList<>(); // 含有尾款方案的贷款方案index集合
    private ArrayList<Integer> installmentLoanIndexes = new ArrayList<>(); // 含无尾款方案的贷款方案index集合

    /**
     * Month tag positions 0, 1 and 2 stand for 12, 24 and 36 months; getMonthStrings converts with
     * month / 12 - 1, so "24" becomes 1. The list is rebuilt in ascending order, so its last entry
     * is the longest term available.
     */
    private ArrayList<Integer> enabledMonthIndexes = new ArrayList<>();//可选的分期月份index
    private ArrayList<Integer> disabledMonthIndexes = new ArrayList<>();//不可选（灰色）的分期月份index
    /**
     * The section labels are in 10% steps. The i-th down-payment label and the (7 - i)-th loan
     * label add up to 100, for example 30% with 70%, which is how the two seek bars mirror each
     * other.
     */
    private String[] downPaymentOptions = {"30%", "40%", "50%", "60%", "70%", "80%", "90%", "100%"};
    private String[] loanScaleOptions = {"0%", "10%", "20%", "30%", "40%", "50%", "60%", "70%"};
    private Integer[] monthIndexOptions = {0, 1, 2};
    /**
     * Indexed by month tag position. calculateInstallment turns the selected position back into a
     * term with Integer.parseInt(monthOptions[position]).
     */
    private String[] monthOptions = {"12", "24", "36"};
    /**
     * Filled in ascending order from downPaymentMap's keys with any "%" removed.
     * updateInstallmentByScale depends on that order to find the largest scale not above the
     * slider value.
     */
    private ArrayList<Integer> availableDownPaymentScales = new ArrayList<>(); // 可选择的首付比例
    // key --> 首付比例
    private TreeMap<String, TreeSet<InstallmentKind>> downPaymentMap = new TreeMap<>(new Comparator<String>() {
        // Compares keys as integers, so "100" sorts after "90" instead of before it as a string
        // compare would. A key that is not a whole number throws NumberFormatException on
        // insertion.
        public int compare(String lhs, String rhs) {
            int key_1 = Integer.valueOf(lhs);
            int key_2 = Integer.valueOf(rhs);
            return compareNumbers(key_1, key_2);
        }
    });
    // key --> 分期月份
    private TreeMap<String, TreeSet<InstallmentKind>> monthMap = new TreeMap<>(new Comparator<String>() {
        // Month keys such as "12", "24" and "36" are ordered numerically through compareNumbers,
        // the same way as the down-payment keys.
        public int compare(String lhs, String rhs) {
            int key_1 = Integer.valueOf(lhs);
            int key_2 = Integer.valueOf(rhs);
            return compareNumbers(key_1, key_2);
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_installment_car_detail;
    }

    @Override
    protected void initViews() {
        // The super call runs first so that the views the parent class binds exist before this
        // screen looks up its own.
        super.initViews();
        autoLoanView = findViewById(R.id.auto_loan_view);
        balanceGroup = (RadioGroup) findViewById(R.id.balance_group);
        balanceGroup.setOnCheckedChangeListener(this);
        hasBalanceButton = (RadioButton) findViewById(R.id.has_balance);
        noBalanceButton = (RadioButton) findViewById(R.id.no_balance);
        installmentNameFlowLayout = (TagFlowLayout) findViewById(R.id.installment_name_flow_layout);
        downPaymentScaleText = (TextView) findViewById(R.id.down_payment_scale);
        leftSeekBar = (LeftThirdStateSeekBar) findViewById(R.id.left_third_state_seekbar);
        // Both bars get their full label sets once here. applyLoanInfo later limits the reachable
        // range through thresholds rather than by changing sections.
        leftSeekBar.setSections(Arrays.asList(downPaymentOptions));
        loanScaleText = (TextView) findViewById(R.id.loan_scale);
        rightSeekBar = (RightThirdStateSeekBar) findViewById(R.id.right_third_state_seekbar);
        rightSeekBar.setSections(Arrays.asList(loanScaleOptions));
        monthFlowLayout = (TagFlowLayout) findViewById(R.id.month_flow_layout);
        loanMoneyInput = (EditText) findViewById(R.id.input_loan_money);
        loanMoneyInput.setHint("0.00");
        loanMoneyInput.setHighlightColor(getResources().getColor(R.color.Red_yjf));
        // Pressing the IME Done key runs the same recalculation as touching outside the field.
        // Returning false leaves the action unconsumed, so the default handling still runs.
        loanMoneyInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboardAndCalculate(loanMoneyInput);
                }
                return false;
            }
        });
        firstPayText = (TextView) findViewById(R.id.installment_first_pay);
        monthPayText = (TextView) findViewById(R.id.installment_month_pay);
        finalPayText = (TextView) findViewById(R.id.installment_final_pay);
        // The first child of this container is kept; showDirectories removes and re-adds
        // everything after it.
        variousShowContent = (LinearLayout) findViewById(R.id.VariousShowViewContent);
    }

    /**
     * 切换选中的分期方案 kind 时，重新显示其资料目录
     */
    private void setInstallmentKind(InstallmentKind installmentKind) {
        // Keeps the selected kind and the displayed document list in step. Every path that changes
        // the kind through this method also refreshes the directory rows.
        selectedInstallmentKind = installmentKind;
        showDirectories(selectedInstallmentKind.directory);
    }

    /**
     * 分期方案 详情
     * 由于数据结构是底部都是一致的，因此采用数据视图的方式进行初始化子view
     */
    private void showDirectories(ArrayList<Directory> directoryList) {
        // If the list is null or empty, the rows from the previous kind stay on screen.
        if (directoryList != null && directoryList.size() >= 1) {
            // Removes every child except index 0. For example, with 5 children it removes 4
            // children starting at index 1.
            variousShowContent.removeViews(1, variousShowContent.getChildCount() - 1);
            for (int i = 0, maxSize = directoryList.size(); i < maxSize; i++) {
                // Because a root is passed, inflate attaches the row and returns the container
                // itself. findViewById therefore searches all rows and finds the first match,
                // which is why each found view has its id cleared to -1 before the next row is
                // added.
                View childView = LayoutInflater.from(InstallmentCarDetailActivity1.this).inflate(R.layout.layout_auto_loan_data_tip, variousShowContent);
                TextView tempKeyText = (TextView) childView.findViewById(R.id.label);
                // Numbers the rows starting at 1.
                tempKeyText.setText("" + (i + 1));
                tempKeyText.setId(-1);
                TextView tempTagText = (TextView) childView.findViewById(R.id.key);
                tempTagText.setText(directoryList.get(i).headline);
                tempTagText.setId(-1); //避免重复查找到同一个view
                TextView tempInfoText = (TextView) childView.findViewById(R.id.value);
                tempInfoText.setText(directoryList.get(i).mainBody);
                tempInfoText.setId(-1);
            }
            // Reads selectedLoanInfo, so that field must be set before a kind is applied. Both
            // onTagClick and onCheckedChanged assign it before calling applyLoanInfo.
            if (!TextUtils.isEmpty(selectedLoanInfo.remark)) {
                View childView = LayoutInflater.from(InstallmentCarDetailActivity1.this).inflate(R.layout.layout_auto_loan_data_remake, variousShowContent);
                TextView remarkTextView = (TextView) childView.findViewById(R.id.remark_view);
                remarkTextView.setText(selectedLoanInfo.remark);
            }
        }
    }

    @Override
    protected void bindCarDetail(ThirdCarDetailModel model) {
        super.bindCarDetail(model);
        // Shop, item, city and province go into requestParams here; onConfirm later adds the
        // installment fields and sends the whole map.
        LocationHelper helper = new LocationHelper(mContext);
        requestParams.put("shopID", model.shopInfo == null ? "" : model.shopInfo.getShopID());
        requestParams.put("itemID", model.baseInfo == null ? "" : model.baseInfo.itemID);
        requestParams.put("city", helper.getCity());
        requestParams.put("province", helper.getProvince());
        priceLabelText.setText("");
        totalPriceText.setText(formatPrice(model.baseInfo.getItemTotalPrice(), false));
        if (model.installment != null && model.installment.size() >= 1) {
            autoLoanView.setVisibility(View.VISIBLE);
            final int length = model.installment.size();
            for (int i = 0; i < length; i++) {
                LoanInfo loanInfo = model.installment.get(i);
                // If the default plan has both list types, the later check wins and the mode
                // becomes balloon.
                if (loanInfo.isDefault == 1) {
                    defaultLoanIndex = i;
                    if (loanInfo.installmentKind != null && loanInfo.installmentKind.size() > 0) {
                        selectedLoanMode = LOAN_MODE_NO_BALANCE;
                    }
                    if (loanInfo.special != null && loanInfo.special.size() > 0) {
                        selectedLoanMode = LOAN_MODE_HAS_BALANCE;
                    }
                }
                // Each plan is sorted into the no-balloon list, the balloon list, both, or
                // neither. loanInfos and loanNames keep every plan in its original order, so tag
                // positions match loanInfos indexes.
                if (loanInfo.installmentKind != null && loanInfo.installmentKind.size() > 0) {
                    installmentLoanIndexes.add(i);
                }
                if (loanInfo.special != null && loanInfo.special.size() > 0) {
                    specialLoanIndexes.add(i);
                }
                loanInfos.add(loanInfo);
                loanNames.add(loanInfo.name);
            }
            // When no default set the mode, balloon mode is tried first. Because the check at 229
            // only fills -1, balloon mode is chosen whenever any plan has special kinds.
            if (specialLoanIndexes.size() > 0) {
                hasBalanceButton.setVisibility(View.VISIBLE);
                selectedLoanMode = selectedLoanMode == -1 ? LOAN_MODE_HAS_BALANCE : selectedLoanMode;
            }
            if (installmentLoanIndexes.size() > 0) {
                noBalanceButton.setVisibility(View.VISIBLE);
                selectedLoanMode = selectedLoanMode == -1 ? LOAN_MODE_NO_BALANCE : selectedLoanMode;
            }
            if (selectedLoanMode == -1) {
                ToastUtil.showWarning(mContext, "无尾款、有尾款的分期数据都不存在");
            } else {
                Logger.debug(TAG, "initData: noFinaleMoneys : " + installmentLoanIndexes.toString() + " \n hasFinalMoneys : " + specialLoanIndexes);
                // A default plan that has balloon kinds forces balloon mode, even if an earlier
                // line picked no-balloon.
                if (defaultLoanIndex != -1 && specialLoanIndexes.contains(defaultLoanIndex)) {
                    selectedLoanMode = LOAN_MODE_HAS_BALANCE;
                }
                // The tag adapters and seek-bar callbacks must exist before the check below.
                // Checking a radio button calls onCheckedChanged, which uses both adapters and
                // then applyLoanInfo.
                initNameFlowAdapter();
                initMonthFlowAdapter();
                initSeekBarCallbacks();
                // RadioGroup.check fires onCheckedChanged, which does the first plan selection and
                // calculation.
                if (selectedLoanMode == LOAN_MODE_NO_BALANCE) {
                    balanceGroup.check(R.id.no_balance);
                } else {
                    balanceGroup.check(R.id.has_balance);
                }
            }
        }
    }

    private void initSeekBarCallbacks() {
        // Each bar's callback moves the other bar to the complement of its value, so the
        // down-payment and loan scales always add up to 100.
        leftSeekBar.setLeftSeekBarCallback(new LeftThirdStateSeekBar.SeekBarCallback() {
            @Override
            public void onSectionSnapped(int currentSection, String sectionText, int currentValue) {
                Logger.debug("yby_log left", "currentSection : " + currentSection + "  , sectionText : " + sectionText + "  , currentValue : " + currentValue);
                manualLoanInput = false;
                // Turns the snapped label into a percent; for example, "40%" becomes 40 and the
                // right bar moves to 60.
                int dpSize = Integer.valueOf(sectionText.replace("%", ""));
                rightSeekBar.updateProgress(true, 100 - dpSize);
                // The scale fields are updated before the kind is re-picked, because
                // updateInstallmentByScale ends in a calculation that reads downPaymentScale and
                // loanScale.
                InstallmentCarDetailActivity1.this.updateScaleViews(dpSize);
                InstallmentCarDetailActivity1.this.updateInstallmentByScale(dpSize);
            }

            @Override
            public void onValueChanged(int value) {
                // During a drag only the opposite bar moves. No kind is re-picked and nothing is
                // recalculated until a section snaps.
                rightSeekBar.updateProgress(true, 100 - value);
            }
        });
        rightSeekBar.setRightSeekBarCallback(new RightThirdStateSeekBar.SeekBarCallback() {
            @Override
            public void onValueChanged(int currentSection, String sectionText, int currentValue) {
                Logger.debug("yby_log right", "currentSection : " + currentSection + "  , sectionText : " + sectionText + "  , currentValue : " + currentValue);
                manualLoanInput = false;
                // A loan label such as "20%" gives 20; the down-payment side becomes 80, and that
                // value drives the kind selection.
                int lsSize = Integer.valueOf(sectionText.replace("%", ""));
                leftSeekBar.setCurrentValue(true, 100 - lsSize);
                InstallmentCarDetailActivity1.this.updateScaleViews(100 - lsSize);
                InstallmentCarDetailActivity1.this.updateInstallmentByScale(100 - lsSize);
            }

            @Override
            public void onSectionSelected(int value) {
                leftSeekBar.setCurrentValue(true, 100 - value);
            }
        });
    }

    /**
     * Keeps the invariant downPaymentScale + loanScale == 100.
     */
    private void updateScaleViews(int dpSize) {
        downPaymentScale = dpSize;
        downPaymentScaleText.setText(String.format("", dpSize));
        loanScale = 100 - dpSize;
        loanScaleText.setText(String.format("", 100 - dpSize));
    }

    /**
     * Chooses the largest available down-payment scale that does not exceed dpSize. For example,
     * with [30, 50], a dpSize of 40 picks 30 and 60 picks 50, while 20 picks nothing and keeps the
     * current kind. With one scale it is used whatever dpSize is; with none, nothing changes.
     */
    private void updateInstallmentByScale(int dpSize) {
        int size = availableDownPaymentScales.size();
        switch (size) {
            case 1:
                updateMonthByDownPayment(String.valueOf(availableDownPaymentScales.get(0)));
                break;
            case 2:
                if (dpSize >= availableDownPaymentScales.get(0) && dpSize < availableDownPaymentScales.get(1)) {
                    updateMonthByDownPayment(String.valueOf(availableDownPaymentScales.get(0)));
                } else if (dpSize >= availableDownPaymentScales.get(1)) {
                    updateMonthByDownPayment(String.valueOf(availableDownPaymentScales.get(1)));
                }
                break;
            case 3:
                if (dpSize >= availableDownPaymentScales.get(0) && dpSize < availableDownPaymentScales.get(1)) {
                    updateMonthByDownPayment(String.valueOf(availableDownPaymentScales.get(0)));
                } else if (dpSize >= availableDownPaymentScales.get(1) && dpSize < availableDownPaymentScales.get(2)) {
                    updateMonthByDownPayment(String.valueOf(availableDownPaymentScales.get(1)));
                } else if (dpSize >= availableDownPaymentScales.get(2)) {
                    updateMonthByDownPayment(String.valueOf(availableDownPaymentScales.get(2)));
                }
                break;
            default:
                // Handles lists of four or more by scanning from the top, which applies the same
                // largest-not-above rule as the explicit cases.
                for (int i = size - 1; i >= 0; i--) {
                    if (dpSize >= availableDownPaymentScales.get(i)) {
                        updateMonthByDownPayment(String.valueOf(availableDownPaymentScales.get(i)));
                        break;
                    }
                }
                break;
        }
        // Always recalculates, passing an empty value so the payments come from the current
        // scales.
        updatePaymentViews("");
    }

    // value --> 以万为单位的贷款金额；为空时按当前比例计算
    private void updatePaymentViews(String value) {
        if (selectedLoanMode == LOAN_MODE_NO_BALANCE) {
            // A non-empty value is a loan amount in units of ten thousand, typed by the user or
            // clamped by hideKeyboardAndCalculate. It first moves the bars to match that amount.
            if (!TextUtils.isEmpty(value)) {
                manualLoanInput = true;
                String price = selectedInstallmentKind.price;
                // Converts the amount to a loan percent of the price. For example, value "6" with
                // price "200000" gives 60000 / 200000 × 100 = 30, so the down payment becomes 70.
                String tempString = DecimalMath.divideString(DecimalMath.multiplyString(value, "10000"), String.valueOf(price));
                tempString = DecimalMath.multiplyString(tempString, "100");
                int tempValue = (int) Math.round(Double.valueOf(tempString));
                Logger.debug(TAG, "changePriceUI: value : " + value + " , price :  , tempValue : " + tempValue);
                downPaymentScaleText.setText(String.format("", 100 - tempValue));
                loanScaleText.setText(String.format("", tempValue));
                // updateInstallmentByScale calls back into this method with an empty value, so the
                // nested call does only the calculation and the recursion ends there.
                leftSeekBar.setCurrentValue(true, 100 - tempValue);
                rightSeekBar.updateProgress(true, tempValue);
                updateInstallmentByScale(100 - tempValue);
            }
            Logger.debug(TAG, "changePriceUI: value : " + value + " , price : " + selectedInstallmentKind);
            // Returns down payment, monthly payment, final payment and loan total, all in yuan.
            double[] result = calculateInstallment(value);
            firstPayText.setText(formatMoney(String.valueOf(result[0]), true));
            monthPayText.setText(PriceFormatter.format(String.valueOf(result[1]), true));
            // No-balloon plans have no final payment, so zero is always shown here.
            finalPayText.setText(formatMoney(String.valueOf("0.000"), true));
            // The field shows the calculated loan total for slider changes, or the typed amount
            // converted to yuan when a value was given.
            loanMoneyInput.setText(formatMoney(TextUtils.isEmpty(value) ? String.valueOf(result[3]) : DecimalMath.multiplyString(value, "10000"), false).replace("", "").replace("", ""));// 贷款金额
        } else if (selectedLoanMode == LOAN_MODE_HAS_BALANCE) {
            // 有尾款：首付、尾款各为车价的 50%
            firstPayText.setText(formatMoney(DecimalMath.multiplyString("0.5", selectedInstallmentKind.price), true));
            // In balloon mode the monthly payment comes straight from the kind's stored
            // monthlyPayment; calculateInstallment is not used.
            monthPayText.setText(PriceFormatter.format(selectedInstallmentKind.monthlyPayment, true));
            finalPayText.setText(formatMoney(DecimalMath.multiplyString("0.5", selectedInstallmentKind.price), true));
        }
    }

    /**
     * Makes dpKey the selected down payment, enables only the months that exist for it, selects
     * the longest of them, and applies the kind matching that month and scale.
     */
    private void updateMonthByDownPayment(String dpKey) {
        lastSelectedDownPayment = dpKey;
        Logger.debug(TAG, "changeMonthsFlowView: lastSelectedDownPayment : " + lastSelectedDownPayment + " , downPaymentKey : " + dpKey);
        // dpKey comes from availableDownPaymentScales, which was built from this map's keys, so
        // the lookup finds the set stored for that scale.
        InstallmentKind[] forLength = downPaymentMap.get(dpKey).toArray(new InstallmentKind[0]);
        getMonthStrings(forLength);
        // Selects the last enabled index, which is the longest term because the set is sorted by
        // month. For example, months 12 and 36 give enabled [0, 2], so tag 2 (36 months) is
        // selected and tag 1 is disabled.
        monthFlowLayout.getAdapter().setSelectedAndDisabled(enabledMonthIndexes.get(enabledMonthIndexes.size() - 1), disabledMonthIndexes); //切换首付比例导致分期月份变化
        // Maps the tag index back to a month key: index 2 gives (2 + 1) × 12 = 36, so the lookup
        // uses "36".
        InstallmentKind[] ikArray = monthMap.get((enabledMonthIndexes.get(enabledMonthIndexes.size() - 1) + 1) * 12 + "").toArray(new InstallmentKind[0]);
        // Among kinds with that month, findKindByDownPayment prefers the one whose scale equals
        // the dpKey stored above.
        setInstallmentKind(findKindByDownPayment(ikArray));
    }

    private void initNameFlowAdapter() {
        // One tag per plan name, in loanInfos order, so a tag position can be used directly as a
        // loanInfos index.
        installmentNameFlowLayout.setAdapter(new TagAdapter<String>(loanNames) {
            @Override
            public View getView(FlowParentView parent, int position, String loanName) {
                TextView tv = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.layout_installment_name_item, parent, false);
                tv.setText(loanName);
                return tv;
            }
        });
        installmentNameFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowParentView parent) {
                Logger.info("", "position " + position + " loanInfos : " + loanInfos.get(position));
                manualLoanInput = false;
                selectedLoanPosition = position;
                selectedLoanInfo = loanInfos.get(selectedLoanPosition);
                // Whether the tapped plan is treated as balloon depends on its membership in
                // specialLoanIndexes, not on the current radio selection.
                applyLoanInfo(selectedLoanInfo, specialLoanIndexes.contains(selectedLoanPosition));
                return true;
            }
        });
    }

    private void initMonthFlowAdapter() {
        // Always shows all three terms; which of them can be picked is set later through
        // setSelectedAndDisabled.
        monthFlowLayout.setAdapter(new TagAdapter<String>(monthOptions) {
            @Override
            public View getView(FlowParentView parent, int position, String monthOption) {
                TextView tv = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.layout_installment_name_item, parent, false);
                tv.setText(String.format("", monthOption));
                return tv;
            }
        });

        monthFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowParentView parent) {
                Logger.debug(TAG, "onTagClick: lastSelectedInstallmentKind : " + lastSelectedDownPayment + "  ,  " + (position + 1) * 12);
                // Tag position 0, 1 or 2 becomes month key "12", "24" or "36". The kind with the
                // last chosen down-payment scale is preferred, and the first kind for that month
                // is used otherwise.
                selectedInstallmentKind = findKindByDownPayment(monthMap.get((position + 1) * 12 + "").toArray(new InstallmentKind[0]));
                Logger.debug(TAG, "onTagClick: currentInstallmentKind : " + selectedInstallmentKind);
                // An empty value recalculates from the current scales.
                InstallmentCarDetailActivity1.this.updatePaymentViews("");
                return true;
            }
        });
    }

    /**
     * 处理和车贷款方案默认、数据切换：无尾款、有尾款时的处理
     */
    private void applyLoanInfo(LoanInfo loanInfo, final boolean isSpecial) {
        Logger.error("yby_log, 唯一loanInfo", loanInfo.toString());
        // Both maps are cleared so they only hold kinds of the plan being applied.
        downPaymentMap.clear();
        monthMap.clear();
        // && binds tighter than ||, so this runs when either list has at least one entry. The list
        // actually read is then chosen by isSpecial.
        if (loanInfo.installmentKind != null && loanInfo.installmentKind.size() >= 1 || loanInfo.special != null && loanInfo.special.size() >= 1) {
            int firstForLength = isSpecial ? loanInfo.special.size() : loanInfo.installmentKind.size();
            // The double loop compares every kind with every other kind, itself included. Each
            // kind j is filed under its scale and under its month. For example, A(30, 12), B(30,
            // 24) and C(40, 12) give downPaymentMap {30: [A, B], 40: [C]} and monthMap {12: [A,
            // C], 24: [B]}.
            for (int i = 0; i < firstForLength; i++) {
                final InstallmentKind leftKind = isSpecial ? loanInfo.special.get(i) : loanInfo.installmentKind.get(i);
                for (int j = 0; j < firstForLength; j++) {
                    final InstallmentKind rightKind = isSpecial ? loanInfo.special.get(j) : loanInfo.installmentKind.get(j);
                    if (leftKind.downPaymentScale.equals(rightKind.downPaymentScale)) {
                        TreeSet<InstallmentKind> tempSortedSet;
                        if (downPaymentMap.get(leftKind.downPaymentScale) != null) {
                            tempSortedSet = downPaymentMap.get(leftKind.downPaymentScale);
                            tempSortedSet.add(rightKind);
                        } else {
                            // The set is ordered by month. Two kinds with the same scale and month
                            // compare equal, so only the first one added is kept.
                            tempSortedSet = new TreeSet<>(new Comparator<InstallmentKind>() {
                                @Override
                                public int compare(InstallmentKind lhs, InstallmentKind rhs) {
                                    int key_1 = Integer.valueOf(lhs.month);
                                    int key_2 = Integer.valueOf(rhs.month);
                                    return compareNumbers(key_1, key_2);
                                }
                            });
                            tempSortedSet.add(rightKind);
                            downPaymentMap.put(leftKind.downPaymentScale, tempSortedSet);
                        }
                        // directory
                        int secondForLength = isSpecial ? loanInfo.dataDirectory.size() : loanInfo.dataDirectory.size();
                        // Gives the kind the directory list of the first dataDirectory entry whose
                        // type matches. If none matches, the kind keeps whatever directory it
                        // already had.
                        for (int k = 0; k < secondForLength; k++) {
                            if (loanInfo.dataDirectory.get(k).dataDirectoryType.equals(rightKind.dataDirectoryType)) {
                                rightKind.directory = loanInfo.dataDirectory.get(k).directory;
                                break;
                            }
                        }
                    }
                    if (leftKind.month.equals(rightKind.month)) {
                        TreeSet<InstallmentKind> tempSortedSet;
                        if (monthMap.get(leftKind.month) != null) {
                            tempSortedSet = monthMap.get(leftKind.month);
                            tempSortedSet.add(rightKind);
                        } else {
                            // Inside one month, kinds are ordered by down-payment scale, so the
                            // lowest scale comes first.
                            tempSortedSet = new TreeSet<>(new Comparator<InstallmentKind>() {
                                public int compare(InstallmentKind lhs, InstallmentKind rhs) {
                                    int key_1 = Integer.valueOf(lhs.downPaymentScale);
                                    int key_2 = Integer.valueOf(rhs.downPaymentScale);
                                    return compareNumbers(key_1, key_2);
                                }
                            });
                            tempSortedSet.add(rightKind);
                            monthMap.put(leftKind.month, tempSortedSet);
                        }
                        // This repeats the directory lookup for kinds reached through the month
                        // match, so a kind gets its documents whichever map it was first added to.
                        int secondForLength = isSpecial ? loanInfo.dataDirectory.size() : loanInfo.dataDirectory.size();
                        for (int k = 0; k < secondForLength; k++) {
                            if (loanInfo.dataDirectory.get(k).dataDirectoryType.equals(rightKind.dataDirectoryType)) {
                                rightKind.directory = loanInfo.dataDirectory.get(k).directory;
                                break;
                            }
                        }
                    }
                }
            }
            Logger.debug("", "downPaymentMap : " + downPaymentMap.toString());
            Logger.debug("", "monthMap ： " + monthMap.toString());
            // The keys come out in ascending numeric order, so index 0 is the lowest down-payment
            // scale.
            final String[] downPaymentKeys = downPaymentMap.keySet().toArray(new String[0]);
            updateAvailableDownPaymentScales(downPaymentKeys);
            // Starts at the lowest scale, and findKindByDownPayment uses it as its first
            // preference.
            final int firstKey = Integer.valueOf(lastSelectedDownPayment = downPaymentKeys[0]);
            // 在界面布局完成后执行
            leftSeekBar.post(new Runnable() {
                @Override
                public void run() {
                    // Balloon plans use a fixed 50% down payment with a 0% loan scale, and only
                    // the 12-month tag is enabled. This matches the 50/50 split that
                    // updatePaymentViews shows for this mode.
                    if (isSpecial) {
                        leftSeekBar.setValueAndThreshold(false, 50, 50);
                        rightSeekBar.setThreshold(false, 0, 0);
                        downPaymentScaleText.setText("50%");
                        loanScaleText.setText("0%");
                        enabledMonthIndexes.add(0);
                        disabledMonthIndexes.add(1);
                        disabledMonthIndexes.add(2);
                        // Uses the first kind at the lowest scale, which is its shortest term
                        // because the set is sorted by month.
                        setInstallmentKind(downPaymentMap.get(downPaymentKeys[0]).toArray(new InstallmentKind[0])[0]);
                    } else {
                        // Passes the lowest scale as both value and threshold on the left bar, and
                        // its complement on the right bar, so the bars start at the smallest
                        // allowed down payment.
                        leftSeekBar.setValueAndThreshold(true, firstKey, firstKey);
                        rightSeekBar.setThreshold(true, 100 - firstKey, 100 - firstKey);
                        updateScaleViews(firstKey);
                        InstallmentKind[] tempKindArray = downPaymentMap.get(downPaymentKeys[0]).toArray(new InstallmentKind[0]);
                        // Called for its side effect of rebuilding enabledMonthIndexes and
                        // disabledMonthIndexes, which the next line reads.
                        getMonthStrings(tempKindArray);
                        // 取最后一个可用月份对应的 installmentKind
                        tempKindArray = monthMap.get((enabledMonthIndexes.get(enabledMonthIndexes.size() - 1) + 1) * 12 + "").toArray(new InstallmentKind[0]);
                        setInstallmentKind(findKindByDownPayment(tempKindArray));
                    }
                    // Both branches end by selecting the last enabled month tag and greying out
                    // the others, then computing the payments.
                    monthFlowLayout.getAdapter().setSelectedAndDisabled(enabledMonthIndexes.get(enabledMonthIndexes.size() - 1), disabledMonthIndexes);
                    updatePaymentViews("");
                }
            });
            // The loan section is made visible only when the plan had kinds to apply.
            autoLoanView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the scale list in the same ascending order as the keys, removing any "%" so the
     * values compare as integers.
     */
    private void updateAvailableDownPaymentScales(String[] downPaymentKeys) {
        if (availableDownPaymentScales.size() > 0) {
            availableDownPaymentScales.clear();
        }
        for (String scaleKey : downPaymentKeys) {
            availableDownPaymentScales.add(Integer.valueOf(scaleKey.replace("%", "")));
        }
        Logger.debug(TAG, "inflaterAvailableDownPaymentScale: availableDownPaymentScale : " + availableDownPaymentScales);
    }

    /**
     * 切换 downPayment 比例的时候 或者 月份
     * ----》选择的方案相应的变化；
     */
    private InstallmentKind findKindByDownPayment(InstallmentKind[] kinds) {
        // Returns the first kind whose downPaymentScale equals lastSelectedDownPayment, or the
        // first element of kinds when none matches. The array must be non-empty.
        InstallmentKind result = null;
        Logger.debug(TAG, "resetCurrentInstallmentKindByDownPayment: " + Arrays.toString(kinds));
        for (int i = 0; i < kinds.length; i++) {
            if (kinds[i].downPaymentScale.equals(lastSelectedDownPayment)) {
                result = kinds[i];
                break;
            }
        }
        if (result == null) {// 没有匹配的首付比例时取第一个
            // Because the arrays come from month-keyed sets sorted by scale, this fallback is the
            // lowest scale offered for that month.
            result = kinds[0];
        }
        return result;
    }

    /**
     * 获取符合条件的分期月份
     */
    private String[] getMonthStrings(InstallmentKind[] defaultInstallments) {
        Logger.debug(TAG, "getMonthStringArray: " + Arrays.toString(defaultInstallments));
        // Both lists are cleared first, so each call describes only the given kinds.
        enabledMonthIndexes.clear();
        disabledMonthIndexes.clear();
        String[] result = new String[defaultInstallments.length];
        for (int i = 0; i < defaultInstallments.length; i++) {
            result[i] = defaultInstallments[i].month;
            // Converts a term to a tag index, for example "36" gives 2. The order follows the
            // input, which is ascending when the array comes from a month-sorted set.
            enabledMonthIndexes.add(Integer.valueOf(defaultInstallments[i].month) / 12 - 1);
        }
        // Disabled indexes are the positions among 0 to 2 that are not enabled. For example,
        // enabled [0, 2] gives disabled [1].
        for (int i = 0; i < monthIndexOptions.length; i++) {
            if (!enabledMonthIndexes.contains(i)) {
                disabledMonthIndexes.add(i);
            }
        }
        Logger.debug(TAG, "getMonthStringArray: enableMonths : " + enabledMonthIndexes.toString() + " \n unableMonths : " + disabledMonthIndexes);
        // Returns the month labels in the same order as the input.
        return result;
    }

    public String formatMoney(String money,boolean needUnit) {
        return formatMoneyOrZero(money,needUnit);
    }

    /**
     * Text that does not parse, for example "abc" or an empty string, is formatted as 0 instead of
     * throwing.
     */
    public String formatMoneyOrZero(String money, boolean needUnit) {
        String result;
        try {
            result = formatPrice(Float.valueOf(money),needUnit);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            result = formatPrice(0, needUnit);
        }
        return result;
    }

    public void clickLoanQuestion(View view) {
        // The dialog is built once, kept for reuse, and only shown if it is not already showing.
        if (loanQuestionDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            View view2 = LayoutInflater.from(mContext).inflate(R.layout.layout_favorable_car_loan_dialog, null);
            builder.setView(view2);
            loanQuestionDialog = builder.create();
            view2.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    loanQuestionDialog.dismiss();
                }
            });
        }
        if (!loanQuestionDialog.isShowing()) {
            loanQuestionDialog.show();
        }
    }

    public void clickForAllLoanScheme(View view) {
        Bundle bundle = new Bundle();
        // Opens the plan list page in the web activity with refresh turned off. It reads
        // carDetail.shopInfo and baseInfo directly, so both must be present.
        bundle.putBoolean("forbidRefresh", true);
        BaseNavigator.toH5ActivityBundle(this, HXWebActivity.class, "", shopApi.getLoanSchemeUrl(carDetail.shopInfo.getShopID(), carDetail.baseInfo.itemID), bundle);
    }

    @Override
    public void toApplyTestDrive(View view) {
        // The dialog is created once with the shop info, and this activity listens for its confirm
        // event.
        if (testDriveDialog == null) {
            testDriveDialog = new AppointmentDialog(this, true, carDetail.shopInfo);
            testDriveDialog.setAppointmentListener(this);
        }
        testDriveDialog.show();
    }

    @Override
    public void onConfirm() {
        // 没有分期方案的车型只预约看车
        if (selectedLoanInfo != null) {
            requestParams.put("installmentID", selectedLoanInfo.installmentID);
            requestParams.put("installmentDetailID", selectedInstallmentKind.detailID);
            requestParams.put("installmentPrice", selectedInstallmentKind.price);
            requestParams.put("installmentMonth", selectedInstallmentKind.month);
            requestParams.put("downPaymentScale", selectedInstallmentKind.downPaymentScale);
            requestParams.put("downPayment", selectedInstallmentKind.downPayment);
            requestParams.put("monthlyPayment", selectedInstallmentKind.monthlyPayment);
        }
        // Appending "" turns the Editable text and the sex value into Strings for the call.
        shopApi.submitAppointment(requestParams, testDriveDialog.userPhoneEdit.getText() + "", testDriveDialog.userNameEdit.getText() + "", testDriveDialog.selectedSex + "", new ApiResponseHandler(mContext) {
            @Override
            public void onSuccess(String content) {
                // On success the name and phone fields are cleared, so the next booking starts
                // empty.
                ToastUtil.showSuccess(mContext, "预约看车成功");
                testDriveDialog.userNameEdit.setText("");
                testDriveDialog.userPhoneEdit.setText("");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                // The parent handler runs first, then the user sees a failure toast.
                super.onFailure(statusCode, headers, content, error);
                ToastUtil.showError(mContext, "信息提交失败，请再试一次，如有问题请反馈，我们会及时处理，谢谢您的配合");
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Highlights the default balloon plan, or the first one if the default is not a balloon
        // plan, and disables the no-balloon plans. Manual loan entry is switched off because
        // balloon payments are fixed.
        if (checkedId == R.id.has_balance) {
            Log.i(TAG, "onCheckedChanged: 11111111111");
            installmentNameFlowLayout.getAdapter().setSelectedAndDisabled(specialLoanIndexes.contains(defaultLoanIndex) ? defaultLoanIndex : specialLoanIndexes.get(0), installmentLoanIndexes);
            loanMoneyInput.setEnabled(false);
            loanMoneyInput.setText("");
            // Moves the bars to the fixed 50% down / 0% loan split used for balloon plans.
            leftSeekBar.setCurrentValue(false, 50);
            rightSeekBar.updateProgress(false, 0);
            selectedLoanMode = LOAN_MODE_HAS_BALANCE;
        } else if (checkedId == R.id.no_balance) {
            Log.i(TAG, "onCheckedChanged: 222222222222");
            // Mirror case: highlights the default or first no-balloon plan, disables the balloon
            // plans and lets the user type a loan amount.
            installmentNameFlowLayout.getAdapter().setSelectedAndDisabled(installmentLoanIndexes.contains(defaultLoanIndex) ? defaultLoanIndex : installmentLoanIndexes.get(0), specialLoanIndexes);
            loanMoneyInput.setEnabled(true);
            selectedLoanMode = LOAN_MODE_NO_BALANCE;
        }
        Log.i(TAG, "onCheckedChanged: 3333333333");
        int whichIndex;
        // Picks the plan to apply: the default if it belongs to the active group, otherwise the
        // group's first index. For example, default 2 with installmentLoanIndexes [0, 1] in
        // no-balloon mode gives 0.
        if (defaultLoanIndex == -1) {
            whichIndex = selectedLoanMode == LOAN_MODE_NO_BALANCE ? installmentLoanIndexes.get(0) : specialLoanIndexes.get(0);
        } else {
            whichIndex = selectedLoanMode == LOAN_MODE_NO_BALANCE ? (installmentLoanIndexes.contains(defaultLoanIndex) ? defaultLoanIndex : installmentLoanIndexes.get(0)) : (specialLoanIndexes.contains(defaultLoanIndex) ? defaultLoanIndex : specialLoanIndexes.get(0));
        }
        selectedLoanInfo = loanInfos.get(whichIndex);
        // Applies the plan in the mode just chosen, which rebuilds the maps and recalculates.
        applyLoanInfo(selectedLoanInfo, selectedLoanMode == LOAN_MODE_HAS_BALANCE);
    }

    /**
     * @param money 贷款金额，单位（万）；为空时按当前比例计算
     * @return double[] -->   价格单位为（元）
     * *
     * * result[0] --》首付   多少元  单位（元）
     * *
     * * result[1] --》月供多少元
     * *
     * * result[2] --》尾款   多少元
     * *
     * * result[3] --》贷款总金额
     */
    private double[] calculateInstallment(String money) {
        // 等额本息：每期还款额 = 贷款本金 × 月利率 × （1+月利率）^还款期数 ÷ （（1+月利率）^还款期数 - 1）
        int month = 0;
        // Keeps the last entry of the selected set. With one month tag selected, that is its
        // position; with none, the position stays 0 and the term is 12 months.
        for (Integer loopMonth : monthFlowLayout.getSelectedList()) {
            month = loopMonth;
        }
        int loanMonths = Integer.parseInt(monthOptions[month]);
        String price = selectedInstallmentKind.price;
        String loanScaleMoney;
        // The loan principal comes from, in order of priority: the typed field, then the money
        // argument, then price × loanScale. For example, loanScale 70 with price 200000 gives 0.70
        // × 200000 = 140000.
        if (manualLoanInput) {
            loanScaleMoney = DecimalMath.multiplyString(loanMoneyInput.getText().toString(), "10000");
        } else {
            if (TextUtils.isEmpty(money)) {
                String formatOfLoanScale = DecimalMath.multiplyString(String.valueOf(loanScale), "0.01");
                loanScaleMoney = DecimalMath.multiplyString(price, formatOfLoanScale);
            } else {
                loanScaleMoney = DecimalMath.multiplyString(money, "10000");
            }
        }
        // Turns the percent rate into a fraction; for example, "0.5" becomes "0.005".
        String rateOfInterest = DecimalMath.multiplyString(selectedInstallmentKind.rateOfInterest, "0.01");
        double installMoneyPerMonth;
        // Type "20" is the equal-installment method from the formula comment above; every other
        // type takes the branch at 706.
        if ("20".equals(selectedInstallmentKind.installmentType)) {//等额本息
            // At zero interest the formula would divide by zero, so the principal is split evenly.
            // For example, 120000 over 12 months gives 10000.
            if (Double.parseDouble(rateOfInterest) == 0) {
                installMoneyPerMonth = DecimalMath.divide2(Double.parseDouble(loanScaleMoney), loanMonths);
            } else {
                installMoneyPerMonth = Double.valueOf(DecimalMath.multiplyString(loanScaleMoney, DecimalMath.multiplyString(rateOfInterest, String.valueOf(Math.pow(Double.parseDouble(DecimalMath.addString("", rateOfInterest)), loanMonths)))));
                installMoneyPerMonth = installMoneyPerMonth / (Math.pow(Double.parseDouble(DecimalMath.addString("", rateOfInterest)), loanMonths) - 1);
            }
        } else {
            // Uses the down-payment scale rather than the principal, so a typed amount does not
            // change this result. For example, scale 30, price 200000 and rate 0.005 give 0.7 ×
            // 200000 / 10000 × 0.005 × 100 = 7.
            installMoneyPerMonth = Double.parseDouble(DecimalMath.multiplyString(DecimalMath.divideString(DecimalMath.multiplyString(DecimalMath.subtractString("1", DecimalMath.multiplyString(String.valueOf(downPaymentScale), "0.01")), price), "10000"), rateOfInterest)) * 100;
        }
        Logger.debug(TAG, "calculateInstallmentMoney: " + Double.valueOf(DecimalMath.multiplyString(loanScaleMoney, DecimalMath.multiplyString(rateOfInterest, String.valueOf(Math.pow(Double.parseDouble(DecimalMath.addString("", rateOfInterest)), loanMonths))))) + " / " + (Math.pow(Double.parseDouble(DecimalMath.addString("", rateOfInterest)), loanMonths) - 1));
        Logger.debug(TAG, "( " + loanScaleMoney + " * " + rateOfInterest + " * ( 1 + " + rateOfInterest + " ) ^ " + loanMonths + " / (( 1 + " + rateOfInterest + " ) ^ " + loanMonths + " ) - 1)");
        // Used only to format the logged monthly payment; the returned values are not rounded.
        DecimalFormat df = new DecimalFormat("#.00");
        String downPayment, finalPayment;
        // With no money argument the down payment is price × scale; otherwise it is price minus
        // the amount in yuan. For example, price 200000 and money "6" give 140000.
        if (TextUtils.isEmpty(money)) {
            String formatOfDpScale = DecimalMath.multiplyString(String.valueOf(downPaymentScale), "0.01");
            downPayment = DecimalMath.multiplyString(price, formatOfDpScale);
        } else {
            downPayment = DecimalMath.subtractString(price, DecimalMath.multiplyString(money, "10000"));
        }
        // The final payment is price × (1 − scale / 100); for example, scale 30 on 200000 gives
        // 140000.
        String formatOfLoanScale = DecimalMath.subtractString("1", DecimalMath.multiplyString(String.valueOf(downPaymentScale), "0.01"));
        finalPayment = DecimalMath.multiplyString(price, formatOfLoanScale);
        Logger.debug(TAG, "calculateInstallmentMoney:  downpayment : " + downPaymentScale + " , loanScale : " + loanScale + " , price " + price + " , loanPrice : " + loanScaleMoney + " , monthPay : " + df.format(installMoneyPerMonth) + " , downpay : " + downPayment + " , finalPay : " + finalPayment + " , rate : " + rateOfInterest + " , month : " + loanMonths);
        // The array order matches the documented result indexes 0 to 3.
        return new double[]{Double.parseDouble(downPayment), installMoneyPerMonth, Double.parseDouble(finalPayment), Double.parseDouble(loanScaleMoney)};
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, a focused EditText loses focus when the touch lands outside it,
        // which hides the keyboard and applies the typed amount before normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                // The cast holds because isTouchOutsideEditText returns true only when v is an
                // EditText.
                hideKeyboardAndCalculate((EditText) v);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to onTouchEvent, the same order the
        // base Activity uses.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns false for a null view or a view that is not an EditText. The edges count as outside
     * because the comparisons are strict.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        boolean isTouchOutside = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) { // 表示点击的区域为 EditText
                isTouchOutside = false;
            } else { // 表示当前不为点击 EditText
                isTouchOutside = true;
            }
        }
        return isTouchOutside;
    }

    private void hideKeyboardAndCalculate(EditText inputMoney) {
        Logger.debug(TAG, "dispatchTouchEvent: 11111122222222222");
        // Moving focus to the loan section takes it away from the input field.
        if (inputMoney != null) {
            autoLoanView.setFocusable(true);
            autoLoanView.setFocusableInTouchMode(true);
            autoLoanView.requestFocus();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);// 隐藏软键盘
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputMoney.getWindowToken(), 0);
        }
        //动态输入贷款金额；
        String keyString = inputMoney != null ? inputMoney.getText().toString() : null;
        // An empty field clears manual mode, so later calculations use the slider scale again.
        if (!TextUtils.isEmpty(keyString)) {
            float valueOfInputMoney;
            try {
                valueOfInputMoney = Float.valueOf(inputMoney.getText().toString());
            } catch (NumberFormatException e) {// 只输入了小数点等不完整的数字时，按未输入处理
                manualLoanInput = false;
                return;
            }
            // The field is in units of ten thousand; for example, 6 becomes 60000.
            float valueOfInputMoneyInt = valueOfInputMoney * 10000;
            // The loan ceiling is price × the right bar's maximum threshold / 100. For example,
            // price 200000 with a threshold of 70 gives 140000.
            float maxLoanMoney = Float.valueOf(DecimalMath.multiplyString(selectedInstallmentKind.price, DecimalMath.divideString(String.valueOf(rightSeekBar.getmMaxThresholdX()), "100")));
            if (valueOfInputMoneyInt <= maxLoanMoney && valueOfInputMoney >= 0) {
                updatePaymentViews(inputMoney.getText().toString());
            } else {
                // An amount above the ceiling is replaced with the ceiling, and the calculation
                // runs with the ceiling in units of ten thousand, for example 14. A negative
                // amount only shows the warning.
                if (valueOfInputMoneyInt > maxLoanMoney) {
                    String money = DecimalMath.multiplyString(selectedInstallmentKind.price, DecimalMath.divideString(String.valueOf(rightSeekBar.getmMaxThresholdX()), "100"));
                    loanMoneyInput.setText(formatMoney(money, false).replace("", ""));
                    money = DecimalMath.divideString(DecimalMath.multiplyString(selectedInstallmentKind.price, DecimalMath.divideString(String.valueOf(rightSeekBar.getmMaxThresholdX()), "100")), "10000");
                    updatePaymentViews(money);
                }
                DecimalFormat decimalFormat = new DecimalFormat("#0.0");
                // Shows the ceiling as a fraction with one decimal; for example, a threshold of 70
                // is shown as 0.7.
                ToastUtil.showWarning(mContext, "贷款比例最高为 " + decimalFormat.format(Double.parseDouble(DecimalMath.divideString(String.valueOf(rightSeekBar.getmMaxThresholdX()), "100"))));
                Logger.debug(TAG, "closeKeyBoardAndCalculate: " + Double.parseDouble(DecimalMath.divideString(String.valueOf(rightSeekBar.getmMaxThresholdX()), "100")));
            }
            // Manual mode stays on after clamping, so later calculations keep reading the amount
            // written into the field.
            manualLoanInput = true;
        } else {
            manualLoanInput = false;
        }
    }

    public static String formatPrice(float price, boolean needUnit) {
        // The pattern keeps three decimals. Dividing by 100.0 twice scales yuan to units of ten
        // thousand, for example 150000 becomes 15.000. With needUnit, amounts under 10000 skip the
        // scaling.
        DecimalFormat df = new DecimalFormat("#####0.000");
        return needUnit ? (price >= 10000 ? String.format("", df.format(price / 100.0 / 100.0)) : String.format("", price)) : String.format("", df.format(price / 100.0 / 100.0));
    }

    /**
     * Exact decimal helpers built on BigDecimal. The double variants go through Double.toString so
     * that 0.1 is read as 0.1 and not as its binary expansion. The String variants parse their
     * arguments directly and throw NumberFormatException on text that is not a number.
     */
    static class DecimalMath {
        /**
         * The number of decimal places kept by the division helpers that take no scale.
         */
        private static final int DEFAULT_SCALE = 10;

        // ==============================加法===============================

        /**
         * 提供精确的加法运算。
         *
         * @param v1 被加数
         * @param v2 加数
         * @return 两个参数的和
         */
        public static double add2(double v1, double v2) {
            // Going through Double.toString keeps short decimals exact, so 0.1 + 0.2 gives 0.3
            // instead of 0.30000000000000004.
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            return b1.add(b2).doubleValue();
        }

        /**
         * The result's scale is the larger of the two inputs; for example, "1.5" + "2.25" gives
         * "3.75".
         */
        public static String addString(String v1, String v2) {
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            //  不对添加数字进行保留
            return b1.add(b2).toString();
        }

        // ==============================减法===============================

        /**
         * 提供精确的减法运算。
         *
         * @param v1 被减数
         * @param v2 减数
         * @return 两个参数的差
         */

        public static double subtract2(double v1, double v2) {
            // Same conversion as in add2, so 1.0 − 0.9 gives 0.1.
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            return b1.subtract(b2).doubleValue();
        }

        /**
         * No rounding is applied; for example, "1" − "0.3" gives "0.7".
         */
        public static String subtractString(String v1, String v2) {
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            return b1.subtract(b2).toString();
        }

        // ==============================乘法===============================

        /**
         * 提供精确的乘法运算。
         *
         * @param v1 被乘数
         * @param v2 乘数
         * @return 两个参数的积
         */
        public static double multiply2(double v1, double v2) {
            // The product is exact before being converted back to double.
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            return b1.multiply(b2).doubleValue();
        }

        /**
         * The result's scale is the sum of both scales; for example, "0.5" × "200000" gives
         * "100000.0", which callers still parse as a number.
         */
        public static String multiplyString(String v1, String v2) {
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            return b1.multiply(b2).toString();//不进行舍入
        }

        // ==============================除法===============================

        /**
         * 提供（相对）精确的除法运算，当发生除不尽的情况时，保留 DEFAULT_SCALE 位小数，按 ROUND_HALF_EVEN 舍入。
         *
         * @param v1 被除数
         * @param v2 除数
         * @return 两个参数的商
         */
        public static double divide2(double v1, double v2) {
            // Uses DEFAULT_SCALE, so 1 / 3 returns 0.3333333333.
            return divideWithScale(v1, v2, DEFAULT_SCALE);
        }

        /**
         * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指 定精度，按 ROUND_HALF_EVEN 舍入。
         *
         * @param v1    被除数
         * @param v2    除数
         * @param scale 表示表示需要精确到小数点以后几位。
         * @return 两个参数的商
         */
        public static double divideWithScale(double v1, double v2, int scale) {
            return divideWithScaleAndRounding(v1, v2, scale, BigDecimal.ROUND_HALF_EVEN);
        }

        /**
         * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指 定精度，以后的数字按舍入规则处理。
         *
         * @param v1      被除数
         * @param v2      除数
         * @param scale   表示表示需要精确到小数点以后几位
         * @param ROUNDER 舍入规则
         * @return 两个参数的商
         */
        public static double divideWithScaleAndRounding(double v1, double v2,
                                                        int scale, int ROUNDER) {
            // A negative scale is rejected before any division is attempted.
            if (scale < 0) {
                throw new IllegalArgumentException(
                        "The scale must be a positive integer or zero");
            }
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            // 除数为0时由 BigDecimal 直接抛出异常
            return b1.divide(b2, scale, ROUNDER).doubleValue();
        }

        /**
         * Returns the quotient as text with DEFAULT_SCALE decimals; for example, "60000" /
         * "200000" gives "0.3000000000".
         */
        public static String divideString(String v1, String v2) {
            return divideStringWithScale(v1, v2, DEFAULT_SCALE);
        }

        public static String divideStringWithScale(String v1, String v2, int scale) {
            return divideStringWithScaleAndRounding(v1, v2, DEFAULT_SCALE, BigDecimal.ROUND_HALF_EVEN);
        }

        /**
         * Divides the parsed values with the given scale and rounding mode; for example, "1" / "3"
         * with scale 10 gives "0.3333333333".
         */
        public static String divideStringWithScaleAndRounding(String v1, String v2, int scale, int ROUNDER) {
            if (scale < 0) {
                throw new IllegalArgumentException("The scale must be a positive integer or zero");
            }
            BigDecimal b1 = new BigDecimal(v1);
            BigDecimal b2 = new BigDecimal(v2);
            return b1.divide(b2, scale, ROUNDER).toString();
        }

        // ==============================舍入===============================
        /**
         * 提供指定数值的（精确）小数位舍入处理，按 ROUND_HALF_EVEN 舍入。
         *
         * @param v     需要舍入的数字
         * @param scale 保留scale 位小数
         * @return 舍入后的结果
         */
        public static double setScale(double v, int scale) {
            // Half-even rounding sends a tie to the even digit, so 2.345 to 2 places gives 2.34
            // and 2.355 gives 2.36.
            return setScaleWithRounding(v, scale, BigDecimal.ROUND_HALF_EVEN);
        }


        /**
         * 提供指定数值的（精确）小数位舍入处理。
         *
         * @param v     需要舍入的数字
         * @param scale 小数点后保留几位
         * @return 舍入后的结果
         */
        public static double setScaleWithRounding(double v, int scale, int ROUNDER) {
            if (scale < 0) {
                throw new IllegalArgumentException("The scale must be a positive integer or zero");
            }
            // The value goes through Double.toString before rounding, so the decimal digits as
            // printed are what get rounded.
            return new BigDecimal(Double.toString(v)).setScale(scale, ROUNDER).doubleValue();
        }

        public static String setScaleString(String v, int scale) {
            // Same half-even rule as setScale, applied to text without converting through double.
            return setScaleStringWithRounding(v, scale, BigDecimal.ROUND_HALF_EVEN);
        }


        /**
         * 提供指定数值的（精确）小数位舍入处理。
         *
         * @param v     需要舍入的数字
         * @param scale 小数点后保留几位
         * @return 舍入后的结果
         */
        public static String setScaleStringWithRounding(String v, int scale, int ROUNDER) {
            if (scale < 0) {
                throw new IllegalArgumentException("The scale must be a positive integer or zero");
            }
            // Parses the text exactly, so "2.345" at scale 2 gives "2.34" under half-even
            // rounding.
            return new BigDecimal(v).setScale(scale, ROUNDER).toString();
        }
    }
}
