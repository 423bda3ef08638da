/*
 * Runs an Android service that keeps one push connection open, retries it and sends heartbeats
 * over it, and carries out commands sent to it as intents. A ConnectionTask runs on a
 * single-thread executor, and the static callbacks below take the service as an argument to update
 * its counters and the shared static connected flag. Those callbacks are read together with
 * ConnectionTask.connectionId: an id that is not zero while connected is false counts as
 * connecting. Timing goes through handler messages: 1011 for retries, 1005 and 1004 for
 * heartbeats, and 1022 for a heartbeat-reply timer. onCreate must run first, because it creates
 * the handler that nearly every other method uses.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;

import cn.jpush.android.AppResources;
import cn.jpush.android.PushBinder;
import cn.jpush.android.PushConfig;
import cn.jpush.android.api.ConnectErrorHandler;
import cn.jpush.android.api.MessageDispatcher;
import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.helpers.AppReportHelper;
import cn.jpush.android.helpers.ConnectingHelper;
import cn.jpush.android.helpers.NotificationIdQueue;
import cn.jpush.android.helpers.PushBinderImpl;
import cn.jpush.android.helpers.RequestHelper;
import cn.jpush.android.util.DataCleaner;
import cn.jpush.android.util.DeviceReporter;
import cn.jpush.android.util.DownloadUtil;
import cn.jpush.android.util.LocationReporter;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.StatsReporter;
import cn.jpush.android.util.StringUtils;
import cn.jpush.proto.common.commands.JsonRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends Service {
	
	/**
	 * Set to false in onCreate when AppResources.init fails or the service check fails. After
	 * that, onStartCommand only queues message 1003 and ignores the intent.
	 */
	private boolean enabled = true;
	/**
	 * Created in onCreate and returned unchanged by every onBind call.
	 */
	private PushBinder binder = null;
	/**
	 * Replaced on each startConnectionTask call, after the previous executor has been shut down,
	 * so at most one ConnectionTask thread is tracked.
	 */
	ExecutorService executor;
	PushServiceHandler handler;
	ConnectionTask connectionTask;
	/**
	 * Exponent for the retry backoff in scheduleRetry. onDisconnected increments it and
	 * onConnected resets it to 0.
	 */
	int retryCount = 0;
	/**
	 * Heartbeats in a row with no reply. onHeartbeatTimeout increments it; a reply, a connect or a
	 * disconnect resets it to 0.
	 */
	int heartbeatFailCount = 0;
	/**
	 * Wall-clock time of the last accepted heartbeat reply. sendHeartbeat uses it to throttle
	 * sends to one every 30 seconds.
	 */
	long lastHeartbeatTime = 0L;
	static final String[] strings;

	/**
	 * Resets the heartbeat failures, reports state b, stops the connection thread and asks for a
	 * retry when a network is present. retryCount is incremented after scheduleRetry reads it, so
	 * the first disconnect after a connect waits 2^0*3000 = 3000 ms.
	 */
	static void onDisconnected(PushService service, long connectionId) {
		Logger.debug(strings[1], strings[75] + connectionId);
		connected = false;
		boolean registered = PushConfig.getRegistrationState(service.getApplicationContext()) > 0;
		// When there is no connection id and the registration state is positive, the disconnect is
		// only logged and no retry is scheduled here.
		if (ConnectionTask.connectionId.get() == 0L && registered) {
			Logger.debug();
		} else {
			service.heartbeatFailCount = 0;
			ConnectingHelper.sendConnectionChanged(service.getApplicationContext(), ConnectionState.b);
			shutdownExecutor(service.executor);
			if (DownloadUtil.isNetworkConnected(service.getApplicationContext())) {
				service.scheduleRetry();
			}
			service.retryCount++;
		}
	}

	/**
	 * Clears both counters so the next backoff starts again at 3 s, reports state a, and queues
	 * the first message 1005 for 15 seconds later.
	 */
	static void onConnected(PushService service, long connectionId) {
		Logger.debug(strings[1], strings[25] + connectionId);
		connected = true;
		service.retryCount = 0;
		service.heartbeatFailCount = 0;
		ConnectingHelper.sendConnectionChanged(service.getApplicationContext(), ConnectionState.a);
		service.handler.sendEmptyMessageDelayed(1005, 15000L);
	}

	static void logLoginResponse(PushService service, long connectionId, int code) {
		Logger.debug(strings[1], strings[4] + connectionId + strings[3] + code);
	}

	/**
	 * Exposes the private shutdownExecutor to the rest of the package.
	 */
	static void stopExecutor(PushService service, ExecutorService executor) {
		shutdownExecutor(executor);
	}

	// Sends a heartbeat unless one was sent within the last 30 seconds (or when forced)
	static void sendHeartbeat(PushService service, boolean force) {
		// Sends only while the connection is not stopping and is marked connected. Otherwise it
		// falls through to the verbose log and returns.
		if (force || System.currentTimeMillis() - service.lastHeartbeatTime >= 30000L) {
			Logger.debug(strings[1], strings[19]);
			// Any pending 1005 is dropped so that no second send is queued behind this one.
			service.handler.removeMessages(1005);
			if (!ConnectionTask.stopping.get() && connected) {
				Long uid = PushConfig.getUid();
				int sid = PushConfig.getSid();
				long rid = PushConfig.getRid();
				short imLoginFlag = ConnectingHelper.getIMLoginFlag();
				Logger.debug();
				PushProtocol.HbJPush(ConnectionTask.connectionId.get(), uid, sid, rid, imLoginFlag);
				// The 10 s 1022 timer is armed only once. onHeartbeatReply cancels it when a reply
				// arrives for the current connection id.
				if (!service.handler.hasMessages(1022)) {
					service.handler.sendEmptyMessageDelayed(1022, 10000L);
				}
				return;
			}
		}
		Logger.verbose();
	}

	/**
	 * Backs off in three tiers. While still connecting, it checks again in 10 s. While connected
	 * with fewer than two failures, it checks again in 5 s. Otherwise it closes the connection and
	 * schedules a retry. Example: the first timeout makes the count 1, giving a 5 s recheck; the
	 * second makes it 2, and the connection is closed.
	 */
	static void onHeartbeatTimeout(PushService service) {
		service.heartbeatFailCount++;
		Logger.debug(strings[1], strings[14] + service.heartbeatFailCount);
		Logger.verbose(strings[1], strings[15]);
		if (isConnecting()) {
			Logger.debug(strings[1], strings[12]);
			service.handler.sendEmptyMessageDelayed(1005, 10000L);
		} else if (connected && !service.isRunValidUnit()) {
			Logger.debug(strings[1], strings[13]);
			service.handler.sendEmptyMessageDelayed(1005, 5000L);
		} else {
			if (service.connectionTask != null) {
				service.connectionTask.close();
			}
			service.scheduleRetry();
		}
	}

	static void onHeartbeatReply(PushService service, long connectionId) {
		Logger.debug(strings[1], strings[24] + connectionId);
		// Replies tagged with an older connection id are only logged, so they neither stop the
		// timer nor reset the failure count.
		if (connectionId != ConnectionTask.connectionId.get()) {
			Logger.debug();
		} else {
			if (service.handler.hasMessages(1022)) {
				service.handler.removeMessages(1022);
			}
			// Refreshing this time makes sendHeartbeat skip any unforced send for the next 30
			// seconds.
			service.lastHeartbeatTime = System.currentTimeMillis();
			service.heartbeatFailCount = 0;
			LocalNotificationManager.getInstance(service.getApplicationContext()).onConnected(service.getApplicationContext());
			// A confirmed round trip is where the periodic device, stats, app and location reports
			// run, each only when its own due-check in PushConfig passes.
			if (PushConfig.isDeviceReportDue()) {
				DeviceReporter.report(service.getApplicationContext());
			}
			if (PushConfig.isStatsReportDue()) {
				StatsReporter.report(service.getApplicationContext());
			}
			if (PushConfig.isAppReportEnabled(service.getApplicationContext())
					&& PushConfig.isAppReportDue(service.getApplicationContext())) {
				AppReportHelper.report(service.getApplicationContext(), true, reportData, reportFlag, reportExtraFlag);
			}
			if (PushConfig.isLocationReportDue(service.getApplicationContext())) {
				LocationReporter.report(service.getApplicationContext());
			}
			if (AppResources.delayedStartEnabled) {
				service.startConnecting(1800L);
			}
		}
	}

	/**
	 * Id of the thread that ran onCreate, which is normally the main thread.
	 */
	public static long serviceThreadId;
	public static String reportData;
	/**
	 * Shared through isConnected. It is set by onConnected, cleared by onDisconnected, and read
	 * together with ConnectionTask.connectionId.
	 */
	static boolean connected;
	public static boolean reportExtraFlag;
	public static boolean reportFlag;
	
	/**
	 * True once two or more heartbeats in a row have gone without a reply. reconnect and
	 * onHeartbeatTimeout use it as the point where a connected session counts as lost.
	 */
	final boolean isRunValidUnit() {
		return heartbeatFailCount > 1;
	}
	RequestHelper requestHelper;
	
	
	/**
	 * True only while a connection id exists but onConnected has not yet set connected.
	 */
	static boolean isConnecting() {
		boolean bol = false;
		if (ConnectionTask.connectionId.get() != 0L) {
			if (!connected) {
				bol = true;
			}
		}
		return bol;
	}
	/**
	 * Synchronized so that two concurrent callers cannot each build an executor. Without a
	 * network, it logs and leaves the current executor as it is.
	 */
	private synchronized void startConnectionTask() {
		Logger.debug(strings[1], strings[0] + Process.myPid());
		if (!DownloadUtil.isNetworkConnected(getApplicationContext())) {
			Logger.info(strings[1], strings[2]);
		} else {
			// The old executor is shut down before being replaced, so two ConnectionTasks are
			// never tracked at once.
			if (this.executor != null && !this.executor.isShutdown()) {
				Logger.debug();
				shutdownExecutor(this.executor);
			}
			this.executor = Executors.newSingleThreadExecutor();
			this.connectionTask = new ConnectionTask(this.getApplicationContext(), this.handler, false);
			this.executor.execute(this.connectionTask);
		}
	}
	/**
	 * Does nothing when push is stopped, there is no network, or the service was stopped by
	 * register. The delay is 2^retryCount*3000 ms, capped at half the heartbeat interval. Example:
	 * with an interval of 280 s the cap is 140000 ms, so retryCount 3 gives 24000 ms and
	 * retryCount 6 gives 192000 ms, which is cut to 140000.
	 */
	final void scheduleRetry() {
		Logger.debug(strings[1], strings[74] + this.retryCount);
		if (!ServiceInterface.isPushStopped(this.getApplicationContext())) {
			if (!DownloadUtil.isNetworkConnected(this.getApplicationContext())) {
				return;
			}
			if (ConnectingHelper.isServiceStopedByRegister()) {
				return;
			}
			int networkType = DownloadUtil
					.getNetworkType(this.getApplicationContext());
			int retryDelay = (int) (Math.pow(2.0, this.retryCount) * 3.0 * 1000.0);
			int heartbeatInterval = PushConfig
					.getHeartbeatInterval();
			if (retryDelay > heartbeatInterval * 1000 / 2) {
				retryDelay = heartbeatInterval * 1000 / 2;
			}
			// After five attempts, a retry is queued only when getNetworkType returns 1. A 1011
			// that is already pending is kept, so repeated calls do not stack retries.
			if ((this.retryCount < 5) || (networkType == 1)) {
				if (!this.handler.hasMessages(1011)) {
					Logger.debug(strings[1], strings[73] + retryDelay);
					this.handler.sendEmptyMessageDelayed(1011,
							retryDelay);
				} else {
					Logger.debug();
				}
			} else {
				Logger.debug();
			}
		}
	}
	/**
	 * Applies the same guard as onHeartbeatTimeout. Before starting a fresh ConnectionTask, it
	 * cancels any pending retry (1011) and heartbeat (1005) so neither fires against the new
	 * connection.
	 */
	final void reconnect() {
		Logger.verbose(strings[1], strings[23]);
		if (isConnecting()) {
			Logger.debug(strings[1], strings[22]);
		} else if (connected && !isRunValidUnit()) {
			Logger.debug(strings[1], strings[21]);
		} else {
			handler.removeMessages(1011);
			handler.removeMessages(1005);
			startConnectionTask();
		}
	}
	
	
	@Override
	public boolean onUnbind(Intent intent) {
		Logger.error();
		return super.onUnbind(intent);
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.debug(strings[1], strings[60] + intent + strings[38] + AppResources.sdkStatus + strings[66] + ConnectionTask.connectionId.get());
		// When disabled, the intent is dropped and message 1003 is queued 100 ms later.
		if (!enabled) {
			Logger.debug(strings[1], strings[42]);
			this.handler.sendEmptyMessageDelayed(1003, 100L);
		} else {
			Bundle localBundle = null;
			String action = null;
			if (intent != null) {
				action = intent.getAction();
				localBundle = intent.getExtras();
			}
			if (localBundle != null) {
				Logger.verbose();
			}
			// An intent needs both an action and extras to be acted on. A null intent, which can
			// arrive after a sticky restart, only reaches the return.
			if ((action != null) && (localBundle != null)) {
				Logger.debug(strings[1], strings[47] + action);
				if (strings[53].equals(action)) {
					byte[] data = localBundle
							.getByteArray(strings[55]);
					// Byte arrays shorter than 24 bytes are rejected and logged instead of being
					// passed to PushProtocol.IMProtocol.
					if ((data != null) && (data.length >= 24)) {
						PushProtocol.IMProtocol(
								ConnectionTask.connectionId.get(), data, 0);
					} else {
						Logger.error(strings[1], strings[33]);
					}
				} else if (strings[34].equals(action)) {
					// The wake lock is held across the branch so the device stays awake while the
					// heartbeat is requested or the reconnect starts.
					DownloadUtil.acquireWakeLock(this);
					if (ConnectionTask.connectionId.get() == 0L) {
						this.reconnect();
					} else {
						int interval = localBundle.getInt(
								strings[45], 0);
						if (!StringUtils
								.isEmpty(localBundle
										.getString(strings[67]))) {
							// Interval 0, which is also the default, sends 1005 now unless a
							// delayed 1004 is pending. Any other value replaces pending 1005 and
							// 1004 with a single 1004 after that many milliseconds.
							if (interval == 0) {
								this.handler.removeMessages(1005);
								if (!this.handler.hasMessages(1004)) {
									this.handler.sendEmptyMessage(1005);
								}
							} else {
								this.handler.removeMessages(1005);
								this.handler.removeMessages(1004);
								this.handler.sendEmptyMessageDelayed(
										1004, interval);
							}
						} else {
							this.handler.sendEmptyMessage(1005);
						}
					}
					DownloadUtil.releaseWakeLock();
				} else if (strings[36]
						.equals(action)) {
					DownloadUtil.acquireWakeLock(this);
					String doDrainTag = localBundle
							.getString(strings[69]);
					if (!StringUtils.isEmpty(doDrainTag)) {
						// Only a tag equal to the name of ConnectionState.a acts. It reconnects
						// when there is no connection id and otherwise sends message 1006.
						if (doDrainTag.equals(ConnectionState.a
								.name())) {
							Logger.debug();
							if (ConnectionTask.connectionId.get() == 0L) {
								this.reconnect();
							} else {
								this.handler.sendEmptyMessage(1006);
							}
						} else {
							Logger.debug();
						}
					} else {
						Logger.debug();
					}
					DownloadUtil.releaseWakeLock();
				} else if (strings[58]
						.equals(action)) {
					// Stores connection flag 0, then starts a connection only if none exists. The
					// strings[51] branch below does the same.
					PushConfig
							.setConnectionFlag(this.getApplicationContext(), 0);
					if (ConnectionTask.connectionId.get() == 0L) {
						this.startConnectionTask();
					} else {
						Logger.debug();
					}
				} else if (strings[57].equals(action)) {
					// Stores connection flag 1 and then stops the whole service through
					// stopWithError.
					PushConfig
							.setConnectionFlag(this.getApplicationContext(), 1);
					String msgId = localBundle
							.getString(strings[28]);
					String appkey = AppResources.appKey;
					stopWithError(msgId, appkey);
				} else if (strings[41]
						.equals(action)) {
					String sdkErr = localBundle
							.getString(strings[62]);
					String logErr = localBundle
							.getString(strings[43]);
					if (sdkErr != null) {
						Logger.verbose();
						if (StringUtils.isEmpty(sdkErr)) {
							Logger.verbose();
						} else if (sdkErr
								.equals(strings[27])) {
							ConnectErrorHandler.getInstance()
							        .handleError(this.getApplicationContext());
						} else {
							Logger.warn();
						}
					}
				} else if (strings[48].equals(action)) {
					if (localBundle.getInt(
							strings[32], -1) != -1)
						Logger.debug();
				}
				else if (strings[37]
						.equals(action)) {
					if (ConnectionTask.connectionId.get() == 0L) {
						startConnectionTask();
					}
					String badNetwork = localBundle.getString(
							strings[40]);
					String level = localBundle.getString(strings[39]);
					long requestId = localBundle.getLong(
							strings[65], 0L);
					// The request is sent only if at least one of the two values is present. The
					// JSON holds only the keys whose values were given, and a JSONException is
					// only logged.
					if ((badNetwork != null) || (level != null)) {
						requestHelper = RequestHelper.getInstance(
								this.getApplicationContext(),
								this.handler);
						JSONObject json = new JSONObject();
						try {
							if (badNetwork != null) {
								json.put(strings[40], badNetwork);
							}
							if (level != null) {
								json.put(strings[39], level);
							}
							String jsonStr = json.toString();
							JsonRequest jMessage = new JsonRequest(requestId,
									AppResources.appKey, jsonStr);
							requestHelper.send(jMessage, 20000);
						} catch (JSONException e) {
							Logger.warn();
						}
					}
				} else if (strings[51]
						.equals(action)) {
					PushConfig
							.setConnectionFlag(this.getApplicationContext(), 0);
					if (ConnectionTask.connectionId.get() == 0L) {
						this.startConnectionTask();
					} else {
						Logger.debug();
					}
				} else if (strings[68].equals(action)
						|| strings[49].equals(action)) {
				} else if (strings[61].equals(action)) {
					// getInt returns 0 when the key is missing. No case handles 0, so such a
					// command is ignored, as is any value outside 1 to 10.
					int command = localBundle
							.getInt(strings[59]);
					Logger.verbose();
					switch (command) {
					case 2:
						int maxPendingIntents = localBundle
								.getInt(strings[50]);
						int currentSize = NotificationIdQueue.size();
						// Trims the notifications that are over the new limit before the limit is
						// saved. Example: 7 queued with a new maximum of 5 removes 2.
						if (maxPendingIntents < currentSize) {
							int count = currentSize - maxPendingIntents;
							Logger.verbose();
							MessageDispatcher
									.removeNotifications(
											this.getApplicationContext(),
											count);
						}
						PushConfig
								.setNotificationMaxNum(this.getApplicationContext(),
										maxPendingIntents);
						break;
					case 1:
						String mobileCode = localBundle
								.getString(strings[54]);
						String carrierCode = localBundle
								.getString(strings[35]);
						PushConfig.setMobileCodes(
								this.getApplicationContext(),
								mobileCode, carrierCode);
						break;
					case 3:
						String cpuDid = localBundle
								.getString(strings[72]);
						PushConfig
								.setCpuId(this.getApplicationContext(),
										cpuDid);
						break;
					case 4:
						String wdid = localBundle
								.getString(strings[26]);
						PushConfig
								.setWdid(this.getApplicationContext(),
										wdid);
						break;
					case 5:
						boolean save = localBundle.getBoolean(strings[52]);
						PushConfig
								.setPowerSaving(this.getApplicationContext(),
										save);
						break;
					case 6:
						JPushLocalNotification ln = (JPushLocalNotification) localBundle
								.getSerializable(strings[64]);
						LocalNotificationManager.getInstance(this.getApplicationContext())
								.add(this.getApplicationContext(), ln);
						break;
					case 7:
						long notifiId = localBundle.getLong(strings[30]);
						LocalNotificationManager.getInstance(this.getApplicationContext())
								.remove(this.getApplicationContext(),
										notifiId);
						break;
					case 8:
						LocalNotificationManager.getInstance(this.getApplicationContext())
								.clear(this.getApplicationContext());
						break;
					case 9:
						int notificationId = localBundle.getInt(strings[44]);
						// Duplicate ids are not added again. When the queue grows past the stored
						// maximum, one id is polled and cancelled unless poll returned 0.
						boolean queued = NotificationIdQueue.contains(notificationId);
						if (!queued)
							NotificationIdQueue.add(notificationId);
						if (NotificationIdQueue.size() > PushConfig
								.getNotificationMaxNum(this.getApplicationContext())) {
							int result = NotificationIdQueue.poll();
							if ((result != 0)) {
								MessageDispatcher.cancelNotification(
										this.getApplicationContext(), result);
							}
						}
						break;
					case 10:
						MessageDispatcher
								.clearNotifications(this.getApplicationContext());
						break;
					}
				} else {
					Logger.warn();
				}
			}
		}
		// START_STICKY asks Android to restart the service after it is killed, which may deliver a
		// null intent.
		return START_STICKY;

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.debug();
		AppResources.serviceRunning = false;
		// Removing every callback and message keeps queued retries and heartbeats from running
		// against the destroyed service.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		DownloadUtil.onServiceDestroyed(this.getApplicationContext());
		// close is called only while a connection id exists. The executor is then shut down in
		// either case.
		if (connectionTask != null && ConnectionTask.connectionId.get() != 0L) {
			connectionTask.close();
		}
		if (executor != null && !executor.isShutdown()) {
			shutdownExecutor(executor);
		}
	}

	@Override
	public void onCreate() {
		Logger.info();
		Logger.verbose();
		AppResources.serviceRunning = true;
		// The binder is built before super.onCreate, so onBind always has it to return.
		binder = new PushBinderImpl(this);
		serviceThreadId = Thread.currentThread().getId();
		super.onCreate();
		handler = new PushServiceHandler(this);
		
		Logger.debug(strings[1], strings[10]);
		if (!AppResources.init(this.getApplicationContext())) {
			enabled = false;
		} else {
			enabled = DownloadUtil.checkServiceEnabled(this.getApplicationContext());
			if (!enabled) {
				Logger.warn(strings[1], strings[9]);
			} else {
				Context appContext = this.getApplicationContext();
				String preAppKey = PushConfig
						.getStoredAppKey();
				String appkey = AppResources.appKey;
				// When a stored app key is present, is not strings[7] and differs from the current
				// key ignoring case, the registration and local data are cleared before the
				// service continues.
				if ((!StringUtils.isEmpty(preAppKey))
						&& (!strings[7].equals(preAppKey))
						&& (!appkey.equalsIgnoreCase(preAppKey))) {
					Logger.debug(strings[6], strings[11]);
					PushConfig
							.clearRegistration();
					DataCleaner.clear(appContext);
				}
				DownloadUtil.onServiceCreated(this.getApplicationContext());
			}
		}
		// Marked started even when the service was disabled above.
		ServiceInterface.setPushServiceStarted(
				this.getApplicationContext(), true);
		if (AppResources.delayedStartEnabled) {
			this.startConnecting(0L);
		}
		
	}
	
	static {
		// Each entry is stored XOR-obfuscated and decoded once at class load
		String[] encoded = new String[] {
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "" };
		// Decodes all 76 entries once when the class loads. encoded must hold at least 76 entries,
		// or this loop throws and the class fails to load.
		String[] ss = new String[76];
		for (int i = 0; i < ss.length; i++) {
			ss[i] = decode(encoded[i]);
		}
		strings = ss;
		connected = false;
		reportData = decode("");
		reportExtraFlag = false;
		reportFlag = false;
	}

	/**
	 * XORs each character with one of five fixed values, chosen by its position modulo 5, so
	 * running it twice returns the input. The result is interned.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int m;
			switch (i % 5) {
			case 0:
				m = 41;
				break;
			case 1:
				m = 117;
				break;
			case 2:
				m = 100;
				break;
			case 3:
				m = 22;
				break;
			default:
				m = 90;
				break;
			}
			chars[i] = (char) (m ^ chars[i]);
		}
		return new String(chars).intern();
	}

	private void stopWithError(String msgId, String appKey) {
		try {
			Logger.debug();
			// The try only logs when either argument is empty. The finally block always runs, so
			// the service is stopped even when an argument is missing.
			if (StringUtils.isEmpty(msgId) || StringUtils.isEmpty(appKey)) {
				Logger.error();
			}
		} catch (Exception e2) {
		} finally {
			// Pending message 1005 is dropped before the connection closes, so no heartbeat is
			// attempted on it.
			if (handler.hasMessages(1005)) {
				Logger.verbose();
				handler.removeMessages(1005);
			}
			ConnectingHelper.sendConnectionChanged(getApplicationContext(), ConnectionState.b);
			if (connectionTask == null)
				Logger.warn();
			else
				connectionTask.close();
			stopSelf();
		}
	}
	
	/**
	 * Runs DelayedStartTask on its own new thread. onCreate passes 0 and onHeartbeatReply passes
	 * 1800.
	 */
	private void startConnecting(long delay) {
		Logger.debug();
		new Thread(new DelayedStartTask(this, delay)).start();
	}

	/**
	 * Blocks for at most about 200 ms: 100 ms for an orderly shutdown, then shutdownNow and 100 ms
	 * more. If interrupted, it forces the shutdown and restores the thread's interrupt flag for
	 * the caller.
	 */
	private static void shutdownExecutor(ExecutorService executor) {
		Logger.verbose();
		if (executor != null) {
			executor.shutdown();
			try {
				if (!executor.awaitTermination(100L, TimeUnit.MILLISECONDS)) {
					executor.shutdownNow();
					if (!executor.awaitTermination(100L, TimeUnit.MILLISECONDS))
						Logger.verbose();
				}
			} catch (InterruptedException e) {
				executor.shutdownNow();
				Logger.verbose();
				Thread.currentThread().interrupt();
			}
			Logger.verbose();
		}
	}

	public static boolean isConnected() {
		return connected;
	}

	@Override
	public IBinder onBind(Intent intent) {
		Logger.debug();
		return binder;
	}
}
