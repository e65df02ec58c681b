/*
 * Loads bitmaps by URL and keeps each one behind a soft reference, so the garbage collector may
 * reclaim them under memory pressure. loadImage answers from the map while the referenced bitmap
 * is still alive. Otherwise a LoadThread downloads it with downloadBitmap off the calling thread,
 * stores it in softCache and posts it to a LoadHandler, which hands it to the caller's callback.
 */
package ralmevel.view.fragment.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ConcurrentHashMap;

class ImageCache {

	ConcurrentHashMap softCache=new ConcurrentHashMap();

	public ImageCache() {
	}
	
	/**
	 * On a hit the callback runs synchronously before the bitmap is returned; on a miss null is
	 * returned at once and the callback fires later.
	 */
	public  Bitmap loadImage(final String url,final ImageLoadCallback loadCallback){
           //测试从缓存获取
		   if (softCache.containsKey(url)) {
			    // 直接抓取soft 引用
	            SoftReference ref = (SoftReference) softCache.get(url);
	            //获取bitmap
	            Bitmap cachedBitmap = (Bitmap) ref.get();
	            // 检查是否存在
	            if (cachedBitmap != null) {
	            	loadCallback.onImageLoaded(cachedBitmap,url);
	                return cachedBitmap;
	            }
	    }
		
	    Handler loadHandler=new LoadHandler(this,loadCallback,url);
	    Thread loadThread=new LoadThread(this,url,loadHandler);
	    loadThread.start();
	    return null;
	}
	public  Bitmap downloadBitmap(String url) {

		  Bitmap bitmap = null;
		  InputStream is = null;
		  HttpURLConnection http = null;
	      try {	
			    URL urlimg = new URL(url); 
		        URLConnection conn = urlimg.openConnection();
		   
		        http = (HttpURLConnection) conn;
                
		        http.getContentLength();
	
	            conn.connect();
	   
	            is = conn.getInputStream();
	 
	            // decodeStream yields null when the bytes are not an image; URL and network errors
	            // are caught, and the method then also returns null.
	            bitmap = BitmapFactory.decodeStream(is); 
	            is.close(); 
	      } catch (Exception ex) {
	    	  ex.printStackTrace();
	    	  
	      } finally {
	    	  if (is != null) {
	    		  try {
	    			  is.close();
	    		  } catch (Exception e) {
	    		  }
	    	  }
	    	  // The connection is released whether or not decoding succeeded.
	    	  if (http != null) {
	    		  http.disconnect();
	    	  }
	      }
	      return bitmap;
	}
	
}
