package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;

/** Finds where the device is: its last known location, from the GPS or the network. */
public class LocationHelper {
    public interface Callback {
        void onLocated(Location location);
    }

    final Activity activity;
    final LocationManager locationManager;

    public LocationHelper(Activity activity) {
        this.activity = activity;
        locationManager = (LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE);
    }

    public boolean isEnable() {
        // True when either provider is on. That says nothing of permission or of a known fix.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** Hands the last known location to the callback (null when none is known or allowed). */
    public void startLocation(Callback callback) {
        Location location = null;
        try {
            // GPS is asked first. The network is asked only when GPS is off or has no last
            // location.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (location == null && locationManager.isProviderEnabled(provider)) {
                    location = locationManager.getLastKnownLocation(provider);
                }
            }
        } catch (SecurityException e) {
            // location not allowed
        }
        // Called at once on the caller's thread. No fresh fix is requested, so the location may be
        // old.
        callback.onLocated(location);
    }

    /** The location's street address, or "" when none is known. */
    public String getAddress(Location location) {
        try {
            // The Geocoder lookup blocks, and a null location throws here. Only the first
            // address's first line is used.
            List<Address> found = new Geocoder(activity).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return found == null || found.isEmpty() || found.get(0).getAddressLine(0) == null ? "" : found.get(0).getAddressLine(0);
        } catch (IOException e) {
            return "";
        }
    }
}
