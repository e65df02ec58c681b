package ralmevel.model.data;

/**
 * What a web page (app launcher or browser) opens with: the url to load and the urls tried
 * besides it, its title, the tab it belongs to ("myapp"), and the object the opener hands over
 * to be told of the page's result.
 */
public class LaunchParams {
    public String url;
    public String title;
    public String fallbackUrl;
    public String localUrl;
    public String remoteUrl;
    public String defaultUrl;
    public String tabName;
    public String type;
    public Object callback;
    public Object listener;
}
