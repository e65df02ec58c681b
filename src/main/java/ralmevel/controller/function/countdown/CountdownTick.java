/*
 * Carries the seconds left after one countdown step to the fragment.
 */
package ralmevel.controller.function.countdown;

public class CountdownTick {

	public int seconds;

	public CountdownTick(int _seconds) {
		seconds = _seconds;
	}

}
