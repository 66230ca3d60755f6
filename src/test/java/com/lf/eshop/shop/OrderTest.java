/*
 * Tests Order with carts held in mocked sessions. insert turns the session's cart into an orders
 * row plus order lines and returns the new id. Listing, ownership checks, cancelling and hidden
 * red records are checked against stored rows.
 */
package com.lf.eshop.shop;

import static com.lf.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import javax.servlet.http.HttpSession;

import org.junit.jupiter.api.Test;

class OrderTest {
	private final Order order = new Order();

	/**
	 * Shipping "5" and due "21" are stored as 5.00 and 21.00, and the receiver name comes from the
	 * second name-and-address block ("Wang").
	 */
	private String insert(HttpSession session) throws Exception {
		return order.insert(session, "5", "21", "Li", "li@shop.example", "bj", "road 1", "100000", "123456", "Wang", "sh", "road 2", "200000",
				"654321", "post", "bank", "it's a gift", "10.0.0.1");
	}

	@Test
	void insertsTheCart() throws Exception {
		String user = "u" + unique(), product = product("c", "9", "8", "");
		HttpSession session = session(user);
		// An empty cart makes insert throw, and so does a session with no user.
		assertThrows(Exception.class, () -> insert(session));
		new ShoppingCart().updateNumber(session, product, "2");
		String id = insert(session);
		String[] stored = query("select user_id, shipping_pay, due_pay, r_name, comment, status, enabled from orders where id=?", id);
		assertArrayEquals(new String[] { user, "5.00", "21.00", "Wang", "it's a gift", "处理中", "1" }, stored);
		// The line uses the member price 8 for a signed-in session, so 2 x 8.00 = 16.00.
		assertArrayEquals(new String[] { id, product, "name" + product, "8.00", "2", "16.00" }, order.getOrderSub(id));
		assertThrows(Exception.class, () -> insert(session(null)));
	}

	@Test
	void listsAndCancels() throws Exception {
		String user = "u" + unique();
		HttpSession session = session(user);
		new ShoppingCart().updateNumber(session, product("c", "9", "8", ""), "1");
		String id = insert(session);
		// One order for this user yields nine fields.
		assertEquals(9, order.getOrderList(user).length);
		assertEquals(id, order.getOrderListById(id)[0]);
		// Another user gets nothing back for this order, so getOrderForDelete only returns the
		// owner's orders.
		assertEquals(0, order.getOrderForDelete(id, "u" + unique()).length);
		assertEquals(id, order.getOrderForDelete(id, user)[0]);
		order.cancelOrder(id, user, "10.0.0.1");
		assertArrayEquals(new String[] { "取消", "10.0.0.1" }, query("select status, cancel_ip from orders where id=?", id));
	}

	@Test
	void redRecordIsAHiddenOrder() throws Exception {
		String user = "u" + unique();
		order.addRedRecord(user, 12.5f);
		// A red record is stored with due and paid amounts equal and enabled "0", and getOrderList
		// leaves it out.
		assertArrayEquals(new String[] { "12.50", "12.50", "0" }, query("select due_pay, paid_amount, enabled from orders where user_id=?", user));
		assertEquals(0, order.getOrderList(user).length);
	}
}
