/*
 * Shows and changes Android stream volumes and ringer mode through one of three layouts, chosen by
 * controlMode: a touch dial (0), plus/minus buttons (1) or seek bars (2). onCreate loads settings,
 * picks the layout, wires listeners and calls setupViews, which finds the views for that layout
 * and draws the first state. Touch, key and listener events change volume through the shared
 * VolumeController, then call refreshAll, updateStreamDisplay or syncSeekBars to redraw. Two
 * SharedPreferences files hold state: soundPrefs for this screen's own values and the default
 * preferences for settings. onPause saves state and may start VolumeControlService only when the
 * screen is really being left.
 */
package com.priroRex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Activity behind the main volume screen; its public final methods are also called from the
 * listener classes it creates with "this".
 */
public class main extends Activity {
    // Channels
    static int RING_STREAM = AudioManager.STREAM_RING;
    /**
     * Each constant copies an AudioManager stream id; those ids are 0 to 5, which is why loops run
     * i from 0 to 5 and the switches use bare 0 to 5 in the same order.
     */
    static int SYSTEM_STREAM = AudioManager.STREAM_SYSTEM;
    static int NOTI_STREAM = AudioManager.STREAM_NOTIFICATION;
    static int INCALL_STREAM = AudioManager.STREAM_VOICE_CALL;
    static int MEDIA_STREAM = AudioManager.STREAM_MUSIC;
    static int ALARM_STREAM = AudioManager.STREAM_ALARM;

    // Ringer modes
    static int NORMAL_MODE = AudioManager.RINGER_MODE_NORMAL;
    static int VIBRATE_MODE = AudioManager.RINGER_MODE_VIBRATE;
    static int SILENT_MODE = AudioManager.RINGER_MODE_SILENT;

    /**
     * Angles in degrees of the last accepted touch and the current touch on the dial; lastAngle
     * only moves when a step is taken, so small drags add up until they pass dialSense.
     */
    private double touchAngle, lastAngle;
    /**
     * Screen area of the dial in pixels; setupViews may replace it for other layouts, and
     * isOnDialRing tests touches against it.
     */
    private Rect dialRect;
    private float density;
    private Display display;
    private int pendingState = 0;
    private ImageButton mediaButton, ringButton, notiButton, incallButton, alarmButton,
    	systemButton, normalButton, vibeButton, silentButton, presetButton;
    private ImageButton mediaPlusButton, ringPlusButton, notiPlusButton, incallPlusButton,
    	alarmPlusButton, systemPlusButton;
    private ImageButton mediaMinusButton, ringMinusButton, notiMinusButton, incallMinusButton,
    	alarmMinusButton, systemMinusButton;
    private SeekBar mediaSeek, incallSeek, alarmSeek, systemSeek;
    SeekBar ringSeek, notiSeek;
    private Drawable mediaProgress, ringProgress, notiProgress, incallProgress, alarmProgress,
    	systemProgress;
    private ImageView dialView, dialIndicatorView, dialBgView, dialLogoView,
    	vibeModeView, muteView, gaugeView;
    private Bitmap dialLogoBitmap;
    private ImageView ringVibeView, notiVibeView, mediaMuteView, incallMuteView,
    	alarmMuteView, systemMuteView;
    private ImageView levelBar0, levelBar1, levelBar2, levelBar3, levelBar4, levelBar5;
    private SharedPreferences soundPrefs, defaultPrefs;
    private SharedPreferences.Editor prefsEditor;
    private TextView statusText, titleText, valueText, rotateText;
    private TextView incallLabel, systemLabel, ringLabel, mediaLabel, alarmLabel, notiLabel;
    /**
     * Stream that the dial and the title act on; saved as the "STREAM" preference.
     */
    int currentStream;
    /**
     * Index into every ResourceIds array, so it must stay inside their shared length.
     */
    int colorIndex = 0;
    /**
     * 0 selects the dial layout, 1 the plus/minus buttons, 2 the seek bars; it decides which views
     * exist, so code that touches views checks it first.
     */
    int controlMode = 0;
    /**
     * Degrees of drag per volume step; also the number of degrees the logo turns per step.
     */
    private int dialSense = 30; //Higher = less dialing
    /**
     * Current turn of the dial logo in degrees; it changes by dialSense per step and is saved so
     * the logo keeps its angle between launches.
     */
    private int rotateDeg = 0;
    private double dialOffset = 0;
    private boolean dialEnabled = true;
    /**
     * Set when the current stream sits at 0 or at its maximum, so further drags in that direction
     * stop turning the logo.
     */
    private boolean atLowLimit = false;
    private boolean atHighLimit = false;
    
    boolean mediaAutoMute = false;
    boolean alarmAutoMute = false;
    
    private boolean locked = false;
    /**
     * finishing marks that the user is quitting (back key or leaving to another app); leavingApp
     * marks a move to this app's own screens. onPause saves and starts the service only when the
     * first is true and the second false.
     */
    private boolean finishing = false;
    boolean leavingApp = false;
    boolean restoreVolume = false;
    boolean silentAll = false;
    boolean useService = true;
    private boolean notiForShortcut = false;
    boolean autoVibrate;
    
    VolumeController audio;	
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    Toast.makeText(this, "Cracked by user_one @ apps.example", Toast.LENGTH_LONG).show();
    	
      super.onCreate(savedInstanceState);
      
      WindowManager w = (WindowManager) getSystemService(WINDOW_SERVICE);
      display = w.getDefaultDisplay();
     
      // Must exist before the preferences block, which reads the ringer mode and may stop the
      // service through it.
      audio = new VolumeController(this);

      // Numbers are kept as strings in this file and parsed with Integer.parseInt, so a stored
      // value that is not a number throws during onCreate.
      soundPrefs = getSharedPreferences("PrefSound", 0);
      defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
            
      prefsEditor = soundPrefs.edit();
      
      density = getResources().getDisplayMetrics().density;
      
     // Default dial area: 100 to 300 by 230 to 430 dp scaled to pixels, e.g. density 1.5 gives
     // 150,345 to 450,645.
     dialRect = new Rect((int)(100*density), (int)(230*density),
    		 (int)(300*density), (int)(430*density));

