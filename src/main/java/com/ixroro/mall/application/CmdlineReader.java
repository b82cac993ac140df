/*
 * Reads a process name from /proc/<pid>/cmdline. It returns the trimmed first line, or null when
 * the file can't be opened or read.
 */
package com.ixroro.mall.application;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 查看进程信息
 */
public class CmdlineReader {

	private static final String EMPTY = "";

	public static String getProcessName(int pId) {
		BufferedReader cmdlineReader = null;
		String processCmdline = null;
		try {
			cmdlineReader = new BufferedReader(new FileReader("/proc/" + pId + "/cmdline"));
			// cmdline separates arguments with NUL bytes and readLine stops only at a newline, so
			// any trailing NULs survive until trim() strips them as control characters.
			processCmdline = cmdlineReader.readLine();
			if (!TextUtils.isEmpty(processCmdline)) {
				processCmdline = processCmdline.trim();
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		} finally {
			// The reader is closed even after a read failure; a close error is only printed.
			if (cmdlineReader != null) {
				try {
					cmdlineReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return processCmdline;
	}

}
