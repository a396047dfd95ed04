/*
 * Opens venue maps, numbered PDFs and sponsor pages by turning the current language and an integer
 * choice into a file name or an activity intent. Map and PDF requests make sure a hidden folder
 * named after the app exists on external storage, pick a file name, and pass it to
 * PdfManager.showPdf. When no viewer opens the file, showPdf calls back into NoPDF. MapMove opens
 * PosterActivity instead of a PDF when data is given and the room-point table exists. The language
 * is read from LanguageManager on every call, so a changed setting applies on the next call.
 */
package jp.co.telvivio.endoscopic.society.logic;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import jp.co.draderel.joskas2019.AudienceActivity;
import jp.co.draderel.joskas2019.PosterActivity;
import jp.co.draderel.joskas2019.R;
import jp.co.draderel.joskas2019.SearchSubListExpandAnimeActivity;
import jp.co.telvivio.android.util.AnalyticsManager;
import jp.co.telvivio.endoscopic.society.database.AbstractBasicData;

/**
 * インテントマップ
 *
 */
public class IntentMap {
    /*
     * 会場マップを表示する（部屋座標があればポスター画面、なければPDF）
     */
    @SuppressLint("DefaultLocale")
    static public void MapMove(Context context, Context get_application_context, AbstractBasicData mData) {
        // The view is logged before any file work, so it is counted even when no map ends up
        // opening.
        AnalyticsManager.sendView("Map View", context);
        //PDFフォルダーチェック
        File sdFile = new File(Environment.getExternalStorageDirectory().getPath() + "/." + context.getString(R.string.app_name) + "/");
        // The folder is created first so the existence check on the chosen map file below runs
        // against a real directory; the result of mkdirs is not checked.
        if (!sdFile.exists()) {
            sdFile.mkdirs();
        }

        File file_pdf;
        String MapName;
        // A per-room map is used only when mData is given and the many_map resource flag is true.
        // For example, room 3 gives map_3.pdf in Japanese and en_map_3.pdf in English; otherwise
        // the all-rooms file for the language is chosen.
        if (LanguageManager.getLanguage(get_application_context) == LanguageManager.LANGUAGE_JP) {
            if (mData != null &&
                    (get_application_context.getResources().getBoolean(R.bool.many_map) == true)) {
                MapName = String.format("map_%d.pdf", mData.mRoomNo);
            } else {
                MapName = "map_all.pdf";
            }
        } else {
            if (mData != null &&
                    (get_application_context.getResources().getBoolean(R.bool.many_map) == true)) {
                MapName = String.format("en_map_%d.pdf", mData.mRoomNo);
            } else {
                MapName = "en_map_all.pdf";
            }
        }
        file_pdf = new File(sdFile.getPath() + "/" + MapName);
        // If the per-room file is not on storage, MapName falls back to the all-rooms map of the
        // same language, and that fallback name is what reaches showPdf.
        if (!file_pdf.exists()) {
            if (LanguageManager.getLanguage(get_application_context) == LanguageManager.LANGUAGE_JP) {
                MapName = "map_all.pdf";
            } else {
                MapName = "en_map_all.pdf";
            }
            file_pdf = new File(sdFile.getPath() + "/" + MapName);
        }
        // PosterActivity needs both a data row and the tblRoomPoint table; if either is missing,
        // the PDF name chosen above is shown instead.
        boolean isCon = (mData != null && LibraryManager.checkTable(context,"tblRoomPoint"));
        if (isCon) {
            Intent room = new Intent(context, PosterActivity.class);
            // The room number is sent as a decimal string and the session number in its own type,
            // so the receiving activity must read each with the matching getter.
            room.putExtra("ROOM_NO", String.format("%d", mData.mRoomNo));
            room.putExtra("INTENT_SESSION_NO", mData.mSessionNo);
            context.startActivity(room);
        } else {
            PdfManager.showPdf(get_application_context, context, MapName);
        }
    }

