/*
 * Holds one extended-warranty order for a list item: its order, payment and refund fields, plus a
 * nested bean with the vehicle, owner and contract details. Each order field has a @Bindable
 * getter and a setter that calls notifyPropertyChanged with its generated BR id, so bound views
 * refresh whenever a setter runs. showOrderState turns the server's string orderStatus into an int
 * STATE. For audited orders it also reads insuranceInfo.insuranceStatus. getOrderStatusTextColor
 * picks a color resource, and showOrderMoneyText builds the amount label. Both classes pass
 * through a Parcel, and each reads its fields back in exactly the order it writes them.
 */
package com.ixroro.mall.extendedwarranty.model;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixroro.mall.core.R;
import com.ixroro.mall.usedcar.BR;

import java.text.DecimalFormat;

/**
 * @desc 延保列表的一项
 */
public class QualityInsurance extends BaseObservable implements Parcelable {
    /**
     * Order status codes as the server sends them. showOrderState compares them with equals, and
     * getOrderStatusTextColor uses them as switch case labels. They must stay static final string
     * literals, because a switch label needs a compile-time constant.
     */
    public static final String ORDER_DTJ = "-1"; // 订单状态，待提交
    public static final String ORDER_DFK = "0"; // 订单状态，待付款
    public static final String ORDER_SHZ = "10"; // 订单状态，审核中
    public static final String ORDER_SHSB = "20"; // 订单状态，审核失败
    public static final String ORDER_SHCH = "30"; // 订单状态，已审核
    public static final String ORDER_XTQX = "-10"; // 订单状态，系统取消
    public static final String ORDER_YHQX = "-20"; // 订单状态，用户取消
    public static final String ORDER_HFQX = "-30"; // 订单状态，恢复取消
    public static final String ORDER_YGB = "-40"; // 订单状态，已关闭

    /**
     * The Parcelable framework calls this to rebuild instances. It passes the Parcel to the
     * protected constructor, which must read fields in the same order writeToParcel writes them.
     */
    public static final Parcelable.Creator<QualityInsurance> CREATOR = new Parcelable.Creator<QualityInsurance>() {
        @Override
        public QualityInsurance createFromParcel(Parcel in) {
            return new QualityInsurance(in);
        }

        @Override
        public QualityInsurance[] newArray(int size) {
            return new QualityInsurance[size];
        }
    };

    /**
     * These are the values showOrderState assigns to STATE. They are instance fields, not
     * constants, so they cannot be switch labels, and most of them travel through the Parcel. The
     * nine values are all different and none is 0. A STATE of 0 therefore means no status has been
     * mapped yet.
     */
    public int DATA_UNFINISHED = 8; //资料未完成
    public int TO_PAY = 3; //待付款
    public int AUDITING = 6; //待审核
    public int AUDIT_FAIL = 4; //审核失败
    public int CONTRACT_NOT_OFF = 1; //尚未起保
    public int CONTRACT_TAKE_EFFECT = 9; //合同生效中
    public int CONTRACT_EXPIRE = 5; //合同已过期
    public int ORDER_CANCEL = 7; //订单已取消
    public int ORDER_CLOSE = 10; //订单交易关闭

