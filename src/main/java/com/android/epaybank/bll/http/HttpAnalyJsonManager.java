/*
 * Parses the version-check reply and publishes it as a new VersionData in the static
 * EPaybankApplication.versionData. lastError is shared static text that HttpManager fills in.
 */
package com.android.epaybank.bll.http;

import com.android.epaybank.EPaybankApplication;
import com.android.epaybank.entity.VersionData;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 解析http返回结果 */

public class HttpAnalyJsonManager {
	public static String lastError;

	// 版本信息解析
	public static boolean getVersion(String result) throws JSONException {
		// Json 数据解析
		JSONObject jsonResult = new JSONObject(result);
			// The static field is replaced before the reads. If minver, currentver, url or desc is
			// missing, getString throws JSONException and the new object stays partly filled. The
			// method never returns false.
			EPaybankApplication.versionData = new VersionData();
			EPaybankApplication.versionData.setMinver(jsonResult.getString("minver"));
			EPaybankApplication.versionData.setCurrentver(jsonResult.getString("currentver"));
			EPaybankApplication.versionData.setUrl(jsonResult.getString("url"));
			EPaybankApplication.versionData.setDesc(jsonResult.getString("desc"));
			System.out.println(EPaybankApplication.versionData.toString());
			return true;

	}
}
