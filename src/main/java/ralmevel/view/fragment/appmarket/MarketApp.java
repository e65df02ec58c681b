package ralmevel.view.fragment.appmarket;

/**
 * An app that the market page reported installed (installAppNotice): FragmentAppLauncher hands
 * the list back as "InstalledApp" to the page that opened it (My apps).
 */
public class MarketApp {
	public String name;
	public String id;
	public String alias;
	/** The icon's URL. */
	public String icon;
	/** The app's page. */
	public String path;
	public String expired;
	public String message;
	public String installDate;
}
