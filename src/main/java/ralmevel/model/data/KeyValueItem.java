/*
 * Pairs an integer id and a name with a type code.
 */
package ralmevel.model.data;

public class KeyValueItem
{
	public int id; //id
	public String name;
	public int type;
	public KeyValueItem()
	{
		
	}
	public KeyValueItem(int id,String name,int type)
	{
		this.id=id;
		this.name=name;
		this.type=type;
	}
}
