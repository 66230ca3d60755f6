/*
 * Inserts one news item with a fresh id, author and category, so that every filter matches only
 * that item. It then checks detail, search, count, update and delete.
 */
package com.lf.eshop.admin;

import static com.lf.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NewsTest {
	@Test
	void insertSearchCountUpdateDelete() throws Exception {
		String id = unique(), author = "a" + id, category = "c" + id;
		News news = new News();
		news.insert(id, category, "title", author, "2999.01.01 00:00:00", "p1", "p2", "it's news", "1.gif", "2.gif", "127.0.0.1");
		// getDetail returns the columns in a different order from insert: the content comes
		// fourth, each picture is followed by its p value, and the author and ip come before the
		// time.
		assertArrayEquals(new String[] { id, category, "title", "it's news", "1.gif", "p1", "2.gif", "p2", author, "127.0.0.1", "2999.01.01 00:00:00" },
				news.getDetail(id));
		// null filters are ignored, and "tit" matches part of the title.
		assertArrayEquals(new String[] { id, category, "title", author, "2999.01.01 00:00:00" },
				news.search(null, category, "tit", author, null, null, null, "0", "10"));
		// As the sixth argument, "2998.12.31" is a lower bound, so the 2999 item is counted; as
		// the seventh it is an upper bound that leaves the item out; "" counts as no bound.
		assertEquals("1", news.searchCount(null, null, null, author, "news", "2998.12.31", null));
		assertEquals("0", news.searchCount(null, null, null, author, null, null, "2998.12.31"));
		assertEquals("1", news.searchCount(null, null, null, author, null, "", ""));

		news.update(id, category, "new title", author, "2999.01.02 00:00:00", "p1", "p2", "changed", "1.gif", "2.gif", "127.0.0.1");
		assertEquals("new title", news.getDetail(id)[2]);
		assertEquals("changed", news.getDetail(id)[3]);
		news.delete(id);
		assertEquals("0", news.searchCount(id, null, null, null, null, null, null));
	}
}
