/*
 * Plain data holder for one collage template: name, download url, icon url and an untyped frame
 * list, each null until its setter is called.
 */
package com.taldetor.android.photo.template;

import java.util.ArrayList;

public class Template {

	/**
	 * Loaders fill this with TemplateFrame objects.
	 */
	private ArrayList frames = null;
	private String name = null;
	private String url = null;
	private String iconUrl = null;
	
	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getIconUrl() {
		return iconUrl;
	}
	
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	
	public ArrayList getFrames() {
		return frames;
	}
	
	public void setFrames(ArrayList frames) {
		this.frames = frames;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
}
