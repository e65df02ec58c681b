/*
 * Confirmation page shown after a corporation is registered, filled from a ResponseData received
 * through onDataReceived before the view is created. On first creation the first three items
 * become the corporation name, admin name and phone texts, each read as an IdNamePair label. The
 * hasMore flag on the same data hides the back button and makes createFrame return
 * FragmentArgs(false, null, null) instead of the default frame. The enter button is handled by
 * RegisterConfirmClickListener, and later view creations reuse the same root view.
 */
package ralmevel.view.fragment.topcontent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.ralmevel.R;
import com.tencent.xgpush.MESecure.PushStruct_Corp_Reg;

import ralmevel.controller.frame.FragmentArgs;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;
import ralmevel.view.view.topbar.RalmeVelTopbar;

/**
 * Shows the registered corporation's name together with the admin name and phone.
 */

public class FragmentRegisterConfirm extends BaseFragment{
    /**
     * Must hold at least three IdNamePair items when the view is built; fewer items or another
     * item type makes onCreateView throw.
     */
    ResponseData corpInfo;
    Button enterCorpButton;
    private TextView corpNameView, corpAdminView, corpTelView;
    private RalmeVelTopbar topbar;

    @Override
    public void onDataReceived(Object data) {
        if (data != null) {
            if (data instanceof ResponseData)
                corpInfo = (ResponseData) data;

            if(data instanceof PushStruct_Corp_Reg){
                int status = ((PushStruct_Corp_Reg)data).cStatus;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Texts are set only on the first inflation, so corpInfo arriving later does not update a
        // view that already exists.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_register_confirm, null, false);
            RegisterConfirmClickListener listener = new RegisterConfirmClickListener(this);
            corpNameView = (TextView) rootView.findViewById(R.id.corp_name);
            corpAdminView = (TextView) rootView.findViewById(R.id.corp_admin_name);
            corpTelView = (TextView) rootView.findViewById(R.id.corp_tel);
            enterCorpButton = (Button) rootView.findViewById(R.id.enter_corp);
            enterCorpButton.setOnClickListener(listener);
            topbar = (RalmeVelTopbar) rootView.findViewById(R.id.topbar);
            topbar.setTitle("注册企业");

            // The fields are filled only if corpInfo arrived before the first view creation, from
            // its rows: enterprise, admin and phone, as the caller submitted them.
            if (corpInfo != null) {
                corpNameView.setText(((IdNamePair) corpInfo.items.get(0)).label);
                corpAdminView.setText(((IdNamePair) corpInfo.items.get(1)).label);
                corpTelView.setText(((IdNamePair) corpInfo.items.get(2)).label);
                // The same hasMore flag also changes the frame returned by createFrame.
                if (corpInfo.hasMore)
                    topbar.hideBackButton();
            }
        } else {
            // Detaches the reused root so it can be attached to the new container.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            Logger.infoForClass(FragmentRegisterConfirm.class, "container == parent:" + (container == parent));
            if (parent != null)
                parent.removeViewInLayout(rootView);
        }

        return rootView;
    }

    @Override
    public FragmentArgs createFrame() {
        // Example: with no corpInfo, or hasMore false, the base class frame is used.
        if (corpInfo != null && corpInfo.hasMore)
            return new FragmentArgs(false, null, null);
        else
            return super.createFrame();
    }

}
