package com.lf.common;

import java.text.SimpleDateFormat;

public class Util
{
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
	private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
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
		// The offset uses fixed 24-hour days. A negative offsetDay moves into the past.
		date.setTime((new java.util.Date()).getTime() + 1000L * 60L * 60L * 24L * offsetDay);
		String dateStr =dateFormat.format(date);
		return dateStr;
	}

	public static String getDate(int yy, int mm, int dd)
	{
		// The month and day are padded to two digits; 2024, 3, 7 gives "2024.03.07". The year is
		// not padded.
		String result = (new StringBuffer(String.valueOf(String.valueOf(yy)))).append(".").append(mm > 9 ? String.valueOf(mm) : (new StringBuffer("0")).append(String.valueOf(mm)).toString()).append(".").append(dd > 9 ? String.valueOf(dd) : (new StringBuffer("0")).append(String.valueOf(dd)).toString()).toString();
		return result;
	}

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
		String dateStr =dateFormat.format(x);
		return dateStr;
	}

	public static synchronized String getDateTime()
	{
		return dateTimeFormat.format(new java.util.Date());
	}

	public static synchronized String getDateTime(int offsetDay)
	{
		java.util.Date date = new java.util.Date();
		date.setTime((new java.util.Date()).getTime() + 1000L * 60L * 60L * 24L * offsetDay);
		String dateTimeStr = dateTimeFormat.format(date);
		return dateTimeStr;
	}

	public static String getYear()
	{
		java.util.Date date = new java.util.Date();
		// Date.getYear counts from 1900, and getMonth is zero-based.
		return Integer.toString(date.getYear() + 1900);
	}

	public static String getMonth()
	{
		java.util.Date date = new java.util.Date();
		// The month is not zero-padded, so March gives "3".
		return Integer.toString(date.getMonth() + 1);
	}

	public static String getDayOfMonth()
	{
		java.util.Calendar calendar = java.util.Calendar.getInstance();
		// Field 5 is DAY_OF_MONTH. The value is padded to two digits.
		int day = calendar.get(5);
		return day > 9? Integer.toString(day) : (new StringBuffer("0")).append(Integer.toString(day)).toString();
	}

	public static synchronized String getSequence()
	{
		// The result is the current time in milliseconds followed by one counter digit, 0 to 9;
		// for example 1700000000000 followed by 3 gives "17000000000003".
		String result = (new StringBuffer(String.valueOf(String.valueOf((new java.util.Date()).getTime())))).append(String.valueOf(sequence++)).toString();
		// The counter wraps after 9, so it always adds exactly one digit to the timestamp.
		if(sequence > 9L)
			sequence = 0L;
		return String.valueOf(result);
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
			case 13: // '\r'
				if(outsideTag)
					result.append("<br>");
				break;

			case 10: // '\n'
				break;

			case 60: // '<'
				outsideTag = false;
				result.append(c);
				break;

			case 62: // '>'
				outsideTag = true;
				result.append(c);
				break;

			case 32: // ' '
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
		if(queryString == null || queryString.length() == 0)
			return (new StringBuffer(String.valueOf(parmName))).append("=").append(parmValue).toString();
		String ss = null;
		// Matches the first occurrence of "name=", so a parameter whose name ends with parmName
		// also matches.
		int i = queryString.indexOf((new StringBuffer(String.valueOf(parmName))).append("=").toString());
		if(i < 0)
		{
			ss = (new StringBuffer(String.valueOf(queryString))).append("&").append(parmName).append("=").append(parmValue).toString();
		} else
		{
			int j = queryString.indexOf("&", i);
			if(j < 0)
				ss = (new StringBuffer(String.valueOf(queryString.substring(0, i)))).append(parmName).append("=").append(parmValue).toString();
			else
				ss = (new StringBuffer(String.valueOf(queryString.substring(0, i)))).append(parmName).append("=").append(parmValue).append(queryString.substring(j)).toString();
		}
		return ss;
	}

	public static boolean checkEmailFormat(String email)
		throws Exception
	{
		java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("([\\w\\-_\\.])+\\@(([\\w\\-_])+\\.)+[a-zA-Z]{2,}");
		java.util.regex.Matcher matcher = pattern.matcher(email);
		// find() accepts a match anywhere in the string, not only the whole input.
		return matcher.find();
	}

	public static boolean checkZIP(String my)
		throws Exception
	{
		java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("\\d{6}");
		java.util.regex.Matcher matcher = pattern.matcher(my);
		return matcher.matches();
	}

	public static boolean checkPhoneNumber(String my)
		throws Exception
	{
		java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("[\\d\\-]{6,}");
		java.util.regex.Matcher matcher = pattern.matcher(my);
		return matcher.find();
	}

	public static boolean checkMobileNumber(String my)
		throws Exception
	{
		// Requires "13" followed by nine digits somewhere in the input.
		java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("13([\\d]{9})");
		java.util.regex.Matcher matcher = pattern.matcher(my);
		return matcher.find();
	}

	public static boolean checkMoney(String my)
		throws Exception
	{
		// A string that Float can parse is accepted, including values such as "1e3" or "NaN".
		try
		{
			float moneyValue = Float.valueOf(my).floatValue();
		}
		catch(Exception e)
		{
			return false;
		}
		return true;
	}

	public static boolean checkInteger(String my)
		throws Exception
	{
		try
		{
			int intValue = Integer.valueOf(my).intValue();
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
		java.util.Calendar c = java.util.Calendar.getInstance();
		// A non-empty date must have the year at 0-4, the month at 5-7 and the day at 8-10. Any
		// single-character separators are accepted.
		if(!date.equals(""))
		{
			int intyy = Integer.valueOf(date.substring(0, 4)).intValue();
			int intmm = Integer.valueOf(date.substring(5, 7)).intValue();
			int intdd = Integer.valueOf(date.substring(8, 10)).intValue();
			c.set(intyy, intmm - 1, intdd);
		}
		String s[] = new String[5];
		s[0] = String.valueOf(c.get(1));
		s[1] = String.valueOf(c.get(2) + 1);
		if(s[1].length() == 1)
			s[1] = (new StringBuffer("0")).append(s[1]).toString();
		s[2] = String.valueOf(c.get(5));
		if(s[2].length() == 1)
			s[2] = (new StringBuffer("0")).append(s[2]).toString();
		// Index 3 is the week of the year, zero-padded to two digits.
		s[3] = String.valueOf(c.get(3));
		if(s[3].length() == 1)
			s[3] = (new StringBuffer("0")).append(s[3]).toString();
		// Index 4 is the day of the week with Sunday as 0 and Saturday as 6.
		s[4] = String.valueOf(c.get(7) - 1);
		return s;
	}

	public static String getWeekStart(String date)
		throws Exception
	{
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.setLenient(false);
		if(!date.equals(""))
		{
			int intyy = Integer.valueOf(date.substring(0, 4)).intValue();
			int intmm = Integer.valueOf(date.substring(5, 7)).intValue();
			int intdd = Integer.valueOf(date.substring(8, 10)).intValue();
			c.set(intyy, intmm - 1, intdd);
		}
		// The day is read from the Calendar, but the shift is applied to the original string by
		// getDate, so an empty string falls back to today in both places.
		int day = c.get(7);
		// Calendar.get(7) returns 1 for Sunday through 7 for Saturday. The week starts on Monday: a
		// Wednesday (4) moves back 2 days, a Sunday (1) back 6.
		String s = getDate(date, 0 - (day + 5) % 7);
		return s;
	}

	public static String getWeekEnd(String date)
		throws Exception
	{
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.setLenient(false);
		if(!date.equals(""))
		{
			int intyy = Integer.valueOf(date.substring(0, 4)).intValue();
			int intmm = Integer.valueOf(date.substring(5, 7)).intValue();
			int intdd = Integer.valueOf(date.substring(8, 10)).intValue();
			c.set(intyy, intmm - 1, intdd);
		}
		int day = c.get(7);
		// On a Wednesday (4) the offset is 4, which moves forward to the following Sunday; a Sunday
		// (1) stays.
		String s = getDate(date, (7 - day + 1) % 7);
		return s;
	}

	public static String getFirstDay(String date)
	{
		if(date == null)
			return "";
		// Expects the "yyyy.MM.dd" layout. Shorter input gives an empty string instead of throwing
		// an exception.
		if(date.length() >= 10)
			return (new StringBuffer(String.valueOf(date.substring(0, 7)))).append(".01").toString();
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
			m++;
			// December rolls over to January of the following year.
			if(m == 13)
			{
				y++;
				m = 1;
			}
			String r = String.valueOf(y);
			if(m > 9)
				r = (new StringBuffer(String.valueOf(r))).append(".").append(String.valueOf(m)).append(".01").toString();
			else
				r = (new StringBuffer(String.valueOf(r))).append(".0").append(String.valueOf(m)).append(".01").toString();
			// Steps to the first day of the next month, then one day back. "2024.12.15" becomes
			// "2025.01.01" and then "2024.12.31".
			return getDate(r, -1);
		} else
		{
			return "";
		}
	}

	public static boolean isLeapYear(int yy)
	{
		if(yy % 4 == 0 && yy % 100 != 0)
			return true;
		if(yy % 100 == 0 && yy % 400 == 0)
			return true;
		else
			return false;
	}

	public static boolean isDate(int yy, int mm, int dd)
	{
		boolean result1;
		
		// Month 0 passes this range check but matches no case below, so it returns false. Days are
		// checked only against the upper bound.
		if(mm <= 12 && mm >= 0)
		{
			boolean result;
			boolean result0;
			switch(mm)
			{
			case 1: // '\001'
			case 3: // '\003'
			case 5: // '\005'
			case 7: // '\007'
			case 8: // '\b'
			case 10: // '\n'
			case 12: // '\f'
				result0 = dd <= 31;
				return result0;

			case 2: // '\002'
				if(isLeapYear(yy))
					result = dd <= 29;
				else
					result = dd <= 28;
				result1 = result;
				return result1;

			case 4: // '\004'
			case 6: // '\006'
			case 9: // '\t'
			case 11: // '\013'
				result0 = dd <= 30;
				return result0;
			}
			result1 = false;
			return result1;
		}
		else
		{
			result1 = false;
			return result1;
		}
	}

	/**
	 * Blank means null, empty, or the text "null" in any case. Non-numeric text throws
	 * NumberFormatException.
	 */
	public static boolean isDate(String yy, String mm, String dd)
	{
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
		// Returns -1 for months outside 1 to 12.
		if(mm <= 0 || mm >= 13)
			return -1;
		switch(mm)
		{
		case 1: // '\001'
		case 3: // '\003'
		case 5: // '\005'
		case 7: // '\007'
		case 8: // '\b'
		case 10: // '\n'
		case 12: // '\f'
			return 31;

		case 2: // '\002'
			if(isLeapYear(yy))
				return 29;
			else
				return 28;

		case 4: // '\004'
		case 6: // '\006'
		case 9: // '\t'
		case 11: // '\013'
			return 30;
		}
		return -1;
	}

	/**
	 * num selects the third of the month: 1 starts on day 1, 2 on day 11 and 3 on day 21. Any
	 * other value returns an empty string.
	 */
	public static String getBeginDateTimeOfX(int yy, int mm, int num)
	{
		String year = Integer.toString(yy);
		String day = Integer.toString(getBDOfX(num));
		String month;
		if(mm < 10)
			month = (new StringBuffer("0")).append(Integer.toString(mm)).toString();
		else
			month = Integer.toString(mm);
		if(day.length() == 1)
			day = (new StringBuffer("0")).append(day).toString();
		switch(num)
		{
		case 1: // '\001'
			return (new StringBuffer(String.valueOf(year))).append(".").append(month).append(".").append(day).append(" 00:00:00").toString();

		case 2: // '\002'
			return (new StringBuffer(String.valueOf(year))).append(".").append(month).append(".").append(day).append(" 00:00:00").toString();

		case 3: // '\003'
			return (new StringBuffer(String.valueOf(year))).append(".").append(month).append(".").append(day).append(" 00:00:00").toString();
		}
		return "";
	}

	public static String getLastDateTimeOfX(int yy, int mm, int num)
	{
		String year = Integer.toString(yy);
		String day = Integer.toString(getBDOfX(num));
		String month;
		if(mm < 10)
			month = (new StringBuffer("0")).append(Integer.toString(mm)).toString();
		else
			month = Integer.toString(mm);
		switch(num)
		{
		case 1: // '\001'
			return (new StringBuffer(String.valueOf(year))).append(".").append(month).append(".").append("10 23:59:59").toString();

		case 2: // '\002'
			return (new StringBuffer(String.valueOf(year))).append(".").append(month).append(".").append("20 23:59:59").toString();

		case 3: // '\003'
			// For the last third, the end day is the length of the month.
			return (new StringBuffer(String.valueOf(year))).append(".").append(month).append(".").append(Integer.toString(getEDOfX(yy, mm, num))).append(" 23:59:59").toString();
		}
		return "";
	}

	private static int getBDOfX(int num)
	{
		switch(num)
		{
		case 1: // '\001'
			return 1;

		case 2: // '\002'
			return 11;

		case 3: // '\003'
			return 21;
		}
		return -1;
	}

	private static int getEDOfX(int yy, int mm, int num)
	{
		switch(num)
		{
		case 1: // '\001'
			return 10;

		case 2: // '\002'
			return 20;

		case 3: // '\003'
			return getDayCountOfMonth(yy, mm);
		}
		return -1;
	}

	public static String getLastDateTime(int yy, int mm)
	{
		// This format uses '-' separators and no zero padding, unlike the '.' formats above.
		return (new StringBuffer(String.valueOf(Integer.toString(yy)))).append("-").append(Integer.toString(mm)).append("-").append(Integer.toString(getDayCountOfMonth(yy, mm))).append(" 23-59-59").toString();
	}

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
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.set(1, yy);
		c.set(2, mm - 1);
		c.set(5, dd);
		// Field 6 is DAY_OF_YEAR. Adding -1 rolls back across month and year boundaries.
		c.add(6, -1);
		date[0] = c.get(1);
		date[1] = c.get(2) + 1;
		date[2] = c.get(5);
		return date;
	}

	public static int[] getYesterday()
		throws Exception
	{
		String result = getDate(-1);
		int date[] = new int[3];
		date[0] = Integer.parseInt(result.substring(0, 4));
		date[1] = Integer.parseInt(result.substring(5, 7));
		date[2] = Integer.parseInt(result.substring(8, 10));
		return date;
	}

	public static boolean isBlankString(String text)
	{
		boolean blank = true;
		// The text "null" in any case counts as blank.
		if(text != null && text.length() >= 1)
			blank = text.equalsIgnoreCase("null");
		else
			blank = true;
		return blank;
	}
}