        // Check Preferences
        if (Integer.parseInt(soundPrefs.getString("EXIST", "0")) == 1) {
        	currentStream = Integer.parseInt(soundPrefs.getString("STREAM", "" + SYSTEM_STREAM));
        	colorIndex = Integer.parseInt(soundPrefs.getString("COLOR", "2"));
        	controlMode = Integer.parseInt(soundPrefs.getString("CONTROL", "0"));
        	dialSense = Integer.parseInt(defaultPrefs.getString("dialsense", "30"));
        	rotateDeg = soundPrefs.getInt("rotateDeg", 0);
        	dialEnabled = defaultPrefs.getBoolean("dial_onoff", true);
        	mediaAutoMute = defaultPrefs.getBoolean("media_automute", false);
        	alarmAutoMute = defaultPrefs.getBoolean("alarm_automute", false);
        	locked = soundPrefs.getBoolean("Locked", false);
        	restoreVolume = defaultPrefs.getBoolean("vol_restore", false);
        	silentAll = defaultPrefs.getBoolean("silent_all", false);  
        	useService = defaultPrefs.getBoolean("use_service", true); 
        	notiForShortcut = defaultPrefs.getBoolean("use_noti_for_short", false);
        	
        	boolean disable_autovib = defaultPrefs.getBoolean("disable_autovib", false);
        	// Auto-vibrate is the inverse of the "disable_autovib" setting.
        	autoVibrate = disable_autovib ? false : true;
        	
        	
        	// The service is stopped while this screen is open; onPause starts it again when the
        	// user quits.
        	if (useService) {
				audio.context.stopService(new Intent(audio.context, VolumeControlService.class));
			}
        } else {
        	// First-run defaults: media stream, colour 2 and the seek bar layout.
        	currentStream = MEDIA_STREAM;
        	colorIndex = 2;
        	controlMode = 2;
        	dialSense = 30;
        	rotateDeg = 0;
        	prefsEditor.putString("EXIST", "1");
        	prefsEditor.putString("CONTROL", "" + controlMode);
        	prefsEditor.commit();
        	
        	// Stores the current vibrate settings only when the ringer is normal, so the saved
        	// state is not taken while silent or vibrate mode has changed it.
        	if (audio.audioManager.getRingerMode() == NORMAL_MODE) {
    			audio.saveVibrateState();
			}
        }

       
        // The layout is picked only here, so changing controlMode needs a new activity (see
        // restartApp); a value outside 0 to 2 leaves no layout set.
        switch (controlMode) {
        case 0:
            setContentView(R.layout.main);
            break;
        case 1:
            setContentView(R.layout.main_btn);
            break;
        case 2:
            setContentView(R.layout.main_seek);
            break;
        }
        
        // Minus Control Mode Initialization
        if (controlMode == 1) {
            mediaMinusButton = (ImageButton) findViewById(R.id.mm);
            mediaMinusButton.setOnClickListener(new MediaVolumeDownListener(this));
            ringMinusButton = (ImageButton) findViewById(R.id.rm);
            ringMinusButton.setOnClickListener(new RingVolumeDownListener(this));
            notiMinusButton = (ImageButton) findViewById(R.id.nm);
            notiMinusButton.setOnClickListener(new NotificationVolumeDownListener(this));
            incallMinusButton = (ImageButton) findViewById(R.id.im);
            incallMinusButton.setOnClickListener(new CallVolumeDownListener(this));
            alarmMinusButton = (ImageButton) findViewById(R.id.am);
            alarmMinusButton.setOnClickListener(new AlarmVolumeDownListener(this));
            systemMinusButton = (ImageButton) findViewById(R.id.sm);
            systemMinusButton.setOnClickListener(new SystemVolumeDownListener(this));
            	
            // Create plus buttons
            mediaPlusButton = (ImageButton) findViewById(R.id.mp);
            mediaPlusButton.setOnClickListener(new MediaVolumeUpListener(this));
            ringPlusButton = (ImageButton) findViewById(R.id.rp);
            ringPlusButton.setOnClickListener(new RingVolumeUpListener(this));
            notiPlusButton = (ImageButton) findViewById(R.id.np);
            notiPlusButton.setOnClickListener(new NotificationVolumeUpListener(this));
            incallPlusButton = (ImageButton) findViewById(R.id.ip);
            incallPlusButton.setOnClickListener(new CallVolumeUpListener(this));
            alarmPlusButton = (ImageButton) findViewById(R.id.ap);
            alarmPlusButton.setOnClickListener(new AlarmVolumeUpListener(this));
            systemPlusButton = (ImageButton) findViewById(R.id.sp);
            systemPlusButton.setOnClickListener(new SystemVolumeUpListener(this));
        }
        
        // Initialize seekbars
        if (controlMode == 2) {
            mediaSeek = (SeekBar) findViewById(R.id.ms);
            mediaSeek.setOnSeekBarChangeListener(new MainMediaSeekListener(this));
            ringSeek = (SeekBar) findViewById(R.id.rs);
            ringSeek.setOnSeekBarChangeListener(new MainRingSeekListener(this));
            notiSeek = (SeekBar) findViewById(R.id.ns);
            notiSeek.setOnSeekBarChangeListener(new MainNotificationSeekListener(this));
            incallSeek = (SeekBar) findViewById(R.id.is);
            incallSeek.setOnSeekBarChangeListener(new MainCallSeekListener(this));
            alarmSeek = (SeekBar) findViewById(R.id.as);
            alarmSeek.setOnSeekBarChangeListener(new MainAlarmSeekListener(this));
            systemSeek = (SeekBar) findViewById(R.id.ss);
            systemSeek.setOnSeekBarChangeListener(new MainSystemSeekListener(this));
        }
               
        // Create stream buttons
        mediaButton = (ImageButton) findViewById(R.id.media);
        mediaButton.setOnClickListener(new MediaButtonListener(this));
        ringButton = (ImageButton) findViewById(R.id.ring);
        ringButton.setOnClickListener(new MainClickListener(this));
        notiButton = (ImageButton) findViewById(R.id.noti);
        notiButton.setOnClickListener(new NotificationButtonListener(this));
        incallButton = (ImageButton) findViewById(R.id.incall);    
        incallButton.setOnClickListener(new CallButtonListener(this));
        alarmButton = (ImageButton) findViewById(R.id.alarm);
        alarmButton.setOnClickListener(new MainStateClickListener(this));
        systemButton = (ImageButton) findViewById(R.id.system);
        systemButton.setOnClickListener(new MainModeListener(this));
        normalButton = (ImageButton) findViewById(R.id.normal);
        normalButton.setOnClickListener(new RingerNormalClickListener(this));
        vibeButton = (ImageButton) findViewById(R.id.vibe);
        vibeButton.setOnClickListener(new RingerToggleClickListener(this));
        silentButton = (ImageButton) findViewById(R.id.silent);
        silentButton.setOnClickListener(new ApplyClickListener(this));
        presetButton = (ImageButton) findViewById(R.id.btnPreset);
        presetButton.setOnClickListener(new PresetButtonListener(this));

        
        // Runs after setContentView and the button lookups, because it draws into these buttons
        // and finds the layout-specific views.
        setupViews();
        
