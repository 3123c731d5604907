/*
 * Lists, extracts and creates zip archives with java.util.zip. Extraction joins the target
 * directory and the entry name, then isInsideDirectory compares canonical paths. extractMatching
 * and extractAll throw on an entry that falls outside the target, while unzipTo skips it. Archives
 * are written through two recursive helpers: addToZip, used by zipFiles and zipFilesWithComment,
 * and addFileToZip, used by zipFolder. They differ in the separator they put into entry names. The
 * name and comment helpers re-encode text through GB2312 bytes read back as ISO-8859-1.
 */
package com.selterix.android.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * 使用zip进行文件打包压缩。
 */
public class ZipUtils {

    /**
     * A 1 MiB buffer, allocated anew for each extracted entry and for each file that addToZip
     * writes.
     */
    private static final int BUFFER_SIZE = 1024 * 1024;

    /**
     * @param entry
     *            ZipEntry
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String getEntryComment(ZipEntry entry)
            throws UnsupportedEncodingException {
        String strComment = entry.getComment();
        // Converts the comment by encoding it as GB2312 and decoding the bytes as ISO-8859-1;
        // returns null if the entry has no comment.
        if (strComment == null)
            return null;
        // Each GB2312 byte becomes one char in the range 0–255. ASCII text passes through
        // unchanged, for example "note" stays "note". Characters that GB2312 cannot encode become
        // the charset's replacement byte first.
        String gbkComment = new String(strComment.getBytes("GB2312"),
                "8859_1");
        return gbkComment;
    }

    /**
     * 列出zip文件中所有文件名。
     *
     * @param zipFile
     *            源zip文件
     * @return 保存了文件名的字符串列表
     * @throws IOException
     */
    public static ArrayList<String> listEntryNames(File zipFile)
            throws IOException {
        ArrayList<String> entryNames = new ArrayList<String>();
        // The result holds one name per entry, in the order the enumeration yields them,
        // directories included.
        Enumeration<?> entries = getEntries(zipFile);
        while (entries.hasMoreElements()) {
            ZipEntry entry = ((ZipEntry) entries.nextElement());
            // getEntryName already recodes the name.
            entryNames.add(getEntryName(entry));
        }
        return entryNames;
    }

    /**
     * 从zip文件中提取名称包含指定字符串的文件。
     *
     * @param zipfile
     *            需要解压的源Zip文件
     * @param dest
     *            提取目录
     * @param filters
     *            条目名称中需包含的字符串
     * @return 提取的文件列表
     */
    public static ArrayList<File> extractMatching(File zipfile, String dest,
                                                  String filters) throws IOException {
        ArrayList<File> extractFiles = new ArrayList<File>();
        File newf = new File(dest);
        if (!newf.exists())
            newf.mkdir();
        ZipFile zf = new ZipFile(zipfile);
        InputStream in;
        OutputStream out;
        for (Enumeration<?> entries = zf.entries(); entries
                .hasMoreElements();) {
            ZipEntry entry = ((ZipEntry) entries.nextElement());
            String entryName = entry.getName();
            // Matches by substring, so an empty filter takes every file entry; directories are skipped.
            if (entryName.contains(filters) && !entry.isDirectory()) {
                in = zf.getInputStream(entry);
                // Entry names use '/' and are appended after the platform separator, so dest
                // "/sd/out" with entry "a/b.txt" becomes "/sd/out/a/b.txt".
                String outFileName = dest + File.separator
                        + entry.getName();
                // The file is built from the path as is.
                File outFile = new File(outFileName);
                // An entry that falls outside dest throws and ends the whole extraction, and files
                // written before it remain on disk.
                if (!isInsideDirectory(dest, outFile)) {
                    in.close();
                    throw new IOException("Entry is outside of the target directory: " + entryName);
                }
                // createNewFile runs only for missing files. An existing file is truncated and
                // overwritten by the FileOutputStream below.
                if (!outFile.exists()) {
                    File parent = outFile.getParentFile();
                    if (!parent.exists())
                        parent.mkdirs();
                    outFile.createNewFile();
                }
                out = new FileOutputStream(outFile);
                byte[] buf = new byte[BUFFER_SIZE];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();
                // The list holds only matched files, in archive order.
                extractFiles.add(outFile);
            }
        }
        return extractFiles;
    }

