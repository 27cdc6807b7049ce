/*
 * Static helpers for external storage. Each one checks the mounted state first, then reports sizes
 * in megabytes, resolves root, public or app-private folder paths, writes a byte array to a file,
 * or reads a whole file into memory. Failures are not thrown: path getters return null, size
 * getters 0, save methods false and the reader null, and exceptions are only printed.
 */
package com.evlavik.banma.Util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @Description:文件读写工具类
 *
 */
public class SDUtil {
	
	/**
	 * SD卡是否存在
	 */
	public static boolean isMounted(){
		boolean isMounted = false;
		
		String status = Environment.getExternalStorageState();
		// Only the fully mounted state counts. Read-only media and other states give false.
		isMounted = status.equals(Environment.MEDIA_MOUNTED);
		
		return isMounted;
	}
	
	/**
	 * 获得SD卡路径
	 */
	public static String getSDPath(){
		String sdPath = null;
		
		if(isMounted()){
			 sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return sdPath;
	}
	
	/**
	 * 获得SD卡大小，以( M )为单位
	 */
	
	public static int getSDSize(){
		int size = 0;
		
		if(isMounted()){
			StatFs stat = new StatFs(getSDPath());
			int blockCount = stat.getBlockCount();
			int blockSize = stat.getBlockSize();
			
			// The cast widens blockCount to long before multiplying, so the byte count cannot
			// overflow int. For example, 1,000,000 blocks of 4096 bytes is 4,096,000,000 bytes,
			// which truncates to 3906 MB.
			size = (int) ((long) blockCount*blockSize/1024/1024);
		}
		return size;
	}
	
	/**
	 * 获得SD卡可用大小，以( M )为单位
	 */
	
	public static int getSDAvaiableSize(){
		int size = 0;
		
		if(isMounted()){
			StatFs stat = new StatFs(getSDPath());
			
			int availCount = stat.getAvailableBlocks();
			int blockSize = stat.getBlockSize();
			
			// Counts only blocks available to the app, using the same long widening and
			// whole-megabyte truncation.
			size = (int) ((long) availCount*blockSize/1024/1024);
			
			
		}
		return size;
	}
	
	/**
	 * 获得公有的type类型文件夹路径
	 */
	public static String getPublicTypePath(String type){
		
		String path = null;
		if(isMounted()){
			path = Environment.getExternalStoragePublicDirectory(type).getAbsolutePath();
		}
	
		return path;
	}
	
	
	/**
	 * 获得私有的type类型文件夹路径
	 */
	public static String getPrivateTypePath(Context context,String type){
		
		String path = null;
		
		if(isMounted()){
			// Resolves inside the app's own external files folder. A null type gives that folder's
			// root.
			path = context.getExternalFilesDir(type).getAbsolutePath();
		}
		return path;
	}
	
	
	
	
	/**
	 * SD卡存储文件在根目录下
	 */
	public static boolean saveFileIntoSDCard(byte[] filedata,String dirPath,String fileName) {
	
		boolean isSaved = false;
		
		if(isMounted()){
			// dirPath is relative to the storage root, e.g. "a/b" becomes root + "/a/b".
			String dir = getSDPath()+File.separator+dirPath;
			
			File dirFile = new File(dir);
			if(!dirFile.exists()){
				// mkdirs also creates missing parents. Its result is ignored, so a failure
				// surfaces when the stream opens, and the method then returns false.
				dirFile.mkdirs();
			}
			BufferedOutputStream bos = null;
			try {
				bos = new BufferedOutputStream(new FileOutputStream(new File(dirFile,fileName)));
				bos.write(filedata,0,filedata.length);
				
				bos.flush();
				
				// Set only after write and flush succeed, so any exception leaves false.
				isSaved = true;

			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(bos!=null){
					try {
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		return isSaved;
	}

	
	/**
	 * SD卡存储(公有)文件在type类型文件夹下
	 */
	public static boolean saveFileIntoSDCardPublic(byte[] filedata,String type,
			String fileName) {
		
		boolean isSaved = false;
		
		if(isMounted()){
			
			String dir = getPublicTypePath(type);
			
			File dirFile = new File(dir);
			if(!dirFile.exists()){
				dirFile.mkdirs();
			}
			BufferedOutputStream bos = null;
			try {
				bos = new BufferedOutputStream(new FileOutputStream(new File(dirFile,fileName)));
				bos.write(filedata,0,filedata.length);
				
				bos.flush();
				
				isSaved = true;
				
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(bos!=null){
					try {
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		return isSaved;
	}
	
	
	/**
	 * SD卡存储(私有)文件在type类型文件夹下
	 */
	public static boolean saveFileIntoSDCardPrivate(byte[] filedata,Context context,String type,
			String fileName) {
		
		boolean isSaved = false;
		
		if(isMounted()){
			
			String dir = getPrivateTypePath(context, type);
			
			File dirFile = new File(dir);
			if(!dirFile.exists()){
				dirFile.mkdirs();
			}
			BufferedOutputStream bos = null;
			try {
				bos = new BufferedOutputStream(new FileOutputStream(new File(dirFile,fileName)));
				bos.write(filedata,0,filedata.length);
				
				bos.flush();
				
				isSaved = true;
				
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(bos!=null){
					try {
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		return isSaved;
	}
	
	/**
	 * 从SDCard中读取文件
	 */
	
	public static byte[] getFileFromSDCard(String filePath){
		
		byte[] filedata = null;
		
		if(isMounted()){
			
			File file = new File(filePath);
			
			// A missing file yields null, the same as an unmounted card or a read error.
			if(file.exists()){
				BufferedInputStream bis = null;
				ByteArrayOutputStream bos = null;
				try {
					bis = new BufferedInputStream(new FileInputStream(file));
					
					bos = new ByteArrayOutputStream();
					
					int len = -1;
					byte[] buffer = new byte[1024];
					// Copies 1 KB chunks until read returns -1 at end of file. The last chunk may
					// be shorter than the buffer.
					while((len=bis.read(buffer))!=-1){
						bos.write(buffer, 0, len);
						bos.flush();
					}
					filedata = bos.toByteArray();
					
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					if(bis!=null){
						try {
							bis.close();
							bos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return filedata;
		
	}
	
	
	
}
