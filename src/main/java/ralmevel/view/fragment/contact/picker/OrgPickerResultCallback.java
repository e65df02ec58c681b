/*
 * Passes a picker result on to the EmpOrgPickerContext's callback as onSelectionChanged(data,
 * null); a null context or callback means nothing happens, and the success flag is not read.
 */
package ralmevel.view.fragment.contact.picker;

import ralmevel.model.data.DataLoadListener;
import ralmevel.model.data.EmpOrgPickerContext;

import java.util.List;

final class OrgPickerResultCallback implements DataLoadListener{
		final EmpOrgPickerContext context;
		
		OrgPickerResultCallback(EmpOrgPickerContext context) {
		this.context = context;
	}

		@Override
		public void onDataLoaded(boolean success, List data) {
			if(context!=null){
				if(context.getCallback()!=null){
					context.getCallback().onSelectionChanged(data, null);
				}
			}
		}
	}
