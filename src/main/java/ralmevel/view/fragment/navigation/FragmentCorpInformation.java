/*
 * Shows the details of one company that is passed in as an SC_CorpInfo_Login. The topbar shows its
 * name, and on each resume CorpManager is asked for the full CorpInfo. That answer arrives in
 * showCorpInfo, which fills the text views and sets up the quit or deregister button. A missing or
 * wrongly typed input, and any showError call, each show a message and go back. The views are
 * injected by RoboGuice from the layout inflated in onCreateView.
 */
package ralmevel.view.fragment.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.SC_CorpInfo_Login;

import ralmevel.controller.mgr.corp.CorpInfoListener;
import ralmevel.controller.mgr.corp.CorpManager;
import ralmevel.model.data.CorpInfo;
import ralmevel.model.session.UserSession;
import ralmevel.model.session.AppInfo;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import roboguice.inject.InjectView;

public class FragmentCorpInformation extends BaseFragment implements CorpInfoListener {
  @InjectView(R.id.topbar)
  private RalmeVelTopbar topbar;
  @InjectView(R.id.creater)
  private TextView creatorView;
  @InjectView(R.id.destory_corp)
  private Button destroyCorpButton;
  @InjectView(R.id.staff_count)
  private TextView staffCountView;
  @InjectView(R.id.vision)
  private TextView visionView;

  @InjectView(R.id.corp_address)
  private TextView addressView;

  private SC_CorpInfo_Login corpInfo;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_corp_info, container, false);
  }

  @Override
  public void onDataReceived(Object data) {
    super.onDataReceived(data);
    // Anything other than an SC_CorpInfo_Login, including null, is rejected and the page closes;
    // in that case corpInfo stays unset.
    if (data == null || !(data instanceof SC_CorpInfo_Login)) {
      showMessage("找不到企业");
      AppInfo.getMainActivity().back();
      return;
    }
    corpInfo = (SC_CorpInfo_Login)data;
  }

  @Override
  public void onResume() {
    super.onResume();
    topbar.setTitle(corpInfo.cName);
    CorpManager.getInstance().requestCorpInfo(corpInfo.cid, this);
  }

  @Override
  public void showCorpInfo(CorpInfo corpInfo) {
    staffCountView.setText("330人");
    visionView.setText(corpInfo.desc);
    // The owner gets the deregister label and everyone else the quit label; both use the same
    // CorpInfoClickListener.
    if (corpInfo.ownerUID == UserSession.getInstance().userId) {
      destroyCorpButton.setText("注销企业");
    } else {
      destroyCorpButton.setText("退出企业");
    }
    creatorView.setText(corpInfo.adminName);
    addressView.setText(corpInfo.mail);
    // The button becomes visible only once the info has loaded, and its listener receives this
    // CorpInfo.
    destroyCorpButton.setVisibility(View.VISIBLE);
    destroyCorpButton.setOnClickListener(new CorpInfoClickListener(this, corpInfo));
  }

  @Override
  public void showError(String errorMsg) {
    showMessage(errorMsg);
    AppInfo.getMainActivity().back();

  }
}
