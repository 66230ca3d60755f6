/*
 * Obtains a JDBC connection, retrying while creation yields null, and throws once all attempts
 * fail.
 */
package com.lf.common;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Logger;

public class GetJdbcConnection
{
    private static Logger log = CommonLog.getLogger();
    public static Connection getConnection() throws Exception
    {
	int i = 0;
	Connection myConn = createConnection();
	String reConTimes = Configure.getValue("reConTimes");
	if( reConTimes == null || reConTimes.equals("") ) { reConTimes = "3"; }
	// One attempt plus up to reConTimes retries, 20 ms apart; with the default of 3 that makes at
	// most four attempts.
	while(i < Integer.parseInt(reConTimes) && myConn == null)
	{
	    myConn = createConnection();
	    Thread.sleep(20);
	    i++;
	    log.warning("get db connection is null , retry !   times["+i+"]");
	}

	if(myConn == null){ throw new Exception("服务器数据库忙，请稍后再试！"); }
	return myConn;
    }

    /**
     * An SQLException becomes null so the caller retries; other exceptions propagate.
     */
    private static Connection createConnection() throws Exception
    {
	Connection conn = null;
	try
	{
	    conn = new DBConnection().getConnection();
	}catch (SQLException e)
	{
	    e.printStackTrace();
	    System.out.println( " GetConnection Error ! " + e.getMessage());
	}
	return conn;
    }	
}
