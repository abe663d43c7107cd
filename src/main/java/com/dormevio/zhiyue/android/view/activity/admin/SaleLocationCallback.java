/*
 * Fills the fragment's location view when a location fix arrives, pairing a "latitude,longitude"
 * string with the address that the same LocationHelper gives for it.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.location.Location;

import com.dormevio.zhiyue.android.utils.LocationHelper;

/** Shows where the post is written once the device is located. */
class SaleLocationCallback implements LocationHelper.Callback {
    final SecondHandSaleTougaoFragment fragment;
    final LocationHelper helper;

    SaleLocationCallback(SecondHandSaleTougaoFragment fragment, LocationHelper helper) {
        this.fragment = fragment;
        this.helper = helper;
    }

    @Override
    public void onLocated(Location location) {
        // A null fix leaves the location view as it was.
        if (location != null) {
            // Example: latitude 31.2 and longitude 121.5 become "31.2,121.5" through
            // double-to-string concatenation.
            fragment.locationView.setLocation(location.getLatitude() + "," + location.getLongitude(), helper.getAddress(location));
        }
    }
}
