/*
 * Builds the extended-warranty order detail screen on Android by filling two LinearLayouts, one
 * with rows describing the order and one with action buttons. bindViews clears both layouts and
 * copies display strings from a QualityInsurance order and an optional EWInvoice into instance
 * fields through loadFields. It then compares the order's STATE with the state codes to pick one
 * add*Views method. That method reads the shared fields, appends rows for the order code, contact,
 * car and amounts, plus payment, refund or invoice rows depending on the state, and sets the
 * button bar visible or gone. Because every display value lives in instance fields, loadFields
 * must run before any add*Views method, as bindViews does.
 */
package com.ixroro.mall.extendedwarranty.detail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ixroro.mall.extendedwarranty.listener.OnActionClickListener;
import com.ixroro.mall.extendedwarranty.model.EWInvoice;
import com.ixroro.mall.extendedwarranty.model.QualityInsurance;
import com.ixroro.mall.extendedwarranty.view.AdviceView;
import com.ixroro.mall.extendedwarranty.view.AuditFailView;
import com.ixroro.mall.extendedwarranty.view.DetailItemView;
import com.ixroro.mall.extendedwarranty.view.DividerView;
import com.ixroro.mall.extendedwarranty.view.OrderCodeView;
import com.ixroro.mall.extendedwarranty.view.OrderDetailButton;
import com.ixroro.mall.extendedwarranty.view.OrderTypeView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Function: 动态加载View
 */
public class OrderDetailBuilder {
    /**
     * Listener handed to every OrderDetailButton; the add*Views methods receive it again as a
     * parameter named callback, which shadows this field inside them.
     */
    private final OnActionClickListener<QualityInsurance> callback;
    /**
     * Display strings filled by loadFields and read by the add*Views methods; values set only
     * inside the insuranceInfo branch of loadFields keep what an earlier bind stored when a later
     * order has no insuranceInfo.
     */
    private String orderId, tradeId, linkman, linkTel, carType, carAge, carInfo, serviceItem, orderStatusText, priceLabel, serviceTerm, amountText, paidAmountText, contractPeriod,
            orderCreateTime, paidTime, paymentType, refundStatusText, refundTime;
    private String compensation; // 赔偿限额
    private String invoiceType; // 发票类型
    private String invoiceTitle; // 发票抬头
    private String taxpayerId; // 纳税人识别号
    private String receiverName; // 收件人
    private String receiverPhone; // 收件人电话
    private String receiverAddress; // 收件人地址
    /**
     * Set true only when the invoice title code equals "20"; when false, the taxpayer
     * identification row is left out of every invoice block.
     */
    private boolean invoiceCompany = false; // 发票抬头是否为公司, 决定是否显示纳税人识别号

    /**
     * Codes compared with data.STATE in bindViews: STATE 1 goes to addSubmittedViews, 3 to
     * addPaymentViews, 4 or 10 to addRefundViews, 5 to addContractViews, 6 to
     * addOfflineCheckViews, 7 to addPendingViews, 8 to addRevisionViews and 9 to addReportViews,
     * while 2 matches none. actionPrimary and actionSecondary are the action codes passed to
     * OrderDetailButton.
     */
    protected int stateSubmitted = 8, stateAuditing = 3,// 等待付款
            stateClosed = 6, stateContract = 4, stateOffline = 1, stateReport = 9,
            stateRevision = 5, stateRefunding = 7, stateCancelled = 10, actionPrimary = 1, actionSecondary = 2;
    /**
     * 线下检车提示
     */
    protected String offlineNotice = "如在线下检车过程中发现您的车辆所保部件存在问题，无法继续享受延保，我们将会把您购买延保的金额全额原路退还。";
    /**
     * The default text is replaced by insuranceInfo.remark whenever loadFields sees insuranceInfo,
     * so a null or empty remark hides the audit-failure row in every layout.
     */
    protected String auditFailedText = "审核未通过：请检查您上传的资料是否清晰或者是否上传错误。";
    /**
     * 审核时间提示
     */
    protected String auditTimeText = "审核时间 \n" +
            "工作日：上午9:00至12:00，下午13:00至17:30 \n" +
            "国家法定节假日：上午11:00至12:00，下午：18:00至19:00";
    /**
     * Rewritten on every loadFields call, false when no EWInvoice is passed and true otherwise; it
     * gates the invoice block in the submitted, contract and report layouts.
     */
    private boolean hasInvoice = true; // 是否显示发票信息

