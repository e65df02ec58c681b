/*
 * Bundles a title, subtitle and extra text with the header, content and footer views shown
 * together.
 */
package ralmevel.model.data;

import ralmevel.view.view.ContentView;
import ralmevel.view.view.FooterView;
import ralmevel.view.view.HeaderView;

public class LauncherRequest
{
	public String title;
	
	public String subtitle;

	public String extra;
	
	public HeaderView headerView;

	public ContentView contentView;

	public FooterView footerView;
}
