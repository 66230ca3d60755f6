/*
 * Checks that a news category added, renamed or stopped through NewCategory is what Dictionary
 * reports for its id.
 */
package com.lf.eshop.admin;

import static com.lf.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lf.eshop.shop.Dictionary;

import org.junit.jupiter.api.Test;

class NewCategoryTest {
	@Test
	void addRenameStopList() throws Exception {
		String id = unique();
		NewCategory category = new NewCategory();
		category.addNewCategory(id, "sports");
		assertEquals("sports", Dictionary.getNewsCategoryName(id));
		category.updateNewCategory(id, "games");
		assertEquals("games", Dictionary.getNewsCategoryName(id));
		category.changeNewCategory(id, "stop");
		// A stopped category reads as "" through Dictionary but still appears in newsCategoryList,
		// with state 0.
		assertEquals("", Dictionary.getNewsCategoryName(id));
		assertTrue(String.join(",", category.newsCategoryList()).contains(id + ",games,0"));
	}
}
