/*
 * Ringing screen shown inside the call overlay. It looks up the caller in contacts to show a name
 * and avatar, plays the current theme's video muted and looping, and handles the answer and reject
 * buttons. bindCaller must be called after construction, because it stores the close callback that
 * every button path ends with. Rejecting tries a reflected telephony call, a background shell
 * command and a second reflective call. Answering sends a headset-hook key to the telecom media
 * session through notification-listener access, or falls back to a shell key event or broadcasts.
 * init releases the player and animator when the owning window closes.
 */
package com.mobile.launcher;

import android.Manifest;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.mobile.launcher.notification.NotificationListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executors;
import com.bumptech.glide.Glide;

public class IncomingCallView extends BaseLinearLayout implements View.OnClickListener {
    private PhotoInfo callerInfo;
    private String phoneNumber = "";
    private VideoPlayerLayout videoView;
    private AnimatorSet answerAnimator;
    private int ringState = 0;
    /**
     * Starts at 10004 and is replaced in bindCaller by the stored current theme.
     */
    private int commonThemeId = 10004;
    /**
     * In setupVideo, ids from 800000 up to 1000000 select render type 2, and ids below 900000
     * pause the view.
     */
    private int resourceId = 0;
    /**
     * A non-empty path makes setupVideo show a cover image instead of playing a uri.
     */
    private String videoPath = "";
    private CallCloseListener callback;
    private CallerModule callerModule;

    public IncomingCallView(Context context) {
        this(context, null);
    }

