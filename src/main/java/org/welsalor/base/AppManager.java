/*
 * Central helper for the app's screens: each Activity forwards its lifecycle calls here, and this
 * object ties them to the Preferences state for privacy login, licensing, ad points, backup and
 * media playback. onActivityCreate runs onLicenseStart, whose list-screen branch binds the license
 * service, registers the screen receiver and may offer a backup import. onActivityDestroy ends in
 * onLicenseStop, which undoes those bindings, so both must run on the same kind of screen. Hooks
 * that return null or fixed flags are meant to be overridden. The static instance is protected so
 * a subclass can assign it; getInstance returns it as is. The toast, intent and for-sale helpers
 * need setContext, which Preferences.init calls, to have run first.
 */
package org.welsalor.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.meizu.mstore.license.LicenseResult;
import com.meizu.mstore.license.a;
import com.meizu.mstore.license.d;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.welsalor.base.alert.AlertDialogBuilder;
import org.welsalor.base.backup.BackupManager;
import org.welsalor.base.backup.BackupService;
import org.welsalor.base.util.Logger;

public abstract class AppManager {
	/**
	 * One receiver object is registered in onLicenseStart for screen on and off and unregistered
	 * in onLicenseStop, so both calls must see this same instance.
	 */
	protected ScreenReceiver screenReceiver = new ScreenReceiver(this);

	/**
	 * -1 means the manifest has not been read yet; isForSale fills it once and reuses it.
	 */
	private int forSaleCache = -1;
	protected static AppManager instance;
	/**
	 * Maps a preference key to the points needed to unlock that feature; initThresholds builds it
	 * on first use.
	 */
	protected Map thresholds;
	/**
	 * Fetched from the first destroyed activity that needs it, then reused.
	 */
	private NotificationManager notificationManager;
	/**
	 * Set through setContext; the toasts, isIntentResolvable, isForSale and checkLicense all read
	 * it.
	 */
	private Context context;

	protected AppManager() {
	}

	public static AppManager getInstance() {
		return AppManager.instance;
	}

	protected Class getHomeClass() {
		return null;
	}

	/**
	 * Does nothing when the id is not in the activity's current layout, so optional buttons need
	 * no check by the caller.
	 */
	public void bindClick(Activity activity, int widgetId,
			View.OnClickListener clickListener) {
		View view = activity.findViewById(widgetId);
		if (view != null) {
			view.setOnClickListener(clickListener);
		}
	}

	/**
	 * Asks before importing only when mounted external storage holds a non-empty
	 * MC_Backup/<package name> folder. The check-for-backup flag is cleared whatever the outcome,
	 * so onLicenseStart makes this offer at most once.
	 */
	public void checkImportBackup(final Activity activity) {
		if (Environment.getExternalStorageState().equalsIgnoreCase(
				Environment.MEDIA_MOUNTED)) {
			File rootFile = new File(Environment.getExternalStorageDirectory(),
					"MC_Backup");
			if (rootFile != null && rootFile.exists()) {

				File backupRoot = new File(rootFile, activity
						.getPackageName());
				if (backupRoot != null && backupRoot.exists()) {
					String[] files = backupRoot.list();
					if (files != null && files.length > 0) {
						this.showConfirmDialog(activity,
								activity.getString(R.string.imports_tip),
								new ImportClickListener(this, activity));
					}
				}
			}
		}
		Preferences.getInstance().setCheckForBackup(false);
	}

	protected boolean isPasswordRequired() {
		return false;
	}

	/**
	 * When offers are off, every feature is free. Otherwise a feature whose boolean pref is
	 * already true passes, and a feature with a threshold is bought once. For example,
	 * need_offer_auto_backup with 60 points available deducts 50 and saves true, so later calls
	 * return before touching points. A key with no threshold stays locked.
	 */
	public boolean canUseFeature(Activity activity, String prefName) {
		if (AdsManager.getInstance().isOffersEnabled()) {
			if (Preferences.getInstance().readBool(prefName)) {
				return true;
			}
			initThresholds();
			if (this.thresholds.containsKey(prefName)) {
				Integer threshold = (Integer) thresholds.get(prefName);
				if (AdsManager.getInstance().getOfferCount(activity) >= threshold) {
					AdsManager.getInstance().deductPoints(activity, threshold);
					Preferences.getInstance().saveBoolean(prefName, true);
					return true;
				}
			}
			return false;
		}
		return true;
	}

	public Class getBackupActivity() {
		return null;
	}

