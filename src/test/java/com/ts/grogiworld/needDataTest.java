/*
 * Exercises needData on a Robolectric database by adding, listing, updating and deleting players,
 * checking listNeeds after each step. getNeeds and getNeed both refill listNeeds, which the
 * asserts read. The asserts expect records in id order, which here is also insertion order.
 */
package com.ts.grogiworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class needDataTest {

	needData data = new needData(RuntimeEnvironment.getApplication());

	needData.need player(int id, String name, int played) {
		needData.need player = data.new need();
		player.id = id;
		player.name = name;
		player.games_played = played;
		// Wins are half the games played, rounded down: 6 played gives 3, which the Bob asserts
		// check.
		player.games_win = played / 2;
		return player;
	}

	@Test
	public void recordsAreAddedListedUpdatedAndDeleted() {
		// Passes null here and an open database below, so both ways of calling addNewRecord are
		// covered.
		data.addNewRecord(null, player(1, "Ann", 4));
		SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		data.addNewRecord(db, player(2, "Bob", 6));
		// A clashing _id is refused and leaves no transaction open.
		data.addNewRecord(db, player(2, "Bo", 1));
		assertFalse(db.inTransaction());
		db.close();

		data.getNeeds();
		assertEquals(2, data.listNeeds.size());
		needData.need bob = data.listNeeds.get(1);
		assertEquals(2, bob.id);
		assertEquals("Bob", bob.name);
		assertEquals(6, bob.games_played);
		assertEquals(3, bob.games_win);

		bob.games_win = 5;
		data.updateScore(bob);
		// Updating and deleting id 9, which was never added, must change nothing, so the list
		// stays at two.
		data.updateScore(player(9, "Nobody", 1));
		data.deletePlayer(9);
		// getNeed("Bob") refills listNeeds too, and the asserts expect both players there, not
		// only Bob.
		data.getNeed("Bob");
		assertEquals(2, data.listNeeds.size());
		assertEquals(5, data.listNeeds.get(1).games_win);

		data.deletePlayer(1);
		data.getNeeds();
		assertEquals(1, data.listNeeds.size());
		assertEquals("Bob", data.listNeeds.get(0).name);
	}

	@Test
	public void emptyNameDoesNotBreakTheList() {
		// An empty name must be kept, not skipped, and must not disturb the next record.
		data.addNewRecord(null, player(1, "", 2));
		data.addNewRecord(null, player(2, "Cy", 3));
		data.getNeeds();
		assertEquals(2, data.listNeeds.size());
		assertEquals("", data.listNeeds.get(0).name);
		assertEquals("Cy", data.listNeeds.get(1).name);
	}
}
