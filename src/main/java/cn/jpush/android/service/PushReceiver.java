/*
 * Routes each received broadcast by its action string to one handler branch, but only after
 * cn.jpush.android.e.a passes for the application context and the action is non-null. Every action
 * name, extra key and text comes from the static strings table, which the class initializer fills
 * before onReceive can run. Two branches read a data string and use everything after its first
 * eight characters as a file path. Other branches start a package install activity, forward or
 * show incoming messages, and react to connectivity changes by setting the shared flag b.b and
 * calling ServiceInterface.f or g.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.util.ad;
import cn.jpush.android.util.ao;

import java.io.File;

public class PushReceiver extends BroadcastReceiver {
	/**
	 * Indexed lookup table for all action names, extra keys and texts used below; assigned once in
	 * the static initializer, so every index here must match the order of the encoded array.
	 */
	private final static String[] strings;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// A null intent only reaches ad.d with two table entries; no branch runs.
		if (intent == null)		{
			ad.d(strings[14], strings[24]);
		} else {
			String action = null;
			// A NullPointerException from getAction ends handling after ad.d, so later steps never
			// see a half-read intent.
			try {
				action = intent.getAction();
				ad.b(strings[14],strings[0] + action);
			} catch (NullPointerException e){
				ad.d(strings[14], strings[6]);
				return;
			}
			// If this gate fails or the action is null, the broadcast is dropped without any call.
			if (cn.jpush.android.e.a(context.getApplicationContext()) && null != action) {
				if (action.equals(strings[8])) {
					cn.jpush.android.util.o.c(context);
					ServiceInterface.c(context,500);
				} else if(action.equals(strings[41])) {
					String data = intent.getDataString();
					if (null != data) {
						// Requires more than eight characters after trimming plus the table
						// prefix; substring(8) then drops the first eight characters of the
						// untrimmed data, e.g. a 20-character data string leaves a 12-character
						// path.
						if (data.trim().length() > 8 && data.startsWith(strings[17])) {
							String filePath = data.substring(8);
							// The message info is read for the path before ServiceInterface.b is
							// handed the same path.
							String msgInfo = cn.jpush.android.data.b.a(context, filePath);
							cn.jpush.android.helpers.k.a(context,o.a(filePath));
							ServiceInterface.b(context.getApplicationContext(), filePath);
							try {
								if (!TextUtils.isEmpty(msgInfo)) {
									String[] split = msgInfo.split("");
									// The split pieces are taken by position: the first is the
									// message id, reported with code 1002, then title and content,
									// each left empty when its piece is missing.
									if (split.length > 0) {
										String msgId = split[0];
										cn.jpush.android.helpers.k.a(msgId,1002,context);
										String title = "";
										String content = "";
										if (split.length >= 2) {
											title = split[1];
										}
										if (split.length >= 3) {
											content = split[2];
										}
										ad.e();
										// Code 1100 is reported only when the title differs from
										// strings[15] and cn.jpush.android.util.b.a returns false
										// for this path and title.
										if (!title.equals(strings[15])) {
											if (!cn.jpush.android.util.b.a(context,filePath,title)) {
												ad.b();
												cn.jpush.android.helpers.k.a(msgId,1100,context);
											}
										}
										// Passes the message id instead of the content whenever
										// ao.a(content) is true.
										cn.jpush.android.api.n.a(context, ao.a(content)?msgId:content);
									}
								}
							} catch (Exception e) {
								ad.e();
							}
						}else {
							ad.d(strings[14],strings[38]+data);
						}
							
					}else {
						ad.d(strings[14],action+strings[28]);
					}
				}else if(action.equals(strings[32])) {
					String data = intent.getDataString();
					if (null != data) {
						if (data.trim().length() > 8 && data.startsWith(strings[17])) {
							// Same prefix and length rule as the branch above, but the path goes
							// through o.b and no message info is read.
							cn.jpush.android.helpers.k.a(context,o.b(data.substring(8)));
							ServiceInterface.b(context.getApplicationContext(), data.substring(8));
						}else {
							ad.d(strings[14],strings[38]+data);
						}
							
					}else {
						ad.d(strings[14],action+strings[28]);
					}
				}
				else if (action.equals(strings[51])) {
					ServiceInterface.b(context);
				}  
				else if(action.equals(strings[44])){
					cn.jpush.android.data.c task = (cn.jpush.android.data.c) intent
							.getSerializableExtra(strings[40]);
					// The cast below requires task to be a cn.jpush.android.data.i whenever
					// task.a() is true; code 1015 is reported for task.c before the activity
					// starts.
					if(task != null && task.a()){
		                cn.jpush.android.helpers.k.a(task.c,1015,context);
						cn.jpush.android.data.i apkMessage = (cn.jpush.android.data.i)task;
						Intent installIntent = new Intent();
						// FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called from a
						// receiver context rather than an Activity; Android rejects the call
						// without it.
						installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						installIntent.setAction(strings[49]);
	                    installIntent.setDataAndType(Uri.fromFile(new File(apkMessage.P)), strings[31]);
	                    context.startActivity(installIntent);
					}
				}
				else if (action.startsWith(strings[27])) {
					// A missing extra reads as 0; for 0, handling stops early if
					// ServiceInterface.e is true or cn.jpush.android.util.b.o is false.
					int netType = intent.getIntExtra(strings[20], 0);
					ad.b();
					if (0 == netType) {
						if (ServiceInterface.e(context)) {
							ad.c();
							return;
						}
						if (!cn.jpush.android.util.b.o(context)) {
							ad.c();
							return;
						}
					}
					// The loop body runs once; break leaves it on missing content or a null
					// message without nesting further ifs.
					do {
						String msgContent = intent.getStringExtra(strings[23]);
						if (ao.a(msgContent)) {
							ad.d(strings[14], strings[19]);
							break;
						}
						String id = intent.getStringExtra(strings[34]);
						String msgId = intent.getStringExtra(strings[33]);
						String extra = intent.getStringExtra(strings[4]);
						cn.jpush.android.data.a message = cn.jpush.android.helpers.h.a(context, msgContent, msgId, id,extra);
						if (null == message) {
							ad.d();
							break;
						} else {
							// The message is flagged through h_2 before helpers.h.a takes it, and
							// abortBroadcast keeps lower-priority receivers of an ordered
							// broadcast from receiving it.
							message.h_2 = true;
							cn.jpush.android.helpers.h.a(context, message);
							abortBroadcast();
						}
					} while (false);
						
				} else if (action.startsWith(strings[26])) {
					boolean isCustom = intent.getBooleanExtra(strings[29],false);
					if(!isCustom){
						String msg = intent.getStringExtra(strings[16]);
						if(!ao.a(msg)){
							String msgId = intent.getStringExtra(strings[7]);
							ad.b();
							// Reporting is skipped only when msgId is exactly the empty string; a
							// null msgId still reaches k.a.
							if(!(msgId != null && "".equals(msgId))){
								cn.jpush.android.helpers.k.a(msgId,1000,context);
							}
						}
						// When cn.jpush.android.util.b.a returns false for action strings[13],
						// util.b.e is called instead of forwarding; otherwise a copy with all
						// extras is sent, limited to receivers holding the permission formed from
						// the package name plus strings[46].
						if (!cn.jpush.android.util.b.a(context,strings[13],true)) {
							ad.b(strings[14], strings[42]);
							cn.jpush.android.util.b.e(context);
						} else {
							Intent broadcastIntent = new Intent(strings[13]);
							broadcastIntent.putExtras(intent.getExtras());
							String category = addTargetCategory(context,broadcastIntent,intent);
							context.sendBroadcast(broadcastIntent,category + strings[46]);
						}
								
					}else {
						String msg = intent.getStringExtra(strings[43]);
						int buildPattern = intent.getIntExtra(strings[21],-1);
						// A buildPattern of -1, the default when the extra is absent, shows a
						// plain toast whose text is replaced by toastText unless ao.a(toastText)
						// is true.
						if (buildPattern == -1) {
							String toastText = intent.getStringExtra(strings[37]);
							int DEFAULT_TEXT_SIZE = 13;
							Toast toaster = Toast.makeText(context, msg, Toast.LENGTH_LONG);
							View toastView = toaster.getView();
							// Only a default toast layout whose first child is a TextView is
							// restyled; any other layout shows unchanged.
							if (toastView instanceof LinearLayout) {
								LinearLayout toasterContentView = (LinearLayout) toastView;
								View childAt = toasterContentView.getChildAt(0);
								if (childAt instanceof TextView) {
									TextView textView = (TextView) childAt;
									if (!ao.a(toastText)) {
										textView.setText(toastText);
									}
									textView.setTextSize(DEFAULT_TEXT_SIZE);
								}
							}
							toaster.show();
						}else {
							if ( !ao.a(msg)) {
								String prefix = strings[5];
								String firstPart = strings[50];
								String secondPart = strings[47];
								String thirdPart = strings[48];
								// Patterns 1 and 2 replace the first and third parts; any other
								// value keeps strings[50] and strings[48], and the second part is
								// strings[47] in every case.
								switch (buildPattern) {
								case 1:
									firstPart = strings[1];
									secondPart = strings[47];
									thirdPart = strings[22];
									break;
								case 2:
									firstPart = strings[25];
									secondPart = strings[47];
									thirdPart = strings[35];
									break;
								}
								StringBuilder builder = new StringBuilder();
								builder.append(prefix)
								.append(msg)
								.append(firstPart)
								.append(secondPart)
								.append(thirdPart)
								.append(strings[12]);
								// Offsets follow the append order: msg spans right after prefix,
								// the second span starts two characters past msg and ends with
								// firstPart, then secondPart and thirdPart follow back to back.
								// With prefix 4, msg 3 and firstPart 6 characters long, spans are
								// [4,7) and [9,13), and secondPart starts at 13; the strings[12]
								// suffix stays uncolored.
								SpannableStringBuilder build = new SpannableStringBuilder(builder);
								int preFixStart = prefix.length();
								int preFixEnd = preFixStart + msg.length();
								int forgroundColor = 0xFF3197FF;
								int startIndex = preFixStart;
								int endIndex = preFixEnd;
								int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
								ForegroundColorSpan colorSpawn = new ForegroundColorSpan(forgroundColor);
								build.setSpan(colorSpawn,startIndex, endIndex, flag);
								preFixStart = preFixEnd + 2;
								preFixEnd = preFixStart + firstPart.length()-2;
								startIndex = preFixStart;
								endIndex = preFixEnd;
								flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
								forgroundColor = 0xFF3197FF;
								colorSpawn = new ForegroundColorSpan(forgroundColor);
								build.setSpan(colorSpawn,startIndex, endIndex, flag);
								preFixStart = preFixEnd;
								preFixEnd = preFixStart + secondPart.length();
								startIndex = preFixStart;
								endIndex = preFixEnd;
								flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
								forgroundColor = 0xFF3197FF;
								colorSpawn = new ForegroundColorSpan(forgroundColor);
								build.setSpan(colorSpawn,startIndex, endIndex, flag);
								preFixStart = preFixEnd;
								preFixEnd = preFixStart + thirdPart.length();
								startIndex = preFixStart;
								endIndex = preFixEnd;
								flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
								forgroundColor = 0xFF3197FF;
								colorSpawn = new ForegroundColorSpan(forgroundColor);
								build.setSpan(colorSpawn,startIndex, endIndex, flag);
								// The toast is created with plain msg, then its TextView text is
								// replaced by the colored build.
								Toast toaster = Toast.makeText(context, msg, Toast.LENGTH_LONG);
								View toastView = toaster.getView();
								if (toastView instanceof LinearLayout) {
									LinearLayout toasterContentView = (LinearLayout) toastView;
									View childAt = toasterContentView.getChildAt(0);
									if (childAt instanceof TextView) {
										TextView textView = (TextView) childAt;
										if (null != build) {
											textView.setText(build);
										}
										int DEFAULT_TEXT_SIZE = 13;
										textView.setTextSize(DEFAULT_TEXT_SIZE);
									}
								}
								toaster.show();
							}
						}
					}

				} 
//				网络状态变化
				else if (action.equalsIgnoreCase(strings[11])) {
					NetworkInfo netInfo = intent.getParcelableExtra(strings[3]);
					if (null != netInfo) {
						ad.b();
						// Mobile MMS and SUPL network types are ignored, so those changes never
						// touch b.b or the services.
						if(ConnectivityManager.TYPE_MOBILE_MMS == netInfo.getType() || ConnectivityManager.TYPE_MOBILE_SUPL == netInfo.getType()){
							 ad.b();
						}else {
							// isAlive becomes true only in the CONNECTED state, and that result
							// reaches cn.jpush.android.util.b.a for every other state too.
							boolean isAlive = false;
							boolean noConnectivity = intent.getBooleanExtra(strings[39], false);
							if(noConnectivity){
								ad.b();
								b.b = isAlive;
								ServiceInterface.g(context);
							}else {
								if(NetworkInfo.State.CONNECTED == netInfo.getState()){
									ad.b();
									ServiceInterface.f(context);
									b.b = true;
									isAlive = true;
									// Downloads queued in DownloadService are dispatched only when
									// a connection comes up.
									if(DownloadService.hasPendingTasks()){
										DownloadService.dispatchPendingTasks(context);
									}
								}else if(NetworkInfo.State.DISCONNECTED == netInfo.getState()){
									ad.b();
									b.b = isAlive;
									ServiceInterface.g(context);
								}else {
									ad.b();
								}
							}

							cn.jpush.android.util.b.a(context,isAlive);
						}
					}else {
						ad.d();
					}
						
				}
			}
		}
	}

	// 以来源 Intent 指定的包名（缺省为本应用包名）作为广播的 category，并返回该包名
	private String addTargetCategory(Context context,Intent broadcastIntent,Intent sourceIntent) {
		String packageName = sourceIntent.getStringExtra(strings[36]);
		if (ao.a(packageName)) {
			packageName = context.getPackageName();
		}
		// The returned name also prefixes the permission in sendBroadcast, so category and
		// permission always share the same package name.
		broadcastIntent.addCategory(packageName);
		ad.c();
		return packageName;
	}

	public static cn.jpush.android.data.c pendingMessage = null;

	// 字符串表经 XOR 混淆，按字符位置循环取掩码解码
    static {
        String[] encoded = new String[]{
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", ""
        };
        String[] decoded = new String[encoded.length];
		for(int c = 0 , len = encoded.length ; c<len ;c++) {
			char[] value2 = encoded[c].toCharArray();
			// The mask cycles over five values by position, e.g. index 7 uses 7 % 5 = 2 and mask
			// 59; intern() makes equal decoded texts share one instance.
			for (int i = 0; i < value2.length; i++) {
				int mask;
				switch(i % 5) {
					 case 0:mask = 47;break;
					 case 1:mask = 110;break;
					 case 2:mask = 59;break;
					 case 3:mask = 94;break;
					 default:mask = 112;break;
				}
				value2[i] = (char)(mask ^ value2[i]);
			}
			decoded[c] = new String(value2).intern();
		}
		// Assigned only after the whole table is decoded, so no handler can see a partly filled
		// array.
		strings = decoded;
    }
}