    /**
     * Bound through getSTATE and setSTATE. It keeps its default 0 until showOrderState or a caller
     * sets one of the codes above.
     */
    public int STATE = 0;
    /**
     * Action and label texts stored per instance. They are written to and read from the Parcel
     * like the data fields, so a restored object carries the texts it was sent with.
     */
    public String offLineCheckCar = "线下检车";
    public String postponeContract = "延保合同";
    public String getInvoice = "索要发票";
    public String modifiedData = "修改资料";
    public String applyRefund = "申请退款";
    public String callTol10 = "报案";
    public String toPay = "去付款";
    public String againPay = "再次购买";
    public String dataUnfinished = "资料未完成";
    /**
     * Refund status codes. They are final instance fields with initializers, so the Parcel never
     * carries them. Their values repeat some order status codes, so compare them with
     * refundStatus, not orderStatus.
     */
    public final String ORDER_WTK = "10"; // 退款，未退款
    public final String ORDER_TKZ = "20"; // 退款，退款中
    public final String ORDER_TKWC = "30"; // 退款，退款完成
    /**
     * 订单ID
     */
    public String orderID;
    /**
     * 订单状态
     */
    public String orderStatus;
    /**
     * 订单状态文本
     */
    public String orderStatusText;
    //退款状态
    public String refundStatus;
    //退款状态文本
    public String refundStatusText;
    /**
     * 退款类型 1 / 2 :  1为【退款至原额】; 2为【退款至其他账户】
     */
    public String refundType;
    /**
     * 退款总金额
     */
    public String refundNumber;
    /**
     * 退款时间
     */
    public String refundTime;
    /**
     * 订单创建时间
     */
    public String orderCreateTime;
    /**
     * 交易号
     */
    public String tradeID;
    /**
     * 支付完成时间
     */
    public String paidTime;
    /**
     * 支付方式ID
     */
    public String paymentID;
    /**
     * 支付方式文本
     */
    public String paymentIDText;
    /**
     * 需支付总金额
     */
    public String orderAmount;
    /**
     * 实支付总金额
     */
    public String orderPaid;
    /**
     * 订单对应生成的时间
     */
    public String serverTime;
    /**
     * 保险信息
     */
    public InsuranceInfoBean insuranceInfo;
    /**
     * 服务电话
     */
    public String serviceCall;


    /**
     * Leaves every data field null and STATE at 0 until a setter or direct field assignment fills
     * it.
     */
    public QualityInsurance() {
    }

    /**
     * Reads values in exactly the sequence writeToParcel writes them. A field added to one method
     * must go at the same position in the other, or every later value shifts. ORDER_CLOSE is not
     * among the parceled values, so a restored object keeps its initializer value of 10.
     */
    protected QualityInsurance(Parcel in) {
        DATA_UNFINISHED = in.readInt();
        TO_PAY = in.readInt();
        AUDITING = in.readInt();
        AUDIT_FAIL = in.readInt();
        CONTRACT_NOT_OFF = in.readInt();
        CONTRACT_TAKE_EFFECT = in.readInt();
        CONTRACT_EXPIRE = in.readInt();
        ORDER_CANCEL = in.readInt();
        STATE = in.readInt();
        offLineCheckCar = in.readString();
        postponeContract = in.readString();
        getInvoice = in.readString();
        modifiedData = in.readString();
        applyRefund = in.readString();
        callTol10 = in.readString();
        toPay = in.readString();
        againPay = in.readString();
        dataUnfinished = in.readString();
        orderID = in.readString();
        orderStatus = in.readString();
        orderStatusText = in.readString();
        refundStatus = in.readString();
        refundStatusText = in.readString();
        refundType = in.readString();
        refundNumber = in.readString();
        refundTime = in.readString();
        orderCreateTime = in.readString();
        tradeID = in.readString();
        paidTime = in.readString();
        paymentID = in.readString();
        paymentIDText = in.readString();
        orderAmount = in.readString();
        orderPaid = in.readString();
        serverTime = in.readString();
        // Passes the nested bean's own class loader so the Parcel can find its CREATOR when
        // unmarshalling.
        insuranceInfo = in.readParcelable(InsuranceInfoBean.class.getClassLoader());
        serviceCall = in.readString();
    }

    /**
     * Data binding derives the id BR.state from this getter, and setSTATE notifies that id.
     */
    @Bindable
    public int getSTATE() {
        return STATE;
    }

    /**
     * showOrderState calls this for each status it recognises. Assigning the field directly would
     * skip the notification and leave bound views stale.
     */
    public void setSTATE(int STATE) {
        this.STATE = STATE;
        notifyPropertyChanged(BR.state);
    }

    @Bindable
    public String getOrderID() {
        return orderID;
    }

    /**
     * Every setter below follows the same pattern: assign, then notify the matching BR id.
     * paymentIDText has no getter or setter, so changes to it are not observed.
     */
    public void setOrderID(String orderID) {
        this.orderID = orderID;
        notifyPropertyChanged(BR.orderID);
    }

