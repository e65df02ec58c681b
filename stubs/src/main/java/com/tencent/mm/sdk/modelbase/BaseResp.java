// Stand-in for the WeChat SDK: a response WeChat hands back to the app's entry activity.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

    public static final class ErrCode {
        public static final int ERR_OK = 0;
        public static final int ERR_COMM = -1;
        public static final int ERR_USER_CANCEL = -2;
        public static final int ERR_SENT_FAILED = -3;
        public static final int ERR_AUTH_DENIED = -4;

        private ErrCode() {
        }
    }

    static final String KEY_TYPE = "wxapi.command_type";
    static final String KEY_ERR_CODE = "wxapi.resp_errcode";
    static final String KEY_ERR_STR = "wxapi.resp_errstr";
    static final String KEY_TRANSACTION = "wxapi.resp_transaction";

    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();

    /** Writes this response into the extras of the intent that opens the entry activity. */
    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt(KEY_ERR_CODE, errCode);
        bundle.putString(KEY_ERR_STR, errStr);
        bundle.putString(KEY_TRANSACTION, transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE);
        errStr = bundle.getString(KEY_ERR_STR);
        transaction = bundle.getString(KEY_TRANSACTION);
    }

    /** The command type written by toBundle, or 0 when the bundle holds no response. */
    public static int typeOf(Bundle bundle) {
        return bundle == null ? 0 : bundle.getInt(KEY_TYPE, 0);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [type=" + getType() + ", errCode=" + errCode + ", errStr=" + errStr
                + ", transaction=" + transaction + "]";
    }
}
