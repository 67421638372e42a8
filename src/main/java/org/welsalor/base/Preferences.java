/*
 * Process-wide settings object. init loads the stored values from the default SharedPreferences
 * into fields once, registers for connectivity and preference changes, and hands the context to
 * AppManager and AdsManager. Setters update the field and commit the same key, so getters read
 * memory. The login, session, offers and recently-launched flags live only in memory and reset
 * with the process. getInstance throws until a subclass assigns instance, and init needs
 * AppManager's instance already set, because it logs with that instance's tag.
 */
package org.welsalor.base;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.welsalor.base.dao.BaseDao;
import org.welsalor.base.util.Logger;

public abstract class Preferences implements SharedPreferences.OnSharedPreferenceChangeListener {
	protected static Preferences instance;
	private boolean firstTimeStart;
	private boolean recentlyLaunched;
	private boolean checkForBackup;
	private boolean privacyEnabled;
	private boolean offersFlag;
	private long lastHideTime;
	private long lastShowTime;
	private int launchCount;
	private int selectedTabIndex;
	private ArrayList listeners;
	private int selectedDtIndex;
	private boolean initialized;
	private boolean firstLaunchPending;
	private boolean sessionFlag;
	private WeakReference mediaPlayerRef;
	private boolean loggedIn;
	private boolean loginCancelled;
	protected SharedPreferences prefs;
	private String password;
	private String securityQuestion;
	private String securityAnswer;
	/**
	 * Set back to false by ConnectivityReceiver after it skips the first broadcast.
	 */
	boolean ignoreFirstBroadcast = true;
	/**
	 * Cleared while setDisableQuitConfirm commits, so onSharedPreferenceChanged ignores that
	 * write.
	 */
	protected boolean listenerEnabled = true;
	private long nextBackupTime;
	private boolean autoBackup;
	private boolean readyFlag = true;
	private boolean weakPrivacy;
	private boolean disableQuitConfirm;
	protected Context context;
	private boolean configInitialized;
	boolean wifiConnected;
	boolean networkConnected;
	/**
	 * -1 until getActiveSubtype first runs; each call then overwrites it.
	 */
	private int activeSubtype = -1;

	protected Preferences() {
	}

