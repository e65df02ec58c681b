/*
 * Maps file extensions to drawable icon IDs, classifies and inspects file names and paths, hashes
 * files with MD5, and converts objects to and from Base64-encoded Java serialization or JSON
 * through fastjson. All icon methods share one static table that is filled once when the class
 * loads. getFileIconRes, getIconByFileName and getImageIconRes consult that table first and fall
 * back to other drawables, and decodeFileIcon combines the same lookup with FileIconLoader's
 * cached bitmaps. The string helpers getExtension, isBlank and isNotBlank are reused by the other
 * methods. serializeToBase64 and deserializeFromBase64 form a pair, and both use the
 * Base64.DEFAULT flag.
 */
package ralmevel.view.view.lock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.tencent.ralmevel.R;

import ralmevel.model.data.FileEntry;
import ralmevel.view.fragment.fileshare.FileIconLoader;
import com.alibaba.fastjson.JSON;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FileUtils {

    /*-------------------------------------------------------------------------*/
    // register icon resource ID for various file extensions
    private static final Map iconMap = new HashMap();
    
    static {
        // Runs once when the class loads, so every lookup sees the full table; each call here
        // passes a single extension, and registerIcons lowercases it before using it as the key.
        registerIcons(new String[]{"doc"},   R.drawable.file_icon_doc);
        registerIcons(new String[]{"docx"},  R.drawable.file_icon_docx);
        registerIcons(new String[]{"flv"},   R.drawable.file_icon_flv);
        registerIcons(new String[]{"mov"},   R.drawable.file_icon_mov);
        registerIcons(new String[]{"mp4"},   R.drawable.file_icon_mp4);
        registerIcons(new String[]{"pdf"},   R.drawable.file_icon_pdf);
        registerIcons(new String[]{"ppt"},   R.drawable.file_icon_ppt);
        registerIcons(new String[]{"pptx"},  R.drawable.file_icon_pptx);
        registerIcons(new String[]{"rar"},   R.drawable.file_icon_rar);
        registerIcons(new String[]{"txt"},   R.drawable.file_icon_txt);
        registerIcons(new String[]{"xls"},   R.drawable.file_icon_xls);
        registerIcons(new String[]{"xlsx"},  R.drawable.file_icon_xlsx);
        registerIcons(new String[]{"zip"},   R.drawable.file_icon_zip);
    }

    /*-------------------------------------------------------------------------*/
    public static boolean isSameNonEmpty(String s1, String s2){
        // Both strings must contain a non-whitespace character; the equality test itself uses the
        // untrimmed values, so "a " and "a" are not the same.
        if (isBlank(s1) || isBlank(s2)) {
            return false;
        }
        return s1.equals(s2);
    }
    
    /**
     * check image file by file name
     * <p>It returns true if the file is an image file</p>
     */
    public static boolean isImageFileName(String fileName) {
        // Lowercasing lets "PHOTO.JPG" match "jpg"; a name without a dot yields "" and so returns
        // false.
        String extension = getExtension(fileName).toLowerCase();
        if (isNotBlank(extension)) {
            if (extension.equals("jpg") || extension.equals("jpeg")
                || extension.equals("gif") || extension.equals("png")
                || extension.equals("bmp") || extension.equals("wbmp")) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Register file extensions to icon resource ID
     *
     * @param exts file extensions
     * @param iconResId icon resource ID
     */
    private static void registerIcons(String[] exts, int iconResId) {
        if (exts != null) {
            for (String ext : exts) {
                // Keys are stored lowercase and every lookup lowercases its argument, which makes
                // matching case-insensitive; registering the same extension twice keeps the later
                // ID.
                iconMap.put(ext.toLowerCase(), iconResId);
            }
        }
    }//end registerIcons
    
    /**
     * 根据文件扩展名获取文件类型图标
     * @param extension 文件扩展名
     */
    public static int getFileIconRes(String extension) {
        // An unregistered extension, including "" for a name without a dot, falls back to the
        // default icon rather than null.
        Integer id = (Integer) iconMap.get(extension.toLowerCase());
        return (id != null) ? id : R.drawable.file_icon_default;
    }//end getFileIconRes

    /**
     * 根据文件扩展名获取图片文件类型图标
     * 
     * @param extension
     *           文件扩展名
     */
    public static int getImageIconRes(String extension) {
        Integer id = (Integer) iconMap.get(extension.toLowerCase());
        // The table holds no jpeg, jpg or png keys, so these image branches are reached only after
        // the table lookup misses; for example, "PNG" misses the table and then lowercases to the
        // png icon.
        if (null != id)
            return id;
        else if (extension.toLowerCase().equals("jpeg"))
            return R.drawable.file_icon_jpeg;
        else if (extension.toLowerCase().equals("jpg"))
            return R.drawable.file_icon_jpg;
        else if (extension.toLowerCase().equals("png"))
            return R.drawable.file_icon_png;
        else {
            return R.drawable.file_icon_default;
        }
    }// end getImageIconRes

    /**
     * 解码显示文件图标
     * 
     * @return 返回图标
     */
    public static Bitmap decodeFileIcon(Context context, FileEntry data){
        Bitmap bitmap;
        // A cached bitmap is tried only for an image name whose status ID is 1 and whose icon path
        // is non-blank; any other entry, or a cache miss, decodes the extension-based resource
        // icon instead.
        if (isImageFileName(data.fileName) && 1 == data.status.GetStatusId() && isNotBlank(data.iconPath)) {
            bitmap = FileIconLoader.getInstance().getBitmap(data.localId);
            if(null == bitmap) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), getImageIconRes(getExtension(data.fileName)));
            }
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), getImageIconRes(getExtension(data.fileName)));
        }
        return bitmap;
    }//end decodeFileIcon
    
    /**
     * Unlike getFileIconRes, this returns null for an extension that is not in the table, so
     * callers can tell registered types apart from the default.
     */
    public static Integer getRegisteredIcon(String extension) {
        return (Integer) iconMap.get(extension.toLowerCase());
    }

    /**
     * 根据文件名获取文件类型图标
     */
    public static int getIconByFileName(String fileName) {
        return getFileIconRes(getExtension(fileName));
    }//end getIconByFileName

    /**
     * 根据文件路径获得文件扩展名
     *
     * @param fileName 文件路径或者文件名
     * @return 返回文件的扩展名不带点号
     */
    public static String getExtension(String fileName) {
        int extIndex = fileName.lastIndexOf('.');
        // Takes everything after the last dot: "a/b.tar.gz" gives "gz", "file." gives "", and
        // "notes" gives "".
        return (extIndex != -1) ? fileName.substring(extIndex + 1, fileName.length()): "";
    }

    /**
     * Get the parent folder path from file path
     *
     * @param path file path
     * @return parent folder path
     */
    public static String getParentPath(String path) {
        int end = path.lastIndexOf('/');
        // Cuts at the last slash: "/sdcard/a.txt" gives "/sdcard", and "/a.txt" gives "", the same
        // result as a path with no slash.
        return (end != -1) ? path.substring(0, end) : "";
    }

    /**
     * 判断字符串不为空
     */
    public static boolean isNotBlank(String str){
        // Whitespace-only strings count as blank, so "  " fails this check and passes isBlank.
        return null != str && !"".equals(str.trim());
    }

    /**
     * 判断字符串为空
     */
    public static boolean isBlank(String str){
        return null == str || "".equals(str.trim());
    }
    
    /**
     * 控制模块信息显示：手机号码*
     */
    public static String maskPhone(String phone) {
        if (null != phone && phone.length() > 0) {
            // Keeps the first three characters and everything from index 7 on, replacing indexes 3
            // to 6: "13812345678" becomes "138****5678".
            return phone.substring(0, 3)+ "****" + phone.substring(7);
        }
        return "";
        
    }
    
    /**
     * 判断字符串是否含有特殊字符
     */
    public static boolean hasInvalidChars(String fileName) {
        // Each match removes a run of allowed characters: Chinese ideographs in that range, ASCII
        // letters, digits, hyphens, underscores and whitespace. Runs in a different order are
        // removed by successive matches, so only other characters survive; for example,
        // "report.v2" leaves "." and returns true.
        String anotherString = fileName.replaceAll("[\u4e00-\u9fa5]*[a-z]*[A-Z]*\\d*-*_*\\s*", "");
        return (0 != anotherString.length());
    }   
    
    /**
     * Calculate MD5 value of the file
     *
     * @param file the file to calculate
     * @return the calculated MD5 value
     */
    public static String getFileMd5(File file) {
        String md5Str = null;
        byte[] buffer = new byte[1024];
        MessageDigest md5 = null;
        // Directories and missing files skip hashing and return null, as does any exception while
        // reading.
        if (file.isFile()) {
            FileInputStream in = null;
            try {
                md5 = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                int len = 0;
                // Reads in 1024-byte chunks so the whole file is never held in memory; len can be
                // below 1024 on the last read.
                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    md5.update(buffer, 0, len);
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (null != in) {
                    try {
                        in.close();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
                return md5Str;
            }

            // Used to create an object of hash value
            BigInteger bigInt = new BigInteger(1, md5.digest());
            md5Str = String.format("%032x", bigInt);
        }
        return md5Str;
    }//end getFileMd5

    // /////////////////////////////////////////////////////////////////
    // serialization method
    // /////////////////////////////////////////////////////////////////

    /**
     * 序列化一个对象转Base64 String
     */
	public static String serializeToBase64(Object source) {
		String serializedStr = null;
		ByteArrayOutputStream bos = null;
		ObjectOutputStream oos = null;
		try {
			// 序列化
			bos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(bos);
			// Writing an object whose graph cannot be serialized throws an IOException, which
			// leaves the result null.
			oos.writeObject(source);
			// Base64.DEFAULT wraps the output with line breaks; deserializeFromBase64 decodes with
			// the same flag, so the two methods round-trip.
			serializedStr = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (null != oos) {
					oos.close();
				}
				if (null != bos) {
					bos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return serializedStr;
	}//end serializeToBase64

    /**
     * decode Base64 to object
     */
	public static Serializable deserializeFromBase64(final String serializedString) {
		// Stays null when the data is not a valid serialized stream or names a class this process
		// cannot load; the cast requires the top-level object to be Serializable.
		Serializable obj = null;
		ObjectInputStream ois = null;
		byte[] buffer = serializedString.getBytes();
		try {
			ois = new ObjectInputStream(new ByteArrayInputStream(Base64
					.decode(buffer, Base64.DEFAULT)));
			obj = (Serializable) ois.readObject();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return obj;
	}//end deserializeFromBase64

    // /////////////////////////////////////////////////////////////////
    // JSON data convert methods
    // /////////////////////////////////////////////////////////////////

	public static String toJson(Object object) {
		// Serializes through fastjson's default settings; fromJson and fromJsonArray parse the
		// resulting text back.
		return JSON.toJSONString(object);
	}//end toJson

    /** convert json to object */
	@SuppressWarnings("rawtypes")
	public static Object fromJson(String json, Class clazz) {
		// fastjson builds an instance of clazz from the JSON object; callers must cast the
		// returned Object themselves.
		return JSON.parseObject(json, clazz);
	}//end fromJson

    /** convert json to ArrayList */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static ArrayList fromJsonArray(String json, Class clazz) {
		ArrayList rtn = new ArrayList();
		// fastjson converts each array element to clazz, and the parsed list is cast to ArrayList
		// before it is returned.
		return (ArrayList) JSON.parseArray(json, clazz);
	}//end fromJsonArray

}//end FileUtils
