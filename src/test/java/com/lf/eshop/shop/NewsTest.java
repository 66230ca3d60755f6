/*
 * Checks that News counts, pages and shows items within one unique category, using two items dated
 * a day apart.
 */
package com.lf.eshop.shop;

import static com.lf.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NewsTest {
	@Test
	void countListDetail() throws Exception {
		String category = unique(), a = unique(), b = unique();
		exec("insert into news (id,category_id,title,content,reg_time) values (?,?,'old','o','2000.01.01 00:00:00'), (?,?,'new','n','2000.01.02 00:00:00')", a, category, b, category);
		News news = new News();
		assertEquals("2", news.getNewsNumber(category));
		// Start "0" and count "1" return only the newer item and start "1" returns the older one,
		// so the list runs newest first.
		assertArrayEquals(new String[] { b, "new", "2000.01.02 00:00:00" }, news.getNewsList(category, "0", "1"));
		assertEquals(a, news.getNewsList(category, "1", "1")[0]);
		assertEquals("o", news.getDetail(a)[3]);
	}
}
