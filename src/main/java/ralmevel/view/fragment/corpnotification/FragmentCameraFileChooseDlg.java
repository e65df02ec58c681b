/*
 * Hosts the camera-or-file choice layout as a fragment. The base onCreateView runs first, then the
 * layout is inflated once without a parent and cached in rootView. On later calls the cached view
 * is detached from its old parent and returned again, after a log line records whether that parent
 * is the new container.
 */
package ralmevel.view.fragment.corpnotification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ralmevel.R;

import ralmevel.model.util.Logger;
import ralmevel.view.fragment.BaseFragment;

public class FragmentCameraFileChooseDlg extends BaseFragment{


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        if(rootView != null) {
            ViewGroup parent = (ViewGroup)rootView.getParent();
            Logger.infoForClass(FragmentCameraFileChooseDlg.class, new StringBuilder().append("container == parent:").append(container == parent).toString());
            if(parent != null) {
                parent.removeViewInLayout(rootView);
            }
        }else {
            if(rootView == null) {
                rootView = inflater.inflate(R.layout.camera_file_choose,null,false);
            }
        }
        return rootView;
    }
}