	/**
	 * Returns a fresh manager on every call; nothing is shared between callers.
	 */
	public BackupManager getBackupManager() {
		return new BackupManager();
	}

	public Class getRestoreClass() {
		return null;
	}

	protected Class getLoginActivity() {
		return null;
	}

	public Class getLockClass() {
		return null;
	}

	public Class getChangePasswordActivity() {
		return null;
	}

	/**
	 * After a cancelled login, every restarting screen finishes itself so the back stack unwinds.
	 * The cancelled flag is cleared either by the screen whose own finish was called or once the
	 * app is no longer in front. Otherwise every screen except the login screen, matched by simple
	 * class name ignoring case, checks again whether a login is needed.
	 */
	public void onActivityRestart(Activity activity, boolean onFinishCalled) {
		if (Preferences.getInstance().isLoginCancelled()) {
			if (onFinishCalled) {
				Preferences.getInstance().setLoginCancelled(false);
			}
			activity.finish();
			if (!(isAppInForeground(activity))) {
				Preferences.getInstance().setLoginCancelled(false);
			}

		} else {
			Class homeClass = getLoginActivity();
			boolean home = homeClass != null
					&& activity.getClass().getSimpleName()
							.equalsIgnoreCase(homeClass.getSimpleName());

			if (!home) {
				checkLoginActivity(activity);
			}
		}
	}

	public void onActivityDestroy(Activity activity, boolean onFinish) {
		if (isStatsEnabled()) {
			com.umeng.analytics.MobclickAgent.onPause(activity);
		}
		AdsManager.getInstance().onActivityDestroy(activity, onFinish);
		// isRecentLaunch holds only while the license service is in use and checkLicense has set
		// recentlyLaunched after counting 0 or fewer days left.
		if (onFinish && Preferences.getInstance().isRecentLaunch()) {
			this.getInstance().showLongToast(R.string.left_days_passed);
			activity.finish();
		}

		// The default id of -1 skips this, so a notification is cancelled only when a subclass
		// returns a positive id.
		if (getNotificationId() > 0) {
			if (this.notificationManager == null) {
				this.notificationManager = (NotificationManager) activity
						.getSystemService(Context.NOTIFICATION_SERVICE);
			}
			this.notificationManager.cancel(getNotificationId());
		}

		if (shouldStopMedia()) {
			this.stopMediaPlayer();
		}
		// Runs last, after ads and media are handled; it unbinds the license service and
		// unregisters the screen receiver when onFinish is true.
		onLicenseStop(activity, onFinish);
	}

	/**
	 * Only runs with statistics enabled. The update check is attached to the parent activity when
	 * this screen has one.
	 */
	public void startUmengServices(Activity activity) {
		if (isStatsEnabled()) {
			com.umeng.analytics.MobclickAgent.onError(activity);
			com.umeng.analytics.MobclickAgent.updateOnlineConfig(activity);
			if (!isUpdateDisabled()) {
				UmengUpdateAgent.a(true);
				UmengUpdateAgent.update(activity.getParent() != null ? activity.getParent()
						: activity);
			}
			// 用户反馈功能初始化
			new com.umeng.fb.FeedbackSync(activity).sync();

		}

	}

	public void showAlert(final Activity activity, String msg,
			DialogInterface.OnClickListener onClickListener) {
		AlertDialog dialog = new AlertDialogBuilder(activity)
				.title(R.string.alert).message(msg)
				.positive(R.string.ok, onClickListener)
				.negative(R.string.cancel, new EmptyClickListener(this)).build();
		dialog.show();
	}

	/**
	 * Logs the user out only once the app has left the foreground, and never under weak privacy. A
	 * set offers flag spares the login for exactly one such stop and is then cleared.
	 */
	public void onActivityStop(Activity activity, boolean onFinishCalled) {
		if (!isAppInForeground(activity)) {
			if (!Preferences.getInstance().isWeakPrivacy()) {
				if (Preferences.getInstance().isOffersFlag()) {
					Preferences.getInstance().setOffersFlag(false);
				} else {
					Preferences.getInstance().setLoggedIn(false);
				}
			}
		}
	}

	/**
	 * These four toasts use the context from setContext, so they fail if it was never set.
	 */
	public void showToast(String msg) {
		Toast.makeText(this.context, msg, Toast.LENGTH_SHORT).show();
	}

	public void showLongToast(String msg) {
		Toast.makeText(this.context, msg, Toast.LENGTH_LONG).show();
	}

