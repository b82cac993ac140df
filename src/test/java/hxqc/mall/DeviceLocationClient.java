package hxqc.mall;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * AMap's location client asks AMap's positioning service and the device's GPS, which don't run here, so it never
 * answers. robolectric.properties puts this shadow in its place for every run: startLocation answers the listener
 * with the device's position (Android's last known location, which the start command's -Dposition and the tests
 * set through position) and the province, city, district and address of the stand-in server's nearest place, as
 * the GeocodeSearch stand-in finds them; without a position or the location permission, with AMap's error.
 */
@Implements(AMapLocationClient.class)
public class DeviceLocationClient {
    private AMapLocationListener listener;

    /** Gives the device a position: its last known location, as a GPS fix. */
    public static void position(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void startLocation() {
        Context context = RuntimeEnvironment.getApplication();
        final Location device = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        if (device == null || (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            final AMapLocation error = new AMapLocation("");
            error.setErrorCode(device == null ? AMapLocation.ERROR_CODE_FAILURE_LOCATION : AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onLocationChanged(error);
                }
            });
            return;
        }
        GeocodeSearch search = new GeocodeSearch(context);
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                AMapLocation location = new AMapLocation(device);
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    RegeocodeAddress address = result.getRegeocodeAddress();
                    location.setProvince(address.getProvince());
                    location.setCity(address.getCity());
                    location.setDistrict(address.getDistrict());
                    location.setAddress(address.getFormatAddress());
                } else {
                    location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_CONNECTION);
                }
                listener.onLocationChanged(location);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        // the nearest place however far
        search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(device.getLatitude(), device.getLongitude()), Float.MAX_VALUE, GeocodeSearch.AMAP));
    }
}
