package com.lf.common;

public class ChartsetConvertBean
{
    /* this class is a utility set for covert the chartset of the string
     * String src is the now used string charset 
     * String des is the charset which we want to use
     */
    public ChartsetConvertBean()
    {	
    }
		
    /* this function will covert the string is gived charset environment*/	
    public static String convert               // change the char set
    (
     String strIn ,                            // the string which will be changed
     String src,                               // now used the char set
     String des                                // the char set which will be changed
     )
    {
	String strOut = null;
	// Null, empty and all-blank input is returned unchanged, so a null result below only comes
	// from a failed conversion.
	if( strIn == null || strIn.trim().equals("") ) { return strIn; }
	try
	{
	    byte[] b = null;
	    // Null or empty charset names fall back to the platform default charset.
	    if (src != null && src != "")
	    {
		b = strIn.getBytes(src);
	    } else
	    {
		b = strIn.getBytes();
	    }
			
	    if (des != null && des != "")
	    {
		strOut = new String(b,des);
	    } else
	    {
		strOut = new String(b);
	    }
	} catch (Exception e)
	{
	    e.printStackTrace();
	}
	// Stays null when an unknown charset name throws, so callers must handle a null return.
	return strOut;
    }
}
