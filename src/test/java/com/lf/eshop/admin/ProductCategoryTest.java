/*
 * Checks that a product category added, renamed, stopped or started through ProductCategory shows
 * in Dictionary by its id.
 */
package com.lf.eshop.admin;

import static com.lf.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lf.eshop.shop.Dictionary;

import org.junit.jupiter.api.Test;

class ProductCategoryTest {
	@Test
	void addRenameStopList() throws Exception {
		String id = unique();
		ProductCategory category = new ProductCategory();
		category.addProductCategory(id, "books");
		assertEquals("books", Dictionary.getProductCategoryName(id));
		category.updateProductCategory(id, "music");
		assertEquals("music", Dictionary.getProductCategoryName(id));
		category.changeProductCategory(id, "stop");
		// A stopped category reads as "" through Dictionary but stays in productCategoryList with
		// state 0; start brings its name back.
		assertEquals("", Dictionary.getProductCategoryName(id));
		assertTrue(String.join(",", category.productCategoryList()).contains(id + ",music,0"));
		category.changeProductCategory(id, "start");
		assertEquals("music", Dictionary.getProductCategoryName(id));
	}
}
