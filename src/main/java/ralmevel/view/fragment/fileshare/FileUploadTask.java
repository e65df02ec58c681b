/*
 * Uploads one FileEntry as a multipart POST on a two-thread pool shared by all instances,
 * reporting start, progress and end to a FileUploadListener. Before sending, images are rotated to
 * match their EXIF orientation. Non-persisted, non-portrait images are also compressed when
 * neither side is three or more times the other. The URL depends on UploadType, the body streams
 * the file from uploadedSize, and the JSON reply sets the entry's status, fileId or urlPathKey.
 * handleResult hands persisted successes to BaseManager, which finishes through
 * UploadCompletionListener, and reports other outcomes directly. Failure and cancellation keep any
 * server-reported offset for a later attempt.
 */
package ralmevel.view.fragment.fileshare;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;

import ralmevel.controller.mgr.BaseManager;
import ralmevel.controller.mgr.fileshare.FileUploadCallback;
import ralmevel.model.session.AppInfo;
import ralmevel.model.data.FileEntry;
import ralmevel.model.data.FileInfo.FileInfoStatus;
import ralmevel.model.util.BitmapFileUtil;
import ralmevel.model.util.Logger;
import ralmevel.model.util.NoticeUrlUtil;
import ralmevel.view.fragment.fileshare.FileUpload.UploadType;
import ralmevel.view.view.lock.FileUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FileUploadTask extends AsyncTask<FileEntry,Integer,FileEntry> {

	/**
	 * Shared by every upload task, so at most two uploads run at once and the rest wait in its
	 * queue.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(2);
	
	FileUploadListener callback;
	
	private FileUpload.UploadType uploadType;
	protected FileEntry item;
	private boolean persist;
	/**
	 * Stays -1 until a 206 reply supplies the server's "now" position; handleResult and
	 * onCancelled only use it when it is zero or more.
	 */
	private long resumeOffset = -1;
	/**
	 * 创建一个上传文件的任务，上传结果通过BaseManager保存
	 * @param callback
	 * @param item
	 */
	public FileUploadTask(FileUploadListener callback,FileEntry item){
		this(callback, item, UploadType.File, true);
	}
	/**
	 * 创建指定类型的上传任务，上传结果不保存
	 * @param callback
	 * @param item
	 */
	public FileUploadTask(FileUploadListener callback,FileEntry item,FileUpload.UploadType uploadType){
		this(callback, item, uploadType, false);
	}
	
	public FileUploadTask(FileUploadListener callback,FileEntry item,FileUpload.UploadType uploadType,boolean persist){
		this.callback = callback;
		this.item = item;
		this.uploadType = uploadType;
		this.persist = persist;
	}
	
	/**
	 * Passed to BaseManager for persisted uploads; its onUploadResult removes this task and
	 * reports completion.
	 */
	private FileUploadCallback shareListener = new UploadCompletionListener(this);
	
	/**
	 * An AsyncTask can execute only once, so the PENDING check makes a repeated start a no-op once
	 * running or finished.
	 */
	public void start(){
		if(getStatus() == Status.PENDING)
			executeOnExecutor(executor, item);
	}
	
	/**
	 * With the callback cleared, later events are simply dropped, since every callback use checks
	 * for null.
	 */
	public void detach(){
		this.callback = null;
	}
	
	public void setCallback(FileUploadListener callback){
		this.callback = callback;
	}
	
	public FileUploadListener getCallback(){
		return this.callback;
	}
	
	public FileEntry getItem(){
		return item;
	}

	/**
	 * Status is set to UploadPaused before onCancelled runs, which is what lets onCancelled
	 * persist the paused size. cancel(true) also ends the read loop through isCancelled.
	 */
	public void pause(){
		super.cancel(true);
		item.status = FileInfoStatus.UploadPaused;
		if(callback != null)
			callback.onStateChanged();
		Logger.infoWithTag("uploadcancel", "upload cancel begin,filename=" + item.fileName);
	}
	
	/**
	 * Unlike pause, leaves the status unchanged, so onCancelled does not record a paused state.
	 */
	public void cancelTask(){
	    super.cancel(true);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// handleResult treats a result still marked Uploading as success, so uploadItem and
		// handleResponse change status only on failure.
		item.status = FileInfoStatus.Uploading;
		if(callback != null)
			callback.onUploadStart(item);
	}
	
	@Override
	protected FileEntry doInBackground(FileEntry... params) {
		return uploadItem(params);
	}
	
	private static final String BOUNDARY = "*****"; 
	/**
	 * Any exception marks the entry UploadFaild and returns it normally. The finally block closes
	 * the streams and disconnects, even after a partial write.
	 */
	protected FileEntry uploadItem(FileEntry... params) {
		FileEntry entry = params[0];
		RandomAccessFile raf = null;
		InputStream in = null;
		HttpURLConnection con = null;
		try {
			String uploadPathUrl = "";
			File file = new File(entry.localPath);
			if(FileUtils.isImageFileName(entry.localPath)){
			    // Rotation may rewrite the file, so its path and size are read again afterwards.
			    fixOrientation(file);
			    entry.localPath = file.getAbsolutePath();
			    entry.fileSize = file.length();
			}
			if(!persist && FileUtils.isImageFileName(entry.localPath) && uploadType != UploadType.Portrait){
			    if(isNormalAspect(file)){
			        // compress may return a different file, so path and size are taken from
			        // whatever file is now in use.
			        file = BitmapFileUtil.compress(file);
			    }
			    entry.localPath = file.getAbsolutePath();
			    entry.fileSize = file.length();
			}
			switch (uploadType) {
			case File:
				// Besides localId, the File URL carries the full size, the current uploadedSize
				// and the md5 code.
				uploadPathUrl = NoticeUrlUtil.buildFileUploadUrl(0,2002, entry.localId, entry.fileSize,entry.uploadedSize,entry.md5Code);
				if(persist == false
				        && FileUtils.getExtension(entry.fileName).equalsIgnoreCase("amr")){
				    uploadPathUrl = uploadPathUrl + "&ftype=2";
				}
				break;
			case Image:
				uploadPathUrl = NoticeUrlUtil.buildImageUploadUrl(0,2002);
				break;
			case Portrait:
				uploadPathUrl = NoticeUrlUtil.buildPortraitUploadUrl(entry.fileId);
				break;
			default:
				break;
			}
			URL url;
			
			url = new URL(uploadPathUrl);

			Logger.infoWithTag("fileupload", "excuting...,data:" + entry.localPath + "," + new Date().getTime());
			int readBytes = 0;
			final int size = 10*1024;
			con = (HttpURLConnection) url.openConnection();
			// Chunked streaming sends the body in 128 KiB chunks instead of buffering it whole
			// before sending.
			con.setChunkedStreamingMode(131072);
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestMethod("POST");
			con.setRequestProperty("Connection", "close");
			String useraget = "byod/"+ AppInfo.versionName;
			con.setRequestProperty("User-agent", useraget);
			con.setRequestProperty("Charset", "UTF-8");
			// 设置contentType
			String contentType = "multipart/form-data;boundary=" + BOUNDARY;
			con.setRequestProperty("Content-Type", contentType);
			con.setRequestProperty("Content-Length", String.valueOf(entry.fileSize));
			DataOutputStream out = new DataOutputStream(con.getOutputStream());
			// A single form part named "file" carries the raw bytes, closed by the terminating
			// boundary written after the loop.
			out.writeBytes("--" + BOUNDARY + "\r\n");
			out.write(("Content-Disposition: form-data;"
					+ " name=\"file\";"
					+ "filename=\""
					+ entry.fileName + "\"" + "\r\n").getBytes("UTF-8"));
			out.writeBytes("Content-Type: application/octet-stream " + "\r\n");
			out.writeBytes("\r\n");  
			
			// Reading starts at entry.offset so an interrupted upload resumes. The buffer is 10
			// KiB or the bytes left, whichever is smaller, and at least one byte: size 25000 with
			// offset 20000 gives 5000.
			raf = new RandomAccessFile(file,"r");
			raf.seek(entry.uploadedSize);
			byte[] bytes = new byte[Math.max(1, Math.min((int)(entry.fileSize - entry.uploadedSize), size))];
			// The loop stops at end of file or on cancellation. Each chunk's byte count is
			// published, and onProgressUpdate adds only that first value to uploadedSize.
			while ((readBytes = raf.read(bytes)) != -1 && !isCancelled()) {
				out.write(bytes, 0, readBytes);
				publishProgress(readBytes,(int)entry.fileSize);
			}
			out.writeBytes("\r\n");   
			out.writeBytes("--" + BOUNDARY + "--" + "\r\n");
			out.flush();
			out.close();
			in = con.getInputStream();
			 // 读取服务器相应实体内容  
			StringBuffer buffer = new StringBuffer();
			int charValue=0;
			InputStreamReader reader = new InputStreamReader(in, "UTF-8");
	        // The whole reply is read character by character, then trimmed before parsing.
	        while((charValue = reader.read()) != -1){
	            buffer.append((char)charValue);
	        }
			handleResponse(entry,buffer.toString().trim());
			in.close();
			raf.close();
		} catch (Exception e) {
			Logger.infoWithTag("fileservice", "Error message:" + e);
			entry.status = FileInfoStatus.UploadFaild;
		} finally {
			closeQuietly(in);
			closeQuietly(raf);
			if(con != null)
				con.disconnect();
		}
		
		return entry;
	}
	/**
	 * Accepts null and logs a failed close instead of throwing, so the finally block can release
	 * every resource.
	 */
	private static void closeQuietly(Closeable c){
		if(c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Decodes only the bounds. A 1000x400 image passes (3000>400 and 1200>1000), while a 1000x300
	 * image fails because 900 is not above 1000.
	 */
	private boolean isNormalAspect(File file) throws IOException {
		BufferedInputStream bis;
		bis = new BufferedInputStream(new FileInputStream(file));
		BitmapFactory.Options ops = new BitmapFactory.Options();  
		ops.inJustDecodeBounds = true;  
		BitmapFactory.decodeStream(bis, null, ops);  
		ops.inPreferredConfig = Bitmap.Config.RGB_565;//降低图片从ARGB888到RGB565 
		bis.close();
		return (ops.outWidth*3 > ops.outHeight) && (ops.outHeight*3 > ops.outWidth);
	}
	/**
	 * Only for a nonzero EXIF rotation, decodes the full image, rotates it and writes it back over
	 * the same file. An OutOfMemoryError leaves the file as it was.
	 */
	private void fixOrientation(File file){
	    int rotate = getExifRotation(file.getAbsolutePath());
	    if (rotate != 0) {
	        try{
	            BitmapFactory.Options ops = new BitmapFactory.Options();
	            ops.inPreferredConfig = Bitmap.Config.RGB_565;//降低图片从ARGB888到RGB565  
	            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(),ops);
	            
	            Matrix mtx = new Matrix();
	            mtx.postRotate(rotate);
	            Bitmap tmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mtx, true);
	            
	            bitmap.recycle();
	            saveBitmap(tmp,file);
	            tmp.recycle();
	        }catch(OutOfMemoryError e){
	            e.printStackTrace();
	        }
	    }
	}
	
	/**
	 * Writes PNG data to a ".tmp" sibling and renames it over the original. If compression or the
	 * rename fails, the temp file is deleted and the original stays.
	 */
	private void saveBitmap(Bitmap bitmap,File file){
        File tmpFile = new File(file.getAbsolutePath() + ".tmp");
        FileOutputStream fos = null;
        try {
            if(!file.exists()){
                file.createNewFile();
            }
            fos = new FileOutputStream(tmpFile);
            boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 98, fos);
            fos.flush();
            fos.close();
            fos = null;
            if(!saved || !tmpFile.renameTo(file))
                tmpFile.delete();
        } catch (IOException ex) {
            ex.printStackTrace();
            tmpFile.delete();
        }finally{
            if(fos != null)
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
	}
	
	/**
	 * Orientations 90, 180 and 270 map to degrees. Any other tag value, a missing tag or a read
	 * error gives 0, which fixOrientation treats as no rotation.
	 */
	public static int getExifRotation(String imgPath){  
	    int degree = 0;  
	    try{  
	        ExifInterface exif = new ExifInterface(imgPath);  
	        // We only recognize a subset of orientation tag values  
	        switch(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,  
	                ExifInterface.ORIENTATION_NORMAL)){
	        case ExifInterface.ORIENTATION_ROTATE_90:
	            degree = 90;
	            break;
	        case ExifInterface.ORIENTATION_ROTATE_180:
	            degree = 180;
	            break;
	        case ExifInterface.ORIENTATION_ROTATE_270:
	            degree = 270;
	            break;
	        }
	    } catch (  IOException e){  
	        e.printStackTrace();  
	    }  
	    return degree;  
	}
	
	/**
	 * Every reply must hold "ret" and a "data" object, or the JSONException branch marks the
	 * upload failed.
	 */
	private void handleResponse(FileEntry entry,String result) {
		try {
			JSONObject json=(JSONObject)new JSONTokener(result).nextValue();
			int ret =json.getInt("ret");
			JSONObject data=json.getJSONObject("data");
			if(ret == -6102){
			    String oldId = entry.localId;
				// The replacement id is a random UUID with its dashes removed. For persisted
				// uploads, BaseManager moves the stored local path from the old id to the new one.
				entry.localId = UUID.randomUUID().toString().replace("-", "");
				if(persist)
				    BaseManager.getFileShareManager().clearFileLocalPath(oldId, entry.localId);
				entry.status = FileInfoStatus.UploadFaild;
				Logger.infoWithTag("fileservice", "Error message:-6102");
			} else if (ret == 206) { 
				// The server's position is kept so the next attempt resumes there. An entry that
				// was already paused keeps its paused status.
				resumeOffset = data.getLong("now");
				if(entry.status != FileInfoStatus.UploadPaused)
					entry.status = FileInfoStatus.UploadFaild;
				Logger.infoWithTag("fileservice", "Error message:206");
			} else if(ret == 0){
				if(uploadType == UploadType.Portrait){
					// Portrait replies take the path from the top-level "encodePath" rather than
					// from data.
					entry.urlPathKey = json.getString("encodePath");
				}else{
					long fidIndex =data.getLong("fidIndex");
					String fPath = data.getString("fPath");
					if(FileUtils.isNotBlank(fPath)){
						entry.urlPathKey = fPath;
						// When fPath contains '|', the text after the first '|' is used: "a|b|c"
						// gives "b".
						String[] parts = fPath.split("\\|");
						if(parts.length > 1)
							entry.urlPathKey = parts[1];
					}
					
					entry.fileId=fidIndex;
					// A non-positive fidIndex counts as failure even though ret was 0.
					if(entry.fileId <= 0)
						entry.status = FileInfoStatus.UploadFaild;
					Logger.infoWithTag("fileupload", "上传返回fid=" + fidIndex);
				} 
			} else {
				entry.status = FileInfoStatus.UploadFaild;
				Logger.infoWithTag("fileservice", "Error message:ret code-" + ret);
			} 
		} catch (JSONException e) {
			entry.status = FileInfoStatus.UploadFaild;
			Logger.infoWithTag("fileservice", "Error message:" + e);
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		Logger.infoWithTag("fileupload", item.uploadedSize + "/" + item.fileSize);
		item.uploadedSize += values[0];
		if(callback != null)
			callback.onUploadProgress(item);
	}
	

	@Override
	protected void onPostExecute(FileEntry result) {
		super.onPostExecute(result);
		handleResult(result);
	}
	
	/**
	 * Uploading means success. Persisted uploads finish through shareListener after BaseManager
	 * saves them, and others are marked Downloaded and reported at once. A failure sets the
	 * offset to the server's position from a 206, else to 0, and the next attempt starts there.
	 * Other statuses do nothing here.
	 */
	protected void handleResult(FileEntry result){
		if(result.status == FileInfoStatus.Uploading){
			if (persist) {
				BaseManager.getFileShareManager().uploadFile(result, shareListener);
			}else{
				result.status = FileInfoStatus.Downloaded;
				FileUpload.getInstance().removeTask(this);
				if(callback != null)
					callback.onUploadComplete(result);	
			}
		}else if(result.status == FileInfoStatus.UploadFaild){
			result.uploadedSize = resumeOffset >= 0 ? resumeOffset : 0;
			if(persist)
				BaseManager.getFileShareManager().updateFileStatus(result.localId,FileInfoStatus.UploadFaild);
			FileUpload.getInstance().removeTask(this);
			if(callback != null)
				callback.onUploadEnd();
		}
	}
	
	@Override
	protected void onCancelled() {
		// With cancellation, onPostExecute is not called, so the task is removed from FileUpload
		// here instead.
		super.onCancelled();
		FileUpload.getInstance().removeTask(this);
		if (resumeOffset >= 0)
			item.uploadedSize = resumeOffset;
		// Only a pause on a persisted upload saves the status and size; cancelTask leaves the
		// stored record untouched.
		if (item.status == FileInfoStatus.UploadPaused && persist) {
			BaseManager.getFileShareManager().updateFileStatusAndSize(item.localId,FileInfoStatus.UploadPaused, item.uploadedSize);
		}
		Logger.infoWithTag("uploadcancel", "upload cancel end,filename="
				+ item.fileName + ", state=" + this.getStatus());
	}
	
	/**
	 * Removes the task and reports completion without changing the entry's status.
	 */
	public void finish(){
		FileUpload.getInstance().removeTask(this);
		if(callback != null)
			callback.onUploadComplete(item);
	}
}
