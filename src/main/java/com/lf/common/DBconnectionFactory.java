/*
 * Lazily creates and caches one IDBconnection, instantiating the class named by dbClassName, or
 * com.lf.common.DBConnection when that is unset.
 */
package com.lf.common;

import java.util.logging.Logger;

public class DBconnectionFactory
{
    private static Logger log = CommonLog.getLogger();
    private static IDBconnection iDBcon = null;

    public static IDBconnection createDBconnection()
    {
	try
	    {
		if(iDBcon == null)
		    {
			String dbClassName = Configure.getValue("dbClassName");
			if( dbClassName == null || dbClassName.equals("") )
			    {
				dbClassName = "com.lf.common.DBConnection";
			    }
			iDBcon = (IDBconnection) Class.forName(dbClassName).newInstance();
			log.finest(dbClassName + " is used !");
		    }
	    }catch(Exception e){e.printStackTrace();}
	// Null if creation failed; the next call tries again.
	return iDBcon;
    }
}
