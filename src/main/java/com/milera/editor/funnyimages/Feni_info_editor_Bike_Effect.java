/*
 * Lets the user restyle the picture held in Feni_info_editor_BikeEditor.final_bitmap, add emoji
 * and text stickers on top of it, and save the result as a JPEG before moving on to
 * Feni_info_editor_ShareAcrivity. onCreate binds the views, builds the filter preview strip
 * (setImage), the font thumbnails (addFontThumbToHs) and the emoji strip (setSticker), then
 * attaches listeners to the toolbar buttons that open and close the effect, emoji and text panels.
 * Text flows from the EditText into the preview TextView txt, which the color swatches, size
 * slider and font thumbnails restyle; text_done turns that preview into a bitmap and hands it to
 * addStickerText, the same entry point emoji taps use. Stickers are tracked in the static
 * mTextViews list and mTextCurrent, and hideView takes the current one out of edit mode before
 * panels switch or the picture is saved. buttonClicked swaps the background for a filtered copy,
 * and generateBitmap draws relAllDraw into a file.
 */
package com.milera.editor.funnyimages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.milera.editor.funnyimages.sticker.Feni_info_editor_CircleImageView;
import com.milera.editor.funnyimages.sticker.Feni_info_editor_Sticker_Text;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;

/**
 * Activity that also acts as the click listener for the twenty color swatches; other buttons use
 * their own anonymous listeners.
 */
public class Feni_info_editor_Bike_Effect extends Activity implements OnClickListener {

