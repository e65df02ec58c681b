package ralmevel.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.model.session.AppInfo;
import ralmevel.view.view.topbar.RalmeVelTopbar;

import java.util.Calendar;

public class FragmentAbout extends BaseFragment
{
    private TextView versionView;
    TextView serviceArgumentView;
    ImageView logoView;
    private RalmeVelTopbar topbar;
    private TextView securityEntranceView;
    private TextView copyrightView;

    public FragmentAbout()
    {
        super();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_about, null, false);
            topbar = (RalmeVelTopbar) rootView.findViewById(R.id.topbar);
            topbar.setTitle(R.string.mine_about);
            AboutClickHandler serviceArgumentClickListener = new AboutClickHandler(this);
            logoView = (ImageView) rootView.findViewById(R.id.logo);
            logoView.setOnClickListener(serviceArgumentClickListener);

            versionView = (TextView) rootView.findViewById(R.id.fragment_about_version);
            String version = AppInfo.versionName;
            // The version string resource takes versionName as its format argument.
            String versionString = String.format(mainActivity.getString(R.string.mine_about_version),
                                                 version);
            versionView.setText(versionString);
            
            copyrightView = (TextView) rootView.findViewById(R.id.authorize);
            // The end year comes from Calendar when the view is first built, so it follows the
            // device clock.
            copyrightView.setText("Copyright © 1998-" + Calendar.getInstance().get(Calendar.YEAR) + " Example Corp\nAll Right Reserved");

            serviceArgumentView = (TextView) rootView.findViewById(R.id.fragment_about_serviceargument);
            serviceArgumentView.setOnClickListener(serviceArgumentClickListener);
        }
        else
        {
            // A reused rootView may still be attached to its previous parent, and a view can have
            // only one parent, so it is detached before being returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
            {
                parent.removeViewInLayout(rootView);
            }
        }
        
        // Looked up and given its long-click listener on every call, for both a fresh and a reused
        // view.
        securityEntranceView = (TextView) rootView.findViewById(R.id.fragment_security_entrance);
        securityEntranceView.setOnLongClickListener(new SecurityEntranceLongClickListener(this));

        return rootView;
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
    }
}
