package jp.co.telvivio.android.util;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * パス操作ユーティリティクラス.
 */
public class PathUtil {

    /** ファイルURLスキーム文字列. */
    private static final String FILE_URL = "file://";

    /** 拡張子区切り文字列. */
    private static final char STR_EXTENSION = '.';

    /** フォルダ区切り文字. */
    private static final char SEPARATE_DIRECTORY = '/';

    /**
     * 拡張子を抽出する.
     *
     * @param filePath Fileパス
     * @return 拡張子. 拡張子がない場合は指定された文字列をそのまま返す.
     */
    public static String getSuffix(String filePath) {
        String extension = filePath;
        if (filePath == null) {
            return null;
        }

        // The last dot anywhere in the path is used. For example, "a/b.tar.gz" gives "gz" and
        // "dir.v2/file" gives "v2/file".
        int i = filePath.lastIndexOf(STR_EXTENSION);
        if (i != -1) {
            extension = filePath.substring(i + 1);
        }
        return extension;
    }

    /**
     * パスがフォルダか否かの判定.
     *
     * @param filePath システムファイルのパス （file://の形式で扱う）
     * @return フォルダパスならtrue、ファイルパスならfalse
     */
    public static boolean isDirectory(String filePath) {
        boolean ret = false;
        if (filePath == null) {
            return ret;
        }
        try {
            // Returns false for a path that does not exist as well as for a regular file.
            File file = new File(PathUtil.removeFileURL(filePath));
            ret = file.isDirectory();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * パスをFileで正規化して返す. 元のパスがファイルURL形式ならファイルURLを付加する.
     *
     * @param filePath システムファイルのフルパス
     * @return 正規化したパス
     * @exception NullPointerException {@code filePath}がnull
     */
    public static String removeFileSpec(String filePath) {
        String ret = filePath;
        if (filePath == null) {
            throw new NullPointerException();
        }
        try {
            File file = new File(PathUtil.removeFileURL(filePath));
            ret = file.getPath();
            if (filePath.indexOf(FILE_URL) == 0) {
                ret = PathUtil.addFileURL(ret);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 拡張子を削除する.
     *
     * @param filePath システムファイルパス
     * @return 拡張子を除外した文字列. 拡張子ない場合は指定された文字列をそのまま返す.
     */
    public static String removeSuffix(String filePath) {

        // ret is the end index of the part searched and returned, so a null path throws
        // NullPointerException here. For example, "x/y.txt" gives "x/y", while "a.b/c/" gives
        // "a.b/c": the trailing slash is dropped and the dot in the parent directory is ignored.
        int ret = filePath.length();

        if (filePath.length() == 0) {
            return "";
        }
        if (filePath.charAt(0) == STR_EXTENSION) {
            // ファイル名の1文字目が拡張子として使われている場合はそのまま返す
            // Ex. .ttf, .dirなど
         return filePath;
        }


        // 末尾判定をして、最後が「/」の場合は、末尾を見ない
        // Ex. hoge/hoge/ hogeを取得するため
        // 最後尾文字列を取得
        int posLastDirectory = filePath.lastIndexOf(SEPARATE_DIRECTORY);

        if (filePath.length() > 1 && filePath.length() - 1 == posLastDirectory) {
            // 最後尾が「/」の場合は末尾判定をなしにする
            ret--;
        }

        // 最後の「/」を探す。
        int posParentDirectory = filePath.lastIndexOf(SEPARATE_DIRECTORY, ret);

        // A path without a slash is searched from its start, so "name.txt" gives "name". A leading
        // dot was already handled above.
        if (posParentDirectory == -1) {
            // 指定された文字列に「/」がない場合は0にする。（既存処理の動作に合わせる）。
            posParentDirectory = 0;
        }

        // 最後の「.」を探す。
        int pos = filePath.lastIndexOf(STR_EXTENSION, ret);

        if (pos == -1 || pos < posParentDirectory) {
            return filePath.substring(0, ret);
        }

        return filePath.substring(0, pos);
    }

    /**
     * ファイルのフルパスからファイル名だけを抽出する.
     *
     * @param filePath システムファイルのフルパス（省略禁止）
     * @return ファイル名
     * @exception NullPointerException {@code filePath}がnull
     */
    public static String findFileName(String filePath) {
        String ret = filePath;
        if (filePath == null) {
            throw new NullPointerException();
        }
        try {
            File file = new File(PathUtil.fileURL(filePath));
            // This branch is taken only when file.isDirectory() is true and the path ends with
            // "/". It returns the segment between the last two slashes, e.g. "x/music/" gives
            // "music", or the whole string when there is only one slash.
            if (file.isDirectory() && filePath.length() > 0 //
                    && filePath.lastIndexOf(SEPARATE_DIRECTORY) == filePath.length() - 1) {
                if (filePath.charAt(filePath.length() - 1) == SEPARATE_DIRECTORY) {
                    int firstIndex = filePath.lastIndexOf(SEPARATE_DIRECTORY, filePath.length() - 2);
                    if (firstIndex != -1) {
                        return filePath.substring(firstIndex + 1, filePath.length() - 1);
                    }
                }
                return ret;
            }
            // getName returns the text after the last separator of the normalized path. For
            // example, "/a/b.txt" gives "b.txt".
            ret = file.getName();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 指定されたPathが存在するかチェックする.
     *
     * @param filePath システムファイルのフルパス
     *
     * @return true:Pathが存在する false:Pathが存在しない
     */
    public static boolean isFileExsits(String filePath) {
        if (filePath == null) {
            return false;
        }
        try {
            File file = new File(PathUtil.removeFileURL(filePath));
            return file.exists();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * ファイルURLを付加.
     *
     * @param path パス
     * @return 付加ファイルURL
     */
    public static String addFileURL(String path) {

        if (path.indexOf(FILE_URL) != 0) {
            if (path.charAt(0) == SEPARATE_DIRECTORY) {
                // File Separatorから始まっている場合は頭に"file://"を付加する。
                path = FILE_URL + path;
            } else {
                // パスの頭がルート指定でない場合、ルート指定なしの"file://"を付加する。
                path = FILE_URL + SEPARATE_DIRECTORY + path;
            }
        }
        return path;
    }

    /**
     * ファイルURLを削除.
     *
     * @param path パス
     * @return ファイルURL削除
     */
    public static String removeFileURL(String path) {

        if (path.indexOf(FILE_URL) == 0) {
            // ファイルURLがある場合は削除
            path = path.substring(FILE_URL.length(), path.length());
        }
        return path;
    }

    /**
     * ファイルURLを作成.
     *
     * @param path パス
     * @return ファイルURL
     */
    public static String fileURL(String path) {
        return addFileURL(path);
    }

    /**
     * URLをデコードする.
     *
     * @param s URL
     * @return デコードした文字列
     * @throws UnsupportedEncodingException
     */
    public static String decodeURL(String s) throws UnsupportedEncodingException {
        // Each "%XY" becomes one byte, and every other character is cast to a byte that keeps its
        // low 8 bits. The bytes are decoded as UTF-8, so "%E3%81%82" gives "あ". '+' stays '+', and
        // a '%' without two hex digits after it throws a runtime exception.
        int length = s.length();
        byte[] bytes = new byte[length];
        int j = 0;
        for (int i = 0; i < length; i++) {
            if (s.charAt(i) == '%') {
                i++;
                bytes[j++] = (byte) Integer.parseInt(s.substring(i, i + 2), 16);
                i++;
            } else {
                bytes[j++] = (byte) s.charAt(i);
            }
        }
        return new String(bytes, 0, j, "UTF-8");
    }

    /**
     * URLをエンコードする.
     *
     * @param str URL
     * @return エンコードした文字列
     * @throws UnsupportedEncodingException
     */
    public static String encodeURL(String str) throws UnsupportedEncodingException {
        // Letters, digits and the OK_STR characters are kept. Every other UTF-8 byte becomes "%"
        // plus two lower-case hex digits, so a space gives "%20" and "あ" gives "%e3%81%82". The
        // array is sized for three characters per byte, the largest output possible.
        byte[] ba = str.getBytes("UTF-8");
        int length = ba.length;
        char[] charArray = new char[length * 3];
        int j = 0;
        final String OK_STR = "=,+;.'-@&/$_()!~*:";
        for (int i = 0; i < length; i++) {
            if ((ba[i] >= 'a' && ba[i] <= 'z') // a-z
                    || (ba[i] >= 'A' && ba[i] <= 'Z') //A-Z
                    || (ba[i] >= '0' && ba[i] <= '9') //0-9
                    || OK_STR.indexOf(ba[i]) >= 0) {
                charArray[j++] = (char) ba[i];
            } else {
                charArray[j++] = '%';
                charArray[j++] = Integer.toHexString((ba[i] >>> 4) & 0xf).charAt(0);
                charArray[j++] = Integer.toHexString(ba[i] & 0xf).charAt(0);
            }
        }
        return new String(charArray, 0, j);
    }
}
