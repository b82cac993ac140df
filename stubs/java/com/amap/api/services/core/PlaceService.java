// Stand-in for AMap's search SDK (com.amap.api:search, an online service that can't be had here): asks the
// stand-in server (its address in the system property hxqc.mall.apiHost) for places, off the main thread, and
// answers on the main thread. Without that server every search fails as unreachable.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class PlaceService {

    public interface Answer {
        /** places is null when the service could not be reached. */
        void onPlaces(JsonArray places);
    }

    private PlaceService() {
    }

    /** GET /amap/place with the given query pairs (name, value, ...); the answer is a JSON array of places. */
    public static void query(final Answer answer, final String... pairs) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonArray places = null;
                String host = System.getProperty("hxqc.mall.apiHost");
                if (host != null) {
                    try {
                        Uri.Builder uri = Uri.parse(host + "/amap/place").buildUpon();
                        for (int i = 0; i + 1 < pairs.length; i += 2) {
                            uri.appendQueryParameter(pairs[i], pairs[i + 1]);
                        }
                        HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
                        try (InputStream in = connection.getInputStream()) {
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            byte[] buffer = new byte[4096];
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                            places = new JsonParser().parse(out.toString("UTF-8")).getAsJsonArray();
                        }
                    } catch (Exception e) {
                        places = null;
                    }
                }
                final JsonArray result = places;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        answer.onPlaces(result);
                    }
                });
            }
        }).start();
    }
}
