/*
 * Tests Product listing, counting, detail and pricing on products made by shared test data.
 * Ordering is arranged by rewriting order_weight or clicked_number relative to every other product
 * in the table, so the new rows sort first whatever else is stored.
 */
package com.lf.eshop.shop;

import static com.lf.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ProductTest {
	private final Product product = new Product();

	@Test
	void specials() throws Exception {
		String one = product("c", "9", "8", "1"), two = product("c", "9", "8", "2"), three = product("c", "9", "8", "3");
		for (String id : new String[] { one, two, three }) {
			// Each product gets an order_weight one below the current minimum. The derived table t
			// lets the update read from products, which MySQL rejects when the target table
			// appears directly in the subquery.
			exec("update products set order_weight=(select w from (select min(order_weight)-1 w from products) t) where id=?", id);
		}
		// Each special list is expected to lead with the product whose last product() argument
		// matches it.
		assertEquals(one, product.getProductListBySpecial1()[0]);
		assertEquals(two, product.getProductListBySpecial2()[0]);
		assertEquals(three, product.getProductListBySpecial3()[0]);
		assertEquals(7, product.getProductListBySpecial1().length);
	}

	@Test
	void listAndCountByCategoryKeywordsSpecial() throws Exception {
		String category = "c" + unique(), a = product(category, "9", "8", "2"), b = product(category, "9", "8", "3");
		exec("update products set clicked_number=5 where id=?", b);
		product("c" + unique(), "9", "8", "2");
		assertEquals("2", product.getProductNumber(category, null, null));
		// Adding special "3" to the category filter leaves only b.
		assertEquals("1", product.getProductNumber(category, null, "3"));
		// A keyword string in which only its last word relates to a still counts a.
		assertEquals("1", product.getProductNumber(null, "nothing kw" + a, null));
		String[] list = product.getProductList(category, null, null, "0", "10");
		// Two products of seven fields each; b comes first because its clicked_number of 5 is the
		// higher.
		assertEquals(14, list.length);
		assertEquals(b, list[0]);
		assertEquals(a, product.getProductList(category, "name" + a, "2", "0", "10")[0]);
		// Start 1 with special "3" is past the single match, so nothing comes back.
		assertEquals(0, product.getProductList(category, null, "3", "1", "10").length);
	}

	@Test
	void detailCountsAClick() throws Exception {
		String id = product("c", "9", "8", "");
		assertEquals("8.00", product.getProductDetail(id)[4]);
		product.getProductDetail(id);
		// Each getProductDetail call adds one click, so two calls read back "2".
		assertEquals("2", query("select clicked_number from products where id=?", id)[0]);
		// Raising the clicks one above the table maximum makes this product top the list; the
		// derived table gets round the same MySQL self-reference limit as the order_weight update.
		exec("update products set clicked_number=(select c from (select max(clicked_number)+1 c from products) t) where id=?", id);
		assertEquals(id, product.getTopList()[0]);
	}

	@Test
	void referencesAndPrices() throws Exception {
		String a = product("c", "9", "8", ""), b = product("c", "9", "8", "");
		exec("insert into product_reference values (?, ?)", a, b);
		assertEquals(b, product.getProductsReference(a)[0]);
		// true selects the lower price (8.00) and false the higher one (9.00).
		assertEquals("8.00", product.getForOrder(a, true)[2]);
		assertEquals("9.00", product.getForOrder(a, false)[2]);
	}
}
