/*
 * Wraps an integer error code and a message. The two constructors that take a Throwable also turn
 * its stack trace into text, write a combined line to the local log and, once the SDK has
 * initialized and the init result enables all logging, pass that line with the current time and
 * network type to CollectInfoManager. The url variant adds the request URL and access token to the
 * stored text, but not to the local log line.
 */
package com.valrovan.sdk.exception;

import com.valrovan.sdk.common.FusionSdkContext;
import com.valrovan.sdk.logic.CollectInfoManager;
import com.valrovan.sdk.util.AndroidUtil;
import com.valrovan.official.util.LogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 乐牛融合版SDK定义异常
 */
public class ValroVanFusionException extends Exception {
	private static final String TAG = "ValroVanFusionException";
	private static final long serialVersionUID = 7464984620424861154L;

	/** 错误码 */
	protected int mErrorCode;

	/**
	 * Stays empty for the two-argument constructor; otherwise holds the printed stack trace of the
	 * Throwable passed in.
	 */
	protected String mStackTraceMsg = "";

	/**
	 * 构造函数
	 * 
	 * @param errorCode
	 *            错误代码
	 * @param message
	 *            错误信息
	 */
	public ValroVanFusionException(int errorCode, String message) {
		super(message);
		this.mErrorCode = errorCode;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public String getStackTraceMsg() {
		return mStackTraceMsg;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("errorCode:").append(mErrorCode);
		sb.append("\n");
		sb.append("errorMessage:").append(getMessage());
		return sb.toString();
	}

	/**
	 * Prints e's stack trace into an in-memory writer and returns the text; e must not be null,
	 * because printStackTrace is called on it directly.
	 */
	public String getStackTraceMsg(Throwable e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		return sw.toString();
	}

	/**
	 * 构造函数
	 * 
	 * @param errorCode
	 *            错误代码
	 * @param message
	 *            错误信息
	 * @param e
	 *            exception
	 */
	public ValroVanFusionException(int errorCode, String message, Throwable e) {
		super(message);
		this.mErrorCode = errorCode;

		mStackTraceMsg = getStackTraceMsg(e);
		StringBuilder builder = new StringBuilder();
		builder.append("errorCode:");
		builder.append(this.mErrorCode);
		builder.append(", ");
		builder.append(message);
		builder.append(", ");
		builder.append(mStackTraceMsg);

		LogUtil.Info.e(TAG, builder.toString());

		// Storage needs both a successful init and the all-log switch; otherwise only the local
		// log line is written.
		if (FusionSdkContext.isInitSucc()) {
			if (FusionSdkContext.initResult.isAllLog()) {
				String buildStr = builder.toString();
				CollectInfoManager.getInstance().saveBugInfo(FusionSdkContext.initContext, buildStr,
						String.valueOf(System.currentTimeMillis()),
						String.valueOf(AndroidUtil.getNetWorkType(FusionSdkContext.initContext)));
			}
		}
	}

	/**
	 * 构造函数
	 * 
	 * @param errorCode
	 *            错误代码
	 * @param message
	 *            错误信息
	 * @param url
	 *            请求url
	 * @param e
	 *            exception
	 */

	public ValroVanFusionException(int errorCode, String message, String url, Throwable e) {
		super(message);
		this.mErrorCode = errorCode;

		mStackTraceMsg = getStackTraceMsg(e);
		StringBuilder builder = new StringBuilder();
		builder.append("errorCode:");
		builder.append(errorCode);
		builder.append(", ");
		builder.append(message);
		builder.append(", ");
		builder.append(url);
		builder.append(", ");
		// Starts empty so that a failure reading the token, such as initResult not yet being set,
		// still leaves an empty field in the stored text.
		String accessToken = "";
		try {
			accessToken = FusionSdkContext.initResult.getAccessToken();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		builder.append(accessToken);
		builder.append(", ");
		builder.append(mStackTraceMsg);

		// 本地日志不输出accessToken
		LogUtil.Info.i(TAG, "errorCode:" + errorCode + ", " + message + ", " + url + ", " + mStackTraceMsg);

		if (FusionSdkContext.isInitSucc()) {
			if (FusionSdkContext.initResult.isAllLog()) {
				// Code -103 is stored only when the URL contains one of the four listed paths; any
				// other URL with -103 returns here, after the local log line has been written.
				if ((errorCode == -103) && !(url.contains("/sdk/app/initialize") || url.contains("/sdk/user/login") ||
						url.contains("/sdk/pay/request") || url.contains("/sdk/ysdk/notify"))) {
					return;
				}
				String buildStr = builder.toString();
				CollectInfoManager.getInstance().saveBugInfo(FusionSdkContext.initContext, buildStr,
						String.valueOf(System.currentTimeMillis()),
						String.valueOf(AndroidUtil.getNetWorkType(FusionSdkContext.initContext)));
			}
		}
	}

}
