/*
 * Builds paths under a PelderioVideo folder on external storage and appends timestamped lines to a
 * daily log file there. Callers reach it through a lazily created singleton. getDirectory is the
 * shared step: it checks the mount state, creates the folder and returns a path ending in a slash,
 * to which the path helpers append a name, or it returns null when storage is unmounted and
 * notifies the callback if one is set. listFiles2 scans such a folder for files with a given
 * suffix, and the picture helpers build on it. appendLog builds its own path and opens, writes and
 * closes the file on every call.
 */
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

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized FileStorage getInstance() {
        if (instance == null) {
            instance = new FileStorage();
        }
        return instance;
    }

    /**
     * Example: "abc" becomes ".../PelderioVideo/Video/abc.hkv"; null if storage is not mounted.
     */
    public String getVideoPath(String name) {
        String path = getDirectory("Video");
        if (path != null) {
            path = path + name + ".hkv";
        }
        return path;
    }

    /**
     * Returns the full paths of regular files directly inside the folder whose names end with
     * suffix and are longer than four characters. For example, folder "Pic" with suffix ".jpg"
     * includes ".../PelderioVideo/Pic/a.jpg" but skips a file named just ".jpg". The list is empty
     * when storage is unmounted or when listFiles returns null.
     */
    public List<String> listFiles2(String folder, String suffix) {
        ArrayList paths = new ArrayList();
        paths.clear();
        String dirPath = getDirectory(folder);

        if (dirPath != null) {
            Logger2.getInstance().log(folder, dirPath);
            File[] files = new File(dirPath).listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if ((!files[i].isDirectory()) && (files[i].getName().length() > 4) && (files[i].getName().endsWith(suffix)))
                        paths.add(dirPath + files[i].getName());
                }
            }
        }

        return paths;
    }

    public String getDirectory(String folder) {
        String dirPath = null;
        // The literal "mounted" is the value of Environment.MEDIA_MOUNTED.
        boolean ok = Environment.getExternalStorageState().equals("mounted");
        if (ok) {
            String root = Environment.getExternalStorageDirectory().toString();
            dirPath = root + "/PelderioVideo/" + folder + "/";
            File dir = new File(dirPath);
            // mkdirs also creates PelderioVideo itself the first time any folder is requested.
            if (!dir.exists())
                dir.mkdirs();
        } else if (this.callback != null) {
            this.callback.onComplete();
        }

        return dirPath;
    }

    public List<String> listJpgPictures() {
        return listFiles2("Pic", ".jpg");
    }

    /**
     * Only rewrites the string, replacing every ".png" in it, for example "a.png" to "a.jpg"; no
     * file is renamed.
     */
    public String pngNameToJpg(String name) {
        return name.replace(".png", ".jpg");
    }


    public List<String> listPngPictures() {
        return listFiles2("Pic", ".png");
    }


    /**
     * The prefix is matched against the file name only, not the whole path, and only .png files in
     * Pic are considered.
     */
    public List<String> listPicturesByPrefix(String prefix) {
        ArrayList matches = new ArrayList();
        List<String> list = listPngPictures();

        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            String path = (String) iterator.next();
            String fileName = new File(path).getName();
            if (fileName.startsWith(prefix))
                matches.add(path);
        }
        return matches;
    }


    /**
     * No separator is added, so name is placed straight after the trailing slash of the Pic
     * folder.
     */
    public String getPicturePath(String name) {
        String dirPath = getDirectory("Pic");
        String path;
        if (dirPath == null)
            path = null;
        else
            path = dirPath + name;
        return path;
    }


    /**
     * Appends "yyyy-MM-dd HH:mm:ss : message\r\n" to one file per day named <yyyyMMdd>log.txt in
     * /PelderioVideo/. Returns false if storage is unmounted or any I/O step throws.
     */
    public boolean appendLog(String message) {
        boolean ok = Environment.getExternalStorageState().equals("mounted");
        if (!ok)
            return false;
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        String time = timeFormat.format(now);

        String dirPath = Environment.getExternalStorageDirectory().toString() + "/PelderioVideo/";
        File dir = new File(dirPath);
        // mkdir creates only the last path level, unlike the mkdirs used by getDirectory.
        dir.mkdir();
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
        Date today = new Date();
        String logPath = dirPath + dayFormat.format(today) + "log.txt";
        File logFile = new File(logPath);

        if (!logFile.exists())
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }

        FileOutputStream out;
        try {
            // Opens in append mode so that earlier lines from the same day are kept.
            out = new FileOutputStream(logPath, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        // getBytes uses the platform default charset.
        String line = time + " : " + message + "\r\n";
        try {
            out.write(line.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public String getBillPath(String name) {
        String dirPath = getDirectory("Bill");
        String path;
        if (dirPath == null)
            path = null;
        else
            path = dirPath + name;
        return path;
    }

    /**
     * Notified by getDirectory when external storage is not mounted.
     */
    public static abstract interface Callback2 {
        public abstract void onComplete();
    }
}
