/*
 * Lists the page transition choices a fragment config can carry.
 */
package ralmevel.controller.frame;

public enum Anim {
	Default, Forward, Back, None
}
