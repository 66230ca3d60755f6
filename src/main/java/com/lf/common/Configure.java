package com.lf.common;

import java.io.InputStream;
import java.util.Properties;

/**
 * The settings of config.ini, read once from the classpath (WEB-INF/classes).
 */
public class Configure
{
    private static Properties settings = new Properties();

    /**
     * Runs once, when the class is first used; after a failed load every key stays unset and
     * getValue returns null.
     */
    static
	{
	    try
		{
		    InputStream in = Configure.class.getClassLoader().getResourceAsStream("config.ini");
		    // A missing file only prints a notice, so the database settings below come back null
		    // instead of stopping start-up.
		    if( in == null ) { System.out.println("Please put config.ini into classes dir !"); }
		    else
			{
			    settings.load(in);
			    in.close();
			}
		}catch(Exception e) { e.printStackTrace(); }
	}

    /**
     * The trimmed value of key, null when config.ini has no such key.
     */
    public static String getValue(String key)
    {
	String value = settings.getProperty(key);
	return value == null ? null : value.trim();
    }
}
