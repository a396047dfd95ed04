package jp.co.telvivio.endoscopic.society.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import jp.co.draderel.joskas2019.SocietyApplication;

/** The user DB that DatabaseManager makes beside the conference DB (the stand-in server's schema). */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    private DatabaseManager db;

    @Before
    public void downloadConferenceDb() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("ConferenceDB.");
        file.getParentFile().mkdirs();
        SQLiteDatabase conf = SQLiteDatabase.openOrCreateDatabase(file, null);
        String schema = new String(Files.readAllBytes(Paths.get("stubs/server/data/ConferenceDB.schema.sql")), StandardCharsets.UTF_8);
        // Line comments are removed before splitting on ';', so a ';' inside one cannot cut a
        // statement; blank pieces, such as the text after the last ';', are skipped.
        for (String sql : schema.replaceAll("--[^\n]*", "").split(";")) {
            if (!sql.trim().isEmpty()) conf.execSQL(sql);
        }
        conf.close();
        db = ((SocietyApplication) RuntimeEnvironment.getApplication()).getDatabaseManager();
    }

    @Test
    public void createUserInfoDataBaseIfNeedsCreatesUserTablesOnce() {
        assertTrue(db.createUserInfoDataBaseIfNeeds());
        SQLiteDatabase user = SQLiteDatabase.openDatabase(db.GetUserInfoDatabaseFolderPath(false) + DatabaseManager.dUserInfoDataBaseName, null, SQLiteDatabase.OPEN_READONLY);
        // Only tables whose names start with tbl are read, in name order, so the expected list
        // below is alphabetical and leaves out SQLite's own tables.
        Cursor c = user.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name LIKE 'tbl%' ORDER BY name", null);
        ArrayList<String> tables = new ArrayList<String>();
        while (c.moveToNext()) tables.add(c.getString(0));
        c.close();
        user.close();
        assertEquals("[tblBookmark, tblExhibitBookmark, tblInformation, tblLogin, tblMyScadule, tblPersonBookmark, "
                + "tblSessionBookmark, tblSyncSchedule, tblVersion]", tables.toString());
        // the splash screen calls it on every start: an existing file is kept
        assertTrue(db.writeBookmarkAtNo(1, true, "", "2019/06/01 10:00:00", 0));
        assertTrue(db.createUserInfoDataBaseIfNeeds());
        assertEquals(1, db.bookmarkDatasWithType(0).size());
    }
}