    /**
     * 提取所有文件到指定的目录中。
     *
     * @param zipfile
     *            需要解压的源Zip文件
     * @param dest
     *            解压缩的目标目录
     * @throws IOException
     */
    public static void extractAll(File zipfile, String dest) throws IOException {
        File newf = new File(dest);
        if (!newf.exists())
            newf.mkdirs();
        ZipFile zf = new ZipFile(zipfile);
        InputStream in;
        OutputStream out;
        for (Enumeration<?> entries = zf.entries(); entries
                .hasMoreElements();) {
            ZipEntry entry = ((ZipEntry) entries.nextElement());
            if (entry.isDirectory()) {
                continue;
            }
            in = zf.getInputStream(entry);
            String outFileName = dest + File.separator + entry.getName();
            // getBytes() uses the default charset, and the bytes are decoded as UTF-8. Where the
            // default is UTF-8, as on Android, the path string comes out unchanged.
            File outFile = new File(new String(outFileName.getBytes(), "utf-8"));
            // Unlike extractMatching, the check is made on the re-decoded path that will actually
            // be written.
            if (!isInsideDirectory(dest, outFile)) {
                in.close();
                throw new IOException("Entry is outside of the target directory: " + entry.getName());
            }
            if (!outFile.exists()) {
                File parent = outFile.getParentFile();
                if (!parent.exists())
                    parent.mkdirs();
                outFile.createNewFile();
            }
            out = new FileOutputStream(outFile);
            byte[] buf = new byte[BUFFER_SIZE];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        }
    }


