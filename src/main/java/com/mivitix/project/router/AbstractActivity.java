/*
 * Base for the game's full-screen activities. onCreate loads two asset fonts and a message
 * animation into package-visible fields, hides the title bar, and creates and loads a banner ad
 * and the Heyzap library. The lifecycle hooks tie the shared SoundManager to visibility and report
 * start and stop to EasyTracker. Subclasses must call super.onCreate before setContentView, and
 * they inherit managed dialogs by id and click handlers for sound, music, help and back.
 */
package com.mivitix.project.router;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.heyzap.sdk.HeyzapLib;
import com.mivitix.project.router.widget.DialogListener;
import com.mivitix.project.router.widget.DialogLoading;
import com.mivitix.project.router.widget.DialogMessage;

public abstract class AbstractActivity extends Activity implements DialogListener {
    
    /**
     * Ids passed to showDialog and matched in onCreateDialog, so each value must stay distinct.
     */
    static final int DIALOG_PROGRESS = 0;
    
    static final int DIALOG_SUCCESS = 1;
    
    static final int DIALOG_ERROR = 2;
    
    static final int DIALOG_CONFIRM = 3;
    
    static final int DIALOG_INFO = 4;
    
    /**
     * These fonts are null until onCreate runs, so subclasses may use them only after
     * super.onCreate.
     */
    Typeface typefaceText;
    
    Typeface typefaceNumber;
    
    Animation animationMessage;
    
    /**
     * Created in onCreate and destroyed in onDestroy, and returned by getAdView; this class never
     * adds it to a view.
     */
    private AdView adView;
    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set fonts
        typefaceText = Typeface.createFromAsset(getAssets(), "text.ttf");
        typefaceNumber = Typeface.createFromAsset(getAssets(), "number.ttf");
        // request no title and full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature, just above, must run before any content view is set, which is why
        // subclasses call super.onCreate before setContentView, as HelpActivity does.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // message animation
        animationMessage = AnimationUtils.loadAnimation(this, R.anim.message_animation);
        // Fill-after makes a view keep the animation's final state instead of snapping back.
        animationMessage.setFillAfter(true);
        // Create a banner ad.
        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        // Initiate a generic request to load it with an ad.
        adView.loadAd(new AdRequest());
        // load heyzap
        HeyzapLib.load(this);
    }
    
    @Override
    protected void onPause() {
        // Music pauses whenever any subclass leaves the foreground, and the next onResume starts
        // it again.
        super.onPause();
        // pause music
        SoundManager.getInstance().pause();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }
    
    @Override
    protected void onDestroy() {
        // The ad is released before super.onDestroy, and only if it was ever built.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    
    @Override
    protected void onResume() {
        // Both managers are initialised with the application context on every resume rather than
        // once, so they hold no single activity; play then resumes the music paused in onPause.
        super.onResume();
        // init sound and store managers
        SoundManager.getInstance().init(getApplicationContext());
        StoreManager.getInstance().init(getApplicationContext());
        // resume music
        SoundManager.getInstance().play();
    }
    
    /**
     * Builds the dialog for an id given to showDialog, and any unknown id yields null. Message
     * dialogs report closing to onDialogClosed, which is empty here for subclasses to override.
     */
    @Override
    protected Dialog onCreateDialog(final int id) {
        Dialog dialog = null;
        switch (id) {
            case DIALOG_PROGRESS:
                // Only the loading dialog is shown while it is being created.
                dialog = new DialogLoading(this);
                dialog.show();
                break;
            case DIALOG_SUCCESS:
                dialog = new DialogMessage(this).setDialogMessage("").setDialogListener(this);
                break;
            case DIALOG_ERROR:
                dialog = new DialogMessage(this).setDialogMessage("").setDialogListener(this);
                break;
            case DIALOG_CONFIRM:
                dialog = new DialogMessage(this).setDialogMessage("").setDialogListener(this).setPositiveButton("Yes")
                        .setNegativeButton("No");
                break;
            case DIALOG_INFO:
                dialog = new DialogMessage(this).setDialogTitle("INFO").setDialogListener(this);
                break;
        }
        return dialog;
    }
    
    /* (non-Javadoc)
     * @see com.mivitix.project.router.widget.DialogListener#onDialogClosed(com.mivitix.project.router.widget.DialogMessage, int)
     */
    @Override
    public void onDialogClosed(DialogMessage dlgMessage, int positiveButton) {
    // do nothing
    }
    
    /**
     * With no active network, getActiveNetworkInfo gives null, so that case and a disconnected
     * network both return false, while a connecting network counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
    
    /**
     * The toggle flips the shared setting, then the view's selected state is read back from the
     * manager, so the button always matches the real setting.
     */
    public void onSoundClick(View v) {
        SoundManager.getInstance().toggleSoundfx();
        v.setSelected(SoundManager.getInstance().isSoundfxOn());
    }
    
    public void onMusicClick(View v) {
        SoundManager.getInstance().toggleSoundscape();
        v.setSelected(SoundManager.getInstance().isSoundscapeOn());
    }
    
    public void onHelpClick(View v) {
        startActivity(new Intent(this, HelpActivity.class));
    }
    
    /**
     * This overload takes a view so that a click can run the normal back behaviour.
     */
    public void onBackPressed(View view) {
        onBackPressed();
    }
    
    /**
     * @return the adView
     */
    public AdView getAdView() {
        return adView;
    }
    
}
