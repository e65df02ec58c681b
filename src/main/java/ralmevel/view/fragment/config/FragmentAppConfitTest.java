/*
 * Provides three buttons wired to ConfitTestClickListener and checks the responses to profile get,
 * list and set requests. The layout is inflated once and reused; onResponse accepts only results
 * whose callback is the current requestHandle, picks the response type from the callback's tag and
 * logs the parsed outcome. requestHandle is cleared when the view is destroyed.
 */
package ralmevel.view.fragment.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureSysGetProfile;
import com.tencent.esecureshark.MESecure.SCESecureSysGetProfileList;
import com.tencent.esecureshark.MESecure.SCESecureSysSetProfile;

import ralmevel.model.data.SharkProtocolCallback;
import ralmevel.model.data.SharkResult;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;

public class FragmentAppConfitTest extends BaseFragment {

    Button getButton;
    Button listButton;
    Button setButton;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.infoForClass(FragmentAppConfitTest.class, "view==" + view);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_app_configtest, null, false);

            ConfitTestClickListener clickListener = new ConfitTestClickListener(this);

            getButton = (Button) view.findViewById(R.id.app_confittest_get);
            getButton.setOnClickListener(clickListener);

            listButton  = (Button) view.findViewById(R.id.app_confittest_getlist);
            listButton.setOnClickListener(clickListener);

            setButton = (Button) view.findViewById(R.id.app_confittest_set);
            setButton.setOnClickListener(clickListener);

        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            Logger.infoForClass(FragmentAppConfitTest.class, "container == parent:" + (container == parent));
            if (parent != null) {
                parent.removeViewInLayout(view);
            }
        }
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the handle cleared, onResponse ignores results that arrive after the view is gone.
        requestHandle = null;
    }

    SharkProtocolCallback requestHandle;

    @Override
    public void onResponse(SharkResult result) {
        if (requestHandle != result.callback)
            return;

        ReturnValue retValue;

        // The tag selects the cast: 9155 reads a profile list response, 9152 a single profile,
        // 9153 a set result, and any other tag parses with a null return value. The tag has to be
        // an Integer for this switch.
        switch ((Integer) result.callback.getTag()) {
            case 9155: {
                SCESecureSysGetProfileList shark = (SCESecureSysGetProfileList) result.response;
                retValue = (shark == null ? null : shark.retVal);
                break;
            }
            case 9152: {
                SCESecureSysGetProfile profile = (SCESecureSysGetProfile) result.response;
                retValue = (profile == null ? null : profile.retVal);
                break;
            }
            case 9153: {
                SCESecureSysSetProfile shark = (SCESecureSysSetProfile) result.response;
                retValue = (shark == null ? null : shark.retVal);
                break;
            }
            default:
                retValue = null;

        }
        // The status code and the return value are combined into rsp, which is logged whether it
        // succeeded or not.
        RespondResult rsp = RespondUtil.parseResult(Integer.valueOf(result.retCode), retValue);
        Logger.infoForObject(this, rsp.toString());
        // On failure the handle is dropped so later results for that request are ignored; a
        // success needs no further step here.
        if (!rsp.success) {
            requestHandle = null;
            return;
        }
    }
}
