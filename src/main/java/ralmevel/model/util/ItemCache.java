/*
 * Keeps an in-memory copy of the message records from MessageDao in two forms: a map keyed by id
 * that holds every record, and a sorted list holding only records whose hide flag is false. Writes
 * go through upsert, which writes to the database first and then keeps the map and list in step. A
 * weakly referenced FragmentNavigation can be handed the same list object and told to refresh
 * through notifyNavigation.
 */
package ralmevel.model.util;

import ralmevel.model.database.MessageDao;
import ralmevel.view.fragment.FragmentNavigation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ItemCache {

	private static ItemCache instance = null;
	
	public List items = null;
	
	private WeakReference navigationRef;
	
	private Map itemMap;
	
	private ItemCache() {
		load();
	}
	
	private void load() {
		this.itemMap = MessageDao.queryMessages();
		List list = new ArrayList<AppInfoBean>(this.itemMap.values());
		
		//rm deleted
		for(int i = list.size() - 1; i >= 0; --i) { //精巧：遍历同时删除操作，需要从后往前遍历
		    if(((AppInfoBean)list.get(i)).hide){
		        list.remove(i);
		    }
		}
		// Sorting relies on AppInfoBean's natural ordering.
		Collections.sort(list);
		// Reusing the existing list object keeps any navigation.dataList given this list in
		// notifyNavigation pointing at current data.
		if (this.items == null) {
			this.items = list;
		} else {
			this.items.clear();
			this.items.addAll(list);
		}
	}
	
	/**
	 * Created on first call, which runs load and so queries the database.
	 */
	public static ItemCache getInstance() {
		if (instance == null) {
			instance = new ItemCache();
		}
		return instance;
	}
	
	public synchronized AppInfoBean put(AppInfoBean pAppInfoBean) {
		// Unlike store, put re-sorts the list after the write.
		AppInfoBean prev = upsert(pAppInfoBean);
		Collections.sort(this.items);
		return prev;
	}
	
	private AppInfoBean upsert(AppInfoBean pAppInfoBean) {
		// Whether the id is already in the map decides update or insert; a new record goes
		// straight into the list.
		if (itemMap.containsKey(pAppInfoBean.id)) {
			MessageDao.updateMessage(pAppInfoBean);
		} else {
			MessageDao.insertMessage(pAppInfoBean);
			items.add(pAppInfoBean);
		}
		
		AppInfoBean prev = (AppInfoBean)itemMap.get(pAppInfoBean.id);
		// An existing entry is replaced in the list by the new object, and one missing from the
		// list, for instance one flagged deleted earlier, is put back.
		if (prev != null) {
			int at = items.indexOf(prev);
			if (at >= 0) {
				items.set(at, pAppInfoBean);
			} else {
				items.add(pAppInfoBean);
			}
		}
		// Returns the map's previous record, or null for an insert; a hidden record stays in the
		// map but leaves the list.
		prev = (AppInfoBean)itemMap.put(pAppInfoBean.id, pAppInfoBean);
		if(pAppInfoBean.hide) {
		    //rm内存中同步
		    items.remove(pAppInfoBean);
		}
		return prev;
	}
	
	public synchronized AppInfoBean store(AppInfoBean pAppInfoBean) {
		return upsert(pAppInfoBean);
	}
	
	public synchronized AppInfoBean removeById(int id) {
		// An unknown id leaves prev null, so the list removal finds nothing.
		MessageDao.deleteMessage(id);
		
		AppInfoBean prev = (AppInfoBean)itemMap.remove(id);
		items.remove(prev);
		return prev;
	}
	
	
	
	public synchronized void notifyNavigation() {
		if (navigationRef != null) {
			FragmentNavigation navigation = (FragmentNavigation)navigationRef.get();
			if (navigation != null) {
				// The cache hands over its own list only when the fragment has none yet.
				if (navigation.dataList == null) {
					navigation.dataList = items;
				}
				navigation.refreshList();
			}
		}
	}
	
	
	public synchronized AppInfoBean getById(Integer id) {
		return (itemMap == null ? null : (AppInfoBean)itemMap.get(id));
	}
	
	public synchronized boolean containsId(Integer id) {
		return (itemMap == null ? false : itemMap.containsKey(id));
	}
	
	public synchronized AppInfoBean getByName(String pName) {
		// Returns the first alias match in the map's iteration order, skipping records with a null
		// alias.
		Iterator<AppInfoBean> iterator = itemMap.values().iterator();
		while (iterator.hasNext()) {
			AppInfoBean prev = iterator.next();
			if (prev.alias != null && prev.alias.equals(pName)) {
				return prev;
			}
		}
		return null;
	}
	
	public synchronized void reload() {
		clearAll();
		load();
	}
	public synchronized void clearAll() {
		if (itemMap != null) {
			itemMap.clear();
		}
		if (items != null) {
			items.clear();
		}
	}
	
	public synchronized void setNavigation(FragmentNavigation pFragmentNavigation) {
		// The weak reference lets the fragment be collected, after which getNavigation returns
		// null and notifyNavigation does nothing.
		this.navigationRef = new WeakReference<FragmentNavigation>(pFragmentNavigation);
	}
	
	public synchronized FragmentNavigation getNavigation() {
		if (this.navigationRef == null) {
			return null;
		}
		return (FragmentNavigation)this.navigationRef.get();
	}
	
}
