/*
 * Shows a four-page image introduction in a ViewPager, with four dot TextViews and a circle
 * indicator linked to it. One click listener serves the third and fourth pages and all four dots.
 * onIntroFinished decides where the app goes next. Fullscreen use only exits fullscreen and goes
 * back. A bound account starts data init and then opens the lock screen if a password exists, or
 * otherwise syncs contacts and shows the main page. An unbound account opens the login form.
 */
package ralmevel.view.fragment;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.ralmevel.R;

import ralmevel.controller.mgr.account.LoginManager;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.LockRequest;
import ralmevel.model.data.LockFrom;
import ralmevel.model.sp.AccountSP;
import ralmevel.model.util.DisplayInfo;
import ralmevel.model.util.Logger;
import ralmevel.view.fragment.contact.ContactSyncTask;
import ralmevel.view.fragment.topcontent.FragmentLock;
import ralmevel.view.fragment.topcontent.FragmentLoginFill;
import ralmevel.view.page.FragmentId;
import ralmevel.view.page.FrameType;
import ralmevel.view.page.FrameSpec;
import ralmevel.view.page.HidePageOption;
import ralmevel.view.page.ClassPage;
import ralmevel.view.view.viewpagerindicator.CirclePageIndicator;

public class FragmentIntroduction extends BaseFragment {
	ViewPager pager;
	IntroPagerAdapter pagerAdapter;
	
	ImageView firstImage;
	ImageView secondImage;
	View thirdPage;
	ImageView thirdImage;

	private BitmapDrawable backgroundDrawable;

	public FragmentIntroduction() {
		super();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Logger.infoForClass(FragmentIntroduction.class, "view==" + rootView);
		// The views are built once and reused; later calls only detach the cached root from its
		// previous parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_introduction, null, false);
			IntroClickListener clickListener = new IntroClickListener(this);
			
			// Every page inflates the same layout, whose root must be an ImageView for these casts
			// to succeed.
			firstImage = (ImageView)inflater.inflate(R.layout.fragment_introduction_view, null);
			firstImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tmp_instruction_first));
						
			secondImage = (ImageView)inflater.inflate(R.layout.fragment_introduction_view, null);
			secondImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tmp_instruction_second));
			
			thirdPage = inflater.inflate(R.layout.fragment_introduction_view, null);
			thirdImage = (ImageView)thirdPage;
			thirdImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tmp_instruction_third));
			thirdPage.setOnClickListener(clickListener);
			
			
			View forthView = inflater.inflate(R.layout.fragment_introduction_view, null);
			ImageView forthImage = (ImageView)forthView;
			forthImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.tmp_instruction_forth));
			forthView.setOnClickListener(clickListener);

			TextView point1 = (TextView)rootView.findViewById(R.id.fragment_introduction_point_first);
			point1.setOnClickListener(clickListener);
			TextView point2 = (TextView)rootView.findViewById(R.id.fragment_introduction_point_second);
			
			point2.setOnClickListener(clickListener);
			TextView point3 = (TextView)rootView.findViewById(R.id.fragment_introduction_point_third);
			point3.setOnClickListener(clickListener);
			TextView point4 = (TextView)rootView.findViewById(R.id.fragment_introduction_point_forth);
			point4.setOnClickListener(clickListener);
			
			pager = (ViewPager)rootView.findViewById(R.id.fragment_introduction_viewpager);
			// Pages and dots are paired by index, so both arrays must keep the same order and
			// length.
			View[] pageViews = new View[]{firstImage, secondImage, thirdPage, forthView};
			TextView[] dots = new TextView[]{point1, point2, point3, point4};
			pagerAdapter = new IntroPagerAdapter(this, pageViews, dots);
			pager.setAdapter(pagerAdapter);
			pager.setCurrentItem(0);
									
			CirclePageIndicator ind = (CirclePageIndicator)rootView.findViewById(R.id.intro_ind);
			ind.setViewPager(pager);
			// The listener is registered on the indicator, because setViewPager makes the
			// indicator the pager's page-change listener.
			ind.setOnPageChangeListener(new IntroPageChangeListener(this));
			
		} else {
			ViewGroup parent = (ViewGroup)rootView.getParent();
			Logger.infoForClass(FragmentIntroduction.class,"container == parent:" + (container == parent));
			if (parent != null) {
				parent.removeViewInLayout(rootView);
			}
		}

		return rootView;
	}

	@Override
	public void onDataReceived(Object data) {

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The bitmaps of the first three pages are recycled after the base teardown; these image
		// views must not be drawn again afterwards.
		DisplayInfo.recycleImage(firstImage);
		DisplayInfo.recycleImage(secondImage);
		DisplayInfo.recycleImage(thirdImage);
	}

	final void onIntroFinished() {
		// In fullscreen use, the intro only leaves fullscreen and goes back, skipping account
		// routing entirely.
		if (isFullscreenFlow) {
			mainActivity.setFullsereen(false);
			mainActivity.back();
			return;
		}
		// The default is false, so without a saved "boolean_bound" flag the login form opens.
		boolean boundFlag = AccountSP.instance.getBoolean("boolean_bound", false);

		if (boundFlag) {
			// Data init starts before choosing between the lock screen and the main page, so it
			// runs in both bound cases.
			AppInfo.mainActivity.asyncInitData(true);
			if (LoginManager.hasPassword()) {
				openLockScreen();
			} else {
				// The contact sync runs in the background while the main page is shown at once.
				ContactSyncTask contactTask = new ContactSyncTask();
				contactTask.execute((Void) null);
				AppInfo.mainActivity.showMain();
			}
		} else {
			openLoginFill();
		}
	}
	/**
	 * When true, onIntroFinished ends the intro by leaving fullscreen instead of routing by
	 * account state.
	 */
	private boolean isFullscreenFlow;
	
	private void openLockScreen() {
		  // Builds a fullscreen frame holding the lock page with an Unlock request and hands it to
		  // the activity to show.
		  FrameSpec frame = new FrameSpec(FrameType.Fullscreen, 0, Boolean.valueOf(false), null);
		  ClassPage target = new ClassPage(FragmentLock.class);
		  HidePageOption request = new HidePageOption(target, new LockRequest(LockFrom.Unlock), FragmentId.Fullscreen, null);
		  frame.add(request);
		  mainActivity.act(frame);
	}
	private void openLoginFill() {
		openPage(null, FragmentLoginFill.class, 0);
		backgroundDrawable = null;
	}
	
}
