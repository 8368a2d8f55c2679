/*
 * Exercises AdUnitsDao directly: inserts, lookups, flag updates, deletes, the display and
 * completed lists, and how ids are matched. unit() builds a full row through the all-fields
 * constructor with fixed values, so only the id and name differ, and ids() reduces results to
 * their ids in the order returned, for list comparisons.
 */
package com.ixvaria.sdk.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvaria.sdk.SdkTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AdUnitsDaoTest extends SdkTestBase {

    private static AdUnits unit(String id, String name) {
        // Arguments follow the constructor's order; the two false flags and the -1 give a row that
        // neither list holds until it is updated, which the last test relies on.
        return new AdUnits(id, name, "display", "stream", "link", "click", "video", 5, "button click", "button",
                "button image", "RIGHT", "button link", "banner image", "banner click", "banner", "banner link", 3,
                "banner button click", "banner button link", "banner_button", "banner button image", false, false, -1,
                "2026-12-16 10:00:00");
    }

    private static List<String> ids(List<AdUnits> units) {
        List<String> ids = new ArrayList<>();
        for (AdUnits unit : units) {
            ids.add(unit.ad_unit_id);
        }
        return ids;
    }

    @Test
    public void storesReadsUpdatesAndDeletesAdUnits() {
        AdUnitsDao dao = AppDatabase.getInstance(app()).adUnitsDao();
        dao.insertAll(unit("a1", "first"), unit("a2", "second"));

        AdUnits stored = dao.findById("a1").get(0);
        assertEquals("first", stored.ad_name);
        assertEquals("banner", stored.banner_ad_click_type);
        assertEquals("banner_button", stored.banner_ad_button_click_type);
        assertEquals(3, stored.banner_ad_skip_offset);
        assertEquals("2026-12-16 10:00:00", stored.create_date);

        dao.updateStatus(true, "a1");
        dao.updateVisibility(true, "a1");
        dao.updateDownloadId(42, "a1");
        stored = dao.findById("a1").get(0);
        assertTrue(stored.is_completed && stored.is_display);
        assertEquals(42, stored.download_id);

        dao.deleteRow("a1");
        // deleteRow removes by id pattern; delete below still matches a2 although the name
        // differs, so it goes by the key.
        assertEquals(List.of("a2"), ids(dao.getAll()));
        dao.delete(unit("a2", "any"));
        assertEquals(0, dao.getAll().size());
        dao.insertAll(unit("a3", "third"));
        dao.deleteAllData();
        assertEquals(0, dao.getAll().size());
    }

    @Test
    public void insertOfAKnownIdIsIgnoredAndKeepsTheFirstRow() {
        AdUnitsDao dao = AppDatabase.getInstance(app()).adUnitsDao();
        dao.insertAll(unit("a1", "first"));
        // a1 is already stored, so its second insert is skipped while a2 in the same call still
        // goes in.
        dao.insertAll(unit("a1", "second"), unit("a2", "other"));

        assertEquals(List.of("a1", "a2"), ids(dao.getAll()));
        assertEquals("first", dao.findById("a1").get(0).ad_name);
    }

    @Test
    public void idsMatchByLike() {
        AdUnitsDao dao = AppDatabase.getInstance(app()).adUnitsDao();
        dao.insertAll(unit("ab1", "x"), unit("AC1", "y"), unit("b2", "z"));

        // LIKE matching: _ stands for one character and ASCII case is ignored, so a_1 finds both
        // ab1 and AC1.
        assertEquals(List.of("ab1", "AC1"), ids(dao.findById("a_1")));
        // Updates and deletes match the same way, so a% flags both a-ids; a plain id matches
        // exactly only when it holds no % or _.
        dao.updateVisibility(true, "a%");
        assertEquals(List.of("ab1", "AC1"), ids(dao.getDisplayList()));
        dao.updateStatus(true, "A%");
        assertEquals(List.of("ab1", "AC1"), ids(dao.getCompletedList()));
        // %1 matches ab1 and AC1, and both get 7.
        dao.updateDownloadId(7, "%1");
        assertEquals(7, dao.findById("AC1").get(0).download_id);
        dao.deleteRow("a%");
        assertEquals(List.of("b2"), ids(dao.getAll()));
    }

    @Test
    public void displayAndCompletedListsHoldOnlyFlaggedRows() {
        AdUnitsDao dao = AppDatabase.getInstance(app()).adUnitsDao();
        dao.insertAll(unit("shown", "x"), unit("cached", "y"), unit("new", "z"));
        dao.updateVisibility(true, "shown");
        dao.updateStatus(true, "cached");
        // Clearing display on cached shows the two flags are independent: it stays in the
        // completed list only.
        dao.updateVisibility(false, "cached");

        assertEquals(List.of("shown"), ids(dao.getDisplayList()));
        assertEquals(List.of("cached"), ids(dao.getCompletedList()));
    }
}