    @Bindable
    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
        notifyPropertyChanged(BR.orderStatus);
    }

    @Bindable
    public String getOrderStatusText() {
        return orderStatusText;
    }

    public void setOrderStatusText(String orderStatusText) {
        this.orderStatusText = orderStatusText;
        notifyPropertyChanged(BR.orderStatusText);
    }

    @Bindable
    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
        notifyPropertyChanged(BR.refundStatus);
    }

    @Bindable
    public String getRefundStatusText() {
        return refundStatusText;
    }

    public void setRefundStatusText(String refundStatusText) {
        this.refundStatusText = refundStatusText;
        notifyPropertyChanged(BR.refundStatusText);
    }

    @Bindable
    public String getRefundType() {
        return refundType;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
        notifyPropertyChanged(BR.refundType);
    }

    @Bindable
    public String getRefundNumber() {
        return refundNumber;
    }

    public void setRefundNumber(String refundNumber) {
        this.refundNumber = refundNumber;
        notifyPropertyChanged(BR.refundNumber);
    }

    @Bindable
    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
        notifyPropertyChanged(BR.refundTime);
    }

    @Bindable
    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
        notifyPropertyChanged(BR.orderCreateTime);
    }

    @Bindable
    public String getTradeID() {
        return tradeID;
    }

    public void setTradeID(String tradeID) {
        this.tradeID = tradeID;
        notifyPropertyChanged(BR.tradeID);
    }

    @Bindable
    public String getPaidTime() {
        return paidTime;
    }

    public void setPaidTime(String paidTime) {
        this.paidTime = paidTime;
        notifyPropertyChanged(BR.paidTime);
    }

    @Bindable
    public String getPaymentID() {
        return paymentID;
    }

    public void setPaymentID(String paymentID) {
        this.paymentID = paymentID;
        notifyPropertyChanged(BR.paymentID);
    }

    @Bindable
    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
        notifyPropertyChanged(BR.orderAmount);
    }

    @Bindable
    public String getOrderPaid() {
        return orderPaid;
    }

    public void setOrderPaid(String orderPaid) {
        this.orderPaid = orderPaid;
        notifyPropertyChanged(BR.orderPaid);
    }

    @Bindable
    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
        notifyPropertyChanged(BR.serverTime);
    }

    /**
     * Replacing the whole bean notifies listeners. Changing one of its public fields does not,
     * because InsuranceInfoBean is not observable.
     */
    @Bindable
    public InsuranceInfoBean getInsuranceInfo() {
        return insuranceInfo;
    }

    public void setInsuranceInfo(InsuranceInfoBean insuranceInfo) {
        this.insuranceInfo = insuranceInfo;
        notifyPropertyChanged(BR.insuranceInfo);
    }

    @Bindable
    public String getServiceCall() {
        return serviceCall;
    }

    public void setServiceCall(String serviceCall) {
        this.serviceCall = serviceCall;
        notifyPropertyChanged(BR.serviceCall);
    }

    /**
     * The status codes are all different and every equals check puts the constant first, so at
     * most one branch fires and a null orderStatus matches nothing. An unmatched status leaves
     * STATE unchanged. Example: orderStatus "-20" matches the cancel branch and sets STATE to 7.
     */
    public void showOrderState() {
        if (ORDER_DTJ.equals(orderStatus)) {
            setSTATE(DATA_UNFINISHED);
        }
        if (ORDER_DFK.equals(orderStatus)) {
            setSTATE(TO_PAY);
        }
        if (ORDER_SHZ.equals(orderStatus)) {
            setSTATE(AUDITING);
        }
        if (ORDER_SHSB.equals(orderStatus)) {
            setSTATE(AUDIT_FAIL);
        }
        if (ORDER_SHCH.equals(orderStatus)) {
            // Only this branch dereferences insuranceInfo, so an audited order needs a non-null
            // bean here. Example: orderStatus "30" with insuranceStatus "20" sets STATE to 9. An
            // insuranceStatus other than "10", "20" or "30" leaves STATE as it was.
            if ("10".equals(insuranceInfo.insuranceStatus)) {
                setSTATE(CONTRACT_NOT_OFF);
            } else if ("20".equals(insuranceInfo.insuranceStatus)) {
                setSTATE(CONTRACT_TAKE_EFFECT);
            } else if ("30".equals(insuranceInfo.insuranceStatus)) {
                setSTATE(CONTRACT_EXPIRE);
            }
        }
        // Three different cancel codes collapse into the single ORDER_CANCEL state.
        if (ORDER_HFQX.equals(orderStatus) || ORDER_YHQX.equals(orderStatus) || ORDER_XTQX.equals(orderStatus)) {
            setSTATE(ORDER_CANCEL);
        }
        if (ORDER_YGB.equals(orderStatus)) {
            setSTATE(ORDER_CLOSE);
        }
    }

    /**
     * 订单状态文字颜色
     */
    public int getOrderStatusTextColor(Context context) {
        // A switch on a String throws NullPointerException when orderStatus is null, so callers
        // must set it first. Example: "10" returns the red color, "30" the green one, and "-40" or
        // any unlisted code falls to orange.
        switch (orderStatus) {
            case ORDER_DFK:
            case ORDER_DTJ:
            case ORDER_SHZ:
                return context.getResources().getColor(R.color.order_status_red);
            case ORDER_SHCH:
                return context.getResources().getColor(R.color.order_status_green);
            case ORDER_HFQX:
            case ORDER_SHSB:
            case ORDER_YHQX:
            case ORDER_XTQX:
            case ORDER_YGB:
                return context.getResources().getColor(R.color.order_status_orange);
            default:
                return context.getResources().getColor(R.color.order_status_orange);
        }
    }

    /**
     * 保险信息
     */
    public static class InsuranceInfoBean implements Parcelable {
        /**
         * 购买价格
         */
        public String originalPrice;
        /**
         * 信息是否填写完整  (只有一个值
         * 0:信息填写不完整 -> 【完善资料】
         * 1:信息填写完整 ->【签署合同】
         */
        public int completeInformation;
        /**
         * 购买类型 (只有一个值
         * 1:置换
         * 2:新购
         * 3：二手车
         */
        public String autoKind;
        /**
         * 车主姓名
         */
        public String linkman;
        /**
         * 车主电话
         */
        public String linkTel;
        /**
         * 车型品牌
         */
        public String brand;
        /**
         * 车型系列
         */
        public String serie;
        /**
         * 车型型号
         */
        public String model;
        /**
         * 购车时间
         */
        public String carAge;
        /**
         * 布尔值，购买延保时是否补偿置换购车费用
         */
        public String compen;
        /**
         * 服务范围，取值范围：
         * 0:暂无含义
         * 1:国产车-国内
         * 2:国产车-俄罗斯
         * 3:进口车
         */
        public String serviceRange;
        /**
         * 服务期限
         */
        public String termOfService;

        /**
         * 身份证正面照
         */
        public String identityCardFront;
        /**
         * 身份证背面照
         */
        public String identityCardBack;
        /**
         * 行驶证原件照
         */
        public String drivingLicenseOriginal;
        /**
         * 行驶证复印件照
         */
        public String drivingLicenseTranscript;
        /**
         * 车辆合格证照 (1)
         */
        public String vehicleCertificateFirst;
        /**
         * 车辆合格证照 (2)
         */
        public String vehicleCertificateSecond;
        /**
         * 车辆行驶公里数
         */
        public String vehicleTravlledDistance;
        /**
         * 海关通关单照
         */
        public String customsReceipt;
        /**
         * 审核状态（只有一个值
         * 0:未检车
         * 1:检车中
         * 2:已检车合格
         */
        public String checkStatus;

        /**
         * 审核状态
         * 1:线下检车提交申请
         * 2:已线下检车
         * 3:待提交车辆信息
         * 4:已提交车辆信息
         * 5:OMS已收到线下检车单信息
         * 6:OMS已收到车辆信息
         */
        public String checkStatusCode;
        /**
         * 检车完成时间
         */
        public String checkFinishTime;
        /**
         * 备注
         */
        public String remark;
        /**
         * 保单号
         */
        public String insuranceID;
        /**
         * 保险开始时间
         */
        public String insuranceStartDate;
        /**
         * 保险结束时间
         */
        public String insuranceEndDate;
        /**
         * 保险状态
         */
        public String insuranceStatus;

        /**
         * 合同状态码
         * 1:未生效
         * 2:生效中
         * 3:已过期
         */
        public String insuranceStatusCode;

        /**
         * 合同地址
         */
        public String contract;

        /**
         *
         * 线下检车状态
         */
        public String offlineExamineStatus;

        /**
         *
         * 发票状态
         */
        public String invoiceStatus;

        /**
         *
         * 发票ID
         */
        public String invoiceID;
        /**
         * 车辆行驶公里数
         */
        public String mileage;
        /**
         * 注册时间
         */
        public String registTime;
        /**
         * 车辆识别码
         */
        public String VIN;
        /**
         * 银行卡号
         */
        public String cardNo;

        /**
         * Four receiving address parts. They are parceled and printed like the other fields, just
         * after cardNo.
         */
        public String receivablesProvince;
        public String receivablesCity;
        public String receivablesRegion;
        public String receivablesAddress;

        /**
         * Rebuilds the bean when the outer object reads it with readParcelable, delegating to the
         * protected constructor below.
         */
        public static final Creator<InsuranceInfoBean> CREATOR = new Creator<InsuranceInfoBean>() {
            @Override
            public InsuranceInfoBean createFromParcel(Parcel in) {
                return new InsuranceInfoBean(in);
            }

            @Override
            public InsuranceInfoBean[] newArray(int size) {
                return new InsuranceInfoBean[size];
            }
        };

        /**
         * The sequence must match writeToParcel field for field. completeInformation is the only
         * int and is read with readInt at its place, second in the sequence.
         */
        protected InsuranceInfoBean(Parcel in) {
            originalPrice = in.readString();
            completeInformation = in.readInt();
            autoKind = in.readString();
            linkman = in.readString();
            linkTel = in.readString();
            brand = in.readString();
            serie = in.readString();
            model = in.readString();
            carAge = in.readString();
            compen = in.readString();
            serviceRange = in.readString();
            termOfService = in.readString();
            identityCardFront = in.readString();
            identityCardBack = in.readString();
            drivingLicenseOriginal = in.readString();
            drivingLicenseTranscript = in.readString();
            vehicleCertificateFirst = in.readString();
            vehicleCertificateSecond = in.readString();
            vehicleTravlledDistance = in.readString();
            customsReceipt = in.readString();
            checkStatus = in.readString();
            checkStatusCode = in.readString();
            checkFinishTime = in.readString();
            remark = in.readString();
            insuranceID = in.readString();
            insuranceStartDate = in.readString();
            insuranceEndDate = in.readString();
            insuranceStatus = in.readString();
            insuranceStatusCode = in.readString();
            contract = in.readString();
            offlineExamineStatus = in.readString();
            invoiceStatus = in.readString();
            invoiceID = in.readString();
            mileage = in.readString();
            registTime = in.readString();
            VIN = in.readString();
            cardNo = in.readString();
            receivablesProvince = in.readString();
            receivablesCity = in.readString();
            receivablesRegion = in.readString();
            receivablesAddress = in.readString();
        }

        /**
         * Returns 0 because the bean holds only strings and an int, with no file descriptors to
         * flag.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fields in the same sequence the Parcel constructor reads them. Reordering or
         * inserting here without the same change there corrupts every value that follows.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(originalPrice);
            dest.writeInt(completeInformation);
            dest.writeString(autoKind);
            dest.writeString(linkman);
            dest.writeString(linkTel);
            dest.writeString(brand);
            dest.writeString(serie);
            dest.writeString(model);
            dest.writeString(carAge);
            dest.writeString(compen);
            dest.writeString(serviceRange);
            dest.writeString(termOfService);
            dest.writeString(identityCardFront);
            dest.writeString(identityCardBack);
            dest.writeString(drivingLicenseOriginal);
            dest.writeString(drivingLicenseTranscript);
            dest.writeString(vehicleCertificateFirst);
            dest.writeString(vehicleCertificateSecond);
            dest.writeString(vehicleTravlledDistance);
            dest.writeString(customsReceipt);
            dest.writeString(checkStatus);
            dest.writeString(checkStatusCode);
            dest.writeString(checkFinishTime);
            dest.writeString(remark);
            dest.writeString(insuranceID);
            dest.writeString(insuranceStartDate);
            dest.writeString(insuranceEndDate);
            dest.writeString(insuranceStatus);
            dest.writeString(insuranceStatusCode);
            dest.writeString(contract);
            dest.writeString(offlineExamineStatus);
            dest.writeString(invoiceStatus);
            dest.writeString(invoiceID);
            dest.writeString(mileage);
            dest.writeString(registTime);
            dest.writeString(VIN);
            dest.writeString(cardNo);
            dest.writeString(receivablesProvince);
            dest.writeString(receivablesCity);
            dest.writeString(receivablesRegion);
            dest.writeString(receivablesAddress);
        }

        /**
         * Lists every field by name. Each string is wrapped in single quotes, so a null field
         * prints as 'null' and completeInformation prints bare.
         */
        @Override
        public String toString() {
            return "InsuranceInfoBean{" +
                    "originalPrice='" + originalPrice + '\'' +
                    ", completeInformation=" + completeInformation +
                    ", autoKind='" + autoKind + '\'' +
                    ", linkman='" + linkman + '\'' +
                    ", linkTel='" + linkTel + '\'' +
                    ", brand='" + brand + '\'' +
                    ", serie='" + serie + '\'' +
                    ", model='" + model + '\'' +
                    ", carAge='" + carAge + '\'' +
                    ", compen='" + compen + '\'' +
                    ", serviceRange='" + serviceRange + '\'' +
                    ", termOfService='" + termOfService + '\'' +
                    ", identityCardFront='" + identityCardFront + '\'' +
                    ", identityCardBack='" + identityCardBack + '\'' +
                    ", drivingLicenseOriginal='" + drivingLicenseOriginal + '\'' +
                    ", drivingLicenseTranscript='" + drivingLicenseTranscript + '\'' +
                    ", vehicleCertificateFirst='" + vehicleCertificateFirst + '\'' +
                    ", vehicleCertificateSecond='" + vehicleCertificateSecond + '\'' +
                    ", vehicleTravlledDistance='" + vehicleTravlledDistance + '\'' +
                    ", customsReceipt='" + customsReceipt + '\'' +
                    ", checkStatus='" + checkStatus + '\'' +
                    ", checkStatusCode='" + checkStatusCode + '\'' +
                    ", checkFinishTime='" + checkFinishTime + '\'' +
                    ", remark='" + remark + '\'' +
                    ", insuranceID='" + insuranceID + '\'' +
                    ", insuranceStartDate='" + insuranceStartDate + '\'' +
                    ", insuranceEndDate='" + insuranceEndDate + '\'' +
                    ", insuranceStatus='" + insuranceStatus + '\'' +
                    ", insuranceStatusCode='" + insuranceStatusCode + '\'' +
                    ", contract='" + contract + '\'' +
                    ", offlineExamineStatus='" + offlineExamineStatus + '\'' +
                    ", invoiceStatus='" + invoiceStatus + '\'' +
                    ", invoiceID='" + invoiceID + '\'' +
                    ", mileage='" + mileage + '\'' +
                    ", registTime='" + registTime + '\'' +
                    ", VIN='" + VIN + '\'' +
                    ", cardNo='" + cardNo + '\'' +
                    ", receivablesProvince='" + receivablesProvince + '\'' +
                    ", receivablesCity='" + receivablesCity + '\'' +
                    ", receivablesRegion='" + receivablesRegion + '\'' +
                    ", receivablesAddress='" + receivablesAddress + '\'' +
                    '}';
        }
    }

    /**
     * Appends the nested bean through its own toString, or the word null when there is no bean.
     * The refund code constants appear here even though they are never parceled.
     */
    @Override
    public String toString() {
        return "QualityInsurance{" +
                "DATA_UNFINISHED=" + DATA_UNFINISHED +
                ", TO_PAY=" + TO_PAY +
                ", AUDITING=" + AUDITING +
                ", AUDIT_FAIL=" + AUDIT_FAIL +
                ", CONTRACT_NOT_OFF=" + CONTRACT_NOT_OFF +
                ", CONTRACT_TAKE_EFFECT=" + CONTRACT_TAKE_EFFECT +
                ", CONTRACT_EXPIRE=" + CONTRACT_EXPIRE +
                ", ORDER_CANCEL=" + ORDER_CANCEL +
                ", ORDER_CLOSE=" + ORDER_CLOSE +
                ", STATE=" + STATE +
                ", offLineCheckCar='" + offLineCheckCar + '\'' +
                ", postponeContract='" + postponeContract + '\'' +
                ", getInvoice='" + getInvoice + '\'' +
                ", modifiedData='" + modifiedData + '\'' +
                ", applyRefund='" + applyRefund + '\'' +
                ", callTol10='" + callTol10 + '\'' +
                ", toPay='" + toPay + '\'' +
                ", againPay='" + againPay + '\'' +
                ", dataUnfinished='" + dataUnfinished + '\'' +
                ", ORDER_WTK='" + ORDER_WTK + '\'' +
                ", ORDER_TKZ='" + ORDER_TKZ + '\'' +
                ", ORDER_TKWC='" + ORDER_TKWC + '\'' +
                ", orderID='" + orderID + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", orderStatusText='" + orderStatusText + '\'' +
                ", refundStatus='" + refundStatus + '\'' +
                ", refundStatusText='" + refundStatusText + '\'' +
                ", refundType='" + refundType + '\'' +
                ", refundNumber='" + refundNumber + '\'' +
                ", refundTime='" + refundTime + '\'' +
                ", orderCreateTime='" + orderCreateTime + '\'' +
                ", tradeID='" + tradeID + '\'' +
                ", paidTime='" + paidTime + '\'' +
                ", paymentID='" + paymentID + '\'' +
                ", paymentIDText='" + paymentIDText + '\'' +
                ", orderAmount='" + orderAmount + '\'' +
                ", orderPaid='" + orderPaid + '\'' +
                ", serverTime='" + serverTime + '\'' +
                ", insuranceInfo=" + insuranceInfo +
                ", serviceCall='" + serviceCall + '\'' +
                '}';
    }

    /**
     * 订单支付文本（需要付的金额 || 实付的金额
     */
    public String showOrderMoneyText() {
        // Shows the paid amount when orderPaid is present and parses above zero, otherwise the
        // amount due. Float.valueOf throws on text that is not a number, and the due branch parses
        // orderAmount without a null check. Example: orderPaid "12.5" gives "实付金额：¥12.50", while
        // orderPaid "0" with orderAmount "99" gives "需付金额：¥99.00".
        if (orderPaid != null && Float.valueOf(orderPaid) > 0) {
            return "实付金额：¥" + (Float.valueOf(orderPaid) > 0 ? new DecimalFormat("0.00").format(Float.valueOf(orderPaid)) : "0.00");
        } else {
            // A zero or negative amount due prints as the literal "0.00" instead of going through
            // the formatter.
            return "需付金额：¥" + (Float.valueOf(orderAmount) > 0 ? new DecimalFormat("0.00").format(Float.valueOf(orderAmount)) : "0.00");
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here defines the wire layout that the protected constructor reads back.
     * ORDER_CLOSE and the final refund codes are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(DATA_UNFINISHED);
        dest.writeInt(TO_PAY);
        dest.writeInt(AUDITING);
        dest.writeInt(AUDIT_FAIL);
        dest.writeInt(CONTRACT_NOT_OFF);
        dest.writeInt(CONTRACT_TAKE_EFFECT);
        dest.writeInt(CONTRACT_EXPIRE);
        dest.writeInt(ORDER_CANCEL);
        dest.writeInt(STATE);
        dest.writeString(offLineCheckCar);
        dest.writeString(postponeContract);
        dest.writeString(getInvoice);
        dest.writeString(modifiedData);
        dest.writeString(applyRefund);
        dest.writeString(callTol10);
        dest.writeString(toPay);
        dest.writeString(againPay);
        dest.writeString(dataUnfinished);
        dest.writeString(orderID);
        dest.writeString(orderStatus);
        dest.writeString(orderStatusText);
        dest.writeString(refundStatus);
        dest.writeString(refundStatusText);
        dest.writeString(refundType);
        dest.writeString(refundNumber);
        dest.writeString(refundTime);
        dest.writeString(orderCreateTime);
        dest.writeString(tradeID);
        dest.writeString(paidTime);
        dest.writeString(paymentID);
        dest.writeString(paymentIDText);
        dest.writeString(orderAmount);
        dest.writeString(orderPaid);
        dest.writeString(serverTime);
        // Writes the bean's class name followed by its own writeToParcel output. readParcelable
        // uses that name to pick the CREATOR, and a null bean is recorded and restored as null.
        dest.writeParcelable(insuranceInfo, flags);
        dest.writeString(serviceCall);
    }
}
