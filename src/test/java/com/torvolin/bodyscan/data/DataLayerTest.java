/*
 * Stores users through the Room DAO, then reads them back both directly and through the
 * Repository's getUser stream. This checks that the DAO and the repository see the same table,
 * from single and batch inserts down to an empty table.
 */
package com.torvolin.bodyscan.data;

import com.torvolin.bodyscan.AppTest;
import com.torvolin.bodyscan.data.source.Repository;
import com.torvolin.bodyscan.data.source.local.LocalDataSource;
import com.torvolin.bodyscan.data.source.local.orm.DataBaseHelper;
import com.torvolin.bodyscan.data.source.local.orm.User;
import com.torvolin.bodyscan.data.source.local.orm.UserDao;
import com.torvolin.bodyscan.data.source.remote.RemoteDataSource;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The data layer under every model: the user table and the repository that reads it.
 */
public class DataLayerTest extends AppTest {

    /**
     * A user with only its id and nickname set, enough for the lookups below.
     */
    private static User user(int id, String nickname) {
        User user = new User();
        user.setUserid(id);
        user.setNickname(nickname);
        return user;
    }

    @Test
    public void usersAreStoredAndReadBackThroughTheRepository() {
        UserDao dao = DataBaseHelper.getInstance().getDb().userDao();
        // One user through insert and two through insertAll, so both insert paths are covered.
        dao.insert(user(7, "Aki"));
        dao.insertAll(user(8, "Ben"), user(9, "Chie"));
        assertEquals("Ben", dao.loadById(8).getNickname());
        // Only ids 7 and 9 are asked for, so the row with id 8 is left out.
        assertEquals(2, dao.loadAllByIds(new int[]{7, 9}).size());

        List<String> names = new ArrayList<>();
        // blockingForEach runs the repository's stream to its end on this thread before the
        // assertions.
        Repository.getInstance(RemoteDataSource.getInstance(), LocalDataSource.getInstance()).getUser()
                .blockingForEach(u -> names.add(u.getUserid() + u.getNickname()));
        assertEquals(3, names.size());
        // Each user is recorded as id followed by nickname, so user 7 "Aki" becomes "7Aki", listed
        // first.
        assertEquals("7Aki", names.get(0));

        // delete removes one row by entity; nukeTable then empties the rest, leaving zero rows.
        dao.delete(dao.loadById(7));
        dao.nukeTable();
        assertEquals(0, dao.getAll().size());
    }
}
