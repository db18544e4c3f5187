/*
 * Checks the play-record table through the app's greenDAO session. Every record is cleared first,
 * because the database outlives a test. Two records are written in one transaction, and a third
 * write reuses a video id. The test then reads back by video id and by use time, and deletes a
 * record.
 */
package com.ralreren.tv.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.ralreren.tv.db.entity.PlayRecord;
import com.ralreren.tv.db.gen.PlayRecordDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Play records are kept per video, as the player saves and reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ralreren.tv.RalreRenApplication.class)
public class PlayRecordDaoTest {

    /**
     * Only vid, title, htime and utime vary between records; vtime is fixed at 3600.
     */
    private static PlayRecord record(long vid, String title, long htime, long utime) {
        PlayRecord record = new PlayRecord();
        record.setVid(vid);
        record.setTitle(title);
        record.setHtime(htime);
        record.setVtime(3600);
        record.setUtime(utime);
        return record;
    }

    @Test
    public void recordsAreReplacedPerVideoAndFoundByVideoId() {
        PlayRecordDao dao = GreenDaoManager.getInstance().getSession().getPlayRecordDao();
        // the database outlives each test: start from none of the records that other tests' players left
        for (PlayRecord left : dao.queryBuilder().list()) {
            dao.delete(left);
        }
        dao.insertOrReplaceInTx(Arrays.asList(record(1, "first", 10, 300), record(2, "it's \"2\"; DROP TABLE PLAY_RECORD", 20, 100)));
        // Same vid as the first record, so it replaces it (htime 10 to 1200, utime 300 to 200);
        // the table still holds two rows.
        dao.insertOrReplace(record(1, "first again", 1200, 200));

        PlayRecord first = dao.queryBuilder().where(PlayRecordDao.Properties.Vid.eq(1L)).build().unique();
        assertEquals(1200, first.getHtime());
        assertEquals("first again", first.getTitle());
        // unique() on a vid that was never stored gives null.
        assertNull(dao.queryBuilder().where(PlayRecordDao.Properties.Vid.eq(3L)).build().unique());

        // Ascending use time puts vid 2 (utime 100) before vid 1 (utime 200).
        List<PlayRecord> byUse = dao.queryBuilder().orderAsc(PlayRecordDao.Properties.Utime).list();
        assertEquals(2, byUse.size());
        // The title with quotes and a semicolon comes back exactly as stored.
        assertEquals("it's \"2\"; DROP TABLE PLAY_RECORD", byUse.get(0).getTitle());
        dao.delete(byUse.get(0));
        assertEquals(1, dao.queryBuilder().list().size());
    }
}
