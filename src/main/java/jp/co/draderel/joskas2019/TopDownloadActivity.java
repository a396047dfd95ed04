/*
 * Downloads updated data files and then closes. After a storage permission check, it asks
 * ExhibitorParser or SQLParser (chosen by the exhibitor_flag resource) for the files changed since
 * the last stored update time. The parser's callback reaches setTaskDownload, which totals the
 * file sizes, shows a horizontal progress dialog and starts a DownloadTaskArray into the app's
 * databases directory. The task reports back through mProgressListener and mErrorListener, which
 * update the dialog, write preference flags and finish the Activity, possibly opening
 * TopImageActivity first. The static size counters are shared by these callbacks and are reset in
 * onCompleted.
 */
package jp.co.draderel.joskas2019;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import java.util.ArrayList;

import jp.co.telvivio.android.net.util.DownloadTaskArray;
import jp.co.telvivio.endoscopic.society.database.SQLUpdateData;
import jp.co.telvivio.endoscopic.society.logic.GetReadFileText;
import jp.co.telvivio.endoscopic.society.logic.LanguageManager;
import jp.co.telvivio.endoscopic.society.logic.LibraryManager;
import jp.co.telvivio.endoscopic.society.logic.StorageManager;
import jp.co.telvivio.parser.ExhibitorParser;
import jp.co.telvivio.parser.SQLParser;

// **********************************************************
//! 最新情報ダウンロードアクティビティ
//!
//! \Detail:<br>
//!     ダウンロード中はプログレスダイアログを表示する
//!
// **********************************************************
public class TopDownloadActivity extends FragmentActivity {

