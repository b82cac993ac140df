/*
 * Fluent front end that configures an image pick and receives its result. Every builder call
 * writes to the static options object, which SubmitButton and the selector screens read directly,
 * so constructing a new MultiImageSelector replaces the settings of any earlier one. open() starts
 * either the camera-only screen or the gallery screen. When the flow ends, SelectorOptions calls
 * selectionCallback, which passes the selected paths to the ResultListener and brings the
 * constructing activity back to the front, or reports a cancel to the CancelListener. setMaxCount
 * must come before setCrop.
 */
package com.ixroro.multi_image_selector;

import com.ixroro.mall.core.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * Use MultiImageSelector to select images.
 */
public class MultiImageSelector {

    private Context context;
    private CancelListener cancelListener;
    private ResultListener resultListener;


    /**
     * Bridge from SelectorOptions to this object's listeners. It ignores the uris argument because
     * commit reads options.selectedPaths, which still holds the selection since deliverResult
     * resets only after this callback returns.
     */
    private SelectorOptions.Callback selectionCallback = new SelectorOptions.Callback() {
        @Override
        public void onResult(Collection<String> uris) {
            commit(context);
        }

        @Override
        public void onCancel() {
            notifyCancel();
        }
    };
    /**
     * Null until a MultiImageSelector has been constructed; SubmitButton reads it when the button
     * is created.
     */
    public static SelectorOptions options;

    public MultiImageSelector(Context context) {
        options = new SelectorOptions();
        this.context = context;
    }

    /**
     * Camera-only takes effect in start() only while showCamera is also true.
     */
    public MultiImageSelector enableCameraOnly() {
        options.setCameraOnly(true);
        return this;
    }

    public MultiImageSelector setCameraOnly(boolean cameraOnly) {
        options.setCameraOnly(cameraOnly);
        return this;
    }

    /**
     * Show camera or not.
     *
     * @param show true if need camera function.
     */
    public MultiImageSelector setShowCamera(boolean show) {
        options.setShowCamera(show);
        return this;
    }


    /**
     * Max image count; 1 or less selects single mode.
     *
     * @param count Max image count.
     */
    public MultiImageSelector setMaxCount(int count) {
        options.setMaxCount(count);
        return this;
    }


    /**
     * Init selected image list to {@code ArrayList<String>}.
     *
     * @param selected Init image list.
     */
    public MultiImageSelector setInitialSelection(ArrayList<String> selected) {
        options.addSelected(selected);
        return this;
    }

    /**
     * Crop is recorded only if single mode is already set, so call setMaxCount first; with the
     * default max count of 1 the mode is single.
     */
    public MultiImageSelector setCrop(boolean crop) {
        options.setCrop(crop);
        return this;
    }

    public MultiImageSelector setAnchorOffset(int offset) {
        options.setAnchorOffset(offset);
        return this;
    }

    public MultiImageSelector setAnchorView(View anchorView) {
        options.setAnchorView(anchorView);
        return this;
    }

    // 4:3, 16:9
    public MultiImageSelector setAspectRatio(float aspectX, float aspectY) {
        options.setAspectRatio(aspectX, aspectY);
        return this;
    }

    /**
     * Start image selector activity.
     *
     * @param activity Context used to start the selector.
     * @param listener Receives the selected image paths.
     */
    public MultiImageSelector open(Context activity, ResultListener listener) {
        options.start(activity, selectionCallback);
        this.resultListener = listener;
        return this;
    }

    public interface CancelListener {
        public void onCancel();
    }

    public MultiImageSelector setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public void notifyCancel() {
        if (cancelListener != null) cancelListener.onCancel();
    }

