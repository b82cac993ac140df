// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview, not served): shown as a plain ImageView.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }
}
