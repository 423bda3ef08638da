package com.tencent.bugly.nativecrashreport;

/** 
 * @Description:引用app_name
 */
public final class R {
	
	public static final class string {
		public final static int app_name = 0x7f0701ab;		
	} 		
}
