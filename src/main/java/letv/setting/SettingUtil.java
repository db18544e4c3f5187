/*
 * Opens the device's setting screens from other apps. On API 19 and above, most public methods
 * bind to a setting service in a fixed package, make one call on its binder and then unbind. Below
 * API 19 they send a broadcast action instead. The network screen is the exception: it is opened
 * as an activity, and getUiType's result chooses between the platform Wi-Fi settings and a custom
 * action. The methods keep no state between calls, so they can be called in any order.
 */
package letv.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import com.android.letvmanager.LetvManager;
import com.quadatec.setting.ISettingService;

public class SettingUtil{
	public static final String TAG = "SettingUtil";
	public static final String SETTING_PACKAGE = "com.quadatec.globalsetting";
	public static final String SETTING_SERVICE_ACTION = "com.quadatec.globalsetting.service.ISettingService";
	public static final String SCREEN_STATE = "debug.screen.state";
	/**
	 * Shared instance created on the first getInstance call; the class has no instance fields, so
	 * any instance behaves the same.
	 */
	private static SettingUtil mInstance;
	
	/**
	 * Returns the same object on every call after the first.
	 */
	public static SettingUtil getInstance() {
		if(mInstance == null) {
			mInstance = new SettingUtil();
		}
		return mInstance;
	}
	
