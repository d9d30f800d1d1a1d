/*
 * Tracks app updates and compares or copies installed packages. A shared count of needed updates
 * is broadcast to the app whenever it is set. Pending package names are queued by addPending. Each
 * name finished through onPendingUpdateDone lowers the count by one and broadcasts it as a local
 * update. Signature helpers read an archive's signatures and compare two signature arrays as sets.
 */
package com.seldenia.layou.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.seldenia.layou.BootApp;
import com.seldenia.layou.base.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class PackageUtil {
	
    private static List<String> pendingPackages = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Shared by both setters, so the last call wins, whichever action it broadcasts.
     */
    private static int needUpdateCount;

    public static void setLocalUpdateCount(int updateCount) {
        needUpdateCount = updateCount;
        Intent intent = new Intent("app_local_update");
        intent.putExtra("needUpdateCount", needUpdateCount);
        BootApp.getAppContext().sendBroadcast(intent);
    }

    /**
     * Removes only the first matching entry; a name added twice needs two calls.
     */
    public static void onPendingUpdateDone(String packages) {
        boolean containsPackage = false;
        for (Iterator<String> itr = pendingPackages.iterator(); itr.hasNext();) {
            String pkg = itr.next();
            if (packages.equals(pkg)) {
                containsPackage = true;
                itr.remove();
                break;
            }
        }
        if (containsPackage) {
            // The decrement is always broadcast as a local update, even when the count was last
            // set by setServiceUpdateCount.
            setLocalUpdateCount(needUpdateCount - 1);
        }
    }

    /**
     * Order and duplicates are ignored. If either array is null the result is false, and two empty
     * arrays count as equal.
     */
    public static boolean hasSameSignatures(Signature[] sigs1, Signature[] sigs2) {
        if (sigs1 == null || sigs2 == null) {
            return false;
        }
        Set<Signature> s1 = new HashSet<Signature>();
        for (Signature sig : sigs1) {
            s1.add(sig);
        }
        Set<Signature> s2 = new HashSet<Signature>();
        for (Signature sig : sigs2) {
            s2.add(sig);
        }
        return s1.equals(s2);
    }

    public static void setServiceUpdateCount(int updateCount) {
        needUpdateCount = updateCount;
        Intent intent = new Intent("app_service_update");
        intent.putExtra("needUpdateCount", needUpdateCount);
        BootApp.getAppContext().sendBroadcast(intent);
    }

    public static void addPending(String packages) {
        pendingPackages.add(packages);
    }

    // 读取安装包(apk路径)的签名
    public static Signature[] readSignatures(String packageName) {
        Signature[] signatures;
        try {
            // If the archive cannot be read, the exception path returns an empty array instead of
            // propagating.
            signatures = BootApp.getAppContext().getPackageManager()
                    .getPackageArchiveInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
        } catch (Exception e) {
            e.printStackTrace();
            signatures = new Signature[0];
        }
        return signatures;
    }
    
    public static void copyApk (String packageName) throws IOException {
    	// Copies the installed apk into the download folder under the same name.
    	File sourceFile = new File("/data/app/"+packageName+".apk");
    	File destFile = new File(AppConfig.getDownloadPath()+"/"+packageName+".apk");
    	destFile.createNewFile();
    	FileInputStream fis = new FileInputStream(sourceFile);
    	try {
    		FileOutputStream fos = new FileOutputStream(destFile);
    		try {
    			// Copies in 256 KB chunks until read returns no more data.
    			byte[] buf = new byte[256 * 1024];
    			int len = 0;
    			while ((len = fis.read(buf)) > 0) {
    				fos.write(buf, 0, len);
    			}
    			fos.flush();
    		} finally {
    			// The nested finally blocks close the output stream before the input stream, even
    			// when writing fails.
    			fos.close();
    		}
    	} finally {
    		fis.close();
    	}
    }
}
