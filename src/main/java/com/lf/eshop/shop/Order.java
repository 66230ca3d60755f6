/*
 * Writes and reads shop orders using hand-built SQL strings. insert turns the session's cart into
 * one orders_sub row per product plus one orders header row, sends them all together to
 * execUpdateTransaction, and returns the new order id. The query methods read orders and their
 * line items back by user or by id, counting only rows with enabled='1'. cancelOrder stamps a
 * cancel time, ip and status on such a row. Each text value passes through quote and each numeric
 * one through number before it is spliced into SQL, and the INSERTs depend on the tables' column
 * order because they give no column list.
 */
package com.lf.eshop.shop;

import com.lf.common.SelectProcessBean;
import com.lf.common.UpdateProcessBean;
import com.lf.common.Util;

import java.math.BigDecimal;

import javax.servlet.http.HttpSession;

/**
 * Order has no fields, so each call builds its own process bean and one instance can serve any
 * number of calls.
 */
public class Order {   

  /**
   * Reads the flat cart from ShoppingCart, where each product fills six consecutive slots: 0 is
   * the product id, 2 the name, 3 the price, 4 the quantity and 5 the total, while slot 1 is not
   * stored. It fails before writing anything if the session has no userid or the cart is null or
   * empty. Totals are stored as the cart gives them and are not recomputed.
   */
  public String insert(HttpSession session, 
      String shipping_pay, //shipping_pay
      String due_pay, //due_pay
      String name, //name
      String email, // email
      String province, //address_province
      String address, //address
      String zip, //address_zip       
      String telephone, // telephone
      String r_name, //r_name
      String r_province, //r_address_province
      String r_address, //r_address
      String r_zip, //r_address_zip

      String r_telephone , //r_telephone
      String shipping_type, //shipping_type
      String payment_type, //payment_type
      String comment, //comment     
      String order_ip // ip of order         
      ) throws Exception {
 
    comment = Util.checkForSql(comment);
    // The same id keys the header and every sub row, and it is the value insert returns.
    String id= Util.getSequence();
    String user_id = (String)session.getAttribute("userid");
    if(user_id==null){
      throw new Exception("wrong userid in the session.");
    }
    ShoppingCart sc = new ShoppingCart();
    String[] products = sc.getProductList(session);
    if(null==products || products.length==0 ){ 
      throw new Exception("wrong number of shopping bag.");
    }
    //commands to insert the orders
    //要进行SQL语法校验?
    int sqlNumber = products.length / 6 + 1;
    String[] sql = new String[sqlNumber];

    //get and insert the orders_sub 
    int s=0,i=0;
    // s counts products, so when the loop ends it points at the one free slot left for the header.
    for(i=0 ; i<products.length; i=i+6 ){
      sql[s] = new StringBuffer("insert into orders_sub values(").toString();  
      sql[s] = new StringBuffer(sql[s]).append("'").append(quote(id)).append("',").toString();                //order_id 
      sql[s] = new StringBuffer(sql[s]).append("'").append(quote(products[i+0])).append("',").toString();   // product_id
      sql[s] = new StringBuffer(sql[s]).append("'").append(quote(products[i+2])).append("',").toString();   // product_name
      //发售价
      sql[s] = new StringBuffer(sql[s]).append(number(products[i+3])).append(",").toString();                // product_price
      // number() writes unquoted plain decimals, so "1e2" becomes 100. A non-numeric string throws
      // NumberFormatException and aborts the whole order before any statement runs.
      sql[s] = new StringBuffer(sql[s]).append(number(products[i+4])).append(",").toString();                // number  
      sql[s] = new StringBuffer(sql[s]).append(number(products[i+5])).append(")").toString();                // total   
      ++s;
    }

    // Values are positional and must match the orders table's column order, running from id
    // through the 29 values written below to the enabled flag at the end.
    sql[s] = new StringBuffer("insert into orders values (").toString();  
    sql[s] = new StringBuffer(sql[s]).append("'").append(quote(id)).append("',").toString();         // id 
    sql[s] = new StringBuffer(sql[s]).append("'").append(quote(user_id)).append("',").toString();    // user_id 

    sql[s] = new StringBuffer(sql[s]).append(number(shipping_pay)).append(",").toString();     // shipping_pay
    sql[s] = new StringBuffer(sql[s]).append(number(due_pay)).append(",").toString();          // due_pay
    sql[s] = new StringBuffer(sql[s]).append("0,").toString();       // pay_amount default is 0
    sql[s] = new StringBuffer(sql[s]).append("'").append(quote(name)).append("',").toString();         // name 
    sql[s] = new StringBuffer(sql[s]).append("'").append(quote(email)).append("',").toString();        // email
    //客户地址
    sql[s] = new StringBuffer(sql[s]).append("'").append(quote(province)).append("',").toString();          // province 
    sql[s] = new StringBuffer(sql[s]).append("'").append(quote(address)).append("',").toString();        // address
    sql[s] = new StringBuffer(sql[s]).append("'").append(quote(zip)).append("',").toString();         // zip 
    sql[s] = new StringBuffer(sql[s]).append("'").append(quote(telephone)).append("',").toString();   //  telephone

    sql[s] = new StringBuffer(sql[s]).append("'").append(quote(r_name)).append("',").toString();        // r_name
    //收货地址
    sql[s] = new StringBuffer(sql[s]).append("'").append(quote(r_province)).append("',").toString();   
    sql[s] = new StringBuffer(sql[s]).append("'").append(quote(r_address)).append("',").toString();    
    sql[s] = new StringBuffer(sql[s]).append("'").append(quote(r_zip)).append("',").toString();            
    sql[s] = new StringBuffer(sql[s]).append("'").append(quote(r_telephone)).append("',").toString();   

    sql[s] = new StringBuffer(sql[s]).append("'").append(quote(shipping_type)).append("',").toString();   // shipping_type
    sql[s] = new StringBuffer(sql[s]).append("'").append(quote(payment_type)).append("',").toString();    // payment_type
    sql[s] = new StringBuffer(sql[s]).append("'").append(comment).append("',").toString();         // comment 
    sql[s] = new StringBuffer(sql[s]).append("'").append(quote(order_ip)).append("',").toString();        // order ip
    sql[s] = new StringBuffer(sql[s]).append("'").append(Util.getDateTime()).append("',").toString();       // order time
    sql[s] = new StringBuffer(sql[s]).append("'',").toString();   //  cancel time
    sql[s] = new StringBuffer(sql[s]).append("'',").toString();   //  delete name
    sql[s] = new StringBuffer(sql[s]).append("'',").toString();   //  delete ip
    // Initial status text; cancelOrder later overwrites this column with its own status value.
    sql[s] = new StringBuffer(sql[s]).append("'处理中',").toString();   //  status
    sql[s] = new StringBuffer(sql[s]).append("'',").toString();   //  the place for close order with charge
    sql[s] = new StringBuffer(sql[s]).append("'',").toString();   //  date time for charge closing  
    sql[s] = new StringBuffer(sql[s]).append("'',").toString();   //  name of charge closing  
    // Every query in this class filters on enabled='1'. addRedRecord writes '0' instead, so its
    // rows stay out of those lists.
    sql[s] = new StringBuffer(sql[s]).append("'1')").toString();       // if enabled

    UpdateProcessBean upb=null;
    try{      
      upb = new UpdateProcessBean();
      // All statements go in one call, so the header and its lines are handed over together. The
      // dictionary reload runs only after that call returns without throwing.
      upb.execUpdateTransaction(sql);
      Dictionary.reLoad();//for refresh the dictionary
      return id;
    }catch(Exception e){
      // Failures are printed and then rethrown unchanged, so the caller still sees the original
      // exception.
      System.out.println(e.getMessage());
      throw e;
    }finally{
      upb=null;
    }
  }

