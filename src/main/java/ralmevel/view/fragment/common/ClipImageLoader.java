/*
 * Loads the chosen photo into the clip page when the clip view calls loadImage: it resolves a path
 * from the Uri or the stored path, reads the rotation angle, decodes a possibly downsampled
 * bitmap, rotates it and fits it into the inner clip frame through the owner's imageMatrix. Touch
 * handling in the owner later changes the same matrix, so the scale and translation set here are
 * only the starting placement.
 */
package ralmevel.view.fragment.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import ralmevel.model.session.AppInfo;
import ralmevel.model.util.BitmapLoader;
import ralmevel.model.util.FileUtil2;
import ralmevel.model.util.Logger;
import ralmevel.view.view.PhotoClipListener;

class ClipImageLoader implements PhotoClipListener{

    final FragmentClipPhoto owner;

    ClipImageLoader(FragmentClipPhoto owner){
        this.owner = owner;
    }

    @Override
    //图片加载
    public void loadImage() {
        try {
            //解析路径
            String photoPath = "";

            // A Uri takes priority, and its resolved path is also stored on the owner for later
            // fallback.
            if (owner.photoUri != null) {
                photoPath = FileUtil2.getPathFromUri(AppInfo.getMainActivity(), owner.photoUri);
                owner.photoPath = photoPath;

            }

            if(photoPath!= ""&&photoPath!=null) {
            }else if(owner.photoPath != null && owner.photoPath != ""){
                photoPath = owner.photoPath;
            }
            //读取照片的旋转角度
            int imageAngle = 0;
            if (photoPath != null && !photoPath.isEmpty()) {
                imageAngle = BitmapLoader.readRotationDegrees(photoPath);
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inTempStorage = new byte[100 * 1024];
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;

            BitmapFactory.Options optionTemp = new BitmapFactory.Options();

            optionTemp.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(photoPath,optionTemp);

            int outHeight = optionTemp.outHeight;
            int outWidth = optionTemp.outWidth;
            int scale =1;
            // Sample size 4 applies only when the image exceeds the clip view in both dimensions,
            // e.g. a 4000x3000 photo in a 1080x1600 view decodes at 1000x750 before rotation.
            if(outWidth>owner.clipView.getWidth()&&outHeight>owner.clipView.getHeight())
            {
                scale=4;
            }

            //按比例压缩图片
            Bitmap bitmap =  BitmapLoader.rotateBitmap(imageAngle,owner.decodeSampledBitmap(photoPath, scale));
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            owner.clipView.removeListener();

            int clipheight = owner.clipView.getInnerHeight();
            int clipwidth = owner.clipView.getInnerWidth();
            int clipleft = owner.clipView.getInnerLeft();
            int midX = clipleft + clipwidth/2;
            int clipTop = owner.clipView.getInnerTop();
            int midY = clipTop + clipheight/2;

            // Landscape images fit the frame height and all others the frame width, e.g. a
            // 1000x750 bitmap in a 600x600 frame gets 600/750 = 0.8.
            float scale2 = clipwidth*1.0f/width;
            //缩放到合适的窗口大小
            if(width>height)
            {
                scale2 = clipheight*1.0f/height;
            }

            // Half the scaled size, so translating by the frame centre minus it centres the image;
            // the top offset is also taken off the vertical shift.
            float widthrun = width*scale2/2;
            float heightrun = height*scale2/2+owner.clipView.getTopOffset();
            owner.srcPic.setScaleType(ImageView.ScaleType.MATRIX);
            owner.imageMatrix.postScale(scale2,scale2);
            owner.imageMatrix.postTranslate(midX-widthrun,midY-heightrun);
            Logger.error("scale","clipheight:"+clipheight+",clipwidth:"+clipwidth+",imagwidth:"+width+",imageHeight:"+height+",midX:"+midX+",midY:"+midY+",scale:"+scale2);
            owner.srcPic.setImageMatrix(owner.imageMatrix);
            owner.srcPic.setImageBitmap(bitmap);

        } catch (Exception e) {
            if (e != null)
                e.printStackTrace();
        }
    }
}
