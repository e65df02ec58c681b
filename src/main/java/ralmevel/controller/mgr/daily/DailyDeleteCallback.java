/*
 * Handles the response to a delete request. The context object is the Integer id sent with the
 * request; on success the matching local record is deleted, and the delete listener, if set,
 * receives the result code and that id before being cleared.
 */
package ralmevel.controller.mgr.daily;

import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureDlyDelDaily;

import ralmevel.model.database.DatabaseManager;
import ralmevel.model.session.AppInfo;
import ralmevel.view.view.lock.StringUtils;

class DailyDeleteCallback implements DailyCallback {
	final DailyNewManager manager;

	DailyDeleteCallback(DailyNewManager manager) {
		this.manager = manager;
	}

	@Override
	public ReturnValue extractReturnValue(Object data) {
		return getRetValue((SCESecureDlyDelDaily)data);
	}

	@Override
	public void onResult(Object data, Object ctx, String retVal) {
		handleDelete((SCESecureDlyDelDaily)data, ctx, retVal);
	}

	public void handleDelete(SCESecureDlyDelDaily object, Object ctx, String retVal) {
		// Unboxing requires the context to be a non-null Integer.
		int memberId = (Integer)ctx;

		if (StringUtils.isSuccess(retVal)) {
			DatabaseManager.deleteDaily(AppInfo.application, memberId);
		}

		if (manager.deleteListener != null) {
			manager.deleteListener.onIntResult(retVal, memberId);
			manager.deleteListener = null;
		}
	}

	public ReturnValue getRetValue(SCESecureDlyDelDaily object) {
		return object.retVal;
	}

}
