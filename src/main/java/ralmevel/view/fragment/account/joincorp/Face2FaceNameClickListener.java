/*
 * Opens the name input on the face-to-face page, filled with the selected company's name;
 * selectedCorp must be set before a click.
 */
package ralmevel.view.fragment.account.joincorp;

import android.view.View;

class Face2FaceNameClickListener implements View.OnClickListener{
	final FragmentFace2Face fragment;
	
	Face2FaceNameClickListener(FragmentFace2Face fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		fragment.showNameInput(fragment.selectedCorp.cName);
		
	}
}
