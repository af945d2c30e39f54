package com.belretra.drive.utils;

import android.util.Log;

import com.belretra.drive.remotedebug.ZebraFileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Log regulating util class.
 * <p/>
 * Log brokendown to several levels:
 * <ul>
 * <li>VERBOSE</li>
 * <li>DEBUG</li>
 * <li>INFO</li>
 * <li>WARN</li>
 * <li>ERROR</li>
 * <li>ASSERT</li>
 * </ul>
 */
public class LogUtil {
	
	/**
	 * Whether print logs into log file, by default it's true.
	 */
	private static boolean OUT_TO_FILE = true;
	
	/**
	 * Whether to print logs, not to print in release handset.
	 */
	private static boolean DEBUG = false;
	
	/**
	 * Set log switch to true.
	 */
	public static void openLog() {
		// DEBUG is static and starts false, so nothing from this class reaches logcat or file
		// until this is called; the switch affects every caller in the process.
		DEBUG = true;
	}
	
	/**
	 * Set log switch to false.
	 */
	public static void closeLog() {
		DEBUG = false;
	}
	
	/**
	 * Set log enable state.
	 * 
	 * @param allow
	 *            allow or not.
	 */
	public static void allowLogFile(boolean allow) {
		// This flag alone writes nothing. A file line also needs DEBUG on and the caller to pass
		// change2File true.
		OUT_TO_FILE = allow;
	}
	
	/**
	 * Check tag and msg, avoid null.
	 * 
	 * @param tag
	 *            log tag.
	 * @param msg
	 *            log msg.
	 * @return can log or not.
	 */
	public static boolean isLogable(String tag, String msg) {
		// A null tag or msg drops the message silently instead of handing null to Log.
		return (logSwitch() && tag != null && msg != null);
	}
	
	/**
	 * Unlike the two-argument form, this does not check tag or msg for null.
	 */
	public static boolean isLogable() {
		return logSwitch();
	}
	
	/**
	 * 是否开启log输出
	 * 
	 * @return
	 */
	private static boolean logSwitch() {
		if (DEBUG)
			return true;
		else
			return false;
	}
	
	/**
	 * return trowable stack trace if log able.
	 * 
	 * @param tr
	 *            throwable
	 * @return stack trace or not log.
	 */
	public static String getStackTraceString(Throwable tr) {
		// With logging off this returns a single space rather than the trace, so callers never get
		// null here.
		if (isLogable())
			return Log.getStackTraceString(tr);
		else
			return " ";
	}
	
	/**
	 * clear log file
	 */
	public static void clearLogFile() {
		// This is the same directory writeLogToFile fills with per-tag files; all of them are
		// removed.
		String path = ZebraFileUtil.ROOT_PATH_SD + "debug/logcat";
		File file = new File(path);
		ZebraFileUtil.deleteDir(file);
		
	}
	
	/**
	 * write log to file if switch state is on.
	 * @param tag
	 * 			log tag
	 * @param msg
	 * 			log msg 
	 */
	private static void writeLogToFile(String tag, String msg, boolean change2File) {
		if (OUT_TO_FILE && change2File) {
			// There is one file per tag. For example, tag "GPS" is written to
			// debug/logcat/tag_GPS.log under ROOT_PATH_SD.
			String path = ZebraFileUtil.ROOT_PATH_SD + "debug/logcat/tag_" + tag + ".log";
			// A new formatter is created on each call, so no SimpleDateFormat is shared between
			// threads; SimpleDateFormat is not thread-safe. Each line is a 14-digit local
			// timestamp, a colon, then the message.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			String content = format.format(new Date()) + ":" + msg + "\n";
			
			ZebraFileUtil.writeContentToFile(path, content);
		}
	}
	
	/**
	 * Send a {@link #VERBOSE} log message.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *            the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 */
	public static int v(String tag, String msg) {
		// The short forms never write to file. Pass change2File true to also record the message
		// under the tag's file.
		return v(tag, msg, false);
	}
	
