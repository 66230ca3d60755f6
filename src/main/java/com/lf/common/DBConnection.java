package com.lf.common;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * A new JDBC connection for each call, to the database that config.ini names (dbDriver, dbUrl,
 * dbUser, dbPassword).
 */
public class DBConnection implements IDBconnection
{
    public DBConnection(){}

    public Connection getConnection() throws Exception
    {
	// Loads the class named by dbDriver before DriverManager is asked; a missing dbDriver key
	// makes Class.forName throw.
	Class.forName(Configure.getValue("dbDriver"));
	return DriverManager.getConnection(Configure.getValue("dbUrl"),Configure.getValue("dbUser"),Configure.getValue("dbPassword"));
    }
}
