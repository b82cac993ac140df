/*
 * Holds app version data and lets it travel through a Parcel. The @Expose marks are read by a Gson
 * instance set to require them, and system has none, so such an instance skips it. writeToParcel
 * and the Parcel constructor move only url, versionNum, description, forcedUpdate and minVersion,
 * in that order. versionCode, promptUpdate and system are not written, so an unparceled copy has
 * 0, 0 and null for them.
 */
package com.ixroro.conf.version;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class VersionPo implements Parcelable{
    @Expose
    public String url = "";
    @Expose
    public String versionNum = "";
    @Expose
    public int versionCode = 0;
    @Expose
    public String description = "";
    @Expose
    public String minVersion = "";
    @Expose
    public int promptUpdate = 0;
    @Expose
    public int forcedUpdate;

    /**
     * 客户端系统
     */
    public String system;

    public VersionPo(){}

    /**
     * Reads must follow the write order in writeToParcel exactly; swapping two lines would shift
     * values into the wrong fields.
     */
    protected VersionPo(Parcel in) {
        url = in.readString();
        versionNum = in.readString();
        description = in.readString();
        forcedUpdate = in.readInt();
        minVersion = in.readString();
    }

    public static final Creator<VersionPo> CREATOR = new Creator<VersionPo>() {
        @Override
        public VersionPo createFromParcel(Parcel in) {
            return new VersionPo(in);
        }

        @Override
        public VersionPo[] newArray(int size) {
            return new VersionPo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(versionNum);
        dest.writeString(description);
        dest.writeInt(forcedUpdate);
        dest.writeString(minVersion);
    }

    @Override
    public String toString() {
        return "VersionPo{" +
                "url='" + url + '\'' +
                ", versionNum='" + versionNum + '\'' +
                ", description='" + description + '\'' +
                ", forceUpdate=" + forcedUpdate +
                ", minVersion='" + minVersion + '\'' +
                ", promptUpdate=" + promptUpdate +
                ", system='" + system + '\'' +
                '}';
    }
}
