/*
 * Merges a selection returned from the in-list viewer back into the picker's memberKeys. The
 * returned members are converted with toSortKeys and added when their ownerId is not yet listed.
 * Every key's isTop flag is then set to whether its ownerId appears in the result, and the picker
 * refreshes.
 */
package ralmevel.view.fragment.contact.picker;

import java.util.ArrayList;
import java.util.List;

import ralmevel.model.data.OwnerSortKey;
import ralmevel.model.data.SelectMemberCallback;
import ralmevel.model.util.ListUtil;

class MemberSelectCallback implements SelectMemberCallback
{
    final ShowInListClickListener listener;

    MemberSelectCallback(ShowInListClickListener listener)
    {
        this.listener = listener;
    }

    public void onResult(boolean isSelected, List result)
    {
        // A null or empty list is replaced, so the loop below has a list to append to.
        if (ListUtil.isEmpty(listener.picker.memberKeys)){
            listener.picker.memberKeys = new ArrayList<OwnerSortKey>();
        }

        List<OwnerSortKey> data = listener.picker.toSortKeys(result, true);

        if (!ListUtil.isEmpty(data))
        {
            for (OwnerSortKey newKey : data)
            {
                boolean isExist = false;
                // Linear scan by ownerId; a match is marked as selected instead of being added a
                // second time.
                for (OwnerSortKey key : (List<OwnerSortKey>) listener.picker.memberKeys)
                {
                    if (newKey.ownerId == key.ownerId)
                    {
                        key.isTop = true;
                        isExist = true;
                        break;
                    }
                }

                if (!isExist)
                {
                    listener.picker.memberKeys.add(newKey);
                }
            }
        }

        
        // The second pass unchecks keys that are missing from the result, so the viewer's result
        // replaces the earlier selection, and an empty result leaves every key unchecked. For
        // example, keys 1, 2, 3 and a result of 2, 4 end as 1, 2, 3, 4 with only 2 and 4 checked.
        for (OwnerSortKey key : (List<OwnerSortKey>) listener.picker.memberKeys)
        {
            boolean isExist = false;
            if (!ListUtil.isEmpty(data))
            {
                for (OwnerSortKey newKey : data)
                {
                    if (key.ownerId == newKey.ownerId)
                    {
                        key.isTop = true;
                        isExist = true;
                        break;
                    }
                }

            }
            if (!isExist)
            {
                key.isTop = false;
            }
        }
        listener.picker.refreshMembers();
    }   
    
    
    
}
