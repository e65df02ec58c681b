/*
 * Carries a selection: the list constructor sets items and index, and the int constructor stores
 * its argument in id.
 */
package ralmevel.model.data;

import java.util.List;

public class ChoiceInfo
{
    public int id;
    
    public String title;
    
    public int state;
    
    public List items;

    public int index;

    public ChoiceInfo(List items, int index)
    {
        this.items = items;
        this.index = index;
    }

    public ChoiceInfo(int state)
    {
        this.id = state;
    }
}