	/**
	 * Wraps conn so the caller's callback runs first and the binding is released right after it;
	 * any exception while binding is printed and the request is dropped.
	 */
	private void bindService(final Context context, ServiceConnection conn) {
		try {
			Intent intent = new Intent(SETTING_SERVICE_ACTION);
			// Setting the package makes the service intent explicit; since Android 5.0, binding
			// with an implicit service intent throws.
			intent.setPackage(SETTING_PACKAGE);

			// The connection is unbound once the service call has been made, so no binding is
			// left held by this context.
			final ServiceConnection target = conn;
			ServiceConnection once = new ServiceConnection() {
				@Override
				public void onServiceConnected(ComponentName name, IBinder service) {
					// The caller's service call runs while the binding still exists; unbinding
					// first could let the auto-created service be destroyed before the call is
					// made.
					target.onServiceConnected(name, service);
					try {
						// Passes this wrapper, not target, because the wrapper is the connection
						// that was registered with bindService.
						context.unbindService(this);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onServiceDisconnected(ComponentName name) {
					// Forwarded so the caller can drop its binder reference if the service process
					// dies while still bound.
					target.onServiceDisconnected(name);
				}
			};
			// The boolean result is not checked, so if no service matches the intent, neither
			// callback runs and nothing happens.
			context.bindService(intent, once, Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * True from API 19 (KitKat) up, e.g. 19 selects the service path and 18 the broadcast path.
	 */
	private boolean isServiceApi(){
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}
	
    /**
     * Shows the main setting screen through the service's startSettingMain on API 19 and above, or
     * through a broadcast otherwise.
     */
    public void startSettingMain(final Context context) {
    	if(isServiceApi()){
    		bindService(context, new ServiceConnection() {
                // Binder proxy for this one request; cleared when the service disconnects.
                ISettingService myService;
                @Override
                public void onServiceDisconnected(ComponentName name) {
                    myService = null;
                    Log.i(TAG, " KEYCODE_SETTINGS onServiceDisconnected");
                }
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // Converts the raw binder into the service interface, a proxy when the service
                    // runs in another process.
                    myService = ISettingService.Stub.asInterface(service);
                    // Remote failures are caught here so this callback returns normally and the
                    // wrapper still unbinds.
                    try {
                        myService.startSettingMain();
                        Log.i(TAG, " startSettingMain");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Logged whether or not the call succeeded.
                    Log.i(TAG, " KEYCODE_SETTINGS startSettingMain");
                }
            });
    	} else {
            // No package is set, so any receiver registered for this action gets it.
            Intent settingIntent = new Intent("com.letv.action.setting");
            context.sendBroadcast(settingIntent);
            Log.i(TAG, " sendBroadcast settingIntent");
    	}
    }
    
    /**
     * Same flow as startSettingMain, but calls startSettingSource on the service or broadcasts the
     * source action.
     */
    public void startSettingSrc(final Context context) {
    	if(isServiceApi()){
    		bindService(context, new ServiceConnection() {
                ISettingService myService;
                @Override
                public void onServiceDisconnected(ComponentName name) {
                    myService = null;
                    Log.i(TAG, " KEYCODE_SETTINGS onServiceDisconnected");
                }
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    myService = ISettingService.Stub.asInterface(service);
                    try {
                        myService.startSettingSource();
                        Log.i(TAG, " startSettingSrc");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.i(TAG, " KEYCODE_SETTINGS startSettingSrc");
                }
            });
    	} else {
            Intent sourceIntent = new Intent("com.letv.action.source");
            context.sendBroadcast(sourceIntent);
            Log.i(TAG, " sendBroadcast sourceIntent");
    	}
    }
    
    /**
     * Same flow as startSettingMain, but calls startSetting3D on the service or broadcasts the 3D
     * action.
     */
    public void startSetting3D(final Context context) {
    	if(isServiceApi()){
    		bindService(context, new ServiceConnection() {
                ISettingService myService;
                @Override
                public void onServiceDisconnected(ComponentName name) {
                    myService = null;
                    Log.i(TAG, " KEYCODE_SETTINGS onServiceDisconnected");
                }
                
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    myService = ISettingService.Stub.asInterface(service);
                    try {
                        myService.startSetting3D();
                        Log.i(TAG, " startSetting3D");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.i(TAG, " KEYCODE_SETTINGS startSetting3D");
                }
            });
    	} else {
            Intent d3Intent = new Intent("com.letv.action.set3d");
            context.sendBroadcast(d3Intent);
            Log.i(TAG, " sendBroadcast 3dIntent");
    	}
    }
    
    /**
     * Service-only: below API 19 there is no broadcast path and the method does nothing.
     */
    public void showHeadSet(final Context context){
    	if(isServiceApi()){
    		bindService(context, new ServiceConnection() {
                ISettingService myService;
                @Override
                public void onServiceDisconnected(ComponentName name) {
                    myService = null;
                    Log.i(TAG, " KEYCODE_SETTINGS onServiceDisconnected");
                }
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    myService = ISettingService.Stub.asInterface(service);
                    try {
                        myService.showHeadset();
                        Log.i(TAG, "startHeadsetShow");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.i(TAG, " KEYCODE_SETTINGS startHeadsetShow");
                }

            });
    	}
    }
    
    /**
     * Service-only like showHeadSet; below API 19 it does nothing.
     */
    public void cancelHeadSet(final Context context){
    	if(isServiceApi()){
    		bindService(context, new ServiceConnection() {
                ISettingService myService;
                @Override
                public void onServiceDisconnected(ComponentName name) {
                    myService = null;
                    Log.i(TAG, " KEYCODE_SETTINGS onServiceDisconnected");
                }

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    myService = ISettingService.Stub.asInterface(service);
                    try {
                        myService.cancelHeadset();
                        Log.i(TAG, "startHeadsetCancel");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.i(TAG, " KEYCODE_SETTINGS startHeadsetCancel");
                }

            });
    	}
    }
    
    /**
     * On API 19 and above this starts an activity directly rather than using the service;
     * wireStyle travels as the "wireStyle" extra on either path.
     */
    public void startSettingNetwork(final Context context, int wireStyle){
    	if(isServiceApi()){
            try {
                            Intent networkIntent;
                            // Each getUiType call queries the platform again; the null check keeps
                            // equalsIgnoreCase from throwing, and e.g. "ATV_US" also matches.
                            if(getUiType() != null && getUiType().equalsIgnoreCase("atv_us")){
                                    networkIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            } else {
                                    networkIntent = new Intent("com.letv.setting.NETWORK");
                            }
                            // Needed because the context may not be an Activity; starting an
                            // activity from any other context without this flag throws.
                            networkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            networkIntent.putExtra("wireStyle", wireStyle);
                            // If no activity handles the action, the exception is caught below and
                            // only printed.
                            context.startActivity(networkIntent);
            	} catch (Exception e) {
            		e.printStackTrace();
            	}
            Log.i(TAG, " startSettingNetwork");
    	} else {
            Intent networkIntent = new Intent("com.letv.action.network");
            networkIntent.putExtra("wireStyle", wireStyle);
            context.sendBroadcast(networkIntent);
            Log.i(TAG, " sendBroadcast networkIntent");
    	}
    }
    
    /**
     * Returns the platform UI type string, or null if the platform call throws.
     */
    public String getUiType(){
    	String ui=null;
    	try {
    		ui=LetvManager.getLetvUiType();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return ui;
    }
}