    ImageView textButton, emojiButton, back;
    /**
     * Cleared to null by the reset button; buttonClicked does not assign it.
     */
    Bitmap effectBitmap = null;
    RelativeLayout allDrawLayout, photoSortLayout;
    Bitmap sticker_bit;
    ImageView iveffect;
    /**
     * Set to 0 in onCreate and not changed by the code in this class.
     */
    int currentEffect;
    RelativeLayout effect_lay;
    ImageView none, img1, img2, img3, img4, img5, img6, img7, img8, img9, img11, img12;
    InterstitialAd entryInterstitialAd;
    ImageView text_done;
    LinearLayout textPicker, stickerLiner, fontLayout;
    ImageView text_cancle;
    EditText ed, et_view;
    TextView txt;
    Feni_info_editor_CircleImageView red, cyan, blue, lightblue, purple, yellow, lime, magenta, graycolor, orange, brown, darkblue, green, olive, darkcyan, darkmagenta, lightyellow, lightcoffee, lightblu, lightcyan;
    /**
     * id is the R.id of the last swatch tapped and color its parsed ARGB value; onClick writes
     * both, colPicker reads color, setborder reads id. Both start at 0 until a swatch is tapped.
     */
    int id, color;
    HorizontalScrollView emojiScroll;
    String[] sticker;
    /**
     * Stays empty until the first save attempt; generateBitmap then fills it so a retry writes to
     * the same file name.
     */
    private String savePhotoName = "";
    DisplayMetrics displayMetrics;
    int screenHeight, screenWidth;
    List<String> fontlist;
    private RelativeLayout contentRootView;
    ImageView saveButton;
    private ImageView resetButton;
    /**
     * Not read or written by any method in this class.
     */
    boolean pendingState = false;
    Feni_info_editor_CircleImageView save;
    SeekBar size_bar;
    // ArrayList for font thumbnail layouts
    ArrayList<RelativeLayout> ll_font = new ArrayList<RelativeLayout>();
    /**
     * Running thumbnail index shared between addFontThumbToHs.doInBackground, which resets it, and
     * the UI runnables it posts, which read and advance it.
     */
    int pos = 0;
    ProgressDialog pd;
    /**
     * Index of the font whose thumbnail is drawn pressed; ThumbFontClick updates it and the next
     * rebuild moves the highlight there.
     */
    int final_pos = 0;
    /**
     * Static, so every instance of this activity shares the list; onCreate replaces it with a new
     * empty list, and addStickerText and the sticker callbacks add, remove and reorder entries.
     */
    public static ArrayList<View> mTextViews;
    /**
     * Sticker currently in edit mode; static like mTextViews, and onCreate does not reset it, so
     * it keeps its last value until addStickerText sets a new one.
     */
    public static Feni_info_editor_Sticker_Text mTextCurrent;
    int index = 0;
    /**
     * Last accepted slider value; kept in step with the SeekBar's starting progress of 30.
     */
    int textSize = 30;
    FrameLayout livefrotext;
    ImageButton livemIbtn_color_text;
    Spinner livemSpinner_text_style;
    /**
     * Filtered and screen-fitted background, replaced by each filter choice in buttonClicked.
     */
    Bitmap save_bitmap;

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feni_info_editor_activity_bike_effect);

        //interstitial add
        entryInterstitialAd = new InterstitialAd(this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(adRequest);

        /* Set screen height and width */
        displayMetrics = new DisplayMetrics();
        // Full display size in pixels; screenWidth and screenHeight bound the background, the
        // saved image and the size of each sticker view.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        stickerLiner = (LinearLayout) findViewById(R.id.emojilinear);
        mTextViews = new ArrayList<View>();

        livefrotext = (FrameLayout) findViewById(R.id.frame_txt);
        currentEffect = 0;
        allDrawLayout = (RelativeLayout) findViewById(R.id.relAllDraw);
        // The static bitmap from Feni_info_editor_BikeEditor must already be set before this
        // activity starts, since both the background and save_bitmap are built from it here.
        allDrawLayout.setBackgroundDrawable(new BitmapDrawable(Feni_info_editor_BikeEditor.final_bitmap));
        photoSortLayout = (RelativeLayout) findViewById(R.id.photosortr);
        saveButton = (ImageView) findViewById(R.id.imgChSave);
        emojiScroll = (HorizontalScrollView) findViewById(R.id.hvemoji);
        size_bar = (SeekBar) findViewById(R.id.size_slider);
        back = (ImageView) findViewById(R.id.back);

        size_bar.setProgress(textSize);

        // Fits the source into screenWidth by screenHeight minus 250 pixels; on a 1080x1920 screen
        // the bounds are 1080x1670, so a 2000x1500 source becomes 1080x810.
        save_bitmap = ResizeBitmap(Feni_info_editor_BikeEditor.final_bitmap, screenWidth, screenHeight - 250);

        effect_lay = (RelativeLayout) findViewById(R.id.effect_lay);
        iveffect = (ImageView) findViewById(R.id.iveffect);
        text_done = (ImageView) findViewById(R.id.text_done);
        textPicker = (LinearLayout) findViewById(R.id.textpicker);
        text_cancle = (ImageView) findViewById(R.id.text_close);
        ed = (EditText) findViewById(R.id.ed);
        /* Find Preview Images */
        none = (ImageView) findViewById(R.id.img);
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        img4 = (ImageView) findViewById(R.id.img4);
        img5 = (ImageView) findViewById(R.id.img5);
        img6 = (ImageView) findViewById(R.id.img6);
        img7 = (ImageView) findViewById(R.id.img7);
        img8 = (ImageView) findViewById(R.id.img8);
        img9 = (ImageView) findViewById(R.id.img9);
        img11 = (ImageView) findViewById(R.id.img11);
        img12 = (ImageView) findViewById(R.id.img12);
        fontLayout = (LinearLayout) findViewById(R.id.font_layout);
        txt = (TextView) findViewById(R.id.txt);

        red = (Feni_info_editor_CircleImageView) findViewById(R.id.red);
        cyan = (Feni_info_editor_CircleImageView) findViewById(R.id.cyan);
        blue = (Feni_info_editor_CircleImageView) findViewById(R.id.blue);
        lightblue = (Feni_info_editor_CircleImageView) findViewById(R.id.lightblue);
        purple = (Feni_info_editor_CircleImageView) findViewById(R.id.purple);
        yellow = (Feni_info_editor_CircleImageView) findViewById(R.id.yellow);
        lime = (Feni_info_editor_CircleImageView) findViewById(R.id.lime);
        magenta = (Feni_info_editor_CircleImageView) findViewById(R.id.magenta);
        graycolor = (Feni_info_editor_CircleImageView) findViewById(R.id.graycolor);
        orange = (Feni_info_editor_CircleImageView) findViewById(R.id.orange);
        brown = (Feni_info_editor_CircleImageView) findViewById(R.id.brown);
        darkblue = (Feni_info_editor_CircleImageView) findViewById(R.id.darkblue);
        green = (Feni_info_editor_CircleImageView) findViewById(R.id.green);
        olive = (Feni_info_editor_CircleImageView) findViewById(R.id.olive);
        darkcyan = (Feni_info_editor_CircleImageView) findViewById(R.id.darkcyan);
        darkmagenta = (Feni_info_editor_CircleImageView) findViewById(R.id.darkmagenta);
        lightyellow = (Feni_info_editor_CircleImageView) findViewById(R.id.lightyellow);
        lightcoffee = (Feni_info_editor_CircleImageView) findViewById(R.id.lightcoffee);
        lightblu = (Feni_info_editor_CircleImageView) findViewById(R.id.lightblu);
        lightcyan = (Feni_info_editor_CircleImageView) findViewById(R.id.lightcyan);
        // Starts with the cyan swatch outlined; setborder moves the outline once a swatch is
        // tapped.
        cyan.setBorderColor(Color.parseColor("#ec9c3d"));

        red.setOnClickListener(this);
        cyan.setOnClickListener(this);
        blue.setOnClickListener(this);
        lightblue.setOnClickListener(this);
        purple.setOnClickListener(this);
        yellow.setOnClickListener(this);
        lime.setOnClickListener(this);
        magenta.setOnClickListener(this);
        graycolor.setOnClickListener(this);
        orange.setOnClickListener(this);
        brown.setOnClickListener(this);
        darkblue.setOnClickListener(this);
        green.setOnClickListener(this);
        olive.setOnClickListener(this);
        darkcyan.setOnClickListener(this);
        darkmagenta.setOnClickListener(this);
        lightyellow.setOnClickListener(this);
        lightcoffee.setOnClickListener(this);
        lightblu.setOnClickListener(this);
        lightcyan.setOnClickListener(this);

        // Builds the eleven filtered previews once, from a 120-pixel-bounded copy of the source,
        // so the strip is ready before the effect panel first opens.
        setImage();

        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });


        // Update the preview text while typing
        ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,

                                      int count) {
                // Copies the whole field on every change, so txt always mirrors the EditText,
                // including when it becomes empty.
                txt.setText(ed.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }
        });

        // save the edited image
        saveButton.setOnClickListener(new OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View arg0) {
                // Takes the active sticker out of edit mode and closes every panel before the
                // capture, so the drawing reflects the plain editing surface.
                hideView();

                if (emojiScroll.getVisibility() == View.VISIBLE) {

                    emojiScroll.setVisibility(View.GONE);
                }
                if (textPicker.getVisibility() == View.VISIBLE) {

                    textPicker.setVisibility(View.GONE);
                }
                if (effect_lay.getVisibility() == View.VISIBLE) {

                    effect_lay.setVisibility(View.GONE);
                }


                // On success this writes the file, starts the share screen and finishes this
                // activity; the ad below is shown only if it has finished loading by then.
                generateBitmap();

                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }

            }
        });
        // get values related to font
        String[] files = null;
        try {
            // Every file under the assets font folder becomes one thumbnail, in the order the
            // asset list returns them.
            files = getAssets().list("font");
        } catch (IOException e) {
            e.printStackTrace();
        }
        fontlist = Arrays.asList(files);

        // Set the default typeface of the text preview
        Typeface tf = getTextTypeface(fontlist.get(0));
        onTextFontChange(tf);

        // Build the font thumbnails
        if (ll_font.size() == 0) {
            // On API 11 and later the task goes to the thread pool so it does not wait behind
            // other AsyncTasks on the serial executor; older releases only have execute().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                new addFontThumbToHs()
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
            } else {
                new addFontThumbToHs().execute();
            }
        }

        allDrawLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideView();
            }
        });
        // button close layout (Text Layout)
        text_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textPicker.getVisibility() == View.VISIBLE) {
                    textPicker.setVisibility(View.GONE);
                }
            }
        });

        size_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Values of 5 or less are ignored, so the preview keeps its previous size;
                // setTextSize with one argument takes the value in scaled pixels.
                if (i > 5) {
                    txt.setTextSize(i);
                    textSize = i;
                }
            }
        });

        resetButton = (ImageView) findViewById(R.id.ivreset);
        resetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hideView();
                if (emojiScroll.getVisibility() == View.VISIBLE) {

                    emojiScroll.setVisibility(View.GONE);
                }
                if (textPicker.getVisibility() == View.VISIBLE) {

                    textPicker.setVisibility(View.GONE);
                }
                if (effect_lay.getVisibility() == View.VISIBLE) {

                    effect_lay.setVisibility(View.GONE);
                }
                // Clears every sticker, then empties contentRootView and puts the sticker frame
                // back as its only child, and finally restores the unfiltered source as the
                // background. contentRootView is assigned later in onCreate, which is fine because
                // this runs only on a click.
                livefrotext.removeAllViews();
                contentRootView.removeAllViews();
                contentRootView.addView(livefrotext);
                // save_bitmap is not touched, so the next filter choice still starts from
                // final_bitmap.
                effectBitmap = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    allDrawLayout.setBackground(new BitmapDrawable(Feni_info_editor_BikeEditor.final_bitmap));
                } else {
                    allDrawLayout.setBackgroundDrawable(new BitmapDrawable(Feni_info_editor_BikeEditor.final_bitmap));
                }
            }
        });
        // contentRootView is used in multiple functions
        contentRootView = (RelativeLayout) findViewById(R.id.relForSave);
        // on click of emoji icon
        emojiButton = (ImageView) findViewById(R.id.ivemoji);

        textButton = (ImageView) findViewById(R.id.ivtext);
        //on click of text done


        text_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textPicker.getVisibility() == View.VISIBLE) {
                    textPicker.setVisibility(View.GONE);

                }
                // no text gives the preview no width, and no drawing to make a sticker of
                if (txt.getText().length() == 0) return;
                txt.setDrawingCacheEnabled(true);
                // Copies the cache bitmap before the cache is disabled, because disabling it
                // releases that bitmap and the sticker would lose its image.
                Bitmap tvImage = Bitmap.createBitmap(txt.getDrawingCache());
                txt.setDrawingCacheEnabled(false);
                addStickerText(tvImage);
            }
        });
        iveffect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hideView();
                if (emojiScroll.getVisibility() == View.VISIBLE) {

                    emojiScroll.setVisibility(View.GONE);
                }
                if (textPicker.getVisibility() == View.VISIBLE) {

                    textPicker.setVisibility(View.GONE);
                }


                // Each toolbar button closes the other two panels and toggles its own, so these
                // buttons leave at most one panel open. This one also shows the interstitial on
                // every toggle when it has loaded.
                if (effect_lay.getVisibility() == View.VISIBLE) {

                    effect_lay.setVisibility(View.GONE);
                } else
                    effect_lay.setVisibility(View.VISIBLE);
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }
            }
        });

        emojiButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hideView();
                if (effect_lay.getVisibility() == View.VISIBLE) {
                    effect_lay.setVisibility(View.GONE);
                }
                if (textPicker.getVisibility() == View.VISIBLE) {

                    textPicker.setVisibility(View.GONE);
                }

                if (emojiScroll.getVisibility() == View.VISIBLE) {

                    emojiScroll.setVisibility(View.GONE);
                } else
                    emojiScroll.setVisibility(View.VISIBLE);
            }
        });

        textButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hideView();
                if (emojiScroll.getVisibility() == View.VISIBLE) {

                    emojiScroll.setVisibility(View.GONE);
                }
                if (effect_lay.getVisibility() == View.VISIBLE) {
                    effect_lay.setVisibility(View.GONE);
                }
                if (textPicker.getVisibility() == View.VISIBLE) {

                    textPicker.setVisibility(View.GONE);
                } else
                    textPicker.setVisibility(View.VISIBLE);
            }
        });

        /****************************************
         * Set sticker
         **********************************************/
        try {
            // One strip entry per file in the assets emoji folder; an IOException while listing or
            // decoding is only logged, leaving the strip partly built or empty.
            sticker = getAssets().list("emoji");

            setSticker();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }


    /****************
     * Change Typeface
     ******************/

    public void onTextFontChange(Typeface tf) {
        txt.setTypeface(tf);
    }


    /*
     * get TextTypeface
	 */
    public Typeface getTextTypeface(String typeface) {
        // The name must be a file in the assets font folder; Typeface.createFromAsset throws if it
        // cannot be loaded.
        return Typeface.createFromAsset(getAssets(), "font/" + typeface);
    }

    /* class for font thumbnails AsynTask */
    private class addFontThumbToHs extends AsyncTask<Void, Void, Bitmap> {
        public addFontThumbToHs() {
            pd = new ProgressDialog(Feni_info_editor_Bike_Effect.this);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected void onPreExecute() {
            fontLayout.removeAllViewsInLayout();
            fontLayout.refreshDrawableState();
            ll_font.clear();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {

            // The runnables run one after another on the UI thread in the order they were posted,
            // each reading pos and then advancing it, so thumbnail k is built with font k and
            // tagged k. Resetting here lets a rebuild start again from 0.
            pos = 0;
            for (int i = 0; i < fontlist.size(); i++) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Create RelativeLayout for add Thumbnails
                        RelativeLayout layout = new RelativeLayout(
                                getApplicationContext());
                        int imgw = 100;
                        // Thumbnails are 100 pixels square, or 200 on screens wider than 720
                        // pixels, with 3 extra pixels on the container for its 1-pixel padding;
                        // for example a 1080-wide screen gives 200-pixel images in 203-pixel
                        // cells.
                        if (screenWidth > 720) {
                            imgw = 200;
                        }
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                imgw + 3, imgw + 3);
                        lp.setMargins(2, 2, 2, 2);
                        layout.setLayoutParams(lp);
                        layout.setGravity(Gravity.CENTER);
                        layout.setPadding(1, 1, 1, 1);
                        // Create ImageView and set the ThumbImage
                        ImageView imageView = new ImageView(
                                getApplicationContext());
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                                imgw, imgw));
                        imageView.setScaleType(ScaleType.FIT_XY);
                        // Create TextView and Set the text data
                        TextView tv = new TextView(getApplicationContext());
                        tv.setLayoutParams(new ViewGroup.LayoutParams(imgw, imgw));
                        tv.setGravity(Gravity.CENTER);
                        tv.setTextColor(Color.parseColor("#000000"));
                        tv.setTextSize(18);
                        tv.setText("font");
                        Typeface t = getTextTypeface(fontlist.get(pos));
                        tv.setTypeface(t);
                        // Set the image resource and click listener
                        if (final_pos == pos) {
                            imageView
                                    .setImageResource(R.drawable.effec_boxt_presed);
                        } else {
                            imageView
                                    .setImageResource(R.drawable.effec_boxt_unpresed);
                        }
                        // The tag carries the font index that ThumbFontClick reads back.
                        imageView.setTag(pos);
                        pos++;
                        // Add these two views to Relative Layout
                        layout.addView(imageView);
                        layout.addView(tv);
                        imageView.setOnClickListener(ThumbFontClick);
                        // Set the RelativeLayout to LinearLayout which is
                        // inside the HorizontalScrollViewFonts
                        fontLayout.addView(layout);
                        // pos has already been advanced, so the layout of the last font is added
                        // to the strip but not to ll_font.
                        if (pos < fontlist.size()) {
                            ll_font.add(layout);
                        }
                    }
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            pd.dismiss();
        }
    }

    // /Onclick listener for font thumbnail

    OnClickListener ThumbFontClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag set during the rebuild gives the index into fontlist.
            int position = (Integer) v.getTag();
            Typeface tf = getTextTypeface(fontlist.get(position));
            onTextFontChange(tf);
            final_pos = position;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Rebuilds every thumbnail, with the progress dialog, only to redraw the pressed
                // frame at the new final_pos.
                new addFontThumbToHs().executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
            } else {
                new addFontThumbToHs().execute();
            }
        }
    };
    /**
     * Builds one cell per emoji asset: a FrameLayout holding a frame image behind the emoji image,
     * both sized from R.integer.size and sharing one LayoutParams object, and appends it to
     * stickerLiner.
     */
    private void setSticker() throws IOException {
        for (int j = 0; j < sticker.length; j++) {
            ImageView imageView = new ImageView(getApplicationContext());
            // View ids follow the asset index, 0 to length minus 1.
            imageView.setId(j);
            imageView.setPadding(10, 10, 10, 10);

            ImageView img = new ImageView(getApplicationContext());
            img.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.effec_boxt_unpresed));

            FrameLayout frm = new FrameLayout(getApplicationContext());
            img.setPadding(8, 8, 8, 8);

            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            frm.setLayoutParams(lp1);

            Bitmap bp = getBitmapFromAsset("emoji", sticker[j]);
            imageView.setImageBitmap(bp);
            imageView.setScaleType(ScaleType.CENTER_CROP);
            int size = getResources().getInteger(R.integer.size);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    size, size);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            lp.leftMargin = 10;
            lp.rightMargin = 20;
            imageView.setLayoutParams(lp);
            img.setLayoutParams(lp);
            final int position = j;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("tag", "click");
                    try {
                        // Decodes the asset again on each tap rather than reusing bp, so each
                        // sticker gets its own bitmap.
                        sticker_bit = getBitmapFromAsset("emoji",
                                sticker[position]);
                        addStickerText(sticker_bit);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            frm.addView(img);
            frm.addView(imageView);

            stickerLiner.addView(frm);
        }
    }

    /**
     * Shared end point for emoji and text: wraps the bitmap in a new sticker view, adds it to
     * livefrotext and mTextViews, and makes it the one in edit mode, taking the previous one out
     * of it.
     */
    private void addStickerText(Bitmap b) {
        final Feni_info_editor_Sticker_Text stickerView = new Feni_info_editor_Sticker_Text(this);
        stickerView.setBitmap(b);
        stickerView.setOperationListener(new Feni_info_editor_Sticker_Text.OperationListener() {
            @Override
            public void onDeleteClick() {

                mTextViews.remove(stickerView);
                livefrotext.removeView(stickerView);
            }

            @Override
            public void onEdit(Feni_info_editor_Sticker_Text stickerView) {
                // mTextCurrent is already set by the time any sticker reports an edit, since
                // addStickerText assigns it before the view can be touched.
                mTextCurrent.setInEdit(false);
                mTextCurrent = stickerView;
                mTextCurrent.setInEdit(true);

            }

            @Override
            public void onTop(Feni_info_editor_Sticker_Text stickerView) {
                // Moves the sticker to the end of mTextViews; a sticker already last returns
                // early. Only the list order changes here, not the child order in livefrotext.
                int position = mTextViews.indexOf(stickerView);
                Log.d("", "");
                if (position == (mTextViews.size() - 1)) {
                    return;
                }
                Feni_info_editor_Sticker_Text stickerTemp = (Feni_info_editor_Sticker_Text) mTextViews
                        .remove(position);
                mTextViews.add(mTextViews.size(), stickerTemp);
                hideView();
            }

            @Override
            public void onEnable(Feni_info_editor_Sticker_Text stickerview) {
                hideView();

            }
        });
        // Adding sticker for layout
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                screenWidth, screenHeight);
        livefrotext.addView(stickerView, lp);
        mTextViews.add(stickerView);
        setCurrentTextEdite(stickerView);
        /* set bitmap */
        mTextCurrent.fbitmap = b;
        // Clears a static field of Feni_info_editor_MainActivity each time a sticker is added.
        Feni_info_editor_MainActivity.stkrbmp = null;
    }

    /**
     * Takes the previous sticker out of edit mode first, so at most one of the stickers this
     * method has switched stays in edit mode.
     */
    private void setCurrentTextEdite(Feni_info_editor_Sticker_Text textSticker) {
        if (mTextCurrent != null)
            mTextCurrent.setInEdit(false);
        mTextCurrent = textSticker;
    }

    /**
     * Called before panel changes, resets and saves so no sticker stays in edit mode; does nothing
     * until a sticker exists.
     */
    public void hideView() {
        if (mTextCurrent != null)
            mTextCurrent.setInEdit(false);
    }


    /* getBitmapFromAsset */
    private Bitmap getBitmapFromAsset(String name, String strName)
            throws IOException {
        AssetManager assetManager = getAssets();

        // Reads the asset at folder/name; BitmapFactory.decodeStream returns null when the data is
        // not a decodable image.
        InputStream istr = assetManager.open(name + "/" + strName);
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        istr.close();
        return bitmap;
    }

    /**
     * Scales the bitmap to fit inside layoutwidth by layoutheight while keeping its aspect ratio,
     * fitting the longer side first and shrinking again if the other side still overflows. Integer
     * division truncates: a 1000x500 bitmap into 720x1030 gives 720 by 720*500/1000 = 360; a
     * 500x1000 bitmap into the same box gives 1030 high by 1030*500/1000 = 515 wide.
     */
    public Bitmap ResizeBitmap(Bitmap bit, int layoutwidth, int layoutheight) {
        int newwidth;
        int newheight;
        int imagewidth = bit.getWidth();
        int imageheight = bit.getHeight();
        if (imagewidth >= imageheight) {
            newwidth = layoutwidth;
            newheight = newwidth * imageheight / imagewidth;
            if (newheight > layoutheight) {

                // Landscape case overflowed in height: scale the width by the same ratio and pin
                // the height to the limit.
                newwidth = newwidth * layoutheight / newheight;
                newheight = layoutheight;
            }

        } else {
            newheight = layoutheight;
            newwidth = newheight * imagewidth / imageheight;
            if (newwidth > layoutwidth) {

                // Portrait case overflowed in width: scale the height by the same ratio and pin
                // the width to the limit.
                newheight = newheight * layoutwidth / newwidth;
                newwidth = layoutwidth;
            }
        }
        return Bitmap.createScaledBitmap(bit, newwidth, newheight, true);
    }


    public void setImage() {
        Bitmap bmp = Feni_info_editor_BikeEditor.final_bitmap;
        // Previews work on a copy bounded by 120 pixels, so a 1000x500 source is filtered at
        // 120x60 rather than full size.
        bmp = ResizeBitmap(bmp, 120, 120);
        none.setImageBitmap(bmp);
        // One GPUImage instance is reused; each setFilter replaces the previous filter, so every
        // preview below gets exactly one filter applied to the same small bitmap.
        GPUImage gpuImage = new GPUImage(getApplicationContext());
        GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter();
        gpuImage.setFilter(contrastFilter);
        Bitmap contrast1 = gpuImage.getBitmapWithFilterApplied(bmp);
        img1.setImageBitmap(contrast1);

        GPUImageColorInvertFilter invertFilter = new GPUImageColorInvertFilter();
        gpuImage.setFilter(invertFilter);
        Bitmap bit = gpuImage.getBitmapWithFilterApplied(bmp);
        img2.setImageBitmap(bit);

        GPUImageHueFilter hue = new GPUImageHueFilter();
        gpuImage.setFilter(hue);
        Bitmap hue1 = gpuImage.getBitmapWithFilterApplied(bmp);
        img3.setImageBitmap(hue1);

        GPUImageSepiaFilter sepia = new GPUImageSepiaFilter();
        gpuImage.setFilter(sepia);
        Bitmap sepia1 = gpuImage.getBitmapWithFilterApplied(bmp);
        img4.setImageBitmap(sepia1);

        GPUImageGrayscaleFilter grayscale = new GPUImageGrayscaleFilter();
        gpuImage.setFilter(grayscale);
        Bitmap gray1 = gpuImage.getBitmapWithFilterApplied(bmp);
        img5.setImageBitmap(gray1);

        GPUImageSharpenFilter sharpen = new GPUImageSharpenFilter();
        // The sharpness of 2.0 here matches the one buttonClicked uses for img6, so the preview
        // and the full-size result use the same setting.
        sharpen.setSharpness(2.0f);
        gpuImage.setFilter(sharpen);
        Bitmap sharpen1 = gpuImage.getBitmapWithFilterApplied(bmp);
        img6.setImageBitmap(sharpen1);

        GPUImageEmbossFilter emboss = new GPUImageEmbossFilter();
        gpuImage.setFilter(emboss);
        Bitmap emboss1 = gpuImage.getBitmapWithFilterApplied(bmp);
        img7.setImageBitmap(emboss1);

        GPUImagePosterizeFilter postrize = new GPUImagePosterizeFilter();
        gpuImage.setFilter(postrize);
        Bitmap postrize1 = gpuImage.getBitmapWithFilterApplied(bmp);
        img8.setImageBitmap(postrize1);

        GPUImageMonochromeFilter mono = new GPUImageMonochromeFilter();
        gpuImage.setFilter(mono);
        Bitmap mono1 = gpuImage.getBitmapWithFilterApplied(bmp);
        img9.setImageBitmap(mono1);

        GPUImageSketchFilter sketch = new GPUImageSketchFilter();
        gpuImage.setFilter(sketch);
        Bitmap sketch1 = gpuImage.getBitmapWithFilterApplied(bmp);
        img11.setImageBitmap(sketch1);

        GPUImageToonFilter toon = new GPUImageToonFilter();
        gpuImage.setFilter(toon);
        Bitmap toon1 = gpuImage.getBitmapWithFilterApplied(bmp);
        img12.setImageBitmap(toon1);
    }


    /**
     * Not called from within this class; its public method taking a View is the form Android
     * requires for a click handler named in a layout.
     */
    public void buttonClicked(View v) {
        GPUImage gpuImage = new GPUImage(getApplicationContext());

        // Each branch filters the full-size final_bitmap first and only then fits the result to
        // the screen, so filters never stack; the img branch restores the unfiltered source. An id
        // outside these branches changes nothing.
        if (v.getId() == R.id.img) {
            save_bitmap = Feni_info_editor_BikeEditor.final_bitmap;
            save_bitmap = ResizeBitmap(save_bitmap, screenWidth, screenHeight - 250);
            allDrawLayout.setBackgroundDrawable(new BitmapDrawable(save_bitmap));
        } else if (v.getId() == R.id.img1) {
            GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter();
            gpuImage.setFilter(contrastFilter);
            save_bitmap = gpuImage.getBitmapWithFilterApplied(Feni_info_editor_BikeEditor.final_bitmap);
            save_bitmap = ResizeBitmap(save_bitmap, screenWidth, screenHeight - 250);
            allDrawLayout.setBackgroundDrawable(new BitmapDrawable(save_bitmap));

        } else if (v.getId() == R.id.img2) {
            GPUImageColorInvertFilter invertFilter = new GPUImageColorInvertFilter();
            gpuImage.setFilter(invertFilter);
            save_bitmap = gpuImage.getBitmapWithFilterApplied(Feni_info_editor_BikeEditor.final_bitmap);
            save_bitmap = ResizeBitmap(save_bitmap, screenWidth, screenHeight - 250);
            allDrawLayout.setBackgroundDrawable(new BitmapDrawable(save_bitmap));

        } else if (v.getId() == R.id.img3) {
            GPUImageHueFilter hue = new GPUImageHueFilter();
            gpuImage.setFilter(hue);
            save_bitmap = gpuImage.getBitmapWithFilterApplied(Feni_info_editor_BikeEditor.final_bitmap);
            save_bitmap = ResizeBitmap(save_bitmap, screenWidth, screenHeight - 250);
            allDrawLayout.setBackgroundDrawable(new BitmapDrawable(save_bitmap));

        } else if (v.getId() == R.id.img4) {
            GPUImageSepiaFilter sepia = new GPUImageSepiaFilter();
            gpuImage.setFilter(sepia);
            save_bitmap = gpuImage.getBitmapWithFilterApplied(Feni_info_editor_BikeEditor.final_bitmap);
            save_bitmap = ResizeBitmap(save_bitmap, screenWidth, screenHeight - 250);
            allDrawLayout.setBackgroundDrawable(new BitmapDrawable(save_bitmap));

        } else if (v.getId() == R.id.img5) {
            GPUImageGrayscaleFilter grayscale = new GPUImageGrayscaleFilter();
            gpuImage.setFilter(grayscale);
            save_bitmap = gpuImage.getBitmapWithFilterApplied(Feni_info_editor_BikeEditor.final_bitmap);
            save_bitmap = ResizeBitmap(save_bitmap, screenWidth, screenHeight - 250);
            allDrawLayout.setBackgroundDrawable(new BitmapDrawable(save_bitmap));
        } else if (v.getId() == R.id.img6) {
            GPUImageSharpenFilter sharpen = new GPUImageSharpenFilter();
            sharpen.setSharpness(2.0f);
            gpuImage.setFilter(sharpen);
            save_bitmap = gpuImage.getBitmapWithFilterApplied(Feni_info_editor_BikeEditor.final_bitmap);
            save_bitmap = ResizeBitmap(save_bitmap, screenWidth, screenHeight - 250);
            allDrawLayout.setBackgroundDrawable(new BitmapDrawable(save_bitmap));
        } else if (v.getId() == R.id.img7) {
            GPUImageEmbossFilter emboss = new GPUImageEmbossFilter();
            gpuImage.setFilter(emboss);
            save_bitmap = gpuImage.getBitmapWithFilterApplied(Feni_info_editor_BikeEditor.final_bitmap);
            save_bitmap = ResizeBitmap(save_bitmap, screenWidth, screenHeight - 250);
            allDrawLayout.setBackgroundDrawable(new BitmapDrawable(save_bitmap));
        } else if (v.getId() == R.id.img8) {
            GPUImagePosterizeFilter postrize = new GPUImagePosterizeFilter();
            gpuImage.setFilter(postrize);
            save_bitmap = gpuImage.getBitmapWithFilterApplied(Feni_info_editor_BikeEditor.final_bitmap);
            save_bitmap = ResizeBitmap(save_bitmap, screenWidth, screenHeight - 250);
            allDrawLayout.setBackgroundDrawable(new BitmapDrawable(save_bitmap));
        } else if (v.getId() == R.id.img9) {
            GPUImageMonochromeFilter mono = new GPUImageMonochromeFilter();
            gpuImage.setFilter(mono);
            save_bitmap = gpuImage.getBitmapWithFilterApplied(Feni_info_editor_BikeEditor.final_bitmap);
            save_bitmap = ResizeBitmap(save_bitmap, screenWidth, screenHeight - 250);
            allDrawLayout.setBackgroundDrawable(new BitmapDrawable(save_bitmap));
        } else if (v.getId() == R.id.img11) {
            GPUImageSketchFilter sketch = new GPUImageSketchFilter();
            gpuImage.setFilter(sketch);
            save_bitmap = gpuImage.getBitmapWithFilterApplied(Feni_info_editor_BikeEditor.final_bitmap);
            save_bitmap = ResizeBitmap(save_bitmap, screenWidth, screenHeight - 250);
            allDrawLayout.setBackgroundDrawable(new BitmapDrawable(save_bitmap));
        } else if (v.getId() == R.id.img12) {
            GPUImageToonFilter toon = new GPUImageToonFilter();
            gpuImage.setFilter(toon);
            save_bitmap = gpuImage.getBitmapWithFilterApplied(Feni_info_editor_BikeEditor.final_bitmap);
            save_bitmap = ResizeBitmap(save_bitmap, screenWidth, screenHeight - 250);
            allDrawLayout.setBackgroundDrawable(new BitmapDrawable(save_bitmap));
        }


    }

    @SuppressLint({"NewApi", "SdCardPath"})
    private void generateBitmap() {

        // The timestamp name is used only when no save has been attempted yet; later attempts
        // reuse savePhotoName and write to the same file.
        String str = "img_" + System.currentTimeMillis();
        if (savePhotoName.length() <= 0) {
            savePhotoName = str;
        } else {
            str = savePhotoName;
        }

        // Files go into a folder named after the app's name string at the root of external
        // storage; mkdirs has no effect when the folder already exists.
        File folder = new File(android.os.Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        File file = new File(folder, str + ".jpg");


        folder.mkdirs();// Create new folder if not exist

        // Draws relAllDraw at its current on-screen size; createBitmap needs a positive width and
        // height, which the view has once it has been laid out.
        Bitmap bitmap = Bitmap.createBitmap(
                findViewById(R.id.relAllDraw).getWidth(),
                findViewById(R.id.relAllDraw).getHeight(),
                Config.ARGB_8888);

        findViewById(R.id.relAllDraw).draw(new Canvas(bitmap));

        // The capture is fitted to the same screen-based bounds as the background, then encoded as
        // JPEG at quality 100 into memory before any file is touched.
        bitmap = ResizeBitmap(bitmap, screenWidth, screenHeight - 250);
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        bitmap.compress(CompressFormat.JPEG, 100, byteStream);
        try {
            file.createNewFile();
            FileOutputStream output = new FileOutputStream(file);
            output.write(byteStream.toByteArray());
            output.close();
            Toast.makeText(this, "Image save Successfully", Toast.LENGTH_SHORT).show();

            // The share screen receives the absolute path of the written file in the imageID
            // extra, and this activity finishes so back does not return to the editor.
            Intent mainIntent = new Intent(this, Feni_info_editor_ShareAcrivity.class);
            mainIntent.putExtra("imageID", folder + "/" + str + ".jpg");
            startActivity(mainIntent);
            finish();


        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {

        // Each case records the swatch id and its fixed color; an unknown id leaves both
        // unchanged, and colPicker and setborder then simply reapply the previous choice.
        switch (v.getId()) {
            case R.id.red:
                id = R.id.red;
                color = Color.parseColor("#FF0000");
                break;
            case R.id.cyan:
                id = R.id.cyan;
                color = Color.parseColor("#000000");
                break;
            case R.id.blue:
                id = R.id.blue;
                color = Color.parseColor("#0000FF");
                break;
            case R.id.lightblue:
                id = R.id.lightblue;
                color = Color.parseColor("#ADD8E6");
                break;
            case R.id.purple:
                id = R.id.purple;
                color = Color.parseColor("#800080");
                break;
            case R.id.yellow:
                id = R.id.yellow;
                color = Color.parseColor("#FFFF00");
                break;
            case R.id.lime:
                id = R.id.lime;
                color = Color.parseColor("#00FF00");
                break;
            case R.id.magenta:
                id = R.id.magenta;
                color = Color.parseColor("#FF00FF");
                break;
            case R.id.graycolor:
                id = R.id.graycolor;
                color = Color.parseColor("#808080");
                break;
            case R.id.orange:
                id = R.id.orange;
                color = Color.parseColor("#FFA500");
                break;
            case R.id.brown:
                id = R.id.brown;
                color = Color.parseColor("#A52A2A");
                break;
            case R.id.darkblue:
                id = R.id.darkblue;
                color = Color.parseColor("#0000A0");
                break;
            case R.id.green:
                id = R.id.green;
                color = Color.parseColor("#008000");
                break;
            case R.id.olive:
                id = R.id.olive;
                color = Color.parseColor("#808000");
                break;
            case R.id.darkcyan:
                id = R.id.darkcyan;
                color = Color.parseColor("#059CF9");
                break;
            case R.id.darkmagenta:
                id = R.id.darkmagenta;
                color = Color.parseColor("#581845");
                break;
            case R.id.lightyellow:
                id = R.id.lightyellow;
                color = Color.parseColor("#DAF7A6");
                break;
            case R.id.lightcoffee:
                id = R.id.lightcoffee;
                color = Color.parseColor("#900C3F");
                break;
            case R.id.lightblu:
                id = R.id.lightblu;
                color = Color.parseColor("#8F14F0");
                break;
            case R.id.lightcyan:
                id = R.id.lightcyan;
                color = Color.parseColor("#14F0B1");
                break;
            default:
                break;
        }
        colPicker();
        setborder();
    }


    public void setborder() {


        // A border color of 0 is fully transparent, so every swatch's outline is cleared first and
        // the switch below outlines only the selected one.
        red.setBorderColor(0);
        cyan.setBorderColor(0);
        blue.setBorderColor(0);
        lightblue.setBorderColor(0);
        purple.setBorderColor(0);
        yellow.setBorderColor(0);
        lime.setBorderColor(0);
        magenta.setBorderColor(0);
        graycolor.setBorderColor(0);
        orange.setBorderColor(0);
        brown.setBorderColor(0);
        darkblue.setBorderColor(0);
        green.setBorderColor(0);
        olive.setBorderColor(0);
        darkcyan.setBorderColor(0);
        darkmagenta.setBorderColor(0);
        lightyellow.setBorderColor(0);
        lightcoffee.setBorderColor(0);
        lightblu.setBorderColor(0);
        lightcyan.setBorderColor(0);


        // id of 0, the value before any swatch is tapped, matches no case, which would leave every
        // swatch without an outline.
        switch (id) {
            case R.id.red:
                red.setBorderColor(Color.parseColor("#ec9c3d"));
                break;
            case R.id.cyan:
                cyan.setBorderColor(Color.parseColor("#ec9c3d"));
                break;
            case R.id.blue:
                blue.setBorderColor(Color.parseColor("#ec9c3d"));
                break;
            case R.id.lightblue:
                lightblue.setBorderColor(Color.parseColor("#ec9c3d"));
                break;
            case R.id.purple:
                purple.setBorderColor(Color.parseColor("#ec9c3d"));
                break;
            case R.id.yellow:
                yellow.setBorderColor(Color.parseColor("#ec9c3d"));
                break;
            case R.id.lime:
                lime.setBorderColor(Color.parseColor("#ec9c3d"));
                break;
            case R.id.magenta:
                magenta.setBorderColor(Color.parseColor("#ec9c3d"));
                break;
            case R.id.graycolor:
                graycolor.setBorderColor(Color.parseColor("#ec9c3d"));
                break;
            case R.id.orange:
                orange.setBorderColor(Color.parseColor("#ec9c3d"));
                break;
            case R.id.brown:
                brown.setBorderColor(Color.parseColor("#ec9c3d"));
                break;
            case R.id.darkblue:
                darkblue.setBorderColor(Color.parseColor("#ec9c3d"));
                break;
            case R.id.green:
                green.setBorderColor(Color.parseColor("#ec9c3d"));
                break;
            case R.id.olive:
                olive.setBorderColor(Color.parseColor("#ec9c3d"));
                break;
            case R.id.darkcyan:
                darkcyan.setBorderColor(Color.parseColor("#ec9c3d"));
                break;
            case R.id.darkmagenta:
                darkmagenta.setBorderColor(Color.parseColor("#ec9c3d"));
                break;
            case R.id.lightyellow:
                lightyellow.setBorderColor(Color.parseColor("#ec9c3d"));
                break;
            case R.id.lightcoffee:
                lightcoffee.setBorderColor(Color.parseColor("#ec9c3d"));
                break;
            case R.id.lightblu:
                lightblu.setBorderColor(Color.parseColor("#ec9c3d"));
                break;
            case R.id.lightcyan:
                lightcyan.setBorderColor(Color.parseColor("#ec9c3d"));
                break;
            default:
                break;
        }
    }


    public void colPicker() {

        // Only the preview text changes color; stickers already made keep the color they were
        // captured with.
        txt.setTextColor(color);
    }

    @Override
    public void onBackPressed() {
        // Back first closes whichever panels are open and finishes the activity only when none was
        // open; the on-screen back arrow goes through the same path.
        boolean isExit = true;
        if (emojiScroll.getVisibility() == View.VISIBLE) {
            emojiScroll.setVisibility(View.GONE);
            isExit = false;
        }
        if (textPicker.getVisibility() == View.VISIBLE) {
            textPicker.setVisibility(View.GONE);
            isExit = false;
        }
        if (effect_lay.getVisibility() == View.VISIBLE) {
            effect_lay.setVisibility(View.GONE);
            isExit = false;
        }

        if (isExit) {
            this.finish();
        }
    }
}
