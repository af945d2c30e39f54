/*
 * Marker subtype of AMapLocationListener that adds no methods of its own.
 */
package com.belretra.drive.location;

import com.amap.api.location.AMapLocationListener;

public interface GpsLocationListener extends AMapLocationListener {

}