  /**得到用户的订单列表
   *
   */
  public String[] getOrderList(String user_id )throws Exception{
    // Selects only this user's enabled orders, oldest first because order_time sorts ascending.
    // The nine column names fix the order of the values in the result.
    String sql= "select id,due_pay,r_name,address,province,shipping_type,payment_type,";
    sql = new StringBuffer(sql).append("order_time,status from orders where user_id='").append(quote(user_id)).append("' and enabled='1' order by order_time  ").toString();

    String[] result = null;
    try{      
      SelectProcessBean spb = new SelectProcessBean();
      result = spb.execSelect(sql);
      return result;
    }catch(Exception e){
      throw e;
    }

  }

  /**取得客户要删除订单
   *
   */
  public String[] getOrderForDelete(String order_id, String user_id )throws Exception{
    String sql= "select id,due_pay,r_name,address,province,shipping_type,payment_type,";
    // Matching on both id and user_id means this call only loads an order the given user owns; a
    // mismatched pair matches no rows.
    sql = new StringBuffer(sql).append("order_time,status from orders where id='").append(quote(order_id)).append("' and user_id='").append(quote(user_id)).append("' and enabled='1'  ").toString();
    String[] result = null;
    try{      
      SelectProcessBean spb = new SelectProcessBean();
      result = spb.execSelect(sql);
      return result;
    }catch(Exception e){
      throw e;
    }
  }

