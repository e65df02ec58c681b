/*
 * Turns the clip page's confirm and back taps into a result: confirm captures the framed area as a
 * JPEG in the owner's photoData, back clears it, and both then navigate back.
 */
package ralmevel.view.fragment.common;

import android.graphics.Bitmap;
import android.view.View;

import ralmevel.view.view.SafeClickListener;

import java.io.ByteArrayOutputStream;

class ClipClickListener extends SafeClickListener {

    final FragmentClipPhoto owner;

    ClipClickListener(FragmentClipPhoto fragment) {
        owner = fragment;
    }

    @Override
    public void onSafeClick(View view) {
        if (view == owner.confirmView) {
            Bitmap clipBitmap = owner.captureClipBitmap();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            clipBitmap.compress(Bitmap.CompressFormat.JPEG,100,out);
            byte[] b = out.toByteArray();
            // Stored before back() so the bytes are already in place while the page is being left.
            owner.photoData = b;
            owner.mainActivity.back();
        } else if (view == owner.backView) {
            owner.photoData=null;
            owner.mainActivity.back();
        }
    }
}
