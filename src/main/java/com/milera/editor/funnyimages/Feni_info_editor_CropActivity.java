/*
 * Lets the user crop the image stored in temp.jpg to a square and passes the result on to
 * Feni_info_editor_BikeEditor. onCreate loads an interstitial ad, binds the views, picks where
 * temp.jpg lives, and decodes that file into a mutable bitmap for the crop view. A delayed post
 * then fixes the crop frame to 1:1. Tapping OK runs CropTask, which stores the crop in the static
 * bg_bitmap, starts the editor and finishes this screen. Back returns to the main activity and
 * shows the interstitial if it has loaded.
 */
package com.milera.editor.funnyimages;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class Feni_info_editor_CropActivity extends Activity {

	CropImageView cropImageView;
	Bitmap bmp;
	/**
	 * Public static, so the next screen can read the cropped bitmap without it going through the
	 * Intent. It holds its last value until CropTask assigns a new crop.
	 */
	public static Bitmap bg_bitmap;
	String ImagePath;
	int screenWidth, screenHeight;
	ImageView OK, back, imgdummy;
	private File mFileTemp;
	/**
	 * Created in CropTask.onPreExecute and dismissed in onStop, so it stays null until the first
	 * OK tap.
	 */
	ProgressDialog pd;
	Boolean isFromMain = false;
	InterstitialAd entryInterstitialAd;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feni_info_editor_activity_crop);
		
		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);

		// Must run before the delayed post and the listeners below, because they all dereference
		// the views this call binds.
		findById();
		DisplayMetrics dm = getApplicationContext().getResources()
				.getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		String state = android.os.Environment.getExternalStorageState();
		// Uses temp.jpg in external storage when the storage is mounted, otherwise the same name
		// under the app's private files directory.
		if (android.os.Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					"temp.jpg");
		} else {
			mFileTemp = new File(getFilesDir(), "temp.jpg");
		}

		Handler handler = new Handler();
		// Runs 500 ms later on the main thread. Passing screenWidth for both sides gives a 1:1
		// frame, e.g. 1080:1080.
		handler.postDelayed(new Runnable() {
			public void run() {
				cropImageView.setAspectRatio(screenWidth, screenWidth);
			}
		}, 500);
	
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				onBackPressed();
				
			}
		});
		OK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new CropTask().execute();
				
				
			}
		});

		// Decodes from the file chosen above, passing the screen height and width, then applies
		// the orientation step to the same file.
		bmp = Feni_info_editor_BitmapCompression.decodeFile(mFileTemp, screenHeight, screenWidth);
		bmp = Feni_info_editor_BitmapCompression.adjustImageOrientation(mFileTemp, bmp);
		// The copy gives the crop view a mutable ARGB_8888 bitmap, whatever config the two helper
		// calls returned.
		bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
		cropImageView.setImageBitmap(bmp);


}

	private class CropTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(Feni_info_editor_CropActivity.this);
			pd.setInverseBackgroundForced(true);
			pd.setMessage("Progress......");
			pd.setCanceledOnTouchOutside(false);
			pd.setCancelable(false);
			pd.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The result goes only into the shared static field; onPostExecute just navigates and
			// relies on this assignment having run first.
			bg_bitmap = cropImageView.getCroppedImage();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			Intent i = new Intent(Feni_info_editor_CropActivity.this,
					Feni_info_editor_BikeEditor.class);
			startActivity(i);
			finish();
			super.onPostExecute(result);
		}
	}


	void findById() {
		cropImageView = (CropImageView) findViewById(R.id.cropImageView);
		imgdummy = (ImageView) findViewById(R.id.mydumy);
		cropImageView.setFixedAspectRatio(true);
		cropImageView.setScaleX(1);
		cropImageView.setScaleY(1);
		OK = (ImageView) findViewById(R.id.ok);
		back = (ImageView) findViewById(R.id.back);
	}

	@Override
	protected void onDestroy() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The dialog exists only once CropTask has started, hence the null check.
		if (pd != null) {
			pd.dismiss();
		}
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(Feni_info_editor_CropActivity.this, Feni_info_editor_MainActivity.class);
		startActivity(i);
		finish();
		
	if (entryInterstitialAd.isLoaded()) {
			entryInterstitialAd.show();
		}
	}
}
