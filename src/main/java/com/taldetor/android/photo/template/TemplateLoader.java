/*
 * Parses a JSON asset holding a collageFrames array into Template objects: loadFrame builds the
 * entry at index i with frames only, while loadFrameList builds every entry and also sets url and
 * iconUrl. Both read angle, posX, posY, width and height from each frame.images[].image object.
 * Parse errors are printed and swallowed, so a failure returns whatever was built up to that
 * point.
 */
package com.taldetor.android.photo.template;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import garteto.util.FileCache;

import org.json.JSONArray;
import org.json.JSONObject;

public class TemplateLoader {

	/**
	 * Index i counts from 0; an out-of-range i throws inside the try, returning a Template whose
	 * frames stay null.
	 */
	public static Template loadFrame(Context context, int i, String path) {
		Template t = new Template();
		
		AssetManager mgr = context.getAssets();
		InputStream stream = null;
		try {
			stream = mgr.open(path);
		} catch (IOException e) {
			e.printStackTrace();
		} 
		
		String json = FileCache.readString(stream);
		
		try {
			JSONObject obj = new JSONObject(json);
			JSONArray frames = obj.getJSONArray("collageFrames");
			
			JSONObject frame = (JSONObject) frames.getJSONObject(i)
					.get("frame");
			
			ArrayList frame_list = new ArrayList();
			JSONArray array = frame.getJSONArray("images");
					
				for (int j = 0; j < array.length(); j++) {
					JSONObject frame_image = (JSONObject) array
							.getJSONObject(j).get("image");
		
					TemplateFrame template = new TemplateFrame();
					
					// The angle must carry a decimal point, since org.json parses 0 as an Integer
					// and this Double cast then throws; posX through height must be whole numbers
					// for the Integer casts.
					double r = (Double) frame_image.get("angle");
					template.setAngle(r);
					
					int x = (Integer)frame_image.get("posX");
					template.setPosX((float)x);
					
					int y = (Integer)frame_image.get("posY");
					template.setPosY((float)y);
					
					int w = (Integer)frame_image.get("width");
					template.setWidth(w);
					
					int h = (Integer)frame_image.get("height");
					template.setHeight(h);
					
					frame_list.add(template);											
				}				
				

				// Frames are set only after every image has parsed, so one bad image leaves frames
				// null.
				t.setFrames(frame_list);
				return t;
							
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return t;
	}


	/**
	 * A failure in any entry ends parsing there and earlier entries stay in the list, e.g. an
	 * error in entry 2 returns entries 0 and 1. The name is never set here.
	 */
	public static ArrayList loadFrameList(Context context, String path) {
		ArrayList temp = new ArrayList();
		AssetManager mgr = context.getAssets();
		InputStream stream = null;
		try {
			stream = mgr.open(path);
		} catch (IOException e) {
			e.printStackTrace();
		} 
		
		String json = FileCache.readString(stream);
		
		try {
			JSONObject obj = new JSONObject(json);
			JSONArray frames = obj.getJSONArray("collageFrames");
			
			for (int i = 0; i < frames.length(); i++) {
				Template t = new Template();
				JSONObject frame = (JSONObject) frames.getJSONObject(i)
						.get("frame");		
			
				ArrayList frame_list = new ArrayList();
				JSONArray array = frame.getJSONArray("images");
						
					for (int j = 0; j < array.length(); j++) {
						JSONObject frame_image = (JSONObject) array
								.getJSONObject(j).get("image");
			
						TemplateFrame template = new TemplateFrame();
						
						double r = (Double) frame_image.get("angle");
						template.setAngle(r);
						
						int x = (Integer)frame_image.get("posX");
						template.setPosX((float)x);
						
						int y = (Integer)frame_image.get("posY");
						template.setPosY((float)y);
						
						int w = (Integer)frame_image.get("width");
						template.setWidth(w);
						
						int h = (Integer)frame_image.get("height");
						template.setHeight(h);
						
						frame_list.add(template);											
					}				
					
					t.setUrl(frame.getString("url"));
					t.setIconUrl(frame.getString("iconUrl"));
					t.setFrames(frame_list);
								
					temp.add(t);
			}
			return temp;
								
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return temp;
	}
}
