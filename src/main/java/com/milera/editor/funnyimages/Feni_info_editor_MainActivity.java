package com.milera.editor.funnyimages;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Feni_info_editor_MainActivity extends Activity {

	public static Bitmap stkrbmp;
	Button gallery, mycreation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feni_info_editor_activity_main);

		gallery = (Button) findViewById(R.id.gallery);
		mycreation = (Button) findViewById(R.id.mycreation);

		gallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent pick = new Intent(Intent.ACTION_PICK);
				pick.setType("image/*");
				// Request code 1 is the one onActivityResult checks for.
				startActivityForResult(pick, 1);
			}
		});
		mycreation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Feni_info_editor_MainActivity.this,
						Feni_info_editor_Mycreation.class));
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or any other request leaves the screen as it is.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// The crop screen reads the photo from this file
			File mFileTemp = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
					? new File(Environment.getExternalStorageDirectory(), "temp.jpg")
					: new File(getFilesDir(), "temp.jpg");
			// Both streams close even when the copy fails part way.
			try (InputStream in = getContentResolver().openInputStream(data.getData());
					OutputStream out = new FileOutputStream(mFileTemp)) {
				byte[] buffer = new byte[8192];
				int n;
				// Reads until end of stream, when read returns -1.
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
				// Started only after the whole file is written, inside the try, so a failed copy
				// shows the toast instead of a crop screen on a partial file.
				startActivity(new Intent(this, Feni_info_editor_CropActivity.class));
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(this, "Image not loaded", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