	public void showLongToast(int msg) {
		Toast.makeText(this.context, msg, Toast.LENGTH_LONG).show();
	}

	public void showToast(int msg) {
		Toast.makeText(this.context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The quit_msg text has the app name formatted into it. The checkbox and the OK button are
	 * wired to listeners that receive this manager, and OK also receives the activity.
	 */
	public void showQuitDialog(final Activity activity) {
		LayoutInflater layoutInflater = activity.getLayoutInflater();
		final View quit = layoutInflater.inflate(R.layout.quit, null);
		TextView msg = (TextView) quit.findViewById(R.id.msg);
		msg.setText(String.format(activity.getString(R.string.quit_msg),
				activity.getString(R.string.app_name)));
		CheckBox box = (CheckBox) quit.findViewById(R.id.disableQuitConfirm);
		box.setOnCheckedChangeListener(new EmptyCheckedListener(this));
		AlertDialog dialog = new AlertDialogBuilder(activity)
				.title(R.string.remind).view(quit)
				.positive(R.string.ok, new QuitConfirmListener(this, activity))
				.negative(R.string.cancel, new EmptyClickListener(this)).build();
		dialog.show();
	}

	/**
	 * One row per choice; the checked column is compared to 1, so 0 or any other value means
	 * unchecked. The labels, the flags and the ChoiceItem list keep the same index order. The
	 * arrays are sized from getCount before the loop, so the cursor must start before its first
	 * row, or the trailing label slots stay null.
	 */
	public void showMultiChoice(final Activity activity, String title,
			Cursor items, int checkedColumn, int textColumn, ListCallback callback) {
		ArrayList< ChoiceItem > list = new ArrayList< ChoiceItem >();
		String[] labels = new String[items.getCount()];
		boolean[] flags = new boolean[items.getCount()];
		int i = 0;
		while (items != null && items.moveToNext()) {
			boolean checked = false;
			if (items.getInt(checkedColumn) == 1) {
				checked = true;
			}
			String text = items.getString(textColumn);
			ChoiceItem item = new ChoiceItem(this);
			item.text = text;
			item.checked = checked;

			list.add(item);

			labels[i] = text;
			flags[i] = checked;
			i++;
		}
		AlertDialog.Builder builder = new AlertDialogBuilder(activity).title(title)
				.positive(R.string.ok, new ListConfirmListener(this, callback, list))
				.multiChoiceItems(labels, flags, new MultiChoiceListener(this, list));

		builder.create();
		builder.show();
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Built only once. The base table holds need_offer_auto_backup at 50 points, and onInit then
	 * lets a subclass add entries to the same insertion-ordered map.
	 */
	private void initThresholds() {
		if (this.thresholds == null) {
			this.thresholds = new LinkedHashMap();
			this.thresholds.put("need_offer_auto_backup", 50);
			onInit();
		}
	}

	protected void onInit() {

	}

	public boolean needsPurchase() {
		return false;
	}

	public boolean useFileStorage() {
		return false;
	}

	/**
	 * The field is pre-filled with defaultText. The soft input mode opens the keyboard together
	 * with the dialog and resizes the window so the field stays visible.
	 */
	public void showTextInput(final Activity activity, int titleId,
			String defaultText, TextCallback textCallback) {
		LayoutInflater layoutInflater = activity.getLayoutInflater();

		final View input = layoutInflater.inflate(R.layout.single_text_input,
				null);

		EditText editText = (EditText) input.findViewById(R.id.textInput);
		editText.setText(defaultText);
		AlertDialog dialog = new AlertDialogBuilder(activity).title(titleId)
				.view(input).positive(R.string.ok, new TextInputListener(this, editText, textCallback))
				.negative(R.string.cancel, new EmptyClickListener(this)).build();
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		dialog.show();
	}

	/**
	 * A zero cache color hint turns off the scrolling color cache, so the background shows while
	 * scrolling. The divider is a 1-pixel gradient that is transparent at both ends and
	 * getDividerColor in the middle.
	 */
	public void styleList(ListView list) {
		list.setCacheColorHint(0);
		list.setBackgroundColor(getBackgroundColor());
		int colors[] = { 0, getDividerColor(), 0 };
		GradientDrawable gradient = new GradientDrawable(
				GradientDrawable.Orientation.RIGHT_LEFT, colors);
		list.setDivider(gradient);
		list.setDividerHeight(1);
	}

	protected int getDividerColor() {
		return Color.parseColor("#DDDDDD");
	}

	protected int getBackgroundColor() {
		return Color.WHITE;
	}

	/**
	 * Preferences reports auto backup as enabled when the user turned it on or when the app is for
	 * sale.
	 */
	public void startBackupService(Context context) {
		if (Preferences.getInstance().isAutoBackupEnabled()) {
			context.startService(new Intent(context, BackupService.class));
		}
	}

	protected abstract boolean isStatsEnabled();

	public abstract boolean requiresLicense();

	/**
	 * There are three outcomes: Save runs the caller's listener, Cancel only closes, and Not Save
	 * hands the activity to FinishClickListener.
	 */
	public void showSaveDialog(Activity activity,
			DialogInterface.OnClickListener onClickListener) {
		AlertDialog dialog = new AlertDialogBuilder(activity)
				.title(R.string.remind)
				.message(R.string.save_modified)
				.positive(R.string.save, onClickListener)
				.negative(R.string.cancel, new EmptyClickListener(this))
				.neutral(R.string.not_save, new FinishClickListener(this, activity)).build();
		dialog.show();
	}

	public void showConfirmDialog(final Activity activity, String message,
			DialogInterface.OnClickListener onClickListener) {
		AlertDialog dialog = new AlertDialogBuilder(activity)
				.title(R.string.remind).message(message)
				.positive(R.string.ok, onClickListener)
				.negative(R.string.cancel, new EmptyClickListener(this)).build();
		dialog.show();
	}

	public void showSingleChoiceDialog(Context context, int titleId, int itemsId,
			int checkedItem, DialogInterface.OnClickListener listener) {
		new AlertDialogBuilder(context).title(titleId)
				.setSingleChoiceItems(itemsId, checkedItem, listener).show();
	}

	/**
	 * Resolves the title id to text and delegates to the String overload.
	 */
	public void showAlertDialog(final Context activity, int titleId,
			int messageId, int okId, DialogInterface.OnClickListener okListener) {
		showAlertDialog(activity, activity.getString(titleId), messageId, okId,
				okListener);
	}

	public void showAlertDialog(final Context activity, String title,
			int messageId, int okId, DialogInterface.OnClickListener okListener) {
		AlertDialog.Builder builder = new AlertDialogBuilder(activity).title(title)
				.messageWithButton(messageId, okId, okListener);

		builder.create();
		builder.show();
	}

	public abstract String getTag();

	public abstract boolean usesLicenseService();

	protected boolean shouldStopMedia() {
		return true;
	}

	/**
	 * The player is held weakly, so it may already be collected. When it is still there, it is
	 * stopped and released, and the reference is cleared so a second call does nothing.
	 */
	public void stopMediaPlayer() {
		WeakReference ref = Preferences.getInstance().getMediaPlayerRef();
		if (ref != null && ref.get() != null) {
			((MediaPlayer) ref.get()).stop();
			((MediaPlayer) ref.get()).release();
			Preferences.getInstance().setMediaPlayerRef(null);
		}
	}

	/**
	 * A value of 0 or less means the app posts no notification for onActivityDestroy to cancel.
	 */
	public int getNotificationId() {
		return -1;
	}

	/**
	 * getRunningTasks(1) returns at most the most recent task. The app counts as foreground when
	 * that task's top activity has this package name, compared ignoring case.
	 */
	public boolean isAppInForeground(Context context) {
		ActivityManager am = null;
		am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);

		if (taskList != null && taskList.size() > 0
				&& taskList.get(0).topActivity.getPackageName()
						.equalsIgnoreCase(context.getPackageName())) {
			return true;
		}
		return false;
	}

	/**
	 * MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, the same set
	 * startActivity can reach with an implicit intent.
	 */
	public boolean isIntentResolvable(Intent intent) {
		return this.context.getPackageManager()
				.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
	}

	/**
	 * Only compares the balance; unlike canUseFeature, it never deducts points or saves an unlock.
	 */
	public boolean hasEnoughPoints(Activity activity, int neededPoint) {
		if (!AdsManager.getInstance().isOffersEnabled())
			return true;
		int points = AdsManager.getInstance().getOfferCount(activity);
		return points >= neededPoint;
	}

	public Class getDefaultClass() {
		return null;
	}

	public Class getOffersActivity() {
		return null;
	}

	public Class getLogActivity() {
		return null;
	}

	public Class getForgetPasswordActivity() {
		return null;
	}

	public Class getPrivacySettingsActivity() {
		return null;
	}

	public boolean isAdsEnabled() {
		return true;
	}

	public boolean isSyncEnabled() {
		return false;
	}

	public String getAppKey() {
		return null;
	}

	public boolean isDebugMode() {
		return false;
	}

	public boolean isLoggingEnabled() {
		return true;
	}

	/** Whether the database holds the log tables. */
	public boolean isLogSupported() {
		return true;
	}

	public boolean isLogEnabled() {
		return true;
	}

	public boolean isErrorReportEnabled() {
		return false;
	}

	/**
	 * Logs under the subclass's tag from getTag.
	 */
	public void reportError(String error) {
		Log.e(getTag(), error);
	}

	public boolean isRemoveAdsHidden() {
		return false;
	}

	public boolean isEmailHidden() {
		return false;
	}

	/**
	 * Same answer as isForSale.
	 */
	public boolean isFullVersion() {
		return isForSale();
	}

	/** Hook for apps that refresh something once a form saved its data. */
	public void notifyAppChanged(Context context) {
	}

	/**
	 * Reads FOR_SALE from the manifest meta-data; 128 is PackageManager.GET_META_DATA, without
	 * which metaData is not filled. A value of "1" caches 1 and means for sale, and any other
	 * number is cached as is and means not for sale. A missing value leaves -1, so the lookup
	 * repeats on the next call. Without a context, the method returns false and caches nothing.
	 */
	public boolean isForSale() {
		if (forSaleCache < 0 && this.context != null) {
			try {
				ApplicationInfo ai = this.context.getPackageManager()
						.getApplicationInfo(this.context.getPackageName(), 128);
				String value = ai.metaData.getString("FOR_SALE");
				if (value != null)
					forSaleCache = Integer.valueOf(value).intValue();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return forSaleCache == 1;
	}

	public boolean isUpdateDisabled() {
		return false;
	}

	public boolean isSettingsEnabled() {
		return false;
	}

	/**
	 * onLicenseStop unbinds the connection only while this is non-null.
	 */
	a licenseService = null;

	// Verifies the license result returned by the bound license service
	void checkLicense() {
		// A RemoteException leaves licenseResult null, which takes the same path as a failed
		// check: sessionFlag becomes true.
		String packageName = this.context.getPackageName();
		LicenseResult licenseResult = null;
		try {
			licenseResult = licenseService.a(packageName);
		} catch (RemoteException e) {
		}

		if (licenseResult != null && licenseResult.a() == 1) {
			// verified holds the answer of d.a for this result against the embedded key string;
			// both later branches require it to be true.
			boolean verified = d
					.a("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCn7Zp7Kj7wwIOF0fkBGyfkenZF61vV9mxTQh1yuACz6sjVxAIjBAmBgaHL3+kn+iwb2Py9pOOYNMQSZ9KYEHA+ciyXxQ7Urdnb7Vf7mmGiLttqTwkqs+Q8LLFw6+5QgCbyngUVvufToqgBVhTYAUnEnit3IWjp66IaLmB1q3Px2wIDAQAB",
							licenseResult);

			// A b() of 1 clears both flags. A b() of 0 goes through the day count below. Anything
			// else, or an unverified result, sets sessionFlag.
			if (verified && licenseResult.b() == 1) {
				Preferences.getInstance().setSessionFlag(false);
				Preferences.getInstance().setRecentlyLaunched(false);
				Logger.debugObject(this, "PURCHASE_TYPE_NORMAL");
			} else {
				if (verified && licenseResult.b() == 0) {
					Calendar date = licenseResult.e();
					// Days left in a 7-day window starting from the Calendar returned by e().
					// Whole elapsed days are truncated, so a date 2.5 days ago gives 7 - 2 = 5,
					// and 7 or more elapsed days give 0 or less.
					int days = 7 - (int) ((Calendar.getInstance()
							.getTimeInMillis() - date.getTimeInMillis()) / (1000 * 60 * 60 * 24));

					Logger.debugObject(this, "PURCHASE_TYPE_TRIAL,left days:"
							+ days);
					// With days left, a toast shows the count and both flags are cleared.
					// Otherwise recentlyLaunched is set, and onActivityDestroy acts on it when a
					// screen finishes.
					if (days > 0) {
						this.getInstance().showToast(
								context.getString(R.string.left_days, days));
						Preferences.getInstance().setSessionFlag(false);
						Preferences.getInstance().setRecentlyLaunched(false);
					} else {
						Preferences.getInstance().setRecentlyLaunched(true);
					}

				} else {
					Preferences.getInstance().setSessionFlag(true);
					Logger.debugObject(this,
							"PURCHASE_TYPE_TRIAL,set to trial mode");
				}
			}
		} else {
			Preferences.getInstance().setSessionFlag(true);
			Logger.debugObject(this, "check failed,set to trial mode");
		}
	}

	/**
	 * The same object must be passed to bindService and unbindService, so it is created once per
	 * manager.
	 */
	private ServiceConnection licenseConnection = new LicenseConnection(this);

	/**
	 * The launch work runs only when onCreate is true, while the ads strategy switches on every
	 * call. The launch count is raised before the first-run check below, so that check sees 1 on
	 * the very first launch.
	 */
	public void onLicenseStart(Activity activity, boolean onCreate) {
		if (onCreate) {
			Preferences.getInstance().incrementLaunchCount();
			startUmengServices(activity);
			if (this.requiresLicense() && this.needsPurchase()) {
				activity.startService(new Intent(activity, LogcatService.class));
			}
			if (this.usesLicenseService()) {
				Intent serviceIntent = new Intent();
				// The action is the full name of the imported class a, and setPackage limits the
				// lookup to that one package's service.
				serviceIntent.setAction(a.class.getName());
				serviceIntent.setPackage("com.meizu.mstore");
				if (activity.bindService(serviceIntent, licenseConnection,
						Context.BIND_AUTO_CREATE)) {
					Logger.debugObject(this, "Bind license service success");
				} else {
					Logger.debugObject(this, "Bind license service failed");
					// A failed bind sets sessionFlag, just as a failed license check does.
					Preferences.getInstance().setSessionFlag(true);
				}
			}
			Logger.debugObject(this, "check login when create");
			checkLoginActivity(activity);
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_SCREEN_ON);
			// Paired with unregisterReceiver in onLicenseStop; Android throws
			// IllegalArgumentException when unregistering a receiver that is not registered.
			activity.registerReceiver(screenReceiver, filter);

			// Offers the backup import only on the first launch while the check-for-backup flag is
			// still true; checkImportBackup clears that flag.
			if (Preferences.getInstance().isFirstTimeStart()
					&& Preferences.getInstance().getLaunchCount() == 1
					&& Preferences.getInstance().isCheckForBackup()) {
				checkImportBackup(activity);
			}

		}
		AdsManager.getInstance().switchAdsStrategy(activity, onCreate);
	}

	public void onActivityResume(Activity activity, boolean flag) {
		if (isStatsEnabled()) {
			com.umeng.analytics.MobclickAgent.onResume(activity);
		}
	}

	/**
	 * Undoes the creation work of onLicenseStart: it unbinds the license service, logs the user
	 * out, unregisters the screen receiver and starts the backup service. For that reason,
	 * onDestroy true should only come from a screen that was created with listMode true.
	 */
	public void onLicenseStop(Activity activity, boolean onDestroy) {
		if (onDestroy) {
			if (this.licenseService != null) {
				activity.unbindService(licenseConnection);
			}
			Preferences.getInstance().setLoggedIn(false);
			activity.unregisterReceiver(screenReceiver);
			startBackupService(activity);
		}
		AdsManager.getInstance().afterActivityDestroy(activity, onDestroy);
	}

	/**
	 * Runs when a screen is created; the app's launch work runs on the list screen only.
	 */
	public void onActivityCreate(Activity activity, boolean listMode) {
		// onActivityAttached is a hook, empty here, that runs before the launch work.
		onActivityAttached(activity, true);
		onLicenseStart(activity, listMode);
	}

	public void onActivityAttached(Activity activity, boolean create) {
	}

	public void onActivityPause(Activity activity, boolean listMode) {
	}

	/**
	 * Screen events matter only while privacy is locked, meaning it is enabled and a password is
	 * stored.
	 */
	public boolean isScreenMonitorEnabled(Context context) {
		return Preferences.getInstance().isPrivacyLocked();
	}

	/**
	 * Turning the screen back on requires a new login if the user was logged out in the meantime.
	 */
	public void onScreenOn(Context context) {
		checkLoginActivity(context);
	}

	/**
	 * Opens the login screen only when privacy is locked and no one is logged in. SINGLE_TOP keeps
	 * a login screen that is already on top from being stacked again. The screen class comes from
	 * getLoginActivity, which a subclass supplies.
	 */
	public void checkLoginActivity(Context context) {
		if (Preferences.getInstance().isPrivacyLocked()
				&& !Preferences.getInstance().isLoggedIn()) {
			Intent i = new Intent(context, this.getLoginActivity());
			i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(i);
		}
	}

}
