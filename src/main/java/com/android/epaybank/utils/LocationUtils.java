/*
 * Turns the device's last known position into a one-line address. getCurrentAddress asks
 * getCurrentLocation for a cached fix, trying GPS first and then the network provider, and passes
 * its latitude and longitude to a Geocoder. No new location request is made, so the address is
 * only as current as that cached fix, and null is returned when neither provider has one.
 */
package com.android.epaybank.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;

public class LocationUtils {
	private Context mContext;
	
	private LocationManager mLocationManager;

	public LocationUtils(Context context) {
		this.mContext = context;
		mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
	}
	
	public LocationManager getmLocationManager() {
		return mLocationManager;
	}
	
	 public String getCurrentAddress() {
		 String addressString = null;
	        Location location = getCurrentLocation();
	        if (location != null) {
	            Geocoder geoCoder = new Geocoder(mContext);
	            try {
					// Up to three candidates are requested, but only the first line of the first
					// candidate is used; a null or empty list yields null.
					List<Address> list = geoCoder.getFromLocation(
							location.getLatitude(), location.getLongitude(), 3);
					if (list == null || list.size() <= 0) {
						return addressString;
					}
					Address address = list.get(0);
					addressString = address.getAddressLine(0);	//获取当前地址
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }
	        return addressString;
	    }
		
		private Location getCurrentLocation() {
			Location location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
	        if (location == null) {
	            location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	        }
	        return location;
	    }
}
