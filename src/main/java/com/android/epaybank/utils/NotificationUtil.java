/*
 * Posts a custom-layout status bar notification and lets its body text be changed afterwards.
 * CommonNotice clears every notification this app has shown, then builds a new one whose
 * RemoteViews shows the app logo, the title, the content and the current HH:mm time. It keeps the
 * manager, notification, view and id in static fields. updateNotifictionText reuses those fields
 * to post again under the same id, so it must only be called after CommonNotice has completed.
 */
package com.android.epaybank.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.android.epaybank.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class NotificationUtil {
	private static int mNotificationId;
	private static NotificationManager mNotificationManager;
	private static final String SOME_MESSAGE_TITLE = "花信";
	private static RemoteViews contentView;
	private static Notification notification;
	private static SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
	
	public static void CommonNotice(Context context, String someMessageTitle, String someMessageTicker, String someMessageContent) {
		try{
			mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Because of this, at most one notification from this app stays visible after each
			// call.
			mNotificationManager.cancelAll();  //删除所有推送的消息
			notification = new Notification();
			notification.icon = R.drawable.img_log;
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notification.defaults = Notification.DEFAULT_LIGHTS;
			notification.tickerText = someMessageTicker;
			contentView = new RemoteViews(context.getPackageName(), R.layout.message_notification);
			//获取一个Bitmap类型的logo
			Bitmap bitmap = DrawableUtil.drawableToBitmap(context.getResources().getDrawable(R.drawable.img_log));
			contentView.setImageViewBitmap(R.id.iv_message_notification, bitmap);
			contentView.setTextViewText(R.id.tv_message_notification_contentTitle, someMessageTitle);
			contentView.setTextViewText(R.id.tv_message_notification_contentText, someMessageContent);
			contentView.setTextViewText(R.id.tv_message_notification_time, sdf.format(new Date()));
			notification.contentView = contentView;
			// A Random seeded with the current time in milliseconds gives an id from 0 to 999999;
			// it is kept so later updates target this same notification.
			mNotificationId = new Random(new Date().getTime()).nextInt(1000000);
			mNotificationManager.notify(mNotificationId, notification);
		}catch(Exception e){
		   
		}  
		
	}
	
	public static void updateNotifictionText(String someContent){
		// Only the stored view is changed; notifying with the same id replaces the shown
		// notification rather than adding a second one.
		contentView.setTextViewText(R.id.tv_message_notification_contentText, someContent);
		mNotificationManager.notify(mNotificationId, notification);
	}

}
