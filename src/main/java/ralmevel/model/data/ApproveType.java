/*
 * Enumerates attendance approval states: lateness, leaving early, personal or sick leave, awaiting
 * approval, normal, absent and out-of-office work.
 */
package ralmevel.model.data;

public enum ApproveType {
	Late_for_Work, Leave_Before_CheckOut, Personal_Leave, Sick_Leave, Await_Approve, Normal, Absent , OutOfficeWork
}
