/*
 * Buffers log lines and writes them through LogFileWriter to a file under the application cache
 * directory, gated by the realtime policy's task status. While that status is 1, add only collects
 * lines in pending and uploadIfNeeded does nothing. Otherwise add writes the backlog in arrival
 * order, and uploadIfNeeded closes the writer and asks the tracker's reporter to upload with the
 * upload policy, passing itself as the result receiver.
 */
package com.mobile.launcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 日志写入
 */

public class LogWriter implements ResultReceiver
{
	private LogFileWriter writer;
	private List<String> pending = new ArrayList<String>();
	private String logPath;
	protected ModularApplication context;
	private TaskMark uploadPolicy;
    private TaskMark realtimePolicy;
    private AnalyticsTracker tracker;

	public LogWriter(ModularApplication context, AnalyticsTracker tracker)
	{
		this.context = context;
		this.tracker = tracker;
		// Both policies are read from the tracker's SessionManager once, here, so the tracker's
		// components must be usable when a LogWriter is built.
		this.realtimePolicy = tracker.getSessionManager().getRealtimePolicy();
		this.uploadPolicy = tracker.getSessionManager().getUploadPolicy();
		this.logPath = this.buildLogPath();
		this.writer = new LogFileWriter(tracker, logPath);
	}
	public void flush()
	{
		try
		{
			writer.close();
		}
		catch (ActionException e)
		{
			e.printStackTrace();
		}
	}
	@Override
	public void receiveResult(TaskMark task, ActionException error, Object data)
	{
	}
	public synchronized void add(String logLine)
	{
	    pending.add(logLine);
	    // 状态为1时只缓存，不写入文件
	    if (realtimePolicy.getTaskStatus() == 1) {
	        return;
	    }
	    // The whole backlog, including lines held while the status was 1, is written in order
	    // before pending is cleared.
	    Iterator<String> logLineIterator = pending.iterator();
	    while(logLineIterator.hasNext()){
	        write(logLineIterator.next());
	    }
	    pending.clear();
	}

	public void write(String line)
	{
        try {
            writer.write(line);
        } catch (ActionException e) {
            e.printStackTrace();
        }
	}

	public void uploadIfNeeded()
	{
		if (realtimePolicy.getTaskStatus() != 1)
		{
			flush();
			tracker.getReporter().upload(this, uploadPolicy);
		}
	}
	public void clear()
	{
		flush();
		File logFile = new File(this.logPath);
		if (logFile.exists())
		{
			logFile.delete();
		}
	}
	public String getLogPath()
	{
		return logPath;
	}
	private String buildLogPath()
	{
		return context.getCacheDir().getAbsolutePath() + File.separator
				+ "/log/logs";
	}
}
