/*
 * Runs a camera screen built on MagicEngine. A layout button chooses either single shot or a
 * collage of several cells, and the shutter saves each shot to a file. onPictureSaved then stores
 * each path until the layout is full and hands off through finishCapture. currentMode, stepIndex
 * and capturedPaths carry this state between calls: each layout button sets the mode, resizes the
 * path array and empties the saved-pictures folder, and onResume starts the layout again when
 * another screen sets actionCalled to 1. A timer seek bar, beauty tabs, a horizontal filter list
 * and a recording toggle all drive the same engine, while bottom panels slide in and out with 100
 * ms translation animations. onCreate must run first, because it sets the static instance, builds
 * the engine and folders, and calls bindViews.
 */
package brivador.beautyplus.beautypluscamera.magic.ui;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import brivador.beautyplus.beautypluscamera.baseclass.BBaseActivity;
import brivador.beautyplus.beautypluscamera.magic.adapter.BFilterAdapter;
import brivador.beautyplus.beautypluscamera.magic.helper.BFilterTypeHelper;
import brivador.beautyplus.beautypluscamera.ui.BSubActivity;
import brivador.beautyplus.beautypluscamera.utility.BImageUtility;
import brivador.beautyplus.magicfilter.MagicEngine;
import brivador.beautyplus.magicfilter.filter.helper.BMagicFilterType;
import brivador.beautyplus.magicfilter.widget.MagicCameraView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Camera screen: collage capture modes, filter list, self timer and recording.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class BCameraActivity extends BBaseActivity implements View.OnClickListener {
    // Singleton instance
    static BCameraActivity instance;

    // Set by other screens before returning here: 1 = start the current layout again, 2 = leave the camera
    public static int actionCalled = 0;

    private final int photoMode = 1;
    private final int videoMode = 2;

    // Camera engine
    MagicEngine magicEngine;

    boolean enabled = true;

    // BeautyPlus folder in the public pictures directory
    File saveDir;

    // Index of the next shot in the current collage layout
    public int stepIndex = 0;

    // Flag to track recording state
    private boolean recording = false;

    // Action run after a permission result: 1 = take a photo, otherwise toggle recording
    int facing = 1;

    int filterIndex = 0;
    boolean multipleClickMode = false;
    // Self timer delay in seconds, 0 = capture at once
    int timerSeconds = 0;

    // Paths of the shots taken for the current layout
    String[] capturedPaths = new String[1];
    // Current capture mode (1 = single shot, 2-10 = collage layouts)
    public int currentMode = 1;
    // File for saving captured image
    File outputFile;

    // UI components
    RelativeLayout optionsPanel;
    ImageView shutterButton;
    /**
     * One icon for each capture mode; index i selects mode i + 1. bindViews fills the array,
     * resetModeIcons restores the plain images, and onClick then draws the chosen one as selected.
     */
    ImageView[] modeIcons = new ImageView[10];

    /**
     * Cell panels for the nine collage layouts; modePanels[k] is the panel shown for mode k + 2.
     * onCreate fills the array before bindViews runs, so hideModePanels can hide all nine before
     * onClick shows one.
     */
    LinearLayout[] modePanels = new LinearLayout[9];

    TextView tabLabel1;
    TextView tabLabel2;
    TextView tabLabel3;
    TextView tabLabel4;
    TextView tabLabel5;
    TextView tabLabel6;

    /**
     * Shown by takePhoto only when the self timer is above zero.
     */
    TextView countdownText;
    TextView titleText;
    TextView labelText;
    Typeface typeface;

    /**
     * Built in bindViews to spin rotatingIcon; toggleRecording starts it with a recording and ends
     * it when the recording stops.
     */
    private ObjectAnimator rotateAnimator;
    LinearLayout settingsPanel;
    LinearLayout effectsPanel;
    LinearLayout ratioPanel;
    LinearLayout adjustPanel;
    LinearLayout stickerPanel;
    /**
     * Cells of the current collage layout. Each collage button in onClick replaces the array, and
     * entry 0 gets the highlight colour as the first cell to fill. The array stays unset until a
     * collage button has been pressed, yet onResume with actionCalled 1 reads it.
     */
    RelativeLayout[] subOptionViews;

    ImageView thumbnailView;
    RelativeLayout focusLayer;
    private ImageView overlayView;

    /**
     * The same array is stored here and handed to the adapter in bindViews, so a position in the
     * adapter also indexes filterTypes.
     */
    private RecyclerView filterList;
    public BMagicFilterType[] filterTypes;
    BFilterAdapter filterAdapter;

    private ImageView rotatingIcon;

    /**
     * Created inside a try block in onCreate, so it may be unset if creation threw. Each later use
     * in onBackPressed is wrapped in its own try for that reason.
     */
    private InterstitialAd interstitialAd;

    /**
     * Shared by the control buttons wired in bindViews. The activity's own onClick handles only
     * the ten mode icons.
     */
    private View.OnClickListener optionClickListener = new BCameraActivity$OptionClickListener(this);

    /**
     * Listener for filter changes in the filter list.
     */
    BFilterAdapter.onFilterChangeListener filterChangeListener = new BCameraActivity$FilterChangeListener(this);

    /**
     * Handle photo capture on shutter button press
     */
    final void takePhoto() {
        // Disable capture button
        findViewById(2131427517).setClickable(false);

        // A timer of zero captures at once; any other value starts a countdown first. In both
        // paths the shutter view stays unclickable until onPictureSaved, or onResume with
        // actionCalled 1, makes it clickable again.
        if (timerSeconds == 0) {
            // Determine output file based on mode
            if (currentMode == 1) {
                // A single shot gets a new file from BImageUtility. A collage shot instead writes
                // Temp<stepIndex>.jpg, so cell 2 always goes to Temp2.jpg and each new layout
                // reuses the same names.
                outputFile = BImageUtility.getInstance().createImageFile(this);
            } else {
                outputFile = getTempFile(stepIndex);
            }

            // Capture photo
            magicEngine.savePicture(outputFile, new BCameraActivity$PictureSavedListener(this));
        } else {
            // timer
            countdownText.setVisibility(View.VISIBLE);
            // The countdown starts by showing the full number of seconds. With a 3 s timer the
            // text reads "3", and the self timer updates it from then on.
            countdownText.setText("" + timerSeconds);

            // The Handler is bound to the looper of the calling thread, so HideCountdown runs
            // there 400 ms later while the timer keeps counting.
            new Handler().postDelayed(new BCameraActivity$HideCountdown(this), 400L);

            // The total duration is timerSeconds in milliseconds, ticking every second. For
            // example, 5 s gives 5000 ms and about five ticks before the timer finishes.
            new BCameraActivity$SelfTimer(this, timerSeconds * 1000, 1000L).start();
        }
    }

    /**
     * Get static instance of this activity
     * @return Singleton instance
     */
    public static BCameraActivity getInstance() {
        // Returns the activity that onCreate stored most recently, or null if onCreate has never
        // run.
        return instance;
    }

    /**
     * Helper function to slide up a panel from bottom
     */
    void slideUp(LinearLayout panel) {
        // The panel starts one full height below its resting place and moves back up to 0 in 100
        // ms. For example, a panel 300 px tall begins at translationY 300. SlideUpListener decides
        // what happens once the animation ends.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(panel, "translationY", new float[]{(float) panel.getHeight(), 0.0f});
        objectAnimator.setDuration(100L);
        objectAnimator.addListener(new BCameraActivity$SlideUpListener(this, panel));
        objectAnimator.start();
    }

    /**
     * Helper function to slide down a panel
     */
    void slideDown(LinearLayout panel) {
        // Runs the reverse of slideUp, from 0 down to the full height. slideDown and hidePanel run
        // the same motion and differ only in the listener that runs afterwards.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(panel, "translationY", new float[]{0.0f, (float) panel.getHeight()});
        objectAnimator.setDuration(100L);
        objectAnimator.addListener(new BCameraActivity$SlideDownListener(this, panel));
        objectAnimator.start();
    }

    /**
     * Helper function to hide a panel with animation
     */
    void hidePanel(LinearLayout panel) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(panel, "translationY", new float[]{0.0f, (float) panel.getHeight()});
        objectAnimator.setDuration(100L);
        objectAnimator.addListener(new BCameraActivity$HidePanelListener(this, panel));
        objectAnimator.start();
    }

    /**
     * Helper function to swap out one panel and show another
     */
    void slideSwap(LinearLayout oldPanel, LinearLayout newPanel) {
        // Only oldPanel moves here. newPanel goes to SlideSwapListener, which takes over once the
        // old panel has slid away.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(oldPanel, "translationY", new float[]{0.0f, (float) oldPanel.getHeight()});
        objectAnimator.setDuration(100L);
        objectAnimator.addListener(new BCameraActivity$SlideSwapListener(this, oldPanel, newPanel));
        objectAnimator.start();
    }

    /**
     * Helper function to reset background color of all collage cells
     */
    private void resetBackgrounds(RelativeLayout[] views) {
        // Gives every cell the plain colour; callers then paint cell 0 with the highlight colour.
        // The array must not be null, since the loop reads it directly.
        for (RelativeLayout view : views) {
            view.setBackgroundColor(getResources().getColor(2131230876));
        }
    }

    /**
     * Helper function to delete all files in a directory
     */
    private void clearDirectory(File dir) {
        // listFiles returns null when the path is not a directory or cannot be read, and the guard
        // then skips the loop. Only plain files at the top level are deleted; subfolders and their
        // contents stay, and a failed delete is not reported.
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (!file.isDirectory()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Stores the path of a saved shot; after the last shot of the layout the result is opened,
     * otherwise the next cell is marked on the UI thread.
     */
    void onPictureSaved(String path) {
        // Makes the shutter view clickable again after takePhoto disabled it. currentMode 1, or
        // any value outside 2 to 10, matches no branch, so a single shot only does this step.
        findViewById(2131427517).setClickable(true);
        // Every branch follows one pattern. Below the last index, it stores the path, advances
        // stepIndex and marks a cell on the UI thread. At the last index, it stores the path and
        // calls finishCapture without advancing. Modes 2 and 3 finish at index 1, which means two
        // shots.
        if (currentMode == 2) {
            if (stepIndex == 1) {
                capturedPaths[stepIndex] = path;
                finishCapture();
            } else {
                if (stepIndex == 0 && capturedPaths.length > 0) {
                    // On the first shot of a layout the array is replaced by a new one before the
                    // path goes in, so paths from any earlier run are dropped.
                    capturedPaths = new String[3];
                }
                capturedPaths[stepIndex] = path;
                stepIndex++;
                // Modes 2 and 3 post MarkSecondCell; modes 4 to 10 post MarkNextCell instead.
                runOnUiThread(new BCameraActivity$MarkSecondCell(this));
            }
        } else if (currentMode == 3) {
            if (stepIndex == 1) {
                capturedPaths[stepIndex] = path;
                finishCapture();
            } else {
                if (stepIndex == 0 && capturedPaths.length > 0) {
                    capturedPaths = new String[3];
                }
                capturedPaths[stepIndex] = path;
                stepIndex++;
                runOnUiThread(new BCameraActivity$MarkSecondCell(this));
            }
        } else if (currentMode == 4) {
            // Modes 4, 5, 8 and 9 finish at index 2, which means three shots per layout.
            if (stepIndex == 2) {
                capturedPaths[stepIndex] = path;
                finishCapture();
            } else {
                if (stepIndex == 0 && capturedPaths.length > 0) {
                    capturedPaths = new String[3];
                }
                capturedPaths[stepIndex] = path;
                stepIndex++;
                runOnUiThread(new BCameraActivity$MarkNextCell(this));
            }
        } else if (currentMode == 5) {
            if (stepIndex == 2) {
                capturedPaths[stepIndex] = path;
                finishCapture();
            } else {
                if (stepIndex == 0 && capturedPaths.length > 0) {
                    capturedPaths = new String[3];
                }
                capturedPaths[stepIndex] = path;
                stepIndex++;
                runOnUiThread(new BCameraActivity$MarkNextCell(this));
            }
        } else if (currentMode == 6) {
            // Mode 6 worked through: shots at indexes 0, 1 and 2 are stored and move stepIndex up
            // to 3. The fourth shot is stored at index 3 and calls finishCapture, so
            // capturedPaths[0..3] holds all four paths.
            if (stepIndex == 3) {
                capturedPaths[stepIndex] = path;
                finishCapture();
            } else {
                if (stepIndex == 0 && capturedPaths.length > 0) {
                    capturedPaths = new String[4];
                }
                capturedPaths[stepIndex] = path;
                stepIndex++;
                runOnUiThread(new BCameraActivity$MarkNextCell(this));
            }
        } else if (currentMode == 7) {
            // Mode 7 finishes at index 5, after six shots; this matches the six cells onClick sets
            // up for it.
            if (stepIndex == 5) {
                capturedPaths[stepIndex] = path;
                finishCapture();
            } else {
                if (stepIndex == 0 && capturedPaths.length > 0) {
                    capturedPaths = new String[6];
                }
                capturedPaths[stepIndex] = path;
                stepIndex++;
                runOnUiThread(new BCameraActivity$MarkNextCell(this));
            }
        } else if (currentMode == 8) {
            if (stepIndex == 2) {
                capturedPaths[stepIndex] = path;
                finishCapture();
            } else {
                if (stepIndex == 0 && capturedPaths.length > 0) {
                    capturedPaths = new String[3];
                }
                capturedPaths[stepIndex] = path;
                stepIndex++;
                runOnUiThread(new BCameraActivity$MarkNextCell(this));
            }
        } else if (currentMode == 9) {
            if (stepIndex == 2) {
                capturedPaths[stepIndex] = path;
                finishCapture();
            } else {
                if (stepIndex == 0 && capturedPaths.length > 0) {
                    capturedPaths = new String[3];
                }
                capturedPaths[stepIndex] = path;
                stepIndex++;
                runOnUiThread(new BCameraActivity$MarkNextCell(this));
            }
        } else if (currentMode == 10) {
            // Mode 10 finishes at index 4, after five shots, matching its five cells.
            if (stepIndex == 4) {
                capturedPaths[stepIndex] = path;
                finishCapture();
            } else {
                if (stepIndex == 0 && capturedPaths.length > 0) {
                    capturedPaths = new String[5];
                }
                capturedPaths[stepIndex] = path;
                stepIndex++;
                runOnUiThread(new BCameraActivity$MarkNextCell(this));
            }
        }
    }

    /**
     * Bind and initialize all UI views and event listeners
     */
    private void bindViews() {
        // The ten icons are bound in order to the same switch in onClick, which tells them apart
        // by view id.
        modeIcons[0] = (ImageView) findViewById(2131427532);
        modeIcons[0].setOnClickListener(this);

        modeIcons[1] = (ImageView) findViewById(2131427533);
        modeIcons[1].setOnClickListener(this);

        modeIcons[2] = (ImageView) findViewById(2131427534);
        modeIcons[2].setOnClickListener(this);

        modeIcons[3] = (ImageView) findViewById(2131427535);
        modeIcons[3].setOnClickListener(this);

        modeIcons[4] = (ImageView) findViewById(2131427536);
        modeIcons[4].setOnClickListener(this);

        modeIcons[5] = (ImageView) findViewById(2131427537);
        modeIcons[5].setOnClickListener(this);

        modeIcons[6] = (ImageView) findViewById(2131427538);
        modeIcons[6].setOnClickListener(this);

        modeIcons[7] = (ImageView) findViewById(2131427539);
        modeIcons[7].setOnClickListener(this);

        modeIcons[8] = (ImageView) findViewById(2131427540);
        modeIcons[8].setOnClickListener(this);

        modeIcons[9] = (ImageView) findViewById(2131427541);
        modeIcons[9].setOnClickListener(this);

        titleText = (TextView) findViewById(2131427562);

        stickerPanel = (LinearLayout) findViewById(2131427543);
        focusLayer = (RelativeLayout) findViewById(2131427469);
        effectsPanel = (LinearLayout) findViewById(2131427546);
        ratioPanel = (LinearLayout) findViewById(2131427519);
        adjustPanel = (LinearLayout) findViewById(2131427527);
        settingsPanel = (LinearLayout) findViewById(2131427556);
        filterList = (RecyclerView) findViewById(2131427545);
        // The focus layer asks the engine to focus on each touch-down (see FocusTouchListener).
        findViewById(2131427469).setOnTouchListener(new FocusTouchListener(this));
        rotatingIcon = (ImageView) findViewById(2131427517);
        overlayView = (ImageView) findViewById(2131427513);
        countdownText = (TextView) findViewById(2131427514);
        // The typeface field is still unset at this point; onCreate loads the font after bindViews
        // returns and sets it on countdownText again.
        countdownText.setTypeface(typeface);
        labelText = (TextView) findViewById(2131427559);
        shutterButton = (ImageView) findViewById(2131427523);
        thumbnailView = (ImageView) findViewById(2131427561);
        tabLabel2 = (TextView) findViewById(2131427550);
        tabLabel3 = (TextView) findViewById(2131427551);
        tabLabel4 = (TextView) findViewById(2131427552);
        tabLabel5 = (TextView) findViewById(2131427553);
        tabLabel6 = (TextView) findViewById(2131427554);
        tabLabel1 = (TextView) findViewById(2131427549);

        // Set click listeners on various control buttons
        findViewById(2131427522).setOnClickListener(optionClickListener);
        // All of these controls share optionClickListener, which tells them apart by the view it
        // receives.
        findViewById(2131427576).setOnClickListener(optionClickListener);
        findViewById(2131427555).setOnClickListener(optionClickListener);
        findViewById(2131427560).setOnClickListener(optionClickListener);
        findViewById(2131427542).setOnClickListener(optionClickListener);
        findViewById(2131427526).setOnClickListener(optionClickListener);
        findViewById(2131427517).setOnClickListener(optionClickListener);
        findViewById(2131427525).setOnClickListener(optionClickListener);
        findViewById(2131427513).setOnClickListener(optionClickListener);
        findViewById(2131427521).setOnClickListener(optionClickListener);
        findViewById(2131427523).setOnClickListener(optionClickListener);
        findViewById(2131427524).setOnClickListener(optionClickListener);
        findViewById(2131427516).setOnClickListener(optionClickListener);
        findViewById(2131427518).setOnClickListener(optionClickListener);
        findViewById(2131427529).setOnClickListener(optionClickListener);
        findViewById(2131427530).setOnClickListener(optionClickListener);
        findViewById(2131427531).setOnClickListener(optionClickListener);

        // Initialize tab selection indicators
        LinearLayout selectedTab = (LinearLayout) findViewById(2131427548);
        SeekBar seekBar = (SeekBar) findViewById(2131427558);
        // tabLabel6 starts highlighted, matching its beauty-off level of 0. The other five tabs
        // start plain.
        tabLabel1.setBackgroundResource(2130837618);
        tabLabel2.setBackgroundResource(2130837618);
        tabLabel3.setBackgroundResource(2130837618);
        tabLabel4.setBackgroundResource(2130837618);
        tabLabel5.setBackgroundResource(2130837618);
        tabLabel6.setBackgroundResource(2130837619);

        tabLabel1.setOnClickListener(new BeautyTabListener(this, 1));
        tabLabel2.setOnClickListener(new BeautyTabListener(this, 2));
        tabLabel3.setOnClickListener(new BeautyTabListener(this, 3));
        tabLabel4.setOnClickListener(new BeautyTabListener(this, 4));
        tabLabel5.setOnClickListener(new BeautyTabListener(this, 5));
        // tabLabel6: beauty off
        tabLabel6.setOnClickListener(new BeautyTabListener(this, 0));

        // The listener is attached only after the initial values are set, so no change callback
        // fires here and timerSeconds keeps its default of 0. The range is 0 to 10 seconds.
        seekBar.setProgress(0);
        seekBar.setMax(10);
        seekBar.setOnSeekBarChangeListener(new TimerSeekBarListener(this));

        // Set up filter list RecyclerView with horizontal scrolling
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The default LinearLayoutManager orientation is vertical, so the filter list needs this
        // line to scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        filterList.setLayoutManager(layoutManager);

        // Initialize filter types and adapter
        filterTypes = BFilterTypeHelper.filterTypes;
        filterAdapter = new BFilterAdapter(this, BFilterTypeHelper.filterTypes);

        filterList.setAdapter(filterAdapter);
        filterAdapter.setOnFilterChangeListener(filterChangeListener);

        // Rotation animation shown while recording
        rotateAnimator = ObjectAnimator.ofFloat(rotatingIcon, "rotation", new float[]{0.0f, 360.0f});
        rotateAnimator.setDuration(500L);
        // The spin repeats until toggleRecording calls end, one turn every 500 ms.
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // The preview is first sized with ratio mode 3. This has to come after the views are
        // found, and after setContentView, because it looks up the camera view.
        setupPreview(3);
    }

    /**
     * Switch the action run after a permission result between photo and recording
     */
    final void toggleFacing() {
        // Flips between 1 and 2; any value other than 1 becomes 1.
        if (facing == 1) {
            facing = 2;
        } else {
            facing = 1;
        }
    }

    private void finishCapture() {
        // runOnUiThread runs the task at once when already on the UI thread, and otherwise posts
        // it. stepIndex and capturedPaths are left as they are; onResume resets stepIndex when
        // actionCalled is 1.
        runOnUiThread(new BCameraActivity$OpenCollageDelayed(this));
    }

    /**
     * Reset all mode icons to inactive state
     */
    private void resetModeIcons() {
        // Every icon returns to its plain image, and onClick then sets the selected one, so
        // exactly one icon looks active.
        modeIcons[0].setImageResource(2130837640);
        modeIcons[1].setImageResource(2130837642);
        modeIcons[2].setImageResource(2130837643);
        modeIcons[3].setImageResource(2130837644);
        modeIcons[4].setImageResource(2130837645);
        modeIcons[5].setImageResource(2130837646);
        modeIcons[6].setImageResource(2130837647);
        modeIcons[7].setImageResource(2130837648);
        modeIcons[8].setImageResource(2130837649);
        modeIcons[9].setImageResource(2130837641);
    }

    private void hideModePanels() {
        // All nine panels are hidden so that only the one onClick shows next stays visible.
        modePanels[0].setVisibility(View.GONE);
        modePanels[1].setVisibility(View.GONE);
        modePanels[2].setVisibility(View.GONE);
        modePanels[3].setVisibility(View.GONE);
        modePanels[4].setVisibility(View.GONE);
        modePanels[5].setVisibility(View.GONE);
        modePanels[6].setVisibility(View.GONE);
        modePanels[7].setVisibility(View.GONE);
        modePanels[8].setVisibility(View.GONE);
    }

    public void onCaptureDone(String path) {
        // The path argument is not used; only ShowSavedText is posted to the UI thread.
        runOnUiThread(new BCameraActivity$ShowSavedText(this));
    }

    @Override
    public void startSubActivity(String action, Bundle bundle) {
        Intent intent;
        // An explicit intent to BSubActivity carries the action string. Extras are added only when
        // a bundle is given, and the custom transition is applied right after the start.
        intent = new Intent(this, BSubActivity.class);
        intent.setAction(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivity(intent);
        overridePendingTransition(2130968593, 2130968595);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with CalligraphyContextWrapper, the Calligraphy library's hook
        // for applying custom fonts to inflated views. It has to happen in attachBaseContext,
        // before any layout is inflated.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * Setup camera preview with specified size mode
     */
    public void setupPreview(final int ratioMode) {
        Point screenPoint = new Point();
        BCameraActivity.this.getWindowManager().getDefaultDisplay().getSize(screenPoint);

        MagicCameraView cameraView = ((MagicCameraView) findViewById(2131427471));
        // Without the "cameraback" extra the value defaults to false, which selects the front
        // camera, id 1.
        boolean isBackCamera = getIntent().getBooleanExtra("cameraback", false);

        // Set camera based on back/front camera selection
        if (isBackCamera) {
            cameraView.setCameraId(0); // Back camera
        } else {
            cameraView.setCameraId(1); // Front camera
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cameraView.getLayoutParams();

        // Set preview dimensions based on selected mode
        if (ratioMode == 1) {
            // Square
            params.width = screenPoint.x;
            // Square preview: on a 1080 x 1920 screen the view becomes 1080 x 1080, centred
            // vertically.
            params.height = screenPoint.x;
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        } else if (ratioMode == 2) {
            // Three quarters of the screen height
            params.width = screenPoint.x;
            // Integer division runs before the multiply: a height of 1920 gives 480 * 3 = 1440,
            // and 1922 gives the same 1440.
            params.height = (screenPoint.y / 4) * 3;
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (ratioMode == 3) {
            // Screen height minus 150 px
            params.width = screenPoint.x;
            // On a 1080 x 1920 screen the view becomes 1080 x 1770.
            params.height = screenPoint.y - 150;
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }

        // A ratioMode other than 1 to 3 leaves the params unchanged, but they are still set again.
        cameraView.setLayoutParams(params);

        // Each call installs a new swipe listener, which replaces any earlier touch listener on
        // the camera view.
        cameraView.setOnTouchListener(new BCameraActivity$SwipeFilterListener(this, this));

        // The start filter is selected 300 ms later, giving the new layout params time to apply
        // before it acts.
        new Handler().postDelayed(new BCameraActivity$SelectStartFilter(this), 300L);
    }

    @Override
    public void onBackPressed() {
        // Close the panel that is open, otherwise leave the screen
        if (ratioPanel.getVisibility() == View.VISIBLE) {
            slideDown(ratioPanel);
        } else if (effectsPanel.getVisibility() == View.VISIBLE) {
            hidePanel(effectsPanel);
        } else if (adjustPanel.getVisibility() == View.VISIBLE) {
            slideDown(adjustPanel);
            try {
                // Closing the adjust panel also shows the ad when it is loaded. Any exception,
                // including from an unset ad, is swallowed.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            } catch (Exception e) {
            }
        } else if (stickerPanel.getVisibility() == View.VISIBLE) {
            hidePanel(stickerPanel);
        } else if (settingsPanel.getVisibility() == View.VISIBLE) {
            hidePanel(settingsPanel);
        } else {
            try {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            } catch (Exception e) {
            }
            // Reached only when no panel was open; the ad, if loaded, is shown before the activity
            // finishes.
            super.onBackPressed();
        }
        // The exit transition is overridden in every branch, including when back press only closed
        // a panel.
        overridePendingTransition(2130968592, 2130968594);
    }

    @Override
    public void onClick(View v) {
        // Each mode button selects a layout, marks its first cell and clears earlier shots
        switch (v.getId()) {
            // Single shot hides the options panel and all layout panels, and leaves room for one
            // path.
            case 2131427532:
                // Single shot
                resetModeIcons();
                ((ImageView) findViewById(2131427516)).setImageResource(2130837994);
                modeIcons[0].setImageResource(2130837626);

                optionsPanel.setVisibility(View.GONE);
                hideModePanels();

                currentMode = 1;
                clearDirectory(saveDir);
                capturedPaths = new String[1];
                break;
            // Each collage case follows the same steps. It selects its icon and panel, collects
            // that layout's cells into subOptionViews, paints them all plain, highlights cell 0,
            // sets stepIndex to 0, empties the save folder and sizes capturedPaths to the cell
            // count.
            case 2131427533:
                resetModeIcons();
                currentMode = 2;
                ((ImageView) findViewById(2131427516)).setImageResource(2130837996);
                modeIcons[1].setImageResource(2130837628);

                optionsPanel.setVisibility(View.VISIBLE);
                hideModePanels();
                modePanels[0].setVisibility(View.VISIBLE);

                subOptionViews = new RelativeLayout[2];
                subOptionViews[0] = (RelativeLayout) findViewById(2131427474);
                subOptionViews[1] = (RelativeLayout) findViewById(2131427475);
                resetBackgrounds(subOptionViews);
                subOptionViews[0].setBackgroundColor(getResources().getColor(2131230842));

                stepIndex = 0;
                clearDirectory(saveDir);
                capturedPaths = new String[2];
                break;
            case 2131427534:
                resetModeIcons();
                currentMode = 3;
                ((ImageView) findViewById(2131427516)).setImageResource(2130837997);
                modeIcons[2].setImageResource(2130837629);

                optionsPanel.setVisibility(View.VISIBLE);
                hideModePanels();
                modePanels[1].setVisibility(View.VISIBLE);

                subOptionViews = new RelativeLayout[2];
                subOptionViews[0] = (RelativeLayout) findViewById(2131427477);
                subOptionViews[1] = (RelativeLayout) findViewById(2131427478);
                resetBackgrounds(subOptionViews);
                subOptionViews[0].setBackgroundColor(getResources().getColor(2131230842));

                stepIndex = 0;
                clearDirectory(saveDir);
                capturedPaths = new String[2];
                break;
            case 2131427535:
                resetModeIcons();
                currentMode = 4;
                ((ImageView) findViewById(2131427516)).setImageResource(2130837998);
                modeIcons[3].setImageResource(2130837630);

                optionsPanel.setVisibility(View.VISIBLE);
                hideModePanels();
                modePanels[2].setVisibility(View.VISIBLE);

                subOptionViews = new RelativeLayout[3];
                subOptionViews[0] = (RelativeLayout) findViewById(2131427480);
                subOptionViews[1] = (RelativeLayout) findViewById(2131427481);
                subOptionViews[2] = (RelativeLayout) findViewById(2131427482);
                resetBackgrounds(subOptionViews);
                subOptionViews[0].setBackgroundColor(getResources().getColor(2131230842));

                stepIndex = 0;
                clearDirectory(saveDir);
                capturedPaths = new String[3];
                break;
            case 2131427536:
                resetModeIcons();
                currentMode = 5;
                modeIcons[4].setImageResource(2130837631);
                ((ImageView) findViewById(2131427516)).setImageResource(2130837999);

                optionsPanel.setVisibility(View.VISIBLE);
                hideModePanels();
                modePanels[3].setVisibility(View.VISIBLE);

                subOptionViews = new RelativeLayout[3];
                subOptionViews[0] = (RelativeLayout) findViewById(2131427484);
                subOptionViews[1] = (RelativeLayout) findViewById(2131427485);
                subOptionViews[2] = (RelativeLayout) findViewById(2131427486);
                resetBackgrounds(subOptionViews);
                subOptionViews[0].setBackgroundColor(getResources().getColor(2131230842));

                stepIndex = 0;
                clearDirectory(saveDir);
                capturedPaths = new String[3];
                break;
            case 2131427537:
                resetModeIcons();
                currentMode = 6;
                modeIcons[5].setImageResource(2130837632);
                ((ImageView) findViewById(2131427516)).setImageResource(2130838000);

                optionsPanel.setVisibility(View.VISIBLE);
                hideModePanels();
                modePanels[4].setVisibility(View.VISIBLE);

                subOptionViews = new RelativeLayout[4];
                subOptionViews[0] = (RelativeLayout) findViewById(2131427488);
                subOptionViews[1] = (RelativeLayout) findViewById(2131427489);
                subOptionViews[2] = (RelativeLayout) findViewById(2131427490);
                subOptionViews[3] = (RelativeLayout) findViewById(2131427491);
                resetBackgrounds(subOptionViews);
                subOptionViews[0].setBackgroundColor(getResources().getColor(2131230842));

                stepIndex = 0;
                clearDirectory(saveDir);
                capturedPaths = new String[4];
                break;
            case 2131427538:
                resetModeIcons();
                currentMode = 7;
                modeIcons[6].setImageResource(2130837633);
                ((ImageView) findViewById(2131427516)).setImageResource(2130838001);

                optionsPanel.setVisibility(View.VISIBLE);
                hideModePanels();
                modePanels[5].setVisibility(View.VISIBLE);

                // Six cells and six slots; this matches onPictureSaved, which finishes mode 7 at
                // index 5.
                subOptionViews = new RelativeLayout[6];
                subOptionViews[0] = (RelativeLayout) findViewById(2131427493);
                subOptionViews[1] = (RelativeLayout) findViewById(2131427494);
                subOptionViews[2] = (RelativeLayout) findViewById(2131427495);
                subOptionViews[3] = (RelativeLayout) findViewById(2131427496);
                subOptionViews[4] = (RelativeLayout) findViewById(2131427497);
                subOptionViews[5] = (RelativeLayout) findViewById(2131427498);
                resetBackgrounds(subOptionViews);
                subOptionViews[0].setBackgroundColor(getResources().getColor(2131230842));

                stepIndex = 0;
                clearDirectory(saveDir);
                capturedPaths = new String[6];
                break;
            case 2131427539:
                resetModeIcons();
                currentMode = 8;
                modeIcons[7].setImageResource(2130837634);
                ((ImageView) findViewById(2131427516)).setImageResource(2130838002);

                optionsPanel.setVisibility(View.VISIBLE);
                hideModePanels();
                modePanels[6].setVisibility(View.VISIBLE);

                subOptionViews = new RelativeLayout[3];
                subOptionViews[0] = (RelativeLayout) findViewById(2131427500);
                subOptionViews[1] = (RelativeLayout) findViewById(2131427501);
                subOptionViews[2] = (RelativeLayout) findViewById(2131427502);
                resetBackgrounds(subOptionViews);
                subOptionViews[0].setBackgroundColor(getResources().getColor(2131230842));

                stepIndex = 0;
                clearDirectory(saveDir);
                capturedPaths = new String[3];
                break;
            case 2131427540:
                resetModeIcons();
                currentMode = 9;
                modeIcons[8].setImageResource(2130837635);
                ((ImageView) findViewById(2131427516)).setImageResource(2130838003);
                hideModePanels();

                optionsPanel.setVisibility(View.VISIBLE);
                modePanels[7].setVisibility(View.VISIBLE);

                subOptionViews = new RelativeLayout[3];
                subOptionViews[0] = (RelativeLayout) findViewById(2131427504);
                subOptionViews[1] = (RelativeLayout) findViewById(2131427505);
                subOptionViews[2] = (RelativeLayout) findViewById(2131427506);
                resetBackgrounds(subOptionViews);
                subOptionViews[0].setBackgroundColor(getResources().getColor(2131230842));

                stepIndex = 0;
                clearDirectory(saveDir);
                capturedPaths = new String[3];

                break;
            case 2131427541:
                resetModeIcons();
                currentMode = 10;
                modeIcons[9].setImageResource(2130837627);
                ((ImageView) findViewById(2131427516)).setImageResource(2130837995);

                optionsPanel.setVisibility(View.VISIBLE);
                hideModePanels();
                modePanels[8].setVisibility(View.VISIBLE);

                subOptionViews = new RelativeLayout[5];
                subOptionViews[0] = (RelativeLayout) findViewById(2131427508);
                subOptionViews[1] = (RelativeLayout) findViewById(2131427509);
                subOptionViews[2] = (RelativeLayout) findViewById(2131427510);
                subOptionViews[3] = (RelativeLayout) findViewById(2131427511);
                subOptionViews[4] = (RelativeLayout) findViewById(2131427512);
                resetBackgrounds(subOptionViews);
                subOptionViews[0].setBackgroundColor(getResources().getColor(2131230842));

                stepIndex = 0;
                clearDirectory(saveDir);
                capturedPaths = new String[5];
                break;
            default:
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before any view lookup, the engine needs the
        // camera view, and modePanels must be filled before bindViews and any mode click use them.
        super.onCreate(savedInstanceState);
        setContentView(2130903064);

        try {
            // Any exception while creating or loading the ad is swallowed, so the camera screen
            // still opens.
            interstitialAd = new InterstitialAd(BCameraActivity.this);
            interstitialAd.setAdUnitId(getString(2131493032));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {

        }

        // Set before the engine and views are built, so getInstance returns this activity from
        // here on.
        instance = this;

        // Initialize camera engine
        magicEngine = new MagicEngine.Builder().build((MagicCameraView) findViewById(2131427471));

        saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BeautyPlus");
        optionsPanel = ((RelativeLayout) findViewById(2131427472));
        // The folder is created only if missing; the result of mkdirs is not checked.
        if (!saveDir.isDirectory()) {
            saveDir.mkdirs();
        }

        modePanels[0] = (LinearLayout) findViewById(2131427473);
        modePanels[1] = (LinearLayout) findViewById(2131427476);
        modePanels[2] = (LinearLayout) findViewById(2131427479);
        modePanels[3] = (LinearLayout) findViewById(2131427483);
        modePanels[4] = (LinearLayout) findViewById(2131427487);
        modePanels[5] = (LinearLayout) findViewById(2131427492);
        modePanels[6] = (LinearLayout) findViewById(2131427499);
        modePanels[7] = (LinearLayout) findViewById(2131427503);
        modePanels[8] = (LinearLayout) findViewById(2131427507);

        bindViews();

        Typeface typeface = BCameraActivity.this.typeface;
        // The font is loaded from assets and applied to countdownText, since bindViews ran while
        // the field was still unset.
        BCameraActivity.this.typeface = Typeface.createFromAsset(getAssets(), "fonts/Courgette-Regular.TTF");
        countdownText.setTypeface(BCameraActivity.this.typeface);
        // Marks the single-shot icon as selected, to match currentMode starting at 1.
        modeIcons[0].setImageResource(2130837626);

        stepIndex = 0;
        // The save folder is emptied each time the activity is created.
        clearDirectory(saveDir);

        findViewById(2131427517).setClickable(true);

    }


    public static File getTempFile(int i) {
        // Collage shots go to a separate folder from saveDir, and none of the clearDirectory calls
        // in this class empty it.
        File tempDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "TempforB812");
        if (!tempDir.exists()) {
            if (!tempDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                // Returns null when the folder is missing and cannot be created; callers receive
                // that null as their output file.
                return null;
            }
        }
        // For example, index 3 gives <pictures>/TempforB812/Temp3.jpg; the same index always maps
        // to the same file.
        File tempFile = new File(tempDir.getPath() + File.separator + "Temp" + i + ".jpg");
        return tempFile;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The action goes ahead only when the storage permission was granted; an empty result
        // array, from a cancelled request, counts as denied. facing picks photo (1) or recording
        // (any other value).
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (facing == 1) {
                takePhoto();
            } else {
                toggleRecording();
            }
        } else {
            // When the permission is denied, the result goes to the superclass and neither a photo
            // nor a recording starts.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Show the name of the filter at position over the preview
     */
    void showFilterTitle(int position) {
        // Filter changes are moved onto the UI thread before the title text is touched.
        runOnUiThread(new BCameraActivity$ShowFilterTitle(this, position));
    }

    /**
     * Handle video recording toggle
     */
    final void toggleRecording() {
        // The animator and the engine switch together. end() jumps the spin to its final value of
        // 360 degrees, which looks the same as 0.
        if (recording) {
            // Stop recording
            rotateAnimator.end();
            magicEngine.stopRecord();
        } else {
            // Start recording
            rotateAnimator.start();
            magicEngine.startRecord();
        }

        // The flag flips only after the engine call, so recording always tells which call comes
        // next.
        recording = !recording;
    }


    @Override
    protected void onResume() {
        // Value 1 starts the current layout again: all cells turn plain, cell 0 is highlighted,
        // stepIndex returns to 0, the save folder is emptied and the shutter is enabled. This
        // relies on subOptionViews having been set by a collage button. actionCalled is set back
        // to 0 first, so each request is handled once.
        if (actionCalled == 1) {
            actionCalled = 0;
            resetBackgrounds(subOptionViews);
            subOptionViews[0].setBackgroundColor(getResources().getColor(2131230842));
            stepIndex = 0;
            clearDirectory(saveDir);

            findViewById(2131427517).setClickable(true);
        } else if (actionCalled == 2) {
            actionCalled = 0;
            // Value 2 leaves the screen even when a panel is still open.
            finish();
        }
        // The layout reset happens before the superclass's onResume runs.
        super.onResume();
    }

    /**
     * A touch on the focus layer asks the camera to focus and goes on to the preview below.
     */
    static class FocusTouchListener implements View.OnTouchListener {
        final BCameraActivity activity;

        FocusTouchListener(BCameraActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Only the touch-down asks the engine to focus; moves and releases are ignored.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                activity.magicEngine.focus();
            }
            // Returning false leaves the event unconsumed, so the view's own handling and its
            // parents still see it.
            return false;
        }
    }

    /**
     * Beauty tab: marks its tab and sets its beauty level (tabLabel1 is level 1, tabLabel6 is off).
     */
    static class BeautyTabListener implements View.OnClickListener {
        final BCameraActivity activity;
        final int level;

        BeautyTabListener(BCameraActivity activity, int level) {
            this.activity = activity;
            this.level = level;
        }

        @Override
        public void onClick(View view) {
            // Every tab is painted plain and then the clicked tab is highlighted, so exactly one
            // looks selected. The stored level goes to the engine; tabLabel6 passes 0.
            for (TextView tab : new TextView[]{activity.tabLabel1, activity.tabLabel2, activity.tabLabel3, activity.tabLabel4, activity.tabLabel5, activity.tabLabel6}) {
                tab.setBackgroundResource(2130837618);
            }
            view.setBackgroundResource(2130837619);
            activity.magicEngine.setBeautyLevel(level);
        }
    }

    /**
     * The timer seek bar: 0 to 10 seconds before a picture is taken.
     */
    static class TimerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        final BCameraActivity activity;

        TimerSeekBarListener(BCameraActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is used directly as seconds. For example, 7 shows "7 s" and makes takePhoto
            // run a 7000 ms countdown. Changes made in code count as well, since fromUser is not
            // checked.
            activity.timerSeconds = progress;
            activity.labelText.setText(progress + " s");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {}
    }
}
