/*
 * Shows runtime identifiers side by side for inspection. It lists the device id and push token the
 * app currently uses, next to the values the SDKs return now, a locally computed device id, and a
 * one-line summary of the session account and the common input. All values are read once, when
 * rootView is first inflated; a reused view keeps the values from that moment.
 */
package ralmevel.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.beacon.event.UserAction;
import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CommonInput;

import ralmevel.model.session.UserSession;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.sp.AccountSP;
import ralmevel.view.view.topbar.RalmeVelTopbar;

public class FragmentAppRuntime extends BaseFragment {
    private RalmeVelTopbar topbar;

    private EditText inuseDeviceIdView;
    private EditText realtimeDeviceIdView;
    private EditText customDeviceIdView;

    private EditText inuseXgTokenView;
    private EditText realtimeXgTokenView;
    private EditText realtimeAccountView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_runtime, null, false);

            inuseDeviceIdView = (EditText) rootView.findViewById(R.id.inuse_device_id);
            realtimeDeviceIdView = (EditText) rootView.findViewById(R.id.realtime_device_id);
            customDeviceIdView = (EditText) rootView.findViewById(R.id.custom_device_id);

            inuseXgTokenView = (EditText) rootView.findViewById(R.id.inuse_xg_token);
            realtimeXgTokenView = (EditText) rootView.findViewById(R.id.realtime_xg_token);

            String deviceId = DeviceInfo.getInstance().commonInput.deviceId;
            // The stored token defaults to an empty string when the preference key is missing.
            String xgToken = AccountSP.instance.getString("string_xgtoken", "");
            String curXgToken = XGPushConfig.getToken(getActivity());
            inuseDeviceIdView.setText(deviceId);
            inuseXgTokenView.setText(xgToken);
            realtimeXgTokenView.setText(curXgToken);

            // Any exception from this call only prints its stack trace; the realtime device id
            // field stays empty while the rest of the page still fills.
            try {
                String curDeviceId = UserAction.getQIMEI();
                realtimeDeviceIdView.setText(curDeviceId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String customDeviceId = DeviceInfo.getDeviceId();
            customDeviceIdView.setText(customDeviceId);

            realtimeAccountView = (EditText) rootView.findViewById(R.id.realtime_account);

            UserSession accountData = UserSession.getInstance();
            CommonInput commonInput = DeviceInfo.getInstance().commonInput;

            // StringBuilder:不考虑线程安全性，速度比StringBuffer要快
            StringBuilder sb = new StringBuilder(128);
            // With userId 12 and corpId 3 in both objects and token abc, the text is
            // [AccountData:uid=12,cid=3],[CommonInput:userId=12,corpId=3,webToken=abc]. The
            // capacity of 128 only sizes the initial buffer, which grows as needed.
            sb.append("[AccountData:").append("uid=").append(accountData.userId).append(",cid=")
                    .append(accountData.corpId).append("]").append(",[CommonInput:").append("userId=")
                    .append(commonInput.userId).append(",corpId=").append(commonInput.corpId)
                    .append(",webToken=" + accountData.token).append("]");

            String accountStr = sb.toString();

            realtimeAccountView = (EditText) rootView.findViewById(R.id.realtime_account);
            realtimeAccountView.setText(accountStr);

            topbar = (RalmeVelTopbar) rootView.findViewById(R.id.topbar);
            topbar.setTitle("运行时环境变量");
        } else {
            // A reused view is detached from its previous parent before being returned, since a
            // view can have only one parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeViewInLayout(rootView);
            }
        }
        return rootView;
    }
}