    /*
     * 番号と種別に対応するPDFを表示する
     */
    static public void PDFListMove(Context context, Context get_application_context, int no, int intPdfType) {
        // Logs under the same view name as MapMove, so map and list PDFs are counted together.
        AnalyticsManager.sendView("Map View", context);
        //PDFフォルダーチェック
        File sdFile = new File(Environment.getExternalStorageDirectory().getPath() + "/." + context.getString(R.string.app_name) + "/");
        if (!sdFile.exists()) {
            sdFile.mkdirs();
        }

        String PDFName;

        // With type 0, no 0 to 6 maps to p1.pdf to p7.pdf, so no 2 gives p3.pdf. Any other type
        // maps 0 to Venue.pdf and 1 to Exhibition.pdf. Numbers out of range, negative ones
        // included, fall back to the first file of their group, so PDFName is always set.
        if(intPdfType==0) {
            switch (no) {
                case 0:
                    PDFName = "p1.pdf";
                    break;
                case 1:
                    PDFName = "p2.pdf";
                    break;
                case 2:
                    PDFName = "p3.pdf";
                    break;
                case 3:
                    PDFName = "p4.pdf";
                    break;
                case 4:
                    PDFName = "p5.pdf";
                    break;
                case 5:
                    PDFName = "p6.pdf";
                    break;
                case 6:
                    PDFName = "p7.pdf";
                    break;
                default:
                    PDFName = "p1.pdf";
            }
        }else{
            switch (no) {
                case 0:
                    PDFName="Venue.pdf";
                    break;
                case 1:
                    PDFName="Exhibition.pdf";
                    break;
                default:
                    PDFName = "Venue.pdf";
            }
        }

        // The name is passed without checking that the file exists; showPdf resolves it against
        // the same folder.
        PdfManager.showPdf(get_application_context, context, PDFName);
    }


    /**
     * Index 0 shows the hospitality image in AudienceActivity. Indexes 1 to 3 open the luncheon
     * seminar list with search numbers 175, 177 and 192. Any other index starts AudienceActivity
     * with no extras in Japanese, but shows en_p1.pdf in English.
     */
    static public void SponserPDF(Context context, Context get_applicaiton_context, int no) {
        //PDFフォルダーチェック
        File sdFile = new File(Environment.getExternalStorageDirectory().getPath() + "/." + context.getString(R.string.app_name) + "/");
        if (!sdFile.exists()) {
            sdFile.mkdirs();
        }
        boolean isPDF=false;
        String PDFName ="";
        // intentS carries search type 11 and the calendar flag from the start; cases 1 to 3 only
        // add the seminar number and title before starting it.
        Intent intentS = new Intent(context, SearchSubListExpandAnimeActivity.class);
        intentS.putExtra("INTENT_SEARCH_TYPE",11);//ランチョンセミナー
        intentS.putExtra("INTENT_CALENDAR",true);
        if(LanguageManager.getLanguage(get_applicaiton_context)== LanguageManager.LANGUAGE_JP) {
            Intent intent = new Intent(context, AudienceActivity.class);
            switch (no) {
                case 0:
                    intent.putExtra("FILE_NAME", "hospitality.png");
                    intent.putExtra("INTENT_TYPE", 0);
                    intent.putExtra("INTENT_ISAUDIENCE", 1);
                    intent.putExtra("INTENT_TITLE", "ホスピタリティーブースのご案内");
                    context.startActivity(intent);
                    break;
                case 1:
                    intentS.putExtra("INTENT_SEARCH_NO",175);
                    intentS.putExtra("INTENT_TITLE_TEXT", "ランチョンセミナー3のご案内");
                    context.startActivity(intentS);
                    break;
                case 2:
                    intentS.putExtra("INTENT_SEARCH_NO",177);
                    intentS.putExtra("INTENT_TITLE_TEXT", "ランチョンセミナー5のご案内");
                    context.startActivity(intentS);
                    break;
                case 3:
                    intentS.putExtra("INTENT_SEARCH_NO",192);
                    intentS.putExtra("INTENT_TITLE_TEXT","ランチョンセミナー20のご案内");
                    context.startActivity(intentS);
                    break;
                default:
                    context.startActivity(intent);
            }
        }else{
            // Only the English default case sets isPDF, so the PDF step after the switch runs for
            // that case alone.
            switch(no){
                case 0:
                    Intent intent = new Intent(context, AudienceActivity.class);
                    intent.putExtra("FILE_NAME", "en_hospitality.png");
                    intent.putExtra("INTENT_TYPE", 0);
                    intent.putExtra("INTENT_ISAUDIENCE", 1);
                    intent.putExtra("INTENT_TITLE", "Hospitality Lounge");
                    context.startActivity(intent);
                    break;
                case 1:
                    intentS.putExtra("INTENT_SEARCH_NO",175);
                    intentS.putExtra("INTENT_TITLE_TEXT", "Luncheon Seminar 3");
                    context.startActivity(intentS);
                    break;
                case 2:
                    intentS.putExtra("INTENT_SEARCH_NO",177);
                    intentS.putExtra("INTENT_TITLE_TEXT", "Luncheon Seminar 5");
                    context.startActivity(intentS);
                    break;
                case 3:
                    intentS.putExtra("INTENT_SEARCH_NO",192);
                    intentS.putExtra("INTENT_TITLE_TEXT","Luncheon Seminar 20");
                    context.startActivity(intentS);
                    break;
                default:
                    PDFName = "en_p1.pdf";
                    isPDF=true;
            }

        }
        if(isPDF==true) {
            PdfManager.showPdf(get_applicaiton_context, context, PDFName);
        }
    }


