package ralmevel.model.data;

/**
 * Stored by EmpOrgPickerContext as pickMode; it has no getter there.
 */
public enum EmpOrgPickerContext$OrgEmpPickMode {
    EmployeeOnly,
    EmployeeOrg
}
