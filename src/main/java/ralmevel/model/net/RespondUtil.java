/*
 * Turns a transport code and a server ReturnValue into a RespondResult, and shows error toasts at
 * the bottom of the main activity. parseResult checks in order the transport code, a missing value
 * and a negative server ret. showResultError then picks the toast text by error type, re-parsing
 * the callback through SharkErrorUtil for Shark errors.
 */
package ralmevel.model.net;

import android.view.Gravity;

import com.tencent.esecureshark.MESecure.ReturnValue;

import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.session.AppInfo;
import ralmevel.model.util.Logger;
import ralmevel.view.view.tips.TipsToast;

public class RespondUtil {
	private static final String TAG = RespondUtil.class.getSimpleName();

	public static void showErrorToast(CallbackResult result) {
		ErrorInfo error = SharkErrorUtil.parseResponse(result);
		TipsToast.showToast(AppInfo.mainActivity, 0, error.message, Gravity.BOTTOM,
				3000L);

	}

	public static void showResultError(CallbackResult sr, RespondResult result) {
		// A null errorType shows no toast.
		if (result.errorType == ErrorType.Server) {
			TipsToast.showToast(AppInfo.mainActivity, 0, result.message, Gravity.BOTTOM,
					3000L);
		} else if (result.errorType == ErrorType.Shark) {
			ErrorInfo error = SharkErrorUtil.parseResponse(sr);
			TipsToast
					.showToast(AppInfo.mainActivity, 0, error.message, Gravity.BOTTOM,
							3000L);
		}
	}

	/**
	 * Example: code 0 with value.ret -3 and a null message gives failure "Server -3" of type
	 * Server. A non-zero code gives failure of type Shark whose message is describeCode's text. A
	 * success carries a null message and type Server.
	 */
	public static RespondResult parseResult(Integer code, ReturnValue value) {
		RespondResult result = null;
		if (!SharkErrorUtil.isOk(code)) {
			String text = SharkErrorUtil.describeCode(code);
			String message = formatError(ErrorType.Shark, code, text);
			result = new RespondResult(false, message, ErrorType.Shark);
		} else if (value == null) {
			String message = formatError(ErrorType.Server, null, null);
			result = new RespondResult(false, message, ErrorType.Server);
		} else if (!ReturnCodes.isValidCode(value.ret)) {
			String message = formatError(ErrorType.Server, value.ret, value.message);
			result = new RespondResult(false, message, ErrorType.Server);
		}
		else {
			result = new RespondResult(true, null, ErrorType.Server);
		}
		// Every result, successes included, is logged at warn level.
		Logger.warn(TAG, result.toString());
		return result;
	}

	/**
	 * Non-null errorText wins. Otherwise the type name is used, followed by the code when present:
	 * (Shark, -2, null) gives "Shark -2", and (Server, null, null) gives "Server".
	 */
	public static String formatError(ErrorType errorType, Integer code, String errorText) {
		StringBuilder sb = new StringBuilder(32);
		if (errorText != null) {
			sb.append(errorText);
		} else {
			sb.append(errorType.name);
			if (code != null) {
				sb.append(' ').append(code);
			}
		}
		return sb.toString();
	}

	public enum ErrorType {
		/**
		 * 网络层异常
		 */
		Shark("Shark"),
		/**
		 * 服务器返回异常
		 */
		Server("Server");

		ErrorType(String n) {
			this.name = n;
		}

		public String name;
	}
}
