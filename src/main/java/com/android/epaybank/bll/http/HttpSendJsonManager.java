/*
 * Runs the version check. It sends "0" through the shared HttpManager and parses the reply into
 * EPaybankApplication.versionData. Any exception, including an empty or non-JSON reply, returns
 * false.
 */
package com.android.epaybank.bll.http;

import com.android.epaybank.EPaybankApplication;

public class HttpSendJsonManager {


		// 获取版本信息
		public static boolean getVersion() {
			try {
					String result = EPaybankApplication.systemService
							.GetHttpManager().SyncHttpCommunicate("0");

					return HttpAnalyJsonManager.getVersion(result);
				} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
	}

}
