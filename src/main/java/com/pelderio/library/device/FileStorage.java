package com.pelderio.library.device;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class FileStorage {
    private static FileStorage instance = null;
    private Callback2 callback;

    public static synchronized FileStorage getInstance() {
        if (instance == null) {
            instance = new FileStorage();
        }
        return instance;
    }

    /**
     * Example: "abc" becomes ".../PelderioVideo/Video/abc.hkv"; null if storage is not mounted.
     */
    public String getVideoPath(String paramString) {
        String str1 = getDirectory("Video");
        if (str1 != null) {
            String str2 = str1 + paramString;
            str1 = str2 + ".hkv";
        }
        return str1;
    }

    /**
     * Returns full paths of plain files ending in the suffix whose names are longer than 4
     * characters. The list is empty if storage is unmounted or the directory can't be listed, and
     * its order follows listFiles.
     */
    public List<String> listFiles2(String paramString1, String paramString2) {
        ArrayList localArrayList = new ArrayList();
        localArrayList.clear();
        String str = getDirectory(paramString1);

        if (str != null) {
            Logger2.getInstance().log(paramString1, str);
            File[] arrayOfFile = new File(str).listFiles();
            if (arrayOfFile != null) {
                for (int i = 0; i < arrayOfFile.length; i++) {
                    if ((!arrayOfFile[i].isDirectory()) && (arrayOfFile[i].getName().length() > 4) && (arrayOfFile[i].getName().endsWith(paramString2)))
                        localArrayList.add(str + arrayOfFile[i].getName());
                }
            }
        }

        return localArrayList;
    }

    /**
     * Creates the directory on first use, and a failed mkdirs is not reported. When storage is not
     * mounted, it notifies the callback if one is set and returns null.
     */
    public String getDirectory(String paramString) {
        String str1 = null;
        boolean ok = Environment.getExternalStorageState().equals("mounted");
        if (ok) {
            String str2 = Environment.getExternalStorageDirectory().toString();
            str1 = str2 + "/PelderioVideo/" + paramString + "/";
            File localFile = new File(str1);
            if (!localFile.exists())
                localFile.mkdirs();
        } else if (this.callback != null) {
            this.callback.onComplete();
        }

        return str1;
    }

    public List<String> listJpgPictures() {
        return listFiles2("Pic", ".jpg");
    }

    /**
     * Replaces every ".png" in the string, not only the extension.
     */
    public String pngNameToJpg(String paramString) {
        return paramString.replace(".png", ".jpg");
    }


    public List<String> listPngPictures() {
        return listFiles2("Pic", ".png");
    }


    /**
     * Matches the prefix against the file name only, and searches only .png files.
     */
    public List<String> listPicturesByPrefix(String paramString) {
        ArrayList localArrayList = new ArrayList();
        List<String> list = listPngPictures();

        Iterator itrator = list.iterator();
        while (itrator.hasNext()) {
            String str1 = (String) itrator.next();
            String str2 = new File(str1).getName();
            if (str2.startsWith(paramString))
                localArrayList.add(str1);
        }
        return localArrayList;
    }


    public String getPicturePath(String paramString) {
        String str1 = getDirectory("Pic");
        String str2;
        if (str1 == null)
            str2 = null;
        else
            str2 = str1 + paramString;
        return str2;
    }


    /**
     * Appends "yyyy-MM-dd HH:mm:ss : message\r\n" to one file per day named <yyyyMMdd>log.txt in
     * /PelderioVideo/. Returns false if storage is unmounted or any I/O step throws.
     */
    public boolean appendLog(String paramString) {
        boolean ok = Environment.getExternalStorageState().equals("mounted");
        if (!ok)
            return false;
        SimpleDateFormat localSimpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date localDate1 = new Date();
        String str1 = localSimpleDateFormat1.format(localDate1);

        String str2 = Environment.getExternalStorageDirectory().toString() + "/PelderioVideo/";
        File localFile1 = new File(str2);
        // mkdir creates only this top directory; the subdirectories are made in getDirectory.
        localFile1.mkdir();
        SimpleDateFormat localSimpleDateFormat2 = new SimpleDateFormat("yyyyMMdd");
        Date localDate2 = new Date();
        String str3 = str2 + localSimpleDateFormat2.format(localDate2) + "log.txt";
        File localFile2 = new File(str3);

        if (!localFile2.exists())
            try {
                localFile2.createNewFile();
            } catch (IOException localIOException1) {
                localIOException1.printStackTrace();
                return false;
            }

        FileOutputStream localFileOutputStream;
        try {
            localFileOutputStream = new FileOutputStream(str3, true);
        } catch (FileNotFoundException localFileNotFoundException) {
            localFileNotFoundException.printStackTrace();
            return false;
        }

        String str4 = str1 + " : " + paramString + "\r\n";
        try {
            localFileOutputStream.write(str4.getBytes());
        } catch (IOException localIOException2) {
            localIOException2.printStackTrace();
            return false;
        }

        try {
            localFileOutputStream.close();
        } catch (IOException localIOException3) {
            localIOException3.printStackTrace();
            return false;
        }
        return true;
    }

    public String getBillPath(String paramString) {
        String str1 = getDirectory("Bill");
        String str2;
        if (str1 == null)
            str2 = null;
        else
            str2 = str1 + paramString;
        return str2;
    }

    public static abstract interface Callback2 {
        public abstract void onComplete();
    }
}
