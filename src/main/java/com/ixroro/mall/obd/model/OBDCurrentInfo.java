/*
 * Holds a snapshot of a vehicle's live OBD readings on top of its GPS position and turns each
 * reading into display text. Several getters show "--" when a value is missing or not positive.
 * Total distance is divided by 1000 for display. The maintenance values all come from
 * nextMaintenanceDistance, whose sign decides the wording. The object is Parcelable: it writes the
 * inherited coordinates first, then its own fields in a fixed order that the Parcel constructor
 * mirrors.
 */
package com.ixroro.mall.obd.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixroro.mall.auto.util.DateFormatUtils;
import com.ixroro.mall.core.location.PriceFormatter;

public class OBDCurrentInfo extends GPS {
    public int coolant;
    public String nextMaintenanceDistance;
    public float residualOil;//剩余油量
    /**
     * Raw fuel level text. getResidualOilUnit treats it as a percentage when it ends in %, and as
     * litres otherwise.
     */
    public String residualOilString;
    public int direction;
    public int gpsSpeed;
    public float totalDistance;
    public float estimateDistance;
    public float batteryVoltage;
    public int speed;
    public int engineSpeed;
    public int engineOpTime;
    public float intakeTemperature;
    public float airFlow;
    public float sensor;
    public String createTime;
    public String maintenanceCycle;
    public String lastMaintenanceMileage;

    public static final int MAINTENANCE_KEY = 300;

    /**
     * Zero and negative estimates both show as "--". Positive ones use Float's plain string form,
     * for example 12.5.
     */
    public String getEstimateDistance() {
        return estimateDistance > 0 ? "" + estimateDistance : "--";
    }

    public String getCreateTime() {
        // Falls back to the current device time when createTime is null or empty, so the label
        // always carries a time.
        return TextUtils.isEmpty(createTime) ? "更新时间：" + DateFormatUtils.formatCurrentTime("yyyy-MM-dd HH:mm:ss") : "更新时间：" + createTime;
    }

    public String getSpeed() {
        return speed + "";
    }

    public String getEngineSpeed() {
        return engineSpeed + "";
    }

    public String getIntakeTemperature() {
        // The int cast drops the fraction, so 25.9 shows as 25; getSensor does the same.
        return ((int) intakeTemperature) + "";
    }

    public String getAirFlow() {
        return airFlow + "";
    }

    public String getSensor() {
        return ((int) sensor) + "";
    }

    public String getCoolant() {
        return coolant + "";
    }

    public String getBatteryVoltage() {
        // A voltage of zero or below shows "--".
        return batteryVoltage > 0 ? batteryVoltage + "" : "--";
    }

    /**
     * Strips the last character before parsing, whatever it is, so 45% and 30L give 45 and 30 in
     * the formatter's style. A null or empty string shows "--".
     */
    public String getResidualOil() {
        if (TextUtils.isEmpty(residualOilString)) {
            return "--";
        } else if (residualOilString.endsWith("%")) {
            return PriceFormatter.formatDecimal(Float.parseFloat(residualOilString.substring(0, residualOilString.length() - 1)));
        } else {
            return PriceFormatter.formatDecimal(Float.parseFloat(residualOilString.substring(0, residualOilString.length() - 1)));
        }
    }

    public String getResidualOilUnit() {
        // Unlike getResidualOil, this has no empty check, so residualOilString must be non-null.
        if (residualOilString.endsWith("%")) {
            return "%";
        } else {
            return "L";
        }
    }

    public String getTotalDistance() {
        // Divides by 1000 before formatting; zero or negative totals show "--".
        return totalDistance > 0 ? PriceFormatter.formatDecimal(totalDistance / 1000f) : "--";
    }

    public String getNextMaintenanceDistance() {
        // Parses and reformats the text, so nextMaintenanceDistance must be a non-null number; the
        // two methods below check it before calling.
        return PriceFormatter.formatDecimal(Float.parseFloat(nextMaintenanceDistance));
    }