    /**
     * Only stores the listener; no views are built until bindViews is called.
     */
    public OrderDetailBuilder(OnActionClickListener<QualityInsurance> callback) {
        this.callback = callback;
    }

    /**
     * 动态添加View
     *
     * @param context     应用程序上下文
     * @param itemsView   显示item的layout
     * @param buttonsView 显示按钮的layout
     * @param data        界面显示的数据实体
     */
    public void bindViews(Context context, LinearLayout itemsView, LinearLayout buttonsView, QualityInsurance data, EWInvoice invoice) {
        // Clearing both containers first lets the same layouts be rebound without rows or buttons
        // piling up from an earlier call.
        itemsView.removeAllViews();
        buttonsView.removeAllViews();

        // Must run before dispatch, since the add*Views methods read most row values from the
        // fields this fills rather than from the data object.
        loadFields(data, invoice);

        // The branches are checked in order and at most one runs; a STATE matching no code leaves
        // both layouts empty and the button bar's visibility as the last bind set it.
        if (stateOffline == (data.STATE)) {
            addSubmittedViews(context, itemsView, buttonsView, data, callback);
        } else if (stateAuditing == (data.STATE)) {
            addPaymentViews(context, itemsView, buttonsView, data, callback);
        } else if (stateContract == (data.STATE) || stateCancelled == (data.STATE)) {
            addRefundViews(context, itemsView, buttonsView, data, callback);
        } else if (stateRevision == (data.STATE)) {
            addContractViews(context, itemsView, buttonsView, data, callback);
        } else if (stateClosed == (data.STATE)) {
            addOfflineCheckViews(context, itemsView, buttonsView, data, callback);
        } else if (stateRefunding == (data.STATE)) {
            addPendingViews(context, itemsView, buttonsView, data, callback);
        } else if (stateSubmitted == (data.STATE)) {
            addRevisionViews(context, itemsView, buttonsView, data, callback);
        } else if (stateReport == (data.STATE)) {
            addReportViews(context, itemsView, buttonsView, data, callback);
        }
    }

    /**
     * 加载界面要显示的数据
     *
     * @param data 显示的数据
     */
    private void loadFields(QualityInsurance data, EWInvoice invoice) {
        // Fields assigned outside the insuranceInfo branch are overwritten on every call, even
        // with null.
        orderId = data.orderID;
        if (data.insuranceInfo != null) {
            // autoKind "10" picks the price label, the first car type and "originalPrice/brand" as
            // car info; any other value, null included, picks the series label, the second type
            // and "brand/serie".
            priceLabel = "10".equals(data.insuranceInfo.autoKind) ? "车辆价格：" : "车系：";
            serviceTerm = data.insuranceInfo.termOfService;
            linkman = data.insuranceInfo.linkman;
            linkTel = data.insuranceInfo.linkTel;
            carType = "10".equals(data.insuranceInfo.autoKind) ? "中规车" : "平行进口车";
            carInfo = "10".equals(data.insuranceInfo.autoKind) ? data.insuranceInfo.originalPrice + "/" + data.insuranceInfo.brand : data.insuranceInfo.brand + "/" + data.insuranceInfo.serie;
            carAge = data.insuranceInfo.carAge;
            compensation = data.insuranceInfo.compen;
            // Overwrites the default audit text, so after the first order with insuranceInfo the
            // built-in message is not restored by later binds.
            auditFailedText = data.insuranceInfo.remark;
            // Both dates pass through formatDate; a null or unparsable date comes back null, and
            // string concatenation turns it into the text "null" on that side of the separator.
            contractPeriod = formatDate(data.insuranceInfo.insuranceStartDate) + "至" + formatDate(data.insuranceInfo.insuranceEndDate);
            serviceItem = data.insuranceInfo.serviceRange;
        }
        orderStatusText = data.orderStatusText;
        paymentType = data.paymentIDText;
        orderCreateTime = data.orderCreateTime;
        paidTime = data.paidTime;
        tradeId = data.tradeID;

        // Amounts above zero are formatted with two decimals and no grouping, e.g. 1234.5 gives
        // "¥1234.50" with half-even rounding; zero or a negative amount gives "¥0.00".
        Float orderAmount = Float.valueOf(data.orderAmount);
        amountText = "¥" + (orderAmount > 0 ? new DecimalFormat("0.00").format(orderAmount) : "0.00");
        Float orderPaid = Float.valueOf(data.orderPaid);
        paidAmountText = "¥" + (orderPaid > 0 ? new DecimalFormat("0.00").format(orderPaid) : "0.00");

        refundTime = data.refundTime;
        refundStatusText = data.refundStatusText;

        // Without an invoice only the flag changes; the other invoice fields keep earlier values
        // but stay hidden because hasInvoice gates them.
        if (invoice == null) {
            hasInvoice = false;
        } else {
            hasInvoice = true;
            // The invoice type text is fixed whenever an invoice exists, regardless of the
            // invoice's own data.
            invoiceType = "纸质发票";
            invoiceTitle = invoice.invoiceTitle;
            taxpayerId = invoice.identityCode;
            invoiceCompany = "20".equals(invoice.invoiceTitleCode);
            receiverName = invoice.receivableser;
            receiverPhone = invoice.receivablesPhone;
            // The address parts are joined with no separator, and a null part appears as the text
            // "null".
            receiverAddress = invoice.receivablesProvince + invoice.receivablesCity + invoice.receivablesRegion + invoice.receivablesAddress;
        }
    }

