/*
 * Handler for an update response: it extracts the retVal and receives the response with its
 * request context, both as Object to be cast.
 */
package ralmevel.controller.mgr.daily;

import com.tencent.esecureshark.MESecure.ReturnValue;

interface ReportUpdateListener {
    void onReportUpdated(Object response, Object requestContext, String errorMsg);

    ReturnValue getRetVal(Object response);
}
