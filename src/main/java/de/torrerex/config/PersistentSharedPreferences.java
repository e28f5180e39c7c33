/*
 * Keeps login, session, device and network data in one app-private SharedPreferences file that is
 * opened in the constructor and shared by every getter and setter. Values are stored as strings.
 * Each setter takes a new editor and commits it before returning. The user-name and password keys
 * are not fixed here. They are looked up through AppProperties at each call, so they come from the
 * loaded property files. Saved passwords live under the user name itself as the key.
 */
package de.torrerex.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import de.torrerex.common.MobileNetworkInfoModel;
import de.torrerex.helper.GsonHelper;
import de.torrerex.model.android.helper.UserLoginModelHelper;

/**
 * 
 * Android shared preferences extender
 */
public class PersistentSharedPreferences {

	    private final String PREFS_NAME = "TORREREX";
	    
	    /**
	     * The key for the device id.
	     */
	    private final String DEVICE_ID_KEY = "DEVICE_ID_KEY";
	    
	    /**
	     * The key for the {@link MobileNetworkInfoModel}.
	     */
	    private final String NETWORK_INFO_KEY = "NETWORK_INFO_KEY";
	    
	    /**
	     * Fixed keys for session values. The user id is kept as a string and parsed back to an int
	     * in getUserId.
	     */
	    private final String USER_ID ="USER_ID";
	    private final String USER_TOKEN ="USER_TOKEN";
	    private final String SESSION_ID ="SESSION_ID";
	    
	    private final String USER_NAME ="USER_NAME";
	    
	    //context will be provided by the constructor
	    private Context _context;
	    
	    //shared preferences will be used in the get, set methods
	    private SharedPreferences _sharedPreferences;
	    

	    /**
	    * Default constructor:<br/>
	    * example call:<br/>
	    * PersistentSharedPreferences _sharedPreference = new PersistentSharedPreferences(context)
	    * @param context
	    * 
	    */
	    public PersistentSharedPreferences(Context context) {
	        _context = context;
	        // MODE_PRIVATE keeps the file readable only by this app.
	        _sharedPreferences = _context.getSharedPreferences(PREFS_NAME,
	        Context.MODE_PRIVATE);
	    }

	    
	    public UserLoginModelHelper getUserLogin()
	    {
	          
	          // Both key names are resolved through AppProperties, and a missing entry yields "".
	          // After addUserLoginModel the password part is always "", because that method
	          // removes the entry.
	          return new  UserLoginModelHelper(getString(AppProperties.getProperty(PropKey.SharedPreferences.keyUserName), "") ,
	                  getString(AppProperties.getProperty(PropKey.SharedPreferences.keyPwd),""));
	    }

	    public void addUserLoginModel(UserLoginModelHelper userLogin)
	    {
	          // One editor for both changes, so the new user name and the removed password entry
	          // are written together by the single commit.
	          SharedPreferences.Editor editor = getEditor();
	          editor.putString(AppProperties.getProperty(PropKey.SharedPreferences.keyUserName), userLogin.getUsername());
	          // The password stays with the account in the AccountManager and is not kept here.
	          editor.remove(AppProperties.getProperty(PropKey.SharedPreferences.keyPwd));
	          editor.commit();
	          
	    }
	    
	    /**
	     * The password is stored under the user name as its key. It is read back by
	     * getUserPassword and deleted by removeUsernamePassword.
	     */
	    public void setUsernamePassword(String username, String password)
	    {
	        SharedPreferences.Editor editor = getEditor();
	        // the password is stored under the user name as key
	        editor.putString(username, password);
	        editor.commit();
	    }

	    public void removeUserLoginModel()
	    {
	          SharedPreferences.Editor editor = getEditor();
	          editor.remove(AppProperties.getProperty(PropKey.SharedPreferences.keyUserName));
	          editor.remove(AppProperties.getProperty(PropKey.SharedPreferences.keyPwd));
	          editor.commit();
	    }

	    public void removeUsernamePassword(String username)
	    {
	          SharedPreferences.Editor editor = getEditor();
	          editor.remove(username);
	          editor.commit();
	    }

	    public String getUserPassword(String username)
	    {
	    	// Returns null when no password was ever stored for this user name.
	    	return getString(username,null);
	    }

	    public void setUserId(String userId)
	    {
	        setString(USER_ID,userId);
	    }
	    
	    public void setToken(String token)
	    {
	        setString(USER_TOKEN,token);
	    }
	    
	    public void setSessionId(String sessionId)
	    {
	        setString(SESSION_ID,sessionId);
	    }

	    public int getUserId()
	    {
	        // A missing id falls back to "0" and gives 0. A stored value that is not a decimal
	        // integer makes Integer.valueOf throw NumberFormatException.
	        return Integer.valueOf(getStringValued(USER_ID,"0")); 
	    }
	    
	    public String getToken()
	    {
	        return getStringValued(USER_TOKEN,""); 
	    }
	    
	    public String getSessionId()
	    {
	        return getStringValued(SESSION_ID,""); 
	    }
	    
	    public void setUserName(String userName) {
	    	setString(USER_NAME,userName);
	    }

	    public String getUserName() {
	    	return getStringValued(USER_NAME,"");
	    }
	    
	    
	    /**
	     * Returns the device id.
	     * @return
	     */
	    public String getDeviceId() {
	    	// Returns null until setDeviceId has stored a value.
	    	return getString(DEVICE_ID_KEY, null);
	    }
	    
	    /**
	     * Sets the device id.
	     * @param deviceId
	     */
	    public void setDeviceId(String deviceId) {
	    	setString(DEVICE_ID_KEY, deviceId);
	    }
	    
	    
	    public MobileNetworkInfoModel getNetworkInfo()
	    {
	          MobileNetworkInfoModel networkInfo = new MobileNetworkInfoModel();
	          String networkInfoJson = getString(NETWORK_INFO_KEY, null);
	          // A missing or empty entry keeps the default-constructed model. Otherwise the stored
	          // JSON is parsed with Gson.
	          if(!TextUtils.isEmpty(networkInfoJson)) {
	        	  networkInfo = new GsonHelper().Create().fromJson(networkInfoJson, MobileNetworkInfoModel.class);
	          }

	          return networkInfo;
	    }

	    /**
	     * Sets the network Info
	     * @param networkInfo
	     */
	    public void setNetworkInfo(MobileNetworkInfoModel networkInfo)
	    {
	          // Stores whatever toString returns. getNetworkInfo can read it back only if that
	          // text is JSON for MobileNetworkInfoModel.
	          setString(NETWORK_INFO_KEY, networkInfo.toString());
	          
	    }

	    /**
	    * Please do not use these functions directly and use the
	    * get/set Functions instead.
	    */
	    /**************** Used for getting data **************/
	    private String getString(String key,String defaultValue){
	        return _sharedPreferences.getString(key, defaultValue);
	    }
	    private String getStringValued(String key,String defaultValue){
	        return _sharedPreferences.getString(key, defaultValue);
	    }
	    private void setString(String key, String value){
	        SharedPreferences.Editor editor = getEditor();
	        editor.putString(key, value);
	        // commit writes synchronously before returning. Its success flag is ignored.
	        editor.commit();
	    }
	    private Boolean getBoolean(String key,boolean defaultValue){
	        return _sharedPreferences.getBoolean(key, defaultValue);
	    }
	    
	    private SharedPreferences.Editor getEditor(){
	        // Returns a new editor each time. Its changes stay invisible to reads until that same
	        // editor is committed.
	        return _sharedPreferences.edit();
	    }


	   

}
