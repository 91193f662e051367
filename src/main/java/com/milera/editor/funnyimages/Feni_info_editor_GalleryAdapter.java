/*
 * Backs a grid of saved images. Each cell shows the file at one path from the list, and tapping it
 * opens Feni_info_editor_ViewActivity with that path. The constructor sizes cells from the screen
 * width, and getView recycles cell views through a ViewHolder stored as the view tag.
 */
package com.milera.editor.funnyimages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;

public class Feni_info_editor_GalleryAdapter extends BaseAdapter  {

	ArrayList<String> imagePaths = new ArrayList<String>();
	Context context;
	LayoutInflater inflater;
	String applicationname;

	File[] listFile;
	int width,height,newwidth,newheight;


	@SuppressWarnings("deprecation")
	public Feni_info_editor_GalleryAdapter(Context context, ArrayList<String> imagePaths) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.imagePaths = imagePaths;
		

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int displaywidth = metrics.widthPixels;
		
		// Cells are a third of the screen width minus 10 pixels; e.g. a 1080 px screen gives 360
		// and then a 350 px side.
		width=displaywidth/3;
		height=width;
		newwidth=width-10;
		newheight=height-10;
		
		
	}	
	

	@Override
	public int getCount() {
		return imagePaths.size();
	}

	@Override
	public String getItem(int position) {
		return imagePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		ImageView imageview;
		FrameLayout frm;
	}


	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder v;
		if (convertView == null) {
			v = new ViewHolder();
			convertView = inflater.inflate(R.layout.feni_info_editor_custom_gallery_grid_view,  null);
			v.frm = (FrameLayout) convertView.findViewById(R.id.frm);
			v.imageview = (ImageView) convertView.findViewById(R.id.grid_item);
			// Both dimensions use newwidth, so every cell is square.
			v.frm.setLayoutParams(new LinearLayout.LayoutParams(newwidth, newwidth, Gravity.CENTER));
			v.imageview.setScaleType(ImageView.ScaleType.FIT_XY);


			// Storing the holder on the view lets recycled cells skip the findViewById lookups in
			// the else branch.
			convertView.setTag(v);
		} else {
			v = (ViewHolder) convertView.getTag();
		}

		// The file is decoded at full size on every getView call, including calls that reuse a
		// recycled view.
		Bitmap myBitmap = BitmapFactory.decodeFile(imagePaths.get(position));

			v.imageview.setImageBitmap(myBitmap);
			// A fresh listener is set on every bind, so a recycled cell opens the path for its
			// current position, passed as the imageID extra.
			v.imageview.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(context,
		 					Feni_info_editor_ViewActivity.class);
						i.putExtra("imageID", imagePaths.get(position));
						context.startActivity(i);
				}
			});
	
		return convertView;
	}


}
