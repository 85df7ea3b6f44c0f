/*
 * Wraps the private "markit" preferences file. Each setter writes one key with apply, which
 * changes the in-memory copy at once and writes to disk in the background, so a read straight
 * after a write already sees the new value. Every MUtil on the same app reads the same file, so a
 * value stored on one screen is visible on another. Of the stored values, only the login id can be
 * read back here.
 */
package com.bradelio.markit.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps the logged-in user's profile in SharedPreferences and tells whether a network is
 * connected.
 */
public class MUtil {
    SharedPreferences preferences;
    /**
     * Kept for the connectivity lookup in isConnectingToInternet.
     */
    Context context;

    public MUtil(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("markit", Context.MODE_PRIVATE);
    }

    public void setMpin(String mpin) {
        preferences.edit().putString("mpin", mpin).apply();
    }

    public void setLoginId(String loginId) {
        preferences.edit().putString("login_id", loginId).apply();
    }

    public String getLoginId() {
        // Returns null until a login id has been stored; callers send this value as user_id.
        return preferences.getString("login_id", null);
    }

    public void setLogin(boolean login) {
        preferences.edit().putBoolean("login", login).apply();
    }

    public void setName(String name) {
        preferences.edit().putString("name", name).apply();
    }

    public void setDesignation(String designation) {
        preferences.edit().putString("designation", designation).apply();
    }

    public void setImage(String image) {
        preferences.edit().putString("image", image).apply();
    }

    public void setImageName(String imageName) {
        preferences.edit().putString("image_name", imageName).apply();
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network. A true result says a
        // network is connected, not that the server can be reached.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
