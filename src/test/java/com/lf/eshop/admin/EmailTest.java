/*
 * Reads an inserted email template, updates it through Email.update and reads it back; the quote
 * in the new name must be stored exactly as given.
 */
package com.lf.eshop.admin;

import static com.lf.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EmailTest {
	@Test
	void showsAndUpdatesATemplate() throws Exception {
		String id = unique();
		exec("insert into email values (?, 'old', 'old text')", id);
		Email email = new Email();
		assertArrayEquals(new String[] { id, "old", "old text" }, email.getDetail(id));
		email.update(id, "new's", "new text");
		assertArrayEquals(new String[] { id, "new's", "new text" }, email.getDetail(id));
	}
}
