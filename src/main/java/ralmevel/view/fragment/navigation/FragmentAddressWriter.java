/*
 * Fragment for editing a company address. The address arrives through onDataReceived and is put
 * into a text field when the view is built. The topbar save button hands off to
 * AddressSearchClickListener. The save result comes back through the SharkListener callbacks,
 * which clear the loading state and then either return to the previous page or show a failure
 * message.
 */
package ralmevel.view.fragment.navigation;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.ralmevel.R;

import ralmevel.controller.mgr.corp.SharkListener;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.session.AppInfo;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.BasePopupWindow;
import ralmevel.view.view.topbar.RalmeVelTopbar;

public class FragmentAddressWriter extends BaseFragment implements SharkListener {
  SharkCallback corpData;
  EditText contentInput;
  private RalmeVelTopbar topbar;
  private BasePopupWindow dialog;
  private String address;

  /**
   * Expects a String, and any other type throws ClassCastException. It must arrive before
   * onCreateView for the field to show it.
   */
  @Override
  public void onDataReceived(Object data) {
    address = (String)data;
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    Log.i("FragmentAddressWriter", "view==" + rootView);

    // The inflated view is kept in rootView and reused on later calls, so the lookups run only the
    // first time.
    if(rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_corp_writer, null, false);
      topbar = (RalmeVelTopbar)rootView.findViewById(R.id.topbar);
      contentInput = (EditText)rootView.findViewById(R.id.main_feedback_content);
    } else {
    	// the cached view may still be attached to the previous container
    	ViewGroup parent = (ViewGroup) rootView.getParent();
    	Logger.infoForClass(FragmentAddressWriter.class, "container == parent:" + (container == parent));
    	if (parent != null) {
    		parent.removeViewInLayout(rootView);
    	}
    }

    // Runs on both paths so the field shows the latest address. A null address leaves the field
    // empty, because TextView treats null text as empty.
    contentInput.setText(address);
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initTopbar();
  }

  private void initTopbar() {
    topbar.setTitle("公司地址");
    topbar.setRightText("保存", new AddressSearchClickListener(this));
  }

  @Override
  public void onSaveSuccess(boolean result) {
    // Hides the loading indicator, shows the message, then leaves the page through the main
    // activity's back.
    this.hideLoading();
    showMessage("成功");
    AppInfo.getMainActivity().back();
  }


  @Override
  public void onSaveFailed(String msg) {
    this.hideLoading();
    if (dialog != null) {
      dialog.dismiss();
    }
    showMessage("保存失败！");
  }
}