    /**
     * Normalises a date string to yyyy-MM-dd, with a new SimpleDateFormat per call so none is
     * shared between calls. Parsing reads from the start of the string, so a trailing time part is
     * dropped, and the default lenient parsing rolls an out-of-range month or day forward instead
     * of failing.
     */
    private String formatDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String result = null;
        // Null input returns null without parsing.
        if (date == null) {
            return result;
        }
        try {
            // On ParseException the stack trace is printed and result stays null, so callers
            // receive null rather than an exception.
            result = format.format(format.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * This layout shows the offline-check notice when offlineExamineStatus is "10". Its buttons
     * depend on invoice and offline-check status. The button bar is hidden when neither applies
     * and shown otherwise.
     */
    private void addSubmittedViews(Context context, LinearLayout itemsView, LinearLayout buttonsView,
                                   QualityInsurance data, OnActionClickListener<QualityInsurance> callback) {
        // 显示线下检车提示
        if (data.insuranceInfo != null && "10".equals(data.insuranceInfo.offlineExamineStatus)) {
            // Shown only for offlineExamineStatus "10"; a null insuranceInfo skips it.
            itemsView.addView(new AdviceView(context, offlineNotice));
        }
        itemsView.addView(new OrderCodeView(context, orderId));
        itemsView.addView(new OrderTypeView(context));
        // The same check appears in every layout: the audit-failure row shows only for non-null,
        // non-empty text.
        if (auditFailedText != null && auditFailedText.length() > 0) {
            itemsView.addView(new AuditFailView(context, auditFailedText));
        }
        itemsView.addView(new DetailItemView(context, "联系人：", linkman));
        itemsView.addView(new DetailItemView(context, "联系电话：", linkTel));
        itemsView.addView(new DetailItemView(context, "车类型：", carType));
        itemsView.addView(new DetailItemView(context, priceLabel, carInfo));
        itemsView.addView(new DetailItemView(context, "车辆年龄：", carAge));
        itemsView.addView(new DetailItemView(context, "延保项目：", serviceItem));
        // The compensation-limit row appears only for autoKind "10", matching the price-based car
        // info chosen in loadFields.
        if (data.insuranceInfo != null && "10".equals(data.insuranceInfo.autoKind)) {
            itemsView.addView(new DetailItemView(context, "赔偿限额：", compensation));
        }
        itemsView.addView(new DetailItemView(context, "延保期限：", serviceTerm));
        itemsView.addView(new DividerView(context, false));
        itemsView.addView(new DetailItemView(context, "订单状态：", orderStatusText));
        itemsView.addView(new DetailItemView(context, "支付方式：", paymentType));
        itemsView.addView(new DetailItemView(context, "下单时间：", orderCreateTime));
        itemsView.addView(new DetailItemView(context, "支付时间：", paidTime));
        itemsView.addView(new DetailItemView(context, "交易单号：", tradeId));
        itemsView.addView(new DividerView(context, false));

        // 发票信息
        if (hasInvoice) {
            // Invoice block order: type, title, taxpayer ID for company titles only, then the
            // receiver rows and a closing divider.
            itemsView.addView(new DetailItemView(context, "发票类型：", invoiceType));
            itemsView.addView(new DetailItemView(context, "发票抬头：", invoiceTitle));
            if (invoiceCompany) {
                itemsView.addView(new DetailItemView(context, "纳税人识别号：", taxpayerId));
            }
            itemsView.addView(new DetailItemView(context, "收件人：", receiverName));
            itemsView.addView(new DetailItemView(context, "收件人电话：", receiverPhone));
            itemsView.addView(new DetailItemView(context, "收件人地址：", receiverAddress));
            itemsView.addView(new DividerView(context, false));
        }
        itemsView.addView(new DetailItemView(context, "延保金额：", amountText));
        itemsView.addView(new DetailItemView(context, "实付款：", paidAmountText));
        // Unlike the checks above, this reads insuranceInfo without a null test, so this layout
        // needs a non-null insuranceInfo to finish.
        boolean canInvoice = "10".equals(data.insuranceInfo.invoiceStatus); // 索要发票
        // True for any offlineExamineStatus other than "20", null included.
        boolean isNewOfflineCheck = !"20".equals(data.insuranceInfo.offlineExamineStatus);
        // With neither button, a plain divider closes the rows and the bar is hidden; otherwise
        // the divider built with true precedes a visible bar. Every layout pairs the true divider
        // with a visible bar.
        if (!canInvoice && !isNewOfflineCheck) {
            itemsView.addView(new DividerView(context, false));
            buttonsView.setVisibility(View.GONE);
        } else {
            itemsView.addView(new DividerView(context, true));
            buttonsView.setVisibility(View.VISIBLE);
        }
        // The invoice button is secondary when the offline-check button follows it and primary
        // when it stands alone; e.g. invoiceStatus "10" with offlineExamineStatus "20" yields only
        // a primary invoice button.
        if (canInvoice)
            buttonsView.addView(new OrderDetailButton(context, "索要发票", isNewOfflineCheck ? actionSecondary : actionPrimary, callback));
        // Added after the invoice button, so it sits last in the bar and is always primary.
        if (isNewOfflineCheck)
            buttonsView.addView(new OrderDetailButton(context, "线下检车", actionPrimary, callback));
    }

    /**
     * 等待付款
     */
    private void addPaymentViews(Context context, LinearLayout itemsView, LinearLayout buttonsView,
                                 QualityInsurance data, OnActionClickListener<QualityInsurance> callback) {
        // Compared with the paid layouts, this one omits payment method, payment time, trade
        // number and invoice rows, and shows the order amount twice, as amount and as amount due,
        // because paidAmountText is not used.
        itemsView.addView(new OrderCodeView(context, orderId));
        itemsView.addView(new OrderTypeView(context));
        if (auditFailedText != null && auditFailedText.length() > 0) {
            itemsView.addView(new AuditFailView(context, auditFailedText));
        }
        itemsView.addView(new DetailItemView(context, "联系人：", linkman));
        itemsView.addView(new DetailItemView(context, "联系电话：", linkTel));
        itemsView.addView(new DetailItemView(context, "车类型：", carType));
        itemsView.addView(new DetailItemView(context, priceLabel, carInfo));
        itemsView.addView(new DetailItemView(context, "车辆年龄：", carAge));
        itemsView.addView(new DetailItemView(context, "延保项目：", serviceItem));
        if (data.insuranceInfo != null && "10".equals(data.insuranceInfo.autoKind)) {
            itemsView.addView(new DetailItemView(context, "赔偿限额：", compensation));
        }
        itemsView.addView(new DetailItemView(context, "延保期限：", serviceTerm));
        itemsView.addView(new DividerView(context, false));
        itemsView.addView(new DetailItemView(context, "订单状态：", orderStatusText));
        itemsView.addView(new DetailItemView(context, "下单时间：", orderCreateTime));
        itemsView.addView(new DividerView(context, false));
        itemsView.addView(new DetailItemView(context, "延保金额：", amountText));
        itemsView.addView(new DetailItemView(context, "需付款：", amountText));
        itemsView.addView(new DividerView(context, true));
        // Always two buttons: edit details as secondary, then pay as primary.
        buttonsView.setVisibility(View.VISIBLE);
        buttonsView.addView(new OrderDetailButton(context, "修改资料", actionSecondary, callback));
        buttonsView.addView(new OrderDetailButton(context, "去付款", actionPrimary, callback));
    }

    /**
     * Handles STATE 4 and 10. The notice view is created before the rows so the same instance can
     * be removed later when the buy-again branch is taken.
     */
    private void addRefundViews(Context context, LinearLayout itemsView, LinearLayout buttonsView,
                                QualityInsurance data, OnActionClickListener<QualityInsurance> callback) {
        AdviceView adviceView = new AdviceView(context, offlineNotice);
        if (data.insuranceInfo != null && "10".equals(data.insuranceInfo.offlineExamineStatus)) {
            itemsView.addView(adviceView);
        }
        itemsView.addView(new OrderCodeView(context, orderId));
        itemsView.addView(new OrderTypeView(context));
        if (auditFailedText != null && auditFailedText.length() > 0) {
            itemsView.addView(new AuditFailView(context, auditFailedText));
        }
        itemsView.addView(new DetailItemView(context, "联系人：", linkman));
        itemsView.addView(new DetailItemView(context, "联系电话：", linkTel));
        itemsView.addView(new DetailItemView(context, "车类型：", carType));
        itemsView.addView(new DetailItemView(context, priceLabel, carInfo));
        itemsView.addView(new DetailItemView(context, "车辆年龄：", carAge));
        itemsView.addView(new DetailItemView(context, "延保项目：", serviceItem));
        if (data.insuranceInfo != null && "10".equals(data.insuranceInfo.autoKind)) {
            itemsView.addView(new DetailItemView(context, "赔偿限额：", compensation));
        }
        itemsView.addView(new DetailItemView(context, "延保期限：", serviceTerm));
        itemsView.addView(new DividerView(context, false));
        itemsView.addView(new DetailItemView(context, "订单状态：", orderStatusText));
        itemsView.addView(new DetailItemView(context, "支付方式：", paymentType));
        itemsView.addView(new DetailItemView(context, "下单时间：", orderCreateTime));
        itemsView.addView(new DetailItemView(context, "支付时间：", paidTime));
        // The refund time row shows only when refundStatus is "30" and refundTime is non-empty.
        if ("30".equals(data.refundStatus) && refundTime != null && refundTime.length() > 0)
            itemsView.addView(new DetailItemView(context, "退款时间：", refundTime));
        itemsView.addView(new DetailItemView(context, "交易单号：", tradeId));
        itemsView.addView(new DividerView(context, false));
        itemsView.addView(new DetailItemView(context, "延保金额：", amountText));
        itemsView.addView(new DetailItemView(context, "实付款：", paidAmountText));
        // The refund status row shows for any refundStatus except "10", null included.
        if (!"10".equals(data.refundStatus))
            itemsView.addView(new DetailItemView(context, "退款状态：", refundStatusText));
        itemsView.addView(new DividerView(context, true));
        buttonsView.setVisibility(View.VISIBLE);
        // orderStatus must be non-null here, and refundStatus must be non-null unless orderStatus
        // is "-40", because each is dereferenced directly; e.g. orderStatus "-40" takes the
        // buy-again branch whatever refundStatus holds.
        if (data.orderStatus.equals("-40") || !data.refundStatus.equals("10")) {
            // Drops the offline notice if it was added; removing a view that was never added
            // leaves the layout unchanged.
            itemsView.removeView(adviceView);
            buttonsView.addView(new OrderDetailButton(context, "再次购买", actionPrimary, callback));
        } else {
            if (data.insuranceInfo != null) {
                // With insuranceInfo present, offline status "1" or "10" offers the offline check
                // and any other value offers edit details; with no insuranceInfo, only the refund
                // button appears.
                if ("1".equals(data.insuranceInfo.offlineExamineStatus) || "10".equals(data.insuranceInfo.offlineExamineStatus)) {
                    buttonsView.addView(new OrderDetailButton(context, "线下检车", actionSecondary, callback));
                } else
                    buttonsView.addView(new OrderDetailButton(context, "修改资料", actionSecondary, callback));
            }
            // Refund is always the last and only primary button in this branch.
            buttonsView.addView(new OrderDetailButton(context, "申请退款", actionPrimary, callback));
        }
    }

    /**
     * 延保合同
     */
    private void addContractViews(Context context, LinearLayout itemsView, LinearLayout buttonsView,
                                  QualityInsurance data, OnActionClickListener<QualityInsurance> callback) {
        // Same rows as the submitted layout plus a contract-period row, but without the offline
        // notice.
        itemsView.addView(new OrderCodeView(context, orderId));
        itemsView.addView(new OrderTypeView(context));
        if (auditFailedText != null && auditFailedText.length() > 0) {
            itemsView.addView(new AuditFailView(context, auditFailedText));
        }
        itemsView.addView(new DetailItemView(context, "联系人：", linkman));
        itemsView.addView(new DetailItemView(context, "联系电话：", linkTel));
        itemsView.addView(new DetailItemView(context, "车类型：", carType));
        itemsView.addView(new DetailItemView(context, priceLabel, carInfo));
        itemsView.addView(new DetailItemView(context, "车辆年龄：", carAge));
        itemsView.addView(new DetailItemView(context, "延保项目：", serviceItem));
        if (data.insuranceInfo != null && "10".equals(data.insuranceInfo.autoKind)) {
            itemsView.addView(new DetailItemView(context, "赔偿限额：", compensation));
        }
        itemsView.addView(new DetailItemView(context, "延保期限：", serviceTerm));
        // contractPeriod is built in loadFields from both insurance dates through formatDate.
        itemsView.addView(new DetailItemView(context, "合同有效期：", contractPeriod));
        itemsView.addView(new DividerView(context, false));
        itemsView.addView(new DetailItemView(context, "订单状态：", orderStatusText));
        itemsView.addView(new DetailItemView(context, "支付方式：", paymentType));
        itemsView.addView(new DetailItemView(context, "下单时间：", orderCreateTime));
        itemsView.addView(new DetailItemView(context, "支付时间：", paidTime));
        itemsView.addView(new DetailItemView(context, "交易单号：", tradeId));
        itemsView.addView(new DividerView(context, false));

        // 发票信息
        if (hasInvoice) {
            itemsView.addView(new DetailItemView(context, "发票类型：", invoiceType));
            itemsView.addView(new DetailItemView(context, "发票抬头：", invoiceTitle));
            if (invoiceCompany) {
                itemsView.addView(new DetailItemView(context, "纳税人识别号：", taxpayerId));
            }
            itemsView.addView(new DetailItemView(context, "收件人：", receiverName));
            itemsView.addView(new DetailItemView(context, "收件人电话：", receiverPhone));
            itemsView.addView(new DetailItemView(context, "收件人地址：", receiverAddress));
            itemsView.addView(new DividerView(context, false));
        }
        itemsView.addView(new DetailItemView(context, "延保金额：", amountText));
        itemsView.addView(new DetailItemView(context, "实付款：", paidAmountText));
        itemsView.addView(new DividerView(context, true));
        buttonsView.setVisibility(View.VISIBLE);
        // Contract then buy-again; these buttons do not depend on order data.
        buttonsView.addView(new OrderDetailButton(context, "延保合同", actionSecondary, callback));
        buttonsView.addView(new OrderDetailButton(context, "再次购买", actionPrimary, callback));
    }

    /**
     * Read-only layout: audit-hours notice first, then the paid-order rows with no invoice block,
     * and no buttons.
     */
    private void addOfflineCheckViews(Context context, LinearLayout itemsView, LinearLayout buttonsView,
                                      QualityInsurance data, OnActionClickListener<QualityInsurance> callback) {
        // Unlike the conditional offline notice in other layouts, this notice is always added.
        itemsView.addView(new AdviceView(context, auditTimeText));
        itemsView.addView(new OrderCodeView(context, orderId));
        itemsView.addView(new OrderTypeView(context));
        if (auditFailedText != null && auditFailedText.length() > 0) {
            itemsView.addView(new AuditFailView(context, auditFailedText));
        }
        itemsView.addView(new DetailItemView(context, "联系人：", linkman));
        itemsView.addView(new DetailItemView(context, "联系电话：", linkTel));
        itemsView.addView(new DetailItemView(context, "车类型：", carType));
        itemsView.addView(new DetailItemView(context, priceLabel, carInfo));
        itemsView.addView(new DetailItemView(context, "车辆年龄：", carAge));
        itemsView.addView(new DetailItemView(context, "延保项目：", serviceItem));
        if (data.insuranceInfo != null && "10".equals(data.insuranceInfo.autoKind)) {
            itemsView.addView(new DetailItemView(context, "赔偿限额：", compensation));
        }
        itemsView.addView(new DetailItemView(context, "延保期限：", serviceTerm));
        itemsView.addView(new DividerView(context, false));
        itemsView.addView(new DetailItemView(context, "订单状态：", orderStatusText));
        itemsView.addView(new DetailItemView(context, "支付方式：", paymentType));
        itemsView.addView(new DetailItemView(context, "下单时间：", orderCreateTime));
        itemsView.addView(new DetailItemView(context, "支付时间：", paidTime));
        itemsView.addView(new DetailItemView(context, "交易单号：", tradeId));
        itemsView.addView(new DividerView(context, false));
        itemsView.addView(new DetailItemView(context, "延保金额：", amountText));
        itemsView.addView(new DetailItemView(context, "实付款：", paidAmountText));
        itemsView.addView(new DividerView(context, false));
        // The hidden bar pairs with the plain divider above; no button, and so no callback, is
        // attached in this layout.
        buttonsView.setVisibility(View.GONE);
    }

    /**
     * Read-only unpaid layout with order rows and the amount only, and the button bar hidden.
     */
    private void addPendingViews(Context context, LinearLayout itemsView, LinearLayout buttonsView,
                                 QualityInsurance data, OnActionClickListener<QualityInsurance> callback) {
        itemsView.addView(new OrderCodeView(context, orderId));
        itemsView.addView(new OrderTypeView(context));
        if (auditFailedText != null && auditFailedText.length() > 0) {
            itemsView.addView(new AuditFailView(context, auditFailedText));
        }
        itemsView.addView(new DetailItemView(context, "联系人：", linkman));
        itemsView.addView(new DetailItemView(context, "联系电话：", linkTel));
        itemsView.addView(new DetailItemView(context, "车类型：", carType));
        itemsView.addView(new DetailItemView(context, priceLabel, carInfo));
        itemsView.addView(new DetailItemView(context, "车辆年龄：", carAge));
        itemsView.addView(new DetailItemView(context, "延保项目：", serviceItem));
        if (data.insuranceInfo != null && "10".equals(data.insuranceInfo.autoKind)) {
            itemsView.addView(new DetailItemView(context, "赔偿限额：", compensation));
        }
        itemsView.addView(new DetailItemView(context, "延保期限：", serviceTerm));
        itemsView.addView(new DividerView(context, false));
        itemsView.addView(new DetailItemView(context, "订单状态：", orderStatusText));
        // Only the creation time is shown, since no payment method, payment time or trade number
        // rows are added here.
        itemsView.addView(new DetailItemView(context, "下单时间：", orderCreateTime));
        itemsView.addView(new DividerView(context, false));
        itemsView.addView(new DetailItemView(context, "延保金额：", amountText));
        itemsView.addView(new DividerView(context, false));
        // The plain divider above matches the hidden bar, as in every layout without buttons.
        buttonsView.setVisibility(View.GONE);
    }

    /**
     * Same rows as addPaymentViews, but the only action is edit details, given the primary code.
     */
    private void addRevisionViews(Context context, LinearLayout itemsView, LinearLayout buttonsView,
                                  QualityInsurance data, OnActionClickListener<QualityInsurance> callback) {
        itemsView.addView(new OrderCodeView(context, orderId));
        itemsView.addView(new OrderTypeView(context));
        if (auditFailedText != null && auditFailedText.length() > 0) {
            itemsView.addView(new AuditFailView(context, auditFailedText));
        }
        itemsView.addView(new DetailItemView(context, "联系人：", linkman));
        itemsView.addView(new DetailItemView(context, "联系电话：", linkTel));
        itemsView.addView(new DetailItemView(context, "车类型：", carType));
        itemsView.addView(new DetailItemView(context, priceLabel, carInfo));
        itemsView.addView(new DetailItemView(context, "车辆年龄：", carAge));
        itemsView.addView(new DetailItemView(context, "延保项目：", serviceItem));
        if (data.insuranceInfo != null && "10".equals(data.insuranceInfo.autoKind)) {
            itemsView.addView(new DetailItemView(context, "赔偿限额：", compensation));
        }
        itemsView.addView(new DetailItemView(context, "延保期限：", serviceTerm));
        itemsView.addView(new DividerView(context, false));
        itemsView.addView(new DetailItemView(context, "订单状态：", orderStatusText));
        itemsView.addView(new DetailItemView(context, "下单时间：", orderCreateTime));
        itemsView.addView(new DividerView(context, false));
        itemsView.addView(new DetailItemView(context, "延保金额：", amountText));
        itemsView.addView(new DetailItemView(context, "需付款：", amountText));
        itemsView.addView(new DividerView(context, true));
        buttonsView.setVisibility(View.VISIBLE);
        // Unlike addPaymentViews, no pay button is offered, so edit details is the sole and
        // primary action.
        buttonsView.addView(new OrderDetailButton(context, "修改资料", actionPrimary, callback));
    }

    /**
     * 延保理赔
     */
    private void addReportViews(Context context, LinearLayout itemsView, LinearLayout buttonsView,
                                QualityInsurance data, OnActionClickListener<QualityInsurance> callback) {
        // The fullest layout: it includes the contract period and invoice block and up to four
        // buttons.
        itemsView.addView(new OrderCodeView(context, orderId));
        itemsView.addView(new OrderTypeView(context));
        if (auditFailedText != null && auditFailedText.length() > 0) {
            itemsView.addView(new AuditFailView(context, auditFailedText));
        }
        itemsView.addView(new DetailItemView(context, "联系人：", linkman));
        itemsView.addView(new DetailItemView(context, "联系电话：", linkTel));
        itemsView.addView(new DetailItemView(context, "车类型：", carType));
        itemsView.addView(new DetailItemView(context, priceLabel, carInfo));
        itemsView.addView(new DetailItemView(context, "车辆年龄：", carAge));
        itemsView.addView(new DetailItemView(context, "延保项目：", serviceItem));
        if (data.insuranceInfo != null && "10".equals(data.insuranceInfo.autoKind)) {
            itemsView.addView(new DetailItemView(context, "赔偿限额：", compensation));
        }
        itemsView.addView(new DetailItemView(context, "延保期限：", serviceTerm));
        // Same contract-period row as in addContractViews, built from the formatted insurance
        // dates.
        itemsView.addView(new DetailItemView(context, "合同有效期：", contractPeriod));
        itemsView.addView(new DividerView(context, false));
        itemsView.addView(new DetailItemView(context, "订单状态：", orderStatusText));
        itemsView.addView(new DetailItemView(context, "支付方式：", paymentType));
        itemsView.addView(new DetailItemView(context, "下单时间：", orderCreateTime));
        itemsView.addView(new DetailItemView(context, "支付时间：", paidTime));
        itemsView.addView(new DetailItemView(context, "交易单号：", tradeId));
        itemsView.addView(new DividerView(context, false));

        // 发票信息
        if (hasInvoice) {
            itemsView.addView(new DetailItemView(context, "发票类型：", invoiceType));
            itemsView.addView(new DetailItemView(context, "发票抬头：", invoiceTitle));
            if (invoiceCompany) {
                itemsView.addView(new DetailItemView(context, "纳税人识别号：", taxpayerId));
            }
            itemsView.addView(new DetailItemView(context, "收件人：", receiverName));
            itemsView.addView(new DetailItemView(context, "收件人电话：", receiverPhone));
            itemsView.addView(new DetailItemView(context, "收件人地址：", receiverAddress));
            itemsView.addView(new DividerView(context, false));
        }
        itemsView.addView(new DetailItemView(context, "延保金额：", amountText));
        itemsView.addView(new DetailItemView(context, "实付款：", paidAmountText));
        itemsView.addView(new DividerView(context, true));
        buttonsView.setVisibility(View.VISIBLE);
        // Button order: report, contract, the optional invoice request, then buy-again as the only
        // primary button, placed last.
        buttonsView.addView(new OrderDetailButton(context, "报案", actionSecondary, callback));
        buttonsView.addView(new OrderDetailButton(context, "延保合同", actionSecondary, callback));
        // Reads insuranceInfo without a null test, so this layout needs it non-null; only
        // invoiceStatus "10" adds the invoice request.
        if ("10".equals(data.insuranceInfo.invoiceStatus)) {
            buttonsView.addView(new OrderDetailButton(context, "索要发票", actionSecondary, callback));
        }
        buttonsView.addView(new OrderDetailButton(context, "再次购买", actionPrimary, callback));
    }
}