    /**
     * 判断文件是否位于目标目录之内。
     *
     * @param dest 目标目录
     * @param file 待检查的文件
     */
    private static boolean isInsideDirectory(String dest, File file) throws IOException {
        // Canonical paths resolve ".", ".." and symbolic links. For example, dest "/sd/out" with
        // entry "../x" gives "/sd/x", which fails the prefix test below.
        String basePath = new File(dest + File.separator).getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // Adding a trailing separator to the prefix keeps "/sd/outside" from counting as inside
        // "/sd/out". The equality test accepts the directory itself.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }

    /**
     * 获取ZipEntry文件名。
     * <p>
     * 文件名按GB2312编码后再以8859_1解码
     * </p>
     *
     * @param entry
     *            ZipEntry
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String getEntryName(ZipEntry entry)
            throws UnsupportedEncodingException {
        // The raw entry name is re-encoded the same way as getEntryComment. The extract methods
        // use entry.getName() directly, not this method.
        String strFileName = entry.getName();
        String gbkStrFileName = new String(strFileName.getBytes("GB2312"),
                "8859_1");
        return gbkStrFileName;
    }

    /**
     * 获取zip文件中的所有条目。
     *
     * @param zip
     *            zip文件
     * @return 包含{@link ZipEntry}的枚举
     * @throws IOException
     */
    public static Enumeration<?> getEntries(File zip) throws IOException {
        ZipFile zipfile = new ZipFile(zip);
        return zipfile.entries();
    }

    /**
     * 将一个文件或文件夹添加到zip输出流中
     *
     * @param file
     * @param zos
     * @param pathName 保存到Entry中的文件名前缀，如果为空，那么文件将以文件名为条目保存到zip中
     * @throws IOException
     */
    private static void addToZip(File file, ZipOutputStream zos,
                                 String pathName) throws IOException {
        // A blank prefix gives the bare file name; otherwise the prefix is joined with the
        // platform separator. Zipping directory "docs" that holds "a.txt" gives the entry
        // "docs/a.txt" where the separator is '/'. Directories get no entry of their own, so an
        // empty directory adds nothing to the archive.
        String filePath = pathName + (pathName.trim().length() == 0 ? "" : File.separator) + file.getName();
        // Uses the same default-charset round trip as extractAll.
        filePath = new String(filePath.getBytes(), "utf-8");
        if (file.isDirectory()) {
            File[] fs = file.listFiles();
            for (File f : fs) {
                addToZip(f, zos, filePath);
            }
        } else {
            byte[] buff = new byte[BUFFER_SIZE];
            BufferedInputStream bis = new BufferedInputStream(
                    new FileInputStream(file), BUFFER_SIZE);
            // Two files that produce the same entry name make putNextEntry throw a ZipException,
            // which aborts the zip.
            zos.putNextEntry(new ZipEntry(filePath));
            int readLen;
            while ((readLen = bis.read(buff)) != -1) {
                zos.write(buff, 0, readLen);
            }
            bis.close();
            zos.flush();
            zos.closeEntry();
        }
    }

    /**
     * 压缩文件到zip中。
     *
     * @param files
     *            需压缩文件集合
     * @param zipFile
     *            保存压缩的zip文件
     * @throws IOException
     */
    public static void zipFiles(Collection<File> files, File zipFile)
            throws IOException {
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                new FileOutputStream(zipFile), BUFFER_SIZE));
        for (File file : files) {
            addToZip(file, out, "");
        }
        // Closing the stream writes the archive's central directory, which readers need before
        // they can list or extract any entry.
        out.close();
    }

    /**
     * 压缩文件到zip中并添加注释。
     *
     * @param files
     *            需压缩文件集合
     * @param zipFile
     *            保存压缩的zip文件
     * @param comment
     *            注释
     */
    public static void zipFilesWithComment(Collection<File> files,
                                           File zipFile, String comment) throws IOException {
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                new FileOutputStream(zipFile), BUFFER_SIZE));
        for (File file : files) {
            addToZip(file, out, "");
        }
        //注释
        out.setComment(comment);
        out.close();
    }

    //**************************************************************
    //压缩文件夹
    //**************************************************************


    /**
     * 把文件(文件夹)写入到压缩文件
     *
     * @param zipOutputStream
     * @param file
     * @param parentPath
     */
    private static void addFileToZip(ZipOutputStream zipOutputStream, File file, String parentPath)
            throws IOException {
        FileInputStream streamIn = null;
        // Errors are printed and passed on, so a file that cannot be read fails the whole zip
        // instead of being left out of it.
        try {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    // The child prefix always ends in "/", so nested entries use '/' on any
                    // platform. For example, directory "img" holding "a.png" becomes "img/a.png".
                    // An empty directory produces no entry.
                    addFileToZip(zipOutputStream, files[i], parentPath + file.getName() + "/");
                }
            } else {
                byte[] buffer = new byte[4096];
                streamIn = new FileInputStream(file);
                zipOutputStream.putNextEntry(new ZipEntry(parentPath + file.getName()));
                int nNumber;
                while ((nNumber = streamIn.read(buffer)) != -1) {
                    zipOutputStream.write(buffer, 0, nNumber);
                }
                zipOutputStream.closeEntry();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            // The file stream is closed even when writing fails. Close errors are printed but not
            // thrown, so they never replace the original exception.
            if (streamIn != null) {
                try {
                    streamIn.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 压缩文件解压到指定目录，出错的条目被跳过
     *
     * @param zipPath         压缩文件路径
     * @param targeDirectorie 解压目标目录
     */
    public static boolean unzipTo(String zipPath, String targeDirectorie) {
        // Extracts what it can; returns false when the zip cannot be opened.
        ZipFile zipFile = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            // Failing to open the archive lands in the outer catch, which returns false.
            zipFile = new ZipFile(zipPath);
            Enumeration<?> enumeration = zipFile.entries();
            new File(targeDirectorie).mkdirs();
            for (; enumeration.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) enumeration.nextElement();
                String zipEntryName = entry.getName();
                outputStream = null;
                inputStream = null;
                //文件夹处理
                if (entry.isDirectory()) {
                    //获得文件夹名字
                    String name = entry.getName();
                    // Directory entry names end in "/", so dropping the last character turns
                    // "a/b/" into "a/b". A directory that falls outside the target is silently not
                    // created.
                    name = name.substring(0, name.length() - 1);

                    File file = new File(targeDirectorie + File.separator + name);
                    if (isInsideDirectory(targeDirectorie, file)) {
                        file.mkdirs();
                    }
                    continue;
                }

                File outfile = new File(targeDirectorie + File.separator
                        + entry.getName());
                if (!isInsideDirectory(targeDirectorie, outfile)) {
                    continue;
                }

                //创建文件目录
                int m = zipEntryName.lastIndexOf("\\");
                if (m != -1) {
                    File dir = new File(targeDirectorie + File.separator
                            + zipEntryName.substring(0, m));
                    if (isInsideDirectory(targeDirectorie, dir)) {
                        dir.mkdirs();
                    }
                }
                m = zipEntryName.lastIndexOf("/");
                if (m != -1) {
                    File dir = new File(targeDirectorie + File.separator
                            + zipEntryName.substring(0, m));
                    if (isInsideDirectory(targeDirectorie, dir)) {
                        dir.mkdirs();
                    }
                }

                // Each entry has its own try, so an error is printed and the loop moves on to the
                // next entry. The failed file may remain partly written.
                try {
                    inputStream = zipFile.getInputStream(entry);
                    outputStream = new FileOutputStream(outfile);
                    int len = -1;
                    byte[] buf = new byte[1024];
                    while ((len = inputStream.read(buf)) != -1) {
                        outputStream.write(buf, 0, len);
                    }
                    outputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {

                    }
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (IOException e) {

                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e) {

            }
        }
        // Returns true even when some entries were skipped or failed, because only an error
        // outside the per-entry try leads to false.
        return true;
    }

    /**
     * 压缩文件和文件夹
     *
     * @param zipTsp        为true时跳过扩展名为tsp的文件
     * @param srcFileString 要压缩的文件或文件夹
     * @param zipString     压缩完成的zip路径
     */
    public static boolean zipFolder(boolean zipTsp, String srcFileString, String zipString) {
        //创建zip
        ZipOutputStream outZip = null;
        try {
            File zipFile = new File(zipString);
            File srcDir = new File(srcFileString);
            outZip = new ZipOutputStream(new FileOutputStream(zipFile));
            // A single source file is stored under its bare name. For a directory, its children
            // become top-level entries and the directory's own name is not included.
            if (srcDir.isFile()) {
                addFileToZip(outZip, srcDir, "");
            } else {
                File[] files = srcDir.listFiles();
                for (int i = 0; i < files.length; i++) {
                    String fp = files[i].getAbsolutePath();
                    // The extension is the text after the last dot of the absolute path,
                    // lowercased, so "/x/a.TSP" gives "tsp" and is skipped when zipTsp is set. The
                    // filter applies only to top-level children; .tsp files inside subdirectories
                    // are still added.
                    String type = fp.substring(fp.lastIndexOf(".") + 1).toLowerCase();
                    if (zipTsp) {
                        if (!"tsp".equals(type)) {
                            addFileToZip(outZip, files[i], "");
                        }
                    } else {
                        addFileToZip(outZip, files[i], "");
                    }
                }
            }
        } catch (Exception e) {
            // Any exception makes the method return false, and the partly written zip file is left
            // on disk.
            return false;
        } finally {
            //关闭流
            try {
                if (outZip != null) {
                    outZip.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }
}
