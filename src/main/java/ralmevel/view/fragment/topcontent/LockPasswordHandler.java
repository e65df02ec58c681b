/*
 * Reacts to each completed lock pattern. Patterns under 3 characters are refused. Timelock and
 * Unlock compare the pattern with the password read from SettingSP at construction and unlock on a
 * match, and Unlock also starts a contact sync and opens the main screen. Login and Setting use
 * the steps in handlePattern: step 1 checks the old pattern, step 2 records a new one, and step 3
 * confirms it. setMode picks the starting step.
 */
package ralmevel.view.fragment.topcontent;

import android.content.SharedPreferences;

import com.tencent.ralmevel.R;

import ralmevel.model.data.LockFrom;
import ralmevel.model.session.AppInfo;
import ralmevel.model.session.SessionLoader;
import ralmevel.model.sp.SettingSP;
import ralmevel.model.sp.SpDefaults;
import ralmevel.model.util.StringUtils;
import ralmevel.view.fragment.contact.ContactSyncTask;
import ralmevel.view.view.lock.LockPatternCallback;
import ralmevel.view.view.lock.LockView;
import ralmevel.view.view.lockscreen.LockScreenHelper;

/**
 * Checks drawn lock patterns, acting according to owner.lockArgs.lockFrom.
 */
class LockPasswordHandler implements LockPatternCallback {
	final FragmentLock owner;
	/**
	 * The current stage of handlePattern, from 1 to 3. It starts at 1, so the old pattern is
	 * checked first unless setMode(2) skips that stage.
	 */
	private int step;
	private String savedPassword;
	private LockView lockView;
	private String firstPattern;
	
	public LockPasswordHandler(FragmentLock lock, LockView view) {
		super();
		this.owner = lock;
		this.step = 1;
		this.savedPassword = null;
		this.lockView = view;
		this.savedPassword = SettingSP.instance.getString("string_password", "");
	}
	
	@Override
	public void onPatternComplete(String s) {
		// The drawn pattern is cleared from the view before it is checked, whatever the outcome.
		lockView.reset();
		// A pattern string under 3 characters is rejected in every mode, before the saved password
		// is consulted.
		if (s.length() < 3) {
			this.owner.showToast("请输入3位以上位锁屏密码");
		} else if (this.owner.lockArgs.lockFrom == LockFrom.Timelock) {
			if (s.equals(this.savedPassword)) {
				LockScreenHelper.unlock();
			} else {
				this.owner.showToast("密码输入错误，请重新输入");
			}
		} else if (this.owner.lockArgs.lockFrom == LockFrom.Unlock) {
			if (!s.equals(this.savedPassword)) {
				this.owner.showToast("密码输入错误，请重新输入");
			} else {
				LockScreenHelper.unlock();
				new ContactSyncTask().execute(new Void[]{null});
				AppInfo.mainActivity.showMain();
			}
		} else if (this.owner.lockArgs.lockFrom == LockFrom.Register) {
			this.owner.showToast(owner.getString(R.string.waiting_for_doing));
		} else if (this.owner.lockArgs.lockFrom == LockFrom.Login) {
			this.handlePattern(s);
		} else if (this.owner.lockArgs.lockFrom == LockFrom.Setting) {
			this.handlePattern(s);
		}
		
	}
	
	public void setMode(int type) {
		switch (type) {
		case 1:
			this.owner.topTitleView.setText("更改锁屏密码");
			this.owner.titleView.setText("请绘制旧的锁屏图像");
			this.step = 1;
			break;
		case 2:
			this.owner.titleView.setText("请绘制解锁图象，至少3个点");
			this.step = 2;
			break;
		default:
			break;
		}
	}
	
	public void handlePattern(String pattern) {
		switch (this.step) {
		case 1:
			// Step 1 reads the password from SettingSP again instead of using the copy taken in
			// the constructor.
			if (StringUtils.notEquals(SettingSP.instance.getString("string_password", ""), pattern)) {
				this.owner.showToast("您输入的旧密码不正确！");
			} else {
				this.owner.titleView.setText("绘制解锁图象");
				++this.step;
			}
			
			return;
		case 2:
			this.owner.titleView.setText("再次绘制解锁图象");
			this.firstPattern = pattern;
			++this.step;
			return;
		// A mismatch sends the flow back to step 2, so the next pattern drawn becomes the new
		// first pattern.
		case 3:
			if (StringUtils.notEquals(this.firstPattern, pattern)) {
				this.owner.showToast("两次密码不一样，请重新绘制");
				this.owner.titleView.setText("绘制解锁图象");
				this.step = 2;
			} else {
				// For Login, the matched pattern goes to lockView.complete() and nothing is saved
				// here. For Setting, the pattern is stored with the default lock timeout, the
				// session is reloaded, and the screen goes back.
				if (this.owner.lockArgs.lockFrom == LockFrom.Login) {
					this.lockView.complete();
					return;
				}
				
				if (this.owner.lockArgs.lockFrom == LockFrom.Setting) {
					SharedPreferences.Editor editor = SettingSP.instance.edit();
					editor.putInt("int_applock_time", SpDefaults.lockTimeoutMillis);
					editor.putString("string_password", pattern);
					editor.commit();
					SessionLoader.loadSession();
					this.owner.mainActivity.back();
				}
			}
		}
	}
}
