/*
 * Runnable that downloads the update package to external storage and reports to UpdateChecker's
 * handler: 1 for progress, 2 when the file is complete, 0 on failure. It shares saveDir, the
 * paths, progress and the size texts with UpdateChecker, and it polls the cancelled flag that the
 * cancel listeners set. A file already present under the final name is installed without
 * downloading.
 */
package net.fenritro.android.app.ui;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

class UpdateDownloadTask implements Runnable {

	final UpdateChecker outer;

	UpdateDownloadTask(UpdateChecker updatechecker) {
		this.outer = updatechecker;
	}

	public void run() {
		try {
			String apkName = "jtiku" + outer.remoteVersion.getVersionName() + ".apk";
			String tmpName = "jtiku" + outer.remoteVersion.getVersionName() + ".tmp";
			// The paths are set only when storage is mounted; otherwise apkPath keeps its earlier
			// value and the check below decides what happens.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				outer.saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jtiku/Update/";
				File dir = new File(outer.saveDir);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				outer.apkPath = outer.saveDir + apkName;
				outer.tmpPath = outer.saveDir + tmpName;
			}
			if (outer.apkPath != null && outer.apkPath != "") {
				File apkFile = new File(outer.apkPath);
				if (!apkFile.exists()) {
					File tmpFile = new File(outer.tmpPath);
					// Data is written to the .tmp file and renamed to .apk only at the end of the
					// stream, so a stopped download never leaves a file under the final name,
					// which the exists check treats as complete.
					FileOutputStream output = new FileOutputStream(tmpFile);
					URL url = new URL("http://te.example/Update/app.apk");
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					connection.connect();
					int length = connection.getContentLength();
					InputStream input = connection.getInputStream();
					DecimalFormat format = new DecimalFormat("0.00");
					// Example: a content length of 5242880 bytes gives 5.00MB.
					outer.totalText = format.format((float) length / 1024F / 1024F) + "MB";
					byte buffer[] = new byte[1024];
					int downloaded = 0;
					// Download into the temporary file, reporting progress until finished or cancelled
					do {
						int read = input.read(buffer);
						downloaded += read;
						outer.downloadedText = format.format((float) downloaded / 1024F / 1024F) + "MB";
						// Progress is a percentage of the reported length; for example, 2621440 of
						// 5242880 gives 50.
						outer.progress = (int) (((float) downloaded / (float) length) * 100F);
						// A progress message is sent for every read, including the final one that
						// returns zero or less.
						outer.handler.sendEmptyMessage(1);
						if (read <= 0) {
							// Message 2 is sent only if the rename succeeds.
							if (tmpFile.renameTo(apkFile)) {
								outer.handler.sendEmptyMessage(2);
							}
							break;
						}
						output.write(buffer, 0, read);
					} while (!outer.cancelled);
					output.close();
					input.close();
					return;
				}
				// Reached only when the .apk already exists.
				outer.progressDialog.dismiss();
				outer.installApk();
			} else {
				outer.handler.sendEmptyMessage(0);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			outer.handler.sendEmptyMessage(0);
		} catch (IOException e) {
			e.printStackTrace();
			outer.handler.sendEmptyMessage(0);
		}
	}
}
