/*
 * Dispatches clicks on the release settings page by comparing the clicked view with each of
 * FragmentReleaseSetting's buttons in turn; only the first identity match runs. Each button either
 * flips a stored AppEnvironment setting, pushes a full-screen page through the host's act with a
 * FrameSpec, or opens a page with openPage. The FrameSpec branches differ only in the page class
 * and, for the log page, a title resource.
 */
package ralmevel.view.fragment;

import android.view.Gravity;
import android.view.View;

import com.tencent.ralmevel.R;

import ralmevel.controller.app.App;
import ralmevel.model.sp.AppEnvironment;
import ralmevel.view.fragment.account.FragmentExperienceList;
import ralmevel.view.fragment.filepicker.FragmentFileUpload;
import ralmevel.view.fragment.imageview.FragmentImageView;
import ralmevel.view.fragment.imageview.PreviewData;
import ralmevel.view.fragment.myapp.FragmentAppManagement;
import ralmevel.view.fragment.wifiattendance.FragmentAppWifiAttndHistMy;
import ralmevel.view.page.ClassPage;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.view.SafeClickListener;
import ralmevel.view.view.tips.TipsToast;

import java.util.ArrayList;

class ReleaseSettingClickHandler extends SafeClickListener
{

	ReleaseSettingClickHandler(FragmentReleaseSetting releaseSetting)
	{
		super();
		setting = releaseSetting;
	}

	@Override
    public void onSafeClick(View view)
	{
		if (view == setting.environmentButton)
		{
			// The environment, log and app buttons stop responding before the reset, so a repeated
			// tap cannot flip the flag back while App.logoutResetApp runs.
			setting.environmentButton.setClickable(false);
			setting.logButton.setClickable(false);
			setting.appButton.setClickable(false);
			// Reads the current flag and stores its opposite, so each tap toggles the flag: true
			// becomes false and false becomes true.
			boolean isSetEnv = !AppEnvironment.isEnvironmentSet();
			AppEnvironment.setEnvironmentFlag(isSetEnv);
			// The toast stays for 5000 ms at the bottom of the screen.
			TipsToast.showToast(setting.host, 0, "切换环境成功", Gravity.BOTTOM, 5000L);
			App.logoutResetApp();
		}
		else if (view == setting.logButton)
		{
			// Each FrameSpec here holds one HidePageOption with the page class. This one also
			// passes R.string.mine_log as a title, while the others pass null.
			FrameSpec frameSpec = new FrameSpec(FrameType.Fullscreen, 1, Boolean.valueOf(false), null);
			ClassPage page = new ClassPage(FragmentLog.class);
			HidePageOption hidePageOption = new HidePageOption(page, Integer.valueOf(R.string.mine_log), FragmentId.Fullscreen, null);
			frameSpec.add(hidePageOption);
			setting.host.act(frameSpec);
		}
		else if (view == setting.appButton)
		{
			FrameSpec frameSpec = new FrameSpec(FrameType.Fullscreen, 1, Boolean.valueOf(false), null);
			ClassPage page = new ClassPage(FragmentApp.class);
			HidePageOption hidePageOption = new HidePageOption(page, null, FragmentId.Fullscreen, null);
			frameSpec.add(hidePageOption);
			setting.host.act(frameSpec);
		}
		else if (setting.runtimeButton == view)
		{
			FrameSpec frameSpec = new FrameSpec(FrameType.Fullscreen, 1, Boolean.valueOf(false), null);
			ClassPage page = new ClassPage(FragmentAppRuntime.class);
			HidePageOption hidePageOption = new HidePageOption(page, null, FragmentId.Fullscreen, null);
			frameSpec.add(hidePageOption);
			setting.host.act(frameSpec);
		}
		else if (setting.webEnvButton == view)
		{
			// Read-flip-store toggle; the new value, not a re-read, is passed to setWebEnvText to
			// update the label.
			boolean isAlternate = !AppEnvironment.isAlternateServer();
			AppEnvironment.setEnvironmentMode(isAlternate);
			setting.setWebEnvText(isAlternate);
		}
		else if (setting.appReleaseButton == view)
		{
			// The same toggle pattern for app visibility, with setReleaseText given the new value.
			boolean isVisible = !AppEnvironment.isAppVisible();
			AppEnvironment.setAppVisible(isVisible);
			setting.setReleaseText(isVisible);
		}
		else if (setting.uiPrototypeButton == view)
		{
			FrameSpec frameSpec = new FrameSpec(FrameType.Fullscreen, 1, Boolean.valueOf(false), null);
			ClassPage page = new ClassPage(FragmentTestLocal.class);
			HidePageOption hidePageOption = new HidePageOption(page, null, FragmentId.Fullscreen, null);
			frameSpec.add(hidePageOption);
			setting.host.act(frameSpec);
		}
		else if (setting.webappDynamicButton == view)
		{
			FrameSpec frameSpec = new FrameSpec(FrameType.Fullscreen, 1, Boolean.valueOf(false), null);
			ClassPage page = new ClassPage(FragmentAppManagement.class);
			HidePageOption hidePageOption = new HidePageOption(page, null, FragmentId.Fullscreen, null);
			frameSpec.add(hidePageOption);
			setting.host.act(frameSpec);
		}
		else if (setting.experienceListButton == view)
		{
			FrameSpec frameSpec = new FrameSpec(FrameType.Fullscreen, 1, Boolean.valueOf(false), null);
			ClassPage page = new ClassPage(FragmentExperienceList.class);
			HidePageOption hidePageOption = new HidePageOption(page, null, FragmentId.Fullscreen, null);
			frameSpec.add(hidePageOption);
			setting.host.act(frameSpec);
		}
		else if (setting.inputableBrowserButton == view)
		{
			// openPage with a null argument opens these pages with no input.
			setting.openPage(null, FragmentBrowser.class, 1);
		}
		else if (setting.filePickerButton == view)
		{
			setting.openPage(null, FragmentFileUpload.class, 1);
		}
		else if (setting.imageViewButton == view)
		{
			// Opens the image viewer on a fixed list of six image addresses, starting from
			// position 1.
			PreviewData previewData = new PreviewData();
			previewData.position = 1;
			previewData.images = new ArrayList<String>();
			previewData.images.add("http://files.example/node/api?_gtk=GTK_PLACEHOLDER&_c=File&_a=DownloadFile&fileid=1683");
			previewData.images.add("http://i1.ileehoo.com/upload/images/2013-08/2013080118155131981.jpg");
			previewData.images.add("http://img4.imgtn.bdimg.com/it/u=1965990891,3195021383&fm=21&gp=0.jpg");
			previewData.images.add("http://img2.imgtn.bdimg.com/it/u=117215413,2840324869&fm=21&gp=0.jpg");
			previewData.images.add("http://a.hiphotos.baidu.com/image/pic/item/3bf33a87e950352ad6465dad5143fbf2b2118b6b.jpg");
			previewData.images.add("http://a.hiphotos.baidu.com/image/pic/item/c8177f3e6709c93d002077529d3df8dcd0005440.jpg");
			setting.openPage(previewData, FragmentImageView.class, 1);
		}
		else if (setting.qrCodeButton == view)
		{
			setting.openPage(null, FragmentAppWifiAttndHistMy.class, 1);
		}
	}

	/**
	 * The page whose buttons are compared and whose host runs the FrameSpecs.
	 */
	final FragmentReleaseSetting setting;
}
