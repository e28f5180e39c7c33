/*
 * Captures the pixel width and height of an activity's default display once, at construction, for
 * DeviceModel.SetScreenSize to format.
 */
package de.torrerex.model.android;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DisplayModel {
	private static final long serialVersionUID = 5289190729858501179L;
	
	public int WidthPixel;
	public int HeightPixel;
	
	public DisplayModel(Activity oneActivity){
		DisplayMetrics displaymetrics = new DisplayMetrics();
		oneActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		// The fields are copied here only, so later display changes are not reflected.
		this.WidthPixel = displaymetrics.widthPixels;
		this.HeightPixel = displaymetrics.heightPixels;
	}


}
