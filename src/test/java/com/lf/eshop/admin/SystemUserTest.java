/*
 * Inserts a system user with a fresh id and checks the lookups by id and by email, sign-in
 * checking, and the password change.
 */
package com.lf.eshop.admin;

import static com.lf.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SystemUserTest {
	@Test
	void insertCheckVerifyPasswords() throws Exception {
		String id = "s" + unique(), email = id + "@shop.example";
		SystemUser user = new SystemUser();
		assertFalse(user.check(id));
		// The email is given in upper case but comes back in lower case, which is also how
		// getPasswordByEmail finds it.
		user.insert(id, "clerk", "secret", email.toUpperCase());
		assertTrue(user.check(id));
		assertArrayEquals(new String[] { id, "clerk", "secret", email, "1", "" }, user.getDetail(id));
		assertArrayEquals(new String[] { id, "" }, user.getUserVerifyResult(id, "secret"));
		assertEquals(0, user.getUserVerifyResult(id, "wrong").length);
		assertArrayEquals(new String[] { "clerk", "secret" }, user.getPassword(id));
		assertArrayEquals(new String[] { "clerk", "secret" }, user.getPasswordByEmail(email));
		assertArrayEquals(new String[] { "clerk", email }, user.getForEmailSending(id));
		// An unknown id gives null from getPassword, not an empty array.
		assertNull(user.getPassword("s" + unique()));

		// A wrong old password must throw and leave the stored password unchanged.
		assertThrows(Exception.class, () -> user.changePassword(id, "wrong", "new"));
		assertEquals("secret", user.getPassword(id)[1]);
		user.changePassword(id, "secret", "new");
		assertEquals("new", user.getPassword(id)[1]);
	}
}
