/*
 * Answers the remote getInfo call with a JSON object holding this package's version code under vc.
 * The argument is ignored, and if the lookup fails the object is returned empty.
 */
package com.taldetor.android.photo.picsinphoto;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONObject;

class PicsinRemoteImpl extends PicsinRemoteStub
{
	final PicsInService service;
	
	PicsinRemoteImpl(PicsInService paraPicsInService) {
		this.service = paraPicsInService;
	}

	@Override
	public String getInfo(String s) {
		PackageManager pkgManager = service.getPackageManager();
		JSONObject json = new JSONObject();
		
		try {
			PackageInfo info = pkgManager.getPackageInfo(service.getPackageName(), PackageManager.GET_META_DATA);
			json.put("vc", info.versionCode);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return json.toString();
	}

}
