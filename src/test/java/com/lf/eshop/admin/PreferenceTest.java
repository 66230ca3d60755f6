/*
 * Checks that Preference writes reach Dictionary.getPreference, both for one key and for several
 * keys at once, with quotes kept.
 */
package com.lf.eshop.admin;

import static com.lf.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lf.eshop.shop.Dictionary;

import org.junit.jupiter.api.Test;

class PreferenceTest {
	@Test
	void setsOneAndSeveral() throws Exception {
		String a = unique(), b = unique();
		exec("insert into preference values (?, ''), (?, '')", a, b);
		Preference preference = new Preference();
		preference.updateDictionary(a, "it's one");
		assertEquals("it's one", Dictionary.getPreference(a));
		// The array form takes key and value pairs in turn: a gets "x'" and b gets "y".
		preference.updateDictionary(new String[] { a, "x'", b, "y" });
		assertEquals("x'", Dictionary.getPreference(a));
		assertEquals("y", Dictionary.getPreference(b));
	}
}
