/*
 * Lets the user create a department or rename one; the mode and starting name arrive through
 * onDataReceived before the view is built. onCreateView fills the text field from that name, and
 * onViewCreated sets up the top bar for the mode. submit sends an add request (command 9201) or an
 * edit request (command 9203) through the shared queue and keeps the request and its callback in
 * fields. handleResult matches the returned callback by identity, writes the change to the local
 * contact database on success, clears its cache and navigates back.
 */
package ralmevel.view.fragment.contact;

import ralmevel.model.session.UserSession;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.ralmevel.R;
import com.tencent.esecureshark.MESecure.CSESecureOrgAdd;
import com.tencent.esecureshark.MESecure.CSESecureOrgEdit;
import com.tencent.esecureshark.MESecure.ReturnValue;
import com.tencent.esecureshark.MESecure.SCESecureOrgAdd;
import com.tencent.esecureshark.MESecure.SCESecureOrgEdit;
import com.pelmelix.common.PELMELIXContextInternal;

import ralmevel.controller.function.push.PushManager;
import ralmevel.controller.mgr.corp.SharkListener;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.DeviceInfo;
import ralmevel.model.data.CallbackResult;
import ralmevel.model.data.ContactDataContext;
import ralmevel.model.data.OrganOrNew;
import ralmevel.model.data.SharkCallback;
import ralmevel.model.database.ContactLocalDb;
import ralmevel.model.net.RespondResult;
import ralmevel.model.net.RespondUtil;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.tips.TipsToast;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import pelmelix.common.module.sdknetpool.sharknetwork.SharkQueue;

public class FragmentOrganRenameOrNew extends BaseFragment implements SharkListener {

  private String organName;

  /**
   * Chooses between new and rename in initTopbar and submit; any other value, including null,
   * leaves the title unset and makes submit send nothing.
   */
  private OrganOrNew.OrganEditType editType;

  EditText contentEdit;

  SharkCallback requestCallback;

  private RalmeVelTopbar topbar;

  /**
   * Called from onViewCreated, after onCreateView has assigned topbar; the title is "new
   * department" for ORGAN_NEW and "change name" for ORGAN_RENAME, and the back and save handlers
   * are set in either case.
   */
  private void initTopbar() {
    if (editType == OrganOrNew.OrganEditType.ORGAN_NEW) {
      topbar.setTitle("新建部门");
    } else if (editType == OrganOrNew.OrganEditType.ORGAN_RENAME) {
      topbar.setTitle("修改名称");
    }
    topbar.setBackListener(new SaveOrganClickListener(this));
    topbar.setRightText("保存", new OrganNameConfirmListener(this));
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {

    super.onCreateView(inflater, container, savedInstanceState);

    Logger.infoForClass(FragmentOrganRenameOrNew.class, "view==" + rootView);
    // The view is inflated once and kept in rootView; later calls first detach it from its old
    // parent, because Android cannot add a view that already has a parent to another container.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_corp_writer, null, false);
      topbar = (RalmeVelTopbar)rootView.findViewById(R.id.topbar);
      contentEdit = (EditText)rootView.findViewById(R.id.main_feedback_content);
    } else {
      ViewGroup parent = (ViewGroup)rootView.getParent();
      Logger.infoForClass(FragmentOrganRenameOrNew.class, "container == parent:" + (container == parent));
      if (parent != null) {
        parent.removeViewInLayout(rootView);
      }
    }
    // Runs on every creation, so the field is reset to the received name each time the view is
    // built again.
    contentEdit.setText(organName);
    return rootView;

  }

  @Override
  public void onDataReceived(Object data) {

    // Data of any other type is ignored, so the previous name and mode stay in place.
    if (data != null && data instanceof OrganOrNew) {
      OrganOrNew organData = (OrganOrNew)data;
      organName = organData.name;
      editType = organData.editType;
    }

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initTopbar();
  }

  private SharkCallback addCallback;

  private SharkCallback editCallback;

  private CSESecureOrgAdd addRequest;

  private CSESecureOrgEdit editRequest;

