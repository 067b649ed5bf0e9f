/*
 * Runs one image write on a worker thread and signals a CountDownLatch when it ends, so a waiting
 * thread learns this write is done.
 */
package com.drateto.variable.utility;

import android.graphics.Bitmap;

import java.util.List;
import java.util.concurrent.CountDownLatch;

final class CaptureWriteTask implements Runnable
{
	final List images;
	final Bitmap bitmap;
	final CountDownLatch latch;

	CaptureWriteTask(final List images, final Bitmap bitmap, final CountDownLatch latch)
	{
		this.images = images;
		this.bitmap = bitmap;
		this.latch = latch;
	}

	@Override
	public void run()
	{
		try
		{
			ScreenCaptureUtility.writeImages(images, bitmap);
		}
		finally
		{
			// Counting down in finally releases the waiting thread even when writeImages throws.
			latch.countDown();
		}
	}
}
