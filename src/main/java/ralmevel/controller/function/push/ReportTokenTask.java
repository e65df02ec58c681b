/*
 * Sends the push token to the server and saves it in AccountSP under string_xgtoken only when the
 * reply parses as a success. A saved token makes PushManager.reportToken skip any later report.
 * report keeps the token in a field so onSharkResult saves the same value that was sent.
 */
package ralmevel.controller.function.push;

import android.content.SharedPreferences;

import com.tencent.esecureshark.MESecure.CSESecureDevInit;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureDevInit;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.model.data.SharkCallbackable;
import ralmevel.model.data.SharkProtocolCallback;
import ralmevel.model.data.SharkResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.util.Logger;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

/**
 * 向服务器上报推送Token，成功后保存在本地
 */
public class ReportTokenTask implements SharkCallbackable {
    private String token;
    private SharkProtocolCallback request;

    final PushManager manager;

    protected ReportTokenTask(PushManager mgr) {
        manager = mgr;
    }

    public void report(String token) {
        this.token = token;
        CSESecureDevInit initReq = new CSESecureDevInit();
        initReq.comInput = DeviceInfo.getInstance().commonInput;
        initReq.pushToken = token;
        SCESecureDevInit initRsp = new SCESecureDevInit();
        SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();
        // The callback holds both this task and the request; requestRetryCount is passed as the
        // fourth sendShark argument.
        request = new SharkProtocolCallback(this, initReq);
        sharkQueue.sendShark(9257, initReq, initRsp, PushManager.requestRetryCount, request);
        Logger.infoWithTag("login", "report to srv succeed");
    }

    @Override
    public void onSharkResult(SharkResult result) {
        // result must be non-null; a missing response passes a null ReturnValue to the parser.
        SCESecureDevInit response = (SCESecureDevInit)result.response;
        ReturnValue ret = response == null ? null : response.retVal;
        if (RespondUtil.parseResult(result.retCode, ret).success) {
            SharedPreferences.Editor editor = AccountSP.instance.edit();
            editor.putString("string_xgtoken", token);
            editor.commit();
        }

        // The response is recycled whether or not the save happened; the token was kept on this
        // object, so nothing is read from the response afterwards.
        if (result.response != null) {
            result.response.recyle();
        }
    }

}