    /**
     * Each of these two listener fields holds the callback most recently handed to its parser;
     * DownloadListner uses only one of them per run, depending on exhibitor_flag.
     */
    private SQLParser.NewUserIDParserListenerSQL mSQLDownloadListner = null;
    private ExhibitorParser.NewUserIDParserListenerExhibitor mExhibitorDownloadListner = null;
    /**
     * Non-null while a download runs. onCompleted and the error path set it to null, and
     * closeDialog checks for that.
     */
    DownloadTaskArray mTaskDownload = null;
    private ProgressDialog progressDialog = null;
    /**
     * Static, so the running total outlives this Activity instance. onProgressChanged adds to it
     * and onCompleted sets it back to 0.
     */
    static double total_size = 0;
    /**
     * Sum of all listed file sizes, built in setTaskDownload; it is the divisor for the progress
     * percentage.
     */
    static int filesize_all = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int lang = LanguageManager.getLanguage(getBaseContext());
        if (lang == 0) {
            setContentView(R.layout.download);
        } else
        {
            setContentView(R.layout.download);
        }
        // Below API level M, storage permission is granted at install time, so the download starts
        // at once. From M on, a runtime request is made only when external storage is writable;
        // otherwise the download starts directly.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            DownloadListner();
        } else {
            // 外部ストレージ書き込み許可設定
            if (StorageManager.isExternalStorageWritable()) {
                requestLocationPermission();
            } else {
                DownloadListner();
            }
        }
    }

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; any
     * other code falls through the switch with no action.
     */
    private final int REQUEST_PERMISSION = 1000;

    /**
     * Whether or not a rationale should be shown, the same WRITE_EXTERNAL_STORAGE request is made;
     * the user's answer arrives in onRequestPermissionsResult.
     */
    private void requestLocationPermission() {
        // 取得確認
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        }
    }

    // パーミッション要求の結果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults array is handled like a denial: a toast, then finish without
        // downloading.
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // 使用が許可された
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DownloadListner();
                    break;
                } else {
                    // それでも拒否された時の対応
                    Toast toast = Toast.makeText(this,
                            "使用を続けるには「設定」からアプリの「ストレージ」を許可してください。",
                            Toast.LENGTH_SHORT);
                    toast.show();
                    finish();        // 終了
                }
        }
    }

    /**
     * Starts a new parser run. It reads the last update time stored for the current language and
     * releases the chosen parser's earlier data. It then makes a fresh listener and calls getData
     * with that time. The parser reports through the listener's onFinishParse, which goes on to
     * setTaskDownload.
     */
    public void DownloadListner() {

        // Mode 0 is MODE_PRIVATE; the same file is written by setTaskDownload and onCompleted.
        SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", 0);
        // Preferenceからオブジェクトを取得する
        int lang = LanguageManager.getLanguage(getApplicationContext());
        String localdate;
        if (lang == 0) {
            // The fixed fallback string is sent when no time has been stored for this language
            // yet.
            localdate = settings.getString("webupdate_pref_JP","1900/01/01 00:00:00");
        } else {
            localdate = settings.getString("webupdate_pref_US", "1900/01/01 00:00:00");
        }

        // This resource flag must stay in step with the same check in setTaskDownload, which
        // releases whichever parser was used here.
        if(getResources().getBoolean(R.bool.exhibitor_flag)) {
            ExhibitorParser.releaseData();
            if (mExhibitorDownloadListner != null) {

                mExhibitorDownloadListner = null;
            }
            createParserListenerExhibitor();
            ExhibitorParser.getData(mExhibitorDownloadListner, getApplicationContext(),localdate);
        } else {
            SQLParser.releaseData();
            if (mSQLDownloadListner != null) {

                mSQLDownloadListner = null;
            }
            createParserListenerSQL();
            SQLParser.getData(mSQLDownloadListner, getApplicationContext(),localdate);
        }

    }

    /**
     * Builds a new SQL parser listener each time. Its onFinishParse forwards the file list and
     * result code to setTaskDownload, which decides between downloading, skipping and reporting an
     * error.
     */
    private void createParserListenerSQL() {
        mSQLDownloadListner = null;
        // SQLダウンロードリスナーの生成
        if (mSQLDownloadListner == null) {
            // インスタンス生成
            mSQLDownloadListner = new SQLParser.NewUserIDParserListenerSQL() {
                /**
                 * 終了時に行う処理を実装
                 *
                 * @param WebUpFile
                 */
                @Override
                public void onFinishParse(ArrayList<SQLUpdateData> WebUpFile, int ResultID) {
                    // ダウンロードタスク生成
                    TopDownloadActivity.this.setTaskDownload(WebUpFile, ResultID);
                }
            };
        }
        else {
            // パーサー破棄
            SQLParser.releaseData();

            mSQLDownloadListner = null;

            if (progressDialog != null) {

                progressDialog.dismiss();
                progressDialog = null;
            }

            DownloadListner();
        }
    }

    /**
     * Builds a new exhibitor parser listener each time; like the SQL one, it passes the parser's
     * file list and result code straight to setTaskDownload.
     */
    private void createParserListenerExhibitor() {
        mExhibitorDownloadListner = null;
        // 展示会情報リスナーの生成
        if (mExhibitorDownloadListner == null) {
            // インスタンス生成
            mExhibitorDownloadListner = new ExhibitorParser.NewUserIDParserListenerExhibitor() {
                /**
                 * 終了時に行う処理を実装
                 *
                 * @param WebUpFile
                 */
                @Override
                public void onFinishParse(ArrayList<SQLUpdateData> WebUpFile, int ResultID) {
                    // 展示会情報地図DBのダウンロード生成
                    TopDownloadActivity.this.setTaskDownload(WebUpFile, ResultID);
                }
            };
        }
        else {
            // パーサー破棄
            ExhibitorParser.releaseData();

            mExhibitorDownloadListner = null;

            if (progressDialog != null) {

                progressDialog.dismiss();
                progressDialog = null;
            }

            DownloadListner();
        }
    }

    DownloadTaskArray.OnErrorEventListener mErrorListener = new DownloadTaskArray.OnErrorEventListener() {
        // The toast is posted with runOnUiThread, while the detaching, file deletion and finish
        // below run at once on whatever thread calls onError.
        public void onError(final int errorCode) {
            TopDownloadActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    String message = "";
                    int lang = LanguageManager.getLanguage(getApplicationContext());
                    // Codes 1 to 5 choose the message: 1 cancellation, 2 and 4 the same download
                    // error, 3 a network error and 5 a URL error. Each has a Japanese and an
                    // English string.
                    switch (errorCode) {
                        case 1: {
                            if (lang == 0) {
                                message = getString(R.string.NETWORK_CANCEL);
                            } else {
                                message = getString(R.string.NETWORK_CANCEL_EN);
                            }
                            break;
                        }
                        case 2: {
                            if (lang == 0) {
                                message = getString(R.string.NETWORK_ERR_DONWLOAD);
                            } else {
                                message = getString(R.string.NETWORK_ERR_DONWLOAD_EN);
                            }
                            break;
                        }
                        case 3: {
                            if (lang == 0) {
                                message = getString(R.string.NETWORK_ERR);
                            } else {
                                message = getString(R.string.NETWORK_ERR_EN);
                            }
                            break;
                        }
                        case 4: {
                            if (lang == 0) {
                                message = getString(R.string.NETWORK_ERR_DONWLOAD);
                            } else {
                                message = getString(R.string.NETWORK_ERR_DONWLOAD_EN);
                            }

                            break;
                        }
                        case 5: {
                            if (lang == 0) {
                                message = getString(R.string.NETWORK_ERR_URL);
                            } else {
                                message = getString(R.string.NETWORK_ERR_URL_EN);
                            }

                            break;
                        }
                        // Any other code leaves message empty, so an empty toast is shown.
                        default: {
                            break;
                        }
                    }

                    Toast.makeText (getApplicationContext(), message,
                            Toast.LENGTH_SHORT).show();
                }
            }
            );

            // Detaches both listeners before dropping the task reference.
            mTaskDownload.setOnErrorEventListener(null);
            mTaskDownload.setOnProgressChangedEventListener(null);
            mTaskDownload = null;

            // Runs before finish, with the application context.
            TopActivity.SQLFileDelete(getApplicationContext());
            // 終了
            TopDownloadActivity.this.finish();
        }
    };

    DownloadTaskArray.OnProgressChangedEventListener mProgressListener = new DownloadTaskArray.OnProgressChangedEventListener() {

        @Override
        public void onProgressChanged(final double progress) {
            TopDownloadActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Example: with filesize_all 4000 and two callbacks of 1000 each, total_size
                    // becomes 2000, the ratio is 0.5 and the bar shows 50. total_size is a double,
                    // so the division is floating point before the cast to int.
                    total_size += progress;
                    progressDialog.setProgress((int) ((total_size / filesize_all) * 100));
                }
            });
        }

        @Override
        public void onCompleted() {
            TopDownloadActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int lang = LanguageManager.getLanguage(getApplicationContext());
                    // mTaskDownload must be null before closeDialog runs, because closeDialog only
                    // dismisses the dialog and shows the finish toast in that case.
                    mTaskDownload.setOnErrorEventListener(null);
                    mTaskDownload.setOnProgressChangedEventListener(null);
                    mTaskDownload = null;





                    SQLParser.releaseData();


                    // ダイアログを閉じる
                    closeDialog();

                    // Marks the update as done (NEED_UPDATE false) and sets the current language's
                    // isInfo flag; commit writes the change synchronously.
                    SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", 0);
                    // Preferenceを編集するにはEditorを使う
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("NEED_UPDATE", false);
                    // 編集したらcommitする
                    if (lang == 0) {
                        editor.putBoolean("isInfo_JP", true);
                    } else {
                        editor.putBoolean("isInfo_US", true);
                    }
                    editor.commit();

                    // Both counters are static, so they are cleared here so that the next download
                    // starts counting from zero.
                    filesize_all = 0;
                    total_size = 0;

                    // インフォテキストがある場合のみインフォメーション画面を起動
                    if (GetReadFileText.isFileExists(LanguageManager.getLanguage(getBaseContext()) == 0 ? "fullpage.txt" : "en_fullpage.txt",
                            getApplicationContext())) {
                        // Opened only when the current language's info text file exists; it is
                        // started before this Activity finishes.
                        Intent intent = new Intent(TopDownloadActivity.this, TopImageActivity.class);
                        TopDownloadActivity.this.startActivityForResult(intent, 0);
                    }

                    // フィルターチェックをする
                    LibraryManager.isFilterCheck(TopDownloadActivity.this);
                    // Runs after the optional TopImageActivity start and the filter check, so this
                    // screen always closes on completion.
                    TopDownloadActivity.this.finish();
                }
            });
        }
    };

    /**
     * Handles the parser result in one of three ways. ResultID 0 with a list starts the download.
     * ResultID 0 with no list skips straight to the filter check and the optional info screen. Any
     * other ResultID shows a network error toast. Each path releases the parser data, and all but
     * the download path finish the Activity here.
     */
    private void setTaskDownload(
            ArrayList<SQLUpdateData> WebUpFile, int ResultID) {
        // 正常終了の場合
        if (ResultID == 0) {
            if (WebUpFile != null) {
                String DialogTitle = "";
                int lang = LanguageManager.getLanguage(getApplicationContext());
                if (lang == 0) {
                    DialogTitle = getString(R.string.TITLE_DOWNLOAD_PROGRESS);
                } else {
                    DialogTitle = getString(R.string.TITLE_DOWNLOAD_PROGRESS_EN);
                }

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                progressDialog = null;

                // Max 100 matches the percentage that onProgressChanged computes. The dialog
                // cannot be cancelled, so it closes only through closeDialog or the error and
                // finish paths.
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(DialogTitle);
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(false);
                progressDialog.setMax(100);
                progressDialog.incrementProgressBy(0);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

                progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface arg0, int keycode,
                                         KeyEvent event) {
                        boolean ret = false;
                        // 検索キー・戻るキーを押されても反応しなくする
                        switch (keycode) {
                            case KeyEvent.KEYCODE_SEARCH:
                            case KeyEvent.KEYCODE_BACK:
                                // Consumes search and back so neither key dismisses the dialog
                                // during the download.
                                ret = true;
                                break;
                            default:
                                break;
                        }
                        return ret;
                    }

                });
                progressDialog.show();
                // /data/data/パッケージ名/databases/SQLファイル名/	SQLファイル名/
                String file_path;
                String DialogTitle_download = "";
                if(lang == 0 ) {
                    // Both languages download into the app's databases directory; only the
                    // progress message differs.
                    file_path = "/data/data/" + getApplicationContext().getPackageName() + "/databases/";
                    DialogTitle_download = getString(R.string.TITLE_DOWNLOAD_PROGRESS_NOW);
                } else {
                    file_path = "/data/data/" + getApplicationContext().getPackageName() + "/databases/";
                    DialogTitle_download = getString(R.string.TITLE_DOWNLOAD_PROGRESS_NOW_EN);
                }

                for(int i=0;i<WebUpFile.size();i++) {
                    // Each mURL must be at least four characters long, or substring throws
                    // StringIndexOutOfBoundsException. The size of a .sql entry is stored per
                    // language, and if several entries end in .sql, the last one's size is kept.
                    if (WebUpFile.get(i).mURL.substring(WebUpFile.get(i).mURL.length() - 4).equals(".sql")) {
                        SharedPreferences settings = getSharedPreferences("PREFERENCES_FILE", 0);
                        // Preferenceを編集するにはEditorを使う
                        SharedPreferences.Editor editor = settings.edit();

                        if (lang == 0) {
                            editor.putLong("sql_Size_JP",WebUpFile.get(i).size);
                        } else {
                            editor.putLong("sql_Size_US",WebUpFile.get(i).size);

                        }
                        // 編集したらcommitする
                        editor.commit();
                    }
                    // Example: entries of 3000 and 1000 add 4000 to filesize_all, which
                    // onProgressChanged divides by.
                    filesize_all += WebUpFile.get(i).size;
                    // Needs mURL to be at least nine characters long, or substring throws.
                    // Matching Thumbs.db entries are removed from the list before it goes to the
                    // download task.
                    if (WebUpFile.get(i).mURL.substring(WebUpFile.get(i).mURL.length() - 9).equals("Thumbs.db")) {
                        WebUpFile.remove(i); // Thumb.db
                    }
                }

                progressDialog.setMessage(DialogTitle_download);
                // 別スレッドでダウンロード
                mTaskDownload = null;

                // The task gets the list as filtered above, the target directory and the
                // application context; progress and errors come back through the two listeners set
                // next.
                mTaskDownload = new DownloadTaskArray(WebUpFile, file_path,getApplicationContext());
                mTaskDownload
                        .setOnProgressChangedEventListener(mProgressListener);
                mTaskDownload
                        .setOnErrorEventListener(mErrorListener);
                mTaskDownload.execute();

                // The parser's data is released once the task holds the file list, using the same
                // flag check as DownloadListner.
                if(getResources().getBoolean(R.bool.exhibitor_flag)) {
                    ExhibitorParser.releaseData();
                } else {
                    SQLParser.releaseData();
                }

            } else {

                // パーサー破棄
                if(getResources().getBoolean(R.bool.exhibitor_flag)) {
                    // On success with no list, no download runs. The parser is released, the
                    // filter check runs, the info screen opens if its text file exists, and the
                    // Activity finishes.
                    ExhibitorParser.releaseData();
                } else {
                    SQLParser.releaseData();
                }

                // フィルターチェックをする
                LibraryManager.isFilterCheck(TopDownloadActivity.this);

                // 新規Activityの起動
                // インフォメーションがあるか
                int lang = LanguageManager.getLanguage(getBaseContext());
                if (GetReadFileText.isFileExists(lang == 0 ? "fullpage.txt" : "en_fullpage.txt",
                        getApplicationContext())) {
                    Intent intent = new Intent(TopDownloadActivity.this, TopImageActivity.class);
                    TopDownloadActivity.this.startActivityForResult(intent, 0);
                }

                // アクティビティー終了
                TopDownloadActivity.this.finish();
            }

        } else {
            // ダイアログを閉じる
            if (progressDialog != null) {
                // A non-zero ResultID means the parser failed. Any progress dialog is dismissed,
                // the parser is released, a network error toast is shown and the Activity
                // finishes.
                progressDialog.dismiss();
            }

            // パーサー破棄
            if(getResources().getBoolean(R.bool.exhibitor_flag)) {
            ExhibitorParser.releaseData();
            } else {
            SQLParser.releaseData();
            }
            int lang = LanguageManager.getLanguage(getBaseContext());
            // エラーメッセージを表示
            if (lang == 0) {
                Toast.makeText(getApplicationContext(), getString(R.string.NETWORK_ERR),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.NETWORK_ERR_EN),
                        Toast.LENGTH_SHORT).show();
            }

            // アクティビティー終了
            TopDownloadActivity.this.finish();
        }
    }

    /**
     * Acts only when no download task is set. onCompleted clears mTaskDownload before calling
     * this, then it dismisses the dialog and shows the finished toast in the current language.
     */
    public void closeDialog() {
        if (mTaskDownload == null) {
            progressDialog.dismiss();
            progressDialog = null;
            int lang = LanguageManager.getLanguage(getApplicationContext());
            if (lang == 0) {
                Toast.makeText(getApplicationContext(), getString(R.string.TITLE_DOWNLOAD_FINISH),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.TITLE_DOWNLOAD_FINISH_EN),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }



}
