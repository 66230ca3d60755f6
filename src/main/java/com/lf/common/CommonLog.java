/*
 * Configures one shared java.util.logging logger once, when the class is first loaded, and hands
 * it out through getLogger. The logLevel digit from 0 to 8 picks the level, 8 being ALL and 0 OFF.
 * A file handler is added only when debug is "true". Any exception during setup is printed, and
 * the logger keeps whatever had been set before it.
 */
package com.lf.common;

import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CommonLog
{
    private static Logger logger = Logger.getLogger("CommonLog");
    /**
     * Stays OFF when logLevel matches none of the digits below.
     */
    private static Level level =  Level.OFF;

    static
	{
	    try
		{
		    String levelConfig = Configure.getValue("logLevel");
		    if( levelConfig.equalsIgnoreCase("8") ) { level = Level.ALL; } 
		    else if( levelConfig.equalsIgnoreCase("7") ) { level = Level.FINEST; }
			else if( levelConfig.equalsIgnoreCase("6") ) { level = Level.FINER; }
		    	else if( levelConfig.equalsIgnoreCase("5") ) { level = Level.FINE; } 
		    	    else if( levelConfig.equalsIgnoreCase("4") ) { level = Level.CONFIG; }
		    	    	else if( levelConfig.equalsIgnoreCase("3") ) { level = Level.INFO; }
		    	    	    else if( levelConfig.equalsIgnoreCase("2") ) { level = Level.WARNING; }
		    	    	    	else if( levelConfig.equalsIgnoreCase("1") ) { level =Level.SEVERE; } 
		    	    	    	   	else if( levelConfig.equalsIgnoreCase("0") ) { level = Level.OFF; }
			System.out.println("System's log level is "+levelConfig);
			logger.setLevel(level);			
			String logFileName = Configure.getValue("logFileName");
			if( logFileName == null || logFileName.equals("") ) { logFileName = "common.log"; }
			String logFileSize = Configure.getValue("logFileSize");
			if( logFileSize == null || logFileSize.equals("") ) { logFileSize = "20480"; }
			String logFileNum = Configure.getValue("logFileNum");
			if( logFileNum == null || logFileNum.equals("") ) { logFileNum = "20480"; }
			boolean logStyle = false;
			String style = Configure.getValue("logStyle");
			if( style != null && style != "" )
			{
			    if ( style.equalsIgnoreCase("append") )  { logStyle = true; } 
			}
			String debug = Configure.getValue("debug");
			if ( debug.equals("true") ) 
			{
			    // Rotates over logFileNum files of at most logFileSize bytes each; it appends only
			    // when logStyle is "append", otherwise existing files are overwritten.
			    FileHandler fileHandler = new FileHandler(logFileName,Integer.parseInt(logFileSize),Integer.parseInt(logFileNum),logStyle);
			    fileHandler.setFormatter(new StringFormatter());
			    logger.addHandler(fileHandler);
			}
		}catch(Exception e) { e.printStackTrace();}
	}
    public static Logger getLogger() {return logger; }
}
