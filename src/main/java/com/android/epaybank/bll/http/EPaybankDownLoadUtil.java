/*
 * Queues one download of the update APK through the system DownloadManager. The download id that
 * comes back is saved in the record_file preferences, and while that id is stored, later
 * beginDownload calls do nothing. The constructor gets the manager and the preferences.
 * beginDownload builds the request from the URL after encodeGB re-encodes its path segments.
 */
package com.android.epaybank.bll.http;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.android.epaybank.R;

import java.net.URLEncoder;

@SuppressLint("NewApi") public class EPaybankDownLoadUtil
{

    /**
     * Zero means no download is recorded, both in mDownloadId and as the default when the
     * preference is read.
     */
    public static final long NONE_DOWNLOAD = 0L;// 默认下载apk记录的标示Id 默认为 0

    private static final String KEY_DOWNLOAD_ID = "key_download_id";// 用于储存下载id的key值
    private static final String FILE_SHARED = "record_file";
    private Context mContext;

    private DownloadManager mDM;
    private String mDownloadUrl;// 下载地址

    private long mDownloadId;// 下载apk记录的标示Id，通过SharePreference储存
    private SharedPreferences mSP;

    public EPaybankDownLoadUtil(Context context,String url)
    {
        Log.e("SlashInfo","EPaybankDownLoadUtil");
        mContext = context;
        mDownloadId = NONE_DOWNLOAD;
        mDownloadUrl = url;

        mDM = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        mSP = mContext.getSharedPreferences(FILE_SHARED, Context.MODE_PRIVATE);
    }

    public void beginDownload()
    {
        Log.e("SlashInfo","beginDownload::1= " +mSP.getLong(KEY_DOWNLOAD_ID, NONE_DOWNLOAD)+ " 2"+" =");
        // Enqueues only while the stored id equals NONE_DOWNLOAD. Once an id is saved, this method
        // skips the download until that key is reset.
        if (mSP.getLong(KEY_DOWNLOAD_ID, NONE_DOWNLOAD) == NONE_DOWNLOAD)
        {
            Log.e("SlashInfo","getLong");

            Uri srcUri = Uri.parse(encodeGB(mDownloadUrl));
            DownloadManager.Request request = new DownloadManager.Request(srcUri);//创建下载请求
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);    //设置下载过程中使用的网络类型
            request.setAllowedOverRoaming(false); //不允许漫游
            
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            // The MIME type comes from the extension of the raw URL, not the encoded one. An
            // unknown extension gives null.
            String mimeString =mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(mDownloadUrl)); 
            request.setMimeType(mimeString);
            
            request.setShowRunningNotification(true);//显示下载界面
            request.setVisibleInDownloadsUi(true);
            // The file name is fixed, so every download is written to Epaybank.apk in the public
            // Downloads folder.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,"Epaybank.apk"); //自定义文件路径

            request.setTitle(mContext.getResources().getString(R.string.check_download_title));
            mDownloadId = mDM.enqueue(request);
            // commit writes synchronously, so the guard above sees the saved id on the next call
            // even if the process ends soon after.
            mSP.edit().putLong(KEY_DOWNLOAD_ID, mDownloadId).commit();
        }
    }

  public String encodeGB(String string) {  
      String split[] = string.split("/");  
      for (int i = 1; i < split.length; i++) {  
          try {
            // If encoding fails, the segment is appended unencoded.
            split[i] = URLEncoder.encode(split[i], "GB2312");
        } catch (Exception e) {
            e.printStackTrace();
        }  
          split[0] = split[0] + "/" + split[i];  
      }  
      split[0] = split[0].replaceAll("\\+", "%20");//处理空格  
      return split[0];  
  } 

}
