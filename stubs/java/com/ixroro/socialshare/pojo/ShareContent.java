// Stand-in for the third-party social share SDK's share content (sharing cannot run here).
package com.ixroro.socialshare.pojo;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public class ShareContent implements Parcelable {
    public String title;
    public String text;
    public String url;
    public String imageUrl;

    public ShareContent(Context context, String title, String text, String url, String imageUrl) {
        this.title = title;
        this.text = text;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    protected ShareContent(Parcel in) {
        title = in.readString();
        text = in.readString();
        url = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(url);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareContent> CREATOR = new Creator<ShareContent>() {
        @Override
        public ShareContent createFromParcel(Parcel in) {
            return new ShareContent(in);
        }

        @Override
        public ShareContent[] newArray(int size) {
            return new ShareContent[size];
        }
    };
}
