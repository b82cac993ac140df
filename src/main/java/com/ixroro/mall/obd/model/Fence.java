/*
 * Describes a circular geofence: its name, radius, address labels, entry and exit alert flags, a
 * UI selection flag and a GPS centre. The centre is stored as raw GPS strings and converted to
 * AMap coordinates on demand. The whole object is Parcelable so it can be passed between screens.
 */
package com.ixroro.mall.obd.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

public class Fence implements Parcelable {
    public String radius;
    public String fenceName;//围栏名称
    public String fenceID;

    public String addressName;
    public String addressDetailName;

    /**
     * The alert flags are kept as string codes and read only through getInAlert and getOutAlert.
     */
    private String inAlert;
    private String outAlert;

    public boolean isChecked;

    public String lng_gps;
    public String lat_gps;


    /**
     * Parses the stored strings, so both must hold valid numbers or parseDouble throws.
     */
    private LatLng getLatLng() {
        return new LatLng(Double.parseDouble(lat_gps), Double.parseDouble(lng_gps));
    }

    /**
     * Converts the centre from the GPS frame to the AMap frame, creating a new CoordinateConverter
     * on each call.
     */
    public LatLng getAMapLatLng(Context context) {
        CoordinateConverter converter = new CoordinateConverter(context);
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(getLatLng());

        return converter.convert();
    }

    /**
     * Each alert getter is true only for the code "20". Other codes read as false, and a null code
     * throws.
     */
    public boolean getInAlert(){
        return inAlert.equals("20");
    }

    public boolean getOutAlert(){
        return outAlert.equals("20");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.radius);
        dest.writeString(this.fenceName);
        dest.writeString(this.fenceID);
        dest.writeString(this.addressName);
        dest.writeString(this.addressDetailName);
        dest.writeString(this.inAlert);
        dest.writeString(this.outAlert);
        // The flag is written as a byte, 1 or 0, and read back as true when it is non-zero.
        dest.writeByte(isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.lng_gps);
        dest.writeString(this.lat_gps);
    }

    public Fence() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * shifts every later value into the wrong field.
     */
    protected Fence(Parcel in) {
        this.radius = in.readString();
        this.fenceName = in.readString();
        this.fenceID = in.readString();
        this.addressName = in.readString();
        this.addressDetailName = in.readString();
        this.inAlert = in.readString();
        this.outAlert = in.readString();
        this.isChecked = in.readByte() != 0;
        this.lng_gps = in.readString();
        this.lat_gps = in.readString();
    }

    public static final Parcelable.Creator<Fence> CREATOR = new Parcelable.Creator<Fence>() {
        @Override
        public Fence createFromParcel(Parcel source) {
            return new Fence(source);
        }

        @Override
        public Fence[] newArray(int size) {
            return new Fence[size];
        }
    };
}
