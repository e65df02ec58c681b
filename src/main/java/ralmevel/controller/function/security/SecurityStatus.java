/*
 * Pairs the app-lock and root flags produced by SecurityUtil.getSecurityStatus; equals compares
 * both flags, so two snapshots of the environment can be compared directly.
 */
package ralmevel.controller.function.security;

/**
 * 安全检测环境类
 */
public class SecurityStatus {

	/**是否设置了应用锁*/
	public boolean appLockEnabled;
	/**是否被ROOT*/
	public boolean rooted;

	public SecurityStatus(boolean isLockApp, boolean rooted) {
		this.appLockEnabled = isLockApp;
		this.rooted = rooted;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		} else if (this == o) {
			return true;
		} else if (o instanceof SecurityStatus) {
			SecurityStatus other = (SecurityStatus) o;
			return appLockEnabled == other.appLockEnabled && rooted == other.rooted;
		} else {
			return false;
		}
	}

}
