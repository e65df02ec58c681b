/*
 * Turns taps on the About page into navigation: three logo taps open FragmentReleaseSetting, and a
 * tap on the service agreement view opens the license page in FragmentAppLauncher. The tap count
 * lives in clickCount and is cleared by a ClickResetRunnable posted to AppInfo.mainHandler.
 */
package ralmevel.view.fragment;

import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.model.data.LaunchParams;
import ralmevel.model.session.AppInfo;
import ralmevel.model.util.ListHelper;
import ralmevel.view.fragment.appmarket.FragmentAppLauncher;
import ralmevel.view.view.SafeClickListener;

class AboutClickHandler extends SafeClickListener
{

    AboutClickHandler(FragmentAbout fragment)
    {
        super();
    	clickCount = 0;
    	about = fragment;
    }

    @Override
    public void onSafeClick(View view)
    {
        if (view == about.logoView)
        {
        	// three quick taps on the logo open the release settings
        	switch (clickCount)
            {
            default:
                break;

            // The first tap posts a reset for 500 ms later. Taps at 0, 200 and 400 ms open the
            // page, while a third tap at 600 ms finds the count already zeroed and starts over.
            case 0:
            	clickCount++;
                    ClickResetRunnable clickResetRunnable = new ClickResetRunnable(this);
                    AppInfo.mainHandler.postDelayed(clickResetRunnable, 500L);
                    break;

            case 1:
            	clickCount++;
                break;

            case 2:
                    clickCount = 0;
                    about.openPage(Integer.valueOf(R.string.service_agreement), FragmentReleaseSetting.class, 1);
                    break;
            }
        } else
        if (view == about.serviceArgumentView)
        {
        	LaunchParams launcherRequest = new LaunchParams();
            launcherRequest.title = about.getString(R.string.service_agreement);
            launcherRequest.url = (new StringBuilder()).append(ListHelper.getBaseUrl()).append("/license.html").toString();
            about.openPage(launcherRequest, FragmentAppLauncher.class, 1);
        }
    }

    /**
     * Shared with ClickResetRunnable, which sets it back to 0.
     */
    int clickCount;
    final FragmentAbout about;
}