  /**
   * Selects the same columns as getOrderList for a single order id, with no check of which user
   * owns it.
   */
  public String[] getOrderListById(String id )throws Exception{
    String sql= "select id,due_pay,r_name,address,province,shipping_type,payment_type,";
    sql = new StringBuffer(sql).append("order_time,status from orders where id='").append(quote(id)).append("' and enabled='1' ").toString();

    String[] result = null;
    try{      
      SelectProcessBean spb = new SelectProcessBean();
      result = spb.execSelect(sql);
      return result;
    }catch(Exception e){
      throw e;
    }

  }

  /**
   * Reads an order's line items. select * returns them in orders_sub column order, which insert
   * fills as order id, product id, name, price, quantity, total.
   */
  public String[] getOrderSub(String order_id )throws Exception{
    String sql= new StringBuffer("select * from orders_sub where order_id='").append(quote(order_id)).append("' ").toString();
    String[] result = null;
    try{      
      SelectProcessBean spb = new SelectProcessBean();
      result = spb.execSelect(sql);
      return result;
    }catch(Exception e){
      throw e;
    }
  }

  /**客户删除订单，只是打一个删除标记.
   *
   */
  public void cancelOrder(String order_id,String user_id, String  ip)throws Exception{
    String sql="update orders set ";
    sql = new StringBuffer(sql).append("cancel_ip='").append(quote(ip)).append("',").toString();
    sql = new StringBuffer(sql).append("status='取消',").toString();
    sql = new StringBuffer(sql).append("cancel_time='").append(Util.getDateTime()).append("'").toString();
    // Only an enabled order owned by this user is changed; otherwise no rows are updated. The row
    // keeps enabled='1', so it still appears in getOrderList with the new status.
    sql = new StringBuffer(sql).append(" where id='").append(quote(order_id)).append("' and user_id='").append(quote(user_id)).append("' and enabled='1' ").toString();
    UpdateProcessBean upb=null;
    try{      
      upb = new UpdateProcessBean();
      upb.execUpdate(sql);
    }catch(Exception e){
      System.out.println(e.getMessage());
      throw e;
    }finally{
      upb=null;
    }
  }

  /**
   *给用户增加一次订单交易记录
   * @param uid,money
   * @throws Exception
   */
  public void addRedRecord(String uid,float money)throws Exception{
    UpdateProcessBean upb=new UpdateProcessBean();

    // Writes an orders row with a fresh sequence id, 0 for shipping_pay, money as both due_pay and
    // pay_amount, blanks for the text columns and enabled='0'. For money 12.5 the numeric part
    // reads 0,12.5,12.5.
    String sql=new StringBuffer("insert into orders values ('").append(Util.getSequence()).append("' ,'").
      append(quote(uid)).append("',0,").append(Float.toString(money)).append(",").append(Float.toString(money)).
      append(",'','','','','','','','','','','','','','','','','','','','','','','','0')").toString();
    upb.execUpdate(sql);
  }

  /**
   * Doubles backslashes first and then single quotes, so O'Brien becomes O''Brien and a\b becomes
   * a\\b. A null value is passed through as null.
   */
  private static String quote(String value) {
    if (value == null) {
      return null;
    }
    return value.replace("\\", "\\\\").replace("'", "''");
  }

  /**
   * Trims the text, parses it with BigDecimal and prints it without an exponent, so " 1E+3 "
   * becomes 1000. A null passes through and is appended as the bare word null, and any non-numeric
   * text throws NumberFormatException.
   */
  private static String number(String value) {
    if (value == null) {
      return null;
    }
    return new BigDecimal(value.trim()).toPlainString();
  }

}
