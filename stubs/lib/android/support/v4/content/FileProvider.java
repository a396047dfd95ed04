// Stand-in for the support library's android.support.v4.content.FileProvider (support-v4 r7 lacks it).
// A working ContentProvider: the manifest declares it with the meta-data
// android.support.FILE_PROVIDER_PATHS, whose XML names the folders served
// (<external-path>, <files-path>, <cache-path> with attributes name and path).
// getUriForFile maps a file under one of them to content://<authority>/<name>/<rest>;
// the provider opens that file, gives its MIME type and its display name and size.
package android.support.v4.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FileProvider extends ContentProvider {
	private static final String META_DATA_FILE_PROVIDER_PATHS = "android.support.FILE_PROVIDER_PATHS";

	private Map<String, File> mRoots;

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public void attachInfo(Context context, ProviderInfo info) {
		super.attachInfo(context, info);
		mRoots = readRoots(context, info.authority);
	}

	public static Uri getUriForFile(Context context, String authority, File file) {
		String path;
		try {
			path = file.getCanonicalPath();
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
		}
		for (Map.Entry<String, File> root : readRoots(context, authority).entrySet()) {
			String rootPath = root.getValue().getPath();
			if (path.equals(rootPath) || path.startsWith(rootPath + "/")) {
				String rest = path.substring(Math.min(path.length(), rootPath.length() + 1));
				return new Uri.Builder().scheme("content").authority(authority)
						.encodedPath(Uri.encode(root.getKey()) + "/" + Uri.encode(rest, "/")).build();
			}
		}
		throw new IllegalArgumentException("Failed to find configured root that contains " + path);
	}

	private static Map<String, File> readRoots(Context context, String authority) {
		Map<String, File> roots = new HashMap<String, File>();
		ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
		if (info == null) {
			throw new IllegalArgumentException("No provider for authority " + authority);
		}
		XmlResourceParser in = info.loadXmlMetaData(context.getPackageManager(), META_DATA_FILE_PROVIDER_PATHS);
		if (in == null) {
			throw new IllegalArgumentException("Missing " + META_DATA_FILE_PROVIDER_PATHS + " meta-data");
		}
		try {
			int type;
			while ((type = in.next()) != XmlPullParser.END_DOCUMENT) {
				if (type != XmlPullParser.START_TAG) {
					continue;
				}
				File base = null;
				if ("external-path".equals(in.getName())) {
					base = Environment.getExternalStorageDirectory();
				} else if ("files-path".equals(in.getName())) {
					base = context.getFilesDir();
				} else if ("cache-path".equals(in.getName())) {
					base = context.getCacheDir();
				}
				if (base != null) {
					String path = in.getAttributeValue(null, "path");
					roots.put(in.getAttributeValue(null, "name"),
							new File(base, path == null ? "" : path).getCanonicalFile());
				}
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("Failed to parse " + META_DATA_FILE_PROVIDER_PATHS, e);
		} finally {
			in.close();
		}
		return roots;
	}

	private File getFileForUri(Uri uri) throws FileNotFoundException {
		String path = uri.getEncodedPath();
		int split = path.indexOf('/', 1);
		File root = mRoots.get(Uri.decode(path.substring(1, split < 0 ? path.length() : split)));
		if (root == null) {
			throw new FileNotFoundException("Unable to find configured root for " + uri);
		}
		File file = new File(root, split < 0 ? "" : Uri.decode(path.substring(split + 1)));
		try {
			file = file.getCanonicalFile();
		} catch (IOException e) {
			throw new FileNotFoundException("Failed to resolve canonical path for " + file);
		}
		if (!file.getPath().startsWith(root.getPath())) {
			throw new SecurityException("Resolved path jumped beyond configured root");
		}
		return file;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return ParcelFileDescriptor.open(getFileForUri(uri), ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public String getType(Uri uri) {
		String name = uri.getLastPathSegment();
		int dot = name == null ? -1 : name.lastIndexOf('.');
		if (dot >= 0) {
			String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
			if (mime != null) {
				return mime;
			}
		}
		return "application/octet-stream";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		File file;
		try {
			file = getFileForUri(uri);
		} catch (FileNotFoundException e) {
			return null;
		}
		if (projection == null) {
			projection = new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE };
		}
		MatrixCursor cursor = new MatrixCursor(projection, 1);
		Object[] row = new Object[projection.length];
		for (int i = 0; i < projection.length; i++) {
			if (OpenableColumns.DISPLAY_NAME.equals(projection[i])) {
				row[i] = file.getName();
			} else if (OpenableColumns.SIZE.equals(projection[i])) {
				row[i] = file.length();
			}
		}
		cursor.addRow(row);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("No external inserts");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("No external updates");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("No external deletes");
	}
}
