/*
 * Merges a contact picker result into the scope picker's selectables so that exactly the returned
 * members end up selected, then redraws the list.
 */
package ralmevel.view.fragment.contact.picker;

import ralmevel.model.data.DataLoadListener;
import ralmevel.model.data.SelectableMember;
import ralmevel.model.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

class ScopeNextCallback implements DataLoadListener {
		final ScopeNextClickListener owner;
		ScopeNextCallback(ScopeNextClickListener owner){
			this.owner = owner;
		}
		@Override
		public void onDataLoaded(boolean success, List data) {

			// A null or empty list is replaced with a fresh one so that new entries can be
			// appended.
			if(ListUtil.isEmpty(owner.picker.selectables)){
				owner.picker.selectables = new ArrayList<SelectableMember>();
			}
			List<SelectableMember> slts = owner.picker.toSelectable(data,true);
			if(!ListUtil.isEmpty(slts)){
				for(SelectableMember s1 : slts){
					boolean flag = false;
					for(SelectableMember s : owner.picker.selectables){
						if(s1.nodeId==s.nodeId){
							s.selected = true;
							flag = true;
							break;
						}
					}
					if(!flag){
						owner.picker.selectables.add(s1);
					}
				}
			}
			// The second pass sets selected to match membership in the result. Example:
			// selectables 1 and 2 with result 2 and 3; first 3 is appended, then 2 and 3 are
			// selected and 1 is cleared.
			for(SelectableMember s : owner.picker.selectables){
				boolean flag = false;
				if(!ListUtil.isEmpty(slts)){
					for(SelectableMember s1 : slts){
						if(s.nodeId==s1.nodeId){
							flag = true;
							s.selected = true;
							break;
						}
					}
				}
				if(!flag){
					s.selected = false;
				}
			}
			
			owner.picker.refreshList();
		}
	}