    public IncomingCallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(application);
        inflater.inflate(AppConstants.LayoutIds.caller_module_view_ringing, this);
        callerModule = (CallerModule) BaseLauncherApplication.getInstance().getSubModule("caller_module");
    }

    public void bindCaller(String phoneNumber,CallCloseListener callback){
        // With no callback, nothing is bound: the labels keep their layout defaults and no video
        // starts.
        if(callback == null) return;
        this.callback = callback;
        this.phoneNumber = phoneNumber;
        // Null when the number is empty, READ_CONTACTS is missing, or no contact matches.
        this.callerInfo = findContactByNumber(application,phoneNumber);
        commonThemeId = callerModule.getPreferences().getCurrentCallerItem();
        bindViews();
        setupVideo();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void bindViews(){
        try {
            findViewById(AppConstants.MessageCodes.refuse).setOnClickListener(this);
            findViewById(AppConstants.MessageCodes.answer).setOnClickListener(this);
            TextView tvNumber = (TextView) findViewById(AppConstants.MessageCodes.tv_phone_number);
            TextView tvName = (TextView) findViewById(AppConstants.MessageCodes.tv_phone_name);
            tvName.setText(ResourceUtil.getString(application,AppConstants.StringIds.caller_module_default_name));
            ImageView ivAvatar = (ImageView) findViewById(AppConstants.MessageCodes.iv_phone_avatar);
            tvNumber.setText(phoneNumber);
            if(callerInfo == null){
                tvName.setText("Incoming Call");
                ivAvatar.setVisibility(View.GONE);
            }else {
                tvName.setText(callerInfo.getName());
                if(callerInfo.getPhotoUri() != null){
                    LogUtil.logError("photo uri=",callerInfo.getPhotoUri().toString());
                    ivAvatar.setVisibility(View.VISIBLE);
                    // The avatar is hidden again when no photo stream could be loaded.
                    if(!loadContactPhoto(callerInfo.getPhotoUri(),ivAvatar,getContext())){
                        ivAvatar.setVisibility(View.GONE);
                    }
                }else {
                    ivAvatar.setVisibility(View.GONE);
                }
            }
            answerAnimator = ViewAnimations.createFloatingAnimation(findViewById(AppConstants.MessageCodes.answer));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setupVideo(){
        Uri uri = null;
        try {
            // If the theme lookup throws, the downloaded file of theme 10004 is used instead.
            uri = getUriForCommonThemeId();
        }catch (Exception e){
            e.printStackTrace();
            uri = getUriForTheme(10004);
        }
        // With nothing to play and no cover, no player view is created.
        if(uri == null && videoPath.isEmpty())  return;
        FrameLayout exoLayout = findViewById(AppConstants.MessageCodes.layout_exo);
        videoView = new VideoPlayerLayout(getContext());
        videoView.setBackground(application.getResources().getDrawable(AppConstants.DrawableIds.caller_module_bg_splash_app));
        exoLayout.addView(videoView);
        // For example, a resourceId of 850000 gives render type 2, while 0 or 10004 gives type 1.
        videoView.setRenderType(application, (resourceId >= 800000 && resourceId < 1000000) ? 2 : 1);
        // The cover path takes priority. The uri branch runs only when videoPath is empty.
        if(!videoPath.isEmpty()) {
            try {
                videoView.showCover(videoPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            if(uri == null) return;
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(application);
            SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(application, trackSelector);
            videoView.setPlayer(player);
            DefaultDataSourceFactory dataSourceFactory =
                    new DefaultDataSourceFactory(application, "as");
            ExtractorMediaSource.Factory mediaSourceFactory = new ExtractorMediaSource.Factory(dataSourceFactory);
            MediaSource videoSource = mediaSourceFactory.createMediaSource(uri);
            player.prepare(videoSource);
            // Ids from 800000 up to 900000 have the view paused after prepare. The player is still
            // set to play when ready below.
            if(resourceId >= 800000 && resourceId < 900000) {
                videoView.pause();
            }
            // Playback is silent and repeats the clip endlessly, so the ringtone is not covered.
            player.setVolume(0);
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            player.setPlayWhenReady(true);
        }
    }

    private Uri getUriForCommonThemeId(){
        // Themes at 800000 or above have no downloaded-file uri here, so null is returned.
        if(commonThemeId < 800000) {
            return getUriForTheme(commonThemeId);
        }
        return null;
    }

    private Uri getUriForTheme(int themeId){
        return callerModule.getFileManager().getDownloadFileUri(themeId);
    }

    /**
     * Stops the video player and ends the answer animation. The owning window calls this before
     * removing the view.
     */
    public void init() {
        if (videoView != null) {
            videoView.releasePlayer();
        }
        if(answerAnimator != null){
            answerAnimator.end();
            answerAnimator = null;
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reject posts the reject message, tries to end the call, then closes the overlay. The
        // second reflective attempt runs only when endCall returned false.
        if(id == AppConstants.MessageCodes.refuse){
            application.handleMobEmptyMessage(AppConstants.MessageCodes.msg_call_state_incoming_reject);
            if(!endCall()) {
                endCallSafely(application);
            }
            callback.close();
        }else if(id == AppConstants.MessageCodes.answer){
             answerCall();
        }
    }

    private void answerCall() {
        // From Lollipop on, reading active media sessions needs this app's notification listener.
        // Without it, or without the session service, the overlay closes and the call is not
        // answered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                if (!isNotificationListenerEnabled()) {
                    callback.close();
                    return;
                }
                MediaSessionManager mediaSessionManager = (MediaSessionManager) application.getApplicationContext().getSystemService(Context.MEDIA_SESSION_SERVICE);
                if (mediaSessionManager == null) {
                    callback.close();
                    return;
                }
                List<MediaController> controllers = mediaSessionManager.getActiveSessions(new ComponentName(application.getApplicationContext(), NotificationListener.class));
                for (MediaController mediaController : controllers) {
                    // Only the telecom server's session gets the hook down and up events. If none
                    // matches, nothing is sent, but the overlay still closes.
                    if ("com.android.server.telecom".equals(mediaController.getPackageName())) {
                        mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                        mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                sendMediaKeyFallback();
            }
        } else {
            sendMediaKeyFallback();
        }
        // On the fallback path close runs twice, once inside sendMediaKeyFallback and again here.
        callback.close();
    }

    private void sendMediaKeyFallback() {
        // On HTC devices a plug state of 0 is sent both before and after the key. On other devices
        // only a state of 1 is sent, after the key.
        boolean isHtcHeadset = "HTC".equalsIgnoreCase(Build.MANUFACTURER);

        if (isHtcHeadset) {
            sendHeadsetPlug(false);
        }

        // The shell input command is tried first. An IOException switches to ordered media-button
        // broadcasts that only receivers holding CALL_PRIVILEGED can get.
        try {
            //Primary
            Runtime.getRuntime().exec("input keyevent " + Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK));
        } catch (IOException e) {
            //Backup
            Intent buttonDown = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
            Intent buttonUp = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
            application.sendOrderedBroadcast(buttonDown, "android.permission.CALL_PRIVILEGED");
            application.sendOrderedBroadcast(buttonUp, "android.permission.CALL_PRIVILEGED");
        }finally {
            sendHeadsetPlug(!isHtcHeadset);
        }
        callback.close();

    }

    private void sendHeadsetPlug(boolean status) {
        Intent intent = new Intent(Intent.ACTION_HEADSET_PLUG);
        // Delivered only to receivers registered at runtime. Any failure to send is ignored.
        intent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
        intent.putExtra("state", status ? 1 : 0);
        intent.putExtra("name", "mysms");

        try {
            application.sendOrderedBroadcast(intent, null);
        } catch (Exception e) {
        }
    }

    /**
     * Tries the reflected telephony interface first. If that is missing or returns false, a shell
     * attempt starts on a background thread. The method returns whether the interface ended the call.
     */
    private boolean endCall() {
        boolean isEndCall = false;
        TelephonyInterface telephonyService = getTelephony(application);
        if(telephonyService != null){
            try {
                isEndCall = telephonyService.endCall();
            }catch (Exception e){
                e.printStackTrace();
                LogUtil.logError("endCall",e.getMessage());
            }
        }
        if (!isEndCall){
            Executors.newSingleThreadExecutor().execute(() -> endCallAsync());
        }
        return isEndCall;
    }

    /**
     * Runs on the executor thread, and the shell result is discarded.
     */
    private void endCallAsync()
    {
        endCallViaShell();
    }

    private TelephonyInterface getTelephony(Context context)
    {
        TelephonyInterface telephonyService;
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeclaredMethod searches only the manager's own runtime class. A missing method,
            // or a result that is not a TelephonyInterface, lands in the catch and yields null.
            Class c = Class.forName(telephony.getClass().getName());
            Method m = c.getDeclaredMethod("getITelephony");
            m.setAccessible(true);
            telephonyService = (TelephonyInterface) m.invoke(telephony);
            return telephonyService;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }
    /**
     * Returns true once the process has finished; its exit status is not read.
     */
    private boolean endCallViaShell() {
        Runtime runtime = Runtime.getRuntime();
        try {
            // Blocks this thread until the command exits, and the finally block destroys the
            // process even if waiting is interrupted.
            Process process = runtime.exec("service call phone 5 \n");
            try {
                process.waitFor();
            } finally {
                process.destroy();
            }
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Calls the internal telephony object's no-argument endCall by reflection. The result is true
     * whenever every step returns without an exception, whatever endCall itself returned.
     */
    public static boolean endCallSafely(Context context) {
        boolean isEndCall = false;
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Class c = Class.forName(telephony.getClass().getName());
            Method m = c.getDeclaredMethod("getITelephony");
            m.setAccessible(true);
            Object telephonyService = m.invoke(telephony); // Get the internal ITelephony object
            c = Class.forName(telephonyService.getClass().getName()); // Get its class
            m = c.getDeclaredMethod("endCall"); // Get the "endCall()" method
            m.invoke(telephonyService); // invoke endCall()
            isEndCall = true;
        } catch (Exception ex) {  // Many things can go wrong with reflection calls
        }
        return isEndCall;
    }

    private boolean isNotificationListenerEnabled() {
        String pkgName = application.getPackageName();
        // The setting holds the enabled listeners as one string, and the check is a plain
        // substring test for this package name.
        final String flat = Settings.Secure.getString(application.getContentResolver(), "enabled_notification_listeners");
        if (flat != null) {
            return flat.contains(pkgName);
        }
        return false;
    }

    private PhotoInfo findContactByNumber(Context context, String number) {
        // Returns early without querying when the number is empty or READ_CONTACTS is not granted.
        if (number == null || number.isEmpty()) return null;

        if (!PermissionHelper.hasPermissions(context, Manifest.permission.READ_CONTACTS)) {
            return null;
        }
        PhotoInfo photoInfo = null;
        String[] lookupKey = new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME};
        // The number is appended as a path segment of the phone-lookup filter uri. Only the first
        // matching row is used, and try-with-resources closes the cursor.
        Uri contactUri = ContactsContract.PhoneLookup.CONTENT_FILTER_URI.buildUpon().appendPath(number).build();
        ContentResolver cr = context.getContentResolver();
        try (Cursor cursor = cr.query(contactUri, lookupKey, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                Long contactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                // Stores the contact's own uri. loadContactPhoto later opens the photo stream from
                // it.
                Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
                photoInfo = new PhotoInfo();
                photoInfo.setName(name);
                photoInfo.setPhotoUri(uri);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            LogUtil.logError("numberToName:", exception.getMessage());
        }
        return photoInfo;
    }
    private boolean loadContactPhoto(Uri uri, ImageView imageView, Context context) {
        // Returns false for a finishing activity, so bindViews hides the avatar.
        if(context instanceof Activity) {
            if(((Activity) context).isFinishing()) {
                return false;
            }
        }
        // Null when the contact has no photo.
        InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), uri);
        if (inputStream == null) {
            return false;
        } else {
            try {
                // The whole photo is read into memory first, then Glide draws it through a circle
                // transform.
                Glide.with(context).
                        load(readStream(inputStream)).
                        transform(new CircleTransform(context)).
                        into(imageView);
            } catch (IOException e) {
                e.printStackTrace();
                imageView.setImageResource(AppConstants.DrawableIds.caller_module_ic_default_avatar);
                return false;
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }

    /**
     * Copies the stream into a byte array in 100-byte chunks and stops at the first read that
     * returns zero or less.
     */
    private byte[] readStream(InputStream inputStream) throws IOException {
        // 将流中的数据全部缓存到一个ByteArrayOutputStream 中
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // 分配一个缓存区
        byte[] buffer = new byte[100];
        int len = 0;
        // 从输入流写到输出流中
        while ((len = inputStream.read(buffer, 0, 100)) > 0) {
            bout.write(buffer, 0, len);
        }
        // 从缓存中获取数据
        byte[] data = bout.toByteArray();
        return data;
    }
    /**
     * Implemented by the overlay window. close is called after reject and after every answer path.
     */
    public interface CallCloseListener{
        void close();
    }

}