  /**
   * The add request takes the corporation id from the user session and the parent from
   * ContactDataContext. The rename takes both the corporation id and the department id from
   * ContactDataContext.
   */
  public void submit(String oName) {

    if (editType == OrganOrNew.OrganEditType.ORGAN_NEW) {

      SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();

      SCESecureOrgAdd sCSEImageAdd = new SCESecureOrgAdd();

      addRequest = new CSESecureOrgAdd();
      addRequest.cid = UserSession.getInstance().corpId;
      addRequest.oName = oName;
      addRequest.comInput = DeviceInfo.getInstance().commonInput;
      addRequest.parentOId = ContactDataContext.parentOrgId;

      addRequest.comInput = DeviceInfo.getInstance().commonInput;
      // Kept so handleResult can recognize this reply by reference; a later submit replaces it, so
      // replies to earlier requests no longer match.
      addCallback = new SharkCallback(this, addRequest);
      sharkQueue.sendShark(9201, addRequest, sCSEImageAdd, PushManager.maxNoticeCount, addCallback, 3000L);


    } else if (editType == OrganOrNew.OrganEditType.ORGAN_RENAME) {

      SharkQueue sharkQueue = PELMELIXContextInternal.getSharkQueue();

      SCESecureOrgEdit sCSEImageAdd = new SCESecureOrgEdit();

      editRequest = new CSESecureOrgEdit();

      editRequest.comInput = DeviceInfo.getInstance().commonInput;
      editRequest.cid = ContactDataContext.corpId;
      editRequest.oid = ContactDataContext.oid;
      editRequest.newOName = oName;

      editCallback = new SharkCallback(this, editRequest);
      sharkQueue.sendShark(9203, editRequest, sCSEImageAdd, PushManager.maxNoticeCount, editCallback);


    }
  }

  /**
   * Only success navigates back; onSaveFailed leaves this screen open.
   */
  @Override
  public void onSaveSuccess(boolean isUrl) {
    hideLoading();
    TipsToast.showToast(mainActivity, 0, "成功", Gravity.BOTTOM, 3000L);
    AppInfo.getMainActivity().back();
  }

  @Override
  public void onSaveFailed(String errMsg) {
    hideLoading();
    TipsToast.showToast(mainActivity, 0, "失败", Gravity.BOTTOM, 3000L);
  }

  @Override
  public void handleResult(CallbackResult result) {
    // Identity comparison against the held callbacks decides which reply this is; a result that
    // matches neither callback is ignored.
    if (addCallback == result.callbackHolder) {
      SCESecureOrgAdd response = (SCESecureOrgAdd)result.response;
      // A null response shows a generic error and leaves addCallback set; a non-null response is
      // parsed from its retVal and subCommand.
      if (response == null) {
        hideLoading();
        RespondUtil.showErrorToast(result);
      } else {
        ReturnValue returnValue = (response == null ? null : response.retVal);
        RespondResult respondResult = RespondUtil.parseResult(result.subCommand, returnValue);
        if (respondResult.success) {
          addCallback = null;
          // The new department's id comes from the server reply; the corporation, name and parent
          // come from the request that was sent.
          ContactLocalDb.insertOrg(addRequest.cid, addRequest.oName, response.oid, addRequest.parentOId);

          TipsToast.showToast(AppInfo.application, 0, R.string.contact_organadd_success, Gravity.BOTTOM, 3000L);
          ContactLocalDb.clearCache();
          hideLoading();
          AppInfo.getMainActivity().back();
        } else {
          hideLoading();
          RespondUtil.showResultError(result, respondResult);
          addCallback = null;
        }
      }
    } else if (editCallback == result.callbackHolder) {
      SCESecureOrgEdit response = (SCESecureOrgEdit)result.response;

      if (response == null) {
        hideLoading();
        RespondUtil.showErrorToast(result);
      } else {
        ReturnValue returnValue = (response == null ? null : response.retVal);
        RespondResult respondResult = RespondUtil.parseResult(result.subCommand, returnValue);
        if (respondResult.success) {
          editCallback = null;
          // Uses the ids stored in the sent request, not the values in ContactDataContext when the
          // reply arrives.
          ContactLocalDb.updateOrgName(editRequest.cid, editRequest.oid, editRequest.newOName);
          ContactLocalDb.clearCache();
          hideLoading();
          AppInfo.getMainActivity().back();
        } else {
          hideLoading();
          RespondUtil.showResultError(result, respondResult);
          editCallback = null;
        }
      }
    }
  }

  // Returns false as soon as a character lies outside the accepted ranges.
  final boolean isValidText(String s) {

    // Each UTF-16 char is checked on its own, so either half of a surrogate pair (0xD800 to
    // 0xDFFF) fails. For example, "a\tb" passes, a string containing 0x1F fails, and an empty
    // string returns true.
    for (char c : s.toCharArray()) {

      boolean isValidType = c == 0x0 ||
        c == 0x9 ||
        c == 0xA ||
        c == 0xD ||
        c >= 0x20 && c <= 0xD7FF ||
        c >= 0xE000 && c <= 0xFFFD ||
        c >= 0x10000 && c <= 0x10FFFF;

      if (!isValidType) {
        return false;
      }

    }
    return true;
  }

}
