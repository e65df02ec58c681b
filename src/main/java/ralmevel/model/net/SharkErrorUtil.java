/*
 * Maps transport and server error codes to user-facing ErrorInfo text. parseResponse prefers the
 * callback's non-zero subCommand, which getErrorByCode resolves through ESharkCode's split of the
 * code and a lazily filled table of localized strings for -1 to -10. Otherwise it finds a
 * ReturnValue field on the response by reflection and copies a non-zero ret and its message. Some
 * server codes also act on the app: -10 logs out, and -35 and -36 post messages 1 and 2 to the
 * main activity's handler. isOk and describeCode treat only 0 as success.
 */
package ralmevel.model.net;

import android.os.Message;
import android.widget.Toast;

import com.qq.taf.jce.JceStruct;
import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.ReturnValue;

import ralmevel.model.data.ErrorInfo;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.session.AppInfo;
import ralmevel.model.util.Logger;

import java.lang.reflect.Field;
import java.util.HashMap;

import pelmelix.common.module.sdknetpool.httpnetwork.ESharkCode;

public class SharkErrorUtil {
	/**
	 * Null until initErrorMessages first runs; Integer codes map to localized strings.
	 */
	private static HashMap errorMessages = null;

	public static boolean isOk(int code) {
		if (0 == code)
			return true;
		else
			return false;
	}

	/**
	 * Resolves through AppInfo.application, so the application must already be set when this runs.
	 */
	public static String getResourceString(int resource) {
		return AppInfo.application.getResources().getString(resource);
	}

	private static void initErrorMessages() {
		// Filled only on the first call; later calls reuse the same map.
		if (errorMessages == null) {
			errorMessages = new HashMap();
			errorMessages.put(Integer.valueOf(-1), getResourceString(R.string.app_general_err_sharkerr_unknown));
			errorMessages.put(Integer.valueOf(-2), getResourceString(R.string.app_general_err_sharkerr_noconnect));
			errorMessages.put(Integer.valueOf(-3), getResourceString(R.string.app_general_err_sharkerr_netfailed));
			errorMessages.put(Integer.valueOf(-4), getResourceString(R.string.app_general_err_sharkerr_timeout));
			errorMessages.put(Integer.valueOf(-5), getResourceString(R.string.app_general_err_sharkerr_nodata));
			errorMessages.put(Integer.valueOf(-6), getResourceString(R.string.app_general_err_sharkerr_wifineedapprove));
			errorMessages
					.put(Integer.valueOf(-7), getResourceString(R.string.app_general_err_sharkerr_cloudnotconnect));
			errorMessages.put(Integer.valueOf(-8), getResourceString(R.string.app_general_err_sharkerr_noresp));
			errorMessages.put(Integer.valueOf(-9), getResourceString(R.string.app_general_err_sharkerr_mortal));
			errorMessages.put(Integer.valueOf(-10), getResourceString(R.string.app_general_err_sharkerr_illegalarg));
		}
	}

