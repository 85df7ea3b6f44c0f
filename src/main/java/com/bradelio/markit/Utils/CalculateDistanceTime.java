/*
 * Before calling getDirectionsUrl, the caller registers a listener. That call builds a query from
 * the two points, downloads the reply on a new thread, picks the first leg of the first route and
 * posts the two texts back to the main thread. The listener is read only when the result arrives,
 * so setting it after the call but before delivery still works. Every failure is only logged, and
 * then the listener is never called.
 */
package com.bradelio.markit.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bradelio.markit.R;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Asks the directions service for the route between two points in the background and hands
 * {distance text, duration text} of its first leg to the taskCompleteListener on the main thread.
 */
public class CalculateDistanceTime {
    Context context;
    /**
     * Read on the main thread when the result is posted; it may be null, and then the result is
     * dropped.
     */
    taskCompleteListener mTaskListener;

    public CalculateDistanceTime(Context context) {
        this.context = context;
    }

    public void setLoadListener(taskCompleteListener taskListener) {
        mTaskListener = taskListener;
    }

    public void getDirectionsUrl(LatLng origin, LatLng dest) {
        // Origin (12.9, 77.6) and destination (13.0, 77.7) produce
        // "?origin=12.9,77.6&destination=13.0,77.7" after directions_url.
        final String url = context.getString(R.string.directions_url) + "?origin=" + origin.latitude + "," + origin.longitude
                + "&destination=" + dest.latitude + "," + dest.longitude;
        // Each call starts its own thread with no cancelling, so overlapping calls can finish in
        // any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the stream whether parsing succeeds or throws.
                try (InputStream in = new URL(url).openStream()) {
                    // The "\A" delimiter makes Scanner return the whole stream as one token. An
                    // empty body throws NoSuchElementException, and a reply with no routes throws
                    // JSONException; both are caught below.
                    JSONObject leg = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                            .getJSONArray("routes").getJSONObject(0).getJSONArray("legs").getJSONObject(0);
                    // Despite the name, index 0 holds the distance and index 1 the duration.
                    final String[] time_distance = {leg.getJSONObject("distance").getString("text"),
                            leg.getJSONObject("duration").getString("text")};
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (mTaskListener != null) {
                                mTaskListener.taskCompleted(time_distance);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Network errors, missing keys and empty routes all end here.
                    Log.e("CalculateDistanceTime", "directions", e);
                }
            }
        }).start();
    }

    public interface taskCompleteListener {
        void taskCompleted(String[] time_distance);
    }
}
