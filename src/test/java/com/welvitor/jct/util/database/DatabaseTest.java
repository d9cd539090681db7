/*
 * Checks the database layer reached through DatabaseManager.getInstance(). The city table comes
 * seeded, and bus line history survives an insert and is emptied by deleteAll. Reopening the file
 * at version 2 clears user data, reseeds the cities and sets the first-launch preference again.
 * The tests share the getInstance() objects, and one of them closes the manager, so these are
 * reset after each test.
 */
package com.welvitor.jct.util.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.welvitor.jct.AppPreferences;
import com.welvitor.jct.TestSupport;
import com.welvitor.jct.bus.model.BusNameInfo;
import com.welvitor.jct.citylist.CityItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @After
    public void tearDown() throws Exception {
        TestSupport.resetSingletons();
    }

    @Test
    public void applicationCreatesSchemaWithSeededCities() {
        ArrayList<CityItem> cities = DatabaseManager.getInstance().getCityDao().loadAllCities();
        boolean luzhou = false;
        for (CityItem city : cities) {
            luzhou |= "泸州市".equals(city.getName());
        }
        assertTrue(luzhou);
    }

    @Test
    public void busLineHistoryRoundTrip() {
        BusLineHistoryDao dao = DatabaseManager.getInstance().getBusLineHistoryDao();
        dao.insertAll(oneLine());
        assertEquals("泸州2路", dao.loadAll().get(0).getAlias());
        dao.deleteAll();
        // After deleteAll, loadAll answers null rather than an empty list.
        assertNull(dao.loadAll());
    }

    @Test
    public void upgradeDropsUserDataAndReseeds() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseManager.getInstance().getBusLineHistoryDao().insertAll(oneLine());
        // Cleared here so that the last assertion can show the upgrade set it back.
        AppPreferences.getInstance().setFirstLaunch(false);
        // Closed first so that the helper below opens YCT.db on its own.
        DatabaseManager.getInstance().close();

        // Opening at version 2 is expected to run the upgrade: history is dropped and more than 20
        // cities are present again.
        DatabaseHelper helper = new DatabaseHelper(context, "YCT.db", 2);
        BusLineHistoryDao history = new BusLineHistoryDao(context, helper.getWritableDatabase());
        assertNull(history.loadAll());
        assertTrue(new CityDao(context, helper.getWritableDatabase()).loadAllCities().size() > 20);
        assertTrue(AppPreferences.getInstance().isFirstLaunch());
        helper.close();
    }

    private static ArrayList<BusNameInfo> oneLine() {
        BusNameInfo line = new BusNameInfo();
        line.setAlias("泸州2路");
        ArrayList<BusNameInfo> lines = new ArrayList<BusNameInfo>();
        lines.add(line);
        return lines;
    }
}
