/*
 * Builds the main top view on the first call and reuses it on later calls, detaching it from any
 * old parent first so it can be attached again; it also looks up the app binding title text view
 * each time.
 */
package ralmevel.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.util.Logger;

public class FragmentMainTop extends BaseFragment{
    
    private TextView appBindingInfoTitle;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = null;
        
        Logger.infoForClass(FragmentMainTop.class, "view==" + rootView);
        if (rootView == null) {
            // Inflated with no parent, so layout attributes on the layout's root element are not
            // applied.
            view = inflater.inflate(R.layout.fragment_main_top, null, false);
            rootView = view;
            
        } else {
            view = rootView;
            
            // A reused view may still sit in its previous container; removeViewInLayout detaches
            // it without requesting a layout pass so the caller can add it again.
            ViewGroup parent = (ViewGroup) view.getParent();
            Logger.infoForClass(FragmentMainTop.class, "container == parent:" + (((Object) container) == parent));
            if (parent != null) {
                parent.removeViewInLayout(view);
            }
        }

        appBindingInfoTitle = (TextView) view.findViewById(R.id.app_binding_info_title_textview);
        
        return view;
    }
    
}