    /*
     * PDFファイルがなかった場合の処理
     */
    static public void NoPDF(final Context context, final Context thiscontext) {
        // The dialog is built on thiscontext, which must be able to show a window, while strings
        // and language come from context; showPdf passes the application context first and the
        // caller's context second.
        AlertDialog.Builder alertDialogBuilder =new AlertDialog.Builder(thiscontext);
        final String s;
        // Both branches build the same message, install button and cancel button. They differ in
        // the string resources and the store query: the Japanese id adds hl=ja so the store page
        // opens in Japanese.
        if (LanguageManager.getLanguage(context)==LanguageManager.LANGUAGE_JP) {
            s = "com.adobe.reader&hl=ja";
            alertDialogBuilder.setMessage(context.getString(R.string.MASSAGE_NO_PDF));
            alertDialogBuilder.setPositiveButton(context.getString(R.string.INSTALL_NO_PDF), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The install button opens the store listing for the package id in s through a
                    // market: URI.
                    Uri uri = Uri.parse("market://details?id=" + s);
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                    thiscontext.startActivity(intent2);
                }
            });
            // The cancel listener does nothing extra; the dialog closes on its own after any
            // button click.
            alertDialogBuilder.setNegativeButton(context.getString(R.string.BTN_CANCEL), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        } else {
            s = "com.adobe.reader";
            alertDialogBuilder.setMessage(context.getString(R.string.MASSAGE_NO_PDF_EN));
            alertDialogBuilder.setPositiveButton(context.getString(R.string.INSTALL_NO_PDF_EN), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Uri uri = Uri.parse("market://details?id=" + s);
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                    thiscontext.startActivity(intent2);
                }
            });
            alertDialogBuilder.setNegativeButton(context.getString(R.string.BTN_CANCEL_EN), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }
        // 確認ダイアログの生成
        alertDialogBuilder.setCancelable(true);
        // Because setCancelable is true, the back key also dismisses the dialog.
        AlertDialog alertDialog = alertDialogBuilder.create();
        // 確認ダイアログの表示
        alertDialog.show();
    }
}