	/**
	 * Wifi takes priority: any connected network whose type name is WIFI sets both flags.
	 * Otherwise the active network alone decides networkConnected. Both flags start false on every
	 * run, so a lost connection reads as false.
	 */
	void checkConnectivity()
	{
			
			wifiConnected = false; 
			networkConnected = false;
			ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null)
			{
				NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
			    if (networkInfos != null)
			    {
			        for (int i = 0;i < networkInfos.length; i ++)
			        {
			        	if ("WIFI".equals(networkInfos[i].getTypeName()) && networkInfos[i].isConnected())
			        	{
			        		wifiConnected = true; 
			        		networkConnected = true;
			        		break;
			        	}
			        }
			        
			    }
			}
			if(!networkConnected)
			{
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
				if (networkInfo != null && networkInfo.isConnected())
				{
					networkConnected = true;
				}
			}
			Logger.debugObject(this, "Connectivity check result: WIFI " + wifiConnected
					+ ",NetWork" + networkConnected);
			
		}
	
	/**
	 * With no prefs loaded yet, returns the default instead of failing.
	 */
	private boolean readBoolean(SharedPreferences prefs, String key,
			boolean defaultValue) {
		if (prefs != null)
			return prefs.getBoolean(key, defaultValue);
		return defaultValue;
	}

	public static Preferences getInstance() {
		if (instance == null) {
			throw new RuntimeException("Config instance not set!!!");
		}
		return instance;
	}

	public boolean isOffersFlag() {
		return offersFlag;
	}

	/**
	 * With no active network, the result is NETWORK_TYPE_UNKNOWN, which matches neither
	 * isSlowNetwork nor isFastNetwork.
	 */
	public int getActiveSubtype() {
		ConnectivityManager gmgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = gmgr.getActiveNetworkInfo();
		activeSubtype = info != null ? info.getSubtype() : TelephonyManager.NETWORK_TYPE_UNKNOWN;
		return activeSubtype;
	}

	/**
	 * GPRS, EDGE and CDMA count as slow and UMTS, HSDPA and EVDO_0 as fast. Every other subtype is
	 * neither, so both methods can be false at once.
	 */
	public boolean isSlowNetwork() {
		return (getActiveSubtype() == TelephonyManager.NETWORK_TYPE_GPRS
				|| getActiveSubtype() == TelephonyManager.NETWORK_TYPE_EDGE || getActiveSubtype() == TelephonyManager.NETWORK_TYPE_CDMA);
	}

	public boolean isFastNetwork() {
		return (getActiveSubtype() == TelephonyManager.NETWORK_TYPE_UMTS
				|| getActiveSubtype() == TelephonyManager.NETWORK_TYPE_HSDPA || getActiveSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_0);
	}

	public void setSelectedTabIndex(int selectedTabIndex) {
		this.selectedTabIndex = selectedTabIndex;
		saveInt("setting_base_selected_tab_index", selectedTabIndex);
	}

	public void setLastHideTime(long lastHideTime) {
		this.lastHideTime = lastHideTime;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("setting_ads_last_hide_time", lastHideTime);
		editor.commit();
	}

	/**
	 * Later calls do nothing once configInitialized is set. That flag is set only after the
	 * receivers are registered, so an exception before that point lets the next call start over.
	 */
	public void init(Context context) {
		Log.d(AppManager.getInstance().getTag(), "init config "
				+ this.configInitialized);
		if (this.configInitialized) {
			return;
		}
		this.context = context;
		File file = this.context.getFileStreamPath(BaseDao.getInstance()
				.getDatabaseName());
		// The second argument is true when the database file already exists or AppManager asks for
		// file storage.
		BaseDao.getInstance().initialize(
				this.context,
				((file != null && file.exists()) || AppManager.getInstance()
						.useFileStorage()));

		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		disableQuitConfirm = readBoolean(prefs,
				"setting_disable_quit_confirm", false);
		initialized = readBoolean(prefs, "setting_init", false);
		firstLaunchPending = readBoolean(prefs,
				"setting_first_launch_pending", false);
		this.firstTimeStart = readBoolean(prefs,
				"setting_app_first_time_start", false);
		this.lastHideTime = prefs.getLong("setting_ads_last_hide_time", 0);
		this.lastShowTime = prefs.getLong("setting_ads_last_show_time", 0);
		this.selectedDtIndex = prefs.getInt("setting_selected_dt_index", 0);
		this.launchCount = prefs.getInt("setting_launch_count", 0);
		this.password = prefs.getString("setting_password", null);
		this.securityQuestion = prefs.getString("setting_security_question",
				null);
		this.securityAnswer = prefs.getString("setting_security_answer",
				null);
		this.selectedTabIndex = prefs.getInt(
				"setting_base_selected_tab_index", 0);
		this.checkForBackup = prefs.getBoolean("setting_check_for_backup",
				true);
		this.privacyEnabled = readBool("setting_enable_privacy");
		this.autoBackup = readBool("setting_auto_backup");
		this.nextBackupTime = this.getLong("setting_next_backup_time", 0);
		this.weakPrivacy = readBool("setting_weak_privacy");
		ConnectivityReceiver receiver = new ConnectivityReceiver(this);
		this.context.registerReceiver(receiver, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));
		// onConfigInit runs after the base fields are loaded and before the change listener is
		// registered, so its own writes do not reach onSharedPreferenceChanged.
		onConfigInit();
		this.prefs.registerOnSharedPreferenceChangeListener(this);
		// From here on, AppManager's toasts and for-sale check have a context.
		AppManager.getInstance().setContext(context);
		this.configInitialized = true;
		AdsManager.getInstance().init(context);

		// Takes the first connectivity reading, the one the receiver's skipped first broadcast
		// would repeat.
		checkConnectivity();
	}

	public void saveInt(String key, int value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public void saveLong(String key, long value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	/**
	 * Does nothing while no listener list exists. Listeners are called in order on the caller's
	 * thread.
	 */
	protected void notifyListeners(String key, String value) {
		if (this.listeners != null) {
			Iterator it = this.listeners.iterator();
			while (it.hasNext()) {
				((PrefChangeListener) it.next()).onPrefChanged(key, value);
			}
		}
	}

	public void saveBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * Saved at once, so the count survives a crash; onLicenseStart calls this once per list-screen
	 * creation.
	 */
	public void incrementLaunchCount() {
		this.launchCount += 1;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("setting_launch_count", this.launchCount);
		editor.commit();
	}

	public void setMediaPlayerRef(WeakReference ref) {
		this.mediaPlayerRef = ref;
	}

	public void setSessionFlag(boolean sessionFlag) {
		this.sessionFlag = sessionFlag;
	}

	public boolean isEnglish() {
		return "en".equalsIgnoreCase(Locale.getDefault().getLanguage());
	}

	public boolean readBool(String key) {
		return prefs.getBoolean(key, false);
	}

	public int getInt(String key, int value) {
		return prefs.getInt(key, value);
	}

	public long getLong(String key, long value) {
		return prefs.getLong(key, value);
	}

	public void setLastShowTime(long lastShowTime) {
		this.lastShowTime = lastShowTime;
		saveLong("setting_ads_last_show_time", lastShowTime);
	}

	public void setPassword(String password) {
		this.password = password;
		saveString("setting_password", password);
	}

	public void saveString(String key, String value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public void setFirstTimeStart(boolean firstTimeStart) {
		this.firstTimeStart = firstTimeStart;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("setting_app_first_time_start", firstTimeStart);
		editor.commit();
	}

	public void setPasswordEnabled(boolean enabled) {
		this.privacyEnabled = enabled;
		saveBoolean("setting_enable_privacy", enabled);
	}

	/** Whether Logger also stores what it logs in the database. */
	public boolean isDbLogEnabled() {
		return getBool("setting_db_log", false);
	}

	/**
	 * Enabling privacy without a stored password does not lock anything.
	 */
	public boolean isPrivacyLocked() {
		return (this.privacyEnabled) && (this.password != null);
	}

	public boolean getBool(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	public String getString(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	public void setSecurityQuestion(String securityQuestion) {
		this.securityQuestion = securityQuestion;
		saveString("setting_security_question", securityQuestion);
	}

	public void setDisableQuitConfirm(boolean disableQuitConfirm) {
		this.disableQuitConfirm = disableQuitConfirm;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("setting_disable_quit_confirm", disableQuitConfirm);
		// These lines bracket the commit so the change callback skips its own work for this write.
		this.listenerEnabled = false;
		editor.commit();
		this.listenerEnabled = true;
	}

	public boolean isWifiConnected()
	{
		return wifiConnected;
	}

	public void setSecurityAnswer(String securityAnswer) {
		this.securityAnswer = securityAnswer;
		saveString("setting_security_answer", securityAnswer);
	}

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("setting_init", initialized);
		editor.commit();
	}

	public boolean isNetworkConnected()
	{
		return networkConnected;
	}

	protected abstract void onConfigInit();

	public void setRecentlyLaunched(boolean recentlyLaunched) {
		this.recentlyLaunched = recentlyLaunched;
	}

	public Context getContext() {
		return context;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public void setLoginCancelled(boolean loginCancelled) {
		this.loginCancelled = loginCancelled;
	}

	public void setCheckForBackup(boolean checkForBackup) {
		this.checkForBackup = checkForBackup;
		saveBoolean("setting_check_for_backup", checkForBackup);
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void setWeakPrivacy(boolean weakPrivacy) {
		this.weakPrivacy = weakPrivacy;
		saveBoolean("setting_weak_privacy", weakPrivacy);
	}

	public boolean isDisableQuitConfirm() {
		return disableQuitConfirm;
	}

	public void setOffersFlag(boolean offersFlag) {
		this.offersFlag = offersFlag;
	}

	public boolean isFirstTimeStart() {
		return this.firstTimeStart;
	}

	public long getLastHideTime() {
		return this.lastHideTime;
	}

	/**
	 * Also depends on AppManager: without the license service in use, this is false whatever
	 * checkLicense set.
	 */
	public boolean isRecentLaunch() {
		return (AppManager.getInstance().usesLicenseService())
				&& (this.recentlyLaunched);
	}

	public String getPassword() {
		return this.password;
	}

	public String getSecurityQuestion() {
		return this.securityQuestion;
	}

	public String getSecurityAnswer() {
		return this.securityAnswer;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Keys are compared ignoring case. Only these four keys are copied into fields; other keys
		// are read directly through getBool and getString.
		if (this.listenerEnabled) {
			if (key.equalsIgnoreCase("setting_enable_privacy")) {
				privacyEnabled = sharedPreferences.getBoolean(
						"setting_enable_privacy", false);
			}
			if (key.equalsIgnoreCase("setting_weak_privacy")) {
				weakPrivacy = sharedPreferences.getBoolean(
						"setting_weak_privacy", false);
			}
			if (key.equalsIgnoreCase("setting_auto_backup")) {
				autoBackup = sharedPreferences.getBoolean("setting_auto_backup", false);
			}
			if (key.equalsIgnoreCase("setting_password")) {
				password = sharedPreferences.getString("setting_password",
						null);
			}
		}
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public boolean isLoginCancelled() {
		return loginCancelled;
	}

	public int getLaunchCount() {
		return launchCount;
	}

	public int getSelectedTabIndex() {
		return selectedTabIndex;
	}

	public boolean isCheckForBackup() {
		return checkForBackup;
	}

	/**
	 * A for-sale app always backs up automatically, whatever the user's setting.
	 */
	public boolean isAutoBackupEnabled() {
		return (autoBackup || AppManager.getInstance().isForSale());
	}

	public boolean isWeakPrivacy() {
		return this.weakPrivacy;
	}

	public long getLastShowTime() {
		return this.lastShowTime;
	}

	public WeakReference getMediaPlayerRef() {
		return this.mediaPlayerRef;
	}

	/**
	 * The interval is stored as text with "1" as the default; text that is not a number makes
	 * Integer.valueOf throw NumberFormatException.
	 */
	public int getRemindInterval() {
		return Integer.valueOf(getString("setting_remind_in", "1"));
	}
}
