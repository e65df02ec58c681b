/*
 * Serializable entry in a customizable app list, holding id, name, order, selection flag, icon,
 * link and parameter data. Sorting uses position through compareTo, not appOrder.
 */
package ralmevel.model.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class CustomizeAppItem implements Serializable, Comparable {

	public Integer appType;
	
	public Integer appId;
	
	public String appName;

	public Integer appOrder;

	public Integer selected;

	public int appIcon;

	public int position;
	
	public int operaType;
	
	public String iconUrl;
	
	public String iconLocalPath;
	
	public String appalias;
	
	public String appLinkUrl;
	
	public List appPrameterKeys;
	
	public HashMap appParameters;

	public CustomizeAppItem() {
		super();

	}

	public CustomizeAppItem(int id, String name, int orderId, int selected, int icon) {
		super();
		this.appId = id;
		this.appName = name;
		this.appOrder = orderId;
		this.selected = selected;
		this.appIcon = icon;
	}


	/**
	 * Unboxes appId, so this throws NullPointerException if the no-arg constructor was used and no
	 * id was set.
	 */
	public int getId() {
		return appId;
	}

	public String getName() {
		return appName;
	}

	/**
	 * Unboxes appOrder, so it has the same null rule as getId.
	 */
	public int getOrderId() {
		return appOrder;
	}

	public Integer getSelected() {
		return selected;
	}

	public void setId(int id) {
		this.appId = id;
	}

	public void setName(String name) {
		this.appName = name;
	}

	public void setOrderId(int orderId) {
		this.appOrder = orderId;
	}

	public void setSelected(Integer selected) {
		this.selected = selected;
	}

	@Override
	public String toString() {
		return "ChannelItem [id=" + appId + ", name=" + appName + ", selected=" + selected + "]";
	}

	/**
	 * The raw Comparable entry point casts to CustomizeAppItem, so any other type throws
	 * ClassCastException.
	 */
	@Override
	public int compareTo(Object o) {
		return compareTo((CustomizeAppItem) o);
	}
	public int compareTo(CustomizeAppItem another) {
		// Subtracts positions: position 2 against 5 gives -3, so the lower position sorts first.
		return position == another.position ? 0 : position - another.position;
	}
}
