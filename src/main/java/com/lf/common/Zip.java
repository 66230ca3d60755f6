/*
 * Writes files into a zip archive. openZip creates the output stream, each addToFile call starts a
 * new entry and copies a source file into it, and close finishes the archive. The calls must come
 * in that order, because addToFile writes to the stream that openZip sets.
 */
package com.lf.common;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Zip
{
	private ZipOutputStream zos;

	public Zip()
	{
		zos = null;
	}

	public void openZip(String desFile)
		throws Exception
	{
		try
		{
			zos = new ZipOutputStream(new FileOutputStream(desFile));
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			if(zos != null)
			{
				zos.finish();
				zos.close();
			}
			throw ex;
		}
	}

	public void addToFile(String srcFile, String zipFileName)
		throws Exception
	{
		ZipEntry ze = new ZipEntry(ChartsetConvertBean.convert(zipFileName, "", ""));
		// putNextEntry closes any entry still open, so entries need no explicit closing.
		zos.putNextEntry(ze);
		FileInputStream in = new FileInputStream(srcFile);
		try
		{
			byte buffer[] = new byte[1024];
			for(int len = in.read(buffer); len >= 0; len = in.read(buffer))
				zos.write(buffer, 0, len);
		}
		finally
		{
			in.close();
		}
	}

	public void close()
		throws Exception
	{
		try
		{
			if(zos != null)
			{
				try
				{
					// finish writes the archive's central directory. close runs even if finish
					// fails.
					zos.finish();
				}
				finally
				{
					zos.close();
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
	}
}
