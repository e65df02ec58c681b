/*
 * Toggles selection of every member of one group in the adapter's selectedIds and checkStates. It
 * first counts how many members are already selected. If all of them are, the group gets state 3
 * and its members are removed; otherwise it gets state 1 and the missing members are added. Group
 * id 0 also sets every state through setAllStates. The adapter is synced and redrawn at the end.
 */
package ralmevel.view.fragment.contact.picker;

import android.view.View;

import java.util.List;

public class GroupSelectListener implements View.OnClickListener {
    final MemberListAdapter adapter;
    private MemberGroup group;

    public GroupSelectListener(MemberListAdapter adapter, MemberGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        Integer size;
        int selectedSize = 0;
        List<MemberItem> members = group.getMembers();
        boolean isChecked = false;
        // A null or empty member list only sets the group's state to 3, with no sync or redraw.
        if(members != null && !members.isEmpty()){
            for(MemberItem member : members){
                if(adapter.selectedIds.contains(member.getId())){
                    selectedSize++;
                    adapter.refreshState();
                }
            }
            // In single-select mode every stored state is reset to 3 before the group's own state
            // is written.
            if(adapter.singleSelect){
                for(Integer itemId : adapter.checkStates.keySet()){
                    adapter.checkStates.put(itemId, 3);
                }
            }
            // For example, a group of 4 with all 4 selected becomes state 3 and is cleared, while
            // one with 2 selected becomes state 1 and gains the other 2.
            if(selectedSize == members.size()) {
                adapter.checkStates.put(group.getId(),3);
            } else {
                isChecked = true;
                adapter.checkStates.put(group.getId(),1);
            }
            for(MemberItem member : members){
                size = member.getId();
                if(isChecked){
                    if(adapter.singleSelect){
                        // Clearing happens before each member is added, so in single-select mode
                        // only the last member of the loop stays selected.
                        adapter.selectedIds.clear();
                    }
                    if(!adapter.selectedIds.contains(size)){
                        adapter.selectedIds.add(size);
                        adapter.refreshState();
                    }
                }else{
                    adapter.selectedIds.remove(size);
                    adapter.refreshState();
                }
            }
            // For group id 0, the state chosen above (1 when adding, 3 when removing) is applied
            // to every entry through setAllStates.
            if(group.getId() == 0){
                size = !isChecked ? 3 : 1;
                adapter.setAllStates(size);
            }
            // Runs only after selectedIds holds its final contents for this click.
            adapter.syncSelection();
            adapter.notifyDataSetChanged();
        }else{
            adapter.checkStates.put(group.getId(),3);
        }
    }
}
