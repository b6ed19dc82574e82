/*
 * Settings screen whose single click handler routes the back button and the help center, update
 * check and about-us rows. The update check compares the server version cached in
 * EPaybankApplication.versionData with the installed version name. If no server version is cached
 * yet, it fetches one through HttpSendJsonManager and hands the outcome to the Handler, which
 * repeats the comparison. When the versions differ, a dialog offers to download the new APK
 * through DownloadManager, whose download id is kept in a field and in shared preferences.
 */
package com.android.epaybank;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.epaybank.bll.http.HttpSendJsonManager;
import com.android.epaybank.utils.VersionUtil;
import com.android.epaybank.widget.GetRedPacketButtonDialog;
import com.android.epaybank.widget.MyProgressDialog;

import java.io.File;

public class SettingsActivity extends Activity implements View.OnClickListener {

	private ImageButton mIBBack;
	private RelativeLayout mRLHelp, mRLCheckUpdate, mRLAboutUs;
	private Intent mToHelpCenter, mToAboutUs;
	/**
	 * Set in onCreate and used both to enqueue the APK download and to ask whether an earlier
	 * download is still known.
	 */
	DownloadManager dManager;
	/**
	 * Id of the last download this activity instance enqueued, or 0 until one starts; a recreated
	 * activity begins again at 0.
	 */
	long refernece = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_settings);

		dManager = (DownloadManager) this
				.getSystemService(DOWNLOAD_SERVICE);

		initalView();
		initalIntents();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_title_back:
			onBackPressed();
			break;
		case R.id.settings_help_center:
			startActivitySafe(mToHelpCenter);
			break;
		case R.id.settings_check_update:
			Toast.makeText(this,
					getResources().getString(R.string.check_update_info),
					Toast.LENGTH_LONG).show();
			// A non-null value means an earlier request already filled versionData, so no request
			// is sent. The comparison is plain string equality, so any difference shows the
			// dialog.
			if (EPaybankApplication.versionData.getCurrentver() != null) {
				if (!EPaybankApplication.versionData.getCurrentver().equals(
						VersionUtil.getVersionName(this))) {
					showDialog();
				} else {
					Toast.makeText(this, "已经是最新版本了",
							Toast.LENGTH_SHORT).show();
				}
			}else{
				// Both handler branches dismiss this progress dialog.
				MyProgressDialog.show(this, false,true,10000);
				// The boolean result picks message 0, which repeats the version comparison, or
				// message 1, which reports failure; the UI work runs when the handler processes
				// the message.
				if(HttpSendJsonManager.getVersion()){
					handler.sendEmptyMessage(0);
				}else{
					handler.sendEmptyMessage(1);
				}
			}
			break;
		case R.id.settings_about_us:
			startActivitySafe(mToAboutUs);
			break;
		default:
			break;
		}

	}

	private void initalView() {
		mIBBack = (ImageButton) findViewById(R.id.menu_title_back);
		mIBBack.setOnClickListener(this);

		mRLHelp = (RelativeLayout) findViewById(R.id.settings_help_center);
		mRLHelp.setOnClickListener(this);

		mRLCheckUpdate = (RelativeLayout) findViewById(R.id.settings_check_update);
		mRLCheckUpdate.setOnClickListener(this);

		mRLAboutUs = (RelativeLayout) findViewById(R.id.settings_about_us);
		mRLAboutUs.setOnClickListener(this);

	}

	private void initalIntents() {
		mToAboutUs = new Intent(this, AboutUsActivity.class);
		mToHelpCenter = new Intent(this, HelpCenterActivity.class);
	}

	/**
	 * Any exception from startActivity is caught and printed, so a failed navigation leaves the
	 * user on this screen.
	 */
	private void startActivitySafe(Intent intent) {
		try {
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showDialog() {
		final Dialog dialog = new GetRedPacketButtonDialog(this,
				R.style.chat_message_dialog);
		dialog.show();
		// The window attributes are read, changed and written back so the dialog draws at 90%
		// opacity.
		Window window = dialog.getWindow();	
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = 0.9f;
		window.setAttributes(lp);
		
		TextView tvView = (TextView) window
				.findViewById(R.id.tv_get_red_packet_button_dialog_title);
		
		// The dialog text is the description the server sent with the version data.
		tvView.setText(EPaybankApplication.versionData.getDesc());
		RelativeLayout rlNext = (RelativeLayout) window
				.findViewById(R.id.rl_get_red_packet_dialog_next);
		rlNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		RelativeLayout rlBind = (RelativeLayout) window
				.findViewById(R.id.rl_get_red_packet_dialog_bind);
		rlBind.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The DownloadManager query and enqueue run on a new background thread rather than
				// in the click callback.
				new Thread() {
					public void run() {
						// only start a new download if the previous one is no longer known to the DownloadManager
						if (refernece != 0) {
							DownloadManager.Query query = new DownloadManager.Query();
							query.setFilterById(refernece);
							Cursor cursor = dManager.query(query);
							if (!cursor.moveToFirst()) {
								DownloadAndInstallApk();
							}
							cursor.close();
						} else {
							DownloadAndInstallApk();
						}
					}
				}.start();
			}
		});
	}

	/**
	 * Created while the activity is constructed on the main thread, so messages are handled there,
	 * where toasts and dialogs can be shown.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				MyProgressDialog.Dissmiss();
				// Same check as in onClick, except that a version still null after a successful
				// request is reported with the failure toast.
				if (EPaybankApplication.versionData.getCurrentver() != null) {
					if (!EPaybankApplication.versionData.getCurrentver().equals(
							VersionUtil.getVersionName(SettingsActivity.this))) {
						showDialog();
					} else {
						Toast.makeText(SettingsActivity.this, "已经是最新版本了",
								Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(SettingsActivity.this, "获取失败",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				MyProgressDialog.Dissmiss();
				Toast.makeText(SettingsActivity.this, "获取失败",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Enqueues the APK at versionData's URL into the public Downloads folder as EPaybank.apk, with
	 * a notification that stays visible after the download completes.
	 */
	public void DownloadAndInstallApk() {
		String url = EPaybankApplication.versionData.getUrl();
		Uri uri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "EPaybank.apk");
		request.setDescription("迅银网新版本下载");
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setMimeType("application/vnd.android.package-archive");
		request.allowScanningByMediaScanner();
		request.setVisibleInDownloadsUi(true);
		// The id returned by enqueue goes into refernece for the duplicate check in showDialog. It
		// is also written to the "downloadcomplete" preferences, where it outlives this activity;
		// commit writes it synchronously.
		refernece = dManager.enqueue(request);
		SharedPreferences sPreferences = getSharedPreferences("downloadcomplete", MODE_PRIVATE);
		sPreferences.edit().putLong("refernece", refernece).commit();
	}
	
	/**
	 * Opens the given file path with an ACTION_VIEW intent typed as an Android package archive,
	 * started in a new task.
	 */
	private void installApk(String filename){
		Log.e("DownloadAndInstallApk", "installApk------------------------------------1");
		File file = new File(filename);      
		Intent intent = new Intent();        
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);      
		intent.setAction(Intent.ACTION_VIEW);        
		String type = "application/vnd.android.package-archive";       
		intent.setDataAndType(Uri.fromFile(file), type);       
		startActivity(intent);   
		Log.e("DownloadAndInstallApk", "installApk------------------------------------2");
	}
}
