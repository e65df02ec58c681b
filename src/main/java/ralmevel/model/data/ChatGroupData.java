/*
 * Serializable holder for a chat group's members, kept in an untyped list that starts empty.
 */
package ralmevel.model.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatGroupData implements Serializable {

	private static final long serialVersionUID = 6427655149165594582L;

	public List members = new ArrayList();
}
