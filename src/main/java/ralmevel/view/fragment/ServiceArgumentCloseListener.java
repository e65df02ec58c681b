/*
 * Closes a FragmentServiceArgument page, tearing down its web view, if one exists, before going
 * back.
 */
package ralmevel.view.fragment;

import android.view.View;

import ralmevel.model.session.AppInfo;

class ServiceArgumentCloseListener implements View.OnClickListener
{

    ServiceArgumentCloseListener(FragmentServiceArgument serviceArgument)
    {
        super();
        fragment = serviceArgument;
    }

    @Override
    public void onClick(View view)
    {
        if (fragment.webView != null)
        {
        	// The view is detached from rootView before destroyWebView runs, so the layout no
        	// longer holds it when it is destroyed.
        	fragment.rootView.removeView(fragment.webView);
        	fragment.webView.destroyWebView();
        }
        
        AppInfo.mainActivity.back();
    }

    final FragmentServiceArgument fragment;
}
