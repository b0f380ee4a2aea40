/*
 * Lets the user pick either an effect from a thumbnail grid or a tool from a list, chosen by the
 * "type" extra: 2 means effects and 1 means tools. The launching intent supplies the image path,
 * rotation, effect ids and titles. The registered listeners return the choice as the activity
 * result. Building the effect adapter renders every thumbnail; if that fails, errorMessage is set
 * and dialog 1 opens, and its Ok button closes the screen. onDestroy frees the thumbnails.
 */
package com.taldetor.android.photo.effects;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldetor.android.ads.TaldetorAdView;
import com.taldetor.android.ads.AdManager;
import com.taldetor.android.photo.AdHelper;
import com.taldetor.android.photo.R;

import java.io.IOException;

import garteto.resid.IconTable;
import garteto.resid.ToolListAdapter;
import garteto.util.Analytics;
import garteto.ads.AdConfig;

public class SelectEffectActivity extends Activity
{
	/**
	 * 2 means the effect grid and 1 the tool list. The click listeners copy this into their
	 * result.
	 */
	int pickerType = 2;

	/**
	 * Package-visible so EffectItemClickListener can map a grid position to an id.
	 */
	int[] effectIds = null;
	private String[] effectTitles = null;
	private String imagePath = null;	
	private int degree = 0;
	
	private EffectAdapter effectAdapter = null;

	/**
	 * Set before showDialog(1) so the dialog and ErrorDismissListener can read it.
	 */
	String errorMessage = null;
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Analytics.getInstance(this).logEvent("effect:onCreate");

		Bundle extras = getIntent().getExtras();
		// getExtras returns null when the intent carries no extras, so the launcher has to pass
		// them.
		pickerType = extras.getInt("type");
		
		try
		{
			// A missing key gives null or 0 here rather than an exception.
			imagePath = extras.getString("path");
			degree = extras.getInt("degree");
			effectIds = extras.getIntArray("effectItems");
			effectTitles = extras.getStringArray("effectTitles");

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		if(pickerType == 2)
		{
			setContentView(R.layout.select_effect_layout);
			((TextView)findViewById(R.id.tv_title)).setText(getString(R.string.str_effect_filter));
			
			GridView gridView = (GridView)findViewById(R.id.effect_grid_view);
			
			try
			{	
				// lets the IOException handler below compile
				if (false)
				{
					throw (IOException) null;
				}
				// Thumbnail rendering runs inside this constructor, so memory and decode failures
				// show up here.
				effectAdapter = new EffectAdapter(SelectEffectActivity.this, imagePath,degree,effectTitles,effectIds);
			}
			catch (OutOfMemoryError e)
			{
				errorMessage = "Not enough memory!";
				System.gc();
				this.showDialog(1);
			}
			catch (IOException e)
			{
				errorMessage = "File do not exist!";
				System.gc();
				this.showDialog(1);
			}
			catch (Exception e)
			{
				errorMessage = "Unknown error , try again!";
				e.printStackTrace();
				System.gc();
				this.showDialog(1);
			}


			// This also runs after a failure, when the adapter is still null.
			gridView.setAdapter(effectAdapter);
			gridView.setOnItemClickListener(new EffectItemClickListener(this));
			
		}

		if(pickerType == 1)
		{
			// Tool mode lists the fixed IconTable entries. ToolItemClickListener maps positions
			// back through IconTable.ordinals.
			setContentView(R.layout.select_tool_layout);
			((TextView)findViewById(R.id.tv_title)).setText(getString(R.string.str_effect_tool));

			ListView listView = (ListView)findViewById(R.id.tools_list_view);
			listView.setAdapter(new ToolListAdapter(this,IconTable.labelIds,IconTable.ordinals,IconTable.iconResIds));
			listView.setOnItemClickListener(new ToolItemClickListener(this));
		}

		// This lookup runs in either mode, so both layouts need btn_back.
		Button button = (Button)findViewById(R.id.btn_back);
		button.setOnClickListener(new BackClickListener(this));

 		// AD
		RelativeLayout adContainer = (RelativeLayout)findViewById(R.id.ad_container);
		if(!AdConfig.isAdEnabled() || adContainer == null){
			adContainer.setVisibility(View.GONE);
		}else{
			// The ad view is added and initialized only when AdConfig enables ads.
			adContainer.setVisibility(View.VISIBLE);
			TaldetorAdView adView = new TaldetorAdView(this);
			adContainer.addView(adView);
			com.taldetor.android.ads.AdManager.initialize(this);
			AdHelper.showAd(adView);
		}

	}


	/**
	 * Only id 1 builds a dialog. Its message is errorMessage as it stands when the dialog is first
	 * created.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		final Dialog dialog;
		switch(id)
		{	
		case 1:		    
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(com.taldetor.android.photo.R.drawable.alert_dialog_icon);
			builder.setTitle("Warning");
			builder.setMessage(errorMessage);
			builder.setPositiveButton("Ok", new ErrorDismissListener(this));
			dialog = builder.create();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}


		return dialog;
	}


	/**
	 * Frees the thumbnails only in effect mode, and only when the adapter was actually built.
	 */
	protected void onDestroy()
	{
		super.onDestroy();
		if(pickerType == 2 && effectAdapter != null)
			effectAdapter.releaseCache();
	}


}
