/*
 * Checks Product's insert, detail and update, its search and count filters on products made in a
 * fresh category, and the reference list between products.
 */
package com.lf.eshop.admin;

import static com.lf.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ProductTest {
	@Test
	void insertDetailUpdate() throws Exception {
		String id = "p" + unique();
		Product product = new Product();
		assertFalse(product.checkExist(id));
		// The sale price "10.5" must come back as "10.50", and the detail row has 21 columns.
		product.insert(id, "c1", "pen", "Pen", "brief", "it's a pen", "12", "10.5", "s.gif", "b.gif", "2000.01.01", "2999.01.01", "1", "0", "0", "3", "127.0.0.1");
		assertTrue(product.checkExist(id));
		String[] detail = product.getDetail(id);
		assertEquals(21, detail.length);
		assertEquals("it's a pen", detail[5]);
		assertEquals("10.50", detail[7]);
		assertEquals("1", detail[20]);

		product.update(id, "c2", "pen", "Pen 2", "brief", "detail", "13", "11", "s.gif", "b.gif", "2000.01.01", "2999.01.01", "0", "1", "0", "2", "0");
		detail = product.getDetail(id);
		assertEquals("c2", detail[1]);
		assertEquals("Pen 2", detail[3]);
		assertEquals("11.00", detail[7]);
		assertEquals("0", detail[20]);
		assertFalse(detail[19].isEmpty());
	}

	@Test
	void searchAndCount() throws Exception {
		// Both products share a fresh category; a is marked special 2, and b has no special.
		String category = "c" + unique(), a = product(category, "2", "1", "2"), b = product(category, "2", "1", "");
		Product product = new Product();
		// With only the last filter given as "1", both products are counted.
		assertEquals("2", product.searchCount(null, category, null, null, null, null, null, null, null, null, null, "1"));
		assertEquals("1", product.searchCount(null, category, "kw" + a, null, null, null, "2999.01.01", null, null, "1", null, null));
		String[] found = product.search(null, category, null, "name" + b, null, null, null, null, null, null, null, null, "0", "10");
		// One match gives 15 columns, with the product id at index 2.
		assertEquals(15, found.length);
		assertEquals(b, found[2]);
	}

	@Test
	void references() throws Exception {
		String a = product("c", "2", "1", ""), b = product("c", "2", "1", ""), c = product("c", "2", "1", "");
		Product product = new Product();
		// Takes the references as a comma list; getReference lists each product with its name,
		// then the referencing id, or "" when that product is not referenced.
		product.updateReference(a, b + "," + c);
		String all = String.join(",", product.getReference(a));
		assertTrue(all.contains(b + ",name" + b + "," + b) && all.contains(c + ",name" + c + "," + c), all);
		// Saving c alone clears b's reference and keeps c's.
		product.updateReference(a, c);
		all = String.join(",", product.getReference(a));
		assertTrue(all.contains(b + ",name" + b + ",,") && all.contains(c + ",name" + c + "," + c), all);
	}
}
