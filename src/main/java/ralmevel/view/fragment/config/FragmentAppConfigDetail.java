/*
 * Shows the detail list for one configuration entry received as an AppConfigItem, hiding header
 * columns according to a display mode read from account preferences. Profile list responses whose
 * callback matches requestHandle are checked for success, cached in ProfileManager under the
 * item's action id and bound to the adapter. onDataReceived has to run before the first
 * onCreateView, because the adapter is built from detailItem.actionId.
 */
package ralmevel.view.fragment.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureSysGetProfileList;

import ralmevel.controller.function.profile.ProfileManager;
import ralmevel.controller.function.profile.model.ProfileSummary;
import ralmevel.model.data.SharkProtocolCallback;
import ralmevel.model.data.SharkResult;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.util.ListUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;

import java.util.ArrayList;

public class FragmentAppConfigDetail extends BaseFragment {


    private AppConfigItem detailItem;
    View view;
    private ConfigDetailAdapter detailAdapter;
    int displayMode;

    SharkProtocolCallback requestHandle;
    @Override
    public void onDataReceived(Object arg) {
        detailItem = (AppConfigItem) arg;
    }

    public FragmentAppConfigDetail() {
        // Read once per instance with a default of 1; below 2 both the corporation and platform
        // columns are hidden, below 4 only the platform one.
        displayMode = AccountSP.instance.getInt("int_mode", 1);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.infoForClass(FragmentAppConfigDetail.class, "view==" + view);
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_app_config_detail, null, false);
            // e.g. mode 3 hides the platform title and its separator but keeps the corporation
            // title.
            if(displayMode<4)
            {
                TextView titleView = (TextView) view.findViewById(R.id.item_app_config_detail_title_platform);
                titleView.setVisibility(View.GONE);
                view.findViewById(R.id.item_app_config_detail_title_linethree).setVisibility(View.GONE);
            }
            if(displayMode<2) {
                TextView titleView = (TextView) view.findViewById(R.id.item_app_config_detail_title_corporation);
                titleView.setVisibility(View.GONE);
                view.findViewById(R.id.item_app_config_detail_title_linetwo).setVisibility(View.GONE);
            }

            ListView listView = (ListView) view.findViewById(R.id.app_confit_detail_listview);
            detailAdapter = new ConfigDetailAdapter(this,detailItem.actionId);
            listView.setAdapter(detailAdapter);

        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            Logger.infoForClass(FragmentAppConfigDetail.class, "container == parent:" + (container == parent));
            if (parent != null) {
                parent.removeViewInLayout(view);
            }
        }
        return view;
    }


    @Override
    public void onResponse(SharkResult result) {
        // Results for other requests are ignored by comparing the callback reference.
        if (requestHandle == result.callback)
        {
            SCESecureSysGetProfileList shark = (SCESecureSysGetProfileList) result.response;
            ReturnValue retValue = (shark == null ? null : shark.retVal);
            RespondResult rsp = RespondUtil.parseResult(Integer.valueOf(result.retCode), retValue);

            // On failure the handle is dropped, so a later result for that request no longer
            // matches.
            if (!rsp.success) {
                requestHandle = null;
                return;
            }

            ArrayList profile = shark.profiles;
            // An empty or missing profile list leaves both the cache and the adapter untouched.
            if(!ListUtil.isEmpty(profile)) {
                ProfileSummary profileSummary = new ProfileSummary(profile);
                ProfileManager.putProfileResult(Integer.valueOf(detailItem.actionId), profileSummary);
                detailAdapter.bindProfile(profileSummary);
            }
        }
    }
}
