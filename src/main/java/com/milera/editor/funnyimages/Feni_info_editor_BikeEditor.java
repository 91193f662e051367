/*
 * Lets the user place a cropped image over a chosen bike picture and background, then captures the
 * result for the next screen. On creation it takes the bitmap left in
 * Feni_info_editor_CropActivity.bg_bitmap and scales it to fit 300x300. It hands that to a
 * Feni_info_editor_PaintView added inside _root, and fills two horizontal pickers from the "bike",
 * "thumb" and "overlay" asset folders. The toolbar handlers in init() toggle panels that hide one
 * another, and switch the paint view in and out of erase mode with the ll_move/ll_erase pair. Done
 * renders relAllDraw into the static final_bitmap before starting Feni_info_editor_Bike_Effect.
 */
package com.milera.editor.funnyimages;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.milera.editor.funnyimages.multitouch.Feni_info_editor_PaintView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;

public class Feni_info_editor_BikeEditor extends Activity {

    /**
     * final_bitmap is written only by the done handler. img_cut keeps the scaled cropped image so
     * reset can rebuild the paint view from it.
     */
    public static Bitmap final_bitmap, img_cut;
    LinearLayout bikeLinear, bgLinear;
    ImageView back;
    RelativeLayout rl_opacity_contrast;
    SeekBar sb_opacity, sb_contrast;
    RelativeLayout relAllDraw, relSeekBarcursor, biker_lay, ll_move, ll_erase;
    ImageView iv_background, iv_bike, img_overlay, iv_opacity, iv_done,
            iv_reset;
    HorizontalScrollView linBacks;
    /**
     * File names listed from the "overlay" and "bike" asset folders. Picker entries and click
     * handlers look them up by index.
     */
    String[] bg, bike;
    /**
     * Thumbnail file names for the background picker. setBg pairs thumb[j] with bg[j], so this
     * folder needs at least as many files as "overlay".
     */
    String[] thumb;
    Bitmap bike_bit;
    SeekBar seekBar_cursor;
    ViewGroup _root;
    Feni_info_editor_PaintView feni_info_editor_PaintView;
    boolean iserase = false;
    /**
     * Loaded once in onCreate. Each handler that uses it shows it only if isLoaded() is true, so
     * early taps simply show no ad.
     */
    InterstitialAd entryInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feni_info_editor_activity_bike_editor);
        entryInterstitialAd = new InterstitialAd(this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(adRequest);
        // The crop screen must have set this static before this activity starts; otherwise
        // ResizeBitmap fails on a null bitmap.
        img_cut = Feni_info_editor_CropActivity.bg_bitmap;
        // For example, a 600x400 crop becomes 300x200, and a 400x800 crop becomes 150x300.
        img_cut = ResizeBitmap(img_cut, 300, 300);

        _root = (ViewGroup) findViewById(R.id.rootview);
        bikeLinear = (LinearLayout) findViewById(R.id.bikeLinear);
        bgLinear = (LinearLayout) findViewById(R.id.bgLinear);
        img_overlay = (ImageView) findViewById(R.id.img_overlay);
        linBacks = (HorizontalScrollView) findViewById(R.id.linBacks);
        iv_background = (ImageView) findViewById(R.id.iv_background);
        iv_reset = (ImageView) findViewById(R.id.iv_reset);
        iv_bike = (ImageView) findViewById(R.id.iv_bike);
        biker_lay = (RelativeLayout) findViewById(R.id.biker_lay);
        iv_done = (ImageView) findViewById(R.id.iv_done);
        iv_opacity = (ImageView) findViewById(R.id.iv_opacity);
        ll_erase = (RelativeLayout) findViewById(R.id.ll_erase);
        ll_move = (RelativeLayout) findViewById(R.id.ll_move);
        seekBar_cursor = (SeekBar) findViewById(R.id.seekBar_cursor);
        sb_opacity = (SeekBar) findViewById(R.id.sb_opacity);
        sb_contrast = (SeekBar) findViewById(R.id.sb_contrast);
        relSeekBarcursor = (RelativeLayout) findViewById(R.id.relSeekBarcursor);
        relAllDraw = (RelativeLayout) findViewById(R.id.relAllDraw);
        rl_opacity_contrast = (RelativeLayout) findViewById(R.id.rl_opacity_contrast);
        back = (ImageView) findViewById(R.id.back);

        // The paint view gets both the image and _root, and is then added as a child of that same
        // _root.
        feni_info_editor_PaintView = new Feni_info_editor_PaintView(this,
                img_cut, _root);
        _root.addView(feni_info_editor_PaintView);
        // Only IOException is caught. An empty "bike" or "overlay" folder makes bike[0] or bg[0]
        // throw an uncaught index exception, so each folder needs at least one file.
        try {
            bike = getAssets().list("bike");
            thumb = getAssets().list("thumb");
            bg = getAssets().list("overlay");
            // The first bike file is shown by default, before any picker entry is tapped.
            bike_bit = getBitmapFromAsset("bike", bike[0]);
            img_overlay.setImageBitmap(bike_bit);
            setBike();
            setBg();
            // The first overlay file becomes the default background of relAllDraw.
            Bitmap bg_bit = getBitmapFromAsset("overlay", bg[0]);
            Drawable background = new BitmapDrawable(getResources(), bg_bit);
            relAllDraw.setBackgroundDrawable(background);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Must run after all the findViewById calls above, because every listener is set on those
        // fields.
        init();
    }

    // Scales the bitmap to fit inside width x height, keeping its aspect ratio
    public Bitmap ResizeBitmap(Bitmap bit, int layoutwidth, int layoutheight) {

        // Fits along the longer side first, then shrinks again if the other side still overflows.
        // Integer division truncates. For example, 500x300 into 200x100 first gives 200x120; 120
        // exceeds 100, so the result is 166x100.
        int newheight = 0, newwidth = 0;
        int imagewidth = bit.getWidth();
        int imageheight = bit.getHeight();

        if (imagewidth >= imageheight) {
            newwidth = layoutwidth;
            newheight = (newwidth * imageheight) / imagewidth;
            if (newheight > layoutheight) {
                newwidth = (layoutheight * newwidth) / newheight;
                newheight = layoutheight;
            }
        } else {
            // For a portrait image such as 100x400 into 300x300, the height becomes 300 and the
            // width 300*100/400 = 75.
            newheight = layoutheight;

            newwidth = (newheight * imagewidth) / imageheight;
            if (newwidth > layoutwidth) {
                newheight = (newheight * layoutwidth) / newwidth;
                newwidth = layoutwidth;
            }
        }
        return Bitmap.createScaledBitmap(bit, newwidth,
                newheight, true);

    }

    /**
     * Builds one square thumbnail per overlay file inside bgLinear. Tapping one decodes the full
     * overlay and makes it the background of relAllDraw.
     */
    private void setBg() throws IOException {

        for (int j = 0; j < bg.length; j++) {

            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setId(j);
            imageView.setPadding(10, 10, 10, 10);

            // img is given no bitmap. It only takes up the same centred square beneath the
            // thumbnail in the frame.
            ImageView img = new ImageView(getApplicationContext());

            FrameLayout frame = new FrameLayout(getApplicationContext());
            img.setPadding(8, 8, 8, 8);

            RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            frame.setLayoutParams(frameParams);

            // The thumbnail comes from the "thumb" folder at the same index as the overlay it
            // stands for.
            Bitmap bp = getBitmapFromAsset("thumb", thumb[j]);

            imageView.setImageBitmap(bp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = getResources().getInteger(R.integer.size);
            // One params object is shared by both image views, so both are size x size and
            // centred, with the same margins.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    size, size);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            lp.leftMargin = 10;
            lp.rightMargin = 20;
            imageView.setLayoutParams(lp);
            img.setLayoutParams(lp);

            // A final copy of the loop index is needed so each anonymous listener captures its own
            // entry.
            final int position = j;
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Log.d("tag", "click");
                    try {
                        // The full overlay is decoded from assets again on every tap, on the UI
                        // thread.
                        Bitmap bg_bit = getBitmapFromAsset("overlay",
                                bg[position]);

                        Drawable background = new BitmapDrawable(getResources(),
                                bg_bit);

                        relAllDraw.setBackgroundDrawable(background);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

            frame.addView(img);
            frame.addView(imageView);

            bgLinear.addView(frame);

        }

    }

    /**
     * Same layout as setBg, but the bike file itself is used as the thumbnail. A tap swaps the
     * picture shown in img_overlay.
     */
    private void setBike() throws IOException {

        for (int j = 0; j < bike.length; j++) {

            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setId(j);
            imageView.setPadding(10, 10, 10, 10);

            ImageView img = new ImageView(getApplicationContext());

            FrameLayout frame = new FrameLayout(getApplicationContext());
            img.setPadding(8, 8, 8, 8);

            RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            frame.setLayoutParams(frameParams);

            Bitmap bp = getBitmapFromAsset("bike", bike[j]);

            imageView.setImageBitmap(bp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = getResources().getInteger(R.integer.size);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    size, size);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            lp.leftMargin = 10;
            lp.rightMargin = 20;
            imageView.setLayoutParams(lp);
            img.setLayoutParams(lp);

            final int position = j;
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Log.d("tag", "click");
                    try {
                        // Stores the choice in bike_bit as well as displaying it.
                        bike_bit = getBitmapFromAsset("bike",
                                bike[position]);
                        img_overlay.setImageBitmap(bike_bit);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

            frame.addView(img);
            frame.addView(imageView);

            bikeLinear.addView(frame);

        }

    }

    /**
     * Opens "folder/file" from the APK assets and decodes it. The result can be null if the file
     * is not a decodable image.
     */
    private Bitmap getBitmapFromAsset(String name, String fileName)
            throws IOException {
        AssetManager assetManager = getAssets();

        InputStream inputStream = assetManager.open(name + "/" + fileName);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

        inputStream.close();
        return bitmap;
    }

    /**
     * Wires every toolbar control. The panels biker_lay, linBacks, rl_opacity_contrast and
     * relSeekBarcursor are kept mostly exclusive, with each handler hiding the ones it does not
     * own.
     */
    private void init() {
        back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                onBackPressed();
            }

        });

        // Toggles the bike picker. It then closes the other panels and drops erase mode, restoring
        // ll_move as the visible button.
        iv_bike.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (biker_lay.getVisibility() == View.VISIBLE) {
                    biker_lay.setVisibility(View.GONE);

                } else {
                    biker_lay.setVisibility(View.VISIBLE);

                }
                linBacks.setVisibility(View.GONE);
                rl_opacity_contrast.setVisibility(View.GONE);
                relSeekBarcursor.setVisibility(View.GONE);
                ll_erase.setVisibility(View.GONE);
                ll_move.setVisibility(View.VISIBLE);
                feni_info_editor_PaintView.seterase(false);
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }
            }

        });

        // Tapping ll_move turns erase mode on and shows the cursor-size bar. It hides itself and
        // shows ll_erase, so exactly one of the pair is visible at a time.
        ll_move.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                feni_info_editor_PaintView.seterase(true);
                relSeekBarcursor.setVisibility(View.VISIBLE);
                biker_lay.setVisibility(View.GONE);
                ll_erase.setVisibility(View.VISIBLE);
                ll_move.setVisibility(View.GONE);
                linBacks.setVisibility(View.GONE);
                rl_opacity_contrast.setVisibility(View.GONE);
            }
        });

        // Reverses the ll_move handler: erase mode is turned off, the cursor bar is hidden and
        // ll_move is shown again.
        ll_erase.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                feni_info_editor_PaintView.seterase(false);
                relSeekBarcursor.setVisibility(View.GONE);
                ll_move.setVisibility(View.VISIBLE);
                ll_erase.setVisibility(View.GONE);
                biker_lay.setVisibility(View.GONE);
                linBacks.setVisibility(View.GONE);
                rl_opacity_contrast.setVisibility(View.GONE);

            }
        });

        seekBar_cursor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
                // The raw progress value is passed on as the cursor size.
                feni_info_editor_PaintView.set_cursor_size(progress);
            }
        });

        sb_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
                // Progress is read as a percentage of the alpha of the whole _root group. For
                // example, 50 gives alpha 0.5.
                _root.setAlpha((float) progress / 100);
            }
        });

        sb_contrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
                // The raw progress value is passed on as the contrast setting.
                feni_info_editor_PaintView.set_contrast(progress);
            }
        });

        // If the background picker is already open, a tap only closes it. Otherwise it opens it,
        // resets the other panels and erase mode, and may show the ad.
        iv_background.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (linBacks.getVisibility() == View.VISIBLE) {
                    linBacks.setVisibility(View.GONE);
                } else {
                    rl_opacity_contrast.setVisibility(View.GONE);
                    linBacks.setVisibility(View.VISIBLE);
                    biker_lay.setVisibility(View.GONE);
                    relSeekBarcursor.setVisibility(View.GONE);
                    ll_erase.setVisibility(View.GONE);
                    ll_move.setVisibility(View.VISIBLE);
                    feni_info_editor_PaintView.seterase(false);
                    if (entryInterstitialAd.isLoaded()) {
                        entryInterstitialAd.show();
                    }
                }
            }
        });

        // Toggles the opacity/contrast panel. The other panels are always closed and erase mode is
        // always turned off.
        iv_opacity.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (rl_opacity_contrast.getVisibility() == View.VISIBLE) {
                    rl_opacity_contrast.setVisibility(View.GONE);
                } else {
                    rl_opacity_contrast.setVisibility(View.VISIBLE);
                }
                linBacks.setVisibility(View.GONE);
                biker_lay.setVisibility(View.GONE);
                relSeekBarcursor.setVisibility(View.GONE);
                ll_erase.setVisibility(View.GONE);
                ll_move.setVisibility(View.VISIBLE);
                feni_info_editor_PaintView.seterase(false);
            }
        });

        // Throws away the current paint view and all its edits. It then builds a new one from the
        // same img_cut.
        iv_reset.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                iserase = true;
                // Running the ll_erase handler first leaves erase mode and hides the cursor bar
                // before the view is replaced.
                ll_erase.performClick();

                // Removes every child of _root, not only the paint view.
                _root.removeAllViews();

                _root.setAlpha(1);
                // setProgress also fires the seek bar listeners, so the opacity listener applies
                // alpha 1 a second time.
                sb_opacity.setProgress(100);
                seekBar_cursor.setProgress(60);
                // The field is replaced here, so later listener calls reach the new view.
                feni_info_editor_PaintView = new Feni_info_editor_PaintView(
                        Feni_info_editor_BikeEditor.this, img_cut, _root);
                _root.addView(feni_info_editor_PaintView);

            }
        });

        // Closes any open panel and leaves erase mode. It then captures the composition and opens
        // the effect screen.
        iv_done.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (biker_lay.getVisibility() == View.VISIBLE) {
                    biker_lay.setVisibility(View.GONE);
                }
                if (linBacks.getVisibility() == View.VISIBLE) {
                    linBacks.setVisibility(View.GONE);
                }
                if (rl_opacity_contrast.getVisibility() == View.VISIBLE) {
                    rl_opacity_contrast.setVisibility(View.GONE);
                }
                if (relSeekBarcursor.getVisibility() == View.VISIBLE) {
                    relSeekBarcursor.setVisibility(View.GONE);
                    ll_erase.setVisibility(View.GONE);
                    ll_move.setVisibility(View.VISIBLE);
                    feni_info_editor_PaintView.seterase(false);
                }
                // The capture has to happen before startActivity, because the static field is
                // filled here.
                final_bitmap = generateBitmap();
                Intent go = new Intent(Feni_info_editor_BikeEditor.this,
                        Feni_info_editor_Bike_Effect.class);
                startActivity(go);
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }

            }
        });

    }

    /**
     * Handles the gallery pick started by onBackChange with request code 1. The chosen image
     * replaces the relAllDraw background. Any failure, including null data, ends in a toast and
     * leaves the background as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

            case 1:
                try {

                    Uri selectedImageUri = data.getData();
                    InputStream imageStream = getContentResolver()
                            .openInputStream(selectedImageUri);
                    Bitmap selectedImage = BitmapFactory
                            .decodeStream(imageStream);
                    imageStream.close();

                    relAllDraw.setBackgroundDrawable(new BitmapDrawable(
                            getResources(), selectedImage));

                } catch (Exception e) {
                    Toast.makeText(this, "Image not loaded", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Only the btnBackGallery id is handled. A view with any other id does nothing.
     */
    public void onBackChange(View view) {
        switch (view.getId()) {

        case R.id.btnBackGallery:

            Intent choosePictureIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            choosePictureIntent.setType("image/*");
            startActivityForResult(
                    Intent.createChooser(choosePictureIntent, "Choose Image"),
                    1);

            break;

        }
    }

    /**
     * Allocates an ARGB_8888 bitmap the current size of relAllDraw, keeping transparency. It then
     * draws the container's background and children into it.
     */
    private Bitmap generateBitmap() {
        Bitmap bmOverlay = Bitmap.createBitmap(relAllDraw.getWidth(),
                relAllDraw.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        relAllDraw.draw(canvas);
        return bmOverlay;
    }

    /**
     * Back first closes every open panel in one press and leaves erase mode if the cursor bar was
     * showing. The activity finishes only when no panel was open.
     */
    @Override
    public void onBackPressed() {
        boolean isFinish = true;
        if (biker_lay.getVisibility() == View.VISIBLE) {
            biker_lay.setVisibility(View.GONE);
            isFinish = false;
        }
        if (linBacks.getVisibility() == View.VISIBLE) {
            linBacks.setVisibility(View.GONE);
            isFinish = false;
        }
        if (rl_opacity_contrast.getVisibility() == View.VISIBLE) {
            rl_opacity_contrast.setVisibility(View.GONE);
            isFinish = false;
        }
        if (relSeekBarcursor.getVisibility() == View.VISIBLE) {
            relSeekBarcursor.setVisibility(View.GONE);
            ll_erase.setVisibility(View.GONE);
            ll_move.setVisibility(View.VISIBLE);
            feni_info_editor_PaintView.seterase(false);
            isFinish = false;

        }
        if (isFinish) {
            finish();
        }
    }

}
