/*
 * Holds one row of the fill-info list: a label string resource id, the value shown, whether the
 * value is editable, and whether the flag is visible.
 */
package ralmevel.view.fragment.topcontent;

class FillInfoItem {
	final FragmentFillInfo owner;
	int labelRes;
	String value;
	boolean editable;
	boolean showFlag;
	
	public FillInfoItem(FragmentFillInfo owner, int labelRes, String value, boolean editable, boolean showFlag) {
		this.owner = owner;
		this.labelRes = labelRes;
		this.value = value;
		this.editable = editable;
		this.showFlag = showFlag;
	}
}
