package ralmevel.model.util;

import com.qq.taf.jce.JceStruct;
import com.tencent.xgpush.MESecure.CommonPush;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;

/**
 * Reads the custom content of an XG push. Each key names a push type (the PushStruct_ suffix,
 * e.g. "New_Notice") and its value is the struct as JSON text, its fields by name, with the
 * CommonPush header under "common".
 */
public class PushParser {

	private static final String STRUCT_PACKAGE = "com.tencent.xgpush.MESecure.PushStruct_";

	private PushParser() {
	}

	/** The push struct named by idx, filled from jsonText; null for an unknown type or bad text. */
	public static JceStruct parse(String idx, String jsonText) {
		Class cls;
		try {
			cls = Class.forName(STRUCT_PACKAGE + idx);
		} catch (ClassNotFoundException e) {
			Logger.warn("PushParser", "unknown push type: " + idx);
			return null;
		}
		try {
			return fill((JceStruct) cls.newInstance(), new JSONObject(jsonText));
		} catch (Exception e) {
			Logger.warn("PushParser", "bad push " + idx + ": " + e);
			return null;
		}
	}

	/** The CommonPush header of a parsed push (its own header when it is one); null when it has none. */
	public static CommonPush parse(JceStruct push) {
		if (push == null) {
			return null;
		}
		if (push instanceof CommonPush) {
			return (CommonPush) push;
		}
		try {
			Object common = push.getClass().getField("common").get(push);
			return (CommonPush) common;
		} catch (Exception e) {
			return null;
		}
	}

	private static JceStruct fill(JceStruct struct, JSONObject json) throws JSONException, ReflectiveOperationException {
		for (Iterator it = json.keys(); it.hasNext();) {
			String name = (String) it.next();
			Field field;
			try {
				field = struct.getClass().getField(name);
			} catch (NoSuchFieldException e) {
				continue;
			}
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			Class type = field.getType();
			if (type == String.class) {
				field.set(struct, json.getString(name));
			} else if (type == int.class) {
				field.setInt(struct, json.getInt(name));
			} else if (type == long.class) {
				field.setLong(struct, json.getLong(name));
			} else if (type == boolean.class) {
				field.setBoolean(struct, json.getBoolean(name));
			} else if (type == double.class) {
				field.setDouble(struct, json.getDouble(name));
			} else if (JceStruct.class.isAssignableFrom(type)) {
				field.set(struct, fill((JceStruct) type.newInstance(), json.getJSONObject(name)));
			}
		}
		return struct;
	}
}
