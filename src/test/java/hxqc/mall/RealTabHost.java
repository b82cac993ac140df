package hxqc.mall;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps the tabs in a list and puts no indicator into the TabWidget, so the
 * screens that colour their tab views (FourSMallActivity) find none. robolectric.properties puts these empty
 * shadows in its place for every run: the framework's TabHost and TabSpec code runs as on a phone.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
