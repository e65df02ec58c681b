/*
 * Holds the company code typed before the name dialog opened and submits it to the parent's
 * fragment on confirm; onCancel does nothing.
 */
package ralmevel.view.fragment.account.joincorp;

class ViaCodeUsernameCallback implements UsernameDialogListener {
    final JoinCorpViaCodeClickListener parent;
    final String companyCode;

    ViaCodeUsernameCallback(JoinCorpViaCodeClickListener listener, String companyCode) {
        parent = listener;
        this.companyCode = companyCode;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm(String username) {
        // 输入完真实姓名之后,然后再提交企业码
        parent.fragment.joinByCode(companyCode);
    }

}
