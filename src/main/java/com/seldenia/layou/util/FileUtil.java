/*
 * Provides file helpers: writing bytes to a file, reading a file as UTF-8 text, finding external
 * storage and deleting directory trees. The write, read, storage-path and close helpers are
 * static. deleteRecursively and clearDirectory are instance methods reached through the shared
 * instance. deleteRecursively is synchronized on that instance and calls itself for each child.
 * clearDirectory uses it to empty a directory while keeping the directory.
 */
package com.seldenia.layou.util;

import android.os.Environment;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 文件帮助类
 *
 */
public final class FileUtil { 
	private static FileUtil instance = new FileUtil();
	
	/**
	 * Returns the shared instance that callers use for deleteRecursively and clearDirectory.
	 */
	public synchronized static FileUtil getInstance(){
		if(instance == null){
			instance = new FileUtil();
		}
		return instance;
	}

	
	/**
	 * 创建文件，并写入数据，二进制
	 * @param strFilePath
	 * @param data
	 */
	public static void writeBytesToFile(String strFilePath,byte[] data){
		Log.i("info", "--------writeFileByByte=="+strFilePath);
		FileOutputStream fos = null;
		
		File file = new File(strFilePath);
		try {
			// When the path is not an existing file, parent directories and an empty file are
			// created first. The part before the last slash is taken as the directory.
			if(!file.isFile()){
				String path = strFilePath.substring(0, strFilePath.lastIndexOf("/"));
				File dir = new File(path);
				dir.mkdirs();
				file.createNewFile();
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			// false means the file is overwritten, not appended to.
			fos= new FileOutputStream(file,false);
			fos.write(data, 0, data.length);
			fos.flush();
		} catch (Exception fnf) {
			fnf.printStackTrace();
		}finally{
			try {
				if(fos!=null)
					fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	} 
	
	/**
	 * 获取sdcard文件路径
	 */
	public static String getExternalStoragePath() {
		// Returns null when external storage is not mounted, so callers must check for it.
		String path=null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			path=Environment.getExternalStorageDirectory().toString();
		}
		return path;
	}

	/**
	 * 读取文件的内容到字符串里
	 * @param fileName
	 * @return
	 */
	public static String readFileText(String fileName) {
		try {
			// A missing path or a directory gives null.
			if ((new File(fileName)).isFile()) {
				File myFile = new File(fileName);
				FileInputStream in = null;
				StringBuffer sb = new StringBuffer();
				try {
					in = new FileInputStream(myFile);
					InputStreamReader inputStreamReader = new InputStreamReader(
							in, "UTF-8");
					// Reads in 4096-char chunks decoded as UTF-8, so a multibyte character is
					// never split across chunks.
					char[] buf = new char[4096];
					int len;
					while ((len = inputStreamReader.read(buf)) != -1) {
						sb.append(new String(buf, 0, len));
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					return null;
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}finally{
					if(in != null){
						// If close throws, the outer catch swallows it and the method returns null
						// even though reading succeeded.
						in.close();
					}
				}
				return sb.toString();
			}
		} catch (Exception e) {

		}
		return null;
	}


	/**
	 * 删除文件或删除该目录下对应的子文件夹或子文件
	 * @param path 文件路径
	 */
	public synchronized final void deleteRecursively(String path){
		// Works bottom-up: children are removed first, and then this entry is removed.
		File files = new File(path);
        if (!files.exists()) {
        	return;
        }
        try {
            if (files.isDirectory()) {
                File[] subDirs = files.listFiles();
                for (int i = 0; i < subDirs.length; i++) {
                	deleteRecursively(subDirs[i].getAbsolutePath());
                }
            }
            
            if (! files.isDirectory()) {
            	// Any file named exactly "log" is kept.
            	if (!"log".equals(files.getName())) {
            		files.delete();
            	}
            } else {
                // A directory is removed only once it is empty. A directory that still holds a
                // kept log file therefore survives, and so do its ancestors.
                if (files.listFiles().length == 0) {
                    files.delete();
                } 
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
	}
	
	
	/**
	 * 清空该目录下的文件或文件夹
	 * @param path
	 */
	public   final void clearDirectory(String path){
		// Empties a directory but keeps the directory itself. If the path is a file, the file is
		// deleted directly.
		File files = new File(path);
        if (!files.exists()) {
        	return;
        }
        if (files.isDirectory()) {
            File[] subDirs = files.listFiles();
            for (int i = 0; i < subDirs.length; i++) {
            	deleteRecursively(subDirs[i].getAbsolutePath());
            }
        }
        
        if (! files.isDirectory()) {
    		files.delete();
        } 
	}

	/**
	 * 关闭流，忽略关闭时的异常
	 */
	public static void closeQuietly(Closeable c) {
		// A null argument is ignored, and a close failure is only printed.
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
