/*
 * Version update flow, shared as one instance through getInstance. checkUpdate records the context
 * and installed version name, shows a wait dialog only for a manual check, and starts
 * VersionFetchThread with an UpdateCheckHandler that knows whether the check was manual. The
 * results (remoteVersion, downloadUrl, updateLog) and the download progress fields are shared
 * state: startDownload shows the progress dialog and runs UpdateDownloadTask,
 * UpdateProgressHandler moves the bar, and installApk hands apkPath to the system installer.
 */
package net.fenritro.android.app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import net.fenritro.android.app.R;
import net.fenritro.android.app.bean.AppVersion;

/**
 * 版本更新：检查服务器上的版本，提示更新，下载并安装。
 */
public class UpdateChecker {

	/**
	 * Created on the first getInstance call and kept for the life of the process, so fields from
	 * one check remain visible to the next.
	 */
	private static UpdateChecker instance;

	Context context;
	/** 手动检查时的等待框 */
	Dialog dialog;
	Dialog progressDialog;
	ProgressBar progressBar;
	TextView progressText;
	int progress;
	String downloadedText;
	String totalText;
	String saveDir;
	String apkPath;
	String tmpPath;
	/**
	 * Reset to false by startDownload before each download starts, so a cancel from an earlier
	 * download does not stop a new one.
	 */
	boolean cancelled;
	String currentVersion = "";
	AppVersion remoteVersion;
	String downloadUrl;
	String updateLog;
	Handler handler = new UpdateProgressHandler(this);

	public static UpdateChecker getInstance() {
		if (instance == null)
			instance = new UpdateChecker();
		return instance;
	}

	/**
	 * 检查更新。manual 为 true 时显示等待框，并在已是最新或检查失败时提示。
	 */
	public void checkUpdate(Context context, boolean manual) {
		// Each call replaces the stored context. Every later dialog and the install intent use the
		// context of the latest check.
		this.context = context;
		try {
			// If the package is not found, currentVersion keeps its previous value, which is ""
			// before the first successful read.
			currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		if (manual)
			dialog = ProgressDialog.show(context, null, "正在检测，请稍后...", true, true);
		// The manual flag goes to the handler, so only a manual check reports that the app is
		// already current or that the check failed.
		new VersionFetchThread(this, new UpdateCheckHandler(this, manual)).start();
	}

	void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("软件版本更新");
		// updateLog is shown as is, so it must be filled before this dialog is built.
		builder.setMessage(updateLog);
		builder.setPositiveButton("立即更新", new StartDownloadClickListener(this));
		builder.setNegativeButton("以后再说", new UpdateDismissListener(this));
		builder.create().show();
	}

	/**
	 * 0 已是最新版本，1 检查失败
	 */
	void showResultMessage(int type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("系统提示");
		// Only 0 gives the up-to-date text. Every other type gives the failure text.
		builder.setMessage(type == 0 ? "您当前已经是最新版本" : "无法获取版本更新信息");
		builder.setPositiveButton("确定", new UpdateDismissListener(this));
		builder.create().show();
	}

	/**
	 * 显示下载进度框，并在后台下载安装文件。
	 */
	void startDownload() {
		View view = LayoutInflater.from(context).inflate(R.layout.update_progress, null);
		progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
		progressText = (TextView) view.findViewById(R.id.update_progress_text);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("正在下载新版本");
		builder.setView(view);
		builder.setNegativeButton("取消", new CancelDownloadClickListener(this));
		builder.setOnCancelListener(new CancelDownloadListener(this));
		// Both the 取消 button and cancelling the dialog some other way (for example with the back
		// key) have their own listener, so either can stop the download.
		progressDialog = builder.create();
		progressDialog.show();
		cancelled = false;
		// Runs after the dialog and views exist, because the progress updates write to progressBar
		// and progressText.
		new Thread(new UpdateDownloadTask(this)).start();
	}

	/**
	 * 交给系统安装下载好的文件。
	 */
	void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// apkPath must point at the finished download. This MIME type is the standard one for an
		// installable package.
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
