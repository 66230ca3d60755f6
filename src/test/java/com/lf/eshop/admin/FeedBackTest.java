/*
 * Checks FeedBack's listing, count, detail and delete against one fresh row.
 */
package com.lf.eshop.admin;

import static com.lf.TestData.*;
import static org.junit.jupiter.api.Assertions.*;


import org.junit.jupiter.api.Test;

class FeedBackTest {
	@Test
	void searchCountDetailDelete() throws Exception {
		String id = unique();
		exec("insert into feedback values (?, 'title', 'content', '127.0.0.1', '2999.01.01 00:00:00')", id);
		FeedBack feedBack = new FeedBack();
		int count = Integer.parseInt(feedBack.searchCount());
		// The fresh row must come first in a one-row page starting at "0".
		assertEquals(id, feedBack.search("0", "1")[0]);
		assertArrayEquals(new String[] { id, "title", "content", "127.0.0.1", "2999.01.01 00:00:00" }, feedBack.getDetail(id));
		feedBack.delete(id);
		assertEquals(0, feedBack.getDetail(id).length);
		// The delete must lower the count by exactly one, so no other row is removed with it.
		assertEquals(count - 1, Integer.parseInt(feedBack.searchCount()));
	}
}