    /**
     * Hands over the live selection set, which deliverResult clears right after this returns, so a
     * listener that keeps it must copy it. Then it relaunches the activity class of the
     * constructor's context; CLEAR_TOP with SINGLE_TOP finishes activities stacked above an
     * existing instance and delivers the intent to it.
     */
    private void commit(Context context) {

        if (resultListener != null) {
            resultListener.onResult(options.selectedPaths);
        }
        Intent intent = new Intent();
        intent.setClassName(context, this.context.getClass().getName());
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static class SelectorOptions {
        static final int MODE_SINGLE = 0;
        static final int MODE_MULTI = 1;
        Callback callback;
        /**
         * An ordered set, so paths stay in selection order and duplicates collapse.
         */
        private LinkedHashSet<String> selectedPaths = new LinkedHashSet<>(9);
        /**
         * The defaults give single mode with a maximum of one, a camera tile and a 16:9 crop
         * ratio.
         */
        int mode = 0;
        int maxCount = 1;
        boolean showCamera = true;
        boolean crop = false;
        boolean cameraOnly = false;
        float aspectX = 16.0F;
        float aspectY = 9.0F;
        protected View anchorView = null;
        protected int anchorOffset = 0;

        private SelectorOptions() {
        }

        public LinkedHashSet<String> getSelectedPaths() {
            return selectedPaths;
        }

        SelectorOptions setCameraOnly(boolean cameraOnly) {
            this.cameraOnly = cameraOnly;
            return this;
        }

        SelectorOptions setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        /**
         * For example, 0 or -3 become single mode with maxCount 1, while 9 gives multi mode with
         * maxCount 9.
         */
        SelectorOptions setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            // 上限不超过 1 时按单选处理
            if (this.maxCount <= 1) {
                mode = MODE_SINGLE;
                this.maxCount = 1;
            } else {
                mode = MODE_MULTI;
            }
            return this;
        }

        /**
         * A path that is already selected is kept once, and a null list is ignored.
         */
        SelectorOptions addSelected(ArrayList<String> list) {
            if (list != null) {
                selectedPaths.addAll(list);
            }
            return this;
        }

        // 仅单选模式可裁剪
        SelectorOptions setCrop(boolean crop) {
            if (mode == MODE_SINGLE) {
                this.crop = crop;
            }
            return this;
        }

        SelectorOptions setAspectRatio(float aspectX, float aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        SelectorOptions setAnchorOffset(int anchorOffset) {
            this.anchorOffset = anchorOffset;
            return this;
        }

        SelectorOptions setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        float getAspectX() {
            return aspectX;
        }

        float getAspectY() {
            return aspectY;
        }

        SelectorOptions start(Context context, Callback callback) {
            this.callback = callback;
            // With cameraOnly true but showCamera false, the normal gallery selector opens
            // instead.
            if (cameraOnly && showCamera) {
                startCameraOnly(context);
            } else {
                startSelector(context);
            }
            return this;
        }

        /**
         * Single mode clears the set first, so the new path always fits. In multi mode with
         * maxCount 9 and nine paths chosen, a tenth shows the max-count toast and returns false.
         * Re-selecting a path below the limit returns true without growing the set.
         */
        boolean select(Context context, String path) {
            boolean added = false;
            if (mode == MODE_SINGLE) {
                selectedPaths.clear();
            }
            if (maxCount <= selectedPaths.size()) {
                Toast.makeText(context, context.getString(R.string.mis_max_count, Integer.valueOf(maxCount)), Toast.LENGTH_SHORT).show();
            } else {
                selectedPaths.add(path);
                added = true;
            }
            return added;
        }

        void unselect(String path) {
            selectedPaths.remove(path);
        }

        protected void commit(Activity activity) {
            // On the crop branch, the selected path is copied into a one-element array and handed
            // to the crop screen, and no result is delivered here.
            if (crop && mode == MODE_SINGLE) {
                String[] paths = new String[1];
                selectedPaths.toArray(paths);
                startCrop(paths[0], activity);
            } else {
                deliverResult();
            }
        }

        /**
         * Both cancel and deliverResult clear the selection and anchor and drop the callback, so a
         * second call only clears again. Mode, max count, crop and camera flags survive reset.
         */
        void cancel() {
            if (callback != null) {
                callback.onCancel();
            }
            reset();
            callback = null;
        }

        synchronized void deliverResult() {
            if (callback != null) {
                callback.onResult(selectedPaths);
            }
            reset();
            callback = null;
        }

        int getMode() {
            return mode;
        }

        int getMaxCount() {
            return maxCount;
        }

        void reset() {
            anchorView = null;
            anchorOffset = 0;
            selectedPaths.clear();
        }

        /**
         * Passes the camera flag, limit and mode to the gallery activity as extras under these
         * keys.
         */
        protected void startSelector(Context context) {
            Intent intent = new Intent(context, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", showCamera);
            intent.putExtra("max_select_count", maxCount);
            intent.putExtra("select_count_mode", mode);
            context.startActivity(intent);
        }

        protected static void startCameraOnly(Context context) {
            context.startActivity(new Intent(context, OnlyCameraPermissionActivity.class));
        }

        protected void startCrop(String path, Activity activity) {
            Intent intent = new Intent(activity, CropResultActivity.class);
            intent.putExtra("fromPath", path);
            activity.startActivity(intent);
        }

        interface Callback {
            void onCancel();

            void onResult(Collection<String> paths);
        }
    }

    public interface ResultListener {
        void onResult(Collection<String> paths);
    }
}
