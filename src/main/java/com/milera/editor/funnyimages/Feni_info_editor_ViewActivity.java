/*
 * Displays one image chosen from the saved-creations grid, with share, delete and back actions.
 * The "imageID" extra holds the file path. onCreate decodes that file, fits it with ResizeBitmap
 * into the screen width and the screen height minus 250 pixels, and shows it. Share hands the file
 * to a chooser, while delete removes it and returns to Feni_info_editor_Mycreation, as back does.
 * Share and delete show the interstitial when it is loaded; back does not.
 */
package com.milera.editor.funnyimages;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class Feni_info_editor_ViewActivity extends Activity {

	ImageView img,share,delete,back;
	DisplayMetrics displayMetrics;

	int screenWidth;
	int screenHeight;

	Intent intent;
	String path;
	InterstitialAd entryInterstitialAd;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feni_info_editor_activity_view);

		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);
		// Load ads into Banner Ad
		AdView banAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		banAdView.loadAd(adRequest1);

		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;

		img = (ImageView) findViewById(R.id.img);
		share = (ImageView) findViewById(R.id.share);
		delete = (ImageView) findViewById(R.id.delete);
		back = (ImageView) findViewById(R.id.back);


		intent = getIntent();
		// Kept in a field for the delete handler; the share handler reads the same extra again
		// from the Intent.
		path = intent.getStringExtra("imageID");

		BitmapFactory.Options bmOptions = new BitmapFactory.Options();

		Bitmap bitmap;
		// Default options decode the file at its full size before ResizeBitmap scales it.
		bitmap = BitmapFactory.decodeFile(path, bmOptions);

		bitmap=ResizeBitmap(bitmap,screenWidth,screenHeight-250);
		img.setImageBitmap(bitmap);


		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});

		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = getIntent();
				String path = i.getExtras().getString("imageID");
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {});
				sendIntent.putExtra(Intent.EXTRA_SUBJECT,
						getString(R.string.app_name));
				Uri contentUri= Uri.fromFile(new File(path));
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Get "
						+ getString(R.string.app_name)
						+ " aplication from here http://play.google.com/store/apps/details?id="
						+ getPackageName());
				sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sendIntent.setType("image/*");
                sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
				startActivity(Intent.createChooser(sendIntent, "Share image"));
				
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}
			}
		});




		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				File fdelete = new File(path);
				// Navigation back to the grid happens only when the file existed and delete()
				// returned true. Otherwise the user sees nothing, a failed delete is only logged,
				// and the ad check below still runs.
				if (fdelete.exists()) {
					if (fdelete.delete()) {
						Log.e("-->", "file Deleted :" + path);
						Toast.makeText(getApplicationContext(), "Photo Deleted succesfully",
								Toast.LENGTH_SHORT).show();
						Intent in = new Intent(getApplicationContext(),
								Feni_info_editor_Mycreation.class);
						in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(in);
						finish();
					} else {
						Log.e("-->", "file not Deleted :" + path);
					}
				}
				if (entryInterstitialAd.isLoaded()) {
					entryInterstitialAd.show();
				}
			}
		});


	}


	/**
	 * Fits bit inside layoutwidth by layoutheight with its aspect ratio kept, and integer division
	 * rounds sizes down. Images at least as wide as tall take the full width, and taller ones take
	 * the full height; the other side shrinks if it overflows. E.g. 1000x3000 into 1080x1670 gives
	 * 556x1670, because 1670*1000/3000 rounds down to 556.
	 */
	public Bitmap ResizeBitmap(Bitmap bit,
			int layoutwidth,int layoutheight) {

		int newwidth;
		int newheight;

		int imagewidth = bit.getWidth();
		int imageheight = bit.getHeight();

		// Fit the image inside the layout while keeping its aspect ratio.
		if (imagewidth >= imageheight) {
			newwidth = layoutwidth;

			newheight = ((newwidth * imageheight) / imagewidth);

			if (newheight > layoutheight) {
				// E.g. 1000x1000 into 1080x830: height 1080 overflows, so the width becomes
				// 830*1080/1080 = 830 and the height 830.
				newwidth = ((layoutheight * newwidth) / newheight);
				newheight = layoutheight;
			}

		} else {
			newheight = layoutheight;

			newwidth = ((newheight * imagewidth) / imageheight);
			if (newwidth > layoutwidth) {
				// E.g. 900x1000 into 720x1000: width 900 overflows, so the height becomes
				// 1000*720/900 = 800 and the width 720.
				newheight = ((newheight * layoutwidth) / newwidth);
				newwidth = layoutwidth;
			}
		}
		return Bitmap.createScaledBitmap(bit, newwidth, newheight,
				true);
	}

	@Override
	public void onBackPressed() {
		Intent in = new Intent(getApplicationContext(),
				Feni_info_editor_Mycreation.class);
		// Back always returns to the creations grid, not to the main activity, and shows no ad.
		in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(in);
		finish();		
	}
}
