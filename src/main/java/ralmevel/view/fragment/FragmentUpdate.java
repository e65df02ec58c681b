/*
 * Shows the local organization data version and wires the back, confirm and inc_sync controls to
 * handlers that each receive this fragment. The version label is filled from ContactLocalDb when
 * the cached view is first built and again on every resume. onResponse handles a reply only when
 * it belongs to the request held in pendingRequest. It then applies newer changes to the local
 * store and reports either the version step or a failure in the label.
 */
package ralmevel.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureOrgIncSyn;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureOrgIncSyn;

import ralmevel.model.data.SharkProtocolCallback;
import ralmevel.model.data.SharkResult;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.Logger;

public class FragmentUpdate extends BaseFragment {
    private ImageView back_button;
    private Button mine_update_confirm_button;
    TextView versionView;
    private Button incSyncButton;
    private UpdateBackHandler confirmListener;
    /**
     * Holds the version sent with the request. A reply is applied only when its version is higher
     * than this one.
     */
    CSESecureOrgIncSyn syncRequest;
    /**
     * Holds the callback of the outstanding request. Responses carrying any other callback are
     * ignored, and this is cleared once a matching reply succeeds or fails.
     */
    SharkProtocolCallback pendingRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        super.onCreateView(inflater, container, savedState);
        Logger.infoForClass(FragmentUpdate.class, "view==" + rootView);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main_content_mine_update, null, false);
            back_button = (ImageView) rootView.findViewById(R.id.back);
            back_button.setOnClickListener(new UpdateBackListener(this));
            mine_update_confirm_button = (Button) rootView.findViewById(R.id.main_content_mine_update_confirm_button);
            confirmListener = new UpdateBackHandler(this);
            mine_update_confirm_button.setOnClickListener(confirmListener);
            versionView = (TextView) rootView.findViewById(R.id.version);
            versionView.setText("当前版本号：V" + ContactLocalDb.getArchVersion());
            incSyncButton = (Button) rootView.findViewById(R.id.inc_sync);
            incSyncButton.setOnClickListener(new UpdateCheckClickHandler(this));
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            Logger.infoForClass(FragmentUpdate.class, "container == parent:" + (container == parent));
            if (parent != null)
                parent.removeViewInLayout(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Depends on onCreateView having run first, since versionView is only assigned there.
        // Refreshing here picks up version changes made since the view was built.
        versionView.setText("当前版本号：V" + ContactLocalDb.getArchVersion());
    }

    @Override
    public void onResponse(SharkResult result) {
        if (pendingRequest == result.callback) {
            SCESecureOrgIncSyn syncResponse = (SCESecureOrgIncSyn) result.response;
            ReturnValue returnValue = syncResponse == null ? null : syncResponse.retVal;
            if (RespondUtil.parseResult(result.retCode, returnValue).success) {
                pendingRequest = null;
                // For example, a request at version 5 and a reply at version 8 apply the changes
                // and show 5 then 8. A reply at 5 or lower changes nothing, not even the label.
                if (syncResponse.ver > syncRequest.ver) {
                    ContactLocalDb.applyOrgChanges(syncResponse.ver, syncResponse.changes);
                    versionView.setText("同步完成\n上个版本号：V" + syncRequest.ver + "\n当前版本号：V" + syncResponse.ver);
                }
            } else {
                // On failure the label shows the stored version with a failure note, and the
                // request is dropped so later replies for it are ignored.
                versionView.setText("当前版本号：V" + ContactLocalDb.getArchVersion() + "\n同步失败");
                pendingRequest = null;
            }
        }
    }
}
