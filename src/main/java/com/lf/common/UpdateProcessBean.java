/*
 * Executes SQL updates on connections from GetJdbcConnection, either one statement alone or a
 * batch in one transaction. Static configuration read at load decides whether each statement is
 * re-encoded first, by default from ISO8859_1 to GBK. Errors are printed and rethrown as a plain
 * Exception that carries only the message.
 */
package com.lf.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.logging.Logger;

public class UpdateProcessBean
{
    private Logger log = CommonLog.getLogger();
    private static String update_flag = "true";
    private static String update_src = "ISO8859_1";
    private static String update_des = "GBK";
	
    static 
	{
	    update_flag = Configure.getValue("update_convert");
	    if( update_flag == null || update_flag == "" ) { update_flag = "false"; }

	    update_src = Configure.getValue("update_src_charset");
	    if( update_src == null ) { update_src = "ISO8859_1"; }

	    update_des = Configure.getValue("update_des_charset");
	    if( update_des == null ) { update_des = "GBK"; }
	}

    public UpdateProcessBean(){}
    public int execUpdate(String sqlUpdate) throws Exception
    {
	Connection con = null;
	PreparedStatement ps = null;
	int rs = 0;
	log.finest("开始方法调用！");
	if( update_flag.equalsIgnoreCase("true") )
	    {
		sqlUpdate = ChartsetConvertBean.convert(sqlUpdate,update_src,update_des);
	    }
	try
	    {
		con = GetJdbcConnection.getConnection();
		log.fine("sql: "+ sqlUpdate);
		ps = con.prepareStatement(sqlUpdate);
		rs = ps.executeUpdate();
	    }catch(Exception e){ rs = -1 ; e.printStackTrace(); throw new Exception(e.getMessage());}
		 finally
		      {
			  if (ps != null) ps.close();
			  if (con != null) con.close();
		      }
	log.finest("结束方法调用！");
	return rs;
    }

    public void execUpdateTransaction(String[] sqlUpdate) throws Exception
    {
	Connection con = null;
	Statement stmt = null;	
	// Starts as all zeros, so the check in finally finds nothing if the batch never ran.
	int rs[] = new int[sqlUpdate.length];
	boolean failed = false;
	log.finest("开始方法调用！");
        for(int i=0;i<sqlUpdate.length;i++)
	    {
		if( update_flag.equalsIgnoreCase("true") )
		    {
			// Rewrites the caller's array in place, so the caller sees the converted SQL
			// afterwards.
			sqlUpdate[i] = ChartsetConvertBean.convert(sqlUpdate[i],update_src,update_des);
		    }
		rs[i] = 0;
	    }
	try
	    {
		con = GetJdbcConnection.getConnection();
		// Auto-commit is switched off so that the finally block commits or rolls back the whole
		// batch together.
		con.setAutoCommit(false);
		stmt = con.createStatement();	
		stmt.clearBatch();		
		for(int i=0;i<sqlUpdate.length;i++)
		    {
			stmt.addBatch(sqlUpdate[i]);
			log.fine("sql["+i+"]: "+ sqlUpdate[i]);
		    }
		rs = stmt.executeBatch();
	    }catch(Exception e){
		failed = true;
		e.printStackTrace(); throw new Exception(e.getMessage());
	    }finally
		   {
		       // a failed batch is rolled back as well
		       boolean bError = failed;
		       for(int i = 0 ; i < rs.length ; i++)
			   {
			       int iProcessed = rs[i];
			       // Rolls back when the batch threw or when any count is negative other than -2,
			       // the JDBC marker for success with an unknown row count; for example [1, -2, 0]
			       // commits and [1, -3] rolls back.
			       if (iProcessed < 0 && iProcessed != -2 ) 
				   {
				       bError = true;
				       log.info("execute update batch is error in statment ["+i+"] !");
				       break;
				   }
			   }
		       if( bError && con != null )
			   { 
			       con.rollback(); 
			       log.info("con is rollback !"); 
			   }
		       else if( con != null ) { con.commit(); }
		       if( stmt != null ) { stmt.close(); }
		       if( con != null ) { con.close(); }
		       
		   }
	log.finest("结束方法调用！");
    }	
}
