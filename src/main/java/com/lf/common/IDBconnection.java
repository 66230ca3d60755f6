/*
 * Abstraction that DBconnectionFactory instantiates by class name to supply connections.
 */
package com.lf.common;

import java.sql.Connection;

public interface IDBconnection
{
    public Connection getConnection() throws Exception;
}
