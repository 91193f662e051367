/*
 * Lists the app's saved JPEG images in a grid. onCreate loads an interstitial and a banner ad,
 * binds the grid and the back button, then starts loadCursordata. That task scans the folder named
 * after the app on external storage off the main thread. When it finishes, it installs a
 * Feni_info_editor_GalleryAdapter over the paths it found, kept in a public static field. Back
 * returns to the main activity and shows the interstitial if it has loaded.
 */
package com.milera.editor.funnyimages;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class Feni_info_editor_Mycreation extends Activity {

	GridView lvImageList;
	public static Feni_info_editor_GalleryAdapter  adapter;
	ArrayList<String> imgList; 
	File[] listFile;
	public static ArrayList<String> f= new ArrayList<String>();
	ImageView back;
	InterstitialAd entryInterstitialAd;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feni_info_editor_activity_mycreation);
		
		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);

		// Load ads into Banner Ad
		AdView banAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		banAdView.loadAd(adRequest1);

		lvImageList = (GridView) findViewById(R.id.gridView1);
		back = (ImageView) findViewById(R.id.back);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});
		new loadCursordata().execute();
	}

	/**
	 * imgList is written in doInBackground and read in onPostExecute, which the task framework
	 * runs afterwards, so the grid gets the complete list.
	 */
	class loadCursordata extends AsyncTask<Void,Void,Boolean>{
		Cursor ecursor=null;
		ProgressDialog pd = null;

		@Override
		protected void onPreExecute() {
			// The dialog is skipped when the activity is already finishing, which is why
			// onPostExecute checks for null.
			if (Feni_info_editor_Mycreation.this.isFinishing()== false){
				pd = new ProgressDialog(Feni_info_editor_Mycreation.this);
				pd.setMessage("Loading...");
				pd.setCancelable(false);
				pd.setCanceledOnTouchOutside(true);
				pd.show();

			}
			}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			String path = Environment.getExternalStorageDirectory().getPath() +"/"+getResources().getString(R.string.app_name);
			imgList = new ArrayList<String>();
			File dir = new File(path);

			// If the folder does not exist, imgList stays empty and the grid shows no items.
			if(dir.exists()){
				String[] FileList = dir.list(); 
				// dir.list() returns null when the path is not a readable directory; the empty
				// array lets the loop run zero times.
				if (FileList == null) FileList = new String[0];
				Arrays.sort(FileList);

				for (String file : FileList) { 
					File imageFile = new File(dir.getPath() + "/" + file);
					String imageName = imageFile.getName();

					// The suffix check is case-sensitive and has no dot, so "a.JPG" is skipped
					// while any name ending in "jpg" is kept.
					if(imageName.endsWith("jpg")){
						imgList.add(imageFile.getPath());  
					}
				}
				// Reversing the ascending name sort gives descending order; e.g. a.jpg, b.jpg,
				// c.png becomes [b.jpg, a.jpg].
				Collections.reverse(imgList);
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if(pd != null){
				if(pd.isShowing()){
					pd.dismiss();
				}
			}

			
			adapter = new Feni_info_editor_GalleryAdapter(Feni_info_editor_Mycreation.this, imgList);
			lvImageList.setAdapter(adapter);
		}	

	}
	@Override
	public void onBackPressed() {
		Intent i = new Intent(Feni_info_editor_Mycreation.this, Feni_info_editor_MainActivity.class);
		startActivity(i);
		finish();
		
		
	if (entryInterstitialAd.isLoaded()) {
			entryInterstitialAd.show();
		}
	}
}
