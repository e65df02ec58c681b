/*
 * Hands a loaded list to the context's callback as onSelectionChanged(data, null), skipping
 * silently when the context or its callback is null and ignoring the success flag.
 */
package ralmevel.view.fragment.contact.picker;

import ralmevel.model.data.DataLoadListener;
import ralmevel.model.data.EmpOrgPickerContext;

import java.util.List;

final class OrgPickerResultForwarder implements DataLoadListener {
	final EmpOrgPickerContext context;

	OrgPickerResultForwarder(EmpOrgPickerContext context) {
		this.context = context;
	}

	@Override
	public void onDataLoaded(boolean success, List data) {
		if (context != null) {
			if (context.getCallback() != null) {
				context.getCallback().onSelectionChanged(data, null);
			}
		}
	}
}
