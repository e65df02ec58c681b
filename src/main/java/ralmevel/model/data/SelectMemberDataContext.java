/*
 * Static fields that pass member-selection inputs and results between screens: a title, a member
 * list and a callback for each Mode, plus the active mode, a tag and the selected and built lists.
 * Because the fields are static, every caller shares each value until it is reassigned.
 */
package ralmevel.model.data;

import java.util.List;

public class SelectMemberDataContext {
	public static enum Mode{Default,Proj};
	public static SelectMemberCallback defaultCallback;
	public static String defaultTitle;
	public static List defaultMembers;
	
	public static SelectMemberCallback projCallback;
	public static String projTitle;
	public static List projMembers;

	public static String contextTag;
	public static SelectMemberDataContext.Mode mode;
	public static List selectedMembers;
	public static DataLoadListener resultCallback;
	public static List builtMembers;

}