	/**
	 * Send a {@link #VERBOSE} log message.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *            the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 */
	public static int v(String tag, String msg, boolean change2File) {
		// The file write happens before the logcat call, and both are skipped together when
		// logging is off, which returns 0.
		if (isLogable(tag, msg)) {
			writeLogToFile(tag, msg, change2File);
			return Log.v(tag, msg);
		}else{
			return 0;
		}
	}
	
	/**
	 * Send a {@link #VERBOSE} log message and log the exception.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *            the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 * @param tr
	 *            An exception to log
	 */
	public static int v(String tag, String msg, Throwable tr) {
		return v(tag, msg, tr, false);
	}
	
	/**
	 * Send a {@link #VERBOSE} log message and log the exception.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *            the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 * @param tr
	 *            An exception to log
	 */
	public static int v(String tag, String msg, Throwable tr, boolean change2File) {
		if (isLogable(tag, msg)) {
			// tr is dereferenced for its message, so it must be non-null whenever logging is on.
			// The file gets msg and the message only, not the stack trace.
			writeLogToFile(tag, msg + " " + tr.getMessage(), change2File);
			return Log.v(tag, msg, tr);
		}else{
			return 0;
		}
	}
	
	/**
	 * Send a {@link #DEBUG} log message.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *            the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 */
	public static int d(String tag, String msg) {
		return d(tag, msg, false);
	}
	
	/**
	 * Send a {@link #DEBUG} log message.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *            the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 */
	public static int d(String tag, String msg, boolean change2File) {
		if (isLogable(tag, msg)) {
			// This follows the same order as v: file first, then logcat, with 0 returned when
			// logging is off.
			writeLogToFile(tag, msg, change2File);
			return Log.d(tag, msg);
		}else{
			return 0;
		}
	}
	
	/**
	 * Send a {@link #DEBUG} log message and log the exception.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *            the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 * @param tr
	 *            An exception to log
	 */
	public static int d(String tag, String msg, Throwable tr) {
		return d(tag, msg, tr, false);
	}
	
	/**
	 * Send a {@link #DEBUG} log message and log the exception.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *            the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 * @param tr
	 *            An exception to log
	 */
	public static int d(String tag, String msg, Throwable tr, boolean change2File) {
		if (isLogable(tag, msg)) {
			// The same rules as the v overload apply: tr must be non-null when logging is on, and
			// only its message reaches the file.
			writeLogToFile(tag, msg + " " + tr.getMessage(), change2File);
			return Log.d(tag, msg, tr);
		}else{
			return 0;
		}
	}
	
	/**
	 * Send a {@link #INFO} log message.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *            the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 */
	public static int i(String tag, String msg) {
		return i(tag, msg, false);
	}
	
	/**
	 * Send a {@link #INFO} log message.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *            the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 */
	public static int i(String tag, String msg, boolean change2File) {
		if (isLogable(tag, msg)) {
			writeLogToFile(tag, msg, change2File);
			return Log.i(tag, msg);
		}else{
			return 0;
		}
	}
	
	/**
	 * Send a {@link #INFO} log message and log the exception.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *            the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 * @param tr
	 *            An exception to log
	 */
	public static int i(String tag, String msg, Throwable tr) {
		return i(tag, msg, tr, false);
	}
	
	/**
	 * Send a {@link #INFO} log message and log the exception.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *            the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 * @param tr
	 *            An exception to log
	 */
	public static int i(String tag, String msg, Throwable tr, boolean change2File) {
		if (isLogable(tag, msg)) {
			writeLogToFile(tag, msg + " " + tr.getMessage(), change2File);
			return Log.i(tag, msg, tr);
		}else{
			return 0;
		}
	}
	
	/**
	 * Send a {@link #WARN} log message.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *            the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 */
	public static int w(String tag, String msg) {
		return w(tag, msg, false);
	}
	
