/*
 * Opens a PDF from the app's hidden external storage folder in an outside viewer. Before Android N
 * it uses a file URI; from N on it uses a FileProvider content URI with read permission granted.
 * Any failure shows IntentMap.NoPDF.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

import jp.co.draderel.joskas2019.R;

/**
 * PDFを読み込むためのマネージャ
 *
 */
public class PdfManager {
	
	/**
	 * PDFビューアを表示する。
	 * @param conApplication アプリケーションコンテキスト
	 * @param context コンテキスト
	 * @param strPdfFile PDFファイル名
	 */
	static public void showPdf(Context conApplication, Context context, String strPdfFile)
	{
		File dirSe = new File(Environment.getExternalStorageDirectory().getPath() + "/." + context.getString(R.string.app_name) + "/");
		if(!dirSe.exists()){
			dirSe.mkdirs();
		}
		
		Intent i;
		try
		{
			String strPDFName = "";
			// A bare name such as map_all.pdf gets a leading slash; a name that already contains a
			// slash is appended as is, so it must start with one.
			if(strPdfFile.indexOf('/')==-1)
			{
				strPDFName = "/" + strPdfFile;
			}
			else
			{
				strPDFName = strPdfFile;
			}
			File file_pdf = new File(dirSe.getPath() + strPDFName);
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
				i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse("file://" + file_pdf.getPath()), "application/pdf");
				context.startActivity(i);
			}else{
				i = new Intent(Intent.ACTION_VIEW);

				if(file_pdf != null) {
					// The authority must match a provider declared in the manifest, and that
					// provider must expose this path; otherwise getUriForFile throws and the catch
					// shows the dialog.
					Uri content = FileProvider.getUriForFile(context, "jp.co.draderel.joskas2019.fileprovider", file_pdf);
					i.setDataAndType(content, "application/pdf");
					i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				}

				context.startActivity(i);
			}
		}
		catch (Exception e)
		{
			// Any exception lands here, including the case where no activity handles the PDF type.
			IntentMap.NoPDF(conApplication,context);
		}
	}
}
