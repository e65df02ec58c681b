// Stand-in for the WeChat SDK: makes the IWXAPI handle. WeChat is not on this device, so the
// handle reports it not installed and takes no request, unless a test switches it on with
// setInstalledForTests(true); then requests are taken and kept for the test to read.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

    private static volatile boolean installed;
    private static final List<BaseReq> sent = new ArrayList<BaseReq>();

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(appId);
    }

    /** For tests only: whether WeChat counts as installed. Also forgets the requests sent. */
    public static void setInstalledForTests(boolean isInstalled) {
        synchronized (sent) {
            sent.clear();
        }
        installed = isInstalled;
    }

    /** For tests only: the requests WeChat took, oldest first. */
    public static List<BaseReq> sentRequestsForTests() {
        synchronized (sent) {
            return new ArrayList<BaseReq>(sent);
        }
    }

    private static final class StandInApi implements IWXAPI {
        private String appId;

        StandInApi(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (!installed) {
                return false;
            }
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return installed;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!installed || req == null) {
                return false;
            }
            synchronized (sent) {
                sent.add(req);
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (handler == null || BaseResp.typeOf(extras) != SendAuth.COMMAND_TYPE) {
                return false;
            }
            handler.onResp(new SendAuth.Resp(extras));
            return true;
        }
    }
}
