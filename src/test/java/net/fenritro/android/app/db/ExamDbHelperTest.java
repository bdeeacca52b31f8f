/*
 * Opens a named database through ExamDbHelper, first with the constructor that yields version 1
 * and then with an explicit version 2. It checks that the upgrade keeps the table created before
 * it.
 */
package net.fenritro.android.app.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExamDbHelperTest {

	@Test
	public void opensByNameAndUpgradesTheVersion() {
		Context context = RuntimeEnvironment.getApplication();
		SQLiteDatabase db = new ExamDbHelper(context, "notes.db").getWritableDatabase();
		assertEquals(1, db.getVersion());
		db.execSQL("create table t(x text)");
		db.close();
		// Reopening at version 2 runs the helper's upgrade; the insert into t afterwards only
		// succeeds if t survived it.
		db = new ExamDbHelper(context, "notes.db", 2).getWritableDatabase();
		assertEquals(2, db.getVersion());
		db.execSQL("insert into t(x) values(?)", new Object[] { "kept" });
		db.close();
	}
}
