/*
 * Tests User's member administration on members made by shared test data. searchCount and search
 * take optional criteria where null skips a filter, and getDetail returns the full member row.
 * enable and delete report success, no-op or refusal through their return values.
 */
package com.lf.eshop.admin;

import static com.lf.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class UserTest {
	@Test
	void searchCountDetail() throws Exception {
		String[] m = member("0", "");
		exec("update users set user_name='Li', gender='m', email=?, province='bj' where no=?", m[1] + "@x.cn", m[0]);
		User user = new User();
		// The name criterion "L" is expected to match user_name 'Li', so name matching is not
		// exact.
		assertEquals("1", user.searchCount(m[0], m[1], "L", "m", m[1] + "@x.cn", "bj"));
		assertEquals("0", user.searchCount(m[0], null, null, "f", null, null));
		String[] found = user.search(null, m[1], null, null, null, null, "0", "10");
		// The single matching member gives 16 fields, the same row getDetail returns.
		assertEquals(16, found.length);
		assertArrayEquals(found, user.getDetail(m[1]));
	}

	@Test
	void enableOnlyRegisteredMembers() throws Exception {
		String[] m = member("0", "");
		User user = new User();
		// The first enable returns 1, sets field 10 to "1" and fills field 9; a second call
		// returns 0.
		assertEquals(1, user.enable(m[1]));
		assertEquals("1", user.getDetail(m[1])[10]);
		assertFalse(user.getDetail(m[1])[9].isEmpty());
		assertEquals(0, user.enable(m[1]));
	}

	@Test
	void deleteOnlyMembersWithoutChildren() throws Exception {
		String[] parent = member("3", ""), child = member("3", "");
		children(parent, child, null);
		User user = new User();
		// A member with a child is refused with -2. The leaf child is deleted with result 3, after
		// which the parent's field 11 is empty. Deleting it again gives -1.
		assertEquals(-2, user.delete(parent[1]));
		assertEquals(3, user.delete(child[1]));
		assertEquals(0, user.getDetail(child[1]).length);
		assertEquals("", user.getDetail(parent[1])[11]);
		assertEquals(-1, user.delete(child[1]));
	}
}
