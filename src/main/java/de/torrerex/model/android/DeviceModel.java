/*
 * Device description that Gson serializes under the SerializedName keys; SetScreenSize derives
 * ScreenSize from a DisplayModel's pixel size.
 */
package de.torrerex.model.android;

import com.google.gson.annotations.SerializedName;

public class DeviceModel {
	private static final long serialVersionUID = 6146014889448348281L;
	
	@SerializedName("screenSize")
	public String ScreenSize;
	
	@SerializedName("OS")
	public String OS;
	
	@SerializedName("deviceModel")
	public String Model;
	
	@SerializedName("deviceId")
	public String DeviceId;
	
	public void SetScreenSize(DisplayModel oneDisplay){
		if(oneDisplay != null){
			
			// Width comes first, e.g. 1080 by 1920 pixels gives "1080x1920"; a null display leaves
			// the previous value.
			ScreenSize = String.format("%sx%s", oneDisplay.WidthPixel, oneDisplay.HeightPixel);
		}
	}

}
