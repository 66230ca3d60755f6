/*
 * Tests ShoppingCart kept in mocked sessions. updateNumber sets a product's quantity, getList
 * returns flat id/quantity pairs, and deleteOne and setEmpty remove items. getProductList prices
 * each line according to whether the session has a user.
 */
package com.lf.eshop.shop;

import static com.lf.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import javax.servlet.http.HttpSession;

import org.junit.jupiter.api.Test;

class ShoppingCartTest {
	@Test
	void addChangeRemoveEmpty() throws Exception {
		HttpSession session = session(null);
		ShoppingCart cart = new ShoppingCart();
		cart.updateNumber(session, "a", "1");
		cart.updateNumber(session, "b", "1");
		// Setting "a" again replaces its quantity 1 with 3 instead of adding to it.
		cart.updateNumber(session, "a", "3");
		assertThrows(IllegalArgumentException.class, () -> cart.updateNumber(session, "a", "-1"));
		String list = Arrays.toString(cart.getList(session));
		// The pair order isn't fixed, so the pattern accepts either one.
		assertTrue(list.matches("\\[(a, 3, b, 1|b, 1, a, 3)\\]"), list);
		cart.deleteOne(session, "b");
		assertArrayEquals(new String[] { "a", "3" }, cart.getList(session));
		cart.setEmpty(session);
		assertEquals(0, cart.getList(session).length);
	}

	@Test
	void productsWithLineTotals() throws Exception {
		String id = product("c", "2.5", "2", "");
		ShoppingCart cart = new ShoppingCart();
		HttpSession member = session("member"), guest = session(null);
		cart.updateNumber(member, id, "4");
		cart.updateNumber(guest, id, "4");
		// A member pays 2 per item, so 4 x 2 = 8.0. A guest pays 2.5, giving 4 x 2.5 = 10.0 as the
		// line total.
		assertArrayEquals(new String[] { id, "", "name" + id, "2.00", "4", "8.0" }, cart.getProductList(member));
		assertEquals("10.0", cart.getProductList(guest)[5]);
	}
}
