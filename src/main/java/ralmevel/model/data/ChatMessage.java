/*
 * Serializable chat message with sender, recipient, sender name, text and a send time taken when
 * the object is created. Equality depends on messageID alone, and isMySend compares the sender
 * with the user id in the current DeviceInfo.
 */
package ralmevel.model.data;

import ralmevel.model.session.DeviceInfo;

import java.io.Serializable;

public class ChatMessage implements Serializable {

	private static final long serialVersionUID = -217583965260579754L;

	public int messageID = 0;

	public int toUser = 0;

	public int fromUser = 0;

	public String fromUserName = "";

	public String message = "";
	
	/**
	 * Milliseconds since the epoch, set when the object is created rather than passed to the
	 * constructor.
	 */
	public long sendTime = System.currentTimeMillis();
	

	public ChatMessage(int messageID, int toUser, int fromUserId, String fromUserName, String message) {
		this.messageID = messageID;
		this.toUser = toUser;
		this.fromUser = fromUserId;
		this.fromUserName = fromUserName;
		this.message = message;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (!(o instanceof ChatMessage))
			return false;
		ChatMessage another = (ChatMessage) o;
		return another.messageID == this.messageID;
	}

	/**
	 * Needs DeviceInfo.init to have run, since getInstance returns null before that.
	 */
	public boolean isMySend() {
		return fromUser == DeviceInfo.getInstance().commonInput.userId;
	}
}