	/**
	 * Send a {@link #WARN} log message.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *            the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 */
	public static int w(String tag, String msg, boolean change2File) {
		if (isLogable(tag, msg)) {
			writeLogToFile(tag, msg, change2File);
			return Log.w(tag, msg);
		}else{
			return 0;
		}
	}
	
	/**
	 * Send a {@link #WARN} log message and log the exception.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *            the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 * @param tr
	 *            An exception to log
	 */
	public static int w(String tag, String msg, Throwable tr) {
		return w(tag, msg, tr, false);
	}
	
	/**
	 * Send a {@link #WARN} log message and log the exception.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *            the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 * @param tr
	 *            An exception to log
	 */
	public static int w(String tag, String msg, Throwable tr, boolean change2File) {
		if (isLogable(tag, msg)) {
			writeLogToFile(tag, msg + " " + tr.getMessage(), change2File);
			return Log.w(tag, msg, tr);
		}else{
			return 0;
		}
	}
	
	/*
	 * Send a {@link #WARN} log message and log the exception.
	 * @param tag Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param tr An exception to log
	 */
	public static int w(String tag, Throwable tr) {
		return w(tag, tr, false);
	}
	
	/*
	 * Send a {@link #WARN} log message and log the exception.
	 * @param tag Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param tr An exception to log
	 */
	public static int w(String tag, Throwable tr, boolean change2File) {
		// The throwable's message stands in for msg in the null check, so a throwable whose
		// message is null is not logged at all, even with logging on.
		if (isLogable(tag, tr.getMessage())) {
			writeLogToFile(tag, tr.getMessage(), change2File);
			return Log.w(tag, tr);
		}else{
			return 0;
		}
	}
	
	/**
	 * Send an {@link #ERROR} log message.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *            the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 */
	public static int e(String tag, String msg) {
		return e(tag, msg, false);
	}
	
	/**
	 * Send an {@link #ERROR} log message.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *            the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 */
	public static int e(String tag, String msg, boolean change2File) {
		if (isLogable(tag, msg)) {
			writeLogToFile(tag, msg, change2File);
			return Log.e(tag, msg);
		}else{
			return 0;
		}
	}
	
	/**
	 * Send a {@link #ERROR} log message and log the exception.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *            the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 * @param tr
	 *            An exception to log
	 */
	public static int e(String tag, String msg, Throwable tr) {
		return e(tag, msg, tr, false);
	}
	
	/**
	 * Send a {@link #ERROR} log message and log the exception.
	 * 
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *            the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 * @param tr
	 *            An exception to log
	 */
	public static int e(String tag, String msg, Throwable tr, boolean change2File) {
		if (isLogable(tag, msg)) {
			// Only tr.getMessage() is appended for the file; the full trace goes to logcat alone.
			writeLogToFile(tag, msg + " " + tr.getMessage(), change2File);
			return Log.e(tag, msg, tr);
		}else{
			return 0;
		}
	}
	
	/**
	 * Low-level logging call.
	 * 
	 * @param priority
	 *            The priority/type of this log message
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *            the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 */
	public static int println(int priority, String tag, String msg) {
		return println(priority, tag, msg, false);
	}
	
	/**
	 * Low-level logging call.
	 * 
	 * @param priority
	 *            The priority/type of this log message
	 * @param tag
	 *            Used to identify the source of a log message.  It usually identifies
	 *            the class or activity where the log call occurs.
	 * @param msg
	 *            The message you would like logged.
	 */
	public static int println(int priority, String tag, String msg, boolean change2File) {
		// Only the switch is checked here. tag and msg are not null-checked as in the level
		// methods, and a null tag would name the file tag_null.log.
		if (isLogable()) {
			writeLogToFile(tag, msg, change2File);
			return Log.println(priority, tag, msg);
		}else{
			return 0;
		}
	}
}
