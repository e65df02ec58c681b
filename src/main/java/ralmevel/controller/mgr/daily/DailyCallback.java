/*
 * Contract each per-command response handler implements: read the return value out of the
 * response, then process the response with its request context.
 */
package ralmevel.controller.mgr.daily;

import com.tencent.esecureshark.MESecure.ReturnValue;

interface DailyCallback {
	
	ReturnValue extractReturnValue(Object object);
	
	void onResult(Object object, Object ctx, String retValue);
	
}
