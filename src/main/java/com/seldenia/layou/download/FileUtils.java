/*
 * Static file helpers for the download code; I/O errors are printed and not rethrown.
 */
package com.seldenia.layou.download;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 提供文件的操作，如创建文件，删除文件，返回文件的大小等
 */
public final class FileUtils {
	
	/**
	 * 文件不存在或者文件长度为0时返回 0
	 */
	public static long fileLength(File file){
		long length=0;
		if(file!=null){
		try {
			if(file.exists()){
					/**
					 * FileInputStream 的available()方法返回的是除去已经读取的文件长度之外剩余的文件长度
					 * 刚打开文件的时候返回的是文件的总长度
					 */
					FileInputStream fis = new FileInputStream(file);
					// available() returns an int, so the result never exceeds Integer.MAX_VALUE.
					length = fis.available();
					fis.close();
			} 
			else {
				// A missing file is created empty as a side effect, and 0 is returned.
				file.createNewFile();
				System.out.println("文件不存在");
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		}
		return length;
	}
	
	
	/**
	 * 创建文件
	 * 若果文件不存在，则创建父目录，在创建文件并返回文件;如果文件已经存在则只返回文件
	 * 
	 * @param path 在path路径下如果不存在父目录和文件，将会创建对应的目录/sub目录
	 */
	public static File createFile(String path){
		File f=new File(path);
		if(!f.exists()){/**文件存在时不做处理*/
			// For "/a/b/c.apk" the parent is "/a/b"; a path with no slash makes lastIndexOf return
			// -1 and substring throw.
			String s=path.substring(0, path.lastIndexOf("/"));
			File parent=new File(s);
			if(!parent.exists()){/**如果父目录不存在就创建父目录*/
				parent.mkdirs();
			}
			try {
				f.createNewFile();/**如果文件不存在，就创建文件*/
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		return f;
	}
	
	/**
	 * 删除文件
	 */
	public static boolean deleteFile(String path){
		File file=new File(path);
		if(file.exists()){
			// False both when the file is absent and when the delete fails.
			return file.delete();
		} else {
			return false;
		}
	}
	
	
}
