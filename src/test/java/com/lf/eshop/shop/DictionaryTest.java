/*
 * Checks that Dictionary's static lookups reflect rows inserted straight into the database once
 * reLoad has run. Every row is keyed on a unique id, so rows left by other tests don't affect the
 * assertions.
 */
package com.lf.eshop.shop;

import static com.lf.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class DictionaryTest {
	@Test
	void listsAndLookupsAfterReLoad() throws Exception {
		String id = unique(), product = product("c", "2", "1", "");
		// Two news categories whose ids differ only by a leading "9" or "0". getResourceList is
		// expected to include the "9" one and leave out the "0" one.
		exec("insert into news_category values (?, 'res', '1'), (?, 'market', '1')", "9" + id, "0" + id);
		exec("insert into product_category values (?, 'pens', '1')", id);
		// Category '01' with the current time, so getMarketNews is expected to list this item
		// first.
		exec("insert into news (id,category_id,title,reg_time) values (?, '01', 'up', ?)", id, com.lf.common.Util.getDateTime());
		exec("insert into preference values (?, 'v')", id);
		exec("insert into help values (?, 'h', 'text', '05', '1')", id);
		exec("insert into ad values (?, 'ad.gif', 'http://shop.example/', '2')", id);
		// Gives the product a quantity one above the largest summed quantity of any existing
		// orders_sub group, so it ranks first in getTopList.
		exec("insert into orders_sub select ?, ?, 'top', 1, max(s)+1, 1 from (select sum(product_number) s from orders_sub group by product_id,pname,sale_price) t", id, product);
		// Runs after every insert so the lookups below include the new rows.
		Dictionary.reLoad();

		assertEquals("market", Dictionary.getNewsCategoryName("0" + id));
		assertTrue(String.join(",", Dictionary.getNewsCategoryList()).contains("9" + id + ",res"));
		assertTrue(Arrays.deepToString(Dictionary.getResourceList()).contains("[9" + id + ", res]"));
		assertFalse(Arrays.deepToString(Dictionary.getResourceList()).contains("0" + id));
		assertArrayEquals(new String[] { id, "up" }, Dictionary.getMarketNews()[0]);
		assertEquals("pens", Dictionary.getProductCategoryName(id));
		assertTrue(String.join(",", Dictionary.getProductCategoryList()).contains(id + ",pens"));
		assertEquals("v", Dictionary.getPreference(id));
		assertTrue(String.join(",", Dictionary.getHelp("05")).contains(id + ",h,text"));
		assertTrue(String.join(",", Dictionary.getAd("2")).contains(id + ",ad.gif,http://shop.example/"));
		assertEquals(product, Dictionary.getTopList()[0]);
	}
}