    public String getNextMaintenanceValue() {
        String result;
        if (TextUtils.isEmpty(nextMaintenanceDistance)) {
            result = "--";
        } else {
            // Round-trips through the formatter, parses the text back and drops the sign, so -150
            // becomes the float 150.0 as text. This needs formatter output that Float.valueOf can
            // parse.
            result = Math.abs(Float.valueOf(getNextMaintenanceDistance())) + "";
        }
        return result;
    }

    public String getMaintenancePrefixString() {
        String result = "";
        if (!TextUtils.isEmpty(nextMaintenanceDistance)) {
            // Zero or more reads as remaining (剩余) and a negative value as exceeded (超过), paired
            // with the unsigned number from getNextMaintenanceValue.
            result = Float.valueOf(getNextMaintenanceDistance()) >= 0 ? "剩余" : "超过";
        }
        return result;
    }

    public String getLastMaintenanceMileage() {
        // Null becomes an empty string; getMaintenanceCycle does the same.
        return TextUtils.isEmpty(lastMaintenanceMileage) ? "" : lastMaintenanceMileage;
    }

    public String getMaintenanceCycle() {
        return TextUtils.isEmpty(maintenanceCycle) ? "" : maintenanceCycle;
    }

    /**
     * Splits engineOpTime by 60 twice into 时, 分 and a trailing remainder with no unit. For
     * example, 45 gives 45, 125 gives 2分5 and 3725 gives 1时2分5.
     */
    public String getTimeStr() {
        String result;
        if (engineOpTime < 60) {
            result = engineOpTime + "";
        } else {
            int min = engineOpTime / 60;
            if (min < 60) {
                result = min + "分" + engineOpTime % 60;
            } else {
                int hour = min / 60;
                int minRest = min % 60;
                result = hour + "时" + minRest + "分" + (engineOpTime - hour * 60 * 60 - minRest * 60);
            }
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The GPS fields go first, so the Parcel constructor calls super(in) before reading
        // anything else; both sides must keep the same field order.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.coolant);
        dest.writeString(this.nextMaintenanceDistance);
        dest.writeFloat(this.residualOil);
        dest.writeString(this.residualOilString);
        dest.writeInt(this.direction);
        dest.writeInt(this.gpsSpeed);
        dest.writeFloat(this.totalDistance);
        dest.writeFloat(this.estimateDistance);
        dest.writeFloat(this.batteryVoltage);
        dest.writeInt(this.speed);
        dest.writeInt(this.engineSpeed);
        dest.writeInt(this.engineOpTime);
        dest.writeFloat(this.intakeTemperature);
        dest.writeFloat(this.airFlow);
        dest.writeFloat(this.sensor);
        dest.writeString(this.createTime);
        dest.writeString(this.maintenanceCycle);
        dest.writeString(this.lastMaintenanceMileage);
    }

    public OBDCurrentInfo() {
    }

    protected OBDCurrentInfo(Parcel in) {
        super(in);
        this.coolant = in.readInt();
        this.nextMaintenanceDistance = in.readString();
        this.residualOil = in.readFloat();
        this.residualOilString = in.readString();
        this.direction = in.readInt();
        this.gpsSpeed = in.readInt();
        this.totalDistance = in.readFloat();
        this.estimateDistance = in.readFloat();
        this.batteryVoltage = in.readFloat();
        this.speed = in.readInt();
        this.engineSpeed = in.readInt();
        this.engineOpTime = in.readInt();
        this.intakeTemperature = in.readFloat();
        this.airFlow = in.readFloat();
        this.sensor = in.readFloat();
        this.createTime = in.readString();
        this.maintenanceCycle = in.readString();
        this.lastMaintenanceMileage = in.readString();
    }

    public static final Parcelable.Creator<OBDCurrentInfo> CREATOR = new Parcelable.Creator<OBDCurrentInfo>() {
        @Override
        public OBDCurrentInfo createFromParcel(Parcel source) {
            return new OBDCurrentInfo(source);
        }

        @Override
        public OBDCurrentInfo[] newArray(int size) {
            return new OBDCurrentInfo[size];
        }
    };
}
