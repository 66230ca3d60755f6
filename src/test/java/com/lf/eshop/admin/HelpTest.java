/*
 * Checks that help entries in category 09 are listed, that an entry's text can be edited, and that
 * stopping or starting an entry flips its state in helpList. A stopped entry must be absent from
 * Dictionary.getHelp for the category and must return once it is started again.
 */
package com.lf.eshop.admin;

import static com.lf.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lf.eshop.shop.Dictionary;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class HelpTest {
	@Test
	void listShowEditStopStart() throws Exception {
		String id = unique();
		exec("insert into help values (?, 'how to pay', 'old', '09', '1')", id);
		Help help = new Help();
		assertTrue(String.join(",", help.helpList("09")).contains(id + ",how to pay,1"));
		help.updateHelp(id, "pay at the door");
		assertArrayEquals(new String[] { id, "how to pay", "pay at the door" }, help.getHelpContent(id));
		assertTrue(Arrays.asList(Dictionary.getHelp("09")).contains("pay at the door"));

		help.changeHelp(id, "stop");
		assertTrue(String.join(",", help.helpList("09")).contains(id + ",how to pay,0"));
		assertFalse(Arrays.asList(Dictionary.getHelp("09")).contains(id));
		help.changeHelp(id, "start");
		assertTrue(Arrays.asList(Dictionary.getHelp("09")).contains(id));
	}
}
