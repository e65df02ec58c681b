/*
 * Holds an integer code paired with a message string, both public and mutable.
 */
package ralmevel.view.fragment.topcontent;

public class CodeMessage {
	public CodeMessage(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int code;
	public String message;
}
