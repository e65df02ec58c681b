/*
 * Carries the outcome of a response check: a success flag, an optional message and the layer the
 * error came from. toString renders e.g. RespondResult[failure,Server -3], and prints "null" when
 * the message is missing, as it is for every success built by parseResult.
 */
package ralmevel.model.net;

import ralmevel.model.net.RespondUtil.ErrorType;

public class RespondResult {
	public boolean success;
	public String message;
	public ErrorType errorType;

	public RespondResult(boolean success, String message, ErrorType type) {
		this.success = success;
		this.message = message;
		this.errorType = type;
	}

	public String toString() {
		int length = 0;
		if (this.message != null) {
			length = this.message.length();
		} else {
			length = 0;
		}
		StringBuilder sb = new StringBuilder(10 + length);
		sb.append(RespondResult.class.getSimpleName());
		sb.append("[");
		if (this.success) {
			sb.append("success,");
		} else {
			sb.append("failure,");
		}
		sb.append(this.message);
		sb.append("]");
		return sb.toString();
	}
}
