/*
 * Checks that FeedBack stores feedback and product requirements with the sender's address, reading
 * each row back by a unique title.
 */
package com.lf.eshop.shop;

import static com.lf.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class FeedBackTest {
	@Test
	void storesFeedbackAndRequirements() throws Exception {
		String title = "t" + unique();
		FeedBack feedBack = new FeedBack();
		// The apostrophe in the content must come back unchanged, so the text is stored as given.
		feedBack.insertFeedBack(title, "it's good", "10.0.0.1");
		assertArrayEquals(new String[] { "it's good", "10.0.0.1" }, query("select content, reg_ip from feedback where title=?", title));
		feedBack.insertRequirement(title, "cheaper", "me@shop.example", "10.0.0.2");
		assertArrayEquals(new String[] { "cheaper", "me@shop.example", "10.0.0.2" }, query("select requirement, contact, reg_ip from requirement where product=?", title));
	}
}