	public static ErrorInfo parseResponse(CallbackResult sr) {
		// These defaults survive when sr or its response is null, when no ReturnValue field is
		// found, or when ret is 0. A non-zero subCommand replaces ei entirely.
		ErrorInfo ei = new ErrorInfo();
		ei.message = "未知错误";
		ei.detail = "未知错误";
		if (sr != null) {
			if (sr.subCommand != 0) {
				ei = getErrorByCode(sr.subCommand);
			} else if (sr.response != null) {
				JceStruct response = sr.response;
				if (response != null) {
					Class theClass = response.getClass();
					try {
						// Fields declared on the response's own class are searched first, in any
						// visibility; a field that cannot be read is skipped by the inner catch.
						Field[] fields = theClass.getDeclaredFields();
						ReturnValue retVal = null;
						for (Field field : fields) {
							try {
								Logger.infoWithTag("getDeclaredFields", field.getName() + ":"
										+ field.getType().toString());
								// A field typed ReturnValue or any supertype of it matches, and
								// the first match ends the search.
								if (field.getType().isAssignableFrom(ReturnValue.class)) {
									Logger.infoWithTag("foundedParent", field.getName() + ":"
											+ field.getType().toString());
									Object value = field.get(response);
									retVal = (ReturnValue) value;
									break;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// The fallback covers public fields, including inherited ones. Here any
						// reflection error ends the search through the outer catch and leaves ei
						// as it was.
						if (retVal == null) {
							fields = theClass.getFields();
							for (Field field : fields) {
								Logger.infoWithTag("getFields", field.getName() + ":" + field.getType().toString());
								if (field.getType().isAssignableFrom(ReturnValue.class)) {
									Logger.infoWithTag("founde", field.getName() + ":" + field.getType().toString());
									Object value = field.get(response);
									retVal = (ReturnValue) value;
									break;
								}
							}
						}
						if (retVal != null) {
							if (retVal.ret != 0) {
								ei.message = retVal.message;
								String temp = "[" + retVal.ret + "]";
								ei.detail = temp;
								ei.code = retVal.ret;
								// Example: ret -20 with a blank message gives message
								// "服务器端错误，错误码:-20", detail "[-20]" and code -20.
								if (retVal.message == null || retVal.message.trim().isEmpty())
									ei.message = "服务器端错误，错误码:" + retVal.ret;

								// 没有关联的企业，退出登录
								if (retVal.ret == -10) {
									// The toast is shown first, and then the main activity logs
									// out.
									Toast.makeText(AppInfo.mainActivity, "没有关联的企业", Toast.LENGTH_SHORT).show();
									AppInfo.mainActivity.logout();
								}

								if (retVal.ret == -35) {
									// The message is posted only when the main activity and its
									// handler both exist: what=1 for -35 and what=2 below for -36.
									if (null != AppInfo.mainActivity && null != AppInfo.mainActivity.activityHandler) {
										Message msg = new Message();
										msg.what = 1;
										AppInfo.mainActivity.activityHandler.sendMessage(msg);
									}
								}

								if (retVal.ret == -36) {
									if (null != AppInfo.mainActivity && null != AppInfo.mainActivity.activityHandler) {
										Message msg = new Message();
										msg.what = 2;
										AppInfo.mainActivity.activityHandler.sendMessage(msg);
									}
								}

							}
						}
					} catch (Exception e) {
						Logger.error("SharkCode", e.getMessage());
					}

				}
			}
		}
		return ei;
	}

	/**
	 * Splits ret with ESharkCode into network, shark and normal parts. The message is chosen in
	 * this order: the table entry for the normal part, then generic shark text if that part is
	 * negative, then network text. For example, normal part -4 gets the sharkerr_timeout string.
	 * Detail lists each negative part that equals an int constant as "code[NAME],".
	 */
	@Deprecated
	public static ErrorInfo getErrorByCode(int ret) {
		initErrorMessages();
		int normalCode = 0;
		int networkCode = 0;
		int sharkCode = 0;
		String ids = "";
		ErrorInfo errorInfo = new ErrorInfo();
		networkCode = ESharkCode.filterNetworkCode(ret);
		sharkCode = ESharkCode.filterSharkCode(ret);
		normalCode = ESharkCode.filterNormalCode(ret);

		try {
			Class rClass = Class.forName("pelmelix.common.module.sdknetpool.httpnetwork.ESharkCode");
			// The int is boxed to Integer so that containsKey can match the map's Integer keys.
			Object obj = normalCode;
			if (errorMessages.containsKey(obj)) {
				errorInfo.message = (String) errorMessages.get(obj);
			}
			if ((errorInfo.message == null || errorInfo.message.equals("")) && sharkCode < 0) {
				errorInfo.message = getResourceString(R.string.app_general_err_sharkerror);
			}
			if ((errorInfo.message == null || errorInfo.message.equals("")) && networkCode < 0) {
				errorInfo.message = getResourceString(R.string.app_general_err_network);
			}
			// Public fields of ESharkCode are scanned, and getInt(null) reads each static int
			// value.
			Field[] fields = rClass.getFields();
			int i = 0;
			ids = "";
			for (i = 0; i < fields.length; i++) {
				if (fields[i].getType().equals(Integer.TYPE)) {
					if (networkCode < 0 && networkCode == fields[i].getInt(null)) {
						ids += networkCode + "[" + fields[i].getName() + "],";
					}
					if (sharkCode < 0 && sharkCode == fields[i].getInt(null)) {
						ids += sharkCode + "[" + fields[i].getName() + "],";
					}
					if (normalCode < 0 && normalCode == fields[i].getInt(null)) {
						ids += normalCode + "[" + fields[i].getName() + "],";
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.info(ids);
		// With no normal part, the raw ret is appended to detail after any matched names.
		if (normalCode == 0) {
			ids = ids + ret;
		}
		errorInfo.detail = ids;
		// ret 1 overrides both fields, setting the server error text and detail "1".
		if (ret == 1) {
			errorInfo.detail = String.valueOf(ret);
			errorInfo.message = getResourceString(R.string.app_general_err_servererror);
		}

		return errorInfo;
	}

	/**
	 * Returns "成功" for 0 and "失败" for any other code; parseResult uses this text as the failure
	 * message.
	 */
	public static String describeCode(int code) {
		String text = null;
		switch (code) {
		case 0:
			text = "成功";
			break;
		default:
			text = "失败";
		}
		return text;
	}
}
