package android.viewbinding;

// Stand-in for com.android.databinding:viewbinding (not served): the one interface ViewDataBinding implements.
public interface ViewBinding {
    android.view.View getRoot();
}