        // Set default locks once
        if (soundPrefs.getBoolean("LockSetted", true)) {
        	SharedPreferences.Editor prefEdit = defaultPrefs.edit();    
        	prefEdit.putBoolean("isLocked_3", true);
        	prefEdit.putBoolean("isLocked_2", true);
        	prefEdit.putBoolean("modLocked", true);
        	prefEdit.commit();
        	prefsEditor.putBoolean("LockSetted", false);
        	prefsEditor.commit();           	
        }
        
        // Volumes are saved as a baseline only in normal ringer mode, while silent or vibrate have
        // not changed them.
        if (audio.audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
        	audio.saveVolumes();
        }
        
        // Removes the shortcut notification that onPause may have posted, since the screen is now
        // open.
        this.showNotification(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Keeps the stream, logo turn and dial flag in soundPrefs even when onPause skipped its save.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        prefsEditor.putString("STREAM", "" + currentStream);
        prefsEditor.putInt("rotateDeg", rotateDeg);
        prefsEditor.putBoolean("dial_onoff", dialEnabled);
        prefsEditor.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
        	if (controlMode == 0) {
        		audio.volumeUp(currentStream);
            	refreshAll();
    		} else {
    			// FLAG_VIBRATE lets the system vibrate where a stream change leads to vibrate
    			// mode; no volume panel is shown.
    			for (int i = 0; i < 6; i++) {
    				audio.audioManager.adjustStreamVolume(i, AudioManager.ADJUST_RAISE, AudioManager.FLAG_VIBRATE);
    			}
    			refreshAll();
    			for (int i = 0; i < 6; i++) {
					updateStreamDisplay(i);
				}
    			// Seek bars are only built in mode 2, so they are synced only there.
    			if (controlMode == 2) {
					syncSeekBars();
				}
			}
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
        	if (controlMode == 0) {
        		audio.volumeDown(currentStream);
            	refreshAll();
    		} else {
    			for (int i = 0; i < 6; i++) {
    				audio.audioManager.adjustStreamVolume(i, AudioManager.ADJUST_LOWER, AudioManager.FLAG_VIBRATE);
    			}
    			refreshAll();
    			for (int i = 0; i < 6; i++) {
					updateStreamDisplay(i);
				}
    			if (controlMode == 2) {
					syncSeekBars();
				}
			}          
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishing = true;
            setResult(RESULT_CANCELED);
            finish();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Item ids match the ones added in onPrepareOptionsMenu. Every id that opens another screen
     * sets leavingApp so onPause does not treat it as quitting; a dialog does not pause main, and
     * restartApp sets the flag itself.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case 1:
            // Only flips the flag; it is saved as "Locked" in onPause.
            locked = !locked;
            break;
        case 2:
        	leavingApp = true;
            startActivity(new Intent(this, preset.class));
            break;
        case 3:
        	leavingApp = true;
        	startActivity(new Intent(this, vScheduler.class));
        	break;
        case 4:
        	showChoiceDialog(R.array.pick_color, R.array.pick_color_icon, 1);
            break;
        case 5:
        	showChoiceDialog(R.array.pick_control, R.array.pick_control_icon, 2);
            break;
        case 6:
        	leavingApp = true;
        	startActivity(new Intent(this, editPrefs.class));
        	break;
        case 7:
        	leavingApp = true;
        	Intent i = new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.url_help)));
        	startActivity(i);
        	break;
        }
        return true;
    }

    @Override
    public void onPause() {
        // Runs only when the user leaves the app (back key or home), not when this app opens
        // another of its own screens; onResume clears both flags.
        if (finishing && !leavingApp) {
            prefsEditor.putString("STREAM", "" + currentStream);
            prefsEditor.putString("COLOR", "" + colorIndex);
            prefsEditor.putString("CONTROL", "" + controlMode);
            prefsEditor.putInt("rotateDeg", rotateDeg);
            prefsEditor.putBoolean("dial_onoff", dialEnabled);
            prefsEditor.putBoolean("Locked", locked);
            prefsEditor.commit();
            
            // Stores volumes and the lock value, then broadcasts so other parts of the app can
            // pick up the new state. The lock value comes from a new controller, which reads the
            // lock settings as they are now: audio read them before the first-run defaults and any
            // change made in Settings.
            audio.saveVolumes();
            new VolumeController(this).saveLockedValue();
            audio.sendUpdateBroadcast();
            if (notiForShortcut) {
				showNotification(true);
			}
            if (useService) {
    			audio.context.startService(new Intent(audio.context, VolumeControlService.class));
    		}
        }
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Rebuilt on each opening, so the lock item shows unlock or lock to match the current
        // state.
        menu.clear();
        int menuString = locked ? R.string.menu_vol_unlock : R.string.menu_vol_lock;
        int menuIcon = locked ? R.drawable.icon_unlock : R.drawable.icon_lock;
        
        // Preset, lock and scheduler items exist only when the service is in use; help is shown
        // only without it.
        if (useService) {
            menu.add(0, 2, 0, R.string.mpreset).setIcon(R.drawable.icon_preset);
            menu.add(0, 1, 0, menuString).setIcon(menuIcon);
            menu.add(0, 3, 0, R.string.scheduler).setIcon(R.drawable.icon_scheduler);
		}
        menu.add(0, 4, 0, R.string.color).setIcon(R.drawable.icon_color);
        menu.add(0, 5, 0, R.string.ctype).setIcon(R.drawable.icon_control);
        if (!useService) {
        	menu.add(0, 7, 0, R.string.help).setIcon(android.R.drawable.ic_menu_help);
        }
        menu.add(0, 6, 0, R.string.setting).setIcon(android.R.drawable.ic_menu_preferences);     
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // In the dial layout with the value text only the current stream is shown; in the other
        // layouts every stream label is redrawn, after the seek bars are synced.
        if (isRotateEnabled() && controlMode == 0) {
			updateStreamDisplay(currentStream);
		} else {
			if (controlMode == 2) {
				syncSeekBars();
			}
			for (int i = 0; i < 6; i++) {
				updateStreamDisplay(i);
			}
		}
          
        if (controlMode == 0) {
        	// Reads the dial flag again, as the settings screen may have changed it.
        	dialEnabled = defaultPrefs.getBoolean("dial_onoff", true);        
        	if (dialEnabled) {
        		dialLogoView.setImageBitmap(rotateBitmap(dialLogoBitmap, rotateDeg));
        		dialLogoView.setVisibility(View.VISIBLE);
        	} else {
        		dialLogoView.setVisibility(View.GONE);
        	} 
		}
        
        refreshVibeIcons();
        refreshMuteIcons();
        
        // Update from preferences
        dialSense = Integer.parseInt(defaultPrefs.getString("dialsense", "30"));
        mediaAutoMute = defaultPrefs.getBoolean("media_automute", false);
    	alarmAutoMute = defaultPrefs.getBoolean("alarm_automute", false);
    	silentAll = defaultPrefs.getBoolean("silent_all", false);
    	useService = defaultPrefs.getBoolean("use_service", true);
    	notiForShortcut = defaultPrefs.getBoolean("use_noti_for_short", false);
    	boolean disable_autovib = defaultPrefs.getBoolean("disable_autovib", false);
    	autoVibrate = disable_autovib ? false : true;

        if (useService) {
			updatePresetIcon();
		} else {
			presetButton.setBackgroundResource(R.drawable.btn_preset);
		}       

        // Clears the markers set before leaving, so the next pause is judged afresh.
        if (leavingApp) {
        	leavingApp = false;
		}
        
        if (finishing) {
        	finishing = false;
		}
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // dialRect is in the content's coordinates, as main.xml places the dial, and the event in
        // the window's: the content starts below the title or action bar.
        int[] origin = new int[2];
        findViewById(android.R.id.content).getLocationInWindow(origin);
        event.offsetLocation(-origin[0], -origin[1]);
        if (event.getAction() == MotionEvent.ACTION_DOWN &&
        		isOnDialRing((int) event.getX(), (int) event.getY())) {          
            int dx = (int) event.getX() - dialRect.centerX();
            int dy = (int) event.getY() - dialRect.centerY();
            // atan2 gets dx first, so the angle is measured from the downward axis; minus 90 and
            // wrapping to 0..360 gives, e.g., 0 for a touch right of centre (dx 50, dy 0) and 270
            // for one straight below (dx 0, dy 50).
            lastAngle = (Math.atan2(dx, dy) * 180 / Math.PI) - 90;
            if (lastAngle < 0) 
                lastAngle += 360;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE &&
        		isOnDialRing((int) event.getX(), (int) event.getY())) {
            int dx = (int) event.getX() - dialRect.centerX();
            int dy = (int) event.getY() - dialRect.centerY();

            touchAngle = (Math.atan2(dx, dy) * 180 / Math.PI) - 90;
            
            if (touchAngle < 0) 
                touchAngle += 360;
            
            // Handles crossing 0/360: with lastAngle 350 and touchAngle 10 the gap is 340, so
            // lastAngle becomes -10 and the real 20 degree move is compared.
            if ((lastAngle - touchAngle) > 300) {
				lastAngle -= 360;
			} else if ((touchAngle - lastAngle) > 300) {
				lastAngle += 360;
			}                

              // With dialSense 30 and lastAngle 100, a touch at 131 lowers the volume and one at
              // 69 raises it; anything in between waits for more drag.
              if ((lastAngle + dialSense) < touchAngle) { //If higher, less sensitive
            	audio.volumeDown(currentStream);
                lastAngle = touchAngle;
                // The logo turns only while not already at the floor, so it stops when the volume
                // can go no lower.
                if (!atLowLimit) {
        			rotateDeg -= dialSense;
        			dialLogoView.setImageBitmap(rotateBitmap(dialLogoBitmap, rotateDeg));
				}
            	  // Reaching 0 sets the low limit; any other level clears the high limit, since a
            	  // step down leaves the maximum.
            	  if (audio.getVolume(currentStream) == 0) {
					atLowLimit = true;
				} else {
					if (atHighLimit) {
						atHighLimit = false;
					} 
				}
                refreshAll();
            } else if (lastAngle - dialSense > touchAngle) {            	
              audio.volumeUp(currentStream);
              lastAngle = touchAngle;
              if (!atHighLimit) {
      			rotateDeg += dialSense;
      			dialLogoView.setImageBitmap(rotateBitmap(dialLogoBitmap, rotateDeg));
			}
              // Mirror of the low case: the maximum sets the high limit and any lower level clears
              // the low limit.
              if (audio.getVolume(currentStream) == audio.getMaxVolume(currentStream)) {
            	  atHighLimit = true;
			} else {
				if (atLowLimit) {
					atLowLimit = false;
				}
			}
               refreshAll();
            }
        }
        return true;
    }
    
    @Override
    public void onUserLeaveHint() {
        // Called when the user leaves by home or a similar action, so onPause treats this as
        // quitting.
        finishing = true;
    }
    
    /**
     * True only in the dial layout, inside dialRect and outside a small centre zone. The squared
     * distance is compared with 1000 times density: at density 1.5 the limit is 1500, a radius of
     * about 39 pixels.
     */
    private boolean isOnDialRing(int x, int y) {
        int dx = x - dialRect.centerX();
        int dy = y - dialRect.centerY();
        int oDist = (int) (1000 * density);

        return controlMode == 0 &&
        		dialRect.contains(x, y)
         && (dx * dx + dy * dy) > oDist;
    }

    /**
     * Lists a string array with icons; mode 1 uses the colour title and listener, mode 2 the
     * control type ones. Any other mode leaves both null.
     */
    private void showChoiceDialog(int mTitle, int mIcon, int mode) {
        String title = null;
    	String[] stringArray = getResources().getStringArray(mTitle);
        ArrayList<String> listPrefs = new ArrayList<String>(Arrays.asList(stringArray));
        IconListAdapter prefIconAdapter = new IconListAdapter(this, listPrefs, mIcon);
        DialogInterface.OnClickListener listener = null;
        if (mode == 1) {
			title = getString(R.string.title_color);
	        listener = new ColorChoiceListener(this);
		} else if (mode == 2) {
			title = getString(R.string.ctype);
	        listener = new ControlModeChoiceListener(this);
		}
        new AlertDialog.Builder(this)
        	.setTitle(title)
        	.setAdapter(prefIconAdapter, listener)
        	.show();
    }
    
    /**
     * Posts or removes the ongoing shortcut notification with id 2; the same id in notify and
     * cancel ties the two together.
     */
    private void showNotification(boolean active) {
    	NotificationManager notiManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);  
    	
        if (active) {
        	String title = getString(R.string.app_main);
        	String text = getString(R.string.shortcut_text);
        	
        	Intent mainIntent = new Intent(this, main.class);
            // Opening the notification brings this screen back.
            PendingIntent mainPendingIntent = PendingIntent.getActivity(this, 0, mainIntent, 0);

        	Notification notification = 
        		new Notification(ResourceIds.colorSwatchIcons[colorIndex], null, System.currentTimeMillis());
        	notification.setLatestEventInfo(this, title, text, mainPendingIntent);
        	// Replaces all default flags with the ongoing flag, so the user cannot swipe the
        	// notification away.
        	notification.flags = Notification.FLAG_ONGOING_EVENT;
        	
        	notiManager.notify(2, notification);
		} else {
			notiManager.cancel(2);
		}
    }
    
    /**
     * Returns a new bitmap each call, turned by the given degrees with filtering; the source
     * bitmap is left as is.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, int rotateDegree) {
    	Matrix matrix = new Matrix();
    	matrix.postRotate((float) rotateDegree);
    	Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
    	                            bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    	return rotatedBitmap;
    }
    
    /**
     * Must run after setContentView; it finds the views for the current layout, sets the limit
     * flags, draws labels and gauges, then colours everything through setColor, which needs the
     * mute views found here.
     */
    private void setupViews() {
        int ringerMode = audio.audioManager.getRingerMode();
        setRingerModeIcon(ringerMode);   
        if (useService) {
        	updatePresetIcon();
		} else {
			presetButton.setBackgroundResource(R.drawable.btn_preset);
		}
						
	    // Main dial
        if (controlMode == 0) {
			titleText = (TextView) findViewById(R.id.text);
			valueText = (TextView) findViewById(R.id.text_value);
			dialView = (ImageView) findViewById(R.id.dial);
			dialBgView = (ImageView) findViewById(R.id.dial_bg);
			dialIndicatorView = (ImageView) findViewById(R.id.dial_indi);
			vibeModeView = (ImageView) findViewById(R.id.vibemode);
			muteView = (ImageView) findViewById(R.id.mute);
			gaugeView = (ImageView) findViewById(R.id.gauge);
			dialLogoView = (ImageView) findViewById(R.id.dial_logo);
			
			dialLogoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dial_logo);

			// Sets the dial limits from the current level so the first drag toward an end does not
			// turn the logo.
			if (audio.getVolume(currentStream) == 0) {
				atLowLimit = true;
			} else if (audio.getVolume(currentStream) == audio.getMaxVolume(currentStream)) {
				atHighLimit = true;
			}

			if (dialEnabled) {
				dialLogoView.setImageBitmap(rotateBitmap(dialLogoBitmap, rotateDeg));
			} else {
				dialLogoView.setVisibility(View.GONE);
			}

			// Layout without value text and gauge: all streams shown beside the dial
			if (!isRotateEnabled()) {
				titleText.setVisibility(View.GONE);
				valueText.setVisibility(View.GONE);
				gaugeView.setVisibility(View.GONE);
				dialRect = new Rect((int)(310*density), (int)(20*density),
						(int)(510*density), (int)(220*density));
				
			//Normal pixel size - HVGA etc.
				if(density <= 1) {
				normalButton.setVisibility(View.GONE);
				vibeButton.setVisibility(View.GONE);
				silentButton.setVisibility(View.GONE);
				presetButton.setVisibility(View.GONE);
				
				//Change dialBG's layout params
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(250, 250);
				layoutParams.setMargins(220, 0, 0, 0);
				dialBgView.setLayoutParams(layoutParams);
				dialView.setLayoutParams(layoutParams);
				dialIndicatorView.setLayoutParams(layoutParams);
				dialLogoView.setLayoutParams(layoutParams);
				
                //Reset dial rectangle
					dialRect = new Rect((int)(240*density), (int)(30*density),
					(int)(440*density), (int)(230*density));
				}
				// Create sub mute icons
				ringVibeView = (ImageView) findViewById(R.id.vibemode_ring);
				notiVibeView = (ImageView) findViewById(R.id.vibemode_noti);
				mediaMuteView = (ImageView) findViewById(R.id.mute_media);
				incallMuteView = (ImageView) findViewById(R.id.mute_incall);
				alarmMuteView = (ImageView) findViewById(R.id.mute_alarm);
				systemMuteView = (ImageView) findViewById(R.id.mute_system);
				// Create labels
				incallLabel = (TextView) findViewById(R.id.txt_inc1);
				systemLabel = (TextView) findViewById(R.id.txt_sys1);
				ringLabel = (TextView) findViewById(R.id.txt_rin1);
				mediaLabel = (TextView) findViewById(R.id.txt_med1);
				alarmLabel = (TextView) findViewById(R.id.txt_ala1);
				notiLabel = (TextView) findViewById(R.id.txt_not1);
				levelBar0 = (ImageView) findViewById(R.id.g0);
				levelBar1 = (ImageView) findViewById(R.id.g1);
				levelBar2 = (ImageView) findViewById(R.id.g2);
				levelBar3 = (ImageView) findViewById(R.id.g3);
				levelBar4 = (ImageView) findViewById(R.id.g4);
				levelBar5 = (ImageView) findViewById(R.id.g5);
				for (int i = 0; i < 6; i++) {
					updateStreamDisplay(i);
				}
				// Sets the title and highlighted icon for the saved stream.
				showStream(currentStream);
			} else {
				valueText.setText(audio.getVolume(currentStream) + "/" + audio.getMaxVolume(currentStream));
				updateStreamDisplay(currentStream);
			}
		} else {
			// Create sub mute icons
			ringVibeView = (ImageView) findViewById(R.id.vibemode_ring1);
			notiVibeView = (ImageView) findViewById(R.id.vibemode_noti1);
			mediaMuteView = (ImageView) findViewById(R.id.mute_media1);
			incallMuteView = (ImageView) findViewById(R.id.mute_incall1);
			alarmMuteView = (ImageView) findViewById(R.id.mute_alarm1);
			systemMuteView = (ImageView) findViewById(R.id.mute_system1);
			// Create labels
			incallLabel = (TextView) findViewById(R.id.txt_inc11);
			systemLabel = (TextView) findViewById(R.id.txt_sys11);
			ringLabel = (TextView) findViewById(R.id.txt_rin11);
			mediaLabel = (TextView) findViewById(R.id.txt_med11);
			alarmLabel = (TextView) findViewById(R.id.txt_ala11);
			notiLabel = (TextView) findViewById(R.id.txt_not11);
			// Only the button layout has level bars; in the seek bar layout they stay null, which
			// updateStreamDisplay allows by skipping bars when controlMode is 2.
			if (controlMode == 1) {
				levelBar0 = (ImageView) findViewById(R.id.g10);
				levelBar1 = (ImageView) findViewById(R.id.g11);
				levelBar2 = (ImageView) findViewById(R.id.g12);
				levelBar3 = (ImageView) findViewById(R.id.g13);
				levelBar4 = (ImageView) findViewById(R.id.g14);
				levelBar5 = (ImageView) findViewById(R.id.g15);
			}
			for (int i = 0; i < 6; i++) {
				updateStreamDisplay(i);
			}
		}
        refreshVibeIcons();
        refreshMuteIcons();
              
        
        setColor(colorIndex);
        // Each seek bar's range is the stream's maximum, so progress maps one to one onto volume
        // steps.
        if (controlMode == 2) {
			mediaSeek.setMax(audio.getMaxVolume(MEDIA_STREAM));
			mediaSeek.setProgress(audio.getVolume(MEDIA_STREAM));
			ringSeek.setMax(audio.getMaxVolume(RING_STREAM));
			ringSeek.setProgress(audio.getVolume(RING_STREAM));
			notiSeek.setMax(audio.getMaxVolume(NOTI_STREAM));
			notiSeek.setProgress(audio.getVolume(NOTI_STREAM));
			incallSeek.setMax(audio.getMaxVolume(INCALL_STREAM));
			incallSeek.setProgress(audio.getVolume(INCALL_STREAM));
			alarmSeek.setMax(audio.getMaxVolume(ALARM_STREAM));
			alarmSeek.setProgress(audio.getVolume(ALARM_STREAM));
			systemSeek.setMax(audio.getMaxVolume(SYSTEM_STREAM));
			systemSeek.setProgress(audio.getVolume(SYSTEM_STREAM));
			// Ring, notification and system bars are disabled outside normal ringer mode.
			if (audio.audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
				setSeekBarsEnabled(true);
			} else {
				setSeekBarsEnabled(false);
			}
		}
    }
    
    /**
     * Reads a number from the rotate TextView of the layout: "1" means no rotating single view and
     * any other number means it is used. Text that is not a number throws.
     */
    private boolean isRotateEnabled() {
    	rotateText = (TextView) findViewById(R.id.rotate);
        return  Integer.parseInt(rotateText.getText().toString()) == 1 ? false : true;
    }
    
    /**
     * Draws an overlay on the base preset icon into a new ARGB_8888 bitmap of the base's size. The
     * overlay is the coloured headset icon when a wired headset is on, else a Bluetooth or
     * unplugged icon.
     */
    private void updatePresetIcon() {
        Bitmap presetBaseIcon = BitmapFactory.decodeResource(getResources(), R.drawable.btn_mode);
        Bitmap presetIcon;
    	if (audio.audioManager.isWiredHeadsetOn()) {
    		presetIcon = BitmapFactory.decodeResource(getResources(), ResourceIds.plgIcons[colorIndex]);
    	} else {
			if (audio.isBluetoothOn()) {
				presetIcon = BitmapFactory.decodeResource(getResources(), R.drawable.plg_bt_plugged);
			} else {
				presetIcon = BitmapFactory.decodeResource(getResources(), R.drawable.plg_unplugged);
			}
		}
        Bitmap resultBmp = Bitmap.createBitmap(
        		presetBaseIcon.getWidth(), presetBaseIcon.getHeight(), Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBmp);
        canvas.drawBitmap(presetBaseIcon, 0, 0, null);
        canvas.drawBitmap(presetIcon, 0, 0, null);
        presetButton.setBackgroundDrawable(new BitmapDrawable(resultBmp));
	}
    
    /**
     * Only the dial layout redraws its stream here; other layouts call updateStreamDisplay for
     * each stream themselves.
     */
    public final void refreshAll() {
        // Refresh current stream display
        if (controlMode == 0) {
			updateStreamDisplay(currentStream);
		}
		
        refreshVibeIcons();
        refreshMuteIcons();
    }

    /**
     * Only acts in the dial layout: sets the title and coloured icon of the given stream, and
     * shows the vibrate indicator only for ring and notification.
     */
    public final void showStream(int stream) {
        if (controlMode == 0) {
			switch (stream) {
			case (0):
				titleText.setText(R.string.incall);
				incallButton.setImageResource(ResourceIds.incallOnIcons[colorIndex]);
				break;
			case (1):
				titleText.setText(R.string.system);
				systemButton.setImageResource(ResourceIds.systemOnIcons[colorIndex]);
				break;
			case (2):
				titleText.setText(R.string.ring);
				ringButton.setImageResource(ResourceIds.ringOnIcons[colorIndex]);
				break;
			case (3):
				titleText.setText(R.string.media);
				mediaButton.setImageResource(ResourceIds.mediaOnIcons[colorIndex]);
				break;
			case (4):
				titleText.setText(R.string.alarm);
				alarmButton.setImageResource(ResourceIds.alarmOnIcons[colorIndex]);
				break;
			case (5):
				titleText.setText(R.string.noti);
				notiButton.setImageResource(ResourceIds.notiOnIcons[colorIndex]);
				break;
			}
			if (controlMode == 0
					&& (stream == RING_STREAM || stream == NOTI_STREAM)) {
				vibeModeView.setVisibility(View.VISIBLE);
			} else {
				vibeModeView.setVisibility(View.GONE);
			}
		}
    }

    /**
     * In the rotating dial view the text always shows currentStream whatever stream is passed;
     * otherwise the label of the passed stream is set. The gauge or level bar is then drawn by
     * padding.
     */
    public final void updateStreamDisplay(int stream) {
    	// Update TextView regarding control mode
    	if (isRotateEnabled() && controlMode == 0) {
			valueText.setText(audio.getVolume(currentStream) + "/" + audio.getMaxVolume(currentStream));
		} else {
			switch (stream) {
			case 0:
				incallLabel.setText(audio.getVolume(INCALL_STREAM) + "/"
						+ audio.getMaxVolume(INCALL_STREAM));
				break;
			case 1:
				systemLabel.setText(audio.getVolume(SYSTEM_STREAM) + "/"
						+ audio.getMaxVolume(SYSTEM_STREAM));
				break;
			case 2:
				ringLabel.setText(audio.getVolume(RING_STREAM) + "/"
						+ audio.getMaxVolume(RING_STREAM));
				break;
			case 3:
				mediaLabel.setText(audio.getVolume(MEDIA_STREAM) + "/"
						+ audio.getMaxVolume(MEDIA_STREAM));
				break;
			case 4:
				alarmLabel.setText(audio.getVolume(ALARM_STREAM) + "/"
						+ audio.getMaxVolume(ALARM_STREAM));
				break;
			case 5:
				notiLabel.setText(audio.getVolume(NOTI_STREAM) + "/"
						+ audio.getMaxVolume(NOTI_STREAM));
				break;
			}
		}
    	
        if (controlMode != 2) {
			// Ratio of current to maximum volume; the double cast keeps fractions, e.g. 7 of 15
			// gives about 0.47.
			double volRatio = audio.getVolume(stream) / (double) audio.getMaxVolume(stream);
        	if (isRotateEnabled() && controlMode == 0) {
        		// Right padding shrinks the visible gauge as volume grows: at ratio 0.5 and
        		// density 1.5 it is (320 - 150) * 1.5 + 0.5 = 255.5, cut to 255 pixels, with a
        		// left padding of 30.
        		gaugeView.setPadding((int) (20 * density + 0.5),
        				0, (int) ((320 - 300 * volRatio) * density + 0.5), 0);
        		gaugeView.invalidate();
			} else {
	    		switch (stream) {
	            case 0:
	            	// Same scheme for a level bar: full volume at density 1 leaves 142 - 136 = 6
	            	// pixels of right padding, zero volume leaves 142.
	            	levelBar0.setPadding((int) (8 * density + 0.5), 
	            			0, (int) ((142 - 136 * volRatio) * density + 0.5), 0);
	                levelBar0.invalidate();
	                break;
	            case 1:
	            	levelBar1.setPadding((int) (8 * density + 0.5), 
	            			0, (int) ((142 - 136 * volRatio) * density + 0.5), 0);
	            	levelBar1.invalidate();
	                break;
	            case 2:
	            	levelBar2.setPadding((int) (8 * density + 0.5), 
	            			0, (int) ((142 - 136 * volRatio) * density + 0.5), 0);
	            	levelBar2.invalidate();
	                break;
	            case 3:
	            	levelBar3.setPadding((int) (8 * density + 0.5), 
	            			0, (int) ((142 - 136 * volRatio) * density + 0.5), 0);
	            	levelBar3.invalidate();
	                break;
	            case 4:
	            	levelBar4.setPadding((int) (8 * density + 0.5), 
	            			0, (int) ((142 - 136 * volRatio) * density + 0.5), 0);
	            	levelBar4.invalidate();
	                break;
	            case 5:
	            	levelBar5.setPadding((int) (8 * density + 0.5), 
	            			0, (int) ((142 - 136 * volRatio) * density + 0.5), 0);
	            	levelBar5.invalidate();
	                break;
				}
			}    		
		}
    }
    
    /**
     * Highlights only the button of the active mode with the current colour; setModeButton sets
     * the off art on the others.
     */
    public final void setRingerModeIcon(int ringerModeState) {
        switch (ringerModeState) {
        case AudioManager.RINGER_MODE_SILENT:
            silentButton.setBackgroundResource(ResourceIds.silentOnIcons[colorIndex]);
            break;
        case AudioManager.RINGER_MODE_VIBRATE:
            vibeButton.setBackgroundResource(ResourceIds.vibeOnIcons[colorIndex]);
            break;
        case AudioManager.RINGER_MODE_NORMAL:
            normalButton.setBackgroundResource(ResourceIds.normOnIcons[colorIndex]);
            break;
        default:
            statusText.setText("error" + audio.audioManager.getRingerMode());
            break;
        }
    }

    /**
     * A vibrate indicator is lit when that stream's setting is 1 (always) or 2 (only when silent)
     * while the ringer is silent. Setting 0 is ring and 1 notification, as in showVibrateDialog.
     */
    public final void refreshVibeIcons() {
    	if (isRotateEnabled() && controlMode == 0) {
    		if (currentStream == RING_STREAM) {
    	        if ((audio.getVibrateSetting(0) == 1)
    	        		|| (audio.getVibrateSetting(0) == 2 && audio.audioManager.getRingerMode()
    	        				== AudioManager.RINGER_MODE_SILENT))
    	            vibeModeView.setImageResource(ResourceIds.vibemodeOnIcons[colorIndex]);
    	        else
    	            vibeModeView.setImageResource(R.drawable.vibemode_off);
    		} else if (currentStream == NOTI_STREAM) {
    	        if ((audio.getVibrateSetting(1) == 1) 
    	        		|| (audio.getVibrateSetting(1) == 2 && audio.audioManager.getRingerMode()
    	        				== AudioManager.RINGER_MODE_SILENT))
    	            vibeModeView.setImageResource(ResourceIds.vibemodeOnIcons[colorIndex]);
    	        else
    	            vibeModeView.setImageResource(R.drawable.vibemode_off);
    		}
		} else {
	        if ((audio.getVibrateSetting(0) == 1) 
	        		|| (audio.getVibrateSetting(0) == 2 && audio.audioManager.getRingerMode()
	        				== AudioManager.RINGER_MODE_SILENT))
	            ringVibeView.setImageResource(ResourceIds.vibemodeOnIcons[colorIndex]);
	        else
	            ringVibeView.setImageResource(R.drawable.vibemode_off);
	        
	        if ((audio.getVibrateSetting(1) == 1) 
	        		|| (audio.getVibrateSetting(1) == 2 && audio.audioManager.getRingerMode()
	        				== AudioManager.RINGER_MODE_SILENT))
	            notiVibeView.setImageResource(ResourceIds.vibemodeOnIcons[colorIndex]);
	        else
	            notiVibeView.setImageResource(R.drawable.vibemode_off);
		}
        
    }

    /**
     * The dial view shows one mute icon when the current stream is at 0, except ring and
     * notification, which use the vibrate indicator.
     */
    public final void refreshMuteIcons() {
    	if (isRotateEnabled() && controlMode == 0) {
    		if (audio.getVolume(currentStream) == 0
        			&& currentStream != RING_STREAM
        			&& currentStream != NOTI_STREAM) {
            this.muteView.setVisibility(View.VISIBLE);
			} else
				this.muteView.setVisibility(View.INVISIBLE);
		} else {
			// The loop covers incall, system, media and alarm; the step at i == 1 moves i to 2,
			// and the loop increment then gives 3, so the ring case never runs. i stops below 5,
			// so stream 5 is not visited.
			for (int i = 0; i < 5; i++) {
				switch (i) {
				case 0:
					if (audio.getVolume(INCALL_STREAM) == 0)
						incallMuteView.setVisibility(View.VISIBLE);
					else
						incallMuteView.setVisibility(View.INVISIBLE);
					break;
				case 1:
					if (audio.getVolume(SYSTEM_STREAM) == 0)
						systemMuteView.setVisibility(View.VISIBLE);
					else
						systemMuteView.setVisibility(View.INVISIBLE);
					break;
				case 3:
					if (audio.getVolume(MEDIA_STREAM) == 0)
						mediaMuteView.setVisibility(View.VISIBLE);
					else
						mediaMuteView.setVisibility(View.INVISIBLE);
					break;
				case 4:
					if (audio.getVolume(ALARM_STREAM) == 0)
						alarmMuteView.setVisibility(View.VISIBLE);
					else
						alarmMuteView.setVisibility(View.INVISIBLE);
					break;
				default:
					break;
				}
				// The ring stream has no mute icon
				if (i == 1)
					i++;
			}
		}
    }

    /**
     * Sets every seek bar to its stream's volume; each call also reports a change to its listener
     * with fromUser false.
     */
    public final void syncSeekBars() {
    	mediaSeek.setProgress(audio.getVolume(MEDIA_STREAM));
		ringSeek.setProgress(audio.getVolume(RING_STREAM));
		notiSeek.setProgress(audio.getVolume(NOTI_STREAM));
		incallSeek.setProgress(audio.getVolume(INCALL_STREAM));
		alarmSeek.setProgress(audio.getVolume(ALARM_STREAM));
		systemSeek.setProgress(audio.getVolume(SYSTEM_STREAM));
    }
    
    /**
     * Syncs one bar, chosen by stream id 0 to 5; other values do nothing.
     */
    public final void syncSeekBar(int stream) {
    	switch (stream) {
    	case 0:
    		incallSeek.setProgress(audio.getVolume(INCALL_STREAM));
    		break;
    	case 1:
    		systemSeek.setProgress(audio.getVolume(SYSTEM_STREAM));
    		break;
    	case 2:
    		ringSeek.setProgress(audio.getVolume(RING_STREAM));
    		break;
    	case 3:
    		mediaSeek.setProgress(audio.getVolume(MEDIA_STREAM));
    		break;
    	case 4:
    		alarmSeek.setProgress(audio.getVolume(ALARM_STREAM));
    		break;
    	case 5:
    		notiSeek.setProgress(audio.getVolume(NOTI_STREAM));
    		break;
		}
    }
    
    /**
     * Takes a ringer mode and sets that button to its off art.
     */
    public final void setModeButton(int ringerMode) {
        switch (ringerMode) {
        case AudioManager.RINGER_MODE_SILENT:
            silentButton.setBackgroundResource(R.drawable.silent_off);
            break;
        case AudioManager.RINGER_MODE_VIBRATE:
            vibeButton.setBackgroundResource(R.drawable.vibe_off);
            break;
        case AudioManager.RINGER_MODE_NORMAL:
            normalButton.setBackgroundResource(R.drawable.norm_off);
            break;
        }
    }
    
    /**
     * Sets one stream button to its off art, by stream id 0 to 5.
     */
    public final void setOffIcon(int stream) {
    	switch (stream) {
        case (0):
            incallButton.setImageResource(R.drawable.incall_off);
            break;
        case (1):
            systemButton.setImageResource(R.drawable.system_off);
            break;
        case (2):
            ringButton.setImageResource(R.drawable.ring_off);
            break;
        case (3):
            mediaButton.setImageResource(R.drawable.media_off);
            break;
        case (4):
            alarmButton.setImageResource(R.drawable.alarm_off);
            break;
        case (5):
            notiButton.setImageResource(R.drawable.noti_off);
            break;
        }
    }
    
    public final void openPresetDialog() {
        startActivity(new Intent(this, vPresetDialog.class));
    }
    
    /**
     * Saves the new mode and restarts, since the layout is only chosen in onCreate.
     */
    public final void setControlMode(int mode) {
    	controlMode = mode;
    	prefsEditor.putString("CONTROL", "" + controlMode);
    	prefsEditor.commit();
    	restartApp();
    }
    
    /**
     * Applies the colour to every view of the current layout, then redraws stream, vibrate, mute
     * and ringer icons, and saves "COLOR". It must come after setupViews, which finds the views it
     * uses.
     */
    public final void setColor(int color) {
    	colorIndex = color;   
    	if (controlMode == 0) {
    		dialView.setImageResource(ResourceIds.dialIcons[colorIndex]);
    	}
		
        if (isRotateEnabled() && controlMode == 0) {
			muteView.setImageResource(ResourceIds.muteIcons[colorIndex]);
			gaugeView.setImageResource(ResourceIds.gaugeIcons[colorIndex]);
		} else {
			mediaMuteView.setImageResource(ResourceIds.muteIcons[colorIndex]);
			incallMuteView.setImageResource(ResourceIds.muteIcons[colorIndex]);
			alarmMuteView.setImageResource(ResourceIds.muteIcons[colorIndex]);
			systemMuteView.setImageResource(ResourceIds.muteIcons[colorIndex]);
			if (controlMode == 2) {
				// Each seek bar gets its own Drawable object, because a progress drawable holds
				// its level and bounds for one view.
				mediaProgress = getResources().getDrawable(ResourceIds.seekbarIcons[colorIndex]);
				ringProgress = getResources().getDrawable(ResourceIds.seekbarIcons[colorIndex]);
				notiProgress = getResources().getDrawable(ResourceIds.seekbarIcons[colorIndex]);
				incallProgress = getResources().getDrawable(ResourceIds.seekbarIcons[colorIndex]);
				alarmProgress = getResources().getDrawable(ResourceIds.seekbarIcons[colorIndex]);
				systemProgress = getResources().getDrawable(ResourceIds.seekbarIcons[colorIndex]);
			} else {
				levelBar0.setImageResource(ResourceIds.gaugeIcons[colorIndex]);
				levelBar1.setImageResource(ResourceIds.gaugeIcons[colorIndex]);
				levelBar2.setImageResource(ResourceIds.gaugeIcons[colorIndex]);
				levelBar3.setImageResource(ResourceIds.gaugeIcons[colorIndex]);
				levelBar4.setImageResource(ResourceIds.gaugeIcons[colorIndex]);
				levelBar5.setImageResource(ResourceIds.gaugeIcons[colorIndex]);
			}
		}
		showStream(currentStream);
        refreshVibeIcons();
        refreshMuteIcons();
        setRingerModeIcon(audio.audioManager.getRingerMode());
        if (controlMode == 2) {
        	mediaSeek.setProgressDrawable(mediaProgress);
			ringSeek.setProgressDrawable(ringProgress);
			notiSeek.setProgressDrawable(notiProgress);
			incallSeek.setProgressDrawable(incallProgress);
			alarmSeek.setProgressDrawable(alarmProgress);
			systemSeek.setProgressDrawable(systemProgress);
		}

        prefsEditor.putString("COLOR", "" + colorIndex);
        prefsEditor.commit();
    }
    
    /**
     * Only ring, notification and system are switched, the streams the ringer mode affects.
     */
    public final void setSeekBarsEnabled(boolean enabled) {
		ringSeek.setEnabled(enabled);
		notiSeek.setEnabled(enabled);
		systemSeek.setEnabled(enabled);
	}
    
   
    /**
     * leavingApp keeps onPause from its quit steps; the new instance reads "COLOR" and "CONTROL"
     * back in onCreate.
     */
    public final void restartApp() {
        leavingApp = true;
        prefsEditor.putString("COLOR", "" + colorIndex);
        prefsEditor.commit();
        startActivity(new Intent(this, main.class));
        finish();
    }

    /**
     * Kind 0 means ring and any other value notification; the checked item is the current
     * setting, whose values 0, 1, 2 match the list order off, always on, only silent.
     */
    public final void showVibrateDialog(final int kind) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);        
        String dialogTitle = kind == 0 ? getString(R.string.vib_ring)
        		: getString(R.string.vib_noti);
        builder.setTitle(dialogTitle);
        builder.setIcon(R.drawable.vibemode_off);
        builder.setSingleChoiceItems(new CharSequence[] {
                getString(R.string.viboff),
                getString(R.string.alwayson),
                getString(R.string.onlyforsilent) },
                kind == 0 ? audio.getVibrateSetting(0) : audio.getVibrateSetting(1),
                        new VibrateChoiceListener(this, kind));
        builder.show();
    }
}
