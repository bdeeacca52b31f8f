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
			String s = (new StringBuilder("jtiku")).append(outer.remoteVersion.getVersionName()).append(".apk").toString();
			String s1 = (new StringBuilder("jtiku")).append(outer.remoteVersion.getVersionName()).append(".tmp").toString();
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				outer.saveDir = (new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()))).append("/jtiku/Update/").toString();
				File file = new File(outer.saveDir);
				if (!file.exists()) {
					file.mkdirs();
				}
				outer.apkPath = (new StringBuilder(String.valueOf(outer.saveDir))).append(s).toString();
				outer.tmpPath = (new StringBuilder(String.valueOf(outer.saveDir))).append(s1).toString();
			}
			if (outer.apkPath != null && outer.apkPath != "") {
				File file1 = new File(outer.apkPath);
				if (!file1.exists()) {
					File file2 = new File(outer.tmpPath);
					FileOutputStream fileoutputstream = new FileOutputStream(file2);
					URL url = new URL("http://te.example/Update/app.apk");
					HttpURLConnection httpurlconnection = (HttpURLConnection) url.openConnection();
					httpurlconnection.connect();
					int j = httpurlconnection.getContentLength();
					InputStream inputstream = httpurlconnection.getInputStream();
					DecimalFormat decimalformat = new DecimalFormat("0.00");
					outer.totalText = (new StringBuilder(String.valueOf(decimalformat.format((float) j / 1024F / 1024F)))).append("MB").toString();
					byte abyte0[] = new byte[1024];
					int i = 0;
					// Download into the temporary file, reporting progress until finished or cancelled
					do {
						int k = inputstream.read(abyte0);
						i += k;
						outer.downloadedText = (new StringBuilder(String.valueOf(decimalformat.format((float) i / 1024F / 1024F)))).append("MB").toString();
						outer.progress = (int) (((float) i / (float) j) * 100F);
						outer.handler.sendEmptyMessage(1);
						if (k <= 0) {
							if (file2.renameTo(file1)) {
								outer.handler.sendEmptyMessage(2);
							}
							break;
						}
						fileoutputstream.write(abyte0, 0, k);
					} while (!outer.cancelled);
					fileoutputstream.close();
					inputstream.close();
					return;
				}
				outer.progressDialog.dismiss();
				outer.installApk();
			} else {
				outer.handler.sendEmptyMessage(0);
			}
		} catch (MalformedURLException malformedurlexception) {
			malformedurlexception.printStackTrace();
			outer.handler.sendEmptyMessage(0);
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
			outer.handler.sendEmptyMessage(0);
		}
	}
}
