/*
 * Static helpers for dotted yyyy.MM.dd date strings, HTML and SQL text escaping, query-string
 * editing and regex-based input checks. Date arithmetic mostly goes through getDate(String, int),
 * which parses a dotted date, adds whole days and formats the result back. The week-start,
 * week-end and month-end helpers each compute a day offset and pass it there. The two shared
 * SimpleDateFormat fields and the sequence counter are static state, and every method that touches
 * them is synchronized on the class.
 */
package com.lf.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Util
{
	/**
	 * Shared formatter. SimpleDateFormat keeps mutable state while parsing and formatting, so it
	 * is only used inside synchronized methods.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
	private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
	/**
	 * Digit appended by getSequence; it cycles from 0 through 9.
	 */
	private static long sequence = 0;

	public static String getSN()
	{
		String SN = "";
		return SN;
	}

	public static synchronized String getDate()
	{
		return dateFormat.format(new java.util.Date());
	}

	public static synchronized String getDate(int offsetDay)
	{
		java.util.Date date = new java.util.Date();
		// Shifts by whole 24-hour spans. The long literals promote offsetDay to long, so large
		// offsets don't overflow int.
		date.setTime((new java.util.Date()).getTime() + 1000L * 60L * 60L * 24L * offsetDay);
		return dateFormat.format(date);
	}

	/**
	 * Builds the dotted form without a formatter and zero-pads month and day, so month 3 and day 7
	 * end in ".03.07".
	 */
	public static String getDate(int yy, int mm, int dd)
	{
		return yy + "." + (mm > 9 ? String.valueOf(mm) : "0" + mm) + "." + (dd > 9 ? String.valueOf(dd) : "0" + dd);
	}

	/**
	 * Unparseable input, including an empty string, falls back to the current date, so getDate("",
	 * 1) yields tomorrow. The week and month helpers rely on this.
	 */
	public static synchronized String getDate(String date, int num)
	{
		java.util.Date x = new java.util.Date();
		java.util.Date myDate = null;
		try
		{
			myDate = dateFormat.parse(date);
		}
		catch(Exception e)
		{
			myDate = new java.util.Date();
		}
		x.setTime(myDate.getTime() + 1000L * 60L * 60L * 24L * num);
		return dateFormat.format(x);
	}

	public static synchronized String getDateTime()
	{
		return dateTimeFormat.format(new java.util.Date());
	}

	public static synchronized String getDateTime(int offsetDay)
	{
		java.util.Date date = new java.util.Date();
		date.setTime((new java.util.Date()).getTime() + 1000L * 60L * 60L * 24L * offsetDay);
		return dateTimeFormat.format(date);
	}

	public static String getYear()
	{
		java.util.Date date = new java.util.Date();
		// Date.getYear counts from 1900, hence the offset.
		return Integer.toString(date.getYear() + 1900);
	}

	public static String getMonth()
	{
		java.util.Date date = new java.util.Date();
		// Date.getMonth is 0-based, hence the +1. Unlike getDayOfMonth, the month is not
		// zero-padded.
		return Integer.toString(date.getMonth() + 1);
	}

	public static String getDayOfMonth()
	{
		Calendar calendar = Calendar.getInstance();
		// The value is padded to two digits.
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		return day > 9? Integer.toString(day) : "0" + day;
	}

	public static synchronized String getSequence()
	{
		// The result is the current millisecond count followed by one digit. Two calls in the same
		// millisecond get different strings only while fewer than ten calls land in it.
		String result = String.valueOf((new java.util.Date()).getTime()) + sequence++;
		// Resetting after 9 keeps the appended part to a single digit.
		if(sequence > 9L)
			sequence = 0L;
		return result;
	}

	// Converts line breaks and spaces outside of HTML tags into HTML markup
	public static String getChangeLine(String myString)
	{
		StringBuffer result = new StringBuffer();
		boolean outsideTag = true;

		if(myString == null)
			return null;

		for(int i = 0; i < myString.length(); i++)
		{
			char c = myString.charAt(i);
			switch(c)
			{
			// A carriage return becomes <br> outside tags and is dropped inside them. Line feeds
			// are always dropped, so "a\r\nb" gives "a<br>b", while a bare "\n" leaves no break.
			case '\r':
				if(outsideTag)
					result.append("<br>");
				break;

			case '\n':
				break;

			// Tag state is a single flag set by < and cleared by >. Text between them is copied
			// unchanged, except that line breaks are removed.
			case '<':
				outsideTag = false;
				result.append(c);
				break;

			case '>':
				outsideTag = true;
				result.append(c);
				break;

			case ' ':
				if(outsideTag)
				{
					result.append("&nbsp;");
					break;
				}
				result.append(c);
				break;

			default:
				result.append(c);
				break;
			}
		}

		return result.toString();
	}

	public static String checkForSql(String myString)
	{
		// Doubles each single quote so the value can sit inside a quoted SQL literal: it's becomes
		// it''s.
		if(myString == null)
			return null;
		else
			return myString.replaceAll("'", "''");
	}

	public static int check()
	{
		return 0;
	}

	public static String setUrlParameter(String queryString, String parmName, String parmValue)
	{
		// Replaces or appends one name=value pair. The value is inserted as given, without URL
		// encoding.
		if(queryString == null || queryString.length() == 0)
			return parmName + "=" + parmValue;
		String ss = null;
		int i = queryString.indexOf(parmName + "=");
		if(i < 0)
		{
			ss = queryString + "&" + parmName + "=" + parmValue;
		} else
		{
			// With "a=1&b=2&c=3" and b set to 9, the old pair is cut up to the next & and the rest
			// is kept, giving "a=1&b=9&c=3". When no & follows, everything after the name is
			// replaced.
			int j = queryString.indexOf("&", i);
			if(j < 0)
				ss = queryString.substring(0, i) + parmName + "=" + parmValue;
			else
				ss = queryString.substring(0, i) + parmName + "=" + parmValue + queryString.substring(j);
		}
		return ss;
	}

	public static boolean checkEmailFormat(String email)
		throws Exception
	{
		// find accepts a match anywhere in the string, so surrounding text does not make the check
		// fail.
		java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("([\\w\\-_\\.])+\\@(([\\w\\-_])+\\.)+[a-zA-Z]{2,}");
		java.util.regex.Matcher matcher = pattern.matcher(email);
		return matcher.find();
	}

	public static boolean checkZIP(String zip)
		throws Exception
	{
		// matches requires the whole string to be exactly six digits.
		java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("\\d{6}");
		java.util.regex.Matcher matcher = pattern.matcher(zip);
		return matcher.matches();
	}

	public static boolean checkPhoneNumber(String phoneNumber)
		throws Exception
	{
		// Needs at least six digits or hyphens in a row, found anywhere in the string.
		java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("[\\d\\-]{6,}");
		java.util.regex.Matcher matcher = pattern.matcher(phoneNumber);
		return matcher.find();
	}

	public static boolean checkMobileNumber(String mobileNumber)
		throws Exception
	{
		// Needs 13 followed by nine digits, found anywhere in the string.
		java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("13([\\d]{9})");
		java.util.regex.Matcher matcher = pattern.matcher(mobileNumber);
		return matcher.find();
	}

	public static boolean checkMoney(String money)
		throws Exception
	{
		try
		{
			// Any parse failure, including null input, returns false.
			Float.parseFloat(money);
		}
		catch(Exception e)
		{
			return false;
		}
		return true;
	}

	public static boolean checkInteger(String integer)
		throws Exception
	{
		try
		{
			// Accepts an optional sign and only values within int range.
			Integer.parseInt(integer);
		}
		catch(Exception e)
		{
			return false;
		}
		return true;
	}

	public static String[] getCalendar()
		throws Exception
	{
		return getCalendar("");
	}

	public static String[] getCalendar(String date)
		throws Exception
	{
		Calendar c = Calendar.getInstance();
		// The date is read by fixed character positions, so the separators themselves are not
		// checked. An empty string keeps the current date.
		if(!date.equals(""))
		{
			int intyy = Integer.valueOf(date.substring(0, 4)).intValue();
			int intmm = Integer.valueOf(date.substring(5, 7)).intValue();
			int intdd = Integer.valueOf(date.substring(8, 10)).intValue();
			// Only the date fields change; the time of day stays current.
			c.set(intyy, intmm - 1, intdd);
		}
		// The result holds the year, two-digit month, two-digit day, two-digit week of year
		// (numbered by the default locale), and the day of week from 0 for Sunday to 6 for
		// Saturday.
		String s[] = new String[5];
		s[0] = String.valueOf(c.get(Calendar.YEAR));
		s[1] = String.valueOf(c.get(Calendar.MONTH) + 1);
		if(s[1].length() == 1)
			s[1] = "0" + s[1];
		s[2] = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
		if(s[2].length() == 1)
			s[2] = "0" + s[2];
		s[3] = String.valueOf(c.get(Calendar.WEEK_OF_YEAR));
		if(s[3].length() == 1)
			s[3] = "0" + s[3];
		s[4] = String.valueOf(c.get(Calendar.DAY_OF_WEEK) - 1);
		return s;
	}

	public static String getWeekStart(String date)
		throws Exception
	{
		Calendar c = Calendar.getInstance();
		// With leniency off, an impossible date such as month 13 makes the DAY_OF_WEEK read throw
		// instead of rolling over.
		c.setLenient(false);
		if(!date.equals(""))
		{
			int intyy = Integer.valueOf(date.substring(0, 4)).intValue();
			int intmm = Integer.valueOf(date.substring(5, 7)).intValue();
			int intdd = Integer.valueOf(date.substring(8, 10)).intValue();
			c.set(intyy, intmm - 1, intdd);
		}
		// The offset is applied to the original string through getDate(String, int), so an empty
		// date gives the current week.
		int day = c.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK is 1 for Sunday through 7 for Saturday. The week starts on Monday: a
		// Wednesday (4) moves back 2 days, a Sunday (1) back 6.
		return getDate(date, 0 - (day + 5) % 7);
	}

	public static String getWeekEnd(String date)
		throws Exception
	{
		Calendar c = Calendar.getInstance();
		c.setLenient(false);
		if(!date.equals(""))
		{
			int intyy = Integer.valueOf(date.substring(0, 4)).intValue();
			int intmm = Integer.valueOf(date.substring(5, 7)).intValue();
			int intdd = Integer.valueOf(date.substring(8, 10)).intValue();
			c.set(intyy, intmm - 1, intdd);
		}
		// (8 - day) % 7 counts the days to the next Sunday: Saturday (7) gives 1, Monday (2) gives
		// 6.
		int day = c.get(Calendar.DAY_OF_WEEK);
		// On a Wednesday (4) the offset is 4, which moves forward to the following Sunday; a Sunday
		// (1) stays.
		return getDate(date, (7 - day + 1) % 7);
	}

	public static String getFirstDay(String date)
	{
		if(date == null)
			return "";
		// Keeps the first seven characters, the year and month, and appends ".01". A string
		// shorter than ten characters yields an empty string.
		if(date.length() >= 10)
			return date.substring(0, 7) + ".01";
		else
			return "";
	}

	public static String getLastDay(String date)
	{
		if(date == null)
			return "";
		if(date.length() >= 10)
		{
			int y = Integer.valueOf(date.substring(0, 4)).intValue();
			int m = Integer.valueOf(date.substring(5, 7)).intValue();
			// Steps to the first day of the next month, wrapping December to January of the
			// following year. getDate then goes back one day, which lands on the month's last day,
			// including February 29 in leap years.
			m++;
			if(m == 13)
			{
				y++;
				m = 1;
			}
			String r = String.valueOf(y);
			if(m > 9)
				r = r + "." + m + ".01";
			else
				r = r + ".0" + m + ".01";
			return getDate(r, -1);
		} else
		{
			return "";
		}
	}

	public static boolean isLeapYear(int yy)
	{
		// Gregorian rule: 1900 is not a leap year, 2000 is.
		if(yy % 4 == 0 && yy % 100 != 0)
			return true;
		if(yy % 100 == 0 && yy % 400 == 0)
			return true;
		else
			return false;
	}

	public static boolean isDate(int yy, int mm, int dd)
	{
		// Month 0 passes this range check but matches no case, so it returns false.
		if(mm <= 12 && mm >= 0)
		{
			switch(mm)
			{
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				return dd <= 31;

			case 2:
				if(isLeapYear(yy))
					return dd <= 29;
				else
					return dd <= 28;

			case 4:
			case 6:
			case 9:
			case 11:
				return dd <= 30;
			}
			return false;
		}
		else
		{
			return false;
		}
	}

	public static boolean isDate(String yy, String mm, String dd)
	{
		// Null, empty or the text "null" throws IllegalArgumentException. Non-numeric parts throw
		// NumberFormatException from parseInt.
		if(isBlankString(yy))
			throw new IllegalArgumentException("\u7A7A\u7684\u5E74\u5EA6\u53C2\u6570\uFF01");
		if(isBlankString(mm))
			throw new IllegalArgumentException("\u7A7A\u7684\u6708\u4EFD\u53C2\u6570\uFF01");
		if(isBlankString(dd))
			throw new IllegalArgumentException("\u7A7A\u7684\u65E5\u671F\u53C2\u6570\uFF01");
		int intyy = Integer.parseInt(yy);
		int intmm = Integer.parseInt(mm);
		int intdd = Integer.parseInt(dd);
		return isDate(intyy, intmm, intdd);
	}

	public static int getDayCountOfMonth(int yy, int mm)
	{
		// -1 marks a month outside 1 to 12.
		if(mm <= 0 || mm >= 13)
			return -1;
		switch(mm)
		{
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			return 31;

		case 2:
			if(isLeapYear(yy))
				return 29;
			else
				return 28;

		case 4:
		case 6:
		case 9:
		case 11:
			return 30;
		}
		return -1;
	}

	/**
	 * num picks a third of the month: 1 starts on day 1, 2 on day 11 and 3 on day 21. Month 4 with
	 * num 2 gives "yyyy.04.11 00:00:00"; any other num gives an empty string.
	 */
	public static String getBeginDateTimeOfX(int yy, int mm, int num)
	{
		String year = Integer.toString(yy);
		String day = Integer.toString(getBeginDayOfX(num));
		String month;
		if(mm < 10)
			month = "0" + mm;
		else
			month = Integer.toString(mm);
		if(day.length() == 1)
			day = "0" + day;
		switch(num)
		{
		case 1:
			return year + "." + month + "." + day + " 00:00:00";

		case 2:
			return year + "." + month + "." + day + " 00:00:00";

		case 3:
			return year + "." + month + "." + day + " 00:00:00";
		}
		return "";
	}

	public static String getLastDateTimeOfX(int yy, int mm, int num)
	{
		String year = Integer.toString(yy);
		String month;
		if(mm < 10)
			month = "0" + mm;
		else
			month = Integer.toString(mm);
		switch(num)
		{
		case 1:
			return year + "." + month + ".10 23:59:59";

		case 2:
			return year + "." + month + ".20 23:59:59";

		case 3:
			// The third period ends on the month's length, for example 28 for February in a
			// non-leap year.
			return year + "." + month + "." + getEndDayOfX(yy, mm, num) + " 23:59:59";
		}
		return "";
	}

	/**
	 * Returns -1 for num outside 1 to 3. The public callers return an empty string in that case.
	 */
	private static int getBeginDayOfX(int num)
	{
		switch(num)
		{
		case 1:
			return 1;

		case 2:
			return 11;

		case 3:
			return 21;
		}
		return -1;
	}

	private static int getEndDayOfX(int yy, int mm, int num)
	{
		switch(num)
		{
		case 1:
			return 10;

		case 2:
			return 20;

		case 3:
			return getDayCountOfMonth(yy, mm);
		}
		return -1;
	}

	public static String getLastDateTime(int yy, int mm)
	{
		// Uses hyphens and no zero padding, unlike the dotted helpers: month 4 gives "yy-4-30
		// 23-59-59".
		return yy + "-" + mm + "-" + getDayCountOfMonth(yy, mm) + " 23-59-59";
	}

	/**
	 * Returns the HTML option attribute word only when both values are present and equal, so a
	 * form can mark the current choice.
	 */
	public static String getSelected(String x1, String x2)
	{
		if(x1 == null || x2 == null)
			return "";
		if(x1.equals(x2))
			return "selected";
		else
			return "";
	}

	public static String getLastYear()
	{
		int year = Integer.parseInt(getYear()) - 1;
		return Integer.toString(year);
	}

	public static int[] getYesterday(int yy, int mm, int dd)
	{
		int date[] = new int[3];
		// getInstance starts from now, and only the date fields are replaced. mm is 1-based on
		// both input and output.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, yy);
		c.set(Calendar.MONTH, mm - 1);
		c.set(Calendar.DAY_OF_MONTH, dd);
		// Adding -1 rolls back across month and year boundaries.
		c.add(Calendar.DAY_OF_YEAR, -1);
		date[0] = c.get(Calendar.YEAR);
		date[1] = c.get(Calendar.MONTH) + 1;
		date[2] = c.get(Calendar.DAY_OF_MONTH);
		return date;
	}

	public static int[] getYesterday()
		throws Exception
	{
		// Splits the dotted string from getDate(-1) by fixed positions into year, 1-based month
		// and day.
		String result = getDate(-1);
		int date[] = new int[3];
		date[0] = Integer.parseInt(result.substring(0, 4));
		date[1] = Integer.parseInt(result.substring(5, 7));
		date[2] = Integer.parseInt(result.substring(8, 10));
		return date;
	}

	/**
	 * Only null, an empty string and the text "null" in any case count as blank. Whitespace-only
	 * strings do not.
	 */
	public static boolean isBlankString(String text)
	{
		boolean blank = true;
		if(text != null && text.length() >= 1)
			blank = text.equalsIgnoreCase("null");
		else
			blank = true;
		return blank;
	}
}
