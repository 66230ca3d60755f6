/*
 * Returns the canonical path of a file named x in the working directory.
 */
package com.lf.common;

import java.io.File;

public class TestPath
{
    public TestPath()
	{
	}

    public String getPath() throws Exception
    {
	File f = new File("x");
	return f.getCanonicalPath();
    }
}
