/*
 * Holds the FrameSpec page shared across threads in one static field, null until set.
 */
package ralmevel.model.memory;

import ralmevel.view.page.FrameSpec;

public class PageHolder {
	//用负责GUI跳转，会被多线程模块访问到，应使其能够在JVM中同步，故使用volatile
	public static volatile FrameSpec page = null;
}
